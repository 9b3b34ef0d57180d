// Stand-in for the Aliyun player demo's SpeedValue: the play speeds the controls offer.
package com.aliyun.player.alivcplayerexpand.view.more;

public enum SpeedValue {
    One(1.0f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2.0f);

    public final float speed;

    SpeedValue(float speed) {
        this.speed = speed;
    }
}
