/*
 * Captures the generic type List<ActivityEntity> so Jackson can read a JSON array into that list
 * despite erasure; the constructor just stores the given listener.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.ActivityEntity;

import java.util.List;

/** Jackson type reference for activity list. */
class ActivityListTypeRef extends TypeReference<List<ActivityEntity>> {
    private final ActivitiesResponseListener owner;
    ActivityListTypeRef(ActivitiesResponseListener owner) {
        this.owner = owner;
    }
}
