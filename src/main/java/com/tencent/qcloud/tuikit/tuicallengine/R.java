package com.tencent.qcloud.tuikit.tuicallengine;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f110267;
        public static final int tuicallengine_title_have_a_call_invitation = 0x7f1106cb;


        private string() {}
    }
}
