/*
 * Subclasses Jackson's TypeReference so the Map<String, String> type survives erasure, and keeps a
 * reference to the request that created it.
 */
package com.brisania.fish.network;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

class StringMapTypeRef extends TypeReference<Map<String, String>> {
    final JsonRequest owner;

    StringMapTypeRef(JsonRequest owner) {
        super();
        this.owner = owner;
    }
}
