/*
 * Requests the user's article comments and liked articles, and posts a new article comment. Each
 * outcome is forwarded as a Message to a static handler on the screen that asked. The two list
 * methods build a paged GET URL with ten items per page and send the array as text with what = 1.
 * The post sends the server's object as what = 2, or the VolleyError as what = 8, to
 * ArticleActivity. All three methods rewrite the shared url field before issuing their request.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.fragment.MyCommentsArticlesFregment;
import tech.garrador.fafa.fragment.MylikeArticlesFragment;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyListenerInterface;
import tech.garrador.fafa.util.VolleyListenerInterfaceForJsonArray;

// 我的文章评论  喜欢的文章  添加文章评论
public class ArticlesBiz {
    /**
     * Static and shared by all three methods. It holds only the last URL built, and no callback
     * reads it.
     */
    private static String url = "";

    // 我的文章评论
    public static void getMyCommentArticles(final Activity activity,int pageNum) {
            // There is no Utility.checkEnable guard here, so the request is issued whatever that
            // check would return.
            url = "https://api.service.example/app/ArticleComments";
            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);
            Log.i("tag",url);
            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Log.i("tag","11"+result.toString());
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            // pageNum is captured by the callback, so the handler learns which
                            // page the array belongs to. Replies for page 1 and page 3 stay
                            // distinguishable even if they arrive out of order.
                            msg.arg1 = pageNum;
                            MyCommentsArticlesFregment.handler.sendMessage(msg);
                        }
                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
    }

        // 喜欢的文章
    public static void getlikedArticle(final Activity activity,int pageNum) {
            // This method also has no Utility.checkEnable guard. The liked list comes from the
            // Articles endpoint, selected by type 9, and is sent without a page number in arg1.
            url = "https://api.service.example/app/Articles";
            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            params.put("type","9");
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);

            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterface.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            MylikeArticlesFragment.handler.sendMessage(msg);
                            
                        }
                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
    }

    /**
     * The article id and the comment text travel as URL query parameters built by Utility.getUrl,
     * and the POST body is null.
     */
    public static void addArticleComment(final Activity activity, String ArticleId, String Comment) {
        url = "https://api.service.example/app/ArticleComments";
        HashMap<String,String> params = new HashMap<>();
        params.put("articleId",ArticleId);
        params.put("content",Comment);
        url = Utility.getUrl(url,params);
        VolleyClientUtil.jsonObjectPost(activity, url, null, new VolleyListenerInterface(activity, VolleyListenerInterface.jsonListener, VolleyListenerInterface.ErrorListener) {
            @Override
            public void onSuccess(JSONObject result) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result.toString();
                ArticleActivity.handler.sendMessage(msg);
            }

            @Override
            public void onError(VolleyError error) {
                Message msg = new Message();
                // On failure, obj carries the VolleyError object itself rather than text, so the
                // receiver must cast obj when what = 8.
                msg.what = 8;
                msg.obj = error;
                ArticleActivity.handler.sendMessage(msg);
            }
        });
    }
}
