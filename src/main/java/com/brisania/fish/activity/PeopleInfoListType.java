/*
 * Jackson type token for List<PeopleInfo>, subclassed so the element type survives erasure during
 * deserialization; it keeps a reference to its listener.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.PeopleInfo;

import java.util.List;

class PeopleInfoListType extends TypeReference<List<PeopleInfo>> {
    final AttentionResponseListener owner;

    PeopleInfoListType(AttentionResponseListener owner) {
        this.owner = owner;
    }
}
