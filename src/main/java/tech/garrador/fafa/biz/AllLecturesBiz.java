/*
 * Fetches one page of the lectures the user follows and hands the JSON array, as text, to the
 * followed-lectures fragment through that fragment's static handler. The request is issued only
 * when Utility.checkEnable allows it. The work goes through VolleyClientUtil, and the result comes
 * back later in the listener.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONArray;

import tech.garrador.fafa.fragment.AllFollowlecturesFragment;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyListenerInterfaceForJsonArray;

// 关注的课程

public class AllLecturesBiz {
    /**
     * Static and shared by every call. Each request overwrites it with its own full URL before
     * sending, and the callback never reads it.
     */
    private static String url = "";
    public static void getFollowedLectures(final Activity activity,int pageNum) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/Lectures";
            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            params.put("type","1");
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);

            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            // The page arrives as what = 1 with no arg1 set, so arg1 stays 0 for
                            // every page. The fragment must track which page it asked for itself.
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            AllFollowlecturesFragment.handler.sendMessage(msg);
                        }
                        // Failures send nothing, so the fragment gets no message when the request
                        // fails.
                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }
}
