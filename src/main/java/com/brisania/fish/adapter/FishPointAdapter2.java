/*
 * Shows fish points as rows with a name, an address, a visit count, an optional distance and a
 * review status label. getView recycles rows through a FishPointViewHolder2 kept in the view tag.
 * It derives the status label from the three-way enabled flag and hides the distance when it is
 * zero.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FishPointAdapter2 extends BaseAdapter {

    private Context context;
    private List<FishPointEntity> points;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public FishPointAdapter2(Context context, List<FishPointEntity> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public int getCount() {
        return this.points.size();
    }

    @Override
    public Object getItem(int position) {
        return this.points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FishPointViewHolder2 holder; // our view holder we created
        if (convertView == null) {
            // A fresh row creates its holder with a back reference to this adapter before looking
            // up the five text views.
            holder = new FishPointViewHolder2(this);
            // inflate the layout
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_fishpoint2, null);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_fishpoint_address);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.tv_fishpoint_status);
            holder.beenCountView = (TextView) convertView
                    .findViewById(R.id.tv_fishpoint_been_count);
            holder.distanceView = (TextView) convertView
                    .findViewById(R.id.tv_fishpoint_distance);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_fishpoint_name);
            convertView.setTag(holder);
        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = (FishPointViewHolder2) convertView.getTag();
        }
        // properly set their values etc.
        FishPointEntity point = this.points.get(position);
        // A null enabled flag counts as still under review: the label is shown in grey blue. Its
        // visibility is set explicitly because a recycled row may have had the label hidden.
        if(point.getEnabled() == null){
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.greyBlue));
            holder.statusView.setText("审核中");
        } else {
            // Approved points hide the label entirely, while rejected ones show it in orange.
            if(point.getEnabled()){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_f2));
                holder.statusView.setText("未通过");
            }
        }
        // The address and the visit count are wrapped in fixed Chinese text; a been count of 12
        // reads "最近12人去过".
        holder.addressView.setText("地址：" + point.getAddress());
        holder.nameView.setText(point.getName());
        holder.beenCountView.setText("最近" + point.getBeenCount() + "人去过");
        // A distance of zero hides the view. Any other value, say 350, is shown as "距离350米", and
        // the view is made visible again for recycled rows.
        if(point.getDistance() == 0){
            holder.distanceView.setVisibility(View.GONE);
        } else {
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.distanceView.setText("距离" + point.getDistance() + "米");
        }
        return convertView;
    }

}
