// Stand-in for the UI kit's TUILogin: holds the application context.
package com.tencent.qcloud.tuicore;

import android.content.Context;

public class TUILogin {
    public static Context getAppContext() {
        return ServiceInitializer.getAppContext();
    }
}
