/*
 * Returns the tapped city to the caller of CityListActivity as an OK result under the "city"
 * extra, then closes the activity.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.City;
import com.brisania.fish.util.ClickDebouncer;

class CityListHeaderItemClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CityListHeaderItemClickListener(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and the index is shifted down by one, so row 0 is treated as a
        // header; tapping position 3 picks allCities index 2. Rapid repeat taps are ignored so the
        // result is not set twice.
        if (ClickDebouncer.isRapidClick() || position < 1) {
            return;
        }
        City city = activity.allCities.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
