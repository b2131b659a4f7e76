/*
 * Carries the full generic type List<Navigation> to Jackson for NavigationResponseListener2, which
 * a plain Class object cannot express.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.Navigation;

import java.util.List;

class NavigationTypeReference extends TypeReference<List<Navigation>> {

    final NavigationResponseListener2 owner;

    NavigationTypeReference(NavigationResponseListener2 owner) {
        super();
        this.owner = owner;
    }
}
