/*
 * Fetches a commodity, its appraisals and the user's own appraisals, and posts a new appraisal
 * with a rating. Each method runs only when Utility.checkEnable allows and builds its query URL
 * through Utility.getUrl. StoreDownloadActivity's handler gets the commodity as what = 7, its
 * appraisals as what = 5, a posted appraisal as what = 6 and a failed post as what = 9. The user's
 * own appraisals go to MyCommentsStoresFregment instead. Three of the four methods share the
 * CommodityAppraisals endpoint and differ only in their parameters and HTTP method.
 */
package tech.garrador.fafa.biz;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.fragment.MyCommentsStoresFregment;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolleyClientUtil;
import tech.garrador.fafa.util.VolleyListenerInterface;
import tech.garrador.fafa.util.VolleyListenerInterfaceForJsonArray;

/**
 * 获取商品信息   我的商品评论   商品评论   添加评论
 */

public class StoreBiz {
    /**
     * Shared by all four methods; each call rewrites it before building its request.
     */
    private static String url = "";

    // 获取商品内容
    public static void getStores(final Activity activity, int id) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/Commodities";
            HashMap<String,String> params = new HashMap<>();
            // The id is sent as a query parameter named id, not in the path as LectureBiz does for
            // lectures.
            params.put("id",String.valueOf(id));
            url = Utility.getUrl(url,params);

            Log.i("tag",url);
            VolleyClientUtil.jsonObjectGet(activity, url,
                    new VolleyListenerInterface(activity, VolleyListenerInterface.jsonListener, VolleyListenerInterface.ErrorListener) {
                        @Override
                        public void onSuccess(JSONObject result) {
                            Log.i("tag",result.toString());
                            Message msg = new Message();
                            msg.obj = result.toString();
                            // what = 7 keeps this apart from the appraisal list (5) and the
                            // comment results (6 and 9), which are sent to the same handler.
                            msg.what = 7;
                            StoreDownloadActivity.handler.sendMessage(msg);
                        }
                        @Override
                        public void onError(VolleyError error) {

                        }
                    });

        }
    }

//  我的商品评论
    public static void getMyCommentStores(final Activity activity, int pageNum) {
        if (Utility.checkEnable(activity)) {
            // Uses the same endpoint as getStoreCommends, but sends no id. The result goes to
            // MyCommentsStoresFregment.handler as what = 1, with its page in arg1.
            url = "https://api.service.example/app/CommodityAppraisals";

            HashMap<String,String> params = new HashMap<>();
            params.put("page",String.valueOf(pageNum));
            // Ten items per page, matching the other paged lists.
            params.put("pageSize","10");

            url = Utility.getUrl(url,params);

            Log.i("tag",url);
            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Log.i("tag",result.toString());
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 1;
                            msg.arg1 = pageNum;
                            MyCommentsStoresFregment.handler.sendMessage(msg);
                        }
                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }

    // 商品评论
    public static void getStoreCommends(final Activity activity, int id, int pageSize) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/CommodityAppraisals";

            HashMap<String,String> params = new HashMap<>();
            params.put("id",String.valueOf(id));
            // Page is fixed at 1, so this loads only the first pageSize appraisals. A caller
            // wanting 20 appraisals passes pageSize 20 rather than paging.
            params.put("page",String.valueOf(1));
            params.put("pageSize",String.valueOf(pageSize));

            url = Utility.getUrl(url,params);
            Log.i("tag","123  "+url);
            VolleyClientUtil.jsonArrayGetData(activity, url,
                    new VolleyListenerInterfaceForJsonArray(activity, VolleyListenerInterfaceForJsonArray.jsonListener, VolleyListenerInterfaceForJsonArray.ErrorListener) {
                        @Override
                        public void onSuccess(JSONArray result) {
                            Log.i("tag","123"+result.toString());
                            Message msg = new Message();
                            msg.obj = result.toString();
                            msg.what = 5;
                            // The handler is read without a null check, so StoreDownloadActivity
                            // must have created it before the reply arrives.
                            StoreDownloadActivity.handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    });
        }
    }


    /**
     * Stars is sent as the rating value unchanged. No range check is made here, so a caller
     * passing 0 or 6 sends that value as it is.
     */
    public static void addStoreCommends(final Activity activity, int id, String Commend, int Stars) {
        if (Utility.checkEnable(activity)) {
            url = "https://api.service.example/app/CommodityAppraisals";

            HashMap<String,String> params = new HashMap<>();
            params.put("commodityId",String.valueOf(id));
            params.put("content",Commend);
            params.put("rating",String.valueOf(Stars));
            url = Utility.getUrl(url,params);
            // The comment text and the rating travel in the query string, and the POST body is
            // null.
            VolleyClientUtil.jsonObjectPost(activity, url, null, new VolleyListenerInterface(activity, VolleyListenerInterface.jsonListener, VolleyListenerInterface.ErrorListener) {
                @Override
                public void onSuccess(JSONObject result) {
                    Message msg = new Message();
                    msg.obj = result.toString();
                    msg.what = 6;
                    StoreDownloadActivity.handler.sendMessage(msg);
                }
                @Override
                public void onError(VolleyError error) {
                    // Message.obtain takes a message from Android's pool instead of allocating
                    // one. obj carries the VolleyError itself, so the receiver of what = 9 must
                    // cast it.
                    Message msg = Message.obtain();
                    msg.obj = error;
                    msg.what = 9;
                    StoreDownloadActivity.handler.sendMessage(msg);
                }
            });
        }
    }
}
