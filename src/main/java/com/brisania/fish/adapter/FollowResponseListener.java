/*
 * Handles the follow request's reply for one daren row. When "status" is true it flips the follow
 * flag, adjusts the fan count and refreshes the row. Once the reply has been handled, both buttons
 * are re-enabled.
 */
package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class FollowResponseListener implements Response.Listener {
    final DarenViewHolder holder;

    FollowResponseListener(DarenViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean enabled = jsonObj.getBoolean("status");
            if (enabled) {
                // The count moves against the current flag before the flag flips. For example, 10
                // fans while not followed becomes 11 and followed.
                if (holder.daren.isHadAttention()) {
                  holder.daren
                  .setFansCount(holder.daren.getFansCount() - 1);
                } else {
                  holder.daren
                  .setFansCount(holder.daren.getFansCount() + 1);
                }
                holder.daren.setHadAttention(!holder.daren.isHadAttention());
                holder.refreshStats();
            }
        } catch (Exception e) {
            // A reply that is not JSON, or that lacks a boolean "status", shows a "server busy"
            // toast.
            ToastUtil.showInfoToast(holder.adapter.context, "服务器繁忙");
            e.printStackTrace();
        }
        // Re-enabling happens on success, on a false status and after a parse error alike.
        holder.attentionButton.setEnabled(true);
        holder.unfollowButton.setEnabled(true);
    }
}
