// Stand-in for the UI kit's TUIConversationFragment: the logged-in user's conversations (name, last message, unread count); a tap opens the chat.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every conversation by name, draft or last-message text and unread badge, and reloads on
 * resume and whenever the conversation listener reports a new or changed conversation. A tap opens
 * a group or one-to-one chat and passes the conversation's draft along. Unlike the UI kit's
 * conversation page, this stub shows no avatars, has no long-press menu for pinning or deleting,
 * and has no search.
 */
public class TUIConversationFragment extends Fragment {
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            load();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceInitializer.init(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(conversations.get(position)));
        V2TIMManager.getConversationManager().addConversationListener(listener);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(listener);
        super.onDestroyView();
    }

    private void load() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                conversations.clear();
                conversations.addAll(result.getConversationList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                conversations.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void open(V2TIMConversation c) {
        boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        Bundle param = new Bundle();
        param.putInt("chatType", c.getType());
        param.putString("chatId", group ? c.getGroupID() : c.getUserID());
        param.putString("chatName", c.getShowName());
        param.putString("draftText", c.getDraftText());
        param.putLong("draftTime", c.getDraftTimestamp());
        TUICore.startActivity(this, group ? "TUIGroupChatActivity" : "TUIC2CChatActivity", param, -1);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout texts = new LinearLayout(parent.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView name = new TextView(parent.getContext());
                name.setTextColor(Color.BLACK);
                name.setTextSize(16);
                texts.addView(name);
                TextView last = new TextView(parent.getContext());
                last.setSingleLine(true);
                texts.addView(last);
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView unread = new TextView(parent.getContext());
                unread.setTextColor(Color.WHITE);
                unread.setBackgroundColor(Color.RED);
                unread.setPadding(pad / 2, 0, pad / 2, 0);
                row.addView(unread);
            }
            V2TIMConversation c = conversations.get(position);
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            ((TextView) texts.getChildAt(0)).setText(c.getShowName());
            String lastText = "";
            if (c.getDraftText() != null) {
                lastText = "[草稿] " + c.getDraftText();
            } else if (c.getLastMessage() != null) {
                TUIMessageBean bean = ChatMessageParser.parseMessage(c.getLastMessage());
                lastText = bean == null ? "" : bean.onGetDisplayString();
            }
            ((TextView) texts.getChildAt(1)).setText(lastText);
            TextView unread = (TextView) row.getChildAt(1);
            unread.setText(String.valueOf(c.getUnreadCount()));
            unread.setVisibility(c.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            return row;
        }
    }
}
