/*
 * Handles one page of reads for ReadActivity. The result field is parsed by Jackson into
 * ReadEntity objects; page 1 replaces the list and later pages append to it. The hasNext flag
 * either stores the next page number or marks the end of the data. Whatever the outcome, the
 * adapter is refreshed, both list indicators stop and isReady becomes true.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.ReadEntity;
import com.brisania.fish.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

class ReadResponseListener implements Response.Listener {
    
    final ReadActivity activity;
    
    ReadResponseListener(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    public void parseReadEntities(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            List<ReadEntity> entities = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(jsonObject.getString("result"), new ReadTypeReference(this));
            // An empty or null page leaves reads unchanged, even when page is 1.
            if(entities != null && entities.size() > 0) {
                if(this.activity.page == 1) {
                    this.activity.reads.clear();
                    this.activity.reads.addAll(entities);
                }
                else {
                    this.activity.reads.addAll(entities);
                }
            }
            
            // With hasNext, the next page number is stored. Otherwise noMoreData becomes true,
            // which ReadActionListener treats as the end.
            if (jsonObject.getBoolean("hasNext")) {
                // e.g. a body with hasNext true and nextPage 3 sets page to 3.
                this.activity.page = jsonObject.getInt("nextPage");
            }
            else {
                this.activity.noMoreData = true;
            }
        }
        catch(Exception ex) {
            // A parse error is only logged, and the steps below still run.
            ex.printStackTrace();
        }
        this.activity.setupActivity();
        LogUtil.debug(this.activity.activityTag, "size: " + this.activity.reads.size());
        this.activity.readAdapter.notifyDataSetChanged();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
        // Setting isReady lets NavigationItemClickListener3 accept tab taps again.
        this.activity.isReady = true;
    }

    @Override
    public void onResponse(Object response) {
        parseReadEntities((String) response);
    }
}
