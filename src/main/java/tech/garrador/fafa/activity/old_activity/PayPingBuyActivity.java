/*
 * Lets the user pay for a question, reward, subscription, lecture, course or column with the coin
 * balance, by a WeChat order, or by an offline order. The numeric type in the incoming Payments
 * object picks both the screen layout and the request sent. onCreate reads the extras, then
 * setViewData fills the price fields, and the radio-group listeners keep the payment methods
 * mutually exclusive and set the coin cost to price × 10. The pay button sends coin payments
 * through payCoin, payFacoinChanges or getCharge, WeChat payments through postObjectWaitPay or
 * postCharge, and offline or large payments through postOrders. Each request takes a Handler whose
 * switch cases match the request code it is given; a polling thread started from onActivityResult
 * shares static flags with stopThread and onDestroy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.fragment.LectureSubscribeFragment;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.wxapi.OpenWXPayUtils;

/**
 *
 * 支付界面
 *
 */
public class PayPingBuyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * payFacion shows the coin cost of the current amount, at ten coins per unit of price, and
     * allFacion shows the user's coin balance; onClick parses payFacion as an integer when paying
     * with coins.
     */
    private TextView payFacion, allFacion;
    private EditText buyTVamount;
    private TextView typeAmount;
    /**
     * Groups 1, 2 and Offline each hold one payment-method button and are kept mutually exclusive
     * by BuyRadioGroupOnCheckedChangedListener; groups 3 and 4 hold the preset amount buttons
     * handled by BuyRadioGroupOnCheckedChangedListener2.
     */
    private RadioGroup buyRadioGroup1, buyRadioGroup2, buyRadioGroup3, buyRadioGroup4, buyRadioGroupOffline;
    private RadioButton buyRbtnWechat, buyRbtnFacoin, buyRbtnOffline;
    private LinearLayout linWechatPay, linFacoin, linOffline, linIsTecher;
    private Button btnBuyPay;
    /**
     * Last preset amount picked in group 3 or 4, as a string such as "20"; the same value is
     * written into the payment's question price.
     */
    private String amount;
    private FafaApplication application;
    /**
     * These are static, so they outlive this instance and are shared with any other instance.
     * onCreate overwrites them from the extras, and they are passed on to the question detail
     * screen after a successful question purchase.
     */
    private static int position, viewNumber;
    /**
     * Label for the kind of purchase, chosen per type in setViewData; for example, type 4 gives
     * "购买问题".
     */
    private static String subject;
    private static ArrayList<QuestionAnswer> lisBean;
    /**
     * isRunThread keeps PayStatusThread looping, and isAlertDialog tells the 4-second timeout in
     * onActivityResult that polling is still unresolved; stopThread and onDestroy clear both.
     */
    private static boolean isRunThread, isAlertDialog;
    /**
     * Non-null only while polling runs; starThread checks it so that a second thread is never
     * started alongside the first.
     */
    private PayStatusThread payStatusThread;
    /**
     * Describes what is being bought: its type, price, object id, order id, question data and the
     * Activity class to close on success. If the extras carry none, onCreate stops before any view
     * is set up.
     */
    private Payments payment;
    /**
     * Shared by postCharge and getStatus: the WeChat branch stores the existing order id here, and
     * getStatus writes back the latest charge status.
     */
    private Order order;
    private LinearLayout linFold;
    private Activity activity;
    private HttpAccessor httpAccessor;
    private HttpAccessorVersionTwo httpAccessorVersionTwo;
    /**
     * Coin cost of the default amount computed in setViewData; the text and radio listeners
     * compute into a local variable of the same name instead.
     */
    private Float needPayNumber;
    private TextView tvSubscribeDate;
    /**
     * Re-entry guard for the exclusion listeners. While it is true, a clearCheck on another group
     * enters a listener that then skips its own clearing, so the groups do not keep clearing each
     * other.
     */
    private Boolean changeedGroup = false;// 互斥按钮

    /**
     * Starts at 1 and is replaced by the payment type in onCreate; as a static field, the last
     * value persists across instances. Types 1, 101 and 102 skip the coin recomputation when the
     * coin button is chosen.
     */
    private static int type = 1;

    /**
     * Bound by ButterKnife.bind in onCreate, which has to run after setContentView so the ids
     * resolve against the inflated layout.
     */
    @BindView(R.id.cb_agree)
    AppCompatCheckBox cbAgree;

    @BindView(R.id.tv_purchase_agreement)
    AppCompatTextView tvPurchaseAgreement;
    /**
     * Mirrors the agreement checkbox, and the pay button refuses to go on while it is false; it
     * starts true, so the purchase counts as agreed until the user toggles it.
     */
    private boolean isCheckedAgreement = true;

    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    private String currentAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypingbuy);
        ButterKnife.bind(this);
        // With a translucent status bar the content draws beneath it, so the title bar is resized
        // to the status-bar height plus 44dp. For example, a 72px status bar with 44dp converting
        // to 132px gives a 204px bar.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        int allHeight=StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance())+DipUtils.dip2px(FafaApplication.getInstance(),44);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, allHeight);
        findViewById(R.id.title_bar).setLayoutParams(linearParams);
        setCommonTitle(R.string.pay_ping);
        // getExtras is expected to be non-null here, and the payment extra decides everything that
        // follows.
        Bundle bundle = getIntent().getExtras();
        payment = (Payments) bundle.getSerializable("payment");
        // Without a payment the activity stays open with its layout and title but gets no data or
        // listeners, so none of its buttons act.
        if (payment == null) {
            return;
        }
        lisBean = (ArrayList<QuestionAnswer>) bundle.getSerializable("lisBean");
        position = bundle.getInt("position");
        viewNumber = bundle.getInt("viewNumber");
        // Copied into the static type field, which setViewData and the coin-button listener read.
        type = payment.getType();

        // The order matters: views are found before setViewData writes to them. Listeners are
        // attached last, so the default texts set in setViewData do not pass through the
        // TextWatcher.
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    /**
     * Looks up the payment widgets by id; every later method assumes these lookups succeeded.
     */
    protected void initView() {
        payFacion = findViewById(R.id.PayFacion);
        allFacion = findViewById(R.id.allFacion);
        buyTVamount = findViewById(R.id.TV_amount);
        typeAmount = findViewById(R.id.typeAmount);
        buyRadioGroup1 = findViewById(R.id.BuyRadioGroup1);
        buyRadioGroup2 = findViewById(R.id.BuyRadioGroup2);
        buyRadioGroup3 = findViewById(R.id.BuyRadioGroup3);
        buyRadioGroup4 = findViewById(R.id.BuyRadioGroup4);
        buyRadioGroupOffline = findViewById(R.id.BuyRadioGroupOffline);
        buyRbtnWechat = findViewById(R.id.buyRbtnWechat);
        buyRbtnFacoin = findViewById(R.id.buyRbtnFacoin);
        buyRbtnOffline = findViewById(R.id.buyRbtnOffline);
        btnBuyPay = findViewById(R.id.Buy_Pay);
        linWechatPay = findViewById(R.id.linWechatPay);
        linFacoin = findViewById(R.id.linFacoin);
        linOffline = findViewById(R.id.linOffline);
        linIsTecher = findViewById(R.id.linIsTecher);
        linFold = findViewById(R.id.linFold);
        tvSubscribeDate = findViewById(R.id.tv_subscribeDate);
    }

    /**
     * Creates the two HTTP helpers, the Order shared by postCharge and getStatus, and the
     * application reference.
     */
    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        httpAccessorVersionTwo = new HttpAccessorVersionTwo(activity);
        order = new Order();
        application = FafaApplication.getInstance();
    }

    protected void initData() {

    }

    /**
     * Sets the defaults first: WeChat selected, amount 5, coin cost 50, amount field read-only. It
     * then adjusts the fields for the payment type and finally shows the user's coin balance.
     */
    protected void setViewData() {
        buyRbtnWechat.setChecked(true);
        // 设置默认充值金额显示
        buyTVamount.setText("5");
        // 5 × 10 = 50.0f; String.valueOf gives "50.0", and cutting the last two characters leaves
        // "50".
        needPayNumber = Float.valueOf("5") * 10;
        String payFacionString = String.valueOf(needPayNumber);
        payFacionString = payFacionString.substring(0, payFacionString.length() - 2);
        payFacion.setText(payFacionString);
        // The default leaves the amount read-only; only the reward type 6 makes the field editable
        // again.
        buyTVamount.setFocusable(false);
        buyTVamount.setFocusableInTouchMode(false);

        // Types with no case here, including the default 1, keep the amount of 5 and whatever
        // subject was set before.
        switch (type) {
            case 2:
                buyTVamount.setFocusable(false);
                buyTVamount.setFocusableInTouchMode(false);
                linFold.setVisibility(View.VISIBLE);
                // Only a paid question shows linFold and starts at a price of 5; picking a preset
                // in group 3 or 4 rewrites this question price.
                payment.setQuestionPrice("5");

                subject = "付费问";
                break;
            case 3:
            case 7:
            case 10:
                initPayViewData("专属问");
                break;
            case 4:
            case 11:
                initPayViewData("购买问题");
                break;
            case 5:
            case 12:
                initPayViewData("购买宝贝");
                break;
            // A reward has no fixed price. The field becomes editable and starts empty, the coin
            // cost resets to 0, and the TextWatcher recomputes the cost as the user types.
            case 6:
                buyTVamount.setText("");
                buyTVamount.setFocusable(true);
                buyTVamount.setFocusableInTouchMode(true);
                buyTVamount.requestFocus();
                buyTVamount.setHint(R.string.pay_tv_amount_hint);
                payFacion.setText("0");
                linFold.setVisibility(View.GONE);
                subject = getString(R.string.lecture) + "打赏";
                break;
            case 8:
                initPayViewData("问题打赏");
                break;
            case 9:
                initPayViewData("付费问");
                break;
            case 13:
                initPayViewData(getString(R.string.lecture) + "打赏");
                break;
            // Subscriptions also show the start and end times taken from the payment.
            case 15:
            case 17:
                initPayViewData("订阅");
                tvSubscribeDate.setVisibility(View.VISIBLE);
                tvSubscribeDate.setText("订阅时长：" + payment.getStartTime() + " - " + payment.getEndTime());
                break;
            case 16:
            case 18:
                initPayViewData("购买" + getString(R.string.lecture));
                break;
            case 102:
                initPayViewData("购买专栏");
                break;
            case 101:
                initPayViewData("购买课程");
                break;
        }
        // Needs a logged-in user whose home record is loaded; this balance is the one compared
        // with the coin cost when paying with coins.
        allFacion.setText(String.valueOf(FFLoginManager.getInstance().getUser_mineHome().getCustPoint()));
        linIsTecher.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a fixed price read-only. The amount field gets the price with one decimal, plus a
     * validity note when service days are positive, and the coin field gets price × 10. For
     * example, price "12" with 30 days gives "12.0(课程有效期:30天)" and a coin cost of "120".
     */
    private void initPayViewData(String lecture) {
        buyTVamount.setFocusable(false);
        buyTVamount.setFocusableInTouchMode(false);
        String amount = formatBuyAmountFloat(payment.getPrice());
        int validTerm = payment.getServiceDays();
        if (validTerm > 0) {
            amount = amount + "(课程有效期:" + validTerm + "天)";
            SpannableString spannableString = new SpannableString(amount);
            // The span runs from just after the formatted price to the end, so only the validity
            // note is drawn at 12dp; for "12.0" it starts at index 4.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(12)), formatBuyAmountFloat(payment.getPrice()).length(), amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyTVamount.setText(spannableString);
        } else {
            buyTVamount.setText(formatBuyAmountFloat(payment.getPrice()));
        }
        payFacion.setText(formatFacionFloat(payment.getPrice()));
        linFold.setVisibility(View.GONE);
        subject = lecture;
    }

    /**
     * Rounds the price to one decimal, multiplies by ten and prints the result with no decimals:
     * "12.34" → "12.3" → 123.0 → "123". An empty or non-numeric price makes new BigDecimal throw
     * NumberFormatException.
     */
    private String formatFacionFloat(String string) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
        Float f = Float.parseFloat(decimalFormat.format(new BigDecimal(string))) * 10;
        DecimalFormat decimalFormat2 = new DecimalFormat("0");
        return decimalFormat2.format(f);

    }

    /**
     * Formats the price with exactly one decimal, for example "12" → "12.0" and "12.34" → "12.3";
     * DecimalFormat's default half-even rounding settles ties.
     */
    private String formatBuyAmountFloat(String string) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
        return decimalFormat.format(new BigDecimal(string));

    }

    protected void setListener() {
        // Recomputes the coin cost whenever the amount text changes, including when a preset
        // button writes the field. Empty text is ignored, and text the pattern rejects shows a
        // toast on every change.
        buyTVamount.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断充值金额是否为空
                if (!buyTVamount.getText().toString().isEmpty()) {
                    // 判断充值金额格式是否正确
                    if (isMenoyAmount(buyTVamount.getText().toString())) {
                        // For example "12.5" → 125.0f → "125.0" → "125"; the two characters
                        // removed are the ".0" that String.valueOf appends to a whole float.
                        Float needPayNumber = Float.valueOf(buyTVamount.getText().toString()) * 10;
                        String payFacionString = String.valueOf(needPayNumber);
                        payFacionString = payFacionString.substring(0, payFacionString.length() - 2);
                        payFacion.setText(payFacionString);
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.pay_tv_amount_toast, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Two instances of the first listener serve groups 1 and 2, and a third serves the offline
        // group; all of them share the changeedGroup flag with the group 3 and 4 listeners.
        buyRadioGroup1.setOnCheckedChangeListener(new BuyRadioGroupOnCheckedChangedListener());
        buyRadioGroup2.setOnCheckedChangeListener(new BuyRadioGroupOnCheckedChangedListener());
        buyRadioGroup3.setOnCheckedChangeListener(new BuyRadioGroupOnCheckedChangedListener2());
        buyRadioGroup4.setOnCheckedChangeListener(new BuyRadioGroupOnCheckedChangedListener2());
        buyRadioGroupOffline.setOnCheckedChangeListener(new BuyRadioGroupOnCheckedChangedListener());
        // The method buttons, their surrounding rows, the pay button and the agreement controls
        // all go to onClick.
        buyRbtnFacoin.setOnClickListener(this);
        buyRbtnWechat.setOnClickListener(this);
        buyRbtnOffline.setOnClickListener(this);
        linWechatPay.setOnClickListener(this);
        linFacoin.setOnClickListener(this);
        linOffline.setOnClickListener(this);
        btnBuyPay.setOnClickListener(this);
        cbAgree.setOnClickListener(this);
        tvPurchaseAgreement.setOnClickListener(this);

    }

    /**
     * 互斥按钮监听
     */
    class BuyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Keeps the coin, WeChat and offline groups mutually exclusive: checking one clears the
         * other two. clearCheck fires the other groups' listeners with checkedId -1, and those
         * calls find changeedGroup true, so the clearing does not cascade.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!changeedGroup) {
                changeedGroup = true;
                if (group == buyRadioGroup1) {
                    buyRadioGroup2.clearCheck();
                    buyRadioGroupOffline.clearCheck();

                } else if (group == buyRadioGroup2) {
                    buyRadioGroup1.clearCheck();
                    buyRadioGroupOffline.clearCheck();
                } else if (group == buyRadioGroupOffline) {
                    buyRadioGroup1.clearCheck();
                    buyRadioGroup2.clearCheck();
                }
                changeedGroup = false;
            }
            // Only choosing the coin button does extra work; every other id, including -1 from
            // clearing, does nothing here.
            switch (checkedId) {
                case R.id.buyRbtnFacoin:
                    // Types 1, 101 and 102 keep the coin cost set earlier instead of deriving it
                    // again from the field.
                    if (type == 1 || type == 102 || type == 101) {
                        return;
                    }
                    //判断充值金额格式是否正确
                    if (isMenoyAmount(buyTVamount.getText().toString())) {
                        // Same derivation as in the TextWatcher: the field value times ten,
                        // without the ".0". For example, "20" → "200".
                        Float needPayNumber = Float.valueOf(buyTVamount.getText().toString()) * 10;
                        String payFacionString = String.valueOf(needPayNumber);
                        payFacionString = payFacionString.substring(0, payFacionString.length() - 2);
                        payFacion.setText(payFacionString);

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.pay_tv_amount_toast, Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 充值金额选择
     */
    class BuyRadioGroupOnCheckedChangedListener2 implements RadioGroup.OnCheckedChangeListener {
        /**
         * Same exclusion scheme for the preset groups 3 and 4. Each preset writes the amount
         * field, which fires the TextWatcher and updates the coin cost. It also stores the value
         * in amount and makes it the payment's question price, which the WeChat branch for types 2
         * and 3 sends as rmb.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!changeedGroup) {
                changeedGroup = true;
                if (group == buyRadioGroup3) {
                    buyRadioGroup4.clearCheck();
                } else if (group == buyRadioGroup4) {
                    buyRadioGroup3.clearCheck();
                }

                changeedGroup = false;
            }
            switch (checkedId) {
                case R.id.buyRbtn3:
                    buyTVamount.setText("10");
                    amount = "10";
                    payment.setQuestionPrice(amount);
                    break;
                case R.id.buyRbtn4:
                    buyTVamount.setText("20");
                    amount = "20";
                    payment.setQuestionPrice(amount);
                    break;
                case R.id.buyRbtn5:
                    buyTVamount.setText("50");
                    amount = "50";
                    payment.setQuestionPrice(amount);
                    break;
                case R.id.buyRbtn6:
                    buyTVamount.setText("100");
                    amount = "100";
                    payment.setQuestionPrice(amount);
                    break;
                case R.id.buyRbtn7:
                    buyTVamount.setText("5");
                    amount = "5";
                    payment.setQuestionPrice(amount);
                    break;
                case R.id.buyRbtn8:
                    buyTVamount.setText("80");
                    amount = "80";
                    payment.setQuestionPrice(amount);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 各种界面的点击事件
     */
    @Override
    public void onClick(View view) {
        // A click on a method row checks the button in that row's group, which then passes through
        // the exclusion listeners; the pay button runs the whole payment flow.
        switch (view.getId()) {
            // The box and the flag are toggled together, so the flag read by the pay button
            // matches the box.
            case R.id.cb_agree:
                if (isCheckedAgreement) {
                    cbAgree.setChecked(false);
                    isCheckedAgreement = false;
                } else {
                    cbAgree.setChecked(true);
                    isCheckedAgreement = true;
                }

                break;

            case R.id.tv_purchase_agreement:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("extra_id", 122);
                startActivity(intent);
                break;

            case R.id.linFacoin:
                buyRadioGroup1.check(R.id.buyRbtnFacoin);

                break;
            case R.id.linWechatPay:
                buyRadioGroup2.check(R.id.buyRbtnWechat);
                break;
            case R.id.linOffline:
                buyRadioGroupOffline.check((R.id.buyRbtnOffline));
                break;
            case R.id.Buy_Pay:
                // The checks run in order: the agreement is accepted, Utility.canPay passes, the
                // amount is non-empty, and then the chosen method runs. If canPay fails, nothing
                // more happens in this branch.
                if (isCheckedAgreement) {
                    if (Utility.canPay(this)) {
                        if (!TextUtils.isEmpty(buyTVamount.getText().toString())) {
                            // Coin payment first refuses when the coin cost exceeds the balance,
                            // then sends one request per type. Types 2 and 3 post the question
                            // through payCoin. Types 7–13, 17 and 18 already have an order and
                            // charge it through getCharge, with 11 using code 4. The other types
                            // post a coin charge through payFacoinChanges, and the last argument
                            // picks the success branch in that method's handler.
                            if (buyRbtnFacoin.isChecked()) {
                                // 余额不足提示充值
                                if (Integer.valueOf(payFacion.getText().toString().trim()) > FFLoginManager.getInstance().getUser_mineHome().getCustPoint()) {
                                    // For example, a cost of "125" against a balance of 100 stops
                                    // here. Integer.valueOf needs payFacion to hold a whole
                                    // number, which is the form the derivations above produce.
                                    ToastUtil.showToast("发贝余额不足，请充值");

                                    return;
                                }

                                if (payment.getType() == 2) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("price", payFacion.getText().toString());
                                    map.put("isPublic", String.valueOf(payment.isPublic()));
                                    map.put("questionTypeID", String.valueOf(payment.getType()));
                                    map.put("professionalID", String.valueOf(payment.getProfessionalId()));
                                    // The question text is URL-encoded as UTF-8 before it goes
                                    // into the all-string map that payCoin posts.
                                    map.put("questionContent", Utility.urlEnodeUTF8(payment.getQuestionContent()));
                                    map.put("lectureID", payment.getLectureId());
                                    payCoin(map, "https://api.service.example/app/v2/Questions", 2);
                                } else if (payment.getType() == 3) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("price", payFacion.getText().toString());
                                    map.put("isPublic", String.valueOf(payment.isPublic()));
                                    map.put("questionTypeID", String.valueOf(payment.getType()));
                                    map.put("professionalID", String.valueOf(payment.getProfessionalId()));
                                    map.put("questionContent", Utility.urlEnodeUTF8(payment.getQuestionContent()));
                                    map.put("lectureID", payment.getLectureId());
                                    payCoin(map, "https://api.service.example/app/v2/Questions", 3);
                                } else if (payment.getType() == 4) {
                                    // A question purchase sends buyTypeId "4", and request code 8
                                    // opens the question detail on success.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyObjectId", payment.getID());
                                    map.put("buyTypeId", "4");
                                    map.put("faCoins", payFacion.getText().toString());
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 8);
                                } else if (payment.getType() == 5) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyObjectId", payment.getID());
                                    map.put("buyTypeId", "1 ");
                                    map.put("faCoins", payFacion.getText().toString());
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 6);
                                } else if (payment.getType() == 6) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyObjectId", payment.getID());
                                    map.put("buyTypeId", "3");
                                    map.put("faCoins", payFacion.getText().toString());
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 7);
                                } else if (payment.getType() == 16) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyObjectId", payment.getID());
                                    map.put("buyTypeId", "6");
                                    map.put("faCoins", payFacion.getText().toString());
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 9);
                                } else if (payment.getType() == 15) {
                                    // Subscriptions send their start and end times as a nested
                                    // JSON object under "extra", and code 3 closes the screen on
                                    // success.
                                    Map<String, String> mapTemp = new HashMap<>();
                                    mapTemp.put("subscriptionStartTime", payment.getStartTime());
                                    mapTemp.put("subscriptionEndTime", payment.getEndTime());
                                    JSONObject extra = new JSONObject(mapTemp);
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyTypeId", "5");
                                    map.put("buyObjectId", payment.getID());
                                    map.put("faCoins", payFacion.getText().toString());
                                    map.put("extra", extra);
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 3);
                                } else if (payment.getType() == 7 || payment.getType() == 8 || payment.getType() == 9
                                        || payment.getType() == 10 || payment.getType() == 12 || payment.getType() == 13
                                        || payment.getType() == 17 || payment.getType() == 18) {
                                    // Only the existing order id is sent, wrapped in "extra"; code
                                    // 3 refreshes the balance and closes the screen on success.
                                    Map<String, String> mapTemp = new HashMap<>();
                                    mapTemp.put("orderId", payment.getOrderId());
                                    JSONObject extra = new JSONObject(mapTemp);
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("extra", extra);
                                    getCharge(map, 3);
                                } else if (payment.getType() == 11) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    Map<String, String> mapTemp = new HashMap<>();
                                    mapTemp.put("orderId", payment.getOrderId());
                                    JSONObject extra = new JSONObject(mapTemp);
                                    map.put("extra", extra);
                                    getCharge(map, 4);
                                } else if (payment.getType() == 102) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyObjectId", payment.getID());
                                    map.put("buyTypeId", 102);
                                    map.put("faCoins", payFacion.getText().toString());
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 102);
                                }else if (payment.getType() == 101) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyObjectId", payment.getID());
                                    map.put("buyTypeId", 101);
                                    map.put("faCoins", payFacion.getText().toString());
                                    payFacoinChanges(map, "https://api.service.example/app/v2/FacoinsCharges", 101);
                                }
                            } else if (buyRbtnWechat.isChecked()) {
                                // In WeChat payment, amounts over 3000 go through postOrders
                                // instead. isRmb marks a typed amount over 3000; text that is not
                                // a plain number, such as a price with the validity note, throws
                                // inside the try and leaves isRmb at 0.
                                int isRmb = 0;
                                if (!TextUtils.isEmpty(buyTVamount.getText().toString())) {
                                    try {
                                        if (Double.parseDouble(buyTVamount.getText().toString()) > 3000) {
                                            isRmb = 1;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // Evaluated as (price non-empty and price > 3000) or isRmb set.
                                // For example, price "3500" or a typed reward of "4000" goes to
                                // postOrders, while "3000" goes on to WeChat.
                                if (!TextUtils.isEmpty(payment.getPrice()) && Double.parseDouble(payment.getPrice()) > 3000 || isRmb != 0) {
                                    // 生成订单直接走支付环节
                                    postOrders();
                                    break;
                                }
                                ToastUtil.showToast(activity, "正在跳转...");
                                // Each type posts an order with channel "wx" and request code 2,
                                // so postObjectWaitPay opens WeChat with the parameters that come
                                // back. Types 2 and 3 send the question price and question data,
                                // type 6 sends the typed reward amount, and the rest send the
                                // payment price and object id.
                                if (payment.getType() == 2) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("rmb", payment.getQuestionPrice());
                                    map.put("channel", "wx");
                                    map.put("buyTypeId", 2);
                                    map.put("lectureId", payment.getLectureId());
                                    map.put("buyContent", payment.getQuestionContent());
                                    map.put("professionalId", payment.getProfessionalId());
                                    map.put("questionTypeId", payment.getType());
                                    map.put("isPublic", payment.isPublic());
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);

                                } else if (payment.getType() == 3) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("rmb", payment.getQuestionPrice());
                                    map.put("channel", "wx");
                                    map.put("buyTypeId", 2);
                                    map.put("lectureId", payment.getLectureId());
                                    map.put("buyContent", payment.getQuestionContent());
                                    map.put("professionalId", payment.getProfessionalId());
                                    map.put("questionTypeId", payment.getType());
                                    map.put("isPublic", payment.isPublic());
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);

                                } else if (payment.getType() == 4) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("rmb", payment.getPrice());
                                    map.put("channel", "wx");
                                    map.put("buyTypeId", 4);
                                    map.put("buyObjectId", payment.getID());
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);

                                } else if (payment.getType() == 5) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("rmb", payment.getPrice());
                                    map.put("channel", "wx");
                                    map.put("buyTypeId", 1);
                                    map.put("buyObjectId", payment.getID());
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);
                                } else if (payment.getType() == 6) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("rmb", buyTVamount.getText().toString());
                                    map.put("channel", "wx");
                                    map.put("buyTypeId", 3);
                                    map.put("buyObjectId", payment.getID());
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);
                                } else if (payment.getType() == 16) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyTypeId", "6");
                                    map.put("buyObjectId", payment.getID());
                                    map.put("rmb", payment.getPrice());
                                    map.put("channel", "wx");
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);
                                } else if (payment.getType() == 15) {
                                    Map<String, String> mapTemp = new HashMap<>();
                                    mapTemp.put("subscriptionStartTime", payment.getStartTime());
                                    mapTemp.put("subscriptionEndTime", payment.getEndTime());

                                    JSONObject extra = new JSONObject(mapTemp);
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyTypeId", "5");
                                    map.put("buyObjectId", payment.getID());
                                    map.put("rmb", payment.getPrice());
                                    map.put("channel", "wx");
                                    map.put("extra", extra);
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);
                                } else if (payment.getType() == 7 || payment.getType() == 8 || payment.getType() == 9
                                        || payment.getType() == 10 || payment.getType() == 11 || payment.getType() == 12
                                        || payment.getType() == 13 || payment.getType() == 17 || payment.getType() == 18) {
                                    // 已有订单，直接发起支付
                                    order.setId(payment.getOrderId());
                                    // Types 7–13, 17 and 18 reuse the order carried by the
                                    // payment: its id goes into the shared Order so that
                                    // postCharge can charge it.
                                    postCharge();

                                } else if (payment.getType() == 102) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyTypeId", 102);
                                    map.put("buyObjectId", payment.getID());
                                    map.put("rmb", payment.getPrice());
                                    map.put("channel", "wx");
                                    LogUtils.e(FastJsonPaser.objectToString(map));
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);
                                }else if (payment.getType() == 101) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("buyTypeId", 101);
                                    map.put("buyObjectId", payment.getID());
                                    map.put("rmb", payment.getPrice());
                                    map.put("channel", "wx");
                                    postObjectWaitPay("https://api.service.example/app/v2/Orders", map, 2);
                                }
                            } else if (buyRbtnOffline.isChecked()) {
                                // The offline method always creates an order through postOrders,
                                // whatever the amount.
                                postOrders();
                            } else {
                                ToastUtil.showToast(activity, "选择支付方式");

                            }
                        } else {
                            // Reached when the amount field is empty, for example a reward left
                            // blank.
                            Toast.makeText(getApplicationContext(), R.string.pay_tv_amount_hint, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ToastUtil.showToast("请阅读并同意《示例平台用户购买协议》");
                }

                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public void postObjectWaitPay(String url, Map<String, Object> map, int requestCode) {
        // The Handler is created on the main thread, so replies are handled there. Its cases are 2
        // for WeChat parameters returned, 3 for paid, and 0 for a VolleyError carried in msg.obj.
        httpAccessorVersionTwo.excutePostObjectRequests(url, map, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 2:// 服务器返回微信支付参数
                        try {
                            ToastUtil.showToast(activity, "正在跳转...");
                            // The reply has to carry all seven WeChat pay fields. A missing field
                            // throws JSONException, which is only printed, so WeChat is not
                            // opened.
                            JSONObject jsonObject = (JSONObject) msg.obj;
                            String appid = jsonObject.getString("appid");
                            String partnerid = jsonObject.getString("partnerid");
                            String prepayid = jsonObject.getString("prepayid");
                            String wxPackage = jsonObject.getString("package");
                            String noncestr = jsonObject.getString("noncestr");
                            String timestamp = jsonObject.getString("timestamp");
                            String sign = jsonObject.getString("sign");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("appid", appid);
                            map.put("partnerid", partnerid);
                            map.put("prepayid", prepayid);
                            map.put("package", wxPackage);
                            map.put("noncestr", noncestr);
                            map.put("timestamp", timestamp);
                            map.put("sign", sign);

                            try {
                                // OpenWXPayUtils gets the fields under the names read above, and
                                // pay() hands off to WeChat. The completion listener shows a
                                // success toast only for errCode 1 and leaves this screen open.
                                OpenWXPayUtils openWXPayUtils = new OpenWXPayUtils(PayPingBuyActivity.this, map);
                                openWXPayUtils.setOnPayCompleteListener(new OpenWXPayUtils.OnPayCompleteListener() {
                                    @Override
                                    public void payComplete(int errCode) {
                                        LogUtils.e(">>>>>>>>>>>>>支付结果：" + errCode);
                                        if (errCode == 1) {
                                            ToastUtil.showToast(activity, "支付成功");
                                        }

                                    }
                                });
                                openWXPayUtils.pay();
                            } catch (Exception exWX) {
                                exWX.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 0:// 异常返回
                        // With no network response, for example after a timeout, only a generic
                        // message appears. Otherwise the body is parsed as JSON and its errorMsg
                        // is shown through Utility.showMsg.
                        if (((VolleyError) (msg.obj)).networkResponse == null) {
                            ToastUtil.showToast(activity, "访问服务器异常");
                            break;
                        }
                        byte[] responseBody = ((VolleyError) (msg.obj)).networkResponse.data;
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody));
                            String error = jsonObject.optString("errorMsg");
                            Utility.showMsg(error, PayPingBuyActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3: // 支付成功
                        ToastUtil.showToast(activity, "支付成功");
                        // Sends message 6 to LectureSubscribeFragment's static handler before
                        // closing, so that handler has to be non-null at this point.
                        LectureSubscribeFragment.handler.sendEmptyMessage(6);
                        activity.finish();
                        break;
                }
            }
        }, requestCode);
    }

    /**
     * Charges the order whose id sits in the shared Order, using channel "wx" and request code 2.
     * Replies 1 and 2 only show fixed text, and 0 shows a JSON-shaped error string as a toast.
     */
    private void postCharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", order.getId());
        map.put("channel", "wx");
        httpAccessorVersionTwo.excutePostObjectRequests("https://api.service.example/app/v2/PingppCharges", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ToastUtil.showToast(activity, "111111");
                        break;
                    case 2:
                        ToastUtil.showToast(activity, "222222");
                        break;
                    case 0:// 返回错误
                        ToastUtil.showToast(activity, "{\"result\":\"local\";\"msg\":\"访问服务器异常\"}");
                        break;
                }
            }
        }, 2);
    }

    /**
     * 创建线程
     */
    private void starThread() {
        // Starts polling only once. Both flags are set before start(), so the loop's first check
        // passes and the 4-second timeout sees the poll as pending; a call while a thread exists
        // does nothing.
        if (payStatusThread == null) {
            payStatusThread = new PayStatusThread();
            isRunThread = true;
            isAlertDialog = true;
            payStatusThread.start();
        }
    }

    /**
     * 关闭线程
     */
    private void stopThread() {
        // The flags are cleared before interrupt(), so when the sleeping thread catches
        // InterruptedException the loop condition is already false and run() ends. The field is
        // then nulled so a later starThread can create a new thread.
        if (payStatusThread != null) {
            isRunThread = false;
            isAlertDialog = false;
            payStatusThread.interrupt();
            payStatusThread = null;
        }
    }

    /**
     * 轮询订单支付状态的线程
     */
    public class PayStatusThread extends Thread {
        @Override
        public void run() {
            // Each pass sleeps one second and then queues one status request. The requests are
            // asynchronous, so a slow reply can overlap with the next poll.
            while (isRunThread) {
                try {
                    Thread.sleep(1000);
                    getStatus();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the order's charge status with a GET built by Utility.getUrlObject from the orders URL
     * and the order id. Status 1 keeps polling, 3 stops polling and shows success, and 4 stops
     * polling and shows failure; other values are ignored. Errors are ignored too, so polling goes
     * on until a final status, the 4-second timeout or onDestroy.
     */
    private void getStatus() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", order.getId());
        String url = Utility.getUrlObject("https://api.service.example/app/v2/Orders", map);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        try {
                            // If chargeStatusId is missing, the previous status stays in the Order
                            // and is checked again below.
                            int chargeStatusId = data.getInt("chargeStatusId");
                            order.setChargeStatusId(chargeStatusId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (order.getChargeStatusId() != 1) {
                            if (order.getChargeStatusId() == 3) {
                                stopThread();
                                // A question purchase, type 4, gets the dialog that leads to the
                                // question detail. A reward, type 6, first sends message 6 to
                                // ArticleActivity's static handler.
                                if (payment.getType() == 4) {
                                    showMsgSuccesstoQa("支付成功", "", "");
                                } else if (payment.getType() == 6) {
                                    ArticleActivity.handler.sendEmptyMessage(6);
                                    showMsgSuccess("支付成功", "", "");
                                } else {
                                    showMsgSuccess("支付成功", "", "");
                                }
                            } else if (order.getChargeStatusId() == 4) {
                                stopThread();
                                showMsg("支付失败", "", "");
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return Utility.getHeader(PayPingBuyActivity.this);
            }
        };
        // A 10-second timeout with no retries, so a slow request fails instead of being sent again
        // while the next poll is already queued.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        FafaApplication.getVolleyQueue().add(request);
    }

    /**
     * Handles results for request code 1, whose data carries "pay_result". "success" starts
     * polling, while "fail", "cancel" and "invalid" each show their own dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Expects data and its extras to be present whenever resultCode is RESULT_OK.
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    starThread();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // isAlertDialog is still true only if getStatus has not called
                            // stopThread. At one poll per second, this allows about three status
                            // checks before the error dialog appears.
                            if (isAlertDialog) {
                                stopThread();
                                showMsg("数据异常，请联系小秘书", "", "");
                            }

                        }
                    }, 4000);

                } else if (result.equals("fail")) {
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    showMsg("支付失败", "", "");
                } else if (result.equals("cancel")) {
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    showMsg("支付已取消", "", "");
                } else if (result.equals("invalid")) {
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    showMsg("支付无效,未安装支付插件", "", "");
                }
            }
        }
    }

    /**
     * Pays an existing order with coins through the coin-charge endpoint. Code 3 refreshes the
     * balance and closes the screen, and code 4 opens the question detail for the payment's id
     * with the list data from onCreate.
     */
    private void getCharge(HashMap<String, Object> map, int requestCode) {
        httpAccessorVersionTwo.excutePostObjectRequests("https://api.service.example/app/v2/FacoinsCharges", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ToastUtil.showToast(activity, "111111");
                        break;
                    case 2:
                        ToastUtil.showToast(activity, "222222");
                        break;
                    case 3:// 支付成功
                        ToastUtil.showToast(activity, "支付成功");
                        getUserFacoins();
                        finish();
                        break;
                    case 4:// 支付成功，打开问答详情
                        ToastUtil.showToast(activity, "支付成功");

                        QuestionAnswer qa1 = new QuestionAnswer();
                        // payment.getID() has to be an integer string here, or Integer.valueOf
                        // throws.
                        qa1.setId(Integer.valueOf(payment.getID()));
                        Intent intent1 = new Intent();
                        intent1.setClass(activity, QasDetailActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("questionAnswer", qa1);
                        bundle1.putSerializable("lisBean", lisBean);
                        bundle1.putInt("position", position);
                        bundle1.putInt("viewNumber", viewNumber);
                        intent1.putExtras(bundle1);
                        getUserFacoins();
                        activity.startActivity(intent1);
                        break;
                    case 0:// 返回错误
                        try {
                            byte[] responseBody = ((VolleyError) (msg.obj)).networkResponse.data;
                            int status = ((VolleyError) (msg.obj)).networkResponse.statusCode;
                            String str = new String(responseBody, "utf-8");

                            // Only HTTP 400 replies are parsed, and every errorCode, listed or
                            // not, shows the reply's errorMsg; other statuses show nothing.
                            if (status == 400) {
                                JSONObject jsonObject = new JSONObject(str);
                                if (jsonObject.getString("errorCode").equals("0007")) {
                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                } else if (jsonObject.getString("errorCode").equals("0008")) {
                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                } else if (jsonObject.getString("errorCode").equals("0009")) {
                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                } else if (jsonObject.getString("errorCode").equals("0010")) {
                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                } else if (jsonObject.getString("errorCode").equals("0023")) {
                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                } else {
                                    ToastUtil.showToast(activity, jsonObject.getString("errorMsg"));
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        break;
                }
            }
        }, requestCode);
    }

    /**
     * /FacoinsCharges
     * 购买宝贝&购买问题&打赏&订阅&讲座&课程&专栏（发贝支付）
     */
    private void payFacoinChanges(HashMap<String, Object> map, String url, int requestCode) {
        // Buys with coins through the coin-charge endpoint. The cases match the codes onClick
        // passes: 3 subscription, 6 item, 7 reward, 8 question, 9 lecture, 101 course and 102
        // column. Each success shows a toast, refreshes the balance through getUserFacoins, and
        // closes this screen or, for code 6, the screen class stored in the payment.
        httpAccessorVersionTwo.excutePostObjectRequests(url, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 3:// 订阅成功
                        ToastUtil.showToast(activity, "支付成功");
                        getUserFacoins();
                        activity.finish();
                        break;
                    case 6:// 购买宝贝成功
                        ToastUtil.showToast(activity, "支付成功");
                        getUserFacoins();
                        // Only the payment's screen class is closed here; this screen is left to
                        // getUserFacoins, which finishes it on its message 2.
                        AppManager.getAppManager().finishActivity(payment.getCls());
                        break;
                    case 7: // 打赏成功
                        ToastUtil.showToast(activity, "支付成功");
                        // ArticleActivity.handler is static and must be non-null here, because
                        // message 6 is sent to it before this screen closes.
                        ArticleActivity.handler.sendEmptyMessage(6);
                        getUserFacoins();
                        activity.finish();
                        break;
                    case 8: // 购买问题成功
                        ToastUtil.showToast(activity, "支付成功");
                        QuestionAnswer qa = new QuestionAnswer();
                        qa.setId(Integer.valueOf(payment.getID()));
                        Intent intent = new Intent();
                        intent.setClass(activity, QasDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("questionAnswer", qa);
                        bundle.putSerializable("lisBean", lisBean);
                        bundle.putInt("position", position);
                        bundle.putInt("viewNumber", viewNumber);
                        intent.putExtras(bundle);

                        getUserFacoins();
                        activity.startActivity(intent);
                        // 不中断，继续执行下一分支的收尾
                    case 9: // 购买讲座成功
                        // Reached for code 9 and also, through the fall-through, after code 8, so
                        // a question purchase also closes this screen once the detail screen has
                        // been started.
                        ToastUtil.showToast(activity, "支付成功");
                        getUserFacoins();
                        activity.finish();
                        break;
                    case 101: // 购买课程成功
                        // The toast uses the application context, which does not depend on this
                        // activity still being alive.
                        ToastUtil.showToast(FafaApplication.getInstance(), "支付成功");
                        getUserFacoins();
                        activity.finish();
                        break;
                    case 102: // 购买专栏成功
                        ToastUtil.showToast(FafaApplication.getInstance(), "支付成功");
                        getUserFacoins();
                        activity.finish();
                        break;
                    case 0:// 返回错误
                        if (((VolleyError) (msg.obj)).networkResponse == null) {
                            ToastUtil.showToast(activity, "访问服务器异常");
                            break;
                        }
                        byte[] responseBody = ((VolleyError) (msg.obj)).networkResponse.data;
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody));
                            String error = jsonObject.optString("errorMsg");
                            Utility.showMsg(error, PayPingBuyActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }, requestCode);
    }

    /**
     * /Questions
     * 付费问&专属问（发贝支付）
     */
    private void payCoin(HashMap<String, String> map, String url, int requestCode) {
        // A fresh HttpAccessorVersionTwo is made on each call, shadowing the field, and its
        // String-map method excutePostObjectRequest is called with payCoin's all-string map.
        HttpAccessorVersionTwo httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);
        httpAccessorVersionTwo.excutePostObjectRequest(url, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                    case 3:
                    case 5:
                        ToastUtil.showToast(activity, "支付成功");
                        getUserFacoins();
                        // Closes the payment's screen class; this screen itself closes when
                        // getUserFacoins receives its message 2.
                        AppManager.getAppManager().finishActivity(payment.getCls());
                        break;
                    case 6: // 打赏成功
                        ToastUtil.showToast(activity, "支付成功");
                        ArticleActivity.handler.sendEmptyMessage(6);
                        activity.finish();
                        break;
                    // Opens the question detail for the payment's id, passing on the list,
                    // position and view number that onCreate read from the extras.
                    case 4: // 支付成功，打开问答详情
                        ToastUtil.showToast(activity, "支付成功");
                        QuestionAnswer qa = new QuestionAnswer();
                        qa.setId(Integer.valueOf(payment.getID()));
                        Intent intent = new Intent();
                        intent.setClass(activity, QasDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("questionAnswer", qa);
                        bundle.putSerializable("lisBean", lisBean);
                        bundle.putInt("position", position);
                        bundle.putInt("viewNumber", viewNumber);
                        intent.putExtras(bundle);
                        getUserFacoins();
                        activity.startActivity(intent);
                        break;
                    case 0:// 返回错误
                        if (((VolleyError) (msg.obj)).networkResponse == null) {
                            ToastUtil.showToast(activity, "访问服务器异常");
                            break;
                        }
                        byte[] responseBody = ((VolleyError) (msg.obj)).networkResponse.data;
                        // toast reacts only to a body that is exactly "积分不足"; any other error body
                        // shows nothing.
                        toast(responseBody);
                        break;
                }
            }
        }, requestCode);
    }

    /**
     * Decodes the error body as UTF-8 and compares it with the exact text, so a JSON body or extra
     * whitespace does not match; decoding errors are only printed.
     */
    private void toast(byte[] responseBody) {
        try {
            if ("积分不足".equals(new String(responseBody, "utf-8"))) {
                ToastUtil.showToast(activity, "发贝不足，请选择其他支付方式");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 用户余额
     */
    public void getUserFacoins() {
        // Fetches the current user record without reading the reply here. Message 2 finishes this
        // activity, so branches that only close another screen still close this one when the reply
        // arrives.
        httpAccessor.excuteGetObjectRequest("https://api.service.example/app/Users/-1", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        activity.finish();
                        break;
                }
            }
        }, 2);
    }

    /**
     * 提示
     */
    public void showMsg(String string1, String string2, String string3) {
        // Joins the non-empty parts with newlines and shows them in an OK-only dialog titled "提示".
        // For example, ("支付失败", "", "") gives just "支付失败", while ("A", "B", "") gives "A\nB".
        String msg = string1;
        String AlertTitle = "提示";

        if (string2 != null && string2.length() != 0) {
            msg += "\n" + string2;
        }
        if (string3 != null && string3.length() != 0) {
            msg += "\n" + string3;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(AlertTitle);
        builder.setPositiveButton("OK", null);
        builder.create().show();

    }


    /**
     * 订单成功，跳到相关界面
     */
    public void showMsgSuccess(String string1, String string2, String string3) {
        // Builds the message the same way as showMsg, and the dialog stays until OK is pressed.
        String msg = string1;
        String AlertTitle = "提示";

        if (string2 != null && string2.length() != 0) {
            msg += "\n" + string2;
        }
        if (string3 != null && string3.length() != 0) {
            msg += "\n" + string3;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(AlertTitle);
        // OK closes the screen class stored in the payment and then this activity.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppManager.getAppManager().finishActivity(payment.getCls());
                activity.finish();
            }
        });
        builder.create().show();
    }

    /**
     * 订单成功，跳到问答详情界面
     */
    public void showMsgSuccesstoQa(String string1, String string2, String string3) {
        // Builds the message the same way; used when polling confirms a question purchase, type 4.
        String msg = string1;
        String AlertTitle = "提示";

        if (string2 != null && string2.length() != 0) {
            msg += "\n" + string2;
        }
        if (string3 != null && string3.length() != 0) {
            msg += "\n" + string3;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(AlertTitle);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the question detail for the payment's id with the list data from onCreate,
                // then closes the payment's screen class and this activity.
                QuestionAnswer qa = new QuestionAnswer();
                qa.setId(Integer.valueOf(payment.getID()));
                Intent intent = new Intent();
                intent.setClass(activity, QasDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("questionAnswer", qa);
                bundle.putSerializable("lisBean", lisBean);
                bundle.putInt("position", position);
                bundle.putInt("viewNumber", viewNumber);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                AppManager.getAppManager().finishActivity(payment.getCls());
                activity.finish();
            }
        });
        builder.create().show();
    }

    // 控制是否输入正确格式验证
    public boolean isMenoyAmount(String str) {
        // Accepts a positive integer without a leading zero, or a number with at most one decimal
        // digit, with the dot allowed on its own at the end. "12", "12.", "12.5", "0.5" and "0."
        // match; "0", "012", "12.55" and "" do not.
        Pattern pattern = Pattern.compile("[1-9]\\d*\\.\\d{0,1}|0\\.\\d{0,1}|[1-9]\\d*");
        Matcher matcher = pattern.matcher(str);
        // matches() requires the whole string to fit the pattern, so trailing characters such as
        // "12a" are rejected.
        return matcher.matches();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flags ends PayStatusThread's loop after its current pass, and it
        // stops the 4-second timeout from showing its dialog.
        isRunThread = false;
        isAlertDialog = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 生成订单
     */
    private void postOrders() {
        // Creates an order for offline or large payments and stops early with a toast when there
        // is no connection. The payment price is sent, or the typed amount if that price is empty,
        // with channel "upacp". A successful reply with a body opens OfflinePaymentActivity with
        // the order's amount and id.
        if (!Utility.isInternetAvailable(this)) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // For example, type 3 becomes buy type 2, and type 101 passes through as 101.
        map.put("buyTypeId", matchTypeId(payment.getType()));
        map.put("buyObjectId", payment.getID());
        // The payment price takes precedence. An empty price with an empty field stops with an
        // invalid-price toast; otherwise the typed reward amount, such as "12.5", is sent.
        if (!TextUtils.isEmpty(payment.getPrice())) {
            map.put("rmb", payment.getPrice());// 订单金额
        } else if (TextUtils.isEmpty(buyTVamount.getText().toString().trim())) {
            ToastUtil.showToast("无效的价格");
            return;
        } else {
            map.put("rmb", buyTVamount.getText().toString().trim());// 自定义打赏选择 支付金额
        }
        map.put("channel", "upacp");// 银联支付
        // bindToLifecycle ties the subscription to this activity's lifecycle, and
        // SchedulerProvider supplies the schedulers the request runs and is observed on.
        NetWorkManager.getRequestApi()
                .postOrders(getHeaders("fafa-app"), map)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<retrofit2.Response<Order>>() {
                    // Set when the HTTP status is unsuccessful, so that onComplete leaves the
                    // screen open.
                    private boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(retrofit2.Response<Order> response) {
                        // With a successful status but no body, nothing opens, and onComplete
                        // still finishes the screen.
                        if (response.isSuccessful()) {
                            Order order = response.body();
                            if (order != null) {
                                Intent offline = new Intent(PayPingBuyActivity.this, OfflinePaymentActivity.class);
                                offline.putExtra("price", order.getRmb());
                                offline.putExtra("orderId", order.getId());
                                startActivity(offline);
                            }
                        } else {
                            // Sends the unsuccessful reply to the same toast used for stream
                            // errors, with the response message as its text.
                            failed = true;
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // This runs after onNext, so the screen closes once the offline payment
                        // screen has been started; it stays open after an unsuccessful reply.
                        if (!failed) {
                            finish();
                        }
                    }
                });
    }


    /**
     * 匹配订单类型
     */
    private int matchTypeId(int type) {
        // Maps the screen's payment types to order buy type ids: 2 and 3 → 2, 5 → 1, 6 → 3, 15 → 5
        // and 16 → 6. Any other type, such as 4, 101 or 102, is sent unchanged.
        switch (type) {
            case 2: // 付费问
            case 3: // 专属问
                return 2;
            case 5: // 购买宝贝
                return 1;
            case 6: // 打赏
                return 3;
            case 15: // 订阅
                return 5;
            case 16: // 讲座
                return 6;
            default:
                return type;
        }
    }
}
