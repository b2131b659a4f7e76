/*
 * Shows a list of people with avatar, nickname, medal strip and follow or unfollow button, and
 * sends follow changes to the server. getView re-reads the logged-in user id, binds the row and
 * attaches new FollowClickListener2 and UnfollowClickListener2 instances. A tap calls followUser,
 * which queues a JSON request. On success FollowResponseListener3 flips the user's flag and calls
 * toggleViews; on failure FollowErrorListener2 shows a toast.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.IdReq;
import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.PrefsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class PeopleListAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();

    Context context;
    private List<PeopleInfo> people;

    /**
     * Holds the logged-in user id, read from the "uid" preference with 0 as the default. The click
     * listeners treat 0 as not logged in.
     */
    long userId;

    public PeopleListAdapter(Context context, List<PeopleInfo> people) {
        this.context = context;
        this.people = people;
    }

    /**
     * Swaps which of the two buttons is visible, judging by whether the follow button is GONE
     * right now.
     */
    final void toggleViews(TextView followView, TextView unfollowView) {
        if (View.GONE == followView.getVisibility()) {
            followView.setVisibility(View.VISIBLE);
            unfollowView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.GONE);
            unfollowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enabled is true to follow and false to unfollow. The request carries the current userId and
     * the target's id and is queued through RequestManager under the "userFollow" tag.
     */
    final void followUser(TextView followView, TextView unfollowView, UserInfoPart userInfo, boolean enabled) {

        IdReq idReq = new IdReq();
        idReq.setUserId(userId);
        idReq.setFollowId(userInfo.getId());
        idReq.setEnabled(enabled);
        JsonRequest jsonRequest = new JsonRequest(
                "http://www.app-host.example/api/user/follow", idReq,
                new FollowResponseListener3(
                        PeopleListAdapter.this, userInfo, followView, unfollowView),
                new FollowErrorListener2(PeopleListAdapter.this));

        jsonRequest.setTag("userFollow");
        RequestManager.add2(jsonRequest);
    }

    @Override
    public int getCount() {
        return people.size();
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleItemHolder holder = null;
        if (convertView == null) {
            holder = new PeopleItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.people_item, null);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatarView);
            holder.unfollowButton = (TextView) convertView.findViewById(R.id.unfollowButton);
            holder.followButton = (TextView) convertView.findViewById(R.id.followButton);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.medalList = (HListView) convertView.findViewById(R.id.medalList);
            convertView.setTag(holder);
        } else {
            holder = (PeopleItemHolder) convertView.getTag();
        }

        UserInfoPart info = people.get(position).getUserInfo();
        // Re-read on every row bind, so a login or logout is picked up the next time rows are
        // drawn.
        userId = PrefsUtils.getLong2(context, "uid", 0L);
        holder.nameView.setText(info.getNickname());

        // A missing medal list is hidden with INVISIBLE, which, unlike GONE, keeps the strip's
        // space in the layout.
        if (info.getMedalList() != null) {
            holder.medalList.setVisibility(View.VISIBLE);
            MedalPreviewAdapter adapter = new MedalPreviewAdapter(context, info.getMedalList(),
                    imageLoader);
            holder.medalList.setAdapter(adapter);
        } else {
            holder.medalList.setVisibility(View.INVISIBLE);
        }

        imageLoader.displayImage(info.getPhotoUrl(), holder.avatarView,
                BrisaniaApplication.getThumbOptions());

        if (info.isFollowing()) {
            holder.followButton.setVisibility(View.GONE);
            holder.unfollowButton.setVisibility(View.VISIBLE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.unfollowButton.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind, so a recycled row acts on the user it now shows.
        holder.followButton.setOnClickListener(new FollowClickListener2(this, holder, info));
        holder.unfollowButton.setOnClickListener(new UnfollowClickListener2(this, holder, info));

        // Runs after the follow-state branch and so overrides it: the row showing the logged-in
        // user has neither button.
        if (userId == info.getId()) {
            holder.followButton.setVisibility(View.GONE);
            holder.unfollowButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}
