// Stand-in for the UI kit's TUIForwardSelectActivity: pick conversations to forward to; returns id → is-group under forward_select_conversation_key.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TUIForwardSelectActivity extends Activity {
    public static final String FORWARD_SELECT_CONVERSATION_KEY = "forward_select_conversation_key";
    public static final int RESULT_FORWARD = 101;
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.init(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择会话");
        title.setTextSize(18);
        root.addView(title);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(v -> finishWithSelection());
        root.addView(sure);
        setContentView(root);

        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                conversations.addAll(result.getConversationList());
                for (V2TIMConversation c : conversations) {
                    adapter.add(c.getShowName());
                }
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIForwardSelectActivity.this, ErrorMessageConverter.convertIMError(code, desc), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishWithSelection() {
        HashMap<String, Boolean> selected = new HashMap<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < conversations.size(); i++) {
            if (checked.get(i)) {
                V2TIMConversation c = conversations.get(i);
                boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
                selected.put(group ? c.getGroupID() : c.getUserID(), group);
            }
        }
        Intent data = new Intent();
        data.putExtra(FORWARD_SELECT_CONVERSATION_KEY, selected);
        setResult(RESULT_FORWARD, data);
        finish();
    }
}
