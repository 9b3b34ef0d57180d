package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.activity.ff_column.FFWeekColumnModel;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomHistoryMessageModel;
import tech.garrador.fafa.activity.ff_pay.FFPaySignModel;
import tech.garrador.fafa.entity.Agreement;
import tech.garrador.fafa.entity.MixPayment;
import tech.garrador.fafa.ffcommon.FFCallBackInterface$mCallBackObject;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;

/**
 * Every request here is static and asynchronous. Each call returns at once and reports through the
 * BackUpCallBack it is given, and the argument type of that report differs per request. A null
 * callback is accepted everywhere and just discards the result.
 */
public class FFHttpRequestManager {

    /**
     * 请求接口host
     */
    public static String apiHost = "https://api.service.example";




    /**
     * 获取直播房间历史消息
     *
     * @param mAppCompatActivity
     * @param roomId
     * @param msgCount
     * @param backUpCallBack
     */
    public static void requestGetLiveRoomHistoryMessage(final AppCompatActivity mAppCompatActivity, int roomId, int msgCount, final BackUpCallBack backUpCallBack) {
        // The URL is rebuilt from apiHost on each call, so reassigning apiHost changes every later
        // request but not ones already sent.
        String mUrl = apiHost + "/live/LiveChatRoom/roomMessages";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("msgCount", msgCount);
        // Results go through FFCommonTools.getActivityRunOnUiThread so the caller's callback runs
        // on the UI thread of mAppCompatActivity. The inner object only carries that hop, and its
        // errorBackup is empty, so anything the helper reports there is dropped.
        FFBaseHttpRequest.baseGetRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    // getString throws JSONException when "data" is absent, and that is reported
                    // through errorBackup below. An object under "data" comes back as its JSON
                    // text for Gson to parse.
                    String string = gsonObject.getString("data");
                    // Only JSONException is caught. An unchecked Gson parse error from fromJson
                    // leaves this method without reaching either method of backUpCallBack.
                    final FFLiveRoomHistoryMessageModel backModel = FFGsonTools.buildGson().fromJson(string, FFLiveRoomHistoryMessageModel.class);
                    FFCommonTools.getActivityRunOnUiThread(mAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(backModel);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                } catch (JSONException e) {
                    // The catch parameter is captured by the anonymous class below, so it must
                    // stay effectively final; reassigning e would stop this compiling.
                    // e.getMessage() can be null, and that null is what errorBackup then receives.
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(mAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                // Transport and server errors take the same UI-thread hop as successes, so the
                // caller sees both outcomes on the same thread.
                FFCommonTools.getActivityRunOnUiThread(mAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }

    /**
     * 获取活动领取状态
     *
     * @param mainAppCompatActivity
     * @param backUpCallBack
     */
    public static void requestGetCourseMine(final AppCompatActivity mainAppCompatActivity, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/activity/activity/claimStatus";
        HashMap<String, Object> params = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    // The "data" value is handed on as raw JSON text without parsing, leaving its
                    // shape to the caller.
                    final String dataString = gsonObject.getString("data");
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataString);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }


    /**
     * 获取产品课程表，并补全老师昵称
     *
     * @param mainAppCompatActivity
     * @param backUpCallBack
     */
    public static void requestGetProductSchedule(final AppCompatActivity mainAppCompatActivity, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/product/products/productSchedule";
        final HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> mRequesHeader = getRequesHeader();
        // A logged-out user sends an empty Authorization value. put replaces whatever
        // getRequesHeader placed under that key, and it changes the map that getRequesHeader
        // returned.
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    String string = gsonObject.getString("data");
                    // The TypeToken keeps the generic element type, so Gson builds
                    // FFWeekColumnChildModel items rather than untyped maps.
                    final List<FFWeekColumnModel.FFWeekColumnChildModel> dataArray = FFGsonTools.buildGson().fromJson(string, new TypeToken<List<FFWeekColumnModel.FFWeekColumnChildModel>>() {
                    }.getType());
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            // The teacher lookups run inside the UI-thread callback, so each local
                            // database read happens on the main thread before the list is
                            // delivered.
                            List<FFWeekColumnModel.FFWeekColumnChildModel> childModels = new ArrayList<>();
                            for (int i = 0 ; i < dataArray.size() ;i ++){
                                FFWeekColumnModel.FFWeekColumnChildModel ffWeekColumnChildModel = dataArray.get(i);
                                // Nicknames are written into the parsed objects in place, so
                                // dataArray itself carries them when passed to the caller. An
                                // empty list skips the loop and is delivered as is.
                                ffWeekColumnChildModel.setTeacherNickName(FFTeacherDBManager.getInstance()
                                        .getOneDataFromDB(ffWeekColumnChildModel.getTeacherId()).getNickName());
                                childModels.add(ffWeekColumnChildModel);
                            }
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }

    /**
     * 判断是否需要清除IM离线消息
     *
     * @param deviceToken
     * @param backUpCallBack
     */
    public static void requestGetNeedClearImMessages(String deviceToken, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/user/chatInfo/needClearImMessages";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        // This request and the update below call backUpCallBack directly instead of hopping to the
        // UI thread. The callback runs on whatever thread FFBaseHttpRequest reports on, which is
        // why no activity is needed.
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    // getJSONObject also throws when "data" exists but is not an object, for
                    // example a plain string or JSON null. That case is reported through
                    // errorBackup.
                    JSONObject dataJsonObject = gsonObject.getJSONObject("data");
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(dataJsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(e.getMessage());
                    }
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorMsg);
                }
            }
        });

    }

    /**
     * 更新IM消息清除信息
     *
     * @param deviceToken
     * @param backUpCallBack
     */
    public static void requestPostUpdateClearImMessagesInfo(String deviceToken, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/user/chatInfo/clearImMessagesInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.basePostRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                // The response body is ignored, so any successful reply yields the same fixed
                // message.
                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup("更新成功");
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorMsg);
                }
            }
        });

    }

    /**
     * 获取支付相关信息
     * @param mainAppCompatActivity
     * @param productType
     * @param objectId
     * @param couponId
     * @param faCoins
     * @param backUpCallBack
     */
    public static void requestGetPayment(final AppCompatActivity mainAppCompatActivity, int productType, int objectId, int couponId, int faCoins, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/order/order/payment";
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("objectId", objectId);
        params.put("couponId", couponId);
        params.put("faCoins", faCoins);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    String string = gsonObject.getString("data");
                    // A JSON null under "data" is read by getString as the text "null". Gson turns
                    // that into a null MixPayment, which still arrives at successfulBackup.
                    final MixPayment backModel = FFGsonTools.buildGson().fromJson(string, MixPayment.class);
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(backModel);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }

    /**
     * 获取支付签名
     * @param mainAppCompatActivity
     * @param rechargeId
     * @param channel
     * @param appId
     * @param backUpCallBack
     */
    public static void requestPostPingppCharges(final AppCompatActivity mainAppCompatActivity, int rechargeId, int channel, String appId,final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/order/order/pingppCharges";
        Map<String, Object> params = new HashMap<>();
        params.put("rechargeId", rechargeId);
        params.put("channel", channel);
        params.put("appId", appId);
        Map<String, Object> mRequesHeader = getRequesHeader();
        // Same logged-out rule as above: the Authorization value is blanked before the charge
        // request is posted.
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.basePostRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    String string = gsonObject.getString("data");
                    final FFPaySignModel backModel = FFGsonTools.buildGson().fromJson(string, FFPaySignModel.class);
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(backModel);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }

    /**
     * 复学申请
     *
     * @param mainAppCompatActivity
     * @param productType
     * @param productId
     * @param accessRequestType
     */
    public static void requestPostUnLockCourse(final AppCompatActivity mainAppCompatActivity, int productType, int productId, int accessRequestType, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/product/products/reStudyRequest";
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);
        params.put("accessRequestType", accessRequestType);
        // This request has no logged-out branch, so the header from getRequesHeader is sent
        // unchanged. The reply body is not read, and success always delivers the fixed text.
        FFBaseHttpRequest.basePostRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("复学申请成功");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });

            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }

    /**
     * 获取支付协议
     *
     * @param mainAppCompatActivity
     * @param contentId
     * @param backUpCallBack
     */
    public static void requestGetPayContractDetail(final AppCompatActivity mainAppCompatActivity, int contentId, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/article/content/content";
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                try {
                    String string = gsonObject.getString("data");
                    final Agreement backModel = FFGsonTools.buildGson().fromJson(string, Agreement.class);
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(backModel);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }

    /**
     * 操作撤回群消息
     *
     * @param mainAppCompatActivity
     * @param groupId
     * @param msgSeq
     * @param backUpCallBack
     */
    public static void requestPostDeleteGroupMessage(final AppCompatActivity mainAppCompatActivity, String groupId, long msgSeq, final BackUpCallBack backUpCallBack) {
        String mUrl = apiHost + "/user/chatInfo/groupMsgRecall";
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // msgSeq is a long and goes into the map boxed as Long, keeping values beyond the int
        // range.
        params.put("msgSeq", msgSeq);
        // Like the re-study request, this sends the header unchanged and reports a fixed message
        // on success without looking at the response.
        FFBaseHttpRequest.basePostRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject gsonObject) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("撤回群消息成功");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {
                    }
                });
            }
        });
    }


    /**
     * Each request picks T: a parsed model, a List, a JSONObject or a String. The methods take the
     * raw type, so a caller's T is never checked against what is passed, and a mismatch surfaces
     * as a ClassCastException inside the caller's override.
     */
    public interface BackUpCallBack<T> {
        void successfulBackup(T backToTarget);

        /**
         * err is either the message passed up by FFBaseHttpRequest or a JSONException message, and
         * it may be null.
         */
        void errorBackup(String err);
    }

}
