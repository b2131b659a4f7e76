/*
 * Shows fishing spot entities in fishing_spot_waypoint rows. getView creates a FishPointViewHolder
 * only for a freshly inflated row and stores it in the tag. On every call it hands the holder the
 * context, the entity and the adapter-wide showDistance flag.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;

import java.util.List;

public class FishPointAdapter extends BaseAdapter {
    private Context context;
    private List<FishPointEntity> points;
    /**
     * Fixed at construction and applied to every row; false hides the distance text.
     */
    private boolean showDistance;

    public FishPointAdapter(Context context, List<FishPointEntity> points,
            boolean showDistance) {
        super();
        this.context = context;
        this.points = points;
        this.showDistance = showDistance;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FishPointViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fishing_spot_waypoint, parent, false);
            holder = new FishPointViewHolder(convertView);
            // Unlike the comment and daren holders, this holder does not tag the view itself, so
            // the adapter must do it here.
            convertView.setTag(holder);
        } else {
            holder = (FishPointViewHolder) convertView.getTag();
        }
        FishPointEntity point = points.get(position);
        holder.bind(context, point, showDistance);

        return convertView;
    }
}
