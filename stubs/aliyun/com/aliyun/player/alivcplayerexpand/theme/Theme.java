// Stand-in for the Aliyun player demo's Theme: the accent colour of the player view's controls.
package com.aliyun.player.alivcplayerexpand.theme;

import android.graphics.Color;

public enum Theme {
    Red(Color.rgb(0xE5, 0x39, 0x35));

    public final int color;

    Theme(int color) {
        this.color = color;
    }
}
