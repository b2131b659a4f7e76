package com.brisania.fish.entity;

/**
 * Carries no data. Only the event's type matters.
 */
public class WeChatGiveEvent {

	public WeChatGiveEvent() {
	}
}
