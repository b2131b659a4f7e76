/*
 * Jackson type token for List<CityWeatherEntity>; subclassing keeps the element type despite
 * erasure. The stored activity is not read in this class.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.CityWeatherEntity;

import java.util.List;

class CityWeatherListTypeTwo extends TypeReference<List<CityWeatherEntity>> {
    final CityListActivity activity;

    CityWeatherListTypeTwo(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }
}
