// Stand-in for the UI kit's CustomLinkMessageHolder: draws a custom message the chat has no card for, by its description.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

public class CustomLinkMessageHolder extends TextMessageHolder {
    public CustomLinkMessageHolder(View itemView) {
        super(itemView);
    }
}
