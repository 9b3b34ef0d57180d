/*
 * Loads paged lists of the user's own questions and of unlocked questions from the same Questions
 * endpoint; the two lists differ only in the type parameter. Both methods run only when
 * Utility.checkEnable allows. Each requests ten items per page and sends the array as text with
 * what = 1 to the handler of the fragment that shows that list.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONArray;

import tech.garrador.fafa.fragment.MyQuestionsFragment;
import tech.garrador.fafa.fragment.UnlockedQuestionsFragment;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyListenerInterfaceForJsonArray;

// 已解锁问题  我的问题
public class MyQuestionsBiz {
    /**
     * Static and shared by both methods. Each call overwrites it before building its request.
     */
    private static String url = "";

    
    public static void getMyQuestions(final Activity activity, int pageNum) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/Questions";
            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            // The type value is the only parameter that differs from getUnlockedQuestions.
            params.put("type","4");
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);

            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            // The static handler is read without a null check, so
                            // MyQuestionsFragment must have set it before the response arrives.
                            // The same handler also receives account data from MeFragmentBiz as
                            // what = 2.
                            MyQuestionsFragment.handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }

//    已解锁问题列表
    public static void getUnlockedQuestions(final Activity activity, int pageNum) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/Questions";
            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            // Type 5 here versus 4 in getMyQuestions is all that separates the two requests.
            params.put("type","5");
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);

            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            // arg1 stays 0 for every page, so the fragment must track which page
                            // it requested itself.
                            UnlockedQuestionsFragment.handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }
}
