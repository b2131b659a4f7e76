/*
 * Runs after each edit to the city search box. It first clears the previous results, then either
 * filters cities by the trimmed text or, for blank input, redraws the emptied result list and
 * hides its empty view.
 */
package com.brisania.fish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CitySearchWatcher implements TextWatcher {

    final CityListActivity activity;
    CitySearchWatcher(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchResults.clear();
        // Whitespace-only input such as "  " trims to length 0 and takes the blank branch.
        if (s.toString().trim().length() > 0) {
            activity.filterCities(s.toString().trim());
        } else {
            activity.searchAdapter.notifyDataSetChanged();
            activity.searchEmptyView.setVisibility(View.GONE);
        }
    }
}
