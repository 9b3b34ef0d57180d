package tech.garrador.fafa.ffhttp;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Customer;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3MineHome;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Root;

/**
 * Static entry points for the app's HTTP API. Each method builds a URL from apiHost and a
 * parameter map, sends it through FFBaseHttpRequest, and turns the base success or error callback
 * into one call on the caller's BackUpCallBack. Every method accepts a null BackUpCallBack and
 * then drops the result.
 */
public class FFHttpRequestManager {

    /**
     * Read on every call when a URL is built, so a change here applies only to requests started
     * after it.
     */
    public static String apiHost = "https://api.appservice.example";


    /**
     * Raw callback used by all requests. The payload type depends on the method: a fixed message
     * String, the raw "data" JSONObject, or a parsed user model, so callers must cast to match the
     * method they called.
     */
    public interface BackUpCallBack<T> {
        void successfulBackup(T object);

        void errorBackup(String errorMsg);
    }

    //返回渠道id
    public static int getChannelId() {
        // The value is dereferenced directly, so getMetaData must return a non-null string for
        // CHANNEL_VALUE.
        String meTaDatavalue = FFCommonTools.getMetaData(FafaApplication.getInstance(), "CHANNEL_VALUE");
        // Any value not listed below, including an empty one, falls back to 99.
        int channelId = 99;
        if (meTaDatavalue.equals("xiaomi")) {
            channelId = 4;
        } else if (meTaDatavalue.equals("huawei")) {
            channelId = 5;
        } else if (meTaDatavalue.equals("oppo")) {
            channelId = 15;
        } else if (meTaDatavalue.equals("vivo")) {
            channelId = 16;
        } else if (meTaDatavalue.equals("fafa99")) {
            channelId = 99;
        }
        return channelId;
    }

    //返回headmap
    public static Map<String, Object> getRequesHeader() {
        // A new map on every call, so callers may add or change headers without affecting other
        // requests.
        Map<String, Object> headers = new HashMap<>();
        String accessToken = null;
        // A logged-in token takes priority; the tourist token is used only when the login token is
        // empty.
        if (!FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getAccessToken())) {
            accessToken = FFLoginManager.getInstance().getAccessToken();
        } else {
            accessToken = FFLoginManager.getInstance().getAccessToken_tourist();
        }
        // The debug flag overrides both tokens and sends newAccessToken even when it is empty.
        if (FFLoginManager.getInstance().isDebugAccessToken) {
            headers.put("Authorization", "Bearer " + FFLoginManager.getInstance().newAccessToken);
        } else {
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("Authorization", "Bearer " + accessToken);
            } else {
                // With no token at all, the Authorization header is still sent, with an empty
                // value rather than being left out.
                headers.put("Authorization", "");
            }
        }
        headers.put("X-User-Agent", "fafa");
        return headers;
    }

    //登录发送短信验证码
    public static void requestPostSendVerificationCode(final AppCompatActivity activity, final boolean isBind, final String mobile, final String isPhoneNumberBinding, final String name, final String userCode, final BackUpCallBack backUpCallBack) {
        // Sends an SMS code. No auth headers are sent, since the user may not be logged in yet.
        // The response body is ignored and success reports a fixed message.
        String urlStr = apiHost + "/user/user/sendSms";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The flag is added only when true, so a normal login request carries no
        // isPhoneNumberBinding key at all.
        if (isBind) {
            params.put("isPhoneNumberBinding", isBind);
        }
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                // Both outcomes are routed through getActivityRunOnUiThread with the given
                // activity, unlike the methods that take no activity.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("验证码发送成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }

    //登录/注册
    public static void requestPostLoginVerificationCode(final AppCompatActivity activity, final String mobile, final String vcode, final BackUpCallBack backUpCallBack) {
        // Login or register by SMS code. It passes the response's "data" object through unchanged.
        String urlStr = apiHost + "/user/user/verifiCode";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", vcode);
        // loginSource 1 and cusChannelId 11 are fixed for every call; only channelId varies, by
        // build channel.
        params.put("loginSource", 1);
        params.put("channelId", getChannelId());
        params.put("cusChannelId", 11);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // If "data" is missing or is not an object, this throws. The catch then
                    // reports the exception message through errorBackup instead of success.
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataObject);
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }

    //绑定手机
    public static void requestPostLoginVerificationCode_bindPhone(final AppCompatActivity activity, final String mobile, final String vcode, final String userId, final BackUpCallBack backUpCallBack) {
        // Binds a phone to the current account, so unlike login it sends the auth headers from
        // getRequesHeader.
        String urlStr = apiHost + "/user/userInfo/appSetPhone";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", vcode);
        FFBaseHttpRequest.basePostRequest(urlStr, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataObject);
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }

    //游客登录
    public static void requestPostLoginTourist(String deviceTypeId, String deviceToken, final BackUpCallBack backUpCallBack) {
        // Tourist login takes no activity. The callback is invoked directly on whichever thread
        // FFBaseHttpRequest delivers on, so callers must switch threads themselves before touching
        // views.
        String urlStr = apiHost + "/user/user/touristLogin";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceTypeId", deviceTypeId);
        params.put("deviceToken", deviceToken);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(dataObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(e.getMessage());
                    }
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorString);
                }
            }
        });
    }

    //微信登录
    public static void requestPostLoginWX(final AppCompatActivity activity, String openId, String nickName, String headImgUrl, String unionId, int sex, String country, final BackUpCallBack backUpCallBack) {
        // WeChat login. Several server field names differ from the parameter names: nickName goes
        // out as "nickname", headImgUrl as "headimgurl" and country as "address".
        String urlStr = apiHost + "/user/user/iosWxLogin";
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("nickname", nickName);
        params.put("headimgurl", headImgUrl);
        params.put("unionId", unionId);
        params.put("sex", sex);
        params.put("address", country);
        params.put("channelId", getChannelId());
        params.put("cusChannelId", 11);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataObject);
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }

    //一键登录
    public static void requestPostLoginUMVerify(final AppCompatActivity activity, String token, final BackUpCallBack backUpCallBack) {
        // One-tap login. type 1 and cusChannelId 11 are fixed; channelId comes from getChannelId.
        String urlStr = apiHost + "/user/user/onClickLogin";
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("type", 1);
        params.put("channelId", getChannelId());
        params.put("cusChannelId", 11);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataObject);
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }

    //刷新AccessToken
    public static void requestPostLoginRefreshToken(String refreshToken, final BackUpCallBack backUpCallBack) {
        // Refresh needs no auth header because the refresh token itself is in the body. As with
        // tourist login, the callback is not moved to the UI thread.
        String urlStr = apiHost + "/user/user/refreshToken";
        Map<String, Object> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        params.put("loginSource", 1);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(dataObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        // A parse failure reports this fixed message, not the exception text,
                        // unlike the other methods.
                        backUpCallBack.errorBackup("刷新token失败002！");
                    }
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorString);
                }
            }
        });
    }

    //获取个人资料-详细
    public static void requestGetUserInfoRoot(final BackUpCallBack backUpCallBack) {
        // GET with no query parameters; identity comes only from the Authorization header.
        String url = apiHost + "/user/userInfo/userInfo";
        Map params = new HashMap();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // "data" is read as text and mapped to the model with Gson. Only JSONException
                    // is caught here, so anything Gson throws while mapping leaves this callback
                    // instead of reaching errorBackup.
                    String dataJSON = jsonObject.getString("data");
                    FFUserModelV3Root model = FFGsonTools.buildGson().fromJson(dataJSON, FFUserModelV3Root.class);
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(e.getMessage());
                    }
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorString);
                }
            }
        });
    }


    //获取个人资料-首页
    public static void requestGetUserInfoHomePage(final BackUpCallBack backUpCallBack) {
        // Same flow as requestGetUserInfoRoot, but maps "data" to FFUserModelV3MineHome.
        String url = apiHost + "/user/userInfo/homePageInfo";
        Map params = new HashMap();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String dataJSON = jsonObject.getString("data");
                    FFUserModelV3MineHome model = FFGsonTools.buildGson().fromJson(dataJSON, FFUserModelV3MineHome.class);
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(e.getMessage());
                    }
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorString);
                }
            }
        });
    }

    //获取个人资料-客服
    public static void requestGetUserInfoCustomerService(final BackUpCallBack backUpCallBack) {
        // Same flow as requestGetUserInfoRoot, but maps "data" to FFUserModelV3Customer.
        String url = apiHost + "/user/userInfo/customerServiceInfo";
        Map params = new HashMap();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String dataJSON = jsonObject.getString("data");
                    FFUserModelV3Customer model = FFGsonTools.buildGson().fromJson(dataJSON, FFUserModelV3Customer.class);
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(e.getMessage());
                    }
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorString);
                }
            }
        });
    }

    //获取userSig
    public static void requestGetUsersig(final BackUpCallBack backUpCallBack) {
        // Returns the raw "data" object without mapping it to a model. The callback is not moved
        // to the UI thread.
        String url = apiHost + "/user/chatInfo/usersig";
        Map params = new HashMap();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(dataObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup(e.getMessage());
                    }
                }
            }

            @Override
            public void errorBackup(final String errorString) {
                if (backUpCallBack != null) {
                    backUpCallBack.errorBackup(errorString);
                }
            }
        });
    }

    //修改用户昵称
    public static void requestPutChangeNickName(final AppCompatActivity activity, String newNickName, final BackUpCallBack backUpCallBack) {
        // Updates only the nickname, via PUT. The response body is ignored and success reports a
        // fixed message.
        String urlStr = apiHost + "/user/userInfo/updateUserInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", newNickName);
        FFBaseHttpRequest.basePutRequest(urlStr, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("修改昵称成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }

    //修改用户头像
    public static void requestUploadAvatar(final AppCompatActivity activity, List<File> imageFiles, final BackUpCallBack backUpCallBack) {
        // Upload takes the file list before the headers, an argument order different from the
        // other base requests. The response body is ignored and success reports a fixed message.
        String urlStr = apiHost + "/user/userInfo/updateAvatar";
        FFBaseHttpRequest.baseUploadImageRequest(urlStr, imageFiles, getRequesHeader(), new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) throws JSONException {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("修改头像成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }

            @Override
            public void errorBackup(final String errorString) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }
}
