package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/topic/group/list: the list stops refreshing and the empty hint shows.
 */
class AttentionGroupErrorListener implements Response.ErrorListener {
    final AttentionGroupFragment fragment;

    AttentionGroupErrorListener(AttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The empty hint is updated even on failure, so the page does not keep showing stale
        // content as if it had loaded.
        fragment.updateEmptyHint("");
        // Without this the pull-down header stays in its refreshing state after the failed
        // request.
        fragment.listView.refreshComplete();
    }
}
