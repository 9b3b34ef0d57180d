// Stand-in for the UI kit's FaceManager: puts message text with emoji codes into a text view (the stand-in has no emoji pictures, so codes stay as typed).
package com.tencent.qcloud.tuikit.timcommon.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(text == null ? "" : text);
    }
}
