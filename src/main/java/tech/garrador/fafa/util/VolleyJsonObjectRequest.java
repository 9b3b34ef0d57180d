/*
 * Volley JSON request that tolerates an empty response body. The bytes are decoded with the
 * charset from the response headers and logged. A blank body becomes a success with a null
 * JSONObject; otherwise it is parsed as an object. Decoding or JSON failures are returned as
 * ParseError, and cache headers come from the response.
 */
package tech.garrador.fafa.util;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonObjectRequest extends JsonRequest<JSONObject> {

	public VolleyJsonObjectRequest(int method, String url,
							   JSONObject jsonRequest, Response.Listener<JSONObject> listener,
							   Response.ErrorListener errorListener) {
		// A null jsonRequest means no request body; otherwise its toString() JSON is sent.
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			Log.i("tag", jsonString);
			// Checked before parsing because new JSONObject("") throws JSONException, which would
			// turn an empty 204 DELETE reply into an error.
			if (jsonString.trim().isEmpty()) {
				return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
			}else {
				return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
