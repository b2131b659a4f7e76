package com.brisania.fish.entity;

import com.brisania.fish.data.MessageView;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One page of messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OtherPageResponse extends PageResponse<MessageView> {
}
