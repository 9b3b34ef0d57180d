// Stand-in for the UI kit's MessageContentHolder: one row of the chat list (sender name above a bubble, msgContentFrame, that subclasses fill).
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    public FrameLayout msgContentFrame;
    protected TextView usernameText;

    /** itemView is a row made by newItemView; the subclass's variable layout is inflated into the bubble. */
    public MessageContentHolder(View itemView) {
        super(itemView);
        LinearLayout row = (LinearLayout) itemView;
        usernameText = (TextView) row.getChildAt(0);
        msgContentFrame = (FrameLayout) row.getChildAt(1);
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
    }

    public static View newItemView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView name = new TextView(context);
        name.setTextColor(Color.DKGRAY);
        row.addView(name);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(pad, pad, pad, pad);
        row.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** Own messages on the right in green, others' on the left in light grey, each under the sender's name. */
    public void layoutViews(TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        ((LinearLayout) itemView).setGravity(self ? Gravity.END : Gravity.START);
        usernameText.setText(msg.getV2TIMMessage() == null ? "" : ChatMessageParser.getDisplayName(msg.getV2TIMMessage()));
        msgContentFrame.setBackgroundColor(self ? Color.rgb(0xA5, 0xE0, 0x8A) : Color.rgb(0xEE, 0xEE, 0xEE));
        layoutVariableViews(msg, position);
    }
}
