package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

/**
 * Transport failure of a ranked user's follow request: a try-later toast, and both buttons, which
 * the tap disabled, enabled again.
 */
class NetworkErrorListener implements Response.ErrorListener {

    final DarenViewHolder holder;

    NetworkErrorListener(DarenViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The toast uses the adapter's context, since the holder keeps none of its own.
        ToastUtil.showInfoToast(holder.adapter.context, "网络繁忙，请稍后再试");
        // Both buttons are enabled again whichever was tapped, since the tap disabled both.
        holder.attentionButton.setEnabled(true);
        holder.unfollowButton.setEnabled(true);
    }
}
