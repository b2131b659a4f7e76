package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page of medals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HonorPageResponse extends PageResponse<MedalEntity> {
}
