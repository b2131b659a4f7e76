/*
 * Handles the response for one group's video list. An optional "info.group" object fills the
 * header: cover image, title, description and, when a share URL exists, the share fields and
 * visible share button. The "content" array is then paged into the video list the same way as the
 * other list listeners. The empty view and both list indicators are always updated afterwards.
 */
package com.brisania.fish.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

class VideoListResponseListener implements Response.Listener {
	final VideoListActivity activity;
	VideoListResponseListener(VideoListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		handleVideoListResponse((String) response);
	}
	public void handleVideoListResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			JSONObject info = result.optJSONObject("info");
			// Without an info object the header stays as it was, and the video list is still
			// processed.
			if (info != null) {
				// If the group text cannot be parsed, the catch is reached and the video list
				// below is skipped for this response.
				GroupEntity entity = new ObjectMapper().configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false).readValue(info.optString("group"),
						GroupEntity.class);
				if (entity != null) {
					activity.headerLayout.setVisibility(View.VISIBLE);

					LayoutParams headerLayoutParams = activity.emptyText
							.getLayoutParams();
					// The layout params object is changed in place. For example, a 1920 px screen
					// at density 3 gives 200 dp = 600 px, so the height is (1920 - 600) / 2 = 660
					// px.
					headerLayoutParams.height = (DensityUtil
							.getScreenHeight() - DensityUtil.dip2px(200)) / 2;

					activity.imageLoader.displayImage(String.format(
							"",
							entity.getCoverUrl(), ""), activity.coverImage,
							BrisaniaApplication.getPlaceholderOptions());
					// The title comes from the activity's groupName and not from the parsed
					// entity, and it falls back to an empty string.
					activity.headerTitle.setText(TextUtils.isEmpty(activity.groupName) ? "": activity.groupName);
					activity.headerSubtitle
							.setText(entity.getGroupDescription());
					// sharing is only offered when the group has a share URL
					if (TextUtils.isEmpty(entity.getShareUrl())) {
						// When the share URL is empty, the share fields set by an earlier response
						// are left as they were.
						activity.sortButton.setVisibility(View.GONE);
					} else {
						activity.sortButton.setVisibility(View.VISIBLE);
						// VideoListShareListener reads these four fields when a share option is
						// picked.
						activity.shareContent = entity.getShareContent();
						activity.shareUrl = entity.getShareUrl();
						activity.shareImageUrl = entity.getShareImageUrl();
						activity.shareTitle = entity.getShareTitle();
					}

				}
			}

			List<VideoEntity> categoryList = new ObjectMapper()
					.configure(
							DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
							false).readValue(result.optString("content"),
							new VideoListTypeReference(this));
			if (categoryList != null) {
				// Page 1 replaces the list; later pages append to it.
				if (activity.page == 1) {
					activity.videos.clear();

				}
				activity.videos.addAll(categoryList);
				activity.adapter.notifyDataSetChanged();
			}
			// A missing hasNext counts as true and a missing nextPage keeps the page; isLoading
			// true makes VideoListPullListener show the no-more footer.
			if (result.optBoolean("hasNext", true)) {
				activity.page = result.optInt("nextPage", activity.page);
			} else {
				activity.isLoading = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// These run after the catch, so a failed parse still ends both loading indicators.
		activity.updateEmptyView("");
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
