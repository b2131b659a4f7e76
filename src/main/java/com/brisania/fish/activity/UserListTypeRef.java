/*
 * A Jackson type token that lets UserListPageListener read a JSON array as a List of PeopleInfo.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.PeopleInfo;

import java.util.List;

class UserListTypeRef extends TypeReference<List<PeopleInfo>> {
    final UserListPageListener listener;
    UserListTypeRef(UserListPageListener listener) {
        this.listener = listener;
    }
}
