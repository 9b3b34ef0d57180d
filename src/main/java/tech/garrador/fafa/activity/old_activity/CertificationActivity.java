/*
 * Runs real-name verification. The user enters a name and an ID number, which are checked locally
 * and then posted to the server. The server's reply decides between opening a face-recognition web
 * page and a direct name/ID check. The face page is started with request code 8888, and
 * onActivityResult closes this screen with RESULT_OK when that page returns jsCode 12. The direct
 * check instead refreshes the logged-in user and shows the done panel. The done panel also shows
 * at start when the current user is already marked verified, and its OK button finishes with
 * RESULT_OK.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_sign.FFFaceWebViewActivity;
import tech.garrador.fafa.entity.Certification;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class CertificationActivity extends BaseActivity {

    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.et_idcard)
    TextInputEditText etIdcard;
    @BindView(R.id.btn_update_certification)
    AppCompatButton btnUpdateCertification;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    /**
     * Reused for every submit; its ID card and true-name fields are overwritten just before each
     * request.
     */
    private Certification certification = new Certification();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        creatNavView();
        // Verified is compared with the exact string "true", so any other value, including "TRUE",
        // hides the done panel.
        if (FFLoginManager.getInstance().getUser_root().getVerified().equals("true"))
            llDone.setVisibility(View.VISIBLE);
        else
            llDone.setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView, because ButterKnife.bind and findViewById search the inflated
     * layout. The header height is the status bar height plus 44dp. For example, a 72 px status
     * bar plus 132 px for 44dp at density 3 gives a 204 px header, so its content sits below the
     * translucent bar.
     */
    private void creatNavView() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When setStatusBarDarkTheme reports false, a semi-transparent black color (alpha 0x55) is
        // set on the status bar instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true))
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        View vginfo = findViewById(R.id.fgrgk_head);
        int statheight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams headParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statheight);
        // New params replace the header's existing ones, so any margins set on it in XML are
        // dropped.
        vginfo.setLayoutParams(headParam);
    }

    @OnClick({R.id.btn_update_certification, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_certification:
                // Both fields are checked before deciding, so every invalid field gets its own
                // error marker on the same tap, not only the first one.
                boolean inputValid = true;
                String idcardNo = etIdcard.getText().toString();
                String idcardName = etName.getText().toString();
                // The isEmpty test comes first, so an empty field is rejected without calling the
                // Utility format check.
                if (TextUtils.isEmpty(idcardNo) || !Utility.checkIsIdCard(idcardNo)) {
                    etIdcard.setError("请输入正确的身份证号码");
                    inputValid = false;
                }
                if (TextUtils.isEmpty(idcardName) || !Utility.checkIsLegalName(idcardName)) {
                    etName.setError("请输入正确的姓名");
                    inputValid = false;
                }
                // No request is sent unless both inputs pass.
                if (inputValid) {
                    certification.setIdCard(idcardNo);
                    certification.setTrueName(idcardName);
                    postCertification(certification);
                }
                break;
            case R.id.btn_ok:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Shows a wait toast, which both callback paths dismiss first. On success the reply must hold
     * a "results" string and an "identify" boolean. If identify is true and the URL is non-empty,
     * the face page opens; if identify is true and the URL is empty, an error dialog appears. If
     * identify is false, the flow goes to the direct name/ID check.
     */
    private void postCertification(Certification certification) {
        // Final locals so the anonymous callback can hand them to the next step.
        final String idCard = certification.getIdCard();
        final String trueName = certification.getTrueName();
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostFaceRecognitionURL(this, idCard, trueName, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(CertificationActivity.this);
                // If "results" or "identify" is absent, getString or getBoolean throws
                // JSONException, which is handled below with a dialog showing its message.
                JSONObject jsonObject = (JSONObject) object;
                try {
                    String faceURL = jsonObject.getString("results");
                    boolean isIndentify = jsonObject.getBoolean("identify");
                    if (isIndentify) {
                        if (FFCommonTools.strIsEmpty(faceURL)) {
                            new AlertDialog.Builder(CertificationActivity.this)
                                    .setTitle("出现异常")
                                    .setMessage("返回人脸识别地址为空")
                                    .setPositiveButton("确定", null)
                                    .show();
                        } else // 返回人脸识别地址
                            goFaceAction(faceURL, idCard, trueName);
                    } else {// 无需人脸识别，直接校验姓名与身份证
                        goVerfiedAction(idCard, trueName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new AlertDialog.Builder(CertificationActivity.this)
                            .setTitle("实名认证失败")
                            .setMessage(e.getMessage())
                            .setPositiveButton("确定", null)
                            .show();
                }
            }

            @Override
            public void errorBackup(String errMsg) {
                FFTostTools.dismissWaitToast(CertificationActivity.this);
                FFTostTools.showBlackToast(errMsg);
            }
        });
    }

    /**
     * The request code 8888 set here is the one onActivityResult matches against.
     */
    private void goFaceAction(String faceUrl, String idCard, String name) {
        Intent intent = new Intent(this, FFFaceWebViewActivity.class);
        intent.putExtra("faceUrl", faceUrl);
        intent.putExtra("idCard", idCard);
        intent.putExtra("name", name);
        startActivityForResult(intent, 8888);
    }

    /**
     * A second request with its own wait toast. On success, refreshUserInfo fetches the user again
     * and reveals the done panel.
     */
    private void goVerfiedAction(String idCard, String name) {
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostCheckTrueName(this, idCard, name, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(CertificationActivity.this);
                refreshUserInfo();
            }

            @Override
            public void errorBackup(String errMsg) {
                FFTostTools.dismissWaitToast(CertificationActivity.this);
                FFTostTools.showBlackToast(errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8888) {// 从实名认证页面返回
            // A null intent, or any jsCode other than 12 (0 when the extra is absent), leaves this
            // screen open.
            if (data != null && data.getIntExtra("jsCode", 0) == 12) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(Object object) {
                // runOnUiThread runs the view update at once when already on the UI thread and
                // queues it otherwise.
                CertificationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("实名认证成功");
                        llDone.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void errorBackup(String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

}
