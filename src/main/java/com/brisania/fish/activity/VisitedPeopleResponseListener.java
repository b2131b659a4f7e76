/*
 * Parses one page of visited people, merges it into VisitedPeopleActivity's list, then updates the
 * header count, the paging state and the list UI. org.json reaches the nested page object, and
 * Jackson maps the result string inside it to UserInfoPart objects. Page 1 replaces the list;
 * later pages append to it.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserInfoPart;

import java.util.List;

import org.json.JSONObject;

class VisitedPeopleResponseListener implements Response.Listener<String> {
    final VisitedPeopleActivity activity;

    VisitedPeopleResponseListener(VisitedPeopleActivity visitedPeopleActivity) {
        activity = visitedPeopleActivity;
    }

    public void onResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            JSONObject pageJson = responseJson.getJSONObject("page");

            String resultStr = pageJson.getString("result");
            ObjectMapper mapper = new ObjectMapper();
            // Unknown fields in the server data are ignored instead of failing the whole page.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            List<UserInfoPart> newPeople = mapper.readValue(resultStr, new VisitedPeopleUserListType(this));
            if (newPeople != null) {
                if (activity.page == 1) {
                    activity.people.clear();
                }
                activity.people.addAll(newPeople);
            }

            activity.setHeaderText("", pageJson.getInt("totalCount") + "", "");

            boolean hasNext = pageJson.getBoolean("hasNext");
            if (hasNext) {
                // The server's nextPage becomes the page that loadPeople requests next. With no
                // next page, isLoading is set, which VisitedPeoplePagingListener reads as nothing
                // more to load.
                activity.page = pageJson.getInt("nextPage");
            } else {
                activity.isLoading = true;
            }

        } catch (Exception e) {
            // Parse failures are only logged. The UI steps after the try still run, so the refresh
            // and load-more spinners stop even when parsing fails.
            e.printStackTrace();
        }

        activity.emptyText.setText("\u8fd8\u6ca1\u6709\u4eba\u53bb\u8fc7\u8fd9\u4e2a\u9493\u70b9\u54e6\uff5e");
        activity.adapter.notifyDataSetChanged();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();

        // totalCount holds the row last opened (0 when none), to show it again after a reload.
        if (activity.totalCount > 0 && activity.totalCount < activity.people.size()) {
            // For example, totalCount 5 with 20 people scrolls to row 5. It is then cleared, so
            // later pages don't jump back to that row.
            activity.listView.getLVContent().setSelection(activity.totalCount);
            activity.totalCount = 0;
        }
    }
}
