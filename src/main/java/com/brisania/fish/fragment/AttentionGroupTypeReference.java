/*
 * Carries the generic type List of GroupEntity, so Jackson can build a typed list from a JSON
 * array when the attention response is parsed.
 */
package com.brisania.fish.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

/**
 * Type token for deserializing a list of groups.
 */
class AttentionGroupTypeReference extends TypeReference<List<GroupEntity>> {

  private final AttentionResponseListener host;

  AttentionGroupTypeReference(final AttentionResponseListener host) {
    this.host = host;
  }

}
