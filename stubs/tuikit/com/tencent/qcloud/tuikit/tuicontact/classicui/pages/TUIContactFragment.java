// Stand-in for the UI kit's TUIContactFragment: the logged-in user's friends (remark, else nickname, else id); a tap opens the chat.
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's friends by remark, else nickname, else user id, reloads them on each resume,
 * and opens a one-to-one chat on tap. This stub is a bare list, whereas the UI kit's contact page
 * also offers entries such as new friend requests, group chats and the block list.
 */
public class TUIContactFragment extends Fragment {
    private final List<V2TIMFriendInfo> friends = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceInitializer.init(getContext());
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle param = new Bundle();
            param.putInt("chatType", V2TIMConversation.V2TIM_C2C);
            param.putString("chatId", friends.get(position).getUserID());
            param.putString("chatName", adapter.getItem(position));
            TUICore.startActivity(this, "TUIC2CChatActivity", param, -1);
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                friends.clear();
                friends.addAll(list);
                adapter.clear();
                for (V2TIMFriendInfo f : list) {
                    adapter.add(name(f));
                }
            }

            @Override
            public void onError(int code, String desc) {
                friends.clear();
                adapter.clear();
            }
        });
    }

    private static String name(V2TIMFriendInfo f) {
        if (f.getFriendRemark() != null && !f.getFriendRemark().isEmpty()) {
            return f.getFriendRemark();
        }
        String nick = f.getUserProfile().getNickName();
        return nick != null && !nick.isEmpty() ? nick : f.getUserID();
    }
}
