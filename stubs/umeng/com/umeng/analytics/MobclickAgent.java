// Stand-in for Umeng analytics' MobclickAgent: analytics is not reported anywhere; it only keeps the signed-in profile id.
package com.umeng.analytics;

public final class MobclickAgent {
    private static volatile String profileId;

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

}
