/*
 * Adapts a list of daily forecasts to weather_day views. WeatherDayHolder does the binding and
 * reads the list and context directly from this adapter's package-visible fields.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.WeatherForecastDailyEntity;

import java.util.List;

public class WeatherForecastAdapter extends BaseAdapter {
    Context context;
    List<WeatherForecastDailyEntity> forecasts;

    public WeatherForecastAdapter(Context context, List<WeatherForecastDailyEntity> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
    }

    @Override
    public int getCount() {
        return forecasts.size();
    }

    @Override
    public Object getItem(int position) {
        return forecasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeatherDayHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_day, parent,
                    false);
            holder = new WeatherDayHolder(this, convertView);
            // This holder does not tag the view itself, unlike the group holders, so the adapter
            // sets the tag here for the recycled path to read back.
            convertView.setTag(holder);
        } else {
            holder = (WeatherDayHolder) convertView.getTag();
        }
        // Bound on both paths, so a recycled view shows the day at its new position.
        holder.bind(position);
        return convertView;
    }
}
