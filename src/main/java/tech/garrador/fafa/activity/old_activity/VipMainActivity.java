/*
 * Shows the membership main layout with a translucent status bar that the content draws beneath.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import tech.garrador.fafa.R;

import tech.garrador.fafa.util.StatusBarUtils;

public class VipMainActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_main);
        ButterKnife.bind(this);
        // Root fitting is switched off so the content can extend under the translucent status bar
        // set on the next line.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
    }
}
