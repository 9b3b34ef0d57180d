/*
 * Lets the user change their nickname. A click on submit trims the input, checks that it is
 * non-empty and at most six characters, and, if the user is logged in, sends the change request.
 * On success the user info is refreshed, and only when that refresh succeeds does the screen
 * confirm the change and close. An error from either step is shown as a toast and leaves the
 * screen open.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import tech.garrador.fafa.R;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * 修改昵称
 */
public class ModifiedNicknameActivity extends BaseActivity{

    /**
     * The field the user types the new nickname into; it is read again on every submit click.
     */
    EditText input;
    AppCompatButton submit;
    String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modified_nickname);
        setCommonTitle(R.string.modify_nickname);
        input = (EditText) findViewById(R.id.input);
        submit = (AppCompatButton) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is overwritten on every click. With input "  ab  " the trimmed value
                // is "ab", so surrounding spaces never count toward the length limit.
                nickname = input.getText().toString().trim();
                // An input of only spaces trims to the empty string and is rejected here.
                if (nickname.equals("")) {
                    Toast.makeText(ModifiedNicknameActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else if (nickname.length() > 6) {
                    Toast.makeText(ModifiedNicknameActivity.this, "昵称长度请控制在6位之内~", Toast.LENGTH_SHORT).show();
                } else {
                    // When isLogin returns false, this method sends nothing further.
                    if (Utility.isLogin(ModifiedNicknameActivity.this)) {
                        // 请求更改昵称
                        requestChangeNick(nickname);
                    }
                }
            }
        });
    }

    private void requestChangeNick(String nickname) {
        // Both callbacks below dismiss this wait toast, so it closes whether the request succeeds
        // or fails.
        ToastUtil.showWaitToast(ModifiedNicknameActivity.this);

        FFHttpRequestManager.requestPutChangeNickName(this, nickname, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object response) {
                ToastUtil.dismissWaitToast(ModifiedNicknameActivity.this);
                // A successful change request alone does not close the screen; refreshUserInfo
                // closes it once the refreshed user info arrives.
                refreshUserInfo();
            }

            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(ModifiedNicknameActivity.this);
                ToastUtil.showBlackToast(error);
            }
        });
    }

    private void refreshUserInfo() {
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(Object object) {
                // The toast and finish are posted to the main thread, so they run there whatever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("修改昵称成功");
                        ModifiedNicknameActivity.this.finish();
                    }
                });
            }

            @Override
            public void errorBackup(String error) {
                // On a refresh failure the nickname change has already been accepted, but the
                // screen stays open and shows the error.
                ToastUtil.showToast(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
