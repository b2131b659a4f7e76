/*
 * Sends a Volley GET and passes the response text to a listener, with caching on unless the cache
 * flag turns it off. If delivery fails for lack of a connection and Volley attached a cache entry,
 * the cached bytes are parsed again and delivered as a success. Headers default to the shared
 * DefaultHeaders map.
 */
package com.brisania.fish.network;

import com.android.volley.Cache;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends Request<String> {

	private Listener<String> listener;
	private Map<String, String> headers = DefaultHeaders.headers;

	/**
	 * String request with GET method.
	 */
	public StringRequest(String url, Listener<String> listener, ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.listener = listener;
		this.setShouldCache(true);
	}

	public StringRequest(String url, Listener<String> listener, ErrorListener errorListener, boolean cache) {
		super(Method.GET, url, errorListener);
		this.listener = listener;
		this.setShouldCache(cache);
	}

	/**
	 * String request with GET method and headers.
	 */
	public StringRequest(String url, Map<String, String> headers, Listener<String> listener,
						 ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.listener = listener;
		this.headers = headers;
		this.setShouldCache(true);
	}

	protected void notifyListener(String response) {
		// When the listener is null, the response is dropped.
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// without a connection, fall back to the cached response if there is one
		if (error instanceof NoConnectionError) {
			// This is the entry Volley's cache lookup attached to this request. Without one, the
			// error goes to the error listener as usual.
			Cache.Entry entry = this.getCacheEntry();
			if (entry != null) {
				NetworkResponse response = new NetworkResponse(entry.data, entry.responseHeaders);
				// The normal parse is reused so cached and live bodies decode the same way.
				Response<?> r = this.parseNetworkResponse(response);
				String body = (String) r.result;
				this.notifyListener(body);
				return;
			}
		}
		super.deliverError(error);
	}

	@Override
	protected void deliverResponse(String response) {
		this.notifyListener(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers != null ? headers : super.getHeaders();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// The charset comes from Content-Type, and an unsupported one becomes a ParseError.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

}
