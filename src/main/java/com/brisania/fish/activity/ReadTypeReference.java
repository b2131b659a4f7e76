/*
 * Carries the generic type List<ReadEntity> to Jackson for ReadResponseListener, which a plain
 * Class object cannot express.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.ReadEntity;

import java.util.List;

class ReadTypeReference extends TypeReference<List<ReadEntity>> {

    final ReadResponseListener owner;

    ReadTypeReference(ReadResponseListener owner) {
        super();
        this.owner = owner;
    }
}
