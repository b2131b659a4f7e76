/*
 * When a reads request fails, ReadActivity shows its empty-data view and the error is logged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReadErrorListener implements Response.ErrorListener {

	final ReadActivity activity;
	
	ReadErrorListener(ReadActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void onErrorResponse(VolleyError error) {
    	this.activity.showNoDataEmpty();
        error.printStackTrace();
    }
}
