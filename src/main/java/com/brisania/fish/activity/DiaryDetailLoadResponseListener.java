/*
 * Loads one page of the diary detail screen from a single JSON response. The "info" object holds
 * the diary ("detail"), which is bound to the view, and its favor list ("favorList"), which
 * replaces favors. "content" holds the comments, and "hasNext"/"nextPage" move the paging state
 * that DiaryDetailPanelListener reads.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.DiaryFavorsEntity;

import java.util.List;

import org.json.JSONObject;

class DiaryDetailLoadResponseListener implements Response.Listener<String> {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailLoadResponseListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// 钓鱼日记详细信息
			JSONObject info = json.optJSONObject("info");
			// The info block is only handled when it is present, so a response without it still
			// updates the comments and the paging.
			if (info != null) {
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				activity.diary = mapper.readValue(info.optString("detail"),
						DiaryEntity.class);
				if (activity.diary != null) {
					activity.bindDiary();
				}

				// 给钓鱼日记点赞的列表信息
				ObjectMapper favorMapper = new ObjectMapper();
				favorMapper.configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// The favor list is replaced wholesale rather than appended, so each load shows
				// the server's current list.
				List<DiaryFavorsEntity> favorList = favorMapper.readValue(
						info.optString("favorList"),
						new DiaryFavorListTypeReference(this));
				if (favorList != null) {
					activity.favors.clear();
					activity.favors.addAll(favorList);
					activity.favorAdapter.notifyDataSetChanged();
				}
			}

			// 评论内容
			ObjectMapper commentMapper = new ObjectMapper();
			commentMapper.configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			List<CommentEntity> items = commentMapper.readValue(
					json.optString("content"),
					new DiaryCommentListTypeReference(this));

			if (items != null) {
				// Page 1 is a fresh load, so old comments are cleared; any later page is appended.
				// For example, with page 2 the new items follow the ones already shown.
				if (activity.page == 1) {
					activity.comments.clear();
				}
				activity.comments.addAll(items);

				activity.commentAdapter.notifyDataSetChanged();
			}
			// A missing hasNext defaults to true, and a missing nextPage keeps the current page,
			// so the next load asks for the same page again.
			boolean hasNext = json.optBoolean("hasNext", true);
			if (hasNext) {
				activity.page = json.optInt("nextPage", activity.page);
			} else {
				activity.noMore = true;
			}
		} catch (Exception e) {
			// A parse error skips every step after the failing one, but the four calls below still
			// run, so the spinner and the refresh and load-more indicators always stop.
			e.printStackTrace();
		}
		activity.updateCommentHint();
		activity.dismissProgressDialog();
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
