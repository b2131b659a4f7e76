/*
 * Shows one text row per FishPointEntity. Each getView call inflates a new row from the layout and
 * sets its title to the entity's name.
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

import java.util.List;

public class FishPointAdapter4 extends BaseAdapter {

    private Context context;
    private List<FishPointEntity> points;

    public FishPointAdapter4(Context context, List<FishPointEntity> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity at that position; the position must be inside the list.
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_goodpoint_notcheck, null);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        // A null name is shown as empty text instead of being passed to setText.
        if(points.get(position).getName() != null){
            title.setText(points.get(position).getName());
        } else {
            title.setText("");
        }
        return convertView;
    }



}
