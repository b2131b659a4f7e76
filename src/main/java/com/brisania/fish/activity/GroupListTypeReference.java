/*
 * Jackson type token carrying List<GroupEntity>, so readValue builds a typed list of groups; the
 * owner field is only stored.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

class GroupListTypeReference extends TypeReference<List<GroupEntity>> {

    final PublishGroupsResponseListener owner;

    GroupListTypeReference(PublishGroupsResponseListener owner) {
        this.owner = owner;
    }
}
