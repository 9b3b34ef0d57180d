/*
 * Admin screen for the IM groups. Tapping the user row opens FFIMUserSearchActivity for a result,
 * and tapping the group row loads the joined groups from the Tencent IM SDK into a pick-list. The
 * two choices are kept in selectedUserId and selectedGroupId. The add button sends both to the
 * server through FFHttpRequestManager. The recall button sends the group with a sequence number
 * typed by the user. Both requests show a wait toast that either callback dismisses before showing
 * the server's text.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;

/**
 * IM管理 (assistants and teachers): pick a user (FFIMUserSearchActivity) and one of the joined
 * groups, then add the user to the group; or recall a group message by its sequence number.
 */
public class FFIMManagerActivity extends FFBaseActivity {

    /**
     * Must match the request code checked in onActivityResult.
     */
    private static final int REQUEST_SELECT_USER = 1101;

    private TextView tvSelectUser;
    private TextView tvSelectGroup;
    private EditText etMsgSeq;

    /**
     * Both are null until picked. Adding a member needs both, recalling a message needs only the
     * group.
     */
    private String selectedUserId;
    private String selectedGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffim_manager);
        tvSelectUser = findViewById(R.id.tv_select_user);
        tvSelectGroup = findViewById(R.id.tv_select_group);
        etMsgSeq = findViewById(R.id.et_msg_seq);
        Button btnAddMember = findViewById(R.id.btn_add_member);
        Button btnRecall = findViewById(R.id.btn_recall);

        tvSelectUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen user comes back through onActivityResult under this request code.
                startActivityForResult(new Intent(FFIMManagerActivity.this, FFIMUserSearchActivity.class), REQUEST_SELECT_USER);
            }
        });
        tvSelectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGroup();
            }
        });
        btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGroupMember();
            }
        });
        btnRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recallGroupMessage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_USER && resultCode == RESULT_OK && data != null) {
            // The key must match the extra the search screen puts in its result. A missing extra
            // gives null, and nothing changes.
            V2TIMFriendInfo friendInfo = (V2TIMFriendInfo) data.getSerializableExtra("v2TIMFriendInfo");
            if (friendInfo != null) {
                selectedUserId = friendInfo.getUserID();
                String remark = friendInfo.getFriendRemark();
                // Example: remark "Li" with id "u100" shows "Li（u100）"; an empty remark shows only
                // "u100".
                tvSelectUser.setText(TextUtils.isEmpty(remark) ? selectedUserId : remark + "（" + selectedUserId + "）");
            }
        }
    }

    private void selectGroup() {
        // The success result is moved to the UI thread with runOnUiThread before the dialog is
        // built.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(final List<V2TIMGroupInfo> groups) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGroupDialog(groups);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                FFTostTools.showBlackToast("获取群列表失败：" + desc);
            }
        });
    }

    private void showGroupDialog(final List<V2TIMGroupInfo> groups) {
        // With no groups only a toast appears, and any earlier selection stays.
        if (groups == null || groups.isEmpty()) {
            FFTostTools.showBlackToast("暂无已加入的群");
            return;
        }
        String[] names = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            // names[i] matches groups.get(i), so the dialog's which index maps back to the same
            // group.
            names[i] = groups.get(i).getGroupName();
        }
        new AlertDialog.Builder(this).setTitle("选择群").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id and the shown name are set together, so the label always matches the id
                // that is sent.
                selectedGroupId = groups.get(which).getGroupID();
                tvSelectGroup.setText(groups.get(which).getGroupName());
            }
        }).show();
    }

    private void addGroupMember() {
        if (TextUtils.isEmpty(selectedUserId)) {
            FFTostTools.showBlackToast("请选择用户");
            return;
        }
        if (TextUtils.isEmpty(selectedGroupId)) {
            FFTostTools.showBlackToast("请选择群");
            return;
        }
        // Every path of the callback below dismisses this toast.
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostAddGroupMember(this, selectedUserId, selectedGroupId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object msg) {
                FFTostTools.dismissWaitToast(FFIMManagerActivity.this);
                // The success payload is cast to String, so it must be the message text.
                FFTostTools.showBlackToast((String) msg);
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFTostTools.dismissWaitToast(FFIMManagerActivity.this);
                FFTostTools.showBlackToast(errorMsg);
            }
        });
    }

    private void recallGroupMessage() {
        if (TextUtils.isEmpty(selectedGroupId)) {
            FFTostTools.showBlackToast("请选择群");
            return;
        }
        long msgSeq;
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. Empty or non-numeric text throws
            // NumberFormatException and ends in the toast below. A negative number such as "-3"
            // parses and is sent as it is.
            msgSeq = Long.parseLong(etMsgSeq.getText().toString().trim());
        } catch (NumberFormatException e) {
            FFTostTools.showBlackToast("请输入消息序号");
            return;
        }
        FFTostTools.showWaitToast(this);
        // The sequence number identifies the message within the chosen group, and the server
        // performs the recall.
        FFHttpRequestManager.requestPostDeleteGroupMessage(this, selectedGroupId, msgSeq, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object msg) {
                FFTostTools.dismissWaitToast(FFIMManagerActivity.this);
                FFTostTools.showBlackToast((String) msg);
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFTostTools.dismissWaitToast(FFIMManagerActivity.this);
                FFTostTools.showBlackToast(errorMsg);
            }
        });
    }
}
