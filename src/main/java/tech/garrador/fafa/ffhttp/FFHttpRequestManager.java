/*
 * Wraps backend endpoints in static methods. Each method appends a path to apiHost, fills a
 * parameter map and a header map, and passes them to one FFBaseHttpRequest helper: GET, POST, PUT,
 * DELETE, image upload or custom body. Headers come from getRequesHeader, which picks a bearer
 * token from FFLoginManager; many read calls then blank Authorization when mIsLogin() is false.
 * Each response handler reads the data member, or data.rows for paged lists, and turns it into a
 * JSONObject, a text value, a Gson-built model or list, or a fixed message. Methods that receive
 * an activity pass both outcomes through FFCommonTools.getActivityRunOnUiThread; the others call
 * the caller's BackUpCallBack directly. Several list and detail calls copy lecturer nickname or
 * avatar from the local FFTeacherDBManager table onto the parsed models.
 */
package tech.garrador.fafa.ffhttp;

import android.app.Activity;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFCampVideoModel;
import tech.garrador.fafa.activity.ff_column.FFWeekColumnModel;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomHistoryMessageModel;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomMessageModelV2;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomModelV2;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomUserLevelModelV2;
import tech.garrador.fafa.activity.ff_myachievement.FFMyJieYeModel;
import tech.garrador.fafa.activity.ff_mypoints.FFMyPointModel;
import tech.garrador.fafa.activity.ff_mypoints.FFMyPointsHistoryModel;
import tech.garrador.fafa.activity.ff_pay.FFPaySignModel;
import tech.garrador.fafa.activity.ff_product.FFProductLevelModel;
import tech.garrador.fafa.entity.Agreement;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.InternalsReference;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.LessonCampCourse;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.entity.MixPayment;
import tech.garrador.fafa.entity.StudyRecordsResponse;
import tech.garrador.fafa.entity.SurveyItems;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Customer;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3MineHome;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Root;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;
import tech.garrador.fafa.model.FFIndicatorDownModel;

/**
 * Holds no instance state; apiHost is the only field, and the methods keep nothing between calls,
 * so they need no setup beyond the tokens FFLoginManager already holds.
 */
public class FFHttpRequestManager {

    /**
     * Every request method concatenates this host with a path that starts with a slash, for
     * example apiHost + "/user/user/sendSms". The field is public and not final, so assigning it
     * changes the URL of every request built afterwards. Requests already passed to
     * FFBaseHttpRequest keep the URL string they were given.
     */
    public static String apiHost = "https://api.appservice.example";


    /**
     * The public request methods use this contract as a raw type, so successfulBackup receives a
     * plain Object whose runtime type depends on the method: a fixed String message, the data
     * JSONObject, a text value, a Gson model or a List of models. errorBackup usually carries the
     * text from FFBaseHttpRequest or a JSONException message.
     */
    public interface BackUpCallBack<T> {
        void successfulBackup(T object);

        void errorBackup(String errorMsg);
    }

    //返回渠道id
    public static int getChannelId() {
        // Reads the CHANNEL_VALUE entry from the application metadata through FFCommonTools. The
        // comparisons below use equals, so spelling and case must match exactly: "Xiaomi" would
        // not match "xiaomi" and falls back to the default.
        String channelValue = FFCommonTools.getMetaData(FafaApplication.getInstance(), "CHANNEL_VALUE");
        // This default is returned for any channel string not listed below, and the "fafa99"
        // branch yields the same value. Example: "oppo" returns 15, "vivo" returns 16, and an
        // unlisted store name returns 99.
        int channelId = 99;
        if (channelValue.equals("xiaomi")) {
            channelId = 4;
        } else if (channelValue.equals("huawei")) {
            channelId = 5;
        } else if (channelValue.equals("oppo")) {
            channelId = 15;
        } else if (channelValue.equals("vivo")) {
            channelId = 16;
        } else if (channelValue.equals("fafa99")) {
            channelId = 99;
        }
        return channelId;
    }

    //返回headmap
    public static Map<String, Object> getRequesHeader() {
        // A new map is built on every call, so callers can overwrite Authorization in their copy
        // without affecting other requests or the tokens stored in FFLoginManager.
        Map<String, Object> headers = new HashMap<>();
        String accessToken = null;
        // The signed-in access token is preferred. The tourist token from FFLoginManager is used
        // only when FFCommonTools.strIsEmpty reports the main token empty.
        if (!FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getAccessToken())) {
            accessToken = FFLoginManager.getInstance().getAccessToken();
        } else {
            accessToken = FFLoginManager.getInstance().getAccessToken_tourist();
        }
        // The debug flag overrides both tokens. newAccessToken becomes the bearer value even when
        // a regular token exists, and it is not checked for emptiness first.
        if (FFLoginManager.getInstance().isDebugAccessToken) {
            headers.put("Authorization", "Bearer " + FFLoginManager.getInstance().newAccessToken);
        } else {
            // All three branches write the Authorization key, so callers can rely on it being
            // present. Without a usable token it is an empty string, not a bare "Bearer ".
            // Example: token "t1" gives "Bearer t1"; empty main and tourist tokens give "".
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("Authorization", "Bearer " + accessToken);
            } else {
                headers.put("Authorization", "");
            }
        }
        // Added after Authorization on every path, so the header stays on requests that later
        // blank Authorization for signed-out users.
        headers.put("X-User-Agent", "fafa");
        return headers;
    }

    //登录发送短信验证码
    public static void requestPostSendVerificationCode(final AppCompatActivity activity, final boolean isBind, final String mobile, final String isPhoneNumberBinding, final String name, final String userCode, final BackUpCallBack backUpCallBack) {
        // The SMS code request goes out with an empty header map, so neither the bearer token nor
        // X-User-Agent from getRequesHeader is attached. When isBind is false, the
        // isPhoneNumberBinding key is left out rather than sent as false.
        String urlStr = apiHost + "/user/user/sendSms";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        if (isBind) {
            // The boolean isBind itself is stored, so the value sent is always true whenever the
            // key is present.
            params.put("isPhoneNumberBinding", isBind);
        }
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                // The response body is not read on success. The relay makes the caller's callback
                // run from FFCommonTools.getActivityRunOnUiThread for the given activity, not
                // directly from the network callback.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            // Callers get a fixed confirmation String, not server data. A caller
                            // that needs a value from this reply would have to read jsonObject
                            // here.
                            backUpCallBack.successfulBackup("验证码发送成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }

            @Override
            public void errorBackup(final String errorString) {
                // Failures keep the text FFBaseHttpRequest produced and go through the same
                // activity relay, so success and failure reach the caller the same way.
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
        // Logs in or registers with the phone number and SMS code, again without headers. The body
        // also carries loginSource 1, cusChannelId 11 and a channelId worked out on each call by
        // getChannelId; a CHANNEL_VALUE of "huawei" sends channelId 5.
        String urlStr = apiHost + "/user/user/verifiCode";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", vcode);
        params.put("loginSource", 1);
        params.put("channelId", getChannelId());
        params.put("cusChannelId", 11);
        // The header map is new and empty, so the login does not depend on any token left from an
        // earlier session.
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // getJSONObject throws when data is missing, JSON null or not an object.
                    // Control then goes to the catch block, and a reply FFBaseHttpRequest reported
                    // as a success reaches the caller as errorBackup.
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                // The data JSONObject is passed on without parsing; reading tokens
                                // or user fields from it is up to the caller.
                                backUpCallBack.successfulBackup(dataObject);
                            }
                        }

                        @Override
                        public void errorBackup(String s) {}
                    });
                } catch (JSONException e) {
                    // The catch parameter e is captured by the anonymous relay object below, which
                    // Java allows because it is effectively final.
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                // The caller receives the JSONException's own message, for example
                                // one saying that no value exists for data.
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

    //密码登录 (phone and password RSA-encrypted by the caller)
    public static void requestPostLoginPassword(final AppCompatActivity activity, final String mobile, final String password, final BackUpCallBack backUpCallBack) {
        // Sends the same login fields as the SMS flow, with password in place of code and a
        // different path, also without headers.
        String urlStr = apiHost + "/user/user/pwdLogin";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("password", password);
        params.put("loginSource", 1);
        params.put("channelId", getChannelId());
        params.put("cusChannelId", 11);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                // optJSONObject returns null instead of throwing when data is absent or not an
                // object. That is why this method has no try block; the null case is reported
                // further down.
                final JSONObject dataObject = jsonObject.optJSONObject("data");
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        // A null callback ends the relay here, so the two branches below need no
                        // null guards of their own.
                        if (backUpCallBack == null) {
                            return;
                        }
                        if (dataObject != null) {
                            backUpCallBack.successfulBackup(dataObject);
                        } else {
                            // A missing data object becomes this fixed failure String rather than
                            // an exception message, so callers see the same text whatever the
                            // server returned in its place.
                            backUpCallBack.errorBackup("登录失败");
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
                            // Transport or server errors still carry FFBaseHttpRequest's text
                            // unchanged, unlike the missing-data case above.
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
        // Unlike the login calls, this sends getRequesHeader(), so the request carries the current
        // bearer token. With no token at all, Authorization goes out as an empty string. The body
        // holds only phone and code.
        String urlStr = apiHost + "/user/userInfo/appSetPhone";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", vcode);
        FFBaseHttpRequest.basePostRequest(urlStr, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // The data member must be a JSON object. Any other shape reaches the caller
                    // through errorBackup even though FFBaseHttpRequest reported success.
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                // The caller receives the raw data object and decides what to
                                // update from it.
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
        // This method takes no activity, so both outcomes call the caller's callback directly on
        // whatever thread FFBaseHttpRequest uses for its callbacks. Callers should not assume
        // which thread that is.
        String urlStr = apiHost + "/user/user/touristLogin";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceTypeId", deviceTypeId);
        params.put("deviceToken", deviceToken);
        // Sent with an empty header map, so this request does not depend on any stored token,
        // including the tourist token it returns.
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // data must be a JSON object; anything else goes to errorBackup with the
                    // JSONException message, still without a relay.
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
    public static void requestPostLoginWX(final Activity activity, String openId, String nickName, String headImgUrl, String unionId, int sex, String area, final BackUpCallBack backUpCallBack) {
        // WeChat login. Several server field names differ from the parameter names: nickName goes
        // out as "nickname", headImgUrl as "headimgurl" and area as "address".
        String urlStr = apiHost + "/user/user/iosWxLogin";
        // The WeChat profile fields go out with sex as an int and the same channel fields as the
        // other login calls. channelId is read from the application metadata on each call.
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("nickname", nickName);
        params.put("headimgurl", headImgUrl);
        params.put("unionId", unionId);
        params.put("sex", sex);
        params.put("address", area);
        params.put("channelId", getChannelId());
        params.put("cusChannelId", 11);
        // No headers are sent, the same as the SMS, password and one-click login calls.
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    // This method takes a plain Activity rather than an AppCompatActivity, and
                    // getActivityRunOnUiThread accepts that type here too.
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
                                // A malformed reply passes the JSONException message to the
                                // caller, matching the other login calls.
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
        // One-click login sends a single token with type 1 plus the same channel fields as the
        // other logins. The reply's data object is passed on unchanged.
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
                    // A missing or non-object data member ends in errorBackup with the
                    // JSONException message, through the activity relay.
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
        // Exchanges refreshToken with loginSource 1. It sends no headers and takes no activity, so
        // the caller's callback runs directly from FFBaseHttpRequest's callback.
        String urlStr = apiHost + "/user/user/refreshToken";
        Map<String, Object> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        params.put("loginSource", 1);
        FFBaseHttpRequest.basePostRequest(urlStr, new HashMap<String, Object>(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // On success the data JSONObject goes to the caller as it is; this method does
                    // not store the new tokens.
                    final JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(dataObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (backUpCallBack != null) {
                        // A malformed reply yields this fixed String instead of e.getMessage(),
                        // unlike most methods here. Callers comparing error text therefore see one
                        // message for every parse failure.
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
        // GET with the current bearer header and no parameters. There is no activity relay, so the
        // model is built and delivered on FFBaseHttpRequest's callback path.
        String url = apiHost + "/user/userInfo/userInfo";
        Map params = new HashMap();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // getString returns the data member as text even when it holds a JSON object,
                    // which is what lets Gson parse it into FFUserModelV3Root. A missing data key
                    // throws and goes to errorBackup.
                    String dataJSON = jsonObject.getString("data");
                    // Only JSONException is caught around this step. A JsonSyntaxException from
                    // Gson is unchecked and propagates out of this callback to FFBaseHttpRequest.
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
        // Same flow as requestGetUserInfoRoot, with a different path and FFUserModelV3MineHome as
        // the result. The callback is called directly, without an activity relay.
        String url = apiHost + "/user/userInfo/homePageInfo";
        Map params = new HashMap();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String dataJSON = jsonObject.getString("data");
                    // The whole data member is parsed as one object; a missing key is reported as
                    // errorBackup before Gson runs.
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
        // The customer service variant of the same GET, giving an FFUserModelV3Customer and
        // calling the callback directly.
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
        // The data member is returned as a JSONObject without Gson, directly on the callback path.
        // An absent or non-object data member becomes errorBackup.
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
        // PUT with the bearer header and a single nickName field. The caller gets a fixed
        // confirmation String, so the new name is not read back from the server.
        String urlStr = apiHost + "/user/userInfo/updateUserInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", newNickName);
        // basePutRequest takes the same url, headers, params and callback order as the GET and
        // POST helpers.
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
        // The image files go to baseUploadImageRequest, whose arguments are url, files, headers,
        // callback, an order that differs from the map-based helpers. How the files are encoded,
        // and what an empty list does, is decided inside that helper.
        String urlStr = apiHost + "/user/userInfo/updateAvatar";
        FFBaseHttpRequest.baseUploadImageRequest(urlStr, imageFiles, getRequesHeader(), new FFBaseHttpRequest.BackUpCallBack() {
            // This throws clause compiles only because
            // FFBaseHttpRequest.BackUpCallBack.successfulBackup itself declares JSONException.
            // Nothing here parses the body, and success is reported as a fixed String.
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
                            // An upload failure passes FFBaseHttpRequest's text on unchanged.
                            backUpCallBack.errorBackup(errorString);
                        }
                    }

                    @Override
                    public void errorBackup(String s) {}
                });
            }
        });
    }



    /**
     * PUT that binds a WeChat identity using the current bearer header. The openId argument is
     * sent under the key unionId. Like requestPostLoginWX, it accepts a plain Activity.
     */
    public static void requestPutBindWX(Activity activity, String openId, BackUpCallBack backUpCallBack){
        String bind_wx_url = apiHost+ "/user/userInfo/bindAppUnionId";
        //设置请求头
        Map<String,Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("unionId",openId);
        //发请求
        FFBaseHttpRequest.basePutRequest(bind_wx_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                // Success does not read the response and reports a fixed message through the
                // activity relay.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("绑定微信成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                // errorMsg is captured by the relay without being declared final; the compiler
                // accepts this because the parameter is never reassigned.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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


    // ***************************************课程合同相关接口*******************************************************
    public static void requestPostCheckTrueName(AppCompatActivity activity,String idNo, String name, BackUpCallBack backUpCallBack){
        // Posts the identity card number under idCardNo and the name under realName, with the
        // bearer header. The outcome carries no server data, only a fixed message or the error
        // text.
        String post_check_true_name_url = apiHost+"/user/contract/certification";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("idCardNo",idNo);
        paramMap.put("realName",name);

        // The header map from getRequesHeader is sent unchanged, so a tourist token is used when
        // no signed-in token exists.
        FFBaseHttpRequest.basePostRequest(post_check_true_name_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("实名认证成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    //获取人脸识别的认证地址
    public static void requestPostFaceRecognitionURL(AppCompatActivity activity,String idNo, String name, BackUpCallBack backUpCallBack){
        // Takes the same two inputs as requestPostCheckTrueName but sends them under idno and name
        // to a different path. On success the whole data JSONObject is passed on.
        String post_face_recognition_url = apiHost+ "/user/contract/face";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("idno",idNo);
        paramMap.put("name",name);

        FFBaseHttpRequest.basePostRequest(post_face_recognition_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // getJSONObject requires data to be an object; a string, null or missing value
                    // goes to errorBackup with the exception message.
                    JSONObject salesAdvisorJson = responseJson.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(salesAdvisorJson);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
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
                        public void errorBackup(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * Posts an empty parameter map with the bearer header; success returns a fixed String.
     */
    public static void requestPostSignSendVerificationCode(AppCompatActivity activity,String orderId, BackUpCallBack backUpCallBack){
        String post_get_sign_url = apiHost+ "/user/contract/sms";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        Map<String,Object> paramMap = new HashMap<>();

        FFBaseHttpRequest.basePostRequest(post_get_sign_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools. getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("发送短信验证码成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });

            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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


    public static void requestPostContractSign(AppCompatActivity activity,String orderId,String signData,
                                               String code,BackUpCallBack backUpCallBack){
        // Sends signData under the key autograph, together with orderId and code. Like the other
        // contract calls it uses the bearer header without blanking it for guests.
        String post_contract_url = apiHost+ "/order/sign/sign";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("orderId",orderId);
        paramMap.put("autograph",signData);
        paramMap.put("code",code);
        FFBaseHttpRequest.basePostRequest(post_contract_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            // The reply body is not read; the caller only learns that
                            // FFBaseHttpRequest reported success.
                            backUpCallBack.successfulBackup("签署成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * The paging keys here are page and size, not the pageNumber and pageSize used by most list
     * calls, so renaming them would change what the server receives.
     */
    public static void requestGetUserRiskAssessment(AppCompatActivity activity,int surveyId, int pageNumber, int pageSize,
                                                    FFHttpRequestManager.BackUpCallBack backUpCallBack){
        String get_risk_assessment_url = apiHost+ "/user/userInfo/riskAssessment";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("surveyId",surveyId);
        paramMap.put("page",pageNumber);
        paramMap.put("size",pageSize);
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_risk_assessment_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // data is the JSON array itself here, not a rows wrapper.
                    String dataString = responseJson.getString("data");
                    // The anonymous TypeToken subclass keeps the List<SurveyItems> element type,
                    // which erasure would otherwise remove; without it Gson would build generic
                    // maps instead of SurveyItems.
                    List<SurveyItems> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<SurveyItems>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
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
                        public void errorBackup(String errorMsg) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * Unlike the map-based posts, the answers are serialized by FFGsonTools into a JSON array and
     * sent as the raw body. Each map in questions becomes one JSON object, in list order.
     */
    public static void requestPostUserRiskAssessment(AppCompatActivity activity,List<Map<String, Object>> questions, BackUpCallBack backUpCallBack){
        String post_risk_assessment_url = apiHost+ "/user/userInfo/riskAssessment";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        String payStr = FFGsonTools.buildGson().toJson(questions);
        // This RequestBody.create overload takes the media type first and the string second. The
        // utf-8 charset in that media type decides how payStr is encoded into bytes.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                payStr);

        // basePostCustomBodyRequest takes the prepared body in place of a parameter map; headers
        // are still the full getRequesHeader map.
        FFBaseHttpRequest.basePostCustomBodyRequest(post_risk_assessment_url, headerMap, requestBody, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            // Success reports a fixed String; whatever the server returns in data
                            // is not read.
                            backUpCallBack.successfulBackup("提交成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    //get获取作业列表
    public static void requestGetHomeworkQuestions(AppCompatActivity activity,boolean isFollow,int productId,
                                                   int pageNumber, int pageSize, BackUpCallBack backUpCallBack){
        // follow is added only when isFollow is true, so passing false sends no follow key at all
        // rather than follow=false. productId and both paging values are always sent.
        String get_homework_question_url = apiHost+ "/product/products/homeworkQuestions";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("productId",productId);
        paramMap.put("pageNumber",pageNumber);
        paramMap.put("pageSize",pageSize);
        if (isFollow) {
            paramMap.put("follow",isFollow);
        }
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_homework_question_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // Both lookups can throw: data must be an object and rows must exist in it,
                    // otherwise the caller receives errorBackup with the JSONException message.
                    String dataString = responseJson.getJSONObject("data").getString("rows");
                    List<HomeWorkQuestion> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<HomeWorkQuestion>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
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
                        public void errorBackup(String errorMsg) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    //post 发布作业
    public static void requestPostHomeworkQuestions(AppCompatActivity activity,List<Map<String, Object>> questions, BackUpCallBack backUpCallBack){
        // Posts the questions as a JSON array body to the same path the GET above reads from. The
        // reply is expected to hold an array directly under data, not under data.rows.
        String post_homework_question_url = apiHost+ "/product/products/homeworkQuestions";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        String payStr = FFGsonTools.buildGson().toJson(questions);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                payStr);

        FFBaseHttpRequest.basePostCustomBodyRequest(post_homework_question_url, headerMap, requestBody, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // A reply whose data is an object instead of an array still passes getString,
                    // and then fails inside Gson rather than here.
                    String dataString = responseJson.getString("data");
                    List<HomeWorkQuestion> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<HomeWorkQuestion>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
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
                        public void errorBackup(String errorMsg) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    // ***************************************老师相关接口*******************************************************
    /**
     * @param isFollow 是否是关注下面的
     * @param pageSize 每页的大小
     */
    public static void requestGetTeacherList(AppCompatActivity activity,String search, boolean isFollow, boolean isRecommend,
                                             int pageNumber, int pageSize, BackUpCallBack backUpCallBack){
        // Both this list and requestGetTeacherListForDB call the same lecturer path; this one adds
        // search and flags and relays through the activity.
        String get_teacher_list_url = apiHost+ "/teacher/teacher/Lectures";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        // search is added even when null or empty, unlike the column and course lists, which skip
        // an empty search.
        paramMap.put("search",search);
        // The bearer token is kept only for the follow listing. Any other call of this method
        // blanks Authorization, whether or not the user is signed in; X-User-Agent stays.
        if (isFollow) {
            paramMap.put("follow",isFollow);
        } else {
            headerMap.put("Authorization", "");
        }
        // recommend follows the same rule as follow: the key is sent only when true.
        if (isRecommend) {
            paramMap.put("recommend",isRecommend);
        }
        paramMap.put("pageNumber",pageNumber);
        paramMap.put("pageSize",pageSize);
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_teacher_list_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // data holds the lecturer array itself, with no rows wrapper.
                    String dataString = responseJson.getString("data");
                    List<Lecture> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<Lecture>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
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
                        public void errorBackup(String errorMsg) {
                        }
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * Fetches lecturers with only paging values and the full bearer header, without search or
     * flags. It calls back directly, so it needs no activity.
     */
    public static void requestGetTeacherListForDB(int pageNumber, int pageSize, BackUpCallBack backUpCallBack){
        String get_teacher_list_url = apiHost+ "/teacher/teacher/Lectures";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("pageNumber",pageNumber);
        paramMap.put("pageSize",pageSize);
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_teacher_list_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // The list is parsed and delivered on FFBaseHttpRequest's callback path; there
                    // is no relay.
                    String dataString = responseJson.getString("data");
                    List<Lecture> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<Lecture>>(){}.getType());
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(finalList);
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
     * Loads one lecturer by lectureId. Authorization is blanked when mIsLogin() is false, so a
     * tourist token that getRequesHeader would have picked is not sent here.
     */
    public static void requestGetTeacherDetail(AppCompatActivity activity,int lectureId,BackUpCallBack backUpCallBack){
        String get_teacher_detail_url = apiHost+ "/teacher/teacher/GetLecture";
        //设置请求参数
        Map<String,Object> teacherDetailParamMap = new HashMap<>();
        teacherDetailParamMap.put("lectureId",lectureId);
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_teacher_detail_url, headerMap, teacherDetailParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    // The whole data member is parsed as a single Lecture.
                    Lecture lecture = FFGsonTools.buildGson().fromJson(dataString, Lecture.class);

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(lecture);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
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
                        public void errorBackup(String errorMsg) {
                        }
                    });
                }
            }
            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * 讲师中心相关
     */
    //关注讲师
    public static void requestPostFollowTeacher(AppCompatActivity activity, int lectureId, BackUpCallBack backUpCallBack) {
        // Follow and unfollow use the same path and body and differ only in HTTP verb: POST here,
        // DELETE in requestDeleteFollowTeacher.
        String url = apiHost + "/teacher/teacher/Follows";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("lectureId",lectureId);

        // The callback is built first and passed to basePostRequest at the end; this ordering does
        // not change when it runs.
        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            // Success returns a fixed message; the server's reply is not read.
                            backUpCallBack.successfulBackup("关注成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        // The request is issued only here, and getRequesHeader is called at this point, so the
        // token sent is the one current at dispatch.
        FFBaseHttpRequest.basePostRequest(url,getRequesHeader(),bodyData,requestCallBack);
    }

    //取关讲师
    public static void requestDeleteFollowTeacher(AppCompatActivity activity, int lectureId, BackUpCallBack backUpCallBack) {
        // DELETE to the follow path with lectureId in the parameter map. Whether a DELETE carries
        // that map as a body or as query values is decided by baseDeleteRequest.
        String url = apiHost + "/teacher/teacher/Follows";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("lectureId",lectureId);

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("取消关注成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        // Sent with the full header; this call does not blank Authorization for guests.
        FFBaseHttpRequest.baseDeleteRequest(url,getRequesHeader(),bodyData,requestCallBack);
    }

    //获取首页的消息记录的讲师信息
    public static void requestGetHomeIMTeacherList(AppCompatActivity activity, BackUpCallBack backUpCallBack) {
        // GET with no parameters. data is expected to be a bare lecturer array, and the token is
        // dropped for users who are not logged in.
        String url = apiHost + "/teacher/teacher/GetPrivateLecture";

        Map<String,Object> bodyData = new HashMap<>();

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");

                    // A Gson instance is built per response through FFGsonTools.buildGson rather
                    // than shared between calls.
                    Gson gson = FFGsonTools.buildGson();

                    // The TypeToken keeps the Lecture element type, so the list holds Lecture
                    // objects rather than Gson's generic maps.
                    List<Lecture> dataArray = gson.fromJson(data, new TypeToken<List<Lecture>>() {
                    }.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,requestCallBack);
    }

    //获取讲师的文章列表
    public static void requestGetArticlesList(AppCompatActivity activity, String search, boolean isBookmark, boolean onTop, int timeRange, int lectureId,
                                              int pageNumber,int pageSize,
                                              BackUpCallBack backUpCallBack) {
        // Optional filters are sent only when set: booleans when true, timeRange and lectureId
        // when above zero. Example: isBookmark false, onTop true, timeRange 0, lectureId 12 sends
        // search, onTop, lectureId 12, pageNumber and pageSize.
        String url = apiHost + "/article/article/articles";

        Map<String,Object> bodyData = new HashMap<>();
        // search is sent as given, even when null or empty.
        bodyData.put("search", search);
        if (isBookmark) {
            bodyData.put("isBookmark",isBookmark);
        }
        if (onTop) {
            bodyData.put("onTop",onTop);
        }
        if (timeRange > 0) {
            bodyData.put("timeRange",timeRange);
        }
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }
        bodyData.put("pageNumber",pageNumber);
        bodyData.put("pageSize",pageSize);

        Map<String,Object> headerMap = getRequesHeader();

        // Signed-out callers send an empty Authorization header even when FFLoginManager holds a
        // tourist token.
        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // Articles come from data.rows; no other member of data is read.
                    String data = jsonObject.getJSONObject("data").getString("rows");

                    Gson gson = FFGsonTools.buildGson();

                    List<Article> dataArray = gson.fromJson(data, new TypeToken<List<Article>>() {
                    }.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,requestCallBack);
    }

    //获取讲师的文章详情
    public static void requestGetArticleDetail(AppCompatActivity activity,int articleId, BackUpCallBack backUpCallBack) {
        // The article id is part of the path, so bodyData stays empty. The parsed article gets
        // lecturer details from the local table before the relay.
        String url = apiHost + "/article/article/articles/" + articleId;

        Map<String,Object> bodyData = new HashMap<>();

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");

                    Gson gson = FFGsonTools.buildGson();

                    // The whole data member becomes one Article; its lectureId drives the lookup
                    // below.
                    Article article = gson.fromJson(data, Article.class);

                    // This lookup and the two setters run on FFBaseHttpRequest's callback path,
                    // before the activity relay. They copy nickname and avatar from the locally
                    // stored Lecture for the article's lectureId.
                    Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(article.getLectureId());
                    article.setLectureNickname(lecture.getNickName());
                    article.setLectureAvatar(lecture.getAvatar());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(article);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,requestCallBack);
    }

    //讲师文章点赞
    public static void requestPostArticleLike(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        // lectureId is optional and left out when zero or negative; articleId is always sent.
        // Success gives a fixed message, and the reply body is not read.
        String url = apiHost + "/article/article/like";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.basePostRequest(url,getRequesHeader(),bodyData,requestCallBack);
    }

    //讲师文章取消点赞
    public static void requestDeleteArticleLike(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        // DELETE on the same path and with the same body rules as requestPostArticleLike.
        String url = apiHost + "/article/article/like";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // Unlike the like call, success forwards the data member as text. A reply
                    // without data turns a DELETE that FFBaseHttpRequest reported as successful
                    // into errorBackup.
                    String data = jsonObject.getString("data");

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                // The caller receives whatever getString produced, so an object or
                                // number under data arrives as its JSON text.
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseDeleteRequest(url,getRequesHeader(),bodyData,requestCallBack);
    }

    //讲师文章收藏
    public static void requestPostArticleCollection(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        // Bookmark endpoint; lectureId follows the same optional rule as the like calls, and
        // success returns a fixed message.
        String url = apiHost + "/article/article/bookmark";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("收藏成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.basePostRequest(url,getRequesHeader(),bodyData,requestCallBack);
    }

    //讲师文章取消收藏
    public static void requestDeleteArticleCollection(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        // DELETE counterpart of requestPostArticleCollection, with the same path and parameters.
        String url = apiHost + "/article/article/bookmark";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("取消收藏成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        // Uses the full header without blanking; this call does not check the login state.
        FFBaseHttpRequest.baseDeleteRequest(url,getRequesHeader(),bodyData,requestCallBack);
    }

    //获取讲师的推文列表
    public static void requestGetTweetsList(AppCompatActivity activity, String search, int contentTypeId,int lectureId, boolean notQbz,
                                              int pageNumber,int pageSize,
                                              BackUpCallBack backUpCallBack) {
        // contentTypeId and lectureId are sent only when positive, notQbz only when true, and
        // search always. Example: contentTypeId 0, lectureId 5, notQbz false sends search,
        // lectureId 5 and the paging values.
        String url = apiHost + "/article/tweet/tweets";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("search", search);
        if (contentTypeId > 0) {
            bodyData.put("contentTypeId",contentTypeId);
        }
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }
        if (notQbz) {
            bodyData.put("notQbz",notQbz);
        }
        bodyData.put("pageNumber",pageNumber);
        bodyData.put("pageSize",pageSize);

        Map<String,Object> headerMap = getRequesHeader();

        // Guests blank Authorization, as in the article list above.
        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // Tweets are read from data.rows; a reply where data is not an object fails at
                    // getJSONObject and goes to errorBackup.
                    String data = jsonObject.getJSONObject("data").getString("rows");

                    Gson gson = FFGsonTools.buildGson();

                    // Parsing with a TypeToken makes the list hold Tweet objects instead of Gson's
                    // generic maps.
                    List<Tweet> dataArray = gson.fromJson(data, new TypeToken<List<Tweet>>() {
                    }.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,requestCallBack);
    }

    //获取讲师的推文详情
    public static void requestGetTweetDetail(AppCompatActivity activity,int tweetId, BackUpCallBack backUpCallBack) {
        // The id is part of the path, and the lecturer details are filled in before the relay, the
        // same pattern as requestGetArticleDetail.
        String url = apiHost + "/article/tweet/tweets/" + tweetId;

        Map<String,Object> bodyData = new HashMap<>();

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack requestCallBack = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");

                    Gson gson = FFGsonTools.buildGson();

                    Tweet tweet = gson.fromJson(data, Tweet.class);

                    // Tweet's setter is setLectureNickName while Article uses setLectureNickname;
                    // the two spellings belong to different models. The lookup is keyed by the
                    // tweet's lectureId.
                    Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(tweet.getLectureId());
                    tweet.setLectureNickName(lecture.getNickName());
                    tweet.setLectureAvatar(lecture.getAvatar());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(tweet);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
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
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,requestCallBack);
    }




    /**
     * 动态点赞发请求
     */
    public static void requestPostTweetLike(final AppCompatActivity activity, int tweetId, int lectureId, BackUpCallBack backUpCallBack) {
        // tweetId is always sent and lectureId only when positive. The header is sent as
        // getRequesHeader returns it, without the guest blanking used by the read calls.
        String url = apiHost + "/article/tweet/like";
        Map<String, Object> params = new HashMap<>();
        params.put("tweetId", tweetId);
        if (lectureId > 0) {
            params.put("lectureId", lectureId);
        }
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * 动态取消点赞发请求
     */
    public static void requestDeleteTweetLike(final AppCompatActivity activity, int tweetId, int lectureId, BackUpCallBack backUpCallBack) {
        // DELETE counterpart of requestPostTweetLike, with identical body rules.
        String url = apiHost + "/article/tweet/like";
        Map<String, Object> params = new HashMap<>();
        params.put("tweetId", tweetId);
        if (lectureId > 0) {
            params.put("lectureId", lectureId);
        }

        FFBaseHttpRequest.baseDeleteRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            // Success gives a fixed message and does not read the reply.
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
        // The caller builds the whole parameter map; this method adds nothing and passes it
        // straight to basePostRequest.
        String url = apiHost + "/article/tweet/tweet";
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object object) {
                        if (backUpCallBack != null) {
                            // Success returns a fixed message, so the new tweet's server id is not
                            // passed back.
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
        // Sends paging values, but the reply is read as a bare array under data, not under
        // data.rows.
        String url = apiHost + "/article/article/internalReference";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);

        Map<String, Object> headerMap = getRequesHeader();
        // The login state is read once into a local and used only to blank Authorization for
        // guests.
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
                    // The list is built before the relay, so only the hand-over to the caller runs
                    // through the activity.
                    final List<InternalsReference> dataArray = gson.fromJson(data, new TypeToken<List<InternalsReference>>(){}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
        // PUT carrying status and scanCode exactly as the caller supplies them, with the bearer
        // header; success returns a fixed String.
        String url = apiHost + "/user/userInfo/scanStatus";
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("scanCode", scanCode);

        FFBaseHttpRequest.basePutRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
        // Claims the coupon template with the current bearer header; the reply body is not read,
        // so the issued coupon is not passed back.
        String url = apiHost + "/order/coupon/freeCoupon";
        Map<String, Object> params = new HashMap<>();
        params.put("couponTemplateId", couponTemplateId);
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
        // Reads the column list from data directly, while requestGetColumnsList, which uses the
        // same path, reads data.rows. The two methods parse different reply shapes from one path.
        String url = apiHost + "/product/products/productGroupList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // recommend is sent only when true; the paging values are always sent.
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
                    // Parsed before the relay; enrichment happens afterwards, inside it.
                    final List<Column> dataArray = gson.fromJson(data, new TypeToken<List<Column>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            // Nicknames are filled inside the relay, after the hand-over through
                            // getActivityRunOnUiThread. Each column's lectureId is looked up in
                            // the local lecturer table, and the columns are copied into columnList
                            // in the same order.
                            List<Column> columnList = new ArrayList<>();
                            for (int i = 0; i < dataArray.size(); i++) {
                                Column column = dataArray.get(i);
                                String nickName = FFTeacherDBManager.getInstance().getOneDataFromDB(column.getLectureId()).getNickName();
                                column.setLectureNickName(nickName);
                                columnList.add(column);
                            }
                            if (backUpCallBack != null) {
                                // The caller receives the new columnList, whose elements are the
                                // same objects as in dataArray.
                                backUpCallBack.successfulBackup(columnList);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMsg) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
        // Every filter is optional: strings when non-empty according to strIsEmpty, ints when
        // positive, booleans when true. Example: search "", parentGroupId 3, free true, sort
        // "new", others off sends pageNumber, pageSize, parentGroupId 3, free true and sort "new".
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
        // Guests blank Authorization before the GET is issued.
        Map<String, Object> headerMap = getRequesHeader();
        boolean isLogin = FFLoginManager.getInstance().mIsLogin();
        if (!isLogin) {
            headerMap.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headerMap, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // This is the paged shape: the array sits under data.rows, and a data member
                    // that is not an object fails here.
                    JSONObject obj = jsonObject.getJSONObject("data");
                    String data = obj.getString("rows");
                    Gson gson = FFGsonTools.buildGson();
                    final List<Column> dataArray = gson.fromJson(data, new TypeToken<List<Column>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            List<Column> columnList = new ArrayList<>();
                            for (int i = 0; i < dataArray.size(); i++) {
                                Column column = dataArray.get(i);
                                // Inside the relay, each column's nickname comes from the local
                                // table keyed by its lectureId.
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
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
        // Same filters as requestGetColumnsList, except productGroupId replaces parentGroupId; it
        // uses the product list path and yields Lesson items.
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
                    // The lessons are read from data.rows, the same paged shape as the column
                    // list.
                    String data = obj.getString("rows");
                    Gson gson = FFGsonTools.buildGson();
                    final List<Lesson> dataArray = gson.fromJson(data, new TypeToken<List<Lesson>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object object) {
                            List<Lesson> lessonList = new ArrayList<>();
                            for (int i = 0; i < dataArray.size(); i++) {
                                Lesson lesson = dataArray.get(i);
                                // Nicknames are filled inside the relay, keyed by each lesson's
                                // lectureId; avatars are not copied.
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
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
        // Loads a single column by productGroupId. Unlike the column lists, the nickname lookup
        // here happens before the relay, on the network callback path.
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
                    final Column column = gson.fromJson(data, Column.class);
                    // Only the nickname is copied from the local lecturer record; the avatar is
                    // not set on Column here.
                    String nickName = FFTeacherDBManager.getInstance().getOneDataFromDB(column.getLectureId()).getNickName();
                    column.setLectureNickName(nickName);

                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
                    FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(context, new FFCallBackInterface.mCallBackObject() {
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
     * Loads one product; the objectId argument is sent as productId, and guests blank
     * Authorization.
     */
    public static void requestGetCourseDetail(final AppCompatActivity activity, int objectId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/product";
        Map<String, Object> params = new HashMap<>();
        params.put("productId",objectId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }

        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    final Lesson data = FFGsonTools.buildGson().fromJson(result, Lesson.class);
                    // Copies only the nickname from the local table onto the Lesson, keyed by its
                    // lectureId, before relaying.
                    data.setLectureNickName(FFTeacherDBManager.getInstance().getOneDataFromDB(data.getLectureId()).getNickName());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * lessonId and videoId form the last two path segments, so the parameter map is empty. The
     * reply is parsed into VidPlayAuth.
     */
    public static void requestGetPlayAuth(final AppCompatActivity activity, int lessonId, int videoId, final BackUpCallBack backUpCallBack) {
        final String url = apiHost + "/product/video/playVideos/"+lessonId+"/"+videoId;  //带 vid
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    // The whole data member becomes one VidPlayAuth object, delivered through the
                    // activity relay.
                    final VidPlayAuth data = FFGsonTools.buildGson().fromJson(result, VidPlayAuth.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Only videoId goes into this path; the reply uses the same VidPlayAuth model as
     * requestGetPlayAuth.
     */
    public static void requestGetPlayURLAdress(final AppCompatActivity activity, int lessonId, int videoId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/video/playAddress/"+videoId;
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    final VidPlayAuth data = FFGsonTools.buildGson().fromJson(result, VidPlayAuth.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * objectId is sent only when positive; pageNumber comes from page and pageSize from pageSize.
     * Guests blank Authorization.
     */
    public static void requestGetStudyHistoryList(final AppCompatActivity activity, int objectId, int page, int pageSize, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/studyRecordList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", pageSize);
        // The if has no braces and guards only this one put.
        if (objectId > 0) params.put("objectId", objectId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // The reply is paged: records come from data.rows and are parsed with a
                    // TypeToken into StudyRecordsResponse items.
                    String result = jsonObject.getJSONObject("data").getString("rows");
                    final List<StudyRecordsResponse> studyHistoryResponseList = FFGsonTools.buildGson().fromJson(result, new TypeToken<List<StudyRecordsResponse>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(studyHistoryResponseList);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * lessonId goes out as objectId and duration as studyDuration. The long timestamps are added
     * only when positive, so 0 leaves out startTimestamp or endTimestamp. Example: lessonId 7,
     * duration 120, startTime 0, endTime 1700 sends objectId 7, studyDuration 120 and endTimestamp
     * 1700.
     */
    public static void requestPostStudyHistory(final AppCompatActivity activity, int lessonId, int duration, long startTime , long endTime , final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/studyRecord";
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", lessonId);
        params.put("studyDuration", duration);
        if (startTime > 0) params.put("startTimestamp", startTime);
        if (endTime > 0) params.put("endTimestamp", endTime);

        // Sent with the full header and no guest blanking.
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.successfulBackup("添加成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * The booking is keyed by productId, although the argument is named lessonId.
     * requestDeleteSubCourse sends a DELETE to the same path.
     */
    public static void requestPostSubCourse(final AppCompatActivity activity, int lessonId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/productAppointment";
        Map<String, Object> params = new HashMap<>();
        params.put("productId", lessonId);
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.successfulBackup("预约成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * DELETE to the booking path with the same productId body as requestPostSubCourse.
     */
    public static void requestDeleteSubCourse(final AppCompatActivity activity, int lessonId , final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/productAppointment";
        Map<String, Object> params = new HashMap<>();
        params.put("productId", lessonId);
        FFBaseHttpRequest.baseDeleteRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.successfulBackup("取消预约成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Unfiltered list of FFProductLevelModel read from a bare array under data; guests send an
     * empty token.
     */
    public static void requestGetProductLevels(final AppCompatActivity activity, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/productLevels";
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    // The TypeToken keeps the FFProductLevelModel element type for Gson.
                    final List<FFProductLevelModel> data = FFGsonTools.buildGson().fromJson(result, new TypeToken<List<FFProductLevelModel>>(){}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * The objectId argument is sent as productGroupId, and the whole data object becomes one
     * LessonCampCourse.
     */
    public static void requestGetCampColumnDetail(final AppCompatActivity activity, int objectId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/campCourse";
        Map<String, Object> params = new HashMap<>();
        params.put("productGroupId",objectId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    // The parsed model is delivered as it is, without lecturer lookups.
                    final LessonCampCourse data = FFGsonTools.buildGson().fromJson(result, LessonCampCourse.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * The status reply is parsed into FFCampVideoModel, the same model requestGetCampVideoHasExam
     * produces.
     */
    public static void requestGetCampVideoHasHomework(final AppCompatActivity activity, int productGroupId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/admissionSurveyStatus";
        Map<String, Object> params = new HashMap<>();
        // The same key requestGetCampColumnDetail uses.
        params.put("productGroupId",productGroupId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    final FFCampVideoModel data = FFGsonTools.buildGson().fromJson(result, FFCampVideoModel.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }



    /**
     * Fetches the exam status for the product group productGroupId. The result
     * is an FFCampVideoModel delivered through the activity, and network errors are forwarded as
     * the caller's errorBackup with the message unchanged.
     */
    public static void requestGetCampVideoHasExam(final AppCompatActivity activity, int productGroupId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/examStatus";
        Map<String, Object> params = new HashMap<>();
        params.put("productGroupId", productGroupId);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            // The variable starts as null and is then assigned, so a final copy
                            // can be captured by the relay; the null start value is not delivered
                            // because the assignment comes before the copy.
                            FFCampVideoModel ffCampVideoModel = null;
                            String dataStr = backUpObject.getString("data");
                            ffCampVideoModel = FFGsonTools.buildGson().fromJson(dataStr, FFCampVideoModel.class);
                            // Anonymous classes can capture only final or effectively final
                            // locals, which is why this copy exists.
                            final FFCampVideoModel finalFfCampVideoModel = ffCampVideoModel;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(finalFfCampVideoModel);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * Paged live room list; guests blank Authorization.
     */
    public static void requestGetLiveRoomsList(final AppCompatActivity activity, int pageNumber, int pageSize, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/LiveChatRoom/LiveChatRooms";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            List<FFLiveRoomModelV2> dataArray = null;
                            // The rooms come from data.rows; a reply without a data object or rows
                            // goes to errorBackup.
                            String dataStr = backUpObject.getJSONObject("data").getString("rows");
                            // The Type is built through an anonymous TypeToken subclass, which is
                            // how Gson learns the FFLiveRoomModelV2 element type at runtime.
                            Type type = new TypeToken<List<FFLiveRoomModelV2>>() {
                            }.getType();
                            dataArray = FFGsonTools.buildGson().fromJson(dataStr, type);
                            final List<FFLiveRoomModelV2> finalDataArray = dataArray;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(finalDataArray);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * Loads one room by roomId, with the guest blanking used by the other live room reads.
     */
    public static void requestGetLiveRoomDetail(final AppCompatActivity activity, int roomId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/LiveChatRoom/LiveChatRoom";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFLiveRoomModelV2 liveRoomModel = null;
                            // If data is JSON null, getString returns the text null and Gson
                            // returns a null model. The relay handles that case.
                            String dataStr = backUpObject.getString("data");
                            liveRoomModel = FFGsonTools.buildGson().fromJson(dataStr, FFLiveRoomModelV2.class);
                            final FFLiveRoomModelV2 finalFfLiveRoomModel = liveRoomModel;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        // A null model is replaced by a new empty
                                        // FFLiveRoomModelV2, so the caller receives an object in
                                        // both cases.
                                        backUpCallBack.successfulBackup(finalFfLiveRoomModel == null ? new FFLiveRoomModelV2() : finalFfLiveRoomModel);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * Reads the product offered in a room, parsed into the nested FFLiveRoomMessageProductModelV2
     * type.
     */
    public static void requestGetLiveRoomOnSaleProduct(final AppCompatActivity activity, int roomId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/liveRoomManager/getProduct";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2 childModel = null;
                            String dataStr = backUpObject.getString("data");
                            childModel = FFGsonTools.buildGson().fromJson(dataStr, FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2.class);
                            final FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2 finalChildModel = childModel;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        // As in requestGetLiveRoomDetail, a null parse result is
                                        // replaced by a fresh empty instance before delivery.
                                        backUpCallBack.successfulBackup(finalChildModel == null ? new FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2() : finalChildModel);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * Takes no activity, so results go straight to the callback. userId is left out when zero or
     * less, and guests blank Authorization.
     */
    public static void requestGetLiveRoomUserLevel(int roomId, int userId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/liveRoomManager/getGroupMemberNameCard";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (userId > 0){
            params.put("userId", userId);
        }
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFLiveRoomUserLevelModelV2 userLevelModel = null;
                            String dataStr = backUpObject.getString("data");
                            userLevelModel = FFGsonTools.buildGson().fromJson(dataStr, FFLiveRoomUserLevelModelV2.class);
                            // A null model, for example from a JSON null under data, is replaced
                            // by a new model whose consumption level is set to 88 before delivery.
                            if (userLevelModel == null) {
                                userLevelModel = new FFLiveRoomUserLevelModelV2();
                                userLevelModel.setConsumptionLevel(88);
                            }
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(userLevelModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (backUpCallBack != null) {
                                // Parse errors go straight to the caller, with no relay, like the
                                // success path.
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
     * The lecturer filter is sent under the plural key lectureIds, holding a single int when
     * lectureId is positive.
     */
    public static void requestGetShortVideosList(final AppCompatActivity activity, int lectureId, int pageNumber, int pageSize, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/microVideoList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        if (lectureId > 0){
            params.put("lectureIds", lectureId);
        }
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            List<MicroVideo> dataArray = null;
                            // The videos come from data.rows, the paged shape.
                            String dataStr = backUpObject.getJSONObject("data").getString("rows");
                            Type type = new TypeToken<List<MicroVideo>>() {
                            }.getType();
                            dataArray = FFGsonTools.buildGson().fromJson(dataStr, type);
                            final List<MicroVideo> finalDataArray = dataArray;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    List<MicroVideo> mData = new ArrayList<>();
                                    // Nickname and avatar are copied from the local lecturer
                                    // table, keyed by publisherId, onto each MicroVideo object.
                                    // Those are the same objects as in finalDataArray, so the list
                                    // handed to the caller carries them.
                                    for (int i = 0; i < finalDataArray.size(); i++) {
                                        MicroVideo microVideo = finalDataArray.get(i);
                                        Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(microVideo.getPublisherId());
                                        microVideo.setLectureNickName(lecture.getNickName());
                                        microVideo.setLectureAvatar(lecture.getAvatar());
                                        mData.add(microVideo);
                                    }
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(finalDataArray);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * Loads one short video by id; guests blank Authorization.
     */
    public static void requestGetShortVideoDetail(final AppCompatActivity activity, int id, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/microVideoInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            MicroVideo jsonDataModel = null;
                            String dataStr = backUpObject.getString("data");
                            jsonDataModel = FFGsonTools.buildGson().fromJson(dataStr, MicroVideo.class);
                            final MicroVideo microVideo = jsonDataModel;
                            {
                                // Runs before the relay, on the network callback path: the
                                // publisherId lookup sets nickname and avatar on the parsed video.
                                Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(microVideo.getPublisherId());
                                microVideo.setLectureNickName(lecture.getNickName());
                                microVideo.setLectureAvatar(lecture.getAvatar());
                            }
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(microVideo);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * Posts a comment with videoId as objectId and the text as content. The header is used as
     * getRequesHeader returns it, so a tourist token is sent when there is no signed-in one.
     */
    public static void requestPostShortVideosComment(final AppCompatActivity activity, int videoId, String comment, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/comment";
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", videoId);
        params.put("content", comment);
        Map<String, Object> headers = getRequesHeader();
        FFBaseHttpRequest.basePostRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    // Success returns a fixed message; the stored comment is not
                                    // passed back.
                                    backUpCallBack.successfulBackup("评论成功！");
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * The like is keyed by id; requestDeleteShortVideoLike uses the same path and body with
     * DELETE.
     */
    public static void requestPostShortVideoLike(final AppCompatActivity activity, int videoId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/like";
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        Map<String, Object> headers = getRequesHeader();
        FFBaseHttpRequest.basePostRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * DELETE counterpart of requestPostShortVideoLike, with the same id key.
     */
    public static void requestDeleteShortVideoLike(final AppCompatActivity activity, int videoId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/like";
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        Map<String, Object> headers = getRequesHeader();
        FFBaseHttpRequest.baseDeleteRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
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
     * 获取主题列表
     */
    public static void requestGetThemes(final AppCompatActivity activity, int themeUsedPlaceId, final BackUpCallBack backUpCallBack){
        // Fetches theme records for one themeUsedPlaceId; guests blank the token, and data is a
        // bare array of Theme.
        String url = apiHost + "/comment/theme/getThemeManagerList";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("themeUsedPlaceId",themeUsedPlaceId);
        Map<String, Object> map = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            map.put("Authorization","");
        }
        FFBaseHttpRequest.baseGetRequest(url, map, paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
                    // The TypeToken gives Gson the Theme element type.
                    final List<Theme> themeList = FFGsonTools.buildGson().fromJson(dataStr, new TypeToken<List<Theme>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object data) {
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
     * 拉用户入群
     */
    public static void requestPostAddGroupMember(final AppCompatActivity activity, String userId, String groupId, final BackUpCallBack backUpCallBack){
        // userId and groupId are Strings here, unlike the int ids elsewhere, and go to a backstage
        // path with the current token.
        String url = apiHost + "/backstage/chatInfo/addGroupMember";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("userId",userId);
        paramaters.put("groupId",groupId);
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object data) {
                        if (backUpCallBack != null) {
                            // Success returns a fixed message; the reply is not read.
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
        // No parameters and no signed-out check; data is a bare array of FFIndicatorDownModel.
        String url = apiHost + "/product/indicators/indicatorsDown";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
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
        // Certificate list for the current token, parsed from a bare array under data into
        // FFMyJieYeModel items.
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
        // The data object is passed through as a JSONObject; the caller reads whichever counters
        // it needs.
        String url = apiHost + "/user/userInfo/redFlower";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // A data member that is not an object fails here and reaches the caller as
                    // errorBackup.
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
        // Today's point summary for the current token; the whole data member becomes one
        // FFMyPointModel.
        String url = apiHost + "/user/userInfo/todayPoint";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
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
        // Paged point history using pageNumber and pageSize, sent with the full header.
        String url = apiHost + "/user/userInfo/fafaPointRecords";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("pageNumber",pageNumber);
        paramaters.put("pageSize",pageSize);
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    // Despite the name array, this holds the paging object; the records come from
                    // its rows member.
                    final JSONObject array = data.getJSONObject("data");
                    String dataStr = array.getString("rows");
                    // Gson builds FFMyPointsHistoryModel items from the rows text.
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
        // The sign-in is requested with GET and no parameters; the data member is handed over as
        // text, whatever JSON type it holds.
        String url = apiHost + "/user/userInfo/fafaPointSignIn";
        HashMap<String, Object> paramaters = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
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
        // GET with no parameters; success returns a fixed message and does not read the reply.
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
        // The highlights for product_id, sent as productId, are parsed into
        // FFLiveRoomMessageModelV2 items from a bare array under data.
        String url = apiHost + "/product/products/productHighlights";

        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("productId",product_id);
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
                    String dataStr = data.getString("data");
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
        // Room-scoped variant of requestGetSignInPoint: roomId is the only parameter, and data is
        // returned as text.
        String url = apiHost + "/live/LiveChatRoom/liveFafaPointSignIn";
        Map<String, Object> paramaters = new HashMap<>();
        paramaters.put("roomId",roomId);
        FFBaseHttpRequest.baseGetRequest(url, getRequesHeader(), paramaters, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject data) {
                try {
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
     * 获取直播房间历史消息
     *
     * @param mAppCompatActivity
     * @param roomId
     * @param msgCount
     * @param backUpCallBack
     */
    public static void requestGetLiveRoomHistoryMessage(final AppCompatActivity mAppCompatActivity, int roomId, int msgCount, final BackUpCallBack backUpCallBack) {
        // roomId and msgCount are both sent as given, without a positive check, and the bearer
        // header is sent without guest blanking.
        String mUrl = apiHost + "/live/LiveChatRoom/roomMessages";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("msgCount", msgCount);
        FFBaseHttpRequest.baseGetRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    // The whole data member becomes one FFLiveRoomHistoryMessageModel, delivered
                    // through the activity relay.
                    final FFLiveRoomHistoryMessageModel backModel = FFGsonTools.buildGson().fromJson(dataString, FFLiveRoomHistoryMessageModel.class);
                    FFCommonTools.getActivityRunOnUiThread(mAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                    FFCommonTools.getActivityRunOnUiThread(mAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // No parameters; the data member is passed to the caller as text.
        String mUrl = apiHost + "/activity/activity/claimStatus";
        HashMap<String, Object> params = new HashMap<>();
        FFBaseHttpRequest.baseGetRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    final String dataString = responseJson.getString("data");
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // params is final and empty, and guests blank Authorization.
        String mUrl = apiHost + "/product/products/productSchedule";
        final HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    final List<FFWeekColumnModel.FFWeekColumnChildModel> dataArray = FFGsonTools.buildGson().fromJson(dataString, new TypeToken<List<FFWeekColumnModel.FFWeekColumnChildModel>>() {
                    }.getType());
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object backMessage) {
                            List<FFWeekColumnModel.FFWeekColumnChildModel> childModels = new ArrayList<>();
                            // Each child model gets its teacher nickname from the local table
                            // keyed by teacherId. The objects are shared, so the dataArray passed
                            // to the caller already holds the names.
                            for (int i = 0 ; i < dataArray.size() ;i ++){
                                FFWeekColumnModel.FFWeekColumnChildModel ffWeekColumnChildModel = dataArray.get(i);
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
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // Calls back directly, without an activity. deviceToken is the only parameter, and guests
        // blank Authorization.
        String mUrl = apiHost + "/user/chatInfo/needClearImMessages";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // data must be a JSON object; otherwise the JSONException message goes
                    // straight to the caller.
                    JSONObject dataJsonObject = responseJson.getJSONObject("data");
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
        // Posts deviceToken with the same guest blanking and direct callbacks as
        // requestGetNeedClearImMessages. Success gives a fixed String.
        String mUrl = apiHost + "/user/chatInfo/clearImMessagesInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.basePostRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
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
        // Every parameter is sent even when zero, unlike the list filters: couponId 0 and faCoins
        // 0 still go out as 0. The reply becomes a MixPayment model.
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
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    // The whole data member is parsed into one MixPayment before the activity
                    // relay.
                    final MixPayment backModel = FFGsonTools.buildGson().fromJson(dataString, MixPayment.class);
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // Posts rechargeId, channel and appId after blanking Authorization for guests. The reply
        // becomes an FFPaySignModel.
        String mUrl = apiHost + "/order/order/pingppCharges";
        Map<String, Object> params = new HashMap<>();
        params.put("rechargeId", rechargeId);
        params.put("channel", channel);
        params.put("appId", appId);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.basePostRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    // The model is built on FFBaseHttpRequest's callback path and only the
                    // hand-over goes through the relay.
                    final FFPaySignModel backModel = FFGsonTools.buildGson().fromJson(dataString, FFPaySignModel.class);
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // Posts productType, productId and accessRequestType as given, with the full header;
        // success gives a fixed message.
        String mUrl = apiHost + "/product/products/reStudyRequest";
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);
        params.put("accessRequestType", accessRequestType);
        FFBaseHttpRequest.basePostRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // Fetches one content record by contentId and parses it into Agreement; guests blank
        // Authorization.
        String mUrl = apiHost + "/article/content/content";
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        Map<String, Object> mRequesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            mRequesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(mUrl, mRequesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    final Agreement backModel = FFGsonTools.buildGson().fromJson(dataString, Agreement.class);
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                    FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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
        // msgSeq is a long, so sequence numbers beyond the int range pass through unchanged;
        // groupId goes out as a String.
        String mUrl = apiHost + "/user/chatInfo/groupMsgRecall";
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("msgSeq", msgSeq);
        FFBaseHttpRequest.basePostRequest(mUrl, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object backMessage) {
                        if (backUpCallBack != null) {
                            // Success returns a fixed message and does not read the reply.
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
                FFCommonTools.getActivityRunOnUiThread(mainAppCompatActivity, new FFCallBackInterface.mCallBackObject() {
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

}
