/*
 * Lets the user choose whether to forward chat messages to a one-to-one chat or to a group.
 * onCreate inflates the layout, binds the views and styles the status bar. It then reads a mode
 * number and a list of message beans from the launching intent into two fields. A tap on either
 * button copies those two fields into a new bundle and starts the matching forward activity, so
 * the values are passed on unchanged.
 */
package tech.garrador.fafa.activity.ff_assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFIMForwardActivity extends FFBaseActivity {

    private int mode;
    private List<TUIMessageBean> msgIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ff_activity_im_forward);
        creatNavView();
        creatView();
        creatData();
    }


    private void creatNavView(){
        // Binding must come after setContentView in onCreate, because the button lookups search
        // this activity's inflated layout.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
        StatusBarUtils.setTranslucentStatus(this);
        if(!StatusBarUtils.setStatusBarDarkTheme(this,true)){
            //不支持设置深色风格时, 设置半透明的状态栏颜色
            StatusBarUtils.setStatusBarColor(this,0x55000000);

        }
        View navView = findViewById(R.id.view_nav);
        // The height is the status bar height plus DipUtils' conversion of 44 dp, so the nav area
        // also covers the space under the translucent status bar.
        navView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44.0F)));
    }

    private void creatData(){
        Intent intent = getIntent();
        // If the launching intent has no mode extra, mode is 0.
        mode = intent.getIntExtra("mode",0);
        // This cast is unchecked, and the field is null when the extra is absent; that null is
        // then forwarded as is.
        msgIds = (List<TUIMessageBean>)intent.getSerializableExtra("msgIds");
    }



    @OnClick({R.id.btn_forward_to_c2c, R.id.btn_forward_to_group})
    public void onClick(View view) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putInt("mode",mode);
        b.putSerializable("msgIds", (Serializable) msgIds);
        // A view id other than these two falls through without starting anything.
        switch (view.getId()) {
            case R.id.btn_forward_to_c2c:
                i.setClass(this, FFIMForwardC2CActivity.class);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.btn_forward_to_group:
                i.setClass(this, FFIMForwardGroupActivity.class);
                i.putExtras(b);
                startActivity(i);
                break;
        }
    }

    private void creatView(){

    }
}
