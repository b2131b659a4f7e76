/*
 * Captures the full generic type List<DiaryFavorsEntity> so that Jackson can build the typed favor
 * list in DiaryDetailLoadResponseListener; the field only holds the listener that created it.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DiaryFavorsEntity;

import java.util.List;

/**
 * 钓鱼日记点赞信息
 * 
 */
class DiaryFavorListTypeReference extends
		TypeReference<List<DiaryFavorsEntity>> {
	final DiaryDetailLoadResponseListener response;

	DiaryFavorListTypeReference(DiaryDetailLoadResponseListener response) {
		this.response = response;
	}
}
