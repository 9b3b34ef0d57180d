/*
 * Fetches account aggregates and binds an email address to the user through a PUT. getAccount goes
 * through VolleyClientUtil.jsonObjectGet and posts the object as what = 2 to MyQuestionsFragment's
 * handler, the same handler that receives question pages as what = 1. bundEmail builds a
 * VolleyJsonObjectRequest itself, with an Authorization header and no retries. It reports success
 * as what = 1 and an HTTP failure as what = 3 to BundEmailAddressActivity.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.activity.old_activity.BundEmailAddressActivity;
import tech.garrador.fafa.fragment.MyQuestionsFragment;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyJsonObjectRequest;
import tech.garrador.fafa.util.VolleyListenerInterface;

public class MeFragmentBiz {

    /**
     * Shared by both methods and overwritten on each call.
     */
    private static String url = "";

    public static void getAccount(final Activity activity) {
        if(Utility.checkEnable(activity)){
            url = "https://api.service.example/app/AccountAggregations";
            VolleyClientUtil.jsonObjectGet(activity, url,
                    new VolleyListenerInterface(activity, VolleyListenerInterface.jsonListener, VolleyListenerInterface.ErrorListener) {
                        @Override
                        public void onSuccess(JSONObject result) {
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 2;
                            // The handler is read without a null check, so MyQuestionsFragment
                            // must have created it before this response arrives.
                            MyQuestionsFragment.handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(VolleyError error) {
                        }
                    });
        }
    }

    public static void bundEmail(final Activity activity, HashMap<String, String> hashMap){
        url = "https://api.service.example/app/Users";
        // Every caller-supplied entry becomes a query parameter, and the PUT body is null.
        url = Utility.getUrl(url,hashMap);
        Request<JSONObject> request = new VolleyJsonObjectRequest(Request.Method.PUT, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response sends no message, so the screen then hears nothing about the
                // request.
                if(response!=null) {

                    LogUtils.i("havaData:" + response.toString());
                    Message msg = new Message();
                    msg.obj = response.toString();
                    msg.what = 1;
                    BundEmailAddressActivity.handler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 无网络或超时时没有响应
                if (error.networkResponse != null) {
                    Message msg = Message.obtain();
                    msg.what = 3;
                    // obj holds the status code boxed as an Integer; a 409, for example, arrives
                    // as an Integer the receiver must unbox.
                    msg.obj = error.networkResponse.statusCode;
                    BundEmailAddressActivity.handler.sendMessage(msg);
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                try {
                    // If encoding fails, the request still goes out, but without an Authorization
                    // header.
                    map.put("Authorization", Utility.getAuthorization(activity));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return map;
            }
        };
        // Sets a 10000 ms timeout, zero retries and a backoff multiplier of 1.0, so a PUT that
        // times out is never sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        VolleyClientUtil.requestQueue.add(request);
    }
}
