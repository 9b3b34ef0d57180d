package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomMessageModelV2;
import tech.garrador.fafa.activity.ff_myachievement.FFMyJieYeModel;
import tech.garrador.fafa.activity.ff_mypoints.FFMyPointModel;
import tech.garrador.fafa.activity.ff_mypoints.FFMyPointsHistoryModel;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.model.FFIndicatorDownModel;

/**
 * Every method takes BackUpCallBack as a raw type, so calls on it are unchecked. The annotation
 * silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class FFHttpRequestManager {

    // 通用网络请求返回接口
    public interface BackUpCallBack<T> {
        /**
         * The runtime type of the result differs per request method. Because the methods take the
         * raw type, T is not checked, so the caller must know which type each method delivers and
         * cast to it.
         */
        void successfulBackup(T t);
        /**
         * Receives either the failure text from FFBaseHttpRequest or the message of a
         * JSONException raised while reading the response. The caller cannot tell these two cases
         * apart.
         */
        void errorBackup(String error);
    }

    /**
     * This is read each time a URL is built, so reassigning it redirects every later request but
     * not those already sent.
     */
    public static String apiHost = "https://api.sample-host.example";

    /**
     * 获取主题列表
     */
    public static void requestGetThemes(final AppCompatActivity activity, int themeUsedPlaceId, final BackUpCallBack backUpCallBack){
        // Delivers a List<Theme> parsed from the "data" field.
        String url = apiHost + "/comment/theme/getThemeManagerList";
        // themeUsedPlaceId is boxed to an Integer and sent as given, with no range check.
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("themeUsedPlaceId",themeUsedPlaceId);
        Map<String, Object> map = getRequesHeader();
        // For a user who is not logged in, Authorization is set to an empty value, replacing any
        // entry the header map already had. The other request methods send the header map
        // unchanged.
        if (!FFLoginManager.getInstance().mIsLogin()){
            map.put("Authorization","");
        }
        FFBaseHttpRequest.baseGetRequest(url, map, paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // getString throws JSONException if "data" is absent, and that goes to
                    // errorBackup below. A non-string value such as an array is turned into its
                    // JSON text, which Gson then parses.
                    String dataStr = data.getString("data");
                    // Parsing runs in the request callback before the hop, so only the finished
                    // list is captured by the inner class. A Gson parse failure is not a
                    // JSONException, so this catch does not cover it.
                    final List<Theme> themeList = FFGsonTools.buildGson().fromJson(dataStr, new TypeToken<List<Theme>>() {}.getType());
                    // The caller's callback is reached only through this inner successfulBackup.
                    // Its errorBackup is empty, so errors are also delivered from a
                    // successfulBackup body, as in the catch block below.
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            // A null callback is allowed. The request is still sent and the result
                            // is dropped.
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(themeList);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                // A malformed response reaches the caller through the same
                                // errorBackup as a failed request.
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            // Failures from FFBaseHttpRequest are passed on with their original
                            // text, after moving through the same activity helper as successes.
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }
    /**
     * 拉用户入群
     */
    public static void requestPostAddGroupMember(final AppCompatActivity activity, String userId, String groupId, final BackUpCallBack backUpCallBack){
        // Delivers the fixed string "邀请成功！". The response body is not read, so any response that
        // FFBaseHttpRequest reports as successful counts as an added member.
        String url = apiHost + "/backstage/chatInfo/addGroupMember";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("userId",userId);
        paramaters.put("groupId",groupId);
        // This is the only request here sent as POST. userId and groupId are put into the map
        // exactly as given, with no check.
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("邀请成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 获取指标下拉列表
     */
    public static void requestGetIndicatorsDown(final AppCompatActivity activity, final BackUpCallBack backUpCallBack){
        // Delivers a List<FFIndicatorDownModel>. The empty parameter map adds no request values.
        String url = apiHost + "/product/indicators/indicatorsDown";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
                    // As in requestGetThemes, only JSONException is caught. A list Gson cannot
                    // parse is not turned into errorBackup.
                    final List<FFIndicatorDownModel> indicatorDownModels = FFGsonTools.buildGson().fromJson(dataStr, new TypeToken<List<FFIndicatorDownModel>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(indicatorDownModels);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 认证的成就 （结业证书）列表
     */
    public static void requestGetJieyeList(final AppCompatActivity activity, final BackUpCallBack backUpCallBack){
        // Delivers a List<FFMyJieYeModel> parsed from "data". No request values are sent besides
        // the header.
        String url = apiHost + "/user/userInfo/certificate";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
                    final List<FFMyJieYeModel> jieyeModels = FFGsonTools.buildGson().fromJson(dataStr, new TypeToken<List<FFMyJieYeModel>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(jieyeModels);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 返回红花次数
     */
    public static void requestGetRedFlowerCount(final AppCompatActivity activity, final BackUpCallBack backUpCallBack){
        // Delivers the org.json JSONObject found under "data" rather than a model, so the caller
        // reads its fields itself.
        String url = apiHost + "/user/userInfo/redFlower";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // getJSONObject requires "data" to be an object. A string, array or JSON null
                    // there raises JSONException and goes to errorBackup.
                    final JSONObject dataObject = data.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataObject);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 请求当天积分等详情信息
     */
    public static void requestGetPointDetailToday(final AppCompatActivity activity, final BackUpCallBack backUpCallBack){
        // Delivers one FFMyPointModel, not a list.
        String url = apiHost + "/user/userInfo/todayPoint";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
                    // Parsing with a class expects "data" to hold a single object. An array there
                    // makes Gson throw, and that is outside the JSONException catch.
                    final FFMyPointModel myPointModel = FFGsonTools.buildGson().fromJson(dataStr, FFMyPointModel.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(myPointModel);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 请求积分记录
     */
    public static void requestGetPointHistory(final AppCompatActivity activity, int pageNumber, int pageSize, final BackUpCallBack backUpCallBack){
        // Delivers a List<FFMyPointsHistoryModel> for one page. pageNumber and pageSize are sent
        // as given, with no range check.
        String url = apiHost + "/user/userInfo/fafaPointRecords";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("pageNumber",pageNumber);
        paramaters.put("pageSize",pageSize);
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // The list is wrapped inside "data" under "rows". Every other field of "data"
                    // is dropped here, so the caller gets only the rows of the requested page.
                    final JSONObject array = data.getJSONObject("data");
                    // For example, {"data":{"rows":[{...},{...}]}} yields a list of two models. A
                    // missing "rows" or a non-object "data" raises JSONException.
                    String dataStr = array.getString("rows");
                    final List<FFMyPointsHistoryModel> historyModels = FFGsonTools.buildGson().fromJson(dataStr, new TypeToken< List <FFMyPointsHistoryModel>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(historyModels);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 签到赚积分
     */
    public static void requestGetSignInPoint(final AppCompatActivity activity, final BackUpCallBack backUpCallBack){
        // Delivers the "data" field as a String. A numeric value such as 5 arrives as "5".
        String url = apiHost + "/user/userInfo/fafaPointSignIn";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // getString accepts any non-missing value and returns its text, so the caller
                    // must parse it if a number or object is expected.
                    final String dataString = data.getString("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataString);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {

                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 分享
     */
    public static void requestGetSharePoint(final AppCompatActivity activity, final BackUpCallBack backUpCallBack){
        // Delivers the fixed string "分享成功！" without reading the response, so nothing the server
        // returns in "data" reaches the caller.
        String url = apiHost + "/user/userInfo/share";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("分享成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }
    /**
     * 请求产品亮点列表
     */
    public static void requestGetProductCommentsList(final AppCompatActivity activity, int product_id, final BackUpCallBack backUpCallBack) {
        // Delivers a List<FFLiveRoomMessageModelV2>. The product_id argument is sent under the key
        // "productId".
        String url = apiHost + "/product/products/productHighlights";

        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("productId",product_id);
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
                    // As in requestGetThemes, a Gson failure here is not caught, and only a
                    // missing "data" reaches errorBackup.
                    final List<FFLiveRoomMessageModelV2> models = FFGsonTools.buildGson().fromJson(dataStr, new TypeToken<List<FFLiveRoomMessageModelV2>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(models);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }

    /**
     * 直播间 签到
     */
    public static void requestGetSignInPointLive(final AppCompatActivity activity, int roomId, final BackUpCallBack backUpCallBack){
        // Response handling is the same as requestGetSignInPoint. The only difference is that
        // roomId is sent as a request value.
        String url = apiHost + "/live/LiveChatRoom/liveFafaPointSignIn";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("roomId",roomId);
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // For example, a "data" value of true is delivered as the string "true".
                    final String dataString = data.getString("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataString);
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String message) {

                        }
                    });
                }
            }
            @Override
            public void errorBackup(final String errorMsg) {

                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String message) {

                    }
                });
            }
        });
    }
}
