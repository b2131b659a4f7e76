/*
 * Fills userList from one page response. The "content" field holds JSON array text that Jackson
 * reads as PeopleInfo items; page 1 replaces the list and later pages append to it. It then sets
 * pageNo or noMore, updates the empty view for list type 0 and stops both indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.PeopleInfo;

import java.util.List;

import org.json.JSONObject;

class UserListPageListener implements Listener<String> {

    final UserListActivity activity;

    UserListPageListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String content = json.optString("content", "");
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(
                            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                            false);
            // UserListTypeRef carries the generic List<PeopleInfo> type so Jackson builds
            // PeopleInfo items.
            List<PeopleInfo> people = objectMapper.readValue(
                    content, new UserListTypeRef(this));
            if (people != null) {
                // pageNo 1 means a fresh load, so the old users are dropped before the new page is
                // added.
                if (activity.pageNo == 1) {
                    activity.userList.clear();
                }
                activity.userList.addAll(people);
                activity.userAdapter.notifyDataSetChanged();
            }
            // A missing hasNext counts as true; noMore becomes true only when the server sends
            // false.
            boolean hasNext = json.optBoolean("hasNext", true);
            if (hasNext) {
                // Example: nextPage 4 makes the next load request page 4; a missing nextPage keeps
                // the current pageNo.
                activity.pageNo = json.optInt("nextPage", activity.pageNo);
            } else {
                activity.noMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only list type 0 sets empty-view text here; other types leave the empty view unchanged.
        switch (activity.listType) {
        case 0:
            activity.updateEmptyView("还没有推荐渔友哦～");
            break;
        }
        // These run outside the try, so the indicators stop even when parsing fails.
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
