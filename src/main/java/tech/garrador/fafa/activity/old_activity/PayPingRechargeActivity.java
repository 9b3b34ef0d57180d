/*
 * Lets the user pick a recharge amount, create a payment order and then poll the server until that
 * order reaches a final status. At start it fetches a list of rate entries into a grid, and six
 * fixed tiles offer preset amounts. Either path writes the price into the read-only amount field
 * and the coin count into the static facoinAmount. The pay button posts an order and passes the
 * returned signing fields to OpenWXPayUtils. A successful result arriving in onActivityResult
 * starts a PayStatusThread that calls getStatus every second, while a 4-second timer watches for a
 * missing final status; both rely on the static isRunThread and isAlertDialog flags and the
 * payStatusThread reference.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.define.Event.MessageRechargeFaCoinsEvent;
import tech.garrador.fafa.adapter.PayRechargeGridViewAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.PayRecharge;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.UnSlideGridView;
import tech.garrador.fafa.wxapi.OpenWXPayUtils;

public class PayPingRechargeActivity extends BaseActivity implements OnClickListener {

    /**
     * Non-null only while polling is active; getStatus responses check it for null to drop replies
     * that arrive after stopThread has run.
     */
    private PayStatusThread payStatusThread;

    /**
     * Loop condition read by PayStatusThread. It is static, so it is shared by every instance of
     * this activity, not held per screen.
     */
    private static boolean isRunThread;

    /**
     * Set true when polling starts and false when it stops. The 4-second timer in onActivityResult
     * shows its dialog only if this is still true, meaning no final status has arrived yet.
     */
    private static boolean isAlertDialog;

    private Activity activity;

    private LinearLayout linOne;

    private LinearLayout linTwo;

    private LinearLayout linThree;

    private LinearLayout linFour;

    private LinearLayout linFive;

    private LinearLayout linOther;

    private TextView tv1One;

    private TextView tv1Two;

    private TextView tv1Three;

    private TextView tv1Four;

    private TextView tv1Five;

    private TextView tv1Other;

    private TextView tv2One;

    private TextView tv2Two;

    private TextView tv2Three;

    private TextView tv2Four;

    private TextView tv2Five;

    private TextView tv2other;

    /**
     * Made non-focusable in initView and again on every tile click, so the user cannot type here;
     * only the tiles, the grid and the first loaded rate set its text.
     */
    private EditText amountEditText;

    private Button payButton;

    private Spinner payTypeSpinner;

    private Boolean changeedGroup = false;

    /**
     * Backing list for the grid adapter. getPayRecharge refills it in place, and grid clicks index
     * into it by position, so it must stay in step with what the adapter shows.
     */
    private ArrayList<PayRecharge> payRechargeArrayList;

    private PayRechargeGridViewAdapter payRechargeGridViewAdapter;

    /**
     * Generic list type for Gson. Type erasure means the element class would be lost if a plain
     * ArrayList.class were passed instead.
     */
    private Type listType;

    private Gson gson;

    private LinearLayout linPayRecharge;

    private UnSlideGridView gridView;

    private HttpAccessor httpAccessor;

    private HttpAccessorVersionTwo httpAccessorVersionTwo;

    private FafaApplication application;

    /**
     * Coin count sent as faCoins with the order. It is static and is set only by tile clicks, grid
     * clicks or the first loaded rate, so it stays null if the pay button is used before any of
     * these.
     */
    private static String facoinAmount;

    private TextView tvRechargeHistory;// 充值历史

    private TextView tvSecretery;// 一键绑定小秘识客免去烦恼

    private TextView tvExplain;// 充值说明

    private TextView tvTitle;

    private LinearLayout linBack;

    /**
     * Holds the charge status written by getStatus responses. Its id is what getStatus sends to
     * the server as the order to look up.
     */
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Steps run in dependency order: views must exist before anything touches them, and
        // initInstance must create the accessors, Gson, listType and adapter before initData
        // starts the rates request that uses them.
        setContentView(R.layout.activity_pay_recharge);
        initView();
        initInstance();
        initData();
        setViewData();
        setListener();
    }

    protected void initView() {
        linOne = (LinearLayout) findViewById(R.id.lin_pay_recharge_one);
        linTwo = (LinearLayout) findViewById(R.id.lin_pay_recharge_two);
        linThree = (LinearLayout) findViewById(R.id.lin_pay_recharge_three);
        linFour = (LinearLayout) findViewById(R.id.lin_pay_recharge_four);
        linFive = (LinearLayout) findViewById(R.id.lin_pay_recharge_five);
        linOther = (LinearLayout) findViewById(R.id.lin_pay_recharge_other);

        tv1One = (TextView) findViewById(R.id.one_one);
        tv1Two = (TextView) findViewById(R.id.one_two);
        tv1Three = (TextView) findViewById(R.id.one_three);
        tv1Four = (TextView) findViewById(R.id.one_four);
        tv1Five = (TextView) findViewById(R.id.one_five);
        tv1Other = (TextView) findViewById(R.id.one_other);

        tv2One = (TextView) findViewById(R.id.three_one);
        tv2Two = (TextView) findViewById(R.id.three_two);
        tv2Three = (TextView) findViewById(R.id.three_three);
        tv2Four = (TextView) findViewById(R.id.three_four);
        tv2Five = (TextView) findViewById(R.id.three_five);
        tv2other = (TextView) findViewById(R.id.three_other);

        linPayRecharge = (LinearLayout) findViewById(R.id.lin_pay_recharge);
        gridView = (UnSlideGridView) findViewById(R.id.gridView);
        amountEditText = (EditText) findViewById(R.id.money);
        payButton = (Button) findViewById(R.id.payButton);
        payTypeSpinner = (Spinner) findViewById(R.id.paymentTypes);
        // The amount cannot be edited by hand, so the value checked by the pay button always comes
        // from a tile, a grid cell or the first fetched rate.
        amountEditText.setFocusable(false);
        amountEditText.setFocusableInTouchMode(false);

        linBack = (LinearLayout) findViewById(R.id.lin_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRechargeHistory = (TextView) findViewById(R.id.tv_recharge_history);// 充值历史
        tvSecretery = (TextView) findViewById(R.id.tv_secretery);// 一键绑定小秘识客免去烦恼
        tvExplain = (TextView) findViewById(R.id.tv_explain);// 充值说明
    }

    protected void initInstance() {
        activity = this;
        httpAccessor = new HttpAccessor(this);
        httpAccessorVersionTwo = new HttpAccessorVersionTwo(activity);
        application = (FafaApplication) getApplication();
        gson = new Gson();
        order = new Order();
        // An anonymous TypeToken subclass keeps the full ArrayList<PayRecharge> type at runtime
        // for Gson to deserialize into.
        listType = new TypeToken<ArrayList<PayRecharge>>() {
        }.getType();
        payRechargeArrayList = new ArrayList<PayRecharge>();
        payRechargeGridViewAdapter = new PayRechargeGridViewAdapter(payRechargeArrayList, activity);
    }

    protected void initData() {
        // Asynchronous: the grid is empty until the handler in getPayRecharge fills the list, so
        // attaching the adapter right after the call is safe.
        getPayRecharge("https://api.service.example/app/FacoinRates", new HashMap<String, String>());
        gridView.setAdapter(payRechargeGridViewAdapter);
    }

    protected void setViewData() {
        // The first preset tile starts selected to match its look. facoinAmount is not set here,
        // though; it is filled once rates load or a tile is clicked.
        linOne.setSelected(true);
        tv1One.setSelected(true);
        tv2One.setSelected(true);
        tvTitle.setText(R.string.pay_recharge);
    }


    protected void setListener() {
        linOne.setOnClickListener(this);
        linTwo.setOnClickListener(this);
        linThree.setOnClickListener(this);
        linFour.setOnClickListener(this);
        linFive.setOnClickListener(this);
        linOther.setOnClickListener(this);
        // The empty-rates panel starts hidden. getPayRecharge shows it only when the server
        // returns an empty list.
        linPayRecharge.setVisibility(View.GONE);
        payButton.setOnClickListener(this);

        // 支付方式选择
        final String[] mItems = getResources().getStringArray(
                R.array.pay_recharge);
        // The spinner lists the names from the pay_recharge array. The selection does not change
        // the order request, because the pay button always sends channel "wx".
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mItems);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payTypeSpinner.setAdapter(spinnerAdapter);
        payTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String result = mItems[position];
                String[] values = getResources().getStringArray(R.array.pay_recharge);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 充值金额选择
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The grid cell's price and coin count both come from the same list entry, so the
                // amount field and facoinAmount stay paired for the chosen rate.
                String str = String.valueOf(payRechargeArrayList.get(position).getRmb());
                amountEditText.setText(str);
                facoinAmount = String.valueOf(payRechargeArrayList.get(position).getFacoin());
                // Tells the adapter which cell to highlight. notifyDataSetChanged then redraws the
                // grid so the previous highlight clears.
                payRechargeGridViewAdapter.setSeclection(position);
                payRechargeGridViewAdapter.notifyDataSetChanged();
            }
        });

        linBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // RESULT_OK is returned even when backing out, so the caller cannot tell a back
                // press from a finished payment by result code alone.
                setResult(RESULT_OK);
                activity.finish();
            }
        });

        tvRechargeHistory.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PayPingRechargeHistoryActivity.class));
            }
        });

        tvExplain.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, FacoinsExplainActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each preset case clears every tile first so only one stays highlighted. It then sets a
        // price and a coin count at a fixed 1:10 ratio, for example 20 gives "200" and 500 gives
        // "5000".
        switch (v.getId()) {
            case R.id.lin_pay_recharge_one:
                resetAll();
                linOne.setSelected(true);
                tv1One.setSelected(true);
                tv2One.setSelected(true);
                amountEditText.setText("20");
                facoinAmount = "200";
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                break;
            case R.id.lin_pay_recharge_two:
                resetAll();
                linTwo.setSelected(true);
                tv1Two.setSelected(true);
                tv2Two.setSelected(true);
                amountEditText.setText("50");
                facoinAmount = "500";
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                break;
            case R.id.lin_pay_recharge_three:
                resetAll();
                linThree.setSelected(true);
                tv1Three.setSelected(true);
                tv2Three.setSelected(true);
                amountEditText.setText("100");
                facoinAmount = "1000";
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                break;
            case R.id.lin_pay_recharge_four:
                resetAll();
                linFour.setSelected(true);
                tv1Four.setSelected(true);
                tv2Four.setSelected(true);
                amountEditText.setText("150");
                facoinAmount = "1500";
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                break;
            case R.id.lin_pay_recharge_five:
                resetAll();
                linFive.setSelected(true);
                tv1Five.setSelected(true);
                tv2Five.setSelected(true);
                amountEditText.setText("200");
                facoinAmount = "2000";
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                break;
            // 其他
            case R.id.lin_pay_recharge_other:
                resetAll();
                linOther.setSelected(true);
                tv1Other.setSelected(true);
                tv2other.setSelected(true);
                amountEditText.setText("500");
                facoinAmount = "5000";
                amountEditText.setFocusable(false);
                amountEditText.setFocusableInTouchMode(false);
                break;
            case R.id.payButton:
                // Empty text is rejected first. isMenoyAmount then checks the format before any
                // network call is made.
                String strAmount = amountEditText.getText().toString();
                if (TextUtils.isEmpty(strAmount)) {
                    Toast.makeText(getApplicationContext(), R.string.alert_pay_amount_null, Toast.LENGTH_LONG).show();
                } else if (!isMenoyAmount(strAmount)) {
                    Toast.makeText(getApplicationContext(), R.string.alert_faCoins_input, Toast.LENGTH_LONG).show();
                } else {
                    ToastUtil.showToast(activity, "正在跳转...");
                    // The order body carries the price as typed, the coin count from facoinAmount
                    // and the channel; waitType 2 is passed through to the accessor with the
                    // request.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("rmb", strAmount);
                    params.put("faCoins", facoinAmount);
                    params.put("channel", "wx");
                    postObjectWaitPay("https://api.service.example/app/v2/Orders", params, 2);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Deselects all six tiles and both text rows of each, so the onClick cases can mark exactly
     * one tile afterward.
     */
    private void resetAll() {
        linOne.setSelected(false);
        linTwo.setSelected(false);
        linThree.setSelected(false);
        linFour.setSelected(false);
        linFive.setSelected(false);
        linOther.setSelected(false);
        tv1One.setSelected(false);
        tv1Two.setSelected(false);
        tv1Three.setSelected(false);
        tv1Four.setSelected(false);
        tv1Five.setSelected(false);
        tv1Other.setSelected(false);
        tv2One.setSelected(false);
        tv2Two.setSelected(false);
        tv2Three.setSelected(false);
        tv2Four.setSelected(false);
        tv2Five.setSelected(false);
        tv2other.setSelected(false);
    }

    public void getPayRecharge(String strUrl,
                               HashMap<String, String> map) {
        // Only msg.what 2 is handled, and msg.obj is taken as the JSON array text; any other code
        // leaves the list and grid unchanged.
        httpAccessor.excuteGetArrayRequest(strUrl, map,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 2:
                                // The list is cleared and refilled in place rather than replaced,
                                // because the adapter and the grid click handler both use this
                                // same instance.
                                payRechargeArrayList.clear();
                                ArrayList<PayRecharge> tempList = gson.fromJson(
                                        msg.obj.toString(), listType);
                                payRechargeArrayList.addAll(tempList);
                                if (payRechargeArrayList.size() > 0) {
                                    linPayRecharge.setVisibility(View.GONE);
                                } else {
                                    linPayRecharge.setVisibility(View.VISIBLE);
                                }
                                // Hands the same list to the adapter again before notifying it, so
                                // the grid redraws from the refilled contents.
                                payRechargeGridViewAdapter.setPayRecharge(payRechargeArrayList);
                                payRechargeGridViewAdapter.notifyDataSetChanged();
                                // Pre-fills the amount and coin count from the first rate, so
                                // pressing pay without touching the grid still sends a matching
                                // pair.
                                if (payRechargeArrayList.size() > 0) {
                                    String str = String.valueOf(payRechargeArrayList.get(0).getRmb());
                                    amountEditText.setText(str);
                                    facoinAmount = String.valueOf(payRechargeArrayList.get(0).getFacoin());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. data must then carry a "pay_result"
        // extra, and values other than the four compared below are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final String result = data.getExtras().getString("pay_result");
            String amount = amountEditText.getText().toString();
            if (result.equals("success")) {
                // 此结果仅代表支付结果成功，支付是否真正成功以订单查询结果为准
                starThread();
                // The Handler is built on the main thread, so the 4-second check runs there. If no
                // final status has cleared isAlertDialog by then, polling stops and a contact
                // message is shown instead.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlertDialog) {
                            stopThread();
                            showMsg("数据异常，请联系小秘书",
                                    "", "");
                        }
                    }
                }, 4000);
            } else if (result.equals("fail")) {
                String error_msg = data.getExtras().getString("error_msg");
                String extra_msg = data.getExtras().getString("extra_msg");
                showMsg("支付失败", "", "");
            } else if (result.equals("cancel")) {
                String error_msg = data.getExtras().getString("error_msg");
                String extra_msg = data.getExtras().getString("extra_msg");
                showMsg("支付已取消", "", "");
            } else if (result.equals("invalid")) {
                String error_msg = data.getExtras().getString("error_msg");
                String extra_msg = data.getExtras().getString("extra_msg");
                showMsg("支付无效,未安装支付插件", "", "");
            }
        }
    }

    public void postObjectWaitPay(String requestUrl,
                                  Map<String, Object> params, final int waitType) {

        // Reacts to msg.what 0 with a server-error toast and to 2 with the signing data; any other
        // code does nothing.
        httpAccessorVersionTwo.excutePostObjectRequests(requestUrl, params,
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {

                            case 0:
                                ToastUtil.showToast(activity, "{\"result\":\"local\";\"msg\":\"访问服务器异常\"}");
                                break;
                            case 2:
                                try {
                                    ToastUtil.showToast(activity, "正在跳转...");
                                    // Each of the seven getString calls throws JSONException if
                                    // its key is missing. That skips the pay call, and the
                                    // exception is only printed.
                                    JSONObject addBalJson = (JSONObject) msg.obj;
                                    String appid = addBalJson.getString("appid");
                                    String partnerid = addBalJson.getString("partnerid");
                                    String prepayid = addBalJson.getString("prepayid");
                                    String packages = addBalJson.getString("package");
                                    String noncestr = addBalJson.getString("noncestr");
                                    String timestamp = addBalJson.getString("timestamp");
                                    String sign = addBalJson.getString("sign");
                                    // The fields are copied under the same key names that were
                                    // read. OpenWXPayUtils receives them in this map rather than
                                    // as the JSON object.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("appid", appid);
                                    map.put("partnerid", partnerid);
                                    map.put("prepayid", prepayid);
                                    map.put("package", packages);
                                    map.put("noncestr", noncestr);
                                    map.put("timestamp", timestamp);
                                    map.put("sign", sign);
                                    try {
                                        OpenWXPayUtils openWXPayUtils = new OpenWXPayUtils(PayPingRechargeActivity.this, map);
                                        openWXPayUtils.setOnPayCompleteListener(new OpenWXPayUtils.OnPayCompleteListener() {
                                            @Override
                                            public void payComplete(int state) {

                                            }
                                        });
                                        // Exceptions from building or starting the payment helper
                                        // are caught and printed, so a failure there leaves the
                                        // screen open with no dialog.
                                        openWXPayUtils.pay();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                }, waitType);
    }

    // 开启线程
    private void starThread() {
        // Starts a thread only if none is running, so a repeated success result does not start a
        // second poller; both flags are raised before start() so the loop sees isRunThread true.
        if (payStatusThread == null) {
            payStatusThread = new PayStatusThread();
            isRunThread = true;
            isAlertDialog = true;
            payStatusThread.start();
        }
    }

    // 结束线程
    private void stopThread() {
        // Clears both flags and drops the reference before any further response is processed. The
        // interrupt wakes a thread sleeping in Thread.sleep so it sees isRunThread false sooner.
        if (payStatusThread != null) {
            isRunThread = false;
            isAlertDialog = false;
            payStatusThread.interrupt();
            payStatusThread = null;
        }
    }

    // 线程内每隔一秒检查支付状态
    public class PayStatusThread extends Thread {

        @Override
        public void run() {
            // Waits one second and then issues a status request. An interrupt is caught and the
            // loop re-checks isRunThread, so only that flag ends the loop.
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

    // 支付完成到应用服务器刷新状态
    private void getStatus() {
        // The order id goes into the query string through Utility.getUrlObject; the request itself
        // runs on Volley's queue, not on the polling thread.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", order.getId());
        String completeUrl = Utility.getUrlObject("https://api.service.example/app/v2/Orders", params);
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, completeUrl,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Responses that arrive after polling has stopped are ignored.
                if (payStatusThread == null) {
                    return;
                }
                try {
                    // A JSONException from a missing field keeps the previous status, so the
                    // checks below act on the last known value.
                    int id = response.getInt("chargeStatusId");
                    order.setChargeStatusId(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Status 1 keeps polling, 3 is success and 4 is failure. Any other value also
                // keeps polling until the 4-second timer or onDestroy stops it.
                if (order.getChargeStatusId() == 1) {
                } else if (order.getChargeStatusId() == 3) {
                    // On success polling stops before the follow-up calls, so later responses are
                    // dropped. The user record is then fetched again, other screens are told
                    // through EventBus, and a dialog that closes this screen is shown.
                    stopThread();
                    getUserFacoins();
                    EventBus.getDefault().post(new MessageRechargeFaCoinsEvent("RechargeFaCoins"));
                    showMsgSuccess("支付成功", "", "");
                } else if (order.getChargeStatusId() == 4) {
                    stopThread();
                    showMsg("支付失败", "", "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every status request carries the headers built by Utility.getHeader for this
                // activity.
                return Utility.getHeader(activity);
            }
        };
        // A 10-second timeout with zero retries, so each one-second tick issues at most one
        // request.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        FafaApplication.getVolleyQueue().add(getRequest);
    }

    /**
     * Issues a GET for the user record; the reply is passed to a Handler that only calls the base
     * handleMessage.
     */
    public void getUserFacoins() {
        String strUrl = "https://api.service.example/app/Users/-1";
        httpAccessor.excuteGetObjectRequest(strUrl,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                    }
                }, 2);
    }

    /**
     * Joins the title with each non-empty extra line. For example, title "A", msg1 "" and msg2 "B"
     * give "A\nB". The OK button only closes the dialog.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if ((msg1 != null) && (msg1.length() != 0)) {
            str = str + "\n" + msg1;
        }
        if ((msg2 != null) && (msg2.length() != 0)) {
            str = str + "\n" + msg2;
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setMessage(str);
        localBuilder.setTitle("提示");
        localBuilder.setPositiveButton("OK", null);
        localBuilder.create().show();
    }

    /**
     * Builds the text the same way as showMsg, but OK sets RESULT_OK and finishes this activity,
     * so the caller sees the finished recharge.
     */
    public void showMsgSuccess(String title, String msg1, String msg2) {
        String str = title;
        if ((msg1 != null) && (msg1.length() != 0)) {
            str = str + "\n" + msg1;
        }
        if ((msg2 != null) && (msg2.length() != 0)) {
            str = str + "\n" + msg2;
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setMessage(str);
        localBuilder.setTitle("提示");
        localBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                activity.finish();
            }
        });
        localBuilder.create().show();
    }

    // 判断输入是否符合金额格式
    public boolean isMenoyAmount(String money) {
        // matches() requires the whole string to fit one of the two alternatives: a leading digit
        // 1 to 9 with the rest of the pattern, or a leading 0 with the rest. The caller has
        // already rejected empty text.
        Pattern pattern = Pattern.compile("[1-9]\\d*.\\d{0,2}|0.\\d{0,2}");
        Matcher matcher = pattern.matcher(money);
        return matcher.matches();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the poller ends the polling loop, drops late status responses and stops the
        // timeout from showing a dialog on a destroyed screen.
        isRunThread = false;
        isAlertDialog = false;
        stopThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
