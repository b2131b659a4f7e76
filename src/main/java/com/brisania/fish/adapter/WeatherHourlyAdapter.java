/*
 * Supplies hourly forecast rows, one per entry with no cap. One layout is inflated per new view
 * and bound through WeatherHourlyViewHolder.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.WeatherForecastHourlyEntity;

import java.util.List;

public class WeatherHourlyAdapter extends BaseAdapter {

    /**
     * Package-visible because the holder reads the entity for its position straight from this list
     * and reads resources from context.
     */
    List<WeatherForecastHourlyEntity> weatherList;

    Context context;

    public WeatherHourlyAdapter(Context context, List<WeatherForecastHourlyEntity> weatherList) {
        this.context = context;
        this.weatherList = weatherList;
    }

    @Override
    public int getCount() {
        return weatherList.size();
    }

    @Override
    public Object getItem(int position) {
        return weatherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeatherHourlyViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_weatherhourly, parent, false);
            holder = new WeatherHourlyViewHolder(this, convertView);
            // The holder does not tag its own view, so the tag is attached here for recycling.
            convertView.setTag(holder);
        } else {
            holder = (WeatherHourlyViewHolder) convertView.getTag();
        }
        // Because binding is by position, the holder reads the current list contents at that
        // index.
        holder.bind(position);
        return convertView;
    }

}
