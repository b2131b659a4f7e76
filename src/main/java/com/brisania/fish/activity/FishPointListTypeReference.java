/*
 * Subclassing TypeReference keeps the full List<FishPointEntity> type, so Jackson can build a list
 * of FishPointEntity instead of plain maps. The stored listener is only held.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.FishPointEntity;

import java.util.List;

class FishPointListTypeReference extends TypeReference<List<FishPointEntity>> {
    final FishPointResponseListener listener;

    FishPointListTypeReference(FishPointResponseListener responseListener) {
        this.listener = responseListener;
    }
}
