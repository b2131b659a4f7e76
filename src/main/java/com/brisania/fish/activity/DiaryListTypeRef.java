/*
 * Captures the generic type List<DiaryEntity> so Jackson can read the diary array into a typed
 * list; the constructor stores the given listener.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

/** Jackson type reference for diary list. */
class DiaryListTypeRef extends TypeReference<List<DiaryEntity>> {
    private final DiaryListResponseListener owner;
    DiaryListTypeRef(DiaryListResponseListener owner) {
        this.owner = owner;
    }
}
