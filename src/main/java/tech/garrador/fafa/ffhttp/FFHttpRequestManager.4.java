package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.InternalsReference;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFCallBackInterface$mCallBackObject;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;

/**
 * Static request helpers over FFBaseHttpRequest, all built on one pattern. Each builds params and
 * sends the request, then hands the result to FFCommonTools.getActivityRunOnUiThread with the
 * given activity. The caller's callback is invoked from that wrapper's successfulBackup. A null
 * backUpCallBack is allowed: the request still goes out and the result is dropped.
 */
public class FFHttpRequestManager {

    /** 接口主机地址 */
    public static String apiHost = "https://api.service.example";

    /** 返回函数接口 */
    public interface BackUpCallBack<T> {

        /**
         * For write requests t is a fixed message string, not the server response.
         */
        void successfulBackup(T t);

        /**
         * errorMsg comes either from the lower request layer or from a JSONException raised while
         * parsing.
         */
        void errorBackup(String errorMsg);

    }

    /**
     * 动态点赞发请求
     */
    public static void requestPostTweetLike(final AppCompatActivity activity, int tweetId, int lectureId, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/article/tweet/like";
        Map<String, Object> params = new HashMap<>();
        params.put("tweetId", tweetId);
        // lectureId is optional. Zero or a negative value leaves the key out rather than sending
        // it.
        if (lectureId > 0) {
            params.put("lectureId", lectureId);
        }
        // The response body is ignored; only success versus error decides what the caller sees.
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                // Only the wrapper's successfulBackup forwards anything to the caller. Its
                // errorBackup is empty, so a report through that path never reaches
                // backUpCallBack.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("点赞成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            // This errorMsg is the one captured from the enclosing errorBackup.
                            // The inner method's parameter of the same name shadows it only inside
                            // that empty method.
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 动态取消点赞发请求
     */
    public static void requestDeleteTweetLike(final AppCompatActivity activity, int tweetId, int lectureId, BackUpCallBack backUpCallBack) {
        // This is the same path as the like request; only the DELETE method makes it remove the
        // like.
        String url = apiHost + "/article/tweet/like";
        Map<String, Object> params = new HashMap<>();
        params.put("tweetId", tweetId);
        if (lectureId > 0) {
            params.put("lectureId", lectureId);
        }

        FFBaseHttpRequest.baseDeleteRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("取消点赞成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 动态发布电讯请求
     */
    public static void requestPostTweet(final AppCompatActivity activity, Map<String, Object> params, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/article/tweet/tweet";
        // params are sent exactly as the caller built them, and nothing is added or checked here.
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("电讯发布成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 获取参考资料列表
     */
    public static void requestGetInternalReferenceList(final AppCompatActivity activity, int pageNumber, int pageSize, BackUpCallBack backUpCallBack) {
        // On success the caller receives a List<InternalsReference>.
        String url = apiHost + "/article/article/internalReference";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);

        Map<String, Object> headerMap = getRequesHeader();
        boolean isLogin = FFLoginManager.getInstance().mIsLogin();
        // When logged out, the Authorization entry in the header map is overwritten with an empty
        // string. The map returned by getRequesHeader must therefore accept put.
        if (!isLogin) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.baseGetRequest(url, headerMap, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // A missing data key throws JSONException, which the catch below reports
                    // through errorBackup.
                    String data = jsonObject.getString("data");
                    Gson gson = FFGsonTools.buildGson();
                    // The anonymous TypeToken subclass keeps the List element type at runtime. A
                    // plain List.class would give Gson no element type, and it would build maps
                    // instead of InternalsReference objects. Parsing happens here, before the
                    // wrapper call, on whichever thread delivered the response.
                    final List<InternalsReference> dataArray = gson.fromJson(data, new TypeToken<List<InternalsReference>>(){}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    // This only logs the stack trace; the caller is still notified below.
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                // The caller receives the JSONException message, not server error
                                // text, and getMessage may return null.
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 更新扫码登录状态
     */
    public static void requestPutScanStatus(final AppCompatActivity activity, int status, String scanCode, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/user/userInfo/scanStatus";
        Map<String, Object> params = new HashMap<>();
        // status and scanCode are always sent, even when scanCode is null, unlike the optional ids
        // elsewhere.
        params.put("status", status);
        params.put("scanCode", scanCode);

        FFBaseHttpRequest.basePutRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("扫码登录修改状态成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }










    /**
     * 领取优惠券
     */
    public static void requestPostFreeCoupon(final AppCompatActivity activity, int couponTemplateId, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/order/coupon/freeCoupon";
        Map<String, Object> params = new HashMap<>();
        // couponTemplateId is always sent, including zero.
        params.put("couponTemplateId", couponTemplateId);
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("领取成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 获取首页专栏列表
     */
    public static void requestGetColumnListForHome(final AppCompatActivity context, boolean recommend, int pageNumber, int pageSize, BackUpCallBack backUpCallBack) {
        // This is the same path as requestGetColumnsList, but this method parses data as the array
        // itself, while that one reads the array from data.rows.
        String url = apiHost + "/product/products/productGroupList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // recommend is sent only when true, so false produces the same request as no filter.
        if (recommend) {
            params.put("recommend", recommend);
        }
        Map<String, Object> headerMap = getRequesHeader();
        boolean isLogin = FFLoginManager.getInstance().mIsLogin();
        if (!isLogin) {
            headerMap.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headerMap, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");
                    Gson gson = FFGsonTools.buildGson();
                    final List<Column> dataArray = gson.fromJson(data, new TypeToken<List<Column>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            // The nicknames are looked up inside the wrapper callback, one local
                            // teacher DB read per item, keyed by lectureId. The parsed objects are
                            // changed in place, so columnList holds the same instances in the same
                            // order as dataArray.
                            List<Column> columnList = new ArrayList<>();
                            for (int i = 0; i < dataArray.size(); i++) {
                                Column column = dataArray.get(i);
                                String nickName = FFTeacherDBManager.getInstance().getOneDataFromDB(column.getLectureId()).getNickName();
                                column.setLectureNickName(nickName);
                                columnList.add(column);
                            }
                            if (backUpCallBack != null) {
                                // On success the caller receives a List<Column>.
                                backUpCallBack.successfulBackup(columnList);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 获取专栏列表
     */
    public static void requestGetColumnsList(final AppCompatActivity context, String search, int parentGroupId, boolean isCampGroup, int lectureId, boolean free, int productTypeId, int productLevelId, boolean recommend, String sort, boolean boughtProductGroup, int pageNumber, int pageSize, BackUpCallBack backUpCallBack) {
        // All filters follow one rule. Int ids are sent only when above zero, booleans only when
        // true, and strings only when strIsEmpty says they are not empty. Zero, false and an empty
        // string therefore all produce the same request as leaving the filter out, and false can
        // never be sent explicitly.
        String url = apiHost + "/product/products/productGroupList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        if (!FFCommonTools.strIsEmpty(search)) {
            params.put("search", search);
        }
        if (parentGroupId > 0) {
            params.put("parentGroupId", parentGroupId);
        }
        if (isCampGroup) {
            params.put("isCampGroup", isCampGroup);
        }
        if (lectureId > 0) {
            params.put("lectureId", lectureId);
        }
        if (free) {
            params.put("free", free);
        }
        if (productTypeId > 0) {
            params.put("productTypeId", productTypeId);
        }
        if (productLevelId > 0) {
            params.put("productLevelId", productLevelId);
        }
        if (recommend) {
            params.put("recommend", recommend);
        }
        if (!FFCommonTools.strIsEmpty(sort)) {
            params.put("sort", sort);
        }
        if (boughtProductGroup) {
            params.put("boughtProductGroup", boughtProductGroup);
        }
        Map<String, Object> headerMap = getRequesHeader();
        boolean isLogin = FFLoginManager.getInstance().mIsLogin();
        if (!isLogin) {
            headerMap.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headerMap, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // For this endpoint the list sits under data.rows. If data is not an object or
                    // rows is missing, JSONException is reported through errorBackup.
                    JSONObject obj = jsonObject.getJSONObject("data");
                    String data = obj.getString("rows");
                    Gson gson = FFGsonTools.buildGson();
                    final List<Column> dataArray = gson.fromJson(data, new TypeToken<List<Column>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            List<Column> columnList = new ArrayList<>();
                            for (int i = 0; i < dataArray.size(); i++) {
                                Column column = dataArray.get(i);
                                String nickName = FFTeacherDBManager.getInstance().getOneDataFromDB(column.getLectureId()).getNickName();
                                column.setLectureNickName(nickName);
                                columnList.add(column);
                            }
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(columnList);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 获取课程列表
     */
    public static void requestGetCoursesList(final AppCompatActivity context, String search, int productGroupId, boolean isCampGroup, int lectureId, boolean free, int productTypeId, int productLevelId, boolean recommend, String sort, boolean boughtProductGroup, int pageNumber, int pageSize, BackUpCallBack backUpCallBack) {
        // The filter rules match requestGetColumnsList, except that the group filter is
        // productGroupId instead of parentGroupId. Success passes a List<Lesson>.
        String url = apiHost + "/product/products/productList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        if (!FFCommonTools.strIsEmpty(search)) {
            params.put("search", search);
        }
        if (productGroupId > 0) {
            params.put("productGroupId", productGroupId);
        }
        if (isCampGroup) {
            params.put("isCampGroup", isCampGroup);
        }
        if (lectureId > 0) {
            params.put("lectureId", lectureId);
        }
        if (free) {
            params.put("free", free);
        }
        if (productTypeId > 0) {
            params.put("productTypeId", productTypeId);
        }
        if (productLevelId > 0) {
            params.put("productLevelId", productLevelId);
        }
        if (recommend) {
            params.put("recommend", recommend);
        }
        if (!FFCommonTools.strIsEmpty(sort)) {
            params.put("sort", sort);
        }
        if (boughtProductGroup) {
            params.put("boughtProductGroup", boughtProductGroup);
        }
        Map<String, Object> headerMap = getRequesHeader();
        boolean isLogin = FFLoginManager.getInstance().mIsLogin();
        if (!isLogin) {
            headerMap.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headerMap, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    String data = obj.getString("rows");
                    Gson gson = FFGsonTools.buildGson();
                    final List<Lesson> dataArray = gson.fromJson(data, new TypeToken<List<Lesson>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            List<Lesson> lessonList = new ArrayList<>();
                            for (int i = 0; i < dataArray.size(); i++) {
                                Lesson lesson = dataArray.get(i);
                                String nickName = FFTeacherDBManager.getInstance().getOneDataFromDB(lesson.getLectureId()).getNickName();
                                lesson.setLectureNickName(nickName);
                                lessonList.add(lesson);
                            }
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(lessonList);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * 获取专栏详情
     */
    public static void requestGetColumnDetail(final AppCompatActivity context, int productGroupId, BackUpCallBack backUpCallBack) {
        // On success the caller receives a single Column.
        String url = apiHost + "/product/products/productGroup";
        Map<String, Object> params = new HashMap<>();
        params.put("productGroupId", productGroupId);
        Map<String, Object> headerMap = getRequesHeader();
        boolean isLogin = FFLoginManager.getInstance().mIsLogin();
        if (!isLogin) {
            headerMap.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headerMap, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");
                    Gson gson = FFGsonTools.buildGson();
                    // Column is not generic, so the class literal is enough here, unlike the
                    // TypeToken needed for lists.
                    final Column column = gson.fromJson(data, Column.class);
                    // Unlike the list methods, the nickname is filled in here, before the wrapper
                    // call, on the thread that delivered the response.
                    String nickName = FFTeacherDBManager.getInstance().getOneDataFromDB(column.getLectureId()).getNickName();
                    column.setLectureNickName(nickName);

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(column);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        });
    }

}
