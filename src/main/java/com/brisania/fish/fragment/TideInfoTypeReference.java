package com.brisania.fish.fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.TideInfoAllOfOneDayEntity;

import java.util.List;

/**
 * Type token for deserializing a list of daily tide entries.
 */
class TideInfoTypeReference extends TypeReference<List<TideInfoAllOfOneDayEntity>> {

  private final TideInfoFragment host;

  TideInfoTypeReference(final TideInfoFragment host) {
    this.host = host;
  }
}
