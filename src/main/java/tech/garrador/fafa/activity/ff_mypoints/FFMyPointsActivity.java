/*
 * Shows the user's points total and six task buttons, with entries to a history list, a rules page
 * and an exchange page. onCreate loads the layout, binds views, sets up the status bar and click
 * handlers, and then requests today's point detail. A successful reply is stored in pointModel and
 * repaints the buttons. Taps on the six buttons go through clickStateAction, which reads the same
 * pointModel, so before the reply arrives it sees a fresh model with both flags false. Most button
 * actions close this screen, and some also switch the home screen's tab.
 */
package tech.garrador.fafa.activity.ff_mypoints;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.WebViewActivity;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

public class FFMyPointsActivity extends BaseActivity {

    /**
     * Starts as a fresh model with both flags false, so taps before the reply are handled as if
     * neither sign-in is done; creatData replaces it on success.
     */
    private FFMyPointModel pointModel = new FFMyPointModel();


    @BindView(R.id.nav_titleView)
    AppCompatTextView nav_titleView;
    @BindView(R.id.ibBackRight)
    AppCompatTextView ibBackRight;
    @BindView(R.id.textView_state1)
    AppCompatTextView textView_state1;
    @BindView(R.id.textView_state2)
    AppCompatTextView textView_state2;
    @BindView(R.id.textView_state3)
    AppCompatTextView textView_state3;
    @BindView(R.id.textView_state4)
    AppCompatTextView textView_state4;
    @BindView(R.id.textView_state5)
    AppCompatTextView textView_state5;
    @BindView(R.id.textView_state6)
    AppCompatTextView textView_state6;
    @BindView(R.id.textView_allpoint)
    AppCompatTextView textView_allpoint;
    @BindView(R.id.textView_rule)
    AppCompatTextView textView_rule;
    @BindView(R.id.view_duihuan)
    LinearLayout view_duihuan;

    /**
     * Order matters: setContentView must run before creatNavView, because ButterKnife.bind there
     * looks the views up in that layout, and creatData's reply writes to those bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffmypoints);
        creatNavView();
        creatView();
        creatData();
    }

    /**
     * Binds the views, makes the status bar translucent, sizes the placeholder view under it, and
     * wires every click handler on this screen.
     */
    private void creatNavView() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // If setStatusBarDarkTheme reports failure by returning false, a fixed translucent status
        // bar color is set instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View fake_status_bar = findViewById(R.id.fake_status_bar);
        // The placeholder height is the status bar height plus 44dp in pixels; for example, a 72px
        // status bar plus 132px from dip2px gives 204px.
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int actionbar = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int statusbarHeight = statusHeight + actionbar;
        // RelativeLayout params are used here, so the placeholder's parent in this layout has to
        // be a RelativeLayout; the history screen uses LinearLayout params for its own layout.
        fake_status_bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusbarHeight));

        // The right-side nav text opens the points history screen on top of this one, which stays
        // in the back stack.
        ibBackRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FFMyPointsActivity.this, FFMyPointsHistoryActivity.class);
                startActivity(intent);
            }
        });


        // 6个状态点击事件
        textView_state1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number passed is the task position that clickStateAction branches on, so
                // each button must pass its own value from 1 to 6.
                clickStateAction(1);
            }
        });
        textView_state2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStateAction(2);
            }
        });
        textView_state3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStateAction(3);
            }
        });
        textView_state4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStateAction(4);
            }
        });
        textView_state5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStateAction(5);
            }
        });
        textView_state6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStateAction(6);
            }
        });


        textView_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the points rules page in the in-app web view.
                clickRuleAction();
            }
        });
        view_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the points exchange page in the in-app web view.
                clickDuihuanAction();
            }
        });

    }

    private void creatView() {

    }

    /**
     * Shows a wait toast and requests today's point detail; both callbacks dismiss the toast
     * first. On error the message is shown and pointModel keeps its previous value.
     */
    private void creatData() {
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestGetPointDetailToday(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(FFMyPointsActivity.this);
                // The cast requires the request manager to deliver an FFMyPointModel for this
                // request.
                FFMyPointModel model = (FFMyPointModel)object;
                // Stored before dealDatas runs, so later taps in clickStateAction use the same
                // flags the buttons are showing.
                pointModel = model;
                dealDatas(model);
            }

            @Override
            public void errorBackup(String errorStr) {
                FFTostTools.dismissWaitToast(FFMyPointsActivity.this);
                FFTostTools.showBlackToast(errorStr);
            }
        });



    }

    /**
     * Paints the points total and the six task buttons. Only buttons 1 and 5 depend on the model,
     * through isSignIn and isHasLiveSignIn; buttons 2, 3, 4 and 6 always get the white-on-green
     * to-do style. The parameter shadows the field of the same name, but creatData passes the
     * model it just stored, so both are the same object here.
     */
    private void dealDatas(FFMyPointModel pointModel) {

        // The total comes from the logged-in user held by FFLoginManager, not from the model
        // passed in, so it shows whatever that user object holds at this moment.
        textView_allpoint.setText(String.valueOf(FFLoginManager.getInstance().getUser_root().getPointsCount()));

        // A finished task gets the completed text, light gray text and a gray background; an
        // unfinished one gets the to-do text in white on green. Button 5 follows the same rule
        // with isHasLiveSignIn.
        if (pointModel.isSignIn()) {
            textView_state1.setText("已完成");
            textView_state1.setTextColor(Color.parseColor("#E4E4E4"));
            textView_state1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_gray));
        }else {
            textView_state1.setText("去完成");
            textView_state1.setTextColor(Color.parseColor("#FFFFFF"));
            textView_state1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_green2));
        }
        textView_state2.setText("去完成");
        textView_state2.setTextColor(Color.parseColor("#FFFFFF"));
        textView_state2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_green2));
        textView_state3.setText("去完成");
        textView_state3.setTextColor(Color.parseColor("#FFFFFF"));
        textView_state3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_green2));
        textView_state4.setText("去完成");
        textView_state4.setTextColor(Color.parseColor("#FFFFFF"));
        textView_state4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_green2));
        if (pointModel.isHasLiveSignIn()) {
            textView_state5.setText("已完成");
            textView_state5.setTextColor(Color.parseColor("#E4E4E4"));
            textView_state5.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_gray));
        }else {
            textView_state5.setText("去完成");
            textView_state5.setTextColor(Color.parseColor("#FFFFFF"));
            textView_state5.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_green2));
        }
        textView_state6.setText("去完成");
        textView_state6.setTextColor(Color.parseColor("#FFFFFF"));
        textView_state6.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff_tviedaojiaobian_green2));
    }


    /**
     * Handles a tap on task button 1 to 6, and any other value does nothing. Types 1 and 5 act
     * only while their sign-in flag is false, so a finished task ignores the tap. Types 2, 3, 5
     * and 6 use the home activity from the application after finish(), so it must be non-null
     * then. For example, type 5 with isHasLiveSignIn false closes this screen and sets tab index
     * 2; with the flag true, nothing happens.
     */
    private void clickStateAction(final int type) {
        final FFHomeIndexActivity homeActivity = FafaApplication.getInstance().getHomeIndexActivity();

        if (type == 1) {
            if (!pointModel.isSignIn()) {
                finish();
            }
        }else if (type == 2) {
            finish();
            // finish() only schedules closing this screen, so the tab switch on the home activity
            // still runs within this call.
            homeActivity.setTabbarIndex(3);
        }else if (type == 3) {
            finish();
            homeActivity.setTabbarIndex(2);
        }else if (type == 4) {
            finish();
        }else if (type == 5) {
            if (!pointModel.isHasLiveSignIn()) {
                finish();
                homeActivity.setTabbarIndex(2);
            }
        }else if (type == 6) {
            finish();
            homeActivity.setTabbarIndex(2);
        }

    }

    /**
     * Passes the page address and title as extras under the keys "url" and "extra_title";
     * clickDuihuanAction follows the same pattern with a different page and title.
     */
    private void clickRuleAction() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.points.example/m/#/point-rules");
        intent.putExtra("extra_title", "积分规则");
        startActivity(intent);
    }

    private void clickDuihuanAction() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.points.example/m/#/points-change");
        intent.putExtra("extra_title", "积分兑换");
        startActivity(intent);
    }



    /**
     * Adds nothing to the base behavior. Data is loaded once in onCreate, so returning from
     * history does not reload the total or the buttons.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
