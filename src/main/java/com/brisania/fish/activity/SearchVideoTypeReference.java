/*
 * Captures List<VideoEntity> as a generic type so Jackson can map the "content" of a search
 * response to typed video entities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

class SearchVideoTypeReference extends TypeReference<List<VideoEntity>> {
	final VideoSearchResponseListener listener;
	SearchVideoTypeReference(VideoSearchResponseListener listener) {
		this.listener = listener;
	}
}
