/*
 * Lists GiveEntity records as reward rows with the giver's avatar, name, relative time and fee.
 * The caller supplies the ImageLoader. getView recycles rows through a RewardViewHolder stored in
 * the view tag before binding the entity at that position.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GiveEntity;
import com.brisania.fish.util.TimeFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RewardAdapter extends BaseAdapter {

    private Context context;
    private List<GiveEntity> rewards;
    private ImageLoader imageLoader;

    public RewardAdapter(Context context, List<GiveEntity> rewards,
            ImageLoader imageLoader) {
        this.context = context;
        // Kept by reference; the adapter reads it on every getCount and getView call.
        this.rewards = rewards;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return this.rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardViewHolder holder;
        // Only a fresh row is inflated from item_reward and has its four views looked up.
        if (convertView == null) {
            holder = new RewardViewHolder();
            // inflate the layout
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_reward, null);

            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.iv_reward_avatar);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_reward_time);
            holder.feeView = (TextView) convertView
                    .findViewById(R.id.tv_reward_fee);

            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder set as their tag.
            holder = (RewardViewHolder) convertView.getTag();
        }
        // properly set their values etc.
        GiveEntity reward = this.rewards.get(position);
        // The giver's avatar URL gets a "/100x100" suffix and is loaded with the thumbnail display
        // options.
        imageLoader.displayImage(reward.getCreateByAvatarUrl() + "/100x100",
                holder.avatarView, BrisaniaApplication.getThumbOptions());
        // Name and time are set only when present. TimeFormatUtils turns the created date into
        // relative text.
        if (reward.getCreateByName() != null) {
            holder.nameView.setText(reward.getCreateByName());
        }
        if (reward.getCreatedDate() != null) {
            String timeStr = TimeFormatUtils.formatRelativeTime(reward
                    .getCreatedDate());
            holder.timeView.setText(timeStr);
        }
        // The fee's string form is followed by the 元 character.
        holder.feeView.setText(reward.getFee() + "元");

        return convertView;
    }

}
