/*
 * Shows one membership level: its name, privileges text, upgrade instructions, and a header and
 * button theme for level ids 1 to 3. The level comes either as a serialized UserLevelTypes in the
 * intent or is fetched by an integer id through a Retrofit/RxJava request. Either path calls
 * initView with the level and then stores it in userLevelTypes. onClick reads that stored level's
 * id and passes it on, either to the product-group list or to the purchase screen. Which of the
 * two buttons is visible depends on comparing the logged-in user's level id from FFLoginManager
 * with the displayed level's id.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import tech.garrador.fafa.entity.UserLevelTypes;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class VipDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_vip_name)
    AppCompatTextView tvVipName;
    @BindView(R.id.iv_grade)
    AppCompatImageView ivGrade;
    @BindView(R.id.tv_vip_summary)
    AppCompatTextView tvVipSummary;
    @BindView(R.id.tv_desc)
    AppCompatTextView tvDesc;
    @BindView(R.id.tv_update)
    AppCompatTextView tvUpdate;
    @BindView(R.id.btn_update)
    AppCompatButton btnUpdate;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_desc_title)
    AppCompatTextView tvDescTitle;
    @BindView(R.id.tv_update_title)
    AppCompatTextView tvUpdateTitle;
    @BindView(R.id.btn_study)
    AppCompatButton btnStudy;

    /**
     * Read from the intent only when no level object was passed, and used only as the id for the
     * fetch in getData.
     */
    private int typeId;

    /**
     * Starts as an empty instance so onClick has an object to read before any level is loaded; it
     * is replaced once initView has shown a real level.
     */
    private UserLevelTypes userLevelTypes = new UserLevelTypes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_details);
        // Binding must follow setContentView, because the lookups search the content view that was
        // just set.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // If dark status-bar icons cannot be applied, the bar colour is replaced by a different
        // fallback value instead of staying white.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // A level passed directly wins and no network request is made; the view is filled before
        // the field is stored.
        UserLevelTypes levelTypes = (UserLevelTypes) getIntent().getSerializableExtra("extra_restrictions");
        if (levelTypes != null) {
            initView(levelTypes);
            userLevelTypes = levelTypes;
        } else {
            // With no "extra_id" in the intent, level id 1 is requested.
            typeId = getIntent().getIntExtra("extra_id", 1);

            getData();
        }
    }

    @OnClick({R.id.btn_update, R.id.btn_study})
    public void onClick(View v) {
        switch (v.getId()) {
            // Only visible when the user's level id is at least this level's id (see initView),
            // and it forwards this level's id as the filter for the list screen.
            case R.id.btn_study:
                Intent intent1 = new Intent(this, VipProductGroupsListActivity.class);
                intent1.putExtra("extra_id", userLevelTypes.getId());
                startActivity(intent1);
                break;
            case R.id.btn_update:
                // The purchase screen opens only when Utility.isLogin returns true; otherwise this
                // click starts nothing here.
                if (Utility.isLogin(this)) {
                    Intent intent = new Intent(this, VipBuyActivity.class);
                    intent.putExtra("extra_id", userLevelTypes.getId());
                    startActivity(intent);
                }
                break;

        }

    }

    private void getData() {
        if (Utility.isInternetAvailable(this)) {
            // bindToLifecycle ties the subscription to the activity lifecycle so results are not
            // delivered after it ends; the second compose applies the project's scheduler setup.
            NetWorkManager.getRequestApi().getUserLevelTypesById(getHeaders("fafa-app"), typeId)
                    .compose(this.bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<UserLevelTypes>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress shown here is dismissed in onComplete or onError.
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<UserLevelTypes> tResponse) {
                            // A non-2xx response is routed into onError with the HTTP message, so
                            // the user sees a toast and the progress is dismissed. A successful
                            // response with a null body leaves the view unfilled.
                            if (tResponse.isSuccessful()) {
                                UserLevelTypes levelTypes = tResponse.body();
                                if (levelTypes != null) {
                                    initView(levelTypes);
                                    userLevelTypes = levelTypes;
                                }
                            } else {
                                onError(new Throwable(tResponse.message()));
                            }
                        }

                        // Receives both transport failures and the rejected responses forwarded
                        // from onNext.
                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } else {
            // When offline no request is made and the screen keeps its layout defaults, while
            // userLevelTypes stays the empty instance.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }

    }

    /**
     * Fills text first, then chooses the buttons, then applies the theme for the level id. A level
     * is never pulled from the network here; the caller supplies it.
     */
    private void initView(UserLevelTypes levelTypes) {
        tvTitle.setText(levelTypes.getName());
        tvVipName.setText(levelTypes.getName());
        tvDescTitle.setText(levelTypes.getName() + "特权");
        // A user level id of zero or less is treated as "no membership": only the upgrade button
        // shows, labelled with the open-membership text. For example, a user at level 2 viewing
        // level 1 gets the study button, while viewing level 3 gets the upgrade button.
        if (FFLoginManager.getInstance().getUser_mineHome().getLevelId() > 0) {
            if (FFLoginManager.getInstance().getUser_mineHome().getLevelId() >= levelTypes.getId()) {
                btnUpdate.setVisibility(View.GONE);
                btnStudy.setVisibility(View.VISIBLE);
                tvVipSummary.setText("yyyy年MM月dd日前有效");
            } else {
                btnStudy.setVisibility(View.GONE);
                btnUpdate.setVisibility(View.VISIBLE);

            }
        } else {
            btnStudy.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            btnUpdate.setText("立即开通");
        }

        tvDesc.setText(levelTypes.getDescription());
        tvUpdate.setText(levelTypes.getUpdateInstruction());

        // Only ids 1, 2 and 3 are themed; any other id keeps whatever the layout defines for the
        // header, icons and buttons.
        switch (levelTypes.getId()) {
            case 1:
                rlHeader.setBackground(getResources().getDrawable(R.drawable.bg_vip_header1));
                tvVipName.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvVipSummary.setTextColor(ContextCompat.getColor(this, R.color.white));
                ivGrade.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip1_grade1));
                // The two locals declared here live in the scope of the whole switch block, which
                // is why cases 2 and 3 assign them without declaring them again.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_vip1_desc);
                // setCompoundDrawables draws using the drawable's existing bounds, so without
                // setting them to the minimum size the icon would not appear beside the title.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDescTitle.setCompoundDrawables(drawable, null, null, null);
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_vip1_update);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvUpdateTitle.setCompoundDrawables(drawable2, null, null, null);
                btnUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_vip1_bottom1));
                btnUpdate.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnStudy.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_vip1_study));
                break;
            case 2:
                rlHeader.setBackground(getResources().getDrawable(R.drawable.bg_vip_header2));
                tvVipName.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvVipSummary.setTextColor(ContextCompat.getColor(this, R.color.white));
                ivGrade.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip2_grade2));
                drawable = getResources().getDrawable(R.drawable.icon_vip2_desc);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDescTitle.setCompoundDrawables(drawable, null, null, null);
                drawable2 = getResources().getDrawable(R.drawable.icon_vip2_update);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvUpdateTitle.setCompoundDrawables(drawable2, null, null, null);
                btnUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_vip2_bottom1));
                btnUpdate.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnStudy.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_vip2_study));
                break;
            case 3:
                rlHeader.setBackground(getResources().getDrawable(R.drawable.bg_vip_header3));
                // Level 3 uses a literal hex colour instead of a colour resource for its name,
                // summary and button text.
                tvVipName.setTextColor(Color.parseColor("#AB5D0F"));
                tvVipSummary.setTextColor(Color.parseColor("#AB5D0F"));
                ivGrade.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip3_grade3));
                drawable = getResources().getDrawable(R.drawable.icon_vip3_desc);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDescTitle.setCompoundDrawables(drawable, null, null, null);
                drawable2 = getResources().getDrawable(R.drawable.icon_vip3_update);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvUpdateTitle.setCompoundDrawables(drawable2, null, null, null);
                btnUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_vip3_bottom1));
                btnUpdate.setTextColor(Color.parseColor("#AB5D0F"));
                btnStudy.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_vip3_study));
                break;
        }
    }
}
