/*
 * Handles a recommendation response in two parts. The "info.groups" array, when present, replaces
 * the horizontal group row. The header height is then set from whether any groups exist. Next,
 * "content" is paged into the recommended videos: page 1 replaces the list and later pages append,
 * and the paging fields store the next page or the end flag. The empty view and both list
 * indicators are always updated afterwards.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

class VideoRecommendResponseListener implements Response.Listener {
	final VideoRecommendActivity activity;
	VideoRecommendResponseListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		handleRecommendResponse((String) response);
	}
	public void handleRecommendResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			JSONObject info = result.optJSONObject("info");
			if (info != null) {
				List<GroupEntity> groups = new ObjectMapper().configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false).readValue(info.optString("groups"),
						new RecommendGroupTypeReference(this));
				if (groups != null) {
					// Groups are cleared on every response that carries them, not only on page 1,
					// so a later page's info also replaces the row.
					activity.groups.clear();
					activity.groups.addAll(groups);
					activity.groupAdapter.notifyDataSetChanged();
				}
			}
			// the header takes less room when the group row is hidden
			if (activity.groups.size() > 0) {
				activity.horizontalList.setVisibility(View.VISIBLE);
				// On a 1920 px screen at density 3, 178 dp is 534 px, so the height is (1920 -
				// 534) / 2 = 693 px.
				activity.headerLayoutParams.height = (DensityUtil.getScreenHeight()
						- DensityUtil.dip2px(178f)) / 2;
			} else {
				activity.horizontalList.setVisibility(View.GONE);
				// At the same density, 48 dp is 144 px, giving (1920 - 144) / 2 = 888 px.
				activity.headerLayoutParams.height = (DensityUtil.getScreenHeight()
						- DensityUtil.dip2px(48f)) / 2;
			}

			List<VideoEntity> categoryList = new ObjectMapper()
					.configure(
							DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
							false).readValue(result.optString("content"),
							new RecommendVideoTypeReference(this));
			if (categoryList != null) {
				if (activity.page == 1) {
					activity.recommendVideos.clear();
				}
				activity.recommendVideos.addAll(categoryList);
				activity.recommendAdapter.notifyDataSetChanged();
			}
			// A missing hasNext counts as true and a missing nextPage keeps the page; isLoading
			// true makes the pull listener show the no-more footer.
			if (result.optBoolean("hasNext", true)) {
				activity.page = result.optInt("nextPage", activity.page);
			} else {
				activity.isLoading = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the catch, so a parse failure still ends both loading indicators.
		activity.updateEmptyView("");
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
