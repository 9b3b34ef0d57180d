/*
 * Builds Volley requests for the app's API, sends each once with no retry, and reports the answer
 * to a caller's Handler as a Message. Every public method funnels into one of three shapes: a JSON
 * array GET, a JSON object GET or POST, or a string request of any method. All three share the
 * same header source, the Etag step in parseNetworkResponse, and the listener pair that dismisses
 * the waiting dialog and posts the Message. All but the array GET first check the network. When it
 * is down, a toast shows, nothing is sent and the handler hears nothing.
 */
package tech.garrador.fafa.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WaitingDialogControll;

/**
 * Volley requests with the app's headers (Utility.getHeader). Every result reaches the caller's
 * Handler as a Message: what = the caller's code with the parsed response in obj, 0 with the
 * VolleyError in obj, 1 for a status 200 with an empty body. The handler may be null.
 * The methods without "NoDialog" show the waiting dialog until the answer arrives.
 */
public class HttpAccessor {

    /**
     * Used for the headers, the Etag update, the network check and the waiting dialog.
     */
    private final Context context;

    public HttpAccessor(Context context) {
        this.context = context;
    }

    /**
     * 发送一个GET请求的方法 返回JSON数组
     */
    public void excuteGetArrayRequest(String url, Map<String, String> params, final Handler handler, final int what) {
        // params is copied into a new map, so it must not be null here.
        String fullUrl = Utility.getUrl(url, new HashMap<String, String>(params));
        Request<JSONArray> request = new JsonArrayRequest(fullUrl, this.<JSONArray>listener(handler, what, false),
                errorListener(handler, false)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Utility.getHeader(context);
            }

            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                onNetworkResponse(response, handler);
                // An empty 200 has no JSON to parse, so a null result is returned. The listener
                // skips null, leaving what 1 from onNetworkResponse as the only message.
                if (response.statusCode == 200 && response.data.length == 0) {
                    return Response.success(null, null);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Caching is off, so each call reaches the server.
        request.setShouldCache(false);
        send(request, 10000);
    }

    /**
     * 发送一个Get请求 返回json类型
     */
    public void excuteGetObjectRequest(String url, final Handler handler, final int what) {
        if (!checkNetwork()) {
            return;
        }
        // Sent with a null body, so the GET carries only the URL.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null,
                this.<JSONObject>listener(handler, what, false), errorListener(handler, false)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Utility.getHeader(context);
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                onNetworkResponse(response, handler);
                if (response.statusCode == 200 && response.data.length == 0) {
                    return Response.success(null, null);
                }
                return super.parseNetworkResponse(response);
            }
        };
        request.setShouldCache(false);
        send(request, 10000);
    }

    /**
     * 发送一个GET请求 返回字符串
     */
    public void StringRequest(String url, final Handler handler, final int what) {
        stringRequest(Request.Method.GET, url, null, handler, what, false);
    }

    /**
     * 发送一个请求 返回字符串 (method: Request.Method.GET, ...)
     */
    public void excuteGetStringRequest(int method, String url, final Handler handler, final int what) {
        stringRequest(method, url, null, handler, what, false);
    }

    /**
     * 发送一个POST请求的方法 返回JSON格式请求（显示转圈）
     */
    public void excutePostObjectRequest(String url, Map<String, String> params, final Handler handler, final int what) {
        // new JSONObject(params) turns the map into the request's JSON body.
        postObject(url, new JSONObject(params), handler, what, true);
    }

    /**
     * 发送一个POST请求的方法 返回JSON格式请求（不显示转圈）
     */
    public void excutePostObjectRequestNoDialog(String url, Map<String, Object> params, final Handler handler, final int what) {
        postObject(url, new JSONObject(params), handler, what, false);
    }

    private void postObject(String url, JSONObject body, final Handler handler, int what, boolean showDialog) {
        if (!checkNetwork()) {
            return;
        }
        // The dialog is shown before sending, and the listener or error listener built with the
        // same flag dismisses it when the answer comes.
        if (showDialog) {
            WaitingDialogControll.showWaitingDialog(context);
        }
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, body,
                this.<JSONObject>listener(handler, what, showDialog), errorListener(handler, showDialog)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Utility.getHeader(context);
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                onNetworkResponse(response, handler);
                if (response.statusCode == 200 && response.data.length == 0) {
                    return Response.success(null, null);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // POSTs here wait up to 30 seconds, and the object and array GETs wait 10.
        send(request, 30000);
    }

    /**
     * 发送一个POST请求 返回字符串（显示转圈）
     */
    public void excuteStringPostRequest(String url, Map<String, String> params, Handler handler, int what) {
        stringRequest(Request.Method.POST, url, params, handler, what, true);
    }

    /**
     * 发送一个POST请求 返回字符串（显示转圈）
     */
    public void excutesStringPostRequest(String url, Map<String, String> params, Handler handler, int what) {
        // Does the same as excuteStringPostRequest.
        stringRequest(Request.Method.POST, url, params, handler, what, true);
    }

    /**
     * 发送一个POST请求 返回字符串（不显示转圈）
     */
    public void excuteStringPostRequestNoDialog(String url, Map<String, String> params, Handler handler, int what) {
        stringRequest(Request.Method.POST, url, params, handler, what, false);
    }

    /**
     * 发送一个PUT请求 返回字符串
     */
    public void excuteStringPutRequest(String url, Map<String, String> params, Handler handler, int what) {
        stringRequest(Request.Method.PUT, url, params, handler, what, false);
    }

    /**
     * 发送一个DELETE请求 返回字符串; the parameters go into the query, as a DELETE has no body.
     */
    public void excuteStringDeleteRequest(String url, Map<String, String> params, Handler handler, int what) {
        // With null params, the URL is used as given.
        String fullUrl = params == null ? url : Utility.getUrl(url, new HashMap<String, String>(params));
        stringRequest(Request.Method.DELETE, fullUrl, null, handler, what, false);
    }

    /** A request whose answer is handed on as a String; params, when given, are its JSON body. */
    private void stringRequest(int method, String url, final Map<String, String> params, final Handler handler,
                               int what, boolean showDialog) {
        if (!checkNetwork()) {
            return;
        }
        if (showDialog) {
            WaitingDialogControll.showWaitingDialog(context);
        }
        Request<String> request = new StringRequest(method, url, this.<String>listener(handler, what, showDialog),
                errorListener(handler, showDialog)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Utility.getHeader(context);
            }

            @Override
            public String getBodyContentType() {
                // Each string request declares a JSON body type, even a GET or DELETE that sends
                // none.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The map becomes a JSON object, so {a=1} gives {"a":"1"}. Null params mean no
                // body at all.
                return params == null ? null : new JSONObject(params).toString().getBytes();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                onNetworkResponse(response, handler);
                // For an empty 200 the parsed String is "", which is not null. The handler
                // therefore gets what 1 and then the caller's code with "" in obj.
                return super.parseNetworkResponse(response);
            }
        };
        request.setShouldCache(false);
        send(request, 30000);
    }

    /**
     * Returns false after the toast. Each caller returns at once, so no dialog or request follows.
     */
    private boolean checkNetwork() {
        if (Utility.isInternetAvailable(context)) {
            return true;
        }
        ToastUtil.showToast("网络连接不上，请检查网络连接");
        return false;
    }

    private void send(Request<?> request, int timeoutMs) {
        // Zero retries and a backoff multiplier of 1.0 mean a single attempt, which ends in a
        // timeout error after timeoutMs.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1.0f));
        FafaApplication.getVolleyQueue().add(request);
    }

    /** Runs on Volley's thread: keeps the server's Etag and signals an empty 200 as what 1. */
    private void onNetworkResponse(NetworkResponse response, Handler handler) {
        Utility.UpdateRequestHeader(context, response.headers.get("Etag"));
        // The message for what 1 is sent here, during parsing, before the listener is called with
        // the result.
        if (response.statusCode == 200 && response.data.length == 0) {
            sendMessage(handler, 1, null);
        }
    }

    private <T> Response.Listener<T> listener(final Handler handler, final int what, final boolean dialog) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // Dismissed even when the response is null, so an empty 200 does not leave the
                // dialog up.
                if (dialog) {
                    WaitingDialogControll.dismissWaitingDialog();
                }
                // The null from the empty-200 path of the JSON requests is not passed on, since
                // what 1 has already reported it.
                if (response != null) {
                    sendMessage(handler, what, response);
                }
            }
        };
    }

    private Response.ErrorListener errorListener(final Handler handler, final boolean dialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog) {
                    WaitingDialogControll.dismissWaitingDialog();
                }
                // Errors go out as what 0 with the VolleyError, whatever code the caller gave.
                sendMessage(handler, 0, error);
            }
        };
    }

    /**
     * Message.obtain takes a message from the system pool. A null handler turns every report into
     * a no-op.
     */
    private static void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}
