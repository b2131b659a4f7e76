/*
 * Fills diaryList from one page response. The "content" field holds JSON array text that Jackson
 * reads as DiaryEntity items; page 1 replaces the list and later pages append to it. hasNext and
 * nextPage then set pageNo or noMore, and the empty view and both indicators are updated.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

import org.json.JSONObject;

class TopicOfMinePageListener implements Listener<String> {

    final TopicOfMineActivity activity;

    TopicOfMinePageListener(TopicOfMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // content is JSON text of its own, parsed separately from the outer object.
            String content = json.optString("content");
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(
                            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                            false);
            // The TypeReference subclass carries the generic List<DiaryEntity> type so Jackson
            // builds DiaryEntity items.
            List<DiaryEntity> diaries = objectMapper.readValue(content, new TopicOfMineTypeRef(this));
            if (diaries != null) {
                if (activity.pageNo == 1) {
                    activity.diaryList.clear();
                }
                activity.diaryList.addAll(diaries);
                activity.diaryAdapter.notifyDataSetChanged();
            }
            // A missing hasNext counts as true. A missing nextPage keeps the current pageNo, so
            // the same page is asked for again.
            boolean hasNext = json.optBoolean("hasNext", true);
            if (hasNext) {
                activity.pageNo = json.optInt("nextPage", activity.pageNo);
            } else {
                activity.noMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run outside the try, so the empty view and indicators update even when parsing
        // fails.
        activity.updateEmptyView("暂无帖子");
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
