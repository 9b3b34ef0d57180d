/*
 * Runs a checkout screen for one product that can be paid with a mix of 发贝 points, a coupon, a
 * member discount and WeChat money. The product arrives as an intent extra and is shown first.
 * Next the user's coupons load, and the one with the highest amount is picked. Its completion
 * triggers the first server price query, and every later points or coupon toggle re-queries the
 * price. The price callbacks store actualPrice, facoins and the coupon state in fields that the
 * pay button reads later. A total of zero or less is posted as a points/coupon purchase that
 * refreshes the user and closes the screen; a positive total creates an order, fetches signing
 * data and launches WeChat pay.
 */
package tech.garrador.fafa.activity.ff_pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.AgreementActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.entity.Coupons;
import tech.garrador.fafa.entity.FacoinsCharge;
import tech.garrador.fafa.entity.MixPayment;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.entity.PromotionTime;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.wxapi.OpenWXPayUtils;

/**
 * Fields that are not bound views hold the state shared by the network callbacks and the click
 * handler; the bound views mirror part of it.
 */
public class MixPayActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    AppCompatImageView ivCover;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_author_name)
    AppCompatTextView tvAuthorName;
    @BindView(R.id.tv_during)
    AppCompatTextView tvDuring;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    /**
     * Member-discount rows, shown only for users whose levelId is above zero (see initView).
     */
    @BindView(R.id.group_dedcution)
    Group groupDedcution;
    @BindView(R.id.rb_ticket)
    AppCompatRadioButton rbTicket;
    @BindView(R.id.tv_ticket)
    AppCompatTextView tvTicket;
    /**
     * 发贝 point rows, hidden when the user has no points (see initView).
     */
    @BindView(R.id.group_facion)
    Group groupFacion;
    @BindView(R.id.rb_facion)
    AppCompatRadioButton rbFacion;
    @BindView(R.id.tv_facoin_title)
    AppCompatTextView tvFacoinTitle;
    @BindView(R.id.tv_facoin)
    AppCompatTextView tvFacoin;
    @BindView(R.id.tv_facoin_info)
    AppCompatTextView tvFacoinInfo;
    @BindView(R.id.tv_dedcution)
    AppCompatTextView tvDedcution;
    @BindView(R.id.tv_dedcution_price)
    AppCompatTextView tvDedcutionPrice;
    @BindView(R.id.tv_dedcution_info)
    AppCompatTextView tvDedcutionInfo;
    @BindView(R.id.tv_actual_price)
    AppCompatTextView tvActualPrice;
    @BindView(R.id.rb_agree)
    AppCompatRadioButton rbAgree;
    @BindView(R.id.tv_agreement)
    AppCompatTextView tvAgreement;
    @BindView(R.id.btn_pay)
    AppCompatButton btnPay;


    /**
     * Starts true, so points are offered in the first price query; toggled by rb_facion and sent
     * as the full custPoint balance when true, 0 when false.
     */
    private boolean isFacionChecked = true;//是否选择使用发贝抵扣
    /**
     * Starts true but is forced false when no coupons load or when the price response reports
     * couponId 0.
     */
    private boolean isTicketChecked = true;
    /**
     * Toggled together with rbAgree; the pay branch reads rbAgree.isChecked() rather than this
     * flag.
     */
    private boolean isAgreementChecked = true;
    /**
     * Replaced in onCreate by the "extra_restrictions" intent extra; its product type and object
     * id feed every price and order request.
     */
    private ProductMixPayment mixPayment = new ProductMixPayment();
    /**
     * Point amount as returned by the last price query; only overwritten when the response carries
     * a non-empty value, then sent as faCoins on payment.
     */
    private String facoins;//发币(可以)
    /**
     * Null until a price response carries a non-empty rmb; the pay branch shows a toast while
     * null, treats values of zero or less as fully deducted, and sends positive values as the
     * WeChat amount.
     */
    private Double actualPrice;//用户实付金额(可以)
    /**
     * String form of the chosen coupon's amount, shown again in tvTicket whenever the server
     * confirms the coupon.
     */
    private String ticketPrice;//抵用券金额
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * An empty string means no coupon; price queries then send 0, and payment requests omit
     * couponId.
     */
    private String userCouponsId = "";//用户抵用券id

    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.line7)
    View line7;

    /**
     * Recreated on each successful signing response, just before WeChat pay is launched.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_pay);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // When the dark status-bar theme cannot be applied, the white status bar is replaced with
        // semi-transparent black.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("支付");
        // Views are filled only after the product is read, and initData starts the coupon → price
        // chain that every later price depends on.
        mixPayment = (ProductMixPayment) getIntent().getSerializableExtra("extra_restrictions");
        initView();
        initData();


    }

    private void initView() {
        if (mixPayment != null) {
            // Loads the cover into ivCover with a corner radius of 3.
            GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), mixPayment.getImagePath(), ivCover, 3);
            tvName.setText(mixPayment.getProductName());
            if (!TextUtils.isEmpty(mixPayment.getAuthor()))

                tvAuthorName.setText("主讲人:" + mixPayment.getAuthor());
            // The text set here is always overwritten by the validity/end-time block below, which
            // decides the final duration label.
            if (!TextUtils.isEmpty(mixPayment.getValidity()))
                tvDuring.setText(mixPayment.getEndTime());
            tvPrice.setText(getResources().getString(R.string.rmb) + mixPayment.getPrice());
            String validity = mixPayment.getValidity();
            // Validity wins over the end time, e.g. validity "30" gives 有效期30天; with no validity,
            // an end time gives 至 plus that time; with neither, the label reads 永久.
            if (!TextUtils.isEmpty(validity)) {
                tvDuring.setText("有效期" + validity + "天");
            } else {
                if (!TextUtils.isEmpty(mixPayment.getEndTime())) {
                    tvDuring.setText("至" + mixPayment.getEndTime());
                } else {
                    tvDuring.setText("永久");
                }
            }
        }
        // Reads the cached user from FFLoginManager; a level above zero counts as a member and
        // reveals the discount rows.
        if (FFLoginManager.getInstance().getUser_mineHome().getLevelId() > 0) {//当前是否是vip用户
            groupDedcution.setVisibility(View.VISIBLE);
        } else {
            groupDedcution.setVisibility(View.GONE);
        }
        // When the rows are hidden, isFacionChecked stays true, so price queries still pass
        // custPoint, which is then 0 or less.
        if (FFLoginManager.getInstance().getUser_mineHome().getCustPoint() <= 0) {//当前是否有发贝
            groupFacion.setVisibility(View.GONE);
        } else {
            groupFacion.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        initCouponsData();
    }


    @OnClick({R.id.rb_facion, R.id.rb_ticket, R.id.rb_agree, R.id.btn_pay, R.id.tv_dedcution, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_facion://使用发贝抵扣
                // Flips the flag, syncs the radio button, then re-queries the price with the
                // current selections. Example: productType "3", objectId 17, userCouponsId "42",
                // ticket on and points off give getPaymentPrice(3, 17, 42, 0). A non-numeric
                // productType or coupon id makes Integer.valueOf throw.
                isFacionChecked = !isFacionChecked;
                rbFacion.setChecked(isFacionChecked);
                getPaymentPrice(FFCommonTools.strIsEmpty(mixPayment.getProductType()) ? 0 :
                                Integer.valueOf(mixPayment.getProductType()),
                        mixPayment.getObjectId(), isTicketChecked ? (FFCommonTools.strIsEmpty(userCouponsId) ? 0 : Integer.valueOf(userCouponsId)) : 0,
                        isFacionChecked?FFLoginManager.getInstance().getUser_mineHome().getCustPoint():0);
                break;
            case R.id.rb_ticket://使用抵用券
                // Same re-query as the points toggle; turning the coupon off sends couponId 0
                // while keeping userCouponsId, so turning it back on restores the same coupon.
                isTicketChecked = !isTicketChecked;
                rbTicket.setChecked(isTicketChecked);
                getPaymentPrice(FFCommonTools.strIsEmpty(mixPayment.getProductType()) ? 0 :
                                Integer.valueOf(mixPayment.getProductType()),
                        mixPayment.getObjectId(), isTicketChecked ? (FFCommonTools.strIsEmpty(userCouponsId) ? 0 : Integer.valueOf(userCouponsId)) : 0,
                        isFacionChecked?FFLoginManager.getInstance().getUser_mineHome().getCustPoint():0);
                break;
            case R.id.rb_agree://是否同意
                try {
                    // Only the agreement flag and its button change; no request is made.
                    isAgreementChecked = !isAgreementChecked;
                    rbAgree.setChecked(isAgreementChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_pay://支付
                // Payment requires the agree button to be checked, network-independent checks in
                // Utility.canPay to pass, and a price from the last query.
                if (rbAgree.isChecked()) {
                    if (Utility.canPay(this)) {
                        if (actualPrice == null) {
                            ToastUtil.showToast("专栏已购买~");
                        } else if (actualPrice <= 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("buyTypeId", mixPayment.getProductType());
                            map.put("buyObjectId", mixPayment.getObjectId());
                            // Points and coupon are included only when their buttons are checked
                            // and a value is known; an empty facoins or coupon id leaves the key
                            // out.
                            if (rbFacion.isChecked() && !TextUtils.isEmpty(facoins)) map.put("faCoins", facoins);//发贝抵扣
                            if (rbTicket.isChecked() && !TextUtils.isEmpty(userCouponsId)) map.put("couponId", userCouponsId);//抵用券抵扣
                            // A promotion window is attached under "extra" only when the product
                            // has a start time; both start and end come from the product.
                            if(!TextUtils.isEmpty(mixPayment.getStartTime())){
                                PromotionTime promotionTime = new PromotionTime();
                                promotionTime.setSubscriptionStartTime(mixPayment.getStartTime());
                                promotionTime.setSubscriptionEndTime(mixPayment.getEndTime());
                                map.put("extra", promotionTime);
                            }
                            postFacionRecharges(map);
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            if(!TextUtils.isEmpty(mixPayment.getStartTime())){
                                PromotionTime promotionTime = new PromotionTime();
                                promotionTime.setSubscriptionStartTime(mixPayment.getStartTime());
                                promotionTime.setSubscriptionEndTime(mixPayment.getEndTime());
                                map.put("extra", promotionTime);
                            }
                            map.put("buyTypeId", mixPayment.getProductType());
                            map.put("buyObjectId", mixPayment.getObjectId());
                            // The amount is the rmb from the most recent price query, so it
                            // matches the selections made before the last toggle's response
                            // arrived.
                            map.put("rmb", actualPrice);
                            if (rbFacion.isChecked() && !TextUtils.isEmpty(facoins)) map.put("faCoins", facoins);//发贝抵扣
                            if (rbTicket.isChecked() && !TextUtils.isEmpty(userCouponsId)) map.put("couponId", userCouponsId);//抵用券抵扣
                            map.put("channel", "wx");
                            LogUtils.e(map.toString());
                            // 额外参数：不创建支付凭证
                            Map<String, Object> extra = new HashMap<>();
                            // Tells the order endpoint not to create a payment voucher; payment
                            // data is fetched separately in newWXPayAction after the order exists.
                            extra.put("createPaymentVoucher", false);
                            map.put("extra", extra);
                            postOrders(map);
                        }
                    }
                } else {
                    ToastUtil.showToast("请阅读并同意《星河书院用户购买协议》");
                }
                break;
            case R.id.tv_dedcution://抵扣方案
                // INVISIBLE keeps the explanation's space in the layout, so toggling it does not
                // shift the rows below.
                if (tvDedcutionInfo.getVisibility() == View.VISIBLE) {
                    tvDedcutionInfo.setVisibility(View.INVISIBLE);
                } else {
                    tvDedcutionInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_agreement://用户购买协议
                // Opens the purchase agreement screen with id 122 under "extra_id"; the agree
                // state is unaffected.
                Intent intent = new Intent(MixPayActivity.this, AgreementActivity.class);
                intent.putExtra("extra_id", 122);
                startActivity(intent);
                break;
        }
    }

    // 初始化用户默认抵用券
    private void initCouponsData() {
        // The request is tied to the activity lifecycle by bindToLifecycle and switched to the
        // app's schedulers; the progress shown in onSubscribe is dismissed in onError or
        // onComplete.
        NetWorkManager.getRequestApi().getCoupons(getHeaders("fafa-app"), 1, 200, 1)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<Coupons>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<List<Coupons>> response) {
                        if (response.isSuccessful()) {
                            List<Coupons> couponsList = new ArrayList<>();
                            // The empty list is replaced by the body; a null body goes to the
                            // no-coupon branch.
                            couponsList = response.body();
                            if (couponsList != null && couponsList.size() > 0) {
                                Coupons coupons = new Coupons();
                                // sort reorders couponsList in place and returns the
                                // highest-amount coupon, which becomes the default selection.
                                coupons = sort(couponsList);
                                ticketPrice = String.valueOf(coupons.getAmount());
                                tvTicket.setText("- " + getResources().getString(R.string.rmb) + ticketPrice);
                                userCouponsId = String.valueOf(coupons.getId());
                            } else {
                                tvTicket.setText("暂无可用抵用券");
                                // Without coupons, the coupon button is unticked and greyed, and
                                // userCouponsId is cleared so later requests send no coupon.
                                isTicketChecked = false;
                                rbTicket.setChecked(isTicketChecked);
                                tvTicket.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color._c3_2));
                                userCouponsId = "";
                            }
                        } else {
                            // An unsuccessful HTTP response arrives through onNext, so the stream
                            // still completes and onComplete runs the first price query anyway;
                            // only a transport failure skips it and leaves actualPrice null.
                            Throwable throwable = new Throwable(response.message());
                            onError(throwable);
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
                        // First price query; it passes the coupon id whether or not the ticket
                        // flag is set, which is equivalent here because the no-coupon branch
                        // clears both.
                        getPaymentPrice(FFCommonTools.strIsEmpty(mixPayment.getProductType()) ? 0 :
                                        Integer.valueOf(mixPayment.getProductType()),
                                mixPayment.getObjectId(), FFCommonTools.strIsEmpty(userCouponsId) ? 0 : Integer.valueOf(userCouponsId),
                                isFacionChecked?FFLoginManager.getInstance().getUser_mineHome().getCustPoint():0);
                    }
                });
    }

    /**
     * 排序优惠券(从高到低)
     *
     * @param couponsList
     * @return 金额最高的优惠券
     */
    public static Coupons sort(List<Coupons> couponsList) {
        // Bubble sort in descending order of amount, compared as Double. Example: 5, 20, 10 → pass
        // one gives 20, 10, 5 → pass two makes no swap, so 20 is returned. Equal amounts are never
        // swapped, so the earlier one stays first. An empty list makes get(0) throw; the only
        // caller passes a non-empty list.
        Coupons temp;
        for (int i = 0; i < couponsList.size() - 1; i++) {
            for (int j = 0; j < couponsList.size() - 1 - i; j++) {
                if (Double.valueOf(couponsList.get(j).getAmount()) < Double.valueOf(couponsList.get(j + 1).getAmount())) {
                    temp = couponsList.get(j);
                    couponsList.set(j, couponsList.get(j + 1));
                    couponsList.set(j + 1, temp);
                }
            }
        }
        return couponsList.get(0);
    }

    /**
     * 查询价格
     */
    private void getPaymentPrice(int buyTypeId, int buyObjectId, int couponId, int faCoins) {
        // The wait toast is dismissed in both callbacks.
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestGetPayment(this, buyTypeId, buyObjectId, couponId, faCoins, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(MixPayActivity.this);
                // This local MixPayment is the server's price result and shadows the
                // ProductMixPayment field of the same name.
                MixPayment mixPayment = (MixPayment) object;
                if (mixPayment != null) {
                    // An empty rmb leaves actualPrice at its previous value, so the pay button may
                    // use an older price.
                    if (!TextUtils.isEmpty(mixPayment.getRmb())) {
                        actualPrice = Double.valueOf(mixPayment.getRmb());
                    }
                    if (!TextUtils.isEmpty(mixPayment.getFaCoins())) {
                        facoins = mixPayment.getFaCoins();
                    }
                    // The displayed deduction follows the radio button's state, not the flag,
                    // though the two are kept in sync by the click handler.
                    if (rbFacion.isChecked()) {
                        // An empty faCoins shows "0" without the minus sign or unit.
                        tvFacoin.setText(TextUtils.isEmpty(mixPayment.getFaCoins()) ? "0" : "- " + mixPayment.getFaCoins() + "个发贝");//发贝抵扣
                        tvFacoin.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color._rmbred));
                    } else {
                        tvFacoin.setText("暂不使用发贝抵扣");
                        tvFacoin.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color._c3_2));
                    }
                    tvDedcutionInfo.setText(TextUtils.isEmpty(mixPayment.getDiscountDescription()) ? "" : mixPayment.getDiscountDescription());//抵扣方案详情
                    // Shows the member discount amount; an empty discount leaves the text blank.
                    tvDedcutionPrice.setText(TextUtils.isEmpty(mixPayment.getDiscount()) ? "" : "- " + getResources().getString(R.string.rmb) + mixPayment.getDiscount());//会员抵扣金额
                    if (rbTicket.isChecked()) {
                        // A couponId of 0 in the response means the server did not apply the
                        // coupon. The button is then unticked and greyed, and the server's message
                        // is shown only if a coupon had been selected.
                        if (mixPayment.getCouponId() != 0) {
                            tvTicket.setText("- " + getResources().getString(R.string.rmb) + ticketPrice);//抵用券抵扣
                            tvTicket.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color._rmbred));
                        } else {
                            isTicketChecked = false;
                            rbTicket.setChecked(isTicketChecked);
                            tvTicket.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color._c3_2));
                            if (!TextUtils.isEmpty(userCouponsId)) tvTicket.setText(mixPayment.getMessage());
                        }
                    } else {
                        // With the coupon off, its amount stays as text but is greyed.
                        tvTicket.setTextColor(ContextCompat.getColor(FafaApplication.getInstance(), R.color._c3_2));
                    }
                    // An empty rmb shows "0.00" without the currency symbol.
                    tvActualPrice.setText(TextUtils.isEmpty(mixPayment.getRmb()) ? "0.00" : getResources().getString(R.string.rmb) + mixPayment.getRmb());//实际支付金额
                }
            }

            @Override
            public void errorBackup(String message) {
                FFTostTools.dismissWaitToast(MixPayActivity.this);
                FFTostTools.showBlackToast(message);
            }
        });
    }

    /**
     * 发贝充值
     *
     * @param parmas
     */
    private void postFacionRecharges(Map<String, Object> parmas) {
        // Without a connection, only a toast is shown and no request is made.
        if (Utility.isInternetAvailable(this)) {
            FFCommonTools.customLog("支付参数：" + parmas.toString());
            NetWorkManager.getRequestApi().postFacionCharges(getHeaders("fafa-app"), parmas)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<FacoinsCharge>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            FFTostTools.showWaitToast(MixPayActivity.this);
                        }

                        @Override
                        public void onNext(Response<FacoinsCharge> response) {
                            FFCommonTools.customLog("支付返回数据：" + response);
                            // A success with a body shows a toast, then refreshUserInfo closes the
                            // screen once the user data is reloaded.
                            if (response.isSuccessful()) {
                                FacoinsCharge orderCharges = response.body();
                                if (orderCharges != null) {
                                    // 提醒购买成功
                                    ToastUtil.showToast("购买成功");
                                    // 刷新用户相关信息
                                    refreshUserInfo();
                                }
                            } else if (response.code() == 400) {
                                try {
                                    String str = response.errorBody().string();
                                    String errorMsg = FastJsonPaser.parseKeyValue(str, "errorMsg");
                                    Throwable throwable = new Throwable(errorMsg);
                                    onError(throwable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a toast is shown here; the wait toast is dismissed in
                            // onComplete.
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            FFTostTools.dismissWaitToast(MixPayActivity.this);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 微信付款
     *
     * @param parmas
     */
    private void postOrders(Map<String, Object> parmas) {
        if (Utility.isInternetAvailable(this)) {
            FFCommonTools.customLog("支付参数：" + parmas);
            // Same network check, logging and 400 handling as postFacionRecharges, but a
            // successful order moves on to the signing request instead of finishing.
            NetWorkManager.getRequestApi().postOrders(getHeaders("fafa-app"), parmas)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<Order>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            FFTostTools.showWaitToast(MixPayActivity.this);
                        }

                        @Override
                        public void onNext(Response<Order> response) {
                            FFCommonTools.customLog("支付返回数据：" + response);
                            if (response.isSuccessful()) {
                                Order orderCharges = response.body();
                                if (orderCharges != null) {
                                    // 拉起微信去支付
                                    newWXPayAction(orderCharges);
                                }
                            } else if (response.code() == 400) {
                                try {
                                    String str = response.errorBody().string();
                                    String errorMsg = FastJsonPaser.parseKeyValue(str, "errorMsg");
                                    Throwable throwable = new Throwable(errorMsg);
                                    onError(throwable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            FFTostTools.dismissWaitToast(MixPayActivity.this);
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * 支付的过程
     */
    private void newWXPayAction(final Order order) {
        int orderId = order.getId();
        FFTostTools.showWaitToast(this);
        // Requests signing data for the order; the callback object is cast to FFPaySignModel.
        FFHttpRequestManager.requestPostPingppCharges(this, orderId, 5, "YOUR_WX_APP_ID",
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        FFTostTools.dismissWaitToast(MixPayActivity.this);
                        FFPaySignModel ffPaySignModel = (FFPaySignModel) object;
                        // The order id is recorded through BaseActivity.setOrderRechargeId before
                        // WeChat is opened.
                        BaseActivity.setOrderRechargeId(String.valueOf(order.getId()));
                        ToastUtil.showToast("正在跳转微信支付...");
                        // The keys follow WeChat's app pay request fields, each filled from the
                        // matching value in the signing response.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("appid", ffPaySignModel.getAppId());
                        map.put("partnerid", ffPaySignModel.getPartnerid());
                        map.put("prepayid", ffPaySignModel.getPrepayId());
                        map.put("package", ffPaySignModel.getPackages());
                        map.put("noncestr", ffPaySignModel.getNonceStr());
                        map.put("timestamp", ffPaySignModel.getTimeStamp());
                        map.put("sign", ffPaySignModel.getPaySign());
                        // 这里是微信与APP交互的时候用的,第二个参数是申请的微信APPID
                        api = WXAPIFactory.createWXAPI(MixPayActivity.this, "YOUR_WX_APP_ID", false);
                        // When WeChat is not installed, only a toast is shown and the created
                        // order is left unpaid on this screen.
                        if (api.isWXAppInstalled()) {
                            try {
                                new OpenWXPayUtils(MixPayActivity.this, map).setOnPayCompleteListener(new OpenWXPayUtils.OnPayCompleteListener() {
                                    @Override
                                    public void payComplete(int result) {
                                        FFCommonTools.customLog(">>>>>>>>>>>>>支付结果：" + result);
                                        // Only result 1 shows a success toast; other results are
                                        // just logged, and the screen stays open.
                                        if (result == 1) {
                                            ToastUtil.showToast("支付成功");
                                        }
                                    }
                                }).pay();// 开启支付
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast("请先安装微信");
                        }
                    }

                    @Override
                    public void errorBackup(String message) {
                        FFTostTools.dismissWaitToast(MixPayActivity.this);
                        FFTostTools.showBlackToast(message);
                    }
                });
    }

    /**
     * 购买成功后刷新用户信息，刷新成功后关闭当前界面
     */
    private void refreshUserInfo() {
        // Reloads the cached user so later screens see the new balances; closing waits for this to
        // succeed.
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, new FFCallBackInterface.mCallBackObject() {
            @Override
            public void successfulBackup(Object object) {
                // finish is posted to the UI thread because this callback's thread is not set
                // here.
                MixPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            // On failure, the purchase has already succeeded but the screen stays open and no
            // message is shown.
            @Override
            public void errorBackup(String message) {

            }
        });
    }
}
