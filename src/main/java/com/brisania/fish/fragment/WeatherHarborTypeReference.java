package com.brisania.fish.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.HarborEntity;

import java.util.List;

/**
 * Type token for deserializing a list of harbors.
 */
class WeatherHarborTypeReference
  extends TypeReference<List<HarborEntity>> {

  private final WeatherInfoFragment host;

  WeatherHarborTypeReference(final WeatherInfoFragment host) {
    this.host = host;
  }
}
