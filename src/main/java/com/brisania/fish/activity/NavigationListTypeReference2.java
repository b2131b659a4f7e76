/*
 * Captures List<Navigation> as a generic type so Jackson builds typed navigation items from the
 * reply's "result". The listener is only stored.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.Navigation;

import java.util.List;

class NavigationListTypeReference2 extends TypeReference<List<Navigation>> {
    final NavigationResponseListener listener;

    NavigationListTypeReference2(NavigationResponseListener responseListener) {
        this.listener = responseListener;
    }
}
