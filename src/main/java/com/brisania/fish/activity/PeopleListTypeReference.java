/*
 * A TypeReference subclass that captures List<PeopleInfo>, so the people response parser can have
 * Jackson decode a JSON array into typed entries.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.PeopleInfo;

import java.util.List;

class PeopleListTypeReference extends TypeReference<List<PeopleInfo>> {
	final HomepagePeopleResponseListener owner;

	PeopleListTypeReference(HomepagePeopleResponseListener homepagePeopleResponseListener) {
		owner = homepagePeopleResponseListener;
	}
}
