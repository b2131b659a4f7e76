/*
 * Captures the generic type List<GroupEntity> so Jackson can map the group list in
 * VideoGroupResponseListener's response to typed entities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

class GroupListTypeReference2 extends TypeReference<List<GroupEntity>> {
	final VideoGroupResponseListener listener;
	GroupListTypeReference2(VideoGroupResponseListener listener) {
		this.listener = listener;
	}
}
