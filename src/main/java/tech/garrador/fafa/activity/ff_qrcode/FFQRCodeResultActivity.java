/*
 * Shows the text of a scan passed in the "qrcodeResultStr" intent extra. onCreate first styles the
 * status bar and sizes the custom navigation bar. It then writes the extra into the result text
 * view, or a fallback message when the extra is absent.
 */
package tech.garrador.fafa.activity.ff_qrcode;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/*
    二维码/条形码 扫描结果显示界面
 */
public class FFQRCodeResultActivity extends FFBaseActivity {
    // 扫码结果
    private String qrcodeResultStr;
    // 扫码结果展示文本
    private TextView resultTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_qrcode_result);
        // 初始化
        creatView();
        // load数据
        creatData();
    }

    // 组件处理
    private void creatView() {
        // 绑定
        ButterKnife.bind(this);
        // 设置透明导航
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // Falls back to a semi-transparent black status bar when dark icons cannot be set.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // 设置导航栏高度(即状态栏高度 + 自定义的导航栏高度)
        View customNavView = findViewById(R.id.qr_result_nav_custom_bar);
        // 计算高度
        int customNavBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // 重新设置导航栏的宽高
        LinearLayout.LayoutParams itemParames = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, customNavBarHeight);
        // New LinearLayout params replace the ones from the XML, so the bar gets the computed
        // height and drops any margins set in the layout. For example, a 72 px status bar plus 44
        // dp converted to 132 px gives 204 px.
        customNavView.setLayoutParams(itemParames);

        // 结果显示
        resultTextView = (TextView) findViewById(R.id.qr_result_show_area);
    }
    // 数据处理
    private void creatData() {
        // 获取扫码结果
        qrcodeResultStr = getIntent().getStringExtra("qrcodeResultStr");
        // Only a missing extra is null here; an empty string passes this check and shows an empty
        // result under the heading.
        if (qrcodeResultStr != null) {
            this.resultTextView.setText("扫码结果：\n\n" + qrcodeResultStr);
        }else {
            this.resultTextView.setText("扫码结果：\n\n" + "未获取到扫码结果");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
