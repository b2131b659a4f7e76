/*
 * Sends a Volley POST whose form parameters come from converting a body object with Jackson, and
 * passes the raw response text to a listener. Headers default to the shared DefaultHeaders map
 * unless the second constructor passes others. Responses are never cached, and the body is decoded
 * with the charset named in the response headers.
 */
package com.brisania.fish.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class JsonRequest extends Request<String> {

	private Object body;
	private Listener<String> listener;
	/**
	 * This is the same map instance as DefaultHeaders, so edits made there affect this request.
	 */
	private Map<String, String> headers = DefaultHeaders.headers;

	/**
	 * Request with POST method whose parameters come from the body object.
	 */
	public JsonRequest(String url, Object body, Listener<String> listener, ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.body = body;
		// Responses to these POSTs skip Volley's cache.
		this.setShouldCache(false);
	}

	/**
	 * Request with POST method, custom headers and a body object.
	 */
	public JsonRequest(String url, Map<String, String> headers, Object body, Listener<String> listener, ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		// Passing a null map here makes getHeaders fall back to Volley's default headers.
		this.headers = headers;
		this.body = body;
		this.setShouldCache(false);
	}

	protected void notifyListener(String response) {
		listener.onResponse(response);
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
	protected Map<String, String> getParams() {
		Map<String, String> result = new HashMap<String, String>();
		ObjectMapper mapper = new ObjectMapper();
		// Null properties are left out rather than sent as "null".
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		TypeReference<Map<String, String>> target = new StringMapTypeRef(this);
		// the body object's non-null properties become the form parameters
		return mapper.convertValue(this.body, target);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// The charset comes from the Content-Type header. An unsupported charset becomes a
			// ParseError sent to the error listener.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

}
