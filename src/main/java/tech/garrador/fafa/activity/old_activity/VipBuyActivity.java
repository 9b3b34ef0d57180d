/*
 * Runs a membership purchase screen. It reads the requested level from the intent extra
 * "extra_id", shows the signed-in user's profile and current level, and loads a horizontal list of
 * price plans for that level. It then asks the server for the payable amount after coin and
 * remaining-time deductions. Each plan tap, coin toggle or level switch repeats that price
 * request, whose reply fills the shared fields actualPrice and facoins that the pay button reads
 * later. Paying either submits a zero-amount purchase or creates an order, then opens an offline
 * payment screen or OpenWXPayUtils depending on the amount.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.tarena.utils.ImageCircleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.VipPriceListAdapter;
import tech.garrador.fafa.entity.FacoinsCharge;
import tech.garrador.fafa.entity.MixPayment;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.UserLevelTypes;
import tech.garrador.fafa.entity.UserLevels;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.wxapi.OpenWXPayUtils;

/**
 * description： 提升购买vip
 */
public class VipBuyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.views_buy_vip_icv_avatar)
    ImageCircleView icvAvatar;
    @BindView(R.id.views_buy_vip_tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.views_buy_vip_tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.views_buy_vip_tv_vip_state)
    AppCompatTextView tvVipState;
    @BindView(R.id.views_buy_vip_rv_price)
    RecyclerView rv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.views_buy_vip_rl_hui)
    RelativeLayout rlHui;
    @BindView(R.id.views_buy_vip_tv_hui)
    AppCompatTextView tvHui;
    @BindView(R.id.views_buy_vip_rl_xian)
    RelativeLayout rlXian;
    @BindView(R.id.views_buy_vip_tv_xian)
    AppCompatTextView tvXian;
    @BindView(R.id.views_buy_vip_fl_update)
    RelativeLayout flUpdate;
    @BindView(R.id.views_buy_vip_line2)
    View line2;
    @BindView(R.id.views_buy_vip_group_facion)
    Group groupFacion;
    @BindView(R.id.views_buy_vip_rb_faion)
    AppCompatRadioButton rbFacion;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.views_buy_vip_tv_facoin)
    AppCompatTextView tvFacoin;
    @BindView(R.id.views_buy_vip_line4)
    View line4;
    @BindView(R.id.views_buy_vip_group_dedcution)
    Group groupDedcution;
    @BindView(R.id.views_buy_vip_tv_time_dedcution)
    AppCompatTextView tvTimeDedcution;
    @BindView(R.id.views_buy_vip_tv_time_dedcution_price)
    AppCompatTextView tvTimeDedcutionPrice;
    @BindView(R.id.views_buy_vip_tv_time_dedcution_info)
    AppCompatTextView tvTimeDedcutionInfo;
    @BindView(R.id.views_buy_vip_line5)
    View line5;
    @BindView(R.id.views_buy_vip_line6)
    View line6;
    @BindView(R.id.views_buy_vip_tv_actual_price)
    AppCompatTextView tvActualPrice;
    @BindView(R.id.views_buy_vip_btn_pay)
    AppCompatButton btnPay;
    @BindView(R.id.views_buy_vip_tv_agreement)
    AppCompatTextView tvAgreement;
    @BindView(R.id.views_buy_vip_tv_end_time)
    AppCompatTextView tvEndTime;
    @BindView(R.id.views_buy_vip_rb_agree)
    AppCompatRadioButton rbAgree;

    /**
     * Page number sent with the plan request; no shown code changes it, so only the first page of
     * at most pageSize plans is ever loaded.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Level whose plans are requested; it starts from the intent extra and can be rewritten by
     * initView or by the two upgrade cards before each plan request.
     */
    private int levelId;
    private VipPriceListAdapter adapter;
    /**
     * Id of the currently selected plan, taken from the first plan after each load or from the
     * tapped item, and sent as objectId in price requests and buyObjectId in purchases.
     */
    private int userLevelId;
    /**
     * Level ids compared against levelId and against the user's own level id in the title switch,
     * the upgrade panel and the card clicks.
     */
    private final int ZHI = 1;
    private final int HUI = 2;
    private final int XIAN = 3;
    /**
     * Payable amount from the latest price reply; this boxed Double stays null until the first
     * successful reply arrives.
     */
    private Double actualPrice;
    /**
     * Coin count the server reports as used for the current price, kept as text and forwarded
     * unchanged in purchase requests.
     */
    private String facoins;
    private List<UserLevelTypes> userLevelTypesList = new ArrayList<>();
    /**
     * A radio button only switches itself on when clicked, so these flags hold the toggle state
     * and each click listener writes the flipped value back to its button; both start checked.
     */
    private boolean isFacionChecked = true;
    private boolean isAgreementChecked = true;

    /**
     * Sets up the layout and status bar, picks the title from the requested level, then builds the
     * views before loading data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_buy_vip);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        //设置状态栏深色浅色字体颜色切换
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            // When dark status-bar text can't be turned on, the bar colour is changed from white
            // to a fixed alternative colour.
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        // A missing extra yields 0, which no case matches, so the fallback title is used.
        levelId = getIntent().getIntExtra("extra_id", 0);
        String title;
        switch (levelId) {
            case ZHI:
                title = "智士";
                break;
            case HUI:
                title = "慧士";
                break;
            case XIAN:
                title = "贤士";
                break;
            default:
                title = "学历";
        }
        tvTitle.setText(title + "开通");
        // initView must run first: it creates the adapter through initAdapterView, and the reply
        // handled in initData writes into that adapter.
        initView();
        initData();
    }

    /**
     * Fills in the profile header and the upgrade and coin sections from the cached user data,
     * then wires the plan list and the two toggles.
     */
    private void initView() {
        // The avatar and nickname come from getUser_root, but the whole block is gated on
        // getUser_mineHome; without it the header keeps its layout defaults.
        if (FFLoginManager.getInstance().getUser_mineHome() != null) {
            GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), FFLoginManager.getInstance()
                    .getUser_root().getAvatarPicName(), icvAvatar);
            tvName.setText(FFLoginManager.getInstance().getUser_root().getNickName());
            // Any positive level id means the user already holds a level, so the remaining-time
            // deduction rows are shown.
            if (FFLoginManager.getInstance().getUser_mineHome().getLevelId() > 0) {
                groupDedcution.setVisibility(View.VISIBLE);
                tvVipState.setText("已开通" + FFLoginManager.getInstance().getUser_mineHome().getLevel());
                Drawable nav_up = getResources().getDrawable(R.drawable.icon_vip);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up
                        .getMinimumHeight());
                tvName.setCompoundDrawables(null, null, nav_up, null);
                // Only users at level 1 get the upgrade panel. For example, with extra_id 3 the
                // second card is highlighted and levelId stays 3; with extra_id 1 or 0 no card is
                // restyled and levelId becomes 2, so the plans for that level load even though the
                // title was already set from the original id.
                if (FFLoginManager.getInstance().getUser_mineHome().getLevelId() == 1) {
                    flUpdate.setVisibility(View.VISIBLE);
                    if (levelId == HUI) {
                        turn(rlHui, tvHui, true, true);
                        turn(rlXian, tvXian, false, false);
                    } else if (levelId == XIAN) {
                        turn(rlHui, tvHui, false, true);
                        turn(rlXian, tvXian, true, false);
                    } else {
                        levelId = HUI;
                    }
                } else {
                    flUpdate.setVisibility(View.GONE);
                }
            } else {
                tvVipState.setText("未开通");
                Drawable nav_up = getResources().getDrawable(R.drawable.icon_no_open_vip);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up
                        .getMinimumHeight());
                tvName.setCompoundDrawables(null, null, nav_up, null);
                flUpdate.setVisibility(View.GONE);
                groupDedcution.setVisibility(View.GONE);
            }
            // The coin section is hidden when the balance is zero or negative.
            if (FFLoginManager.getInstance().getUser_mineHome().getCustPoint() <= 0) {
                groupFacion.setVisibility(View.GONE);
            } else {
                groupFacion.setVisibility(View.VISIBLE);
            }
        }
        // Runs outside the profile check, so the adapter exists even without cached user data.
        initAdapterView();
        // Flipping the coin toggle re-prices the selected plan, offering either the whole coin
        // balance or 0; the server's reply decides how many coins are actually used.
        rbFacion.setOnClickListener(v -> {
            isFacionChecked = !isFacionChecked;
            rbFacion.setChecked(isFacionChecked);
            Map<String, Object> params = new HashMap<>();
            params.put("productType", 104);
            params.put("objectId", userLevelId);
            if (isFacionChecked) {
                params.put("faCoins", FFLoginManager.getInstance().getUser_mineHome().getCustPoint());
            } else {
                params.put("faCoins", 0);
            }
            getPaymentPrice(params);
        });
        // Only flips the flag; the pay handler reads the button's checked state.
        rbAgree.setOnClickListener(v -> {
            isAgreementChecked = !isAgreementChecked;
            rbAgree.setChecked(isAgreementChecked);
        });
    }

    /**
     * Requests up to pageSize plans for levelId. The reply replaces the list, selects and prices
     * the first plan, and starts a price request; with no connection only a toast is shown.
     */
    private void initData() {
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().getUserLevels(
                    getHeaders("fafa-app"),
                    pageIndex,
                    pageSize,
                    levelId)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<UserLevels>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<List<UserLevels>> response) {
                            if (response.isSuccessful()) {
                                // The selection is reset before new data arrives, so the refreshed
                                // list draws its first item as selected, matching the price shown
                                // below.
                                adapter.setCheckPosition(0);
                                adapter.setNewData(response.body());
                                List<UserLevels> levels = response.body();
                                if (levels != null) {
                                    // A null or empty list leaves the previous price, end date and
                                    // userLevelId unchanged.
                                    if (levels.size() > 0) {
                                        //默认第一个是点选的
                                        tvPrice.setText(getResources().getString(R.string.rmb) + levels
                                                .get(0)
                                                .getPrice());
                                        String period = levels.get(0).getPeriod();
                                        if (!TextUtils.isEmpty(period)) {
                                            DateTimeUtils.currrentDateFormat("yyyy.MM.dd");
                                            // Turns the plan's period label into the date text
                                            // shown next to it; an empty label skips this, which
                                            // also keeps tranfMouthNum from receiving null.
                                            String endTime = tranfMouthNum(period);
                                            tvEndTime.setText(endTime);
                                        }
                                        userLevelId = levels.get(0).getId();
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("productType", 104);
                                        params.put("objectId", userLevelId);
                                        // The first price request offers the whole coin balance,
                                        // matching the coin toggle's initial checked state.
                                        params.put("faCoins", FFLoginManager.getInstance().getUser_mineHome().getCustPoint());
                                        getPaymentPrice(params);
                                    }
                                }
                            } else {
                                // A non-2xx reply is routed to onError, which hides the progress
                                // indicator and shows the HTTP message.
                                onError(new Throwable(response.message()));
                            }
                        }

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
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * Creates an empty horizontal plan list that initData fills later. Nested scrolling is turned
     * off so the list does not take part in the parent's nested scrolling, and it is marked
     * fixed-size.
     */
    private void initAdapterView() {
        ArrayList<UserLevels> levels = new ArrayList<>();
        adapter = new VipPriceListAdapter(levels);
        LinearLayoutManager manager = new LinearLayoutManager(FafaApplication.getInstance());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        adapter.setCheckPosition(0);
        // A tap moves the highlight, shows that plan's price and end date, and re-prices it.
        // Unlike initData, the coin amount here follows the coin button's checked state.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.setCheckPosition(position);
            // A full refresh is needed because both the old and the new selected items must be
            // redrawn.
            this.adapter.notifyDataSetChanged();

            UserLevels userLevels = new UserLevels();
            userLevels = (UserLevels) adapter.getData().get(position);
            userLevelId = userLevels.getId();
            tvPrice.setText(getResources().getString(R.string.rmb) + userLevels.getPrice());
            String period = userLevels.getPeriod();
            DateTimeUtils.currrentDateFormat("yyyy.MM.dd");
            String endTime = tranfMouthNum(period);
            tvEndTime.setText(endTime);
            Map<String, Object> params = new HashMap<>();
            params.put("productType", 104);
            params.put("objectId", userLevelId);
            if (rbFacion.isChecked()) {
                params.put("faCoins", FFLoginManager.getInstance().getUser_mineHome().getCustPoint());
            } else {
                params.put("faCoins", 0);
            }
            getPaymentPrice(params);
        });
    }

    /**
     * Handles the bound views by switching on the clicked view's id; only ids that match a case do
     * anything.
     */
    @OnClick({R.id.views_buy_vip_rb_agree, R.id.views_buy_vip_btn_pay, R.id.views_buy_vip_rl_hui, R.id.views_buy_vip_rl_xian, R.id.views_buy_vip_tv_time_dedcution, R.id.views_buy_vip_tv_agreement})
    public void onClick(View view) {
        Map<String, Object> params;
        switch (view.getId()) {
            case R.id.rb_agree:
                break;
            // Payment needs the agreement checked and Utility.canPay to pass. A zero or negative
            // amount takes the coin-only path; any other amount creates an order first.
            case R.id.btn_pay:
                //立即支付
                if (rbAgree.isChecked()) {
                    if (Utility.canPay(this)) {
                        //根据价格判断支付方式 微信或线下
                        //如果是0 直接支付
                        if (actualPrice <= 0) {
                            params = new HashMap<>();
                            params.put("buyTypeId", 104);
                            params.put("buyObjectId", userLevelId);
                            params.put("faCoins", facoins);
                            postFacionRecharges(params);
                        } else {
                            //1.生成订单
                            HashMap<String, Object> paramsOrder = new HashMap<>();
                            paramsOrder.put("buyTypeId", 104);
                            paramsOrder.put("buyObjectId", userLevelId);
                            paramsOrder.put("rmb", actualPrice);
                            // Coins are sent with the order only when the toggle is on and the
                            // server reported a count.
                            if (rbFacion.isChecked() && !TextUtils.isEmpty(facoins)) {
                                paramsOrder.put("faCoins", facoins);
                            }
                            //渠道标识，wx:微信支付；upacp:银联支付
                            if (actualPrice > 3000.0) {
                                paramsOrder.put("channel", "upacp");
                            } else {
                                paramsOrder.put("channel", "wx");
                            }
                            postOrders(paramsOrder);
                        }
                    }
                } else {
                    ToastUtil.showToast("请阅读并同意《示例机构用户购买协议》");
                }
                break;
            // Highlights the first upgrade card, dims the second, and reloads plans for that
            // level, which resets the selection and price.
            case R.id.rl_hui:
                //慧士
                turn(rlHui, tvHui, true, true);
                turn(rlXian, tvXian, false, false);
                levelId = HUI;
                initData();
                break;
            case R.id.rl_xian:
                //贤士
                turn(rlHui, tvHui, false, true);
                turn(rlXian, tvXian, true, false);
                levelId = XIAN;
                initData();
                break;
            // INVISIBLE rather than GONE keeps the info line's space, so the layout does not shift
            // when it is toggled.
            case R.id.tv_time_dedcution:
                //打开或收起抵扣信息显示
                if (tvTimeDedcutionInfo.getVisibility() == View.VISIBLE) {
                    tvTimeDedcutionInfo.setVisibility(View.INVISIBLE);
                } else {
                    tvTimeDedcutionInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_agreement:
                // Opens the agreement screen, passing the fixed extra_id 122.
                startActivity(new Intent(this, AgreementActivity.class).putExtra("extra_id", 122));
                break;
        }
    }

    /**
     * 切换选项的辅助方法
     */
    private void turn(View viewRl, View viewTv, boolean isChecked, boolean isHui) {
        // isChecked picks the highlighted or the plain style, and isHui picks which card's
        // background set is used. A highlighted card is brought to the front so it draws above its
        // sibling wherever they overlap.
        if (isChecked) {
            viewRl.bringToFront();
            if (isHui) {
                viewRl.setBackground(getResources().getDrawable(R.drawable.shape_buy_price_hui_checked));
            } else {
                viewRl.setBackground(getResources().getDrawable(R.drawable.shape_buy_price_xian_checked));
            }
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_vip);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            ((AppCompatTextView) viewTv).setCompoundDrawables(nav_up, null, null, null);
            ((AppCompatTextView) viewTv).setTextColor(Color.parseColor("#7F5523"));
        } else {
            if (isHui) {
                viewRl.setBackground(getResources().getDrawable(R.drawable.shape_buy_price_hui));
            } else {
                viewRl.setBackground(getResources().getDrawable(R.drawable.shape_buy_price_xian));
            }
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_no_open_vip);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            ((AppCompatTextView) viewTv).setCompoundDrawables(nav_up, null, null, null);
            ((AppCompatTextView) viewTv).setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 获取支付的抵扣后的价格
     */
    private void getPaymentPrice(Map<String, Object> params) {
        // Posts the product type, plan id and offered coins, then stores the payable amount and
        // used coin count in fields and refreshes the coin, deduction and total labels. With no
        // connection nothing is requested and the old amount stays in place.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().getMixPaymentPrice(
                    getHeaders("fafa-app"),
                    params)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<MixPayment>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<MixPayment> response) {
                            if (response.isSuccessful()) {
                                MixPayment payment = response.body();
                                if (payment != null) {
                                    //实际支付价格
                                    actualPrice = Double.valueOf(payment.getRmb());
                                    //使用发贝个数
                                    facoins = payment.getFaCoins();
                                    //显示发贝抵扣情况
                                    if (rbFacion.isChecked()) {
                                        // An empty coin count shows "0"; otherwise the count is
                                        // shown as a deduction. The label reflects the button
                                        // state at reply time, not at request time.
                                        tvFacoin.setText(TextUtils.isEmpty(payment
                                                .getFaCoins()) ? "0" : "- " + payment
                                                .getFaCoins() + "个发贝");
                                    } else {
                                        tvFacoin.setText("暂不使用发贝抵扣");
                                    }
                                    //时长抵扣描述
                                    tvTimeDedcutionInfo.setText(TextUtils.isEmpty(payment
                                            .getDeductionDescription()) ? "" : payment
                                            .getDeductionDescription());
                                    //时长抵扣价格
                                    tvTimeDedcutionPrice.setText(TextUtils.isEmpty(payment
                                            .getDeduction()) ? "" : "- " + getResources()
                                            .getString(R.string.rmb) + payment
                                            .getDeduction());
                                    //实际支付价格
                                    tvActualPrice.setText(getResources()
                                            .getString(R.string.rmb) + payment.getRmb());
                                }

                            } else {
                                // HTTP errors leave actualPrice and facoins at their previous
                                // values.
                                onError(new Throwable(response.message()));
                            }
                        }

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
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 根据时长（月、季、半年、年）取得对应的日期
     */
    private String tranfMouthNum(String mouth) {
        // Maps each of the four period labels to its DateTimeUtils helper; any other label falls
        // back to the one-month helper. Switching on a null string throws NullPointerException, so
        // callers must pass non-null text.
        String monthAgo;
        switch (mouth) {
            case "月":
                monthAgo = DateTimeUtils.oneMonthAgo();
                break;
            case "季":
                monthAgo = DateTimeUtils.oneQuarterAgo();
                break;
            case "半年":
                monthAgo = DateTimeUtils.oneHalfYearAgo();
                break;
            case "年":
                monthAgo = DateTimeUtils.oneYearAgo();
                break;
            default:
                monthAgo = DateTimeUtils.oneMonthAgo();
                break;
        }
        return monthAgo;
    }

    /**
     * 生成实际支付订单
     */
    private void postOrders(Map<String, Object> params) {
        // Creates an order from the given parameters. On success it either opens the offline
        // payment screen or starts a payment through OpenWXPayUtils, using the same 3000.0
        // threshold that chose the channel.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().postOrders(
                    getHeaders("fafa-app"),
                    params)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<Order>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<Order> response) {
                            if (response.isSuccessful()) {
                                Order order = response.body();
                                if (order != null) {
                                    // Reads the actualPrice field at reply time, so the screen
                                    // opened agrees with the channel chosen in onClick as long as
                                    // no newer price reply has arrived in between.
                                    if (actualPrice > 3000.0) {
                                        startActivity(new Intent(VipBuyActivity.this, OfflinePaymentActivity.class)
                                                .putExtra("price", order.getRmb())
                                                .putExtra("orderId", order.getId()));
                                    } else {
                                        ToastUtil.showToast("正在跳转微信支付...");
                                        // Copies the seven signing fields from the order into the
                                        // map OpenWXPayUtils is built with, and records the
                                        // order's recharge id through setOrderRechargeId first.
                                        HashMap<String, String> maps = new HashMap<String, String>();
                                        maps.put("appid", order.getAppid());
                                        maps.put("partnerid", order.getPartnerid());
                                        maps.put("prepayid", order.getPrepayid());
                                        maps.put("package", order.getPackages());
                                        maps.put("noncestr", order.getNoncestr());
                                        maps.put("timestamp", order.getTimestamp());
                                        maps.put("sign", order.getSign());
                                        setOrderRechargeId(order.getRechargeId());
                                        LogUtils.e(maps.toString());
                                        try {
                                            OpenWXPayUtils openWXPayUtils = new OpenWXPayUtils
                                                    (VipBuyActivity.this, maps);
                                            openWXPayUtils.setOnPayCompleteListener(new OpenWXPayUtils
                                                    .OnPayCompleteListener() {

                                                @Override
                                                public void payComplete(int PayState) {
                                                    // Only state 1 produces feedback; any other state is
                                                    // ignored.
                                                    if (PayState == 1) {
                                                        ToastUtil.showToast("支付成功");
                                                    }
                                                }
                                            });
                                            openWXPayUtils.pay();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (response.code() == 400) {
                                try {
                                    String errorMsg = FastJsonPaser.parseKeyValue(response
                                            .errorBody()
                                            .string(), "errorMsg");
                                    onError(new Throwable(errorMsg));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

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
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 零元购
     */
    private void postFacionRecharges(Map<String, Object> params) {
        // Submits a purchase that needs no cash, using buyTypeId, buyObjectId and the
        // server-reported coin count. A non-null reply shows a success toast and refreshes the
        // user, which closes the screen.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().postFacionCharges(
                    getHeaders("fafa-app"),
                    params)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<FacoinsCharge>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<FacoinsCharge> response) {
                            if (response.isSuccessful()) {
                                FacoinsCharge charge = response.body();
                                if (charge != null) {
                                    ToastUtil.showToast("开通成功");
                                    refreshUserInfo();
                                }
                            } else if (response.code() == 400) {
                                try {
                                    String errorMsg = FastJsonPaser.parseKeyValue(response
                                            .errorBody()
                                            .string(), "errorMsg");
                                    onError(new Throwable(errorMsg));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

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
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 购买完成刷新用户信息
     */
    private void refreshUserInfo() {
        // Refreshes the cached user so other screens see the new level, then finishes this
        // activity once the refresh succeeds.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {

            @Override
            public void successfulBackup(Object obj) {
                // Finishing is posted to the UI thread because this callback does not say which
                // thread it runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            // A failed refresh is ignored, so the screen stays open after a purchase that
            // succeeded.
            @Override
            public void errorBackup(String errorMsg) {

            }
        });
    }

}
