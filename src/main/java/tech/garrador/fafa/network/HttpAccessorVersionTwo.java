/*
 * Wraps Volley so each call builds a JSON request (POST, GET, DELETE or PATCH), attaches headers
 * from Utility.getHeader, and reports the outcome to the caller's Handler as a Message rather than
 * a return value. A parsed body arrives with msg.what set to the caller's code and the JSON in
 * msg.obj, while any Volley error arrives with what 0 and the VolleyError in obj. A 200 response
 * whose body has a method-specific length (0 bytes in most, 2 for the array GET, 4 for PATCH) also
 * triggers a bare what-1 message sent from the parse step. Every response that reaches parsing
 * first passes its Etag header to Utility.UpdateRequestHeader. Most methods check connectivity
 * first and show a toast instead of sending when offline.
 */
package tech.garrador.fafa.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 使用Volley的http请求框架
 */

public class HttpAccessorVersionTwo {

    /**
     * Held for the accessor's lifetime and used for the connectivity check, the request headers
     * and the Etag update.
     */
    private final Context context;

    public HttpAccessorVersionTwo(Context context) {
        this.context = context;
    }

    /**
     * 发送一个POST请求的方法 返回JSON格式请求
     */
    public void excutePostObjectRequest(String url, HashMap<String, String> hashMap, final Handler handler, final int what) {
        // Offline, only a toast is shown: no request is queued and the handler receives nothing,
        // so callers must not wait for a message in that case.
        if (Utility.isInternetAvailable(context)) {
            // Map entries become the body's fields with string values, so a map of id to "5" is
            // sent as {"id":"5"}, not {"id":5}.
            JSONObject jsonObject = new JSONObject(hashMap);
            // JsonObjectRequestWithNull lets a blank success body reach onResponse as a null obj
            // instead of failing as a parse error.
            Request<JSONObject> request = new JsonObjectRequestWithNull(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The handler is used here without a null check, so callers of this method
                    // must pass a non-null handler.
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // What 0 carries every failure (timeout, HTTP error, parse error) and the
                    // parse step uses 1, so a caller-chosen what of 0 or 1 cannot be told apart
                    // from these messages.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = error;
                    handler.sendMessage(msg);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers are rebuilt from Utility.getHeader each time Volley asks for them,
                    // so changes stored in Utility apply to the next request.
                    return Utility.getHeader(context);
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    // Read before any status check, so the stored value updates on every response
                    // Volley parses; a response without the header passes null.
                    Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                    // This runs during parsing, before a listener fires, so the handler first gets
                    // what 1 and then a second message; here a blank body parses to success(null),
                    // so the second message is the caller's what with a null obj.
                    if (response.statusCode == 200 && response.data.length == 0) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                    return super.parseNetworkResponse(response);
                }
            };

            // A 30000 ms timeout with 0 retries means a slow server yields one TimeoutError (what
            // 0) rather than a repeated POST; the 1.0 backoff multiplier has no effect with no
            // retries.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
            FafaApplication.getVolleyQueue().add(request);

        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 发送一个POST请求的方法 返回JSON格式请求
     */
    public void excutePostObjectRequests(String url, Map<String, Object> hashMap, final Handler handler, final int what) {
        // No connectivity check here, so offline the failure arrives later as a what-0 message
        // instead of a toast; values may be any JSON-compatible object, not just strings.
        JSONObject jsonObject = new JSONObject(hashMap);
        // Plain JsonObjectRequest cannot parse an empty string, so an empty 200 body gives what 1
        // followed by a what-0 ParseError rather than a null result.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = error;
                handler.sendMessage(msg);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Utility.getHeader(context);
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                if (response.statusCode == 200 && response.data.length == 0) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        FafaApplication.getVolleyQueue().add(request);
    }

    /**
     * 发送一个POST请求的方法 返回JSON格式请求（不显示转圈）
     */
    public void excutePostObjectRequestNoDialog(String url, Map<String, Object> hashMap, final Handler handler, final int what) {
        // Same flow as excutePostObjectRequests but with the connectivity check first; nothing in
        // this method shows or hides a dialog.
        if (Utility.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject(hashMap);
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = error;
                    handler.sendMessage(msg);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Utility.getHeader(context);
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                    if (response.statusCode == 200 && response.data.length == 0) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                    return super.parseNetworkResponse(response);
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
            FafaApplication.getVolleyQueue().add(request);

        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 发送一个GET请求的方法 返回JSON数组
     */
    public void excuteGetArrayRequest(String url, HashMap<String, String> hashMap, final Handler handler, final int what) {
        // This GET has no body, so the parameters are folded into the URL returned by
        // Utility.getUrl.
        String fullUrl = Utility.getUrl(url, hashMap);
        // JsonArrayRequest always uses GET; a reply that is not a JSON array fails as a ParseError
        // and reaches the handler as what 0.
        Request<JSONArray> request = new JsonArrayRequest(fullUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = error;
                handler.sendMessage(msg);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Utility.getHeader(context);
            }

            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                // For this array request the what-1 trigger is a 200 body of exactly two bytes,
                // after which the normal parse and delivery still follow.
                if (response.statusCode == 200 && response.data.length == 2) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
                return super.parseNetworkResponse(response);
            }
        };

        // 10 s timeout with no retry; setShouldCache(false) keeps Volley from storing or serving
        // this GET from its cache, so each call goes to the network.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        request.setShouldCache(false);
        FafaApplication.getVolleyQueue().add(request);
    }

    /**
     * 发送一个Get请求 返回json类型
     */
    public void excuteGetObjectRequest(String url, final Handler handler, final int what) {
        if (Utility.isInternetAvailable(context)) {
            // A null jsonRequest makes Volley send the GET with no body.
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = error;
                    handler.sendMessage(msg);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Utility.getHeader(context);
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                    // An empty 200 body yields what 1 and then a what-0 ParseError, since plain
                    // JsonObjectRequest cannot parse an empty string.
                    if (response.statusCode == 200 && response.data.length == 0) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                    return super.parseNetworkResponse(response);
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            request.setShouldCache(false);
            FafaApplication.getVolleyQueue().add(request);
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 发送一个Delete请求的方法 返回JSON格式请求
     */
    public void excuteObjectDeleteRequest(String url, Map<String, Object> hashMap, final Handler handler, final int what) {
        if (Utility.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject(hashMap);
            // DELETE with a JSON body through JsonObjectRequestWithNull, so a blank 200 reply
            // gives what 1 followed by the caller's what with a null obj.
            Request<JSONObject> request = new JsonObjectRequestWithNull(Request.Method.DELETE, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = error;
                    handler.sendMessage(msg);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Utility.getHeader(context);
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                    if (response.statusCode == 200 && response.data.length == 0) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                    return super.parseNetworkResponse(response);
                }
            };

            // 10 s timeout with no retry; unlike the GETs, caching is left at Volley's default.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            FafaApplication.getVolleyQueue().add(request);

        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 发送一个PATCH请求的方法 返回JSON格式请求
     */
    public void excutePatchObjectRequest(String url, Map<String, Object> hashMap, final Handler handler, final int what) {
        if (Utility.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject(hashMap);
            // Both listeners of this PATCH skip sending when the handler is null, so this method
            // accepts a null handler.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.PATCH, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.obj = response;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = error;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Utility.getHeader(context);
                }

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
                    // For PATCH the what-1 trigger is a 200 body of exactly four bytes.
                    if (response.statusCode == 200 && response.data.length == 4) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                    return super.parseNetworkResponse(response);
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            // The only method here that queues through
            // FafaApplication.getInstance().addRequestQueue instead of getVolleyQueue().add.
            FafaApplication.getInstance().addRequestQueue(request);

        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 处理body为null的情况的JOSN请求
     */
    private class JsonObjectRequestWithNull extends JsonRequest<JSONObject> {

        /**
         * Creates a new request.
         *
         * @param method        the HTTP method to use
         * @param url           URL to fetch the JSON at
         * @param jsonRequest   A {@link JSONObject} to post with the request. Null is allowed and
         *                      indicates no parameters will be posted along with request.
         * @param listener      Listener to receive the JSON response
         * @param errorListener Error listener, or null to ignore errors.
         */
        private JsonObjectRequestWithNull(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // JsonRequest takes the body as a string, so the object is serialized here; a null
            // object sends no body at all.
            super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Bytes are decoded with the charset HttpHeaderParser reads from the response
                // headers before any JSON handling.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                // A whitespace-only body such as "\n" succeeds with a null result plus cache
                // headers; any other text must be a JSON object, e.g. {"ok":true}.
                if (jsonString.trim().isEmpty()) {
                    return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                }
                return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Both failure kinds are wrapped as ParseError, so the error listener sees one
                // type and forwards it as what 0.
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }
}
