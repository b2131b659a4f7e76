/*
 * Captures List<VideoEntity> as a generic type so Jackson can map the "content" of a
 * recommendation response to typed video entities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

class RecommendVideoTypeReference extends
		TypeReference<List<VideoEntity>> {
	final VideoRecommendResponseListener listener;
	RecommendVideoTypeReference(VideoRecommendResponseListener listener) {
		this.listener = listener;
	}
}
