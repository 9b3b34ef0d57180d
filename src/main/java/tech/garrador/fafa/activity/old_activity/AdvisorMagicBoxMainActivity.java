/*
 * Main page of the advisor section. It shows up to one page of type-3 commodity groups in a
 * horizontal list and a locally built account-opening entry. Taps on a group open
 * AdvisorMagicBoxADInfoActivity with the group's id in "extra_id". On create, the risk statement
 * dialog appears only when ACache holds no "statement" value; showStatementDialog writes that
 * value, so later launches show it only on a tv_statement tap. initData requests groups only when
 * online, showing a loading overlay that the request's onError or onComplete hides.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.CommodityGroupsAdapter;
import tech.garrador.fafa.adapter.KaihusAdapter;
import tech.garrador.fafa.entity.CommodityGroups;
import tech.garrador.fafa.entity.Kaihu;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * AdvisorMagicBoxMainActivity
 * <p>智囊组合主页 - 现在为锦囊主页<p>
 */
public class AdvisorMagicBoxMainActivity extends BaseActivity {

    @BindView(R.id.rv_tactics)
    RecyclerView rvTactics;
    @BindView(R.id.tv_lesson)
    AppCompatTextView tvLesson;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_tactics)
    AppCompatTextView tvTactics;
    @BindView(R.id.tv_more)
    AppCompatTextView tvMore;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.tv_stock)
    AppCompatTextView tvStock;
    @BindView(R.id.rv_kaihus)
    RecyclerView rvKaihus;
    @BindView(R.id.tv_statement)
    AppCompatTextView tvStatement;
    private CustomDialog dialog;

    /**
     * Used both as the catalog type in the group request and as "extra_id" for
     * AdvisorCardListActivity.
     */
    private final int TACTICS_TYPE_ID = 3; // 组合

    /**
     * Replaced by the response list on success and handed to the adapter through setNewData.
     */
    private List<CommodityGroups> tactics = new ArrayList<>();
    private KaihusAdapter kaihusAdapter;
    private List<Kaihu> kaihus = new ArrayList<>();
    private CommodityGroupsAdapter groupsTacticAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_magic_box_main);
        ButterKnife.bind(this);

        // 判断是否显示公告弹窗
        String asString = ACache.get(FafaApplication.getInstance()).getAsString("statement");
        // A missing or empty value means showStatementDialog has not yet stored its flag.
        if (TextUtils.isEmpty(asString)) {
            showStatementDialog();
        }
        // Must come before initData, because getKaihuList and the request callback write to the
        // adapters it creates.
        initAdapter();
        initTopBanner(BANNER_POSITION);
        initData();
        findViewById(R.id.tv_tactics_stock).setVisibility(View.GONE);
        rvKaihus.setVisibility(View.GONE);
    }

    /**
     * <p>RecyclerView适配<p>
     */
    private void initAdapter() {

        // 横向列表设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvTactics.setLayoutManager(linearLayoutManager);
        groupsTacticAdapter = new CommodityGroupsAdapter(tactics);
        // Item changes do not resize the list itself. With nested scrolling off, the list does not
        // hand its scrolls to a nested-scrolling parent.
        rvTactics.setHasFixedSize(true);
        rvTactics.setNestedScrollingEnabled(false);
        rvTactics.setAdapter(groupsTacticAdapter);

        // 横向列表设置
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvKaihus.setLayoutManager(linearLayoutManager2);
        kaihusAdapter = new KaihusAdapter(kaihus);
        rvKaihus.setHasFixedSize(true);
        rvKaihus.setNestedScrollingEnabled(false);
        rvKaihus.setAdapter(kaihusAdapter);

        kaihusAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Kaihu kaihu = (Kaihu) adapter.getData().get(position);
            if (kaihu == null) return;
            String url = kaihu.getUrl();
            if (url == null) return;
            Intent intent = new Intent(AdvisorMagicBoxMainActivity.this, WebViewActivity.class);
            // "{code}" becomes the current user's invitation code, or the fixed default when that
            // code is empty; for example code "AB12" ends the URL in "/AB12". This needs a
            // logged-in customer whose invitation code is not null.
            url = url.replace("{code}", !FFLoginManager.getInstance().getUser_customer().getInvitationCode().isEmpty() ? FFLoginManager.getInstance().getUser_customer().getInvitationCode() : "0010099");
            intent.putExtra("url", url);
            startActivity(intent);
        });

        groupsTacticAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // 点击进入详情页,并传值过去
            CommodityGroups commodityGroups = (CommodityGroups) adapter.getData().get(position);
            Intent intent = new Intent(AdvisorMagicBoxMainActivity.this, AdvisorMagicBoxADInfoActivity.class);
            intent.putExtra("extra_id", commodityGroups.getId());
            startActivity(intent);
        });
    }

    private void initData() {
        // When offline, only a toast appears; the loading overlay stays hidden, both lists stay
        // empty and nothing retries.
        if (Utility.isInternetAvailable(FafaApplication.getInstance())) {
            loading.setVisibility(View.VISIBLE);
            // 请求组合数据
            getTacticList(TACTICS_TYPE_ID);
            // 请求开户数据
            getKaihuList();
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * tv_tactics and tv_more open the same card list; tv_stock and tv_contact have no case in the
     * switch, so taps on them do nothing.
     */
    @OnClick({R.id.tv_tactics, R.id.tv_lesson, R.id.tv_more, R.id.tv_stock, R.id.tv_contact, R.id.tv_statement})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_tactics:
                intent.setClass(AdvisorMagicBoxMainActivity.this, AdvisorCardListActivity.class);
                intent.putExtra("extra_id", TACTICS_TYPE_ID);
                startActivity(intent);
                break;
            case R.id.tv_lesson:
                startActivity(new Intent(AdvisorMagicBoxMainActivity.this, LessonListPuppetActivity.class));
                break;

            case R.id.tv_more:
                intent.setClass(AdvisorMagicBoxMainActivity.this, AdvisorCardListActivity.class);
                intent.putExtra("extra_id", TACTICS_TYPE_ID);
                startActivity(intent);
                break;
            case R.id.tv_statement:
                showStatementDialog();
                break;
        }
    }

    /**
     * <p>组合<p>
     *
     * @param catalogsType 组合
     */
    private void getTacticList(int catalogsType) {

        // Bound to the activity lifecycle. The loading overlay that initData showed is hidden by
        // onError or onComplete.
        NetWorkManager.getRequestApi().getCommodityGroups(getHeaders("fafa-app"), 1, 10, catalogsType)
                .compose(this.bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<CommodityGroups>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<CommodityGroups>> response) {
                        if (response.isSuccessful()) {
                            List<CommodityGroups> groupsTacticList = response.body();
                            if (groupsTacticList != null) {
                                // A null or empty body keeps the current list instead of clearing
                                // it.
                                if (groupsTacticList.size() > 0) {
                                    tactics = groupsTacticList;
                                    groupsTacticAdapter.setNewData(tactics);
                                }
                            }
                        } else {
                            // A non-success HTTP status is handed to onError, which shows a toast
                            // with the message and hides the overlay.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    private void getKaihuList() {
        // Built locally with no request. Each call adds another entry to kaihus, and initData
        // makes one call per onCreate.
        Kaihu kaihu = new Kaihu();
        kaihu.setId(2);
        kaihu.setTitle("海通开户");
        kaihu.setSummary("新开户专享理财收益年化 8.18%，赠送沪深 Level2 急速行情");
        kaihu.setUrl("https://khmobile.htsec.com/e/EVJnEA/{code}");
        kaihus.add(kaihu);
        kaihusAdapter.setNewData(kaihus);
    }

    /**
     * <p>风险公告dialog<p>
     */
    private void showStatementDialog() {
        // Built once and reused; the flag is stored only when the dialog is actually shown.
        if (dialog == null) {
            dialog = new CustomDialog.Builder(AdvisorMagicBoxMainActivity.this)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_advisor_main)
                    .widthdp(308)
                    .setHeightWarpContent()
                    .style(R.style.Theme_Light_Dialog)
                    .addViewOnclick(R.id.btn_confirm, (View view) -> dialog.dismiss())
                    .addViewOnclick(R.id.iv_kill_dialog, (View view) -> dialog.dismiss())
                    .build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
            // Storing "true" makes later onCreate calls skip the automatic dialog.
            ACache.get(FafaApplication.getInstance()).put("statement", "true");
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed causes a leaked-window error, so
        // it is dismissed here.
        super.onDestroy();
        // 退出前杀死dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * <p>顶部Gallery<p>
     */
    private final int BANNER_POSITION = 14;

    private void initTopBanner(int position) {
    }

}
