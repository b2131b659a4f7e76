/*
 * Gives Jackson the generic type List<DiaryExtraEntity> used to read the result field of a diary
 * extra response; it holds the success listener that creates it.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DiaryExtraEntity;

import java.util.List;

class DiaryExtraTypeRef extends TypeReference<List<DiaryExtraEntity>> {
    final ExtraSuccessListener owner;

    DiaryExtraTypeRef(ExtraSuccessListener extrasuccesslistener) {
        owner = extrasuccesslistener;
    }
}
