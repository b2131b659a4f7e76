package com.brisania.fish.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * POST of a URL that carries its parameters in its query, with no body; the answer is its text.
 */
public class StringPostRequest extends JsonRequest {

	public StringPostRequest(String url, Listener<String> listener, ErrorListener errorListener) {
		// The null body means the parameters travel only in the URL's query string.
		super(url, null, listener, errorListener);
	}
}
