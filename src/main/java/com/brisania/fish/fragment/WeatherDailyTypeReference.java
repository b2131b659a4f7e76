package com.brisania.fish.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.WeatherForecastDailyEntity;

import java.util.List;

/**
 * Type token for deserializing a list of daily forecasts.
 */
class WeatherDailyTypeReference extends TypeReference<List<WeatherForecastDailyEntity>> {

  private final WeatherInfoFragment host;

  WeatherDailyTypeReference(final WeatherInfoFragment host) {
    this.host = host;
  }
}
