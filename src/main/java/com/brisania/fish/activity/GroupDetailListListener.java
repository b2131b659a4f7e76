/*
 * Handles the combined group page reply. An optional "info" object refreshes the group header from
 * "detail" and replaces darenList from "darenList". The "content" diaries then replace the list on
 * page 1 or are appended after it. "hasNext" and "nextPage" move the paging forward or set
 * noMoreData. Whatever happens, the placeholder text is set, currentPage goes back to prevPage,
 * and the dialog and both pull indicators are closed.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.DarenEntity;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

import org.json.JSONObject;

class GroupDetailListListener implements Listener {

	final GroupDetailActivity activity;

	GroupDetailListListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	public void handleGroupInfo(String response) {
		try {
			JSONObject res = new JSONObject(response);

			JSONObject info = res.optJSONObject("info");
			// Without "info", only the diary part runs, and the group detail and daren list keep
			// their current contents.
			if (info != null) {
				// group detail
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				GroupEntity groupEntity = mapper.readValue(
						info.optString("detail"), GroupEntity.class);
				if (groupEntity != null) {
					activity.groupEntity = groupEntity;
					activity.updateGroupInfo();
				}

				// Darens
				ObjectMapper mapper_darens = new ObjectMapper();
				mapper_darens.configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);

				TypeReference<List<DarenEntity>> tr = new DarenListTypeReference(
						this);
				List<DarenEntity> darens = mapper_darens.readValue(
						info.optString("darenList"), tr);

				if (darens != null) {
					// Cleared and refilled in place, so darenAdapter keeps working on the same
					// list instance.
					activity.darenList.clear();
					activity.darenList.addAll(darens);
					activity.darenAdapter.notifyDataSetChanged();
				}
			}

			// handle diaries
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			TypeReference<List<DiaryEntity>> tr = new DiaryListTypeReference(
					this);

			List<DiaryEntity> diaries = mapper.readValue(
					res.optString("content"), tr);
			if (diaries != null) {
				// nextPage 1 means the first page, so the old diaries are dropped; loadFirstPage
				// also runs only when prevPage is 0.
				if (activity.nextPage == 1) {
					activity.diaries.clear();
					if (activity.prevPage == 0) {
						activity.loadFirstPage();
					}
				}
				activity.diaries.addAll(diaries);
				activity.diaryAdapter.notifyDataSetChanged();
			}

			// A missing "hasNext" counts as true, and a missing "nextPage" keeps the current
			// value, so {"hasNext":true} leaves nextPage as it was.
			if (res.optBoolean("hasNext", true)) {
				activity.nextPage = res.optInt("nextPage", activity.nextPage);
			} else {
				activity.noMoreData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after success and after any exception alike, since the catch above only logs.
		activity.setIndexWhileFailed("暂无帖子");
		activity.currentPage = activity.prevPage;
		activity.dismissProgressDialog();
		activity.refreshView.refreshComplete();
		activity.refreshView.loadMoreComplete();
	}

	@Override
	public void onResponse(Object response) {
		handleGroupInfo((String) response);
	}
}
