/*
 * Keeps the app's login state: tokens are persisted in shared preferences, and the current user
 * models are held in memory on a process-wide singleton. initLoginInfo is the entry point. Without
 * an access token it obtains tourist credentials; otherwise it reloads the profile through
 * refreshUserInfoEveryLogin and, once that succeeds, renews the token when it is within two days
 * of expiry. Failures on the logged-in path go through invalidToken. It wipes the stored
 * credentials and user models, signs out of IM and fires the same TUICore event as setAccessToken,
 * so listeners re-read the state either way.
 */
package tech.garrador.fafa.ffcommonmanager;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.classicui.setting.ChatLayoutSetting;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommon.FFThreadUtily;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Customer;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3MineHome;
import tech.garrador.fafa.ffcommonmodel.FFUserModelV3Root;
import tech.garrador.fafa.ffdbmanager.FFLogDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.Utility;

public class FFLoginManager {
    /**
     * Double-checked locking; volatile keeps other threads from seeing a half-built instance.
     */
    private static volatile FFLoginManager mInstance;
    public boolean isDebugAccessToken = false;//是否测试换发token
    public String newAccessToken = "";//最新的token
    /**
     * When true, getUserID returns the in-memory root model's ID instead of the persisted kUserID;
     * invalidToken resets it to false.
     */
    public boolean isDebugIM = false;//本地测试
    /**
     * These models are filled by refreshUserInfoEveryLogin and getCustomerServiceInfo; the getters
     * hand out a new default-constructed model while a field is null, so callers never receive
     * null.
     */
    private FFUserModelV3Root user_root;
    private FFUserModelV3MineHome user_mineHome;
    private FFUserModelV3Customer user_customer;

    private FFLoginManager() {

    }

    public static FFLoginManager getInstance() {
        if (mInstance == null) {
            synchronized (FFLoginManager.class) {
                if (mInstance == null) {
                    mInstance = new FFLoginManager();
                }
            }
        }
        return mInstance;
    }

    public FFUserModelV3Root getUser_root() {
        return user_root == null ? new FFUserModelV3Root() : user_root;
    }

    public void setUser_root(FFUserModelV3Root user_root) {
        // A null root, as passed by invalidToken, only clears the field and leaves the chat
        // layout's role and user ID as they were.
        if (user_root != null) {
            ChatLayoutSetting.getInstance().setUserRole(user_root.getUserRole());
            // The chat user ID is the root user ID prefixed with crm, so user 1024 becomes
            // crm1024.
            ChatLayoutSetting.getInstance().setUserID("crm" + user_root.getUserId());
        }
        this.user_root = user_root;
    }

    public FFUserModelV3MineHome getUser_mineHome() {
        return user_mineHome == null ? new FFUserModelV3MineHome() : user_mineHome;
    }

    public void setUser_mineHome(FFUserModelV3MineHome user_mineHome) {
        this.user_mineHome = user_mineHome;
    }

    public FFUserModelV3Customer getUser_customer() {
        return user_customer == null ? new FFUserModelV3Customer() : user_customer;
    }

    public void setUser_customer(FFUserModelV3Customer user_customer) {
        this.user_customer = user_customer;
    }

    public boolean mIsLogin() {
        // A stored token alone is not enough: the root model must also carry a non-empty phone,
        // which only happens after refreshUserInfoEveryLogin has stored it; before that the check
        // runs against a new default model.
        if (getAccessToken().isEmpty() || getUser_root().getPhone().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /*====================================================  账户相关     ===========================================================*/
    //没有token时登录游客账户；有token时刷新用户信息，成功后刷新token，失败则清除token并记录日志
    public void initLoginInfo() {
        // No logged-in token means tourist mode: a stored tourist token goes to
        // refreshAccessToken_tourist, otherwise a tourist login is requested with the device UUID.
        if (getAccessToken().isEmpty()) {
            if (!getAccessToken_tourist().isEmpty()) {
                refreshAccessToken_tourist();
            } else {
                // The response's id, access_token, refresh_token and expires_in are persisted; a
                // missing key throws JSONException and nothing is stored, and request errors are
                // ignored, so the next initLoginInfo simply tries again.
                FFHttpRequestManager.requestPostLoginTourist("2", Utility.getUUID(FafaApplication.getInstance()), new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object Message) {
                        JSONObject responseObject = ((JSONObject) Message);
                        try {
                            String userID = responseObject.getString("id");
                            String accessToken = responseObject.getString("access_token");
                            String refreshToken = responseObject.getString("refresh_token");
                            String expiresIn = responseObject.getString("expires_in");
                            // This also overwrites kExpiresIn and kLoginTime, the same keys
                            // refreshAccessToken reads for the logged-in token.
                            setAccessToken_tourist(userID, accessToken, refreshToken, expiresIn);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }
        } else {
            // With a token, the profile is reloaded first with isFirstFresh true, and the token is
            // renewed only after that succeeds, since a failing profile request is treated as an
            // invalid session.
            FFLoginManager.getInstance().refreshUserInfoEveryLogin(true, new FFCallBackInterface.mCallBackObject() {
                @Override
                public void successfulBackup(Object Message) {
                    FFLoginManager.getInstance().refreshAccessToken();
                }

                @Override
                public void errorBackup(String errorMsg) {
                    // Any profile failure clears the credentials and records code 6053 in the
                    // network log.
                    FFLoginManager.getInstance().invalidToken();
                    FFLogDBManager.getInstance().recordNewWorkNotes("6053", "", null, null, "");
                }
            });
        }
    }

    //暂未实现
    private void refreshAccessToken_tourist() {

    }

    private void refreshAccessToken() {
        // The two-day offset is written in seconds, so the parsed timestamps and expires_in are
        // treated as seconds as well.
        long nowTimeStr = FFCommonTools.timeStrToTimeStamp(FFCommonTools.getNowTimeStr(null), null);
        long lastTimeStr = FFCommonTools.timeStrToTimeStamp(getLoginTime(), null) + FFCommonTools.safeStrToIntValue(getExpiresIn()) - 2 * 24 * 60 * 60;
        // Example: login at T with expires_in 604800 gives a threshold of T + 604800 - 172800 = T
        // + 432000, so nothing happens until five days after login; from then on each call
        // requests a new token.
        if (lastTimeStr >= nowTimeStr) {//距离过期还有两天以上则不刷新
            return;
        }

        // Success goes through setAccessToken, which resets kLoginTime and so restarts the window;
        // a malformed response or a request error is handled like an expired session and recorded
        // as 6054.
        FFHttpRequestManager.requestPostLoginRefreshToken(getRefreshToken(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object Message) {
                JSONObject responseObject = ((JSONObject) Message);
                try {
                    String userID = responseObject.getString("id");
                    String accessToken = responseObject.getString("access_token");
                    String refreshToken = responseObject.getString("refresh_token");
                    String expiresIn = responseObject.getString("expires_in");
                    setAccessToken(userID, accessToken, refreshToken, expiresIn);
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFLoginManager.getInstance().invalidToken();
                    FFLogDBManager.getInstance().recordNewWorkNotes("6054", "", null, null, "");
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFLoginManager.getInstance().invalidToken();
                FFLogDBManager.getInstance().recordNewWorkNotes("6054", "", null, null, "");
            }
        });
    }

    /**
     * 获取临时登录用户信息
     */
    public String getAccessToken_tourist() {
        // Reads the stored tourist access token through safeString; initLoginInfo only tests
        // whether it is empty.
        String userID = FFFileTools.getStringFromSharedPreferences("kAccessToken_tourist");
        return FFCommonTools.safeString(userID);
    }

    public void setAccessToken_tourist(String userID, String accessToken, String refreshToken, String expiresIn) {
        // Tourist credentials use their own _tourist keys apart from kUserID, kAccessToken and
        // kRefreshToken, but kExpiresIn and kLoginTime are shared with the logged-in session.
        FFFileTools.putStringToSharedPreferences("kUserID_tourist", FFCommonTools.safeString(userID));
        FFFileTools.putStringToSharedPreferences("kAccessToken_tourist", FFCommonTools.safeString(accessToken));
        FFFileTools.putStringToSharedPreferences("kRefreshToken_tourist", FFCommonTools.safeString(refreshToken));//暂时不用
        FFFileTools.putStringToSharedPreferences("kExpiresIn", FFCommonTools.safeString(expiresIn));
        // The login time is saved as the current time string and parsed back into a timestamp by
        // refreshAccessToken.
        FFFileTools.putStringToSharedPreferences("kLoginTime", FFCommonTools.safeString(FFCommonTools.getNowTimeStr(null)));
    }

    /**
     * 获取登录用户信息
     */
    public String getUserID() {
        String userID = FFFileTools.getStringFromSharedPreferences("kUserID");
        if (isDebugIM) {
            return FFLoginManager.getInstance().getUser_root().getUserId();
        } else {
            return FFCommonTools.safeString(userID);
        }
    }

    /**
     * An empty result counts as logged out for both mIsLogin and initLoginInfo.
     */
    public String getAccessToken() {
        String string = FFFileTools.getStringFromSharedPreferences("kAccessToken");
        return FFCommonTools.safeString(string);
    }

    public String getRefreshToken() {
        String string = FFFileTools.getStringFromSharedPreferences("kRefreshToken");
        return FFCommonTools.safeString(string);
    }

    public String getExpiresIn() {
        String string = FFFileTools.getStringFromSharedPreferences("kExpiresIn");
        return FFCommonTools.safeString(string);
    }

    public String getLoginTime() {
        String string = FFFileTools.getStringFromSharedPreferences("kLoginTime");
        return FFCommonTools.safeString(string);
    }

    public void setAccessToken(String userID, String accessToken, String refreshToken, String expiresIn) {
        // Persists a logged-in session, stamping the current time as kLoginTime so
        // refreshAccessToken measures expiry from this moment.
        FFFileTools.putStringToSharedPreferences("kUserID", FFCommonTools.safeString(userID));
        FFFileTools.putStringToSharedPreferences("kAccessToken", FFCommonTools.safeString(accessToken));
        FFFileTools.putStringToSharedPreferences("kRefreshToken", FFCommonTools.safeString(refreshToken));
        FFFileTools.putStringToSharedPreferences("kExpiresIn", FFCommonTools.safeString(expiresIn));
        FFFileTools.putStringToSharedPreferences("kLoginTime", FFCommonTools.safeString(FFCommonTools.getNowTimeStr(null)));

        // The login event is posted through FFThreadUtily with 1000 after all writes above, so
        // listeners that read the preferences see the new token.
        FFThreadUtily.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TUICore.notifyEvent("fafa_loginSucessKey", "fafa_loginSucessSubKey", null);
            }
        }, 1000);
        // Records code 601 in the network log for every stored session.
        FFLogDBManager.getInstance().recordNewWorkNotes("601", "", null, null, "");
    }

    public void invalidToken() {
        // Only the session keys and the IM user signature keys are removed; kExpiresIn, kLoginTime
        // and all tourist keys stay, so a later initLoginInfo takes the tourist branch.
        FFFileTools.removeValueFromSharedPreferences("kUserID");
        FFFileTools.removeValueFromSharedPreferences("kAccessToken");
        FFFileTools.removeValueFromSharedPreferences("kRefreshToken");

        FFFileTools.removeValueFromSharedPreferences("kUsersig");
        FFFileTools.removeValueFromSharedPreferences("kUsersigExpiresIn");

        // Root and home models are cleared but the customer model is kept; setUser_root(null)
        // leaves the chat layout settings untouched.
        FFLoginManager.getInstance().setUser_root(null);
        FFLoginManager.getInstance().setUser_mineHome(null);
        // Signs out of IM, then fires the login event so screens listening for login changes also
        // react to logout.
        FFIMManager.getInstance().loginOutTIMUser();
        TUICore.notifyEvent("fafa_loginSucessKey", "fafa_loginSucessSubKey", null);

        // Debug values return to their defaults, so getUserID reads kUserID again.
        FFLoginManager.getInstance().isDebugAccessToken = false;
        FFLoginManager.getInstance().newAccessToken = "";
        FFLoginManager.getInstance().isDebugIM = false;
    }
    /*====================================================  用户信息相关     ===========================================*/

    //刷新用户数据
    public void refreshUserInfoEveryLogin(boolean isFirstFresh, FFCallBackInterface.mCallBackObject callBack) {
        //根
        FFHttpRequestManager.requestGetUserInfoRoot(new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object Message) {
                // The home-page request is made only after the root request succeeds, and both
                // models are stored only when both succeed; a failure at either step leaves the
                // previous models in place and goes to callBack.errorBackup.
                FFUserModelV3Root userModelRoot = ((FFUserModelV3Root) Message);
                //首页
                FFHttpRequestManager.requestGetUserInfoHomePage(new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object Message) {
                        FFUserModelV3MineHome userModelMineHome = ((FFUserModelV3MineHome) Message);
                        //存储所有用户信息
                        FFLoginManager.getInstance().setUser_root(userModelRoot);
                        FFLoginManager.getInstance().setUser_mineHome(userModelMineHome);
                        //获取客服信息
                        FFLoginManager.getInstance().getCustomerServiceInfo();

                        // Listeners are notified after both models are stored, so they can read
                        // them through the getters.
                        TUICore.notifyEvent("fafa_refreshUserInfoSucessKey", "fafa_refreshUserInfoSubKey", null);

                        //首次刷新用户数据时延迟登录IM
                        if (isFirstFresh) {
                            // On the first refresh, IM login is posted through FFThreadUtily with
                            // 2500; later refreshes log in to IM at once.
                            FFThreadUtily.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FFIMManager.getInstance().loginTIMUser(isFirstFresh);
                                }
                            }, 2500);
                        } else {
                            FFIMManager.getInstance().loginTIMUser(isFirstFresh);
                        }

                        if (callBack != null) {
                            // The caller receives the root model; initLoginInfo ignores it and
                            // uses success only to trigger token renewal.
                            callBack.successfulBackup(userModelRoot);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        if (callBack != null) {
                            callBack.errorBackup(errorMsg);
                        }
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                // Errors from either request are passed on unchanged; a null callBack drops them.
                if (callBack != null) {
                    callBack.errorBackup(errorMsg);
                }
            }
        });
    }

    private void getCustomerServiceInfo() {
        //获取客服信息
        FFHttpRequestManager.requestGetUserInfoCustomerService(new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object Message) {
                // Stores the customer model, then signs the user into Umeng analytics with the
                // persisted user ID; a failed request is ignored and any earlier customer model
                // stays.
                FFUserModelV3Customer object = ((FFUserModelV3Customer) Message);
                FFLoginManager.getInstance().setUser_customer(object);
                //友盟账号统计
                MobclickAgent.onProfileSignIn(String.valueOf(FFLoginManager.getInstance().getUserID()));
            }

            @Override
            public void errorBackup(String errorMsg) {
            }
        });
    }
}
