/*
 * Jackson type token for List<UserInfoPart>, used by VisitedPeopleResponseListener to map the
 * page's result string. The stored listener is not read here.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.UserInfoPart;

import java.util.List;

class VisitedPeopleUserListType extends TypeReference<List<UserInfoPart>> {
    final VisitedPeopleResponseListener responseListener;

    VisitedPeopleUserListType(VisitedPeopleResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
