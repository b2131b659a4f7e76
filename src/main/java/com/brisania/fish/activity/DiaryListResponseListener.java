/*
 * Parses one page of diary entries for the homepage and merges it into the activity's shared
 * diaryList. It also advances the paging state: topicPage and noMoreTopics. The "content" field
 * holds the entries as a JSON array string, read through DiaryListTypeRef. Whatever happens, the
 * list's refresh and load-more indicators are stopped at the end.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

import org.json.JSONObject;

/**
 * Homepage diary list response listener.
 */
class DiaryListResponseListener implements Response.Listener<String> {

    private final BrisaniaHomepageActivity activity;

    DiaryListResponseListener(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString yields an empty string when "content" is absent; a failed read jumps to
            // the catch, skipping both the list merge and the paging update.
            String content = jsonObject.optString("content");
            ObjectMapper objectMapper = new ObjectMapper();
            // Fields in the JSON that DiaryEntity lacks are ignored rather than failing the whole
            // page.
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);
            List<DiaryEntity> lists = objectMapper.readValue(content,
                    new DiaryListTypeRef(this));
            if (lists != null) {
                // Page 1 replaces the list (a refresh), while later pages append. For example,
                // topicPage 1 clears and refills, and topicPage 3 adds to the end.
                if (activity.topicPage == 1) {
                    activity.diaryList.clear();
                }
                activity.diaryList.addAll(lists);
                // The adapter is only notified while the diary tab (0) is showing; the data is
                // still merged on other tabs.
                if (activity.currentTab == 0) {
                    activity.diaryAdapter.notifyDataSetChanged();
                }
            }
            // A missing "hasNext" counts as true, and a missing "nextPage" keeps the current page.
            // For example, hasNext true and nextPage 4 set topicPage to 4.
            if (jsonObject.optBoolean("hasNext", true)) {
                activity.topicPage = jsonObject.optInt("nextPage",
                        activity.topicPage);
            } else {
                activity.noMoreTopics = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success or failure alike, so the empty hint and the list indicators are
        // always updated.
        activity.showEmptyHint("暂无帖子");
        activity.contentList.refreshComplete();
        activity.contentList.loadMoreComplete();
    }
}
