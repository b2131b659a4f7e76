/*
 * Reads the homepage user's profile into activity.userInfo and then refreshes the homepage lists.
 * refreshAll reloads topics, follows and fans. Otherwise only the list for the current tab is
 * refreshed. The progress dialog is closed at the end on every path.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserEntity;

import java.io.IOException;

/**
 * Response listener for user info fetching.
 */
class UserInfoResponseListener implements Response.Listener<String> {
    private final BrisaniaHomepageActivity activity;
    private final boolean refreshAll;

    UserInfoResponseListener(BrisaniaHomepageActivity activity, boolean refreshAll) {
        this.activity = activity;
        this.refreshAll = refreshAll;
    }

    @Override
    public void onResponse(String response) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Fields in the JSON that UserEntity lacks are ignored, so extra server fields don't
            // fail the parse.
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);
            activity.userInfo = objectMapper.readValue(response,
                    UserEntity.class);
            if (activity.userInfo != null) {
                // The header is refreshed only when a profile was parsed.
                activity.refreshUserInfo();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // List refreshing runs even when the profile failed to parse, because it is outside the
        // try.
        if (refreshAll) {
            activity.refreshTopics();
            activity.refreshAttention();
            activity.refreshFans();
        } else {
            // Tab 0 refreshes topics, tab 2 follows and tab 3 fans. Tab 1 has no list request, so
            // only the refresh indicator is stopped. Any other tab value does nothing.
            switch (activity.currentTab) {
            case 0: {
                activity.refreshTopics();
                break;
            }
            case 1: {
                activity.contentList.refreshComplete();
                break;
            }
            case 2: {
                activity.refreshAttention();
                break;
            }
            case 3: {
                activity.refreshFans();
                break;
            }
            }
        }
        // Closed last, after all the refresh calls have been started.
        activity.dismissProgressDialog();
    }
}
