/*
 * Volley success callback that parses the unread-message answer and shows or hides the fragment's
 * unread badge to match it.
 */
package com.brisania.fish.fragment;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Answer of /api/message/check ({"status":true,"count":n}): the badge by the message entry
 * shows n while n > 0.
 */
class FishFriendUnreadResponseListener implements Response.Listener<String> {
    final FishFriendFragment fragment;

    FishFriendUnreadResponseListener(FishFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when "count" is missing or not a number, so such an answer hides the
            // badge.
            int count = json.optInt("count");
            // For example, status true with count 3 shows "3"; status false with count 3, or a
            // count of 0, hides the badge.
            if (json.optBoolean("status") && count > 0) {
                fragment.unreadBadge.setText(String.valueOf(count));
                fragment.unreadBadge.setVisibility(View.VISIBLE);
            } else {
                fragment.unreadBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
