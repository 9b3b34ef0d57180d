// Stand-in for the UI kit's ChatView: a conversation's messages (newest last, a long press forwards one) over a text box, send button and, for assistants, a card button.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.setting.ChatLayoutSetting;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatView extends LinearLayout {
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final RecyclerView messageList;
    private final EditText inputText;
    private int chatType = V2TIMConversation.V2TIM_C2C;
    private String chatId;

    private final V2TIMAdvancedMsgListener receiver = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            boolean mine = chatType == V2TIMConversation.V2TIM_GROUP ? chatId.equals(msg.getGroupID())
                    : msg.getGroupID() == null && chatId.equals(msg.getSender());
            if (mine) {
                add(ChatMessageParser.parseMessage(msg));
                markRead();
            }
        }
    };

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        addView(messageList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputText = new EditText(context);
        inputText.setId(R.id.chat_message_input);
        inputText.setHint("输入消息");
        inputBar.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (ChatLayoutSetting.getInstance().canSendCards()) {
            Button cardButton = new Button(context);
            cardButton.setText("+");
            cardButton.setOnClickListener(v -> ChatLayoutSetting.getInstance().getmCallBackObject().onCallBack(ChatView.this));
            inputBar.addView(cardButton);
        }
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString().trim();
            if (!text.isEmpty()) {
                inputText.setText("");
                sendMessage(ChatMessageBuilder.buildTextMessage(text), false);
            }
        });
        inputBar.addView(sendButton);
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the conversation with a user (V2TIM_C2C) or a group (V2TIM_GROUP) and marks it read. */
    public void setChatInfo(int chatType, String chatId) {
        this.chatType = chatType;
        this.chatId = chatId;
        V2TIMValueCallback<List<V2TIMMessage>> loaded = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> history) {
                messages.clear();
                for (V2TIMMessage m : history) {
                    TUIMessageBean bean = ChatMessageParser.parseMessage(m);
                    if (bean != null) {
                        messages.add(bean);
                    }
                }
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
                scrollToEnd();
            }

            @Override
            public void onError(int code, String desc) {
                toast(code, desc);
            }
        };
        // The whole history is fetched in one call with the largest count, where the kit loads it
        // page by page as the user scrolls.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, Integer.MAX_VALUE, null, loaded);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, Integer.MAX_VALUE, null, loaded);
        }
        markRead();
    }

    /** Sends the bean's message into this conversation; once the service has it, it is shown last. */
    public void sendMessage(TUIMessageBean msg, boolean retry) {
        // The retry flag is ignored here, and the message shows only once the send succeeds; the
        // kit shows it at once in a sending state and uses retry to resend a failed one.
        V2TIMManager.getMessageManager().sendMessage(msg.getV2TIMMessage(), isGroup() ? null : chatId, isGroup() ? chatId : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        add(ChatMessageParser.parseMessage(sent));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        toast(code, desc);
                    }
                });
    }

    public EditText getInputText() {
        return inputText;
    }

    /** Keeps the unsent text as the conversation's draft. */
    public void saveDraft() {
        V2TIMManager.getConversationManager().setConversationDraft(conversationID(), inputText.getText().toString(), null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
        super.onDetachedFromWindow();
    }

    private boolean isGroup() {
        return chatType == V2TIMConversation.V2TIM_GROUP;
    }

    private String conversationID() {
        return (isGroup() ? "group_" : "c2c_") + chatId;
    }

    private void markRead() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationID(), 0, 0, null);
    }

    private void add(TUIMessageBean bean) {
        if (bean != null) {
            messages.add(bean);
            adapter.notifyItemInserted(messages.size() - 1);
            scrollToEnd();
        }
    }

    private void scrollToEnd() {
        if (!messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    /** A long press on a message offers the app's forward screen, one by one (mode 0) or merged (mode 1), as the app's patched kit does. */
    private void forward(TUIMessageBean message) {
        new AlertDialog.Builder(getContext()).setItems(new String[]{"逐条转发", "合并转发"}, (dialog, mode) ->
                getContext().startActivity(new Intent().setClassName(getContext(), "tech.garrador.fafa.activity.ff_assistant.FFIMForwardActivity")
                        .putExtra("mode", mode).putExtra("msgIds", new ArrayList<>(Collections.singletonList(message))))).show();
    }

    private void toast(int code, String desc) {
        Toast.makeText(getContext(), ErrorMessageConverter.convertIMError(code, desc), Toast.LENGTH_SHORT).show();
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
        private final List<Class<? extends MessageContentHolder>> holderTypes = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<? extends MessageContentHolder> cls = ChatMessageParser.getHolderClass(messages.get(position));
            if (!holderTypes.contains(cls)) {
                holderTypes.add(cls);
            }
            return holderTypes.indexOf(cls);
        }

        @Override
        public MessageContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                return holderTypes.get(viewType).getConstructor(View.class).newInstance(MessageContentHolder.newItemView(parent.getContext()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(MessageContentHolder holder, int position) {
            holder.layoutViews(messages.get(position), position);
            // A long press here only offers forwarding, where the kit opens a menu of actions such
            // as copy, delete and recall.
            holder.itemView.setOnLongClickListener(v -> {
                forward(messages.get(holder.getAdapterPosition()));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
