/*
 * Handles one page of mall goods. It maps "result" into GoodsEntity items, replacing goods on page
 * 1 and appending on later pages. It then updates pageNumber or noMore from the paging fields.
 * After the try it runs setupActivity and notifies both the list and the grid adapter. Both are
 * notified because NavigationItemClickListener2 can attach either one. The pull states also end
 * when parsing fails.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONObject;

class MallGoodsResponseListener implements Response.Listener<String> {
    final MallActivity activity;

    MallGoodsResponseListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            List goodsList = (List) mapper.readValue(json.getString("result"), new GoodsListTypeReference(this));
            // A null or empty page leaves goods as it was, so a page 1 reply with no items keeps
            // the previous items on screen.
            if ((goodsList != null) && (goodsList.size() > 0))
                if (this.activity.pageNumber == 1) {
                    this.activity.goods.clear();
                    this.activity.goods.addAll(goodsList);
                } else {
                    this.activity.goods.addAll(goodsList);
                }
            // When hasNext is set, pageNumber advances to the server's nextPage. Otherwise noMore
            // set to true marks the end.
            if (json.getBoolean("hasNext")) {
                this.activity.pageNumber = json.getInt("nextPage");
            } else {
                this.activity.noMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run outside the try, so the dialog and the pull states are released even
        // when the reply could not be read.
        this.activity.setupActivity();
        this.activity.goodsAdapter.notifyDataSetChanged();
        this.activity.goodsGridAdapter.notifyDataSetChanged();
        this.activity.dismissProgressDialog();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }
}
