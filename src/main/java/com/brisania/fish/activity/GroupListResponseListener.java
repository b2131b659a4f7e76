/*
 * Volley success callback that writes the raw response body to the debug log under the
 * "MainActivity" tag, after a "groups:" prefix; nothing is parsed or shown.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.log.LogUtil;

/**
 * Answer of /api/topic/group/list at start: logged only.
 */
class GroupListResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    GroupListResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtil.debug("MainActivity", "groups:\n" + response);
    }
}
