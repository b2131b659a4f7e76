/*
 * Gives Jackson the generic type List<DarenEntity> for reading the content field of a daren list
 * response; it keeps the success listener that created it.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.DarenEntity;

import java.util.List;

class DarenListTypeRef extends TypeReference<List<DarenEntity>> {
    final DarenSuccessListener owner;

    DarenListTypeRef(DarenSuccessListener darensuccesslistener) {
        owner = darensuccesslistener;
    }
}
