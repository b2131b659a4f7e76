/*
 * Handles the server reply to a follow or unfollow request sent by PeopleListAdapter.followUser.
 * If the JSON body's "status" is true, it flips the user's following flag, swaps the two buttons
 * and raises the static BrisaniaHomepageActivity.dataChanged flag. Anything else shows a failure
 * toast.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.android.volley.Response;
import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class FollowResponseListener3 implements Response.Listener<String> {
    final UserInfoPart userInfo;
    final TextView followView;
    final TextView unfollowView;

    final PeopleListAdapter adapter;

    FollowResponseListener3(PeopleListAdapter adapter,
            UserInfoPart userInfo,
            TextView followView,
            TextView unfollowView) {
        this.adapter = adapter;
        this.userInfo = userInfo;
        this.followView = followView;
        this.unfollowView = unfollowView;
    }

    @Override
    public void onResponse(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("status")) {
                // Both the flag and the buttons are flipped from their current state rather than
                // set to a target value.
                boolean isFollowing = userInfo.isFollowing();
                userInfo.setFollowing(!isFollowing);
                adapter.toggleViews(followView, unfollowView);
                BrisaniaHomepageActivity.dataChanged = true;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when status is false, the "status" key is missing (getBoolean throws) or the
        // body is not valid JSON.
        ToastUtil.showInfoToast(adapter.context, "操作失败");
    }
}
