/*
 * Captures List<VideoEntity> as a generic type so Jackson can map the "content" of a group's
 * video-list response to typed entities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

class VideoListTypeReference extends TypeReference<List<VideoEntity>> {

	final VideoListResponseListener listener;

	VideoListTypeReference(VideoListResponseListener listener) {
		this.listener = listener;
	}

}
