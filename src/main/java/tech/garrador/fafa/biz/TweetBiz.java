/*
 * Loads one page of the user's tweet comments, ten per page, and forwards it to the tweet-comments
 * fragment. The request runs only when Utility.checkEnable allows. It goes through
 * VolleyClientUtil.jsonArrayGetData, and the answer is delivered later on the listener.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONArray;

import tech.garrador.fafa.fragment.MyCommentsTweetsFregment;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyListenerInterfaceForJsonArray;

// 我的动态评论
public class TweetBiz {
    /**
     * Static and rewritten on every call; the callback does not read it.
     */
    private static String url = "";

    public static void getMyCommentTweets(final Activity activity, int pageNum) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/TweetComments";
            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);

            Log.i("tag",url);
            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Log.i("tag",result.toString());
                            // The result reaches MyCommentsTweetsFregment.handler as JSON text
                            // with what = 1 and its page in arg1, and the receiver parses it again.
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            // pageNum is captured when the request is made, so a reply for page 2
                            // carries 2 even if a later call asked for page 3.
                            msg.arg1 = pageNum;
                            MyCommentsTweetsFregment.handler.sendMessage(msg);
                        }
                        // Failures are ignored, so the fragment receives no message when the
                        // request fails.
                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }
}
