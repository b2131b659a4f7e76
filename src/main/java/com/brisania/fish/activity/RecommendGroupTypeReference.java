/*
 * Captures List<GroupEntity> as a generic type so Jackson can map the "groups" array of a
 * recommendation response to typed group entities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

class RecommendGroupTypeReference extends TypeReference<List<GroupEntity>> {
	final VideoRecommendResponseListener listener;
	RecommendGroupTypeReference(VideoRecommendResponseListener listener) {
		this.listener = listener;
	}
}
