/*
 * Adapts Volley callbacks for JSON-array requests to two abstract methods. A subclass implements
 * onSuccess and onError, and jsonListener() and ErrorListener() hand Volley listener objects that
 * forward each response or error to them.
 */
package tech.garrador.fafa.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

public abstract class VolleyListenerInterfaceForJsonArray {

    /**
     * Static, so every instance shares this field, and each constructor call or jsonListener()
     * call replaces the stored value.
     */
    public static Response.Listener<JSONArray> jsonListener;
    public static Response.ErrorListener ErrorListener;
    public Context mContext;

    public VolleyListenerInterfaceForJsonArray(Context context, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        this.mContext = context;
        this.jsonListener = listener;
        this.ErrorListener = errorListener;
    }

    public Response.Listener<JSONArray> jsonListener() {
        // Builds a fresh listener on each call and stores it in the shared static field before
        // returning it.
        return jsonListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonObject) {
                onSuccess(jsonObject);
            }
        };
    }

    public Response.ErrorListener ErrorListener() {
        return ErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onError(volleyError);
            }
        };
    }

    public abstract void onSuccess(JSONArray object);

    // 定义一个错误返回的接口以供调用
    public abstract void onError(VolleyError error);

}
