/*
 * Holds the four text views of one forecast day and fills them from WeatherForecastAdapter's list.
 * The constructor sets each view to a seventh of the screen width. bind formats the weekday, date
 * and temperatures, then colours the text by whether the day is selected.
 */
package com.brisania.fish.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.WeatherForecastDailyEntity;
import com.brisania.fish.helper.BrisaniaHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class WeatherDayHolder {
    private TextView weekDayView;
    private TextView dateView;
    private TextView maxTempView;
    private TextView minTempView;

    final WeatherForecastAdapter adapter;

    WeatherDayHolder(WeatherForecastAdapter adapter, View v) {
        this.adapter = adapter;
        weekDayView = (TextView) v.findViewById(R.id.weekDayView);
        dateView = (TextView) v.findViewById(R.id.dateView);
        maxTempView = (TextView) v.findViewById(R.id.maxTempView);
        minTempView = (TextView) v.findViewById(R.id.minTempView);

        // Integer division: a 1080-pixel screen gives 154-pixel columns, and seven of them use
        // 1078 pixels.
        int width = BrisaniaHelper.screenWidth / 7;
        weekDayView.setWidth(width);
        dateView.setWidth(width);
        maxTempView.setWidth(width);
        minTempView.setWidth(width);
    }

    void bind(int position) {
        WeatherForecastDailyEntity forecast = adapter.forecasts.get(position);
        weekDayView.setText(forecast.getWeekDay());
        // The "MM.dd" pattern renders 7 March as 03.07, and a new formatter is built on each bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(("MM.dd"));
        dateView.setText(simpleDateFormat.format(new Date(forecast.getWeatherDate())));
        maxTempView.setText(String.format("%s°", forecast.getTmpMax()));
        minTempView.setText(String.format("%s°", forecast.getTmpMin()));
        applyTextColors(forecast.isSelected());
    }

    private void applyTextColors(boolean isSelected) {
        Resources resources = adapter.context.getResources();
        // Selected days show all four views in white. Other days use deep blue for the weekday and
        // maximum and light blue for the date and minimum.
        if (isSelected) {
            weekDayView.setTextColor(resources.getColor(R.color.white));
            dateView.setTextColor(resources.getColor(R.color.white));
            maxTempView.setTextColor(resources.getColor(R.color.white));
            minTempView.setTextColor(resources.getColor(R.color.white));
        } else {
            weekDayView.setTextColor(resources.getColor(R.color.deep_blue));
            dateView.setTextColor(resources.getColor(R.color.light_blue));
            maxTempView.setTextColor(resources.getColor(R.color.deep_blue));
            minTempView.setTextColor(resources.getColor(R.color.light_blue));
        }
    }
}
