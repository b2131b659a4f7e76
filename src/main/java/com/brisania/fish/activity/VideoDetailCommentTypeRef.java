/*
 * A Jackson type token that lets VideoDetailPageListener read a JSON array as a List of
 * CommentEntity.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.CommentEntity;

import java.util.List;

class VideoDetailCommentTypeRef extends TypeReference<List<CommentEntity>> {
    final VideoDetailPageListener listener;
    VideoDetailCommentTypeRef(VideoDetailPageListener listener) {
        this.listener = listener;
    }
}
