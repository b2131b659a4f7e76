/*
 * Jackson type token for List<FishPointEntity>, used by VisitedPointResponseListener to map the
 * pointList JSON into typed points. The stored listener is not read here.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.FishPointEntity;

import java.util.List;

class VisitedPointListType extends TypeReference<List<FishPointEntity>> {
    final VisitedPointResponseListener responseListener;

    VisitedPointListType(VisitedPointResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
