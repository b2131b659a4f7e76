/*
 * Handles one page of the user's fishing points. It reads the "page" object and maps its "result"
 * through FishPointListTypeReference. Page 1 replaces the list and later pages append. It then
 * advances page or sets noMore. The UI steps run after the try, so even a failed parse refreshes
 * the adapter, closes the dialog and ends both pull states.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONObject;

class FishPointResponseListener implements Response.Listener<String> {
    final MyFishPointActivity activity;

    public void onResponse(String response) {
        try {
            JSONObject pageJson = new JSONObject(response).getJSONObject("page");
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            List points = (List) mapper.readValue(pageJson.getString("result"), new FishPointListTypeReference(this));
            if (points != null) {
                // Page 1 means a fresh load, so earlier points are cleared first. Any later page
                // is appended after them.
                if (this.activity.page == 1)
                    this.activity.pointList.clear();
                this.activity.pointList.addAll(points);
            }
            // With hasNext true, page becomes the server's nextPage, for example 2 after the first
            // reply. Otherwise noMore stops MyFishPointPullListener from requesting more.
            if (pageJson.getBoolean("hasNext")) {
                this.activity.page = pageJson.getInt("nextPage");
            } else {
                this.activity.noMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty-list text is set only once a reply arrives.
        this.activity.emptyView.setText("您还没有上传过钓点哦～");
        this.activity.adapter.notifyDataSetChanged();
        this.activity.dismissProgressDialog();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }

    FishPointResponseListener(MyFishPointActivity fishPointActivity) {
        this.activity = fishPointActivity;
    }
}
