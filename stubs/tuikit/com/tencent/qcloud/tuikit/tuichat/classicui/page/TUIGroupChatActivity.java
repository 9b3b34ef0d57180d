// Stand-in for the UI kit's TUIGroupChatActivity: the chat screen of a group conversation (chatType 2).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public class TUIGroupChatActivity extends TUIC2CChatActivity {
}
