package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

/**
 * Captures List<DiaryEntity> as a type token, so Jackson can read the "content" JSON array into
 * typed DiaryEntity elements.
 */
class DiaryListTypeReference extends TypeReference<List<DiaryEntity>> {

	final GroupDetailListListener parent;

	DiaryListTypeReference(GroupDetailListListener listener) {
		this.parent = listener;
	}

}
