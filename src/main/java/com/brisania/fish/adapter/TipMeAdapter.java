/*
 * Lists GiveEntity records as tips received, each row showing the giver's avatar, name, relative
 * time, a fixed "打赏了我" caption and the fee. It follows the same recycle-and-bind flow as
 * RewardAdapter. It uses the item_tip_me layout and a TipMeViewHolder with one extra caption view.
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

public class TipMeAdapter extends BaseAdapter {

    private Context context;
    private List<GiveEntity> tips;
    private ImageLoader imageLoader;

    public TipMeAdapter(Context context, List<GiveEntity> tips,
            ImageLoader imageLoader) {
        this.context = context;
        // Held by reference and read on every getCount and getView call.
        this.tips = tips;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return this.tips.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipMeViewHolder holder;
        // A fresh row is inflated and its five views are found; several of the ids match those
        // used with item_reward.
        if (convertView == null) {
            holder = new TipMeViewHolder();
            // inflate the layout
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_tip_me, null);

            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.iv_reward_avatar);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_reward_time);
            holder.feeView = (TextView) convertView
                    .findViewById(R.id.tv_reward_fee);
            holder.tipView = (TextView) convertView
                    .findViewById(R.id.tv_reward_who);

            convertView.setTag(holder);
        } else {
            holder = (TipMeViewHolder) convertView.getTag();
        }
        // properly set their values etc.
        GiveEntity tip = this.tips.get(position);
        // The avatar URL is used unchanged, with no size suffix, and loading is skipped when it is
        // null.
        if (tip.getCreateByAvatarUrl() != null) {
            imageLoader.displayImage(tip.getCreateByAvatarUrl(),
                    holder.avatarView, BrisaniaApplication.getThumbOptions());
        }
        // Name and time are written only when present, and the date goes through TimeFormatUtils
        // for relative text.
        if (tip.getCreateByName() != null) {
            holder.nameView.setText(tip.getCreateByName());
        }
        if (tip.getCreatedDate() != null) {
            String timeStr = TimeFormatUtils.formatRelativeTime(tip
                    .getCreatedDate());
            holder.timeView.setText(timeStr);
        }
        // The caption is the same fixed text on every row, and the fee's string form gets the 元
        // character appended.
        holder.tipView.setText("打赏了我");
        holder.feeView.setText(tip.getFee() + "元");

        return convertView;
    }

}
