/*
 * Captures the generic type List<City> as a Jackson TypeReference, so JSON can be read into a
 * typed list of cities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.City;

import java.util.List;

class CityListTypeToken extends TypeReference<List<City>> {

    final CityListActivity activity;
    CityListTypeToken(CityListActivity activity) {
        this.activity = activity;
    }
}
