/*
 * On a failed reads request, logs the error, shows ReadActivity's empty view, stops both the
 * refresh and load-more indicators and sets isReady back to true.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReadRefreshErrorListener implements Response.ErrorListener {

	final ReadActivity activity;
	
	ReadRefreshErrorListener(ReadActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    	this.activity.showNoDataEmpty();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
        // While isReady stays false, NavigationItemClickListener3 ignores tab taps.
        this.activity.isReady = true;
    }
}
