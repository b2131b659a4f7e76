/*
 * Subclass that captures the generic type List<FishPointEntity>, so Jackson's readValue builds a
 * typed list instead of generic maps.
 */
package com.brisania.fish.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.FishPointEntity;

import java.util.List;

// FishPointTypeReference: Jackson TypeReference for List<FishPointEntity>.
class FishPointTypeReference extends TypeReference<List<FishPointEntity>> {
    final FishPointListener listener;

    FishPointTypeReference(FishPointListener listener) {
        this.listener = listener;
    }
}
