// Stand-in for the UI kit's TextMessageHolder: draws a message as its display text.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

public class TextMessageHolder extends MessageContentHolder {
    protected final TextView msgBodyText;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = new TextView(itemView.getContext());
        msgBodyText.setTextColor(Color.BLACK);
        msgContentFrame.addView(msgBodyText);
    }

    @Override
    public int getVariableLayout() {
        // Returns no layout, unlike the kit's holder; the constructor builds the body text view
        // instead.
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        FaceManager.handlerEmojiText(msgBodyText, msg.onGetDisplayString(), false);
    }
}
