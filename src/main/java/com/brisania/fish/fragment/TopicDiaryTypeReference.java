package com.brisania.fish.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

/**
 * Type token for deserializing a list of diaries.
 */
class TopicDiaryTypeReference extends TypeReference<List<DiaryEntity>> {

  private final TopicResponseListener host;

  TopicDiaryTypeReference(final TopicResponseListener host) {
    this.host = host;
  }

}
