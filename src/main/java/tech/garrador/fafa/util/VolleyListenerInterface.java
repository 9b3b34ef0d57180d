/*
 * Adapts Volley's listener types to two abstract callbacks: jsonListener() and ErrorListener()
 * each create a new wrapper that forwards to this instance's onSuccess or onError. The listener
 * fields are static and shared by every instance; the constructor and each factory call overwrite
 * them, so the last assignment wins.
 */
package tech.garrador.fafa.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley请求的回调监听，把结果转给onSuccess/onError
 *
 */
public abstract class VolleyListenerInterface {

	public Context mContext;
	public static Response.Listener<JSONObject> jsonListener;
	public static Response.ErrorListener ErrorListener;

	public VolleyListenerInterface(Context context,
			Response.Listener<JSONObject> jsonListener, Response.ErrorListener errorListener) {
		VolleyListenerInterface.jsonListener = jsonListener;
		VolleyListenerInterface.ErrorListener = errorListener;
		this.mContext = context;

	}

	public abstract void onSuccess(JSONObject response);

	public abstract void onError(VolleyError error);

	/**
	 * The returned wrapper calls this instance's onSuccess, not the listener passed to the
	 * constructor.
	 */
	public Response.Listener<JSONObject> jsonListener() {
		jsonListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				onSuccess(response);

			}
		};
		return jsonListener;
	}

	public Response.ErrorListener ErrorListener() {
		ErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onError(error);
			}
		};
		return ErrorListener;
	}
}
