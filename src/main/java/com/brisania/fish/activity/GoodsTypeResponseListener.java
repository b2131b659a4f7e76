/*
 * Reads the goods category list from a response and passes it to addTypeTabs to build the category
 * tabs. The progress dialog is hidden whether or not parsing succeeds.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GoodsTypeEntity;

import java.util.List;

import org.json.JSONObject;

class GoodsTypeResponseListener implements Response.Listener<String> {
	final BrisaniaGoodsActivity activity;

	GoodsTypeResponseListener(BrisaniaGoodsActivity brisaniaGoodsActivity) {
		activity = brisaniaGoodsActivity;
	}

	@Override
	public void onResponse(String response) {
		parseGoodsTypes(response);
	}

	public void parseGoodsTypes(String response) {
		try {
			JSONObject tagObj = new JSONObject(response);
			// optString does not throw when result is missing; the failure comes from the Jackson
			// read instead and is caught below.
			String tagStr = tagObj.optString("result");

			// Unknown fields are not ignored in this read, so an extra field throws and skips
			// addTypeTabs.
			List<GoodsTypeEntity> typeDTOs = new ObjectMapper().readValue(tagStr, new GoodsTypeListTypeReference(this));

			activity.addTypeTabs(typeDTOs);

		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.dismissProgressDialog();
	}
}
