package tech.garrador.fafa.util;

import android.content.Context;

/**
 * The WeChat app id and secret the sign-in and share screens register with. The code elsewhere
 * names the id "YOUR_WECHAT_APP_ID"; the real pair is the maker's and is not in the tree.
 */
public class InitAppIdUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public InitAppIdUtils(Context context) {
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public String getAppSecret() {
        return APP_SECRET;
    }
}
