/*
 * Shows one hourly forecast. The gap, tmp, hum, pres, pop, wind speed, wind scale and wind
 * direction appear as texts, with a direction icon drawn above the direction text. The entity
 * comes from the adapter's weatherList by position.
 */
package com.brisania.fish.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.WeatherForecastHourlyEntity;

class WeatherHourlyViewHolder {

    final WeatherHourlyAdapter adapter;

    private TextView gapView;

    private TextView tmpView;

    private TextView windDirView;

    private TextView windSpdView;

    private TextView windScView;

    private TextView humView;

    private TextView presView;

    private TextView popView;

    /**
     * Looks up all eight text views once. This holder does not set the view's tag, so the adapter
     * must.
     */
    WeatherHourlyViewHolder(WeatherHourlyAdapter adapter, View view) {
        this.adapter = adapter;
        gapView = (TextView) view.findViewById(R.id.tideTime);
        tmpView = (TextView) view.findViewById(R.id.tmp);
        humView = (TextView) view.findViewById(R.id.humPer);
        presView = (TextView) view.findViewById(R.id.p);
        popView = (TextView) view.findViewById(R.id.pop);
        windDirView = (TextView) view.findViewById(R.id.windDir);
        windSpdView = (TextView) view.findViewById(R.id.windSpd);
        windScView = (TextView) view.findViewById(R.id.windSc);
    }

    final void bind(int position) {
        WeatherForecastHourlyEntity entity = adapter.weatherList.get(position);
        gapView.setText(entity.getGap());
        tmpView.setText(String.format("%s°", entity.getTmp()));
        // %% is an escaped percent sign, so a hum of 65 prints as 65%.
        humView.setText(String.format("%s%%", entity.getHum()));
        // Each value is formatted with %s followed by a fixed unit: a pres of 1013 gives 1013hPa,
        // and a windSpd of 12 gives 12km/h.
        presView.setText(String.format("%shPa", entity.getPres()));
        popView.setText(String.format("%s%%", entity.getPop()));
        windSpdView.setText(String.format("%skm/h", entity.getWindSpd()));
        windScView.setText(entity.getWindSc());
        windDirView.setText(entity.getWindDir());
        Resources res = adapter.context.getResources();
        Drawable iconDrawable;
        // A switch on a String needs a non-null wind direction. Eight fixed direction texts each
        // pick their own icon.
        switch (entity.getWindDir()) {
            case "南风":
                iconDrawable = res.getDrawable(R.mipmap.sn);
                break;
            case "西南风":
                iconDrawable = res.getDrawable(R.mipmap.xns);
                break;
            case "西风":
                iconDrawable = res.getDrawable(R.mipmap.xx);
                break;
            case "西北风":
                iconDrawable = res.getDrawable(R.mipmap.bbx);
                break;
            case "北风":
                iconDrawable = res.getDrawable(R.mipmap.bfnew);
                break;
            case "东北风":
                iconDrawable = res.getDrawable(R.mipmap.bns);
                break;
            case "东风":
                iconDrawable = res.getDrawable(R.mipmap.dn);
                break;
            case "东南风":
                iconDrawable = res.getDrawable(R.mipmap.dns);
                break;
            // Any unmatched text falls back to the same icon as the first case.
            default:
                iconDrawable = res.getDrawable(R.mipmap.sn);
        }
        // Putting the drawable in the top slot draws the icon above the direction text at its
        // intrinsic size.
        windDirView.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
    }

}
