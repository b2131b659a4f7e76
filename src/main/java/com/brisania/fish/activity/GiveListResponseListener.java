/*
 * Decodes a give-list response into a GiveResponse on BrisaniaGiveActivity and updates the balance
 * and the header count. It also sets the pageIndex and noMore state that load-more reads. The
 * progress dialog and list indicators are closed afterwards, including after a decode failure.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiveResponse;

import java.io.IOException;

class GiveListResponseListener implements Response.Listener<String> {
	final BrisaniaGiveActivity activity;

	GiveListResponseListener(BrisaniaGiveActivity giveActivity) {
		activity = giveActivity;
	}

	@Override
	public void onResponse(String response) {
		parseGiveList(response);
	}

	public void parseGiveList(String response) {
		try {
			// Unknown JSON fields are ignored; a malformed body throws IOException, which skips
			// every update down to refreshList.
			activity.giveResponse = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(response, GiveResponse.class);

			activity.showBalance();

			activity.giveListPage = activity.giveResponse.getPage();
			if (activity.giveListPage != null)
				activity.headerTitle.setText("共被打赏了" + activity.giveListPage.getTotalCount() + "次");
			// Refresh sets pageIndex back to 1, so page 1 means a fresh load and the earlier
			// entries are dropped.
			if (activity.pageIndex == 1)
				activity.giveList.clear();

			// Without a next page, noMore is set so load-more stops asking.
			if (activity.giveListPage != null && activity.giveListPage.isHasNext()) {
				activity.pageIndex = activity.giveListPage.getNextPage();
			} else {
				activity.noMore = true;
			}

			activity.refreshList();
		} catch (IOException e) {
			e.printStackTrace();
		}

		activity.dismissProgressDialog();
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}

}
