/*
 * List adapter over SpecialCityType groups; each row shows a group name and up to six city labels
 * on two lines. getView inflates items_city_type only when no recycled row is given, keeps a
 * CityTypeHolder in the tag and asks it to bind by position. The holder reads types and context
 * back from this adapter.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.SpecialCityType;

import java.util.List;

public class CityTypeAdapter extends BaseAdapter {
    /**
     * Package-visible so CityTypeHolder can look up the group for a position.
     */
    List<SpecialCityType> types;
    /**
     * Must be a CityListActivity, because the city click listeners cast it in order to return a
     * result.
     */
    Context context;

    public CityTypeAdapter(Context context, List<SpecialCityType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityTypeHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.items_city_type, parent, false);
            holder = new CityTypeHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityTypeHolder) convertView.getTag();
        }

        // Binding by position lets the holder reset and refill all six slots on every call,
        // including for reused rows.
        holder.bind(position);
        return convertView;
    }
}
