/*
 * Runs a search each time the search box text changes, using only afterTextChanged; the other two
 * callbacks do nothing.
 */
package com.brisania.fish.temp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisania.fish.network.RequestManager;

class SearchTextWatcher implements TextWatcher {

    final TempFishPositionActivity activity;

    SearchTextWatcher(TempFishPositionActivity activity) {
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
        // The cancel call comes before the emptiness check, so it runs even when the text becomes
        // blank.
        RequestManager.cancelAll2("searchPosition");
        // Text of only whitespace counts as empty: it starts no search and hides the no-result
        // view.
        if (s.toString().trim().length() > 0) {
            activity.search(s.toString().trim());
        } else {
            activity.noResultView.setVisibility(View.GONE);
        }
    }
}
