/*
 * Shows the details of a paid order passed in through the intent and lets the user confirm it.
 * onCreate first binds and lays out the views and wires the click handlers, then fills them from
 * the Order. The lecturer name is loaded in a separate request when a network is available. The
 * confirm button asks whether an invoice is wanted, then sends a PATCH with the order id and a
 * fixed status. The activity finishes with RESULT_OK only after the server accepts it.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.AgreementActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.ServiceActivity;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.ffcommon.FFCommonTools;

public class FFOrderSureActivity extends BaseActivity {
    @BindView(R.id.nav_titleView)
    AppCompatTextView nav_titleView;
    @BindView(R.id.product_imgView)
    AppCompatImageView product_imgView;
    @BindView(R.id.product_title)
    AppCompatTextView product_title;
    @BindView(R.id.product_teacher)
    AppCompatTextView product_teacher;
    @BindView(R.id.product_type)
    AppCompatTextView product_type;
    @BindView(R.id.product_payType)
    AppCompatTextView product_payType;
    @BindView(R.id.product_payMuch)
    AppCompatTextView product_payMuch;
    @BindView(R.id.product_payTime)
    AppCompatTextView product_payTime;
    @BindView(R.id.product_payNum)
    AppCompatTextView product_payNum;
    @BindView(R.id.product_payXieyi)
    AppCompatTextView product_payXieyi;
    @BindView(R.id.product_kefu)
    AppCompatTextView product_kefu;
    @BindView(R.id.product_btn)
    AppCompatButton product_btn;

    /**
     * Set once in creatData from the extra_restrictions extra. The confirm request reads it later
     * for the order id.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_camp_product_pay_success);

        creatView();
        creatData();
    }

    private void creatView(){
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark status bar theme cannot be applied, a fixed status bar colour is used
        // instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true))
            StatusBarUtils.setStatusBarColor(this, 0x55000000);

        View view = findViewById(R.id.included);
        int height = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance())+ DipUtils.dip2px(FafaApplication.getInstance(), 44f);
        // The new params replace any earlier margins or weight on the included header, keeping
        // only full width and the computed height.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        //同意协议
        product_payXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickXieyiAction();
            }
        });

        product_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickServiceAction();
            }
        });

        // Confirmation is always preceded by the invoice question. Both answers lead to the same
        // request and differ only in the invoice flag.
        product_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(FFOrderSureActivity.this)
                        .setTitle("")
                        .setMessage("是否需要开发票")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickAgreeBtnAction(true);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickAgreeBtnAction(false);
                            }
                        })
                        .create().show();
            }
        });
    }

    private void creatData(){
        order = (Order) getIntent().getSerializableExtra("extra_restrictions");

        GlideUtils.loadImageViewWithRoundedCorner(this, order.getBuyObjectImage(), product_imgView, 5);

        product_title.setText(order.getBuyContent());
        // The label depends only on the buy object id: 101, 5 and 104 each get their own label,
        // and any other id, such as 7, falls through to the last one.
        String typeName = order.getBuyObjectId() == 101 ?"课程":(order.getBuyObjectId() == 5 ?"订阅":(order.getBuyObjectId() == 104 ?"学员":"专栏"));
        product_type.setText(typeName);
        product_payType.setText(order.getOrderTypeName());
        product_payMuch.setText("￥" + order.getRmb());
        product_payTime.setText(order.getAddTime());
        product_payNum.setText(order.getOrderNumber());

        // The lecturer line is filled only when this request succeeds. Offline or on error it
        // keeps its layout text, because errorBackup does nothing.
        if (Utility.isInternetAvailable(this)) {
            FFHttpRequestManager.requestGetColumnDetail(this, order.getBuyObjectId(), new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object obj) {
                    Column column = (Column) obj;

                    product_teacher.setText("主讲：" + FFCommonTools.safeString(column.getLectureNickName()));
                }

                @Override
                public void errorBackup(String error) {

                }
            });
        }
    }

    //联系客服
    private void clickServiceAction() {
        Intent serviceIntent = new Intent(this, ServiceActivity.class);
        startActivity(serviceIntent);
    }

    //支付协议
    private void clickXieyiAction() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("extra_id", 122);
        startActivity(intent);
    }

    //同意
    private void clickAgreeBtnAction(Boolean isInvoice) {
        // The request body is a map. orderStatusId is always the literal 11.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", order.getOrderId());
        map.put("orderStatusId", 11);
        // The IsInvoice key is added only for a yes answer. A no answer sends no key at all,
        // rather than false.
        if (isInvoice) map.put("IsInvoice", true);

        NetWorkManager.getRequestApi()
                .patchOrders(getHeaders("fafa-app"), map)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<NoBodyEntity>>() {
                    // Belongs to this one Observer. onNext sets it, and onComplete reads it, so
                    // that it finishes only on success.
                    private boolean confirmed;

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<NoBodyEntity> response) {
                        if (response.isSuccessful()) {
                            confirmed = true;
                            ToastUtil.showToast("您已完成确认");
                        } else {
                            // A failed status is passed to onError as a plain call, which shows
                            // the reason phrase and hides the progress. It leaves confirmed false,
                            // so onComplete does not finish the activity.
                            onError(new Throwable(response.message()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Closing with RESULT_OK happens here, after the progress indicator is
                        // dismissed, and only when the server accepted the confirmation.
                        dismissProgress();
                        if (confirmed) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

}
