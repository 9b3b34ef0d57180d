// Stand-in for the Aliyun player SDK's AliPlayerFactory: hands out the clock-driven stand-in player.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
