/*
 * Returns the chosen City to the caller: it puts the city in the 'city' extra, sets RESULT_OK on
 * the CityListActivity behind the adapter's context and finishes it. CityTypeHolder attaches it to
 * the fourth slot, the first on the second line.
 */
package com.brisania.fish.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.CityListActivity;
import com.brisania.fish.entity.City;

class CityClickListenerFourth implements View.OnClickListener {
  final CityTypeHolder holder;
  final City city;

  CityClickListenerFourth(CityTypeHolder holder, City city) {
    this.holder = holder;
    this.city = city;
  }

  @Override
  public void onClick(View view) {
    // The casts below require the adapter to have been built with a CityListActivity context.
    Intent resultIntent = new Intent();
    resultIntent.putExtra("city", city);
    ((CityListActivity) holder.adapter.context).setResult(Activity.RESULT_OK, resultIntent);
    ((CityListActivity) holder.adapter.context).finish();
  }
}
