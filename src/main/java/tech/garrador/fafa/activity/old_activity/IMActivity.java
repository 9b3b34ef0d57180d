package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;

import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/**
 * Opens the chat that its extras name: extra_type 0 is the lecturer's service chat (his IM id in
 * extra_id), 1 the user's customer service, the chats that the home screen's float menu opens.
 */
public class IMActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("extra_type", 1) == 0) {
            FFJumpManager.jumpToIMConversationActivity(getIntent().getStringExtra("extra_id"));
        } else {
            FFJumpManager.jumpToIMConversationActivity(FFLoginManager.getInstance().getUser_customer().getOrgId());
        }
        finish();
    }
}
