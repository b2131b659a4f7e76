/*
 * A TypeReference subclass that captures List<GoodsTypeEntity>, so the category response parser
 * can decode a JSON array into typed entities.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.GoodsTypeEntity;

import java.util.List;

class GoodsTypeListTypeReference extends TypeReference<List<GoodsTypeEntity>> {
	final GoodsTypeResponseListener owner;

	GoodsTypeListTypeReference(GoodsTypeResponseListener goodsTypeResponseListener) {
		owner = goodsTypeResponseListener;
	}
}
