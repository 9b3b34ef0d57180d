/*
 * Lets the user confirm or cancel a login request read from a scanned code. On creation it takes
 * the scanned text from the "qrcodeResultStr" intent extra and reports status 2 for it to the
 * server. The login button reports status 5 and the cancel button reports status 4 for the same
 * text. Each request shows a wait indicator that every callback dismisses. A successful confirm or
 * cancel shows a toast and closes the screen one second later, while any failure only shows the
 * returned error text and leaves both buttons usable for another try.
 */
package tech.garrador.fafa.activity.ff_qrcode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

/*
    二维码扫描登录界面
 */

public class FFQRCodeResultLoginActivity extends BaseActivity {
  // 二维码扫描内容
  private String qrcodeResultStr;
  // 按钮
  private AppCompatButton loginBtn;
  /**
   * Both buttons are looked up in creatView and wired there to loginAction and cancelLoginAction.
   */
  private AppCompatButton cancelBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ff_activity_qrcode_login);
    // 创建视图
    creatView();
    // 请求数据
    creatData();
  }

  // 组件处理
  private void creatView() {
    // 绑定
    ButterKnife.bind(this);
    // 设置透明导航
    StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    StatusBarUtils.setTranslucentStatus(this);
    if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
      StatusBarUtils.setStatusBarColor(this,0x55000000);
    }
    // 设置导航栏高度(即状态栏高度 + 自定义的导航栏高度)
    View customNavView = findViewById(R.id.qr_result_nav_custom_bar);
    // 计算高度
    int customNavBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
    // 重新设置导航栏的宽高
    LinearLayout.LayoutParams itemParames = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, customNavBarHeight);
    // The bar height is the status bar height plus 44 dp. It is set through new LinearLayout
    // params, which replace any size or margins from the layout file.
    customNavView.setLayoutParams(itemParames);

    // 按钮
    loginBtn = (AppCompatButton) findViewById(R.id.qr_result_login_btn);
    cancelBtn = (AppCompatButton) findViewById(R.id.qr_result_cancel_btn);
    // 事件
    loginBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loginAction();
      }
    });
    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cancelLoginAction();
      }
    });
  }

  // 数据处理
  private void creatData() {
    // 解析扫码结果
    qrcodeResultStr = getIntent().getStringExtra("qrcodeResultStr");
    // 开启菊花
    ToastUtil.showWaitToast(this);
    // 上报已扫码状态
    FFHttpRequestManager.requestPutScanStatus(this, 2, qrcodeResultStr, new FFHttpRequestManager.BackUpCallBack() {
      @Override
      public void successfulBackup(Object object) {
        // Success of the first report only hides the indicator, and the screen stays up until the
        // user chooses.
        ToastUtil.dismissWaitToast(FFQRCodeResultLoginActivity.this);
      }

      @Override
      public void errorBackup(String errorStr) {
        // Even after a failed first report the buttons stay active, and each sends its status with
        // the same scanned text.
        ToastUtil.dismissWaitToast(FFQRCodeResultLoginActivity.this);
        // 扫码错误或失败后的提示
        ToastUtil.showBlackToast(errorStr);
      }
    });
  }

  // 登录
  private void loginAction() {
    // 开启菊花
    ToastUtil.showWaitToast(this);
    // 请求二维码确定状态
    FFHttpRequestManager.requestPutScanStatus(this, 5, qrcodeResultStr, new FFHttpRequestManager.BackUpCallBack() {
      @Override
      public void successfulBackup(Object object) {
        ToastUtil.dismissWaitToast(FFQRCodeResultLoginActivity.this);
        ToastUtil.showBlackToast("扫码登录成功！");
        // 延时1秒结束
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            finish();
          }
        }, 1000);
      }

      @Override
      public void errorBackup(String errorStr) {
        // On failure the activity stays open, so the user can press login again or cancel.
        ToastUtil.dismissWaitToast(FFQRCodeResultLoginActivity.this);
        // 扫码错误或失败后的提示
        ToastUtil.showBlackToast(errorStr);
      }
    });
  }

  // 取消登录
  private void cancelLoginAction() {
    // 开启菊花
    ToastUtil.showWaitToast(this);
    // 请求二维码取消状态
    FFHttpRequestManager.requestPutScanStatus(this, 4, qrcodeResultStr, new FFHttpRequestManager.BackUpCallBack() {
      @Override
      public void successfulBackup(Object object) {
        ToastUtil.dismissWaitToast(FFQRCodeResultLoginActivity.this);
        ToastUtil.showBlackToast("已取消登录！");
        // 延时1秒结束
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            finish();
          }
        }, 1000);
      }

      @Override
      public void errorBackup(String errorStr) {
        // As with login, a failure keeps the screen open for another cancel or login attempt.
        ToastUtil.dismissWaitToast(FFQRCodeResultLoginActivity.this);
        // 扫码错误或失败后的提示
        ToastUtil.showBlackToast(errorStr);
      }
    });
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
