/*
 * Sends authenticated Volley requests through one static RequestQueue, which creatRequestQueue
 * must create before any request method runs. Each method builds a request whose getHeaders
 * override supplies an Authorization header from Utility.getAuthorization, adds it to the queue
 * and calls start(). The object GET/POST and the array GET deliver results to listeners built by
 * the given adapter. The DELETE request reports to a Handler through message codes.
 */
package tech.garrador.fafa.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley请求工具类，请求均带Authorization请求头
 *
 */
public class VolleyClientUtil {

	/**
	 * Null until creatRequestQueue runs; every request method dereferences it.
	 */
	public static RequestQueue requestQueue;

	/**
	 * Overwritten by every jsonObjectGet/jsonObjectPost call, so it holds only the latest request.
	 */
	public static JsonObjectRequest jsonObjectRequest;

	public static JsonArrayRequest jsonArrayRequest;

	public static void creatRequestQueue(Context mContext) {
		requestQueue = Volley.newRequestQueue(mContext);
	}

	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public static void jsonObjectGet(final Context context, final String url,
			final VolleyListenerInterface mListener) {
		jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				mListener.jsonListener(), mListener.ErrorListener()) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Volley calls getHeaders when the request is performed, so the token is read at
				// send time rather than when the request is built.
				HashMap<String, String> headerMap = new HashMap<String, String>();
				try {
					headerMap.put("Authorization", Utility.getAuthorization(context));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return headerMap;
			}
		};
		requestQueue.add(jsonObjectRequest);
		// Volley's start() stops any running dispatchers before starting new ones, so the queue is
		// restarted on every request.
		requestQueue.start();

	}

	public static void jsonObjectPost(final Context context, final String url,
			JSONObject jsonObject,
			final VolleyListenerInterface mListener) {
		// The JSONObject is serialized as the request body; null sends no body.
		jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
				mListener.jsonListener(), mListener.ErrorListener()) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headerMap = new HashMap<String, String>();
				try {
					headerMap.put("Authorization", Utility.getAuthorization(context));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return headerMap;
			}
		};
		requestQueue.add(jsonObjectRequest);
		requestQueue.start();

	}

	public static void volleyJsonObjectDelete(final Context context, final String url,
			final Handler handler) {
		// Uses VolleyJsonObjectRequest so an empty 204 body parses as a null success rather than a
		// JSON error. handler must be non-null, and messages from parseNetworkResponse are sent
		// from a Volley network thread to the handler's own looper.
		VolleyJsonObjectRequest jsonObjectRequest = new VolleyJsonObjectRequest(Request.Method.DELETE, url,
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = Message.obtain();
						msg.what = 0;
						handler.sendMessage(msg);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headerMap = new HashMap<String, String>();
				try {
					headerMap.put("Authorization", Utility.getAuthorization(context));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return headerMap;
			}

			@Override
			protected Response parseNetworkResponse(NetworkResponse response) {

				int statusCode = response.statusCode;
				// what=1 means deleted (204 with empty body). what=0 means not found; the error listener sends
				// what=0 for every failure (another status, no connection, timeout) too.
				if (statusCode == 204 && response.data.length == 0) {
					// delete success
					Message msg = Message.obtain();
					msg.what = 1;
					handler.sendMessage(msg);
				}else if (statusCode==404) {
					Message msg = Message.obtain();
					msg.what = 0;
					handler.sendMessage(msg);
				}

				// Parsing still goes through VolleyJsonObjectRequest, so the empty success
				// listener above receives null for an empty body.
				return super.parseNetworkResponse(response);
			}
		};
		requestQueue.add(jsonObjectRequest);
		requestQueue.start();
	}


	public static void jsonArrayGetData(final Context context, final String url,
			final VolleyListenerInterfaceForJsonArray mListener) {
		// This JsonArrayRequest constructor issues a GET.
		jsonArrayRequest = new JsonArrayRequest(url, mListener.jsonListener(), mListener.ErrorListener()){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headerMap = new HashMap<String, String>();
				try {
					headerMap.put("Authorization", Utility.getAuthorization(context));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return headerMap;
			}
		};
		requestQueue.add(jsonArrayRequest);
		requestQueue.start();
	}

}
