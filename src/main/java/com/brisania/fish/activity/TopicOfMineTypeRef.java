/*
 * A Jackson type token that lets TopicOfMinePageListener read a JSON array as a List of
 * DiaryEntity.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

class TopicOfMineTypeRef extends TypeReference<List<DiaryEntity>> {
    final TopicOfMinePageListener listener;
    TopicOfMineTypeRef(TopicOfMinePageListener listener) {
        this.listener = listener;
    }
}
