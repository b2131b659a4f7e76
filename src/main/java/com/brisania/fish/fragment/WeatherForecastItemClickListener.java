/*
 * Changes the selected forecast day, then redraws the day strip and hourly list and scrolls the
 * list back to its top.
 */
package com.brisania.fish.fragment;

import android.view.View;

import com.brisania.fish.entity.WeatherForecastHourlyEntity;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

class WeatherForecastItemClickListener
  implements AdapterView.OnItemClickListener {

  private final WeatherInfoFragment host;

  WeatherForecastItemClickListener(final WeatherInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onItemClick(
    final AdapterView<?> adapterView, final View view, final int position, final long id) {

    if (ClickDebouncer.isRapidClick()) {
      return;
    }

    // Reselecting the current day returns at once.
    if (this.host.selectedDay == position) {
      return;
    }
    final List<WeatherForecastHourlyEntity> hours =
      this.host.forecastList.get(position).getForecastHourly();
    // A day with no hourly data shows a toast and returns, so the previous day stays selected.
    if (hours == null || hours.size() == 0) {
      ToastUtil.showCustomToast(this.host.context2, "");
      return;
    }
    // Order here: store the index, mark it, refresh the strip adapter, then rebind the hourly list
    // and scroll to the first row.
    this.host.selectedDay = position;
    this.host.markSelectedDay();
    this.host.forecastAdapter.notifyDataSetChanged();
    this.host.bindForecast();
    this.host.listView.getLVContent().setSelection(0);
  }
}
