/*
 * Handles the group list reply on the publish screen. The JSON array under content is parsed into
 * GroupEntity objects. A non-empty list is handed to the activity, whose groups then replace the
 * cached database table. An empty or failed result gets the same weak-network handling as the
 * error listener. The pop-up window is closed in every case.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.notify.ToastUtil;

import java.util.List;

import org.json.JSONObject;
import org.xutils.ex.DbException;

class PublishGroupsResponseListener implements Response.Listener<String> {
    final BrisaniaPublishActivity activity;

    PublishGroupsResponseListener(final BrisaniaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        handleGroupsResponse(response);
    }

    public void handleGroupsResponse(final String response) {
        List<GroupEntity> groupEntities = null;
        try {
            JSONObject jo = new JSONObject(response);
            ObjectMapper objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // A missing content key yields an empty string; parsing it throws, which leaves
            // groupEntities null and takes the else branch.
            String content = jo.optString("content");
            groupEntities = objectMapper.readValue(content, new GroupListTypeReference(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != groupEntities && groupEntities.size() > 0) {
            // This must run before the save, because the code stores activity.groups and not the
            // parsed list.
            activity.onGroupsLoaded(groupEntities);
            try {
                // Dropping the table first leaves only the latest server list in the cache, with
                // no rows from earlier loads.
                activity.dbManager.dropTable(GroupEntity.class);
                activity.dbManager.saveOrUpdate(activity.groups);
            } catch (final DbException e) {
                e.printStackTrace();
            }
        } else {
            if (activity.groupsLoading) {
                ToastUtil.showInfoToast(activity.context, "网络不给力");
            }
            activity.groupsLoading = true;
        }
        activity.dismissPopWindow();
    }
}
