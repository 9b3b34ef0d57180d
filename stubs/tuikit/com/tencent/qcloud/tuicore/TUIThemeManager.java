// Stand-in for the UI kit's TUIThemeManager: resolves the kit's theme attributes to resource ids.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    /** The resource the context's theme gives the attribute; a theme that leaves it unset gives black. */
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrId, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return android.R.color.black;
    }
}
