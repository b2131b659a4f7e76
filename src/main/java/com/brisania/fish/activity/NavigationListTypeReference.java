/*
 * Captures the full generic type List<Navigation> for Jackson and holds the
 * NavigationListResponseListener that created it.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.Navigation;

import java.util.List;

class NavigationListTypeReference extends TypeReference<List<Navigation>> {
	final NavigationListResponseListener response;

	NavigationListTypeReference(NavigationListResponseListener response) {
		this.response = response;
	}
}
