/*
 * Lists users with an avatar, nickname, visit count, last-seen time, a horizontal medal strip and
 * a follow or unfollow button. getView builds or reuses a UserViewHolder, reads the signed-in id
 * from preferences into the shared userId field, and attaches new click listeners to each row.
 * Those listeners call followUser, which sends a JSON request. On success its listener calls
 * toggleFollowViews to swap the two buttons; the error listener only shows a toast.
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
import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.widget.HListView;

import java.util.Date;
import java.util.List;

public class UserFollowAdapter extends BaseAdapter {

    private List<UserInfoPart> userList;

    /**
     * Package-visible so the listeners can show toasts and start the login activity with it.
     */
    Context context;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Signed-in user id, 0 when none is stored. It is overwritten on every getView call and read
     * by the click listeners and followUser.
     */
    long userId;

    public UserFollowAdapter(Context context, List<UserInfoPart> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new UserViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, null);
            viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.gem_avatar);
            viewHolder.unfollowButton = (TextView) convertView.findViewById(R.id.unfollow);
            viewHolder.followButton = (TextView) convertView.findViewById(R.id.follow);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.kitno);
            viewHolder.lastSeenView = (TextView) convertView.findViewById(R.id.lastseen);
            viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.gem_nickname);
            viewHolder.medalList = (HListView) convertView.findViewById(R.id.gem_follow_medals);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }
        UserInfoPart entity = userList.get(position);
        long userId = entity.getId();
        // Reloaded for every row, so a sign-in made while the list is showing takes effect on the
        // next bind.
        this.userId = PrefsUtils.getLong2(context, "uid", 0L);
        viewHolder.lastSeenView.setText(TimeFormatUtils.formatRelativeTime(new Date(entity.getLastDate())) + "去过");
        viewHolder.countView.setText("共去过" + entity.getBeenCount() + "次");
        viewHolder.nicknameView.setText(entity.getNickname());
        // A null medal list hides the strip with INVISIBLE, which keeps its layout space.
        if (entity.getMedalList() != null) {
            viewHolder.medalList.setVisibility(View.VISIBLE);
            // A new MedalPreviewAdapter is built on every bind and shares this adapter's
            // ImageLoader.
            MedalPreviewAdapter adapter = new MedalPreviewAdapter(context, entity.getMedalList(), imageLoader);
            viewHolder.medalList.setAdapter(adapter);
        } else {
            viewHolder.medalList.setVisibility(View.INVISIBLE);
        }
        imageLoader.displayImage(entity.getPhotoUrl(), viewHolder.avatar, BrisaniaApplication.getThumbOptions());
        if (entity.isFollowing()) {
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.unfollowButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.unfollowButton.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row acts on the user now at this
        // position, not on the one shown before.
        viewHolder.followButton.setOnClickListener(new FollowClickListener(this, viewHolder, userId));
        viewHolder.unfollowButton.setOnClickListener(new UnfollowClickListener(this, viewHolder, userId));
        // The signed-in user's own row hides both buttons, overriding the follow state set above.
        if (this.userId == userId) {
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.unfollowButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    final void toggleFollowViews(TextView follow, TextView unfollow) {
        // 8 is the value of View.GONE. A hidden follow button is shown and the unfollow button
        // hidden; otherwise the reverse happens.
        if (8 == follow.getVisibility()) {
            follow.setVisibility(View.VISIBLE);
            unfollow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.GONE);
            unfollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * view1 and view2 are the follow and unfollow buttons, in that order. enabled true asks to
     * follow userId and false to unfollow it, on behalf of this.userId.
     */
    final void followUser(TextView view1, TextView view2, long userId, boolean enabled) {
        IdReq req = new IdReq();
        req.setUserId(this.userId);
        req.setFollowId(userId);
        req.setEnabled(enabled);
        JsonRequest jsonRequest = new JsonRequest("http://www.app-server.example/api/user/follow", req,
                new FollowResponseListener2(this, view1, view2), new FollowErrorListener(this));
        // All follow requests carry this one tag name.
        jsonRequest.setTag("userFollow");
        RequestManager.add2(jsonRequest);
    }

}
