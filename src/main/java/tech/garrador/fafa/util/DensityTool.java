package tech.garrador.fafa.util;

import android.content.Context;

/**
 * dp to pixels for the older screens; the same rounding as DipUtils, which it hands on to.
 */
public class DensityTool {

    public static int dp2px(Context context, float dpValue) {
        return DipUtils.dip2px(context, dpValue);
    }
}
