package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DarenEntity;

import java.util.List;

/**
 * Captures List<DarenEntity> as a type token, so Jackson can read the "darenList" JSON array into
 * typed DarenEntity elements.
 */
class DarenListTypeReference extends TypeReference<List<DarenEntity>> {

	final GroupDetailListListener parent;

	DarenListTypeReference(GroupDetailListListener listener) {
		this.parent = listener;
	}

}
