/*
 * Captures List<GoodsEntity> as a generic type so Jackson can turn the goods "result" into typed
 * items. The listener reference is only stored.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.GoodsEntity;

import java.util.List;

class GoodsListTypeReference extends TypeReference<List<GoodsEntity>> {


    GoodsListTypeReference(MallGoodsResponseListener listener) {
        responseListener = listener;
    }

    final MallGoodsResponseListener responseListener;
}
