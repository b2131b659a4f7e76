/*
 * Reads one daren list page: the content field holds a JSON array of DarenEntity, and the
 * top-level hasNext and nextPage fields drive paging. It shares page, noMore, darenList and the
 * adapter with DarenListActivity, and DarenRefreshListener bases load-more on noMore.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONObject;

class DarenSuccessListener implements Response.Listener<String> {
    final DarenListActivity activity;

    DarenSuccessListener(DarenListActivity darenListActivity) {
        activity = darenListActivity;
    }

    public void handleResponse(String s) {
        List list;
        try {
            JSONObject jsonobject = new JSONObject(s);
            // content is a JSON string inside the response and is parsed a second time into the
            // typed list.
            list = (List) (new ObjectMapper()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jsonobject.optString("content", ""), new DarenListTypeRef(this));
            if (list != null) {
                // Page 1 replaces the list; later pages append to it.
                if (activity.page == 1) {
                    activity.darenList.clear();
                }
                activity.darenList.addAll(list);
                activity.darenAdapter.notifyDataSetChanged();
            }
            // A missing hasNext counts as true, and a missing nextPage leaves page unchanged.
            if (jsonobject.optBoolean("hasNext", true)) {
                activity.page = jsonobject.optInt("nextPage", activity.page);
            } else {
                activity.noMore = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // These steps also run after the catch, so the header text is set and both list indicators
        // end even when parsing fails.
        activity.showHeaderText("\u6682\u65E0\u8FBE\u4EBA");
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
