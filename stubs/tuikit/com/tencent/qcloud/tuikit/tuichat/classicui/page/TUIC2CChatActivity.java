// Stand-in for the UI kit's TUIC2CChatActivity: the chat screen (title over a ChatView), opened by name with chatType, chatId, chatName, draftText.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

public class TUIC2CChatActivity extends AppCompatActivity {
    private ChatView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.init(this);
        String chatId = getIntent().getStringExtra("chatId");
        String chatName = getIntent().getStringExtra("chatName");
        String draft = getIntent().getStringExtra("draftText");
        int chatType = getIntent().getIntExtra("chatType", V2TIMConversation.V2TIM_C2C);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(chatName == null || chatName.isEmpty() ? chatId : chatName);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        chatView = new ChatView(this);
        root.addView(chatView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        chatView.setChatInfo(chatType, chatId);
        if (draft != null) {
            chatView.getInputText().setText(draft);
        }
    }

    @Override
    protected void onPause() {
        chatView.saveDraft();
        super.onPause();
    }
}
