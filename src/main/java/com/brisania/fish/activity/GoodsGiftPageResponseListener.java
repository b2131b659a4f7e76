/*
 * Decodes a gift page for the goods category at position, caches its result in goodsByType under
 * that key and shows it. It moves the activity-wide page forward when more pages exist, and hides
 * the progress dialog even if decoding fails.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiftResponse;

import java.io.IOException;

class GoodsGiftPageResponseListener implements Response.Listener<String> {
	final BrisaniaGoodsActivity activity;
	/**
	 * Index of the category tab the request was made for; it is the goodsByType key.
	 */
	final int position;

	GoodsGiftPageResponseListener(BrisaniaGoodsActivity brisaniaGoodsActivity, int pos) {
		activity = brisaniaGoodsActivity;
		position = pos;
	}

	@Override
	public void onResponse(String response) {
		parseGiftPage(response);
	}

	public void parseGiftPage(String response) {
		try {
			// Unknown JSON fields are not ignored here, so an extra field throws, which skips both
			// caching and display.
			activity.giftResponse = new ObjectMapper().readValue(response, GiftResponse.class);

			if (activity.giftResponse != null && activity.giftResponse.isHasNext()) {
				activity.page = activity.giftResponse.getNextPage();
			}

			if (activity.giftResponse != null) {
				activity.goodsByType.put(position, activity.giftResponse.getResult());
			}

			activity.showGoods(activity.goodsByType.get(position));
		} catch (IOException e) {
			e.printStackTrace();
		}

		activity.dismissProgressDialog();
	}

}
