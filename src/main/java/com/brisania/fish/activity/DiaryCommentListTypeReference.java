/*
 * Captures the full generic type List<CommentEntity> so that Jackson can build a typed comment
 * list in DiaryDetailLoadResponseListener; the field only holds the listener that created it.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.CommentEntity;

import java.util.List;

/**
 * 钓鱼日记评论信息
 * 
 */
class DiaryCommentListTypeReference extends
		TypeReference<List<CommentEntity>> {
	final DiaryDetailLoadResponseListener response;

	DiaryCommentListTypeReference(DiaryDetailLoadResponseListener response) {
		this.response = response;
	}
}
