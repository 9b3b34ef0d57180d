/*
 * Loads one lecture by id and follows a lecture. Results go to LectureActivity's static handler as
 * what = 3 for the lecture and what = 1 for a follow. The lecture fetch builds its own
 * JsonObjectRequest with an Authorization header and places it straight onto
 * VolleyClientUtil.requestQueue. The follow goes through VolleyClientUtil.jsonObjectPost. Both
 * callbacks check the handler for null, so a missing handler drops the result instead of throwing.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.activity.old_activity.LectureActivity;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyListenerInterface;

public class LectureBiz {
    private static String url = "";

    // 课程内容
    public static void getLecture(final Activity activity,int id) {
        // The id goes into the path rather than the query string; for id 42 the URL ends in
        // /Lectures/42. No Utility.checkEnable guard is applied to this fetch.
        url = "https://api.service.example/app/Lectures/" + id;
        Log.i("tag",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Message msg = new Message();
                msg.obj = response.toString();
                msg.what = 3;
                if (LectureActivity.handler != null) {
                    LectureActivity.handler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                try {
                    map.put("Authorization", Utility.getAuthorization(activity));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return map;
            }
        };

        // requestQueue is read directly, so VolleyClientUtil must have created it before this
        // method runs. Errors are swallowed by the empty listener above.
        VolleyClientUtil.requestQueue.add(request);
    }

    // 关注课程
    public static void addFollow(final Activity activity,int lectureId) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/v2/Follows";
            HashMap<String,String> params = new HashMap<>();
            params.put("lectureId",String.valueOf(lectureId));
            // The lecture id rides in the query string, and the POST body is null.
            url = Utility.getUrl(url,params);
            VolleyClientUtil.jsonObjectPost(activity, url, null, new VolleyListenerInterface(activity, VolleyListenerInterface.jsonListener, VolleyListenerInterface.ErrorListener) {
                @Override
                public void onSuccess(JSONObject result) {
                    Message msg = new Message();
                    msg.obj = result.toString();
                    msg.what = 1;
                    if (LectureActivity.handler != null) {
                        LectureActivity.handler.sendMessage(msg);
                    }
                }
                @Override
                public void onError(VolleyError error) {

                }
            });
        }
    }



}
