package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/message/check: the badge stays as it was.
 */
class FishFriendErrorListener implements Response.ErrorListener {
    final FishFriendFragment fragment;

    FishFriendErrorListener(FishFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logged: the badge keeps its last count until the next successful check.
        error.printStackTrace();
    }
}
