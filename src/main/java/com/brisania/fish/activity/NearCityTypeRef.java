/*
 * Carries the generic type List<City> for Jackson, so a JSON array can be read into a typed list
 * of cities; it also keeps the city list screen passed in.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.City;

import java.util.List;

class NearCityTypeRef extends TypeReference<List<City>> {
    final CityListActivity activity;

    NearCityTypeRef(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }
}
