/*
 * Shows an agreement fetched by the id in the "extra_id" extra, with its title as the page title
 * and its HTML content as styled text. The screen draws under a translucent status bar, so the
 * title view is sized to the status bar height plus 44 dp. A wait toast covers the request and is
 * dismissed in both the success and the error callback.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Agreement;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_agreement)
    AppCompatTextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        View titleView = findViewById(R.id.title_view);
        // For example, a 24 px status bar plus 44 dp at density 2 (88 px) gives a title view 112
        // px tall.
        int titlePadingTop = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44.0F);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titlePadingTop));
        // 0 is sent when the extra is missing.
        int id = getIntent().getIntExtra("extra_id", 0);
        getAgreement(id);
    }

    private void getAgreement(int id) {
        FFTostTools.showWaitToast(AgreementActivity.this);

        FFHttpRequestManager.requestGetPayContractDetail(this, id, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(AgreementActivity.this);
                // The cast assumes this callback receives an Agreement object for this request.
                Agreement agree = (Agreement) object;
                setCommonTitle(agree.getTitle());
                String html = agree.getContent();
                // From API 24 the flagged form of fromHtml is used, because the one-argument form
                // is deprecated there. Both forms give legacy block spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvAgreement.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvAgreement.setText(Html.fromHtml(html));
                }
            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.dismissWaitToast(AgreementActivity.this);
                FFTostTools.showBlackToast(error);
            }
        });


    }
}
