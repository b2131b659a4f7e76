/*
 * Fills one ranked daren row and handles its follow and unfollow buttons. bind stores the entity
 * and styles the rank badge, then refreshStats shows the active index, the fan count and whichever
 * button applies. A button tap opens the login screen when no user id is stored. Otherwise it
 * disables the tapped button and posts a follow request, and FollowResponseListener later updates
 * the entity, calls refreshStats and re-enables both buttons. Because the holder itself listens to
 * both buttons, a tap acts on the entity bound most recently.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.entity.DarenEntity;
import com.brisania.fish.entity.IdReq;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.PrefsUtils;

class DarenViewHolder implements View.OnClickListener {

        final DarenAdapter adapter;
        /**
         * Package-visible and mutable so that FollowResponseListener can read and update the bound
         * entity when a reply arrives.
         */
        DarenEntity daren;

        private TextView rankBadgeText;
        private ImageView rankIcon;
        private TextView nickNameText;
        private TextView activeIndexText;
        private TextView fansCountText;
        /**
         * Package-visible so that the response listener can re-enable both buttons.
         */
        TextView attentionButton;
        TextView unfollowButton;

        DarenViewHolder(DarenAdapter adapter, View itemView) {
            this.adapter = adapter;
            rankBadgeText = (TextView)itemView.findViewById(R.id.rank_badge);
            rankIcon = (ImageView)itemView.findViewById(R.id.iv_rank);
            nickNameText = (TextView)itemView.findViewById(R.id.tv_name);
            activeIndexText = (TextView)itemView.findViewById(R.id.tv_active_ondex);
            fansCountText = (TextView)itemView.findViewById(R.id.tv_fans_count);
            attentionButton = (TextView)itemView.findViewById(R.id.tv_attention);
            unfollowButton = (TextView)itemView.findViewById(R.id.tv_unfollow);
            itemView.setTag(this);
        }

        final void refreshStats() {
            activeIndexText.setText(String.format("活跃指数：%s", this.daren.getActiveIndex()));
            fansCountText.setText(String.format("粉丝：%s", this.daren.getFansCount()));

            // The stored uid defaults to 0. The signed-in user's own row shows neither button, an
            // already followed daren shows only unfollow, and anyone else shows only follow.
            if(daren.getUserId() == PrefsUtils.getLong2(adapter.context, "uid", 0L)){
                this.unfollowButton.setVisibility(View.GONE);
                this.attentionButton.setVisibility(View.GONE);
            }else if(daren.isHadAttention()){
                this.unfollowButton.setVisibility(View.VISIBLE);
                this.attentionButton.setVisibility(View.GONE);
            }else{
                this.unfollowButton.setVisibility(View.GONE);
                this.attentionButton.setVisibility(View.VISIBLE);
            }
        }

        final void bind(DarenEntity daren, int position) {

            // This must be set before refreshStats, which reads the field.
            this.daren = daren;
            // Ranks 1 to 3 get distinct badge backgrounds, and only rank 1 shows the rank icon.
            // Every other rank gets the purple badge. Each case sets the icon's visibility because
            // rows are recycled.
            switch(position) {
                case 1:
                    rankIcon.setVisibility(View.VISIBLE);
                    rankBadgeText.setBackgroundResource(R.drawable.black_rank);
                    break;
                case 2:
                    rankIcon.setVisibility(View.GONE);
                    rankBadgeText.setBackgroundResource(R.drawable.green_rank);
                    break;
                case 3:
                    rankIcon.setVisibility(View.GONE);
                    rankBadgeText.setBackgroundResource(R.drawable.blue_rank);
                    break;
                default:
                    rankIcon.setVisibility(View.GONE);
                    rankBadgeText.setBackgroundResource(R.drawable.purple_rank);
                    break;
            }

            rankBadgeText.setText(String.format("%s", position));

            nickNameText.setText(daren.getNickName());
            refreshStats();

            attentionButton.setOnClickListener(this);
            unfollowButton.setOnClickListener(this);
        }

        private void requestFollow(boolean enabled) {
            IdReq req = new IdReq();
            // enabled is true for follow and false for unfollow. The request pairs the signed-in
            // user id with the daren's user id.
            req.setEnabled(enabled);
            req.setUserId(PrefsUtils.getLong2(adapter.context, "uid", 0L));
            req.setFollowId(daren.getUserId());
            JsonRequest request = new JsonRequest(
                    "http://www.api-host.example/api/user/follow",
                    req,
                    new FollowResponseListener(this),
                    new NetworkErrorListener(this)
            );
            request.setTag("darenAttention");
            RequestManager.add2(request);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // 关注
            case R.id.tv_attention:
                // A stored uid of 0 is treated as not signed in, so the login screen opens and no
                // request is sent.
                if (0L == PrefsUtils.getLong2(adapter.context, "uid", 0L)) {
                    Intent intent = new Intent(
                            adapter.context, BrisaniaLoginActivity.class);
                    adapter.context.startActivity(intent);
                } else {
                    // Disabling the button blocks repeat taps until the response listener
                    // re-enables it.
                    this.attentionButton.setEnabled(false);
                    requestFollow(true);

                }
                break;
            // 取关
            case R.id.tv_unfollow:
                if (0L == PrefsUtils.getLong2(adapter.context, "uid", 0L)) {
                    Intent intent = new Intent(
                            adapter.context, BrisaniaLoginActivity.class);
                    adapter.context.startActivity(intent);
                } else {
                    this.unfollowButton.setEnabled(false);
                    requestFollow(false);
                }
                break;
            }
        }
    }
