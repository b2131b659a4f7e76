/*
 * Searches points as the user types. Each edit first cancels pending requests tagged
 * "searchPosition". Text that is not blank after trimming then starts a search in the saved city,
 * while blank text clears the results and hides the empty view.
 */
package com.brisania.fish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.PrefsUtils;

class PositionSearchWatcher implements TextWatcher {
    final BrisaniaChoosePositionActivity activity;

    PositionSearchWatcher(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (text.toString().trim().length() > 0) {
            this.activity.searchPoints(PrefsUtils.getString2(this.activity.context, "city", ""), text.toString().trim());
        } else {
            this.activity.searchResults.clear();
            this.activity.searchAdapter.notifyDataSetChanged();
            this.activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Cancelling here, before the text changes, drops any search request still out for the
        // previous text.
        RequestManager.cancelAll2("searchPosition");
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
