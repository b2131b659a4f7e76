/*
 * Volley success callback that turns the message-check reply into the visibility of MainActivity's
 * message badge.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Answer of /api/message/check ({"status":true,"count":n}): the message badge shows while n > 0.
 */
class UnreadCountListener implements Response.Listener<String> {
    final MainActivity activity;

    UnreadCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Both parts must hold: {"status":true,"count":0} or {"status":false,"count":5} hides
            // the badge, and absent keys read as false and 0.
            if (json.optBoolean("status") && json.optInt("count") > 0) {
                activity.messageBadge.setVisibility(View.VISIBLE);
            } else {
                activity.messageBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
