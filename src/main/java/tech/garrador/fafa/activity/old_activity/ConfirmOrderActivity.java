/*
 * Shows an order summary before purchase: the account, the product title, and the promotion's
 * subscription type and discount price, all taken from the starting intent. Three links open the
 * product description (index 2), risk tips (index 0) and service agreement (index 1) web pages.
 * Each link passes the same extras and closes this screen. Creating the order needs the agreement
 * radio button checked; it then opens the remittance screen with the title and promotion and
 * finishes.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;

import tech.garrador.fafa.entity.Promotion;
import tech.garrador.fafa.util.ToastUtil;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_account_title)
    AppCompatTextView tvAccountTitle;
    @BindView(R.id.tv_account)
    AppCompatTextView tvAccount;
    @BindView(R.id.tv_product_name_title)
    AppCompatTextView tvProductNameTitle;
    @BindView(R.id.tv_product_name)
    AppCompatTextView tvProductName;
    @BindView(R.id.tv_duringTitle)
    AppCompatTextView tvDuringTitle;
    @BindView(R.id.tv_during)
    AppCompatTextView tvDuring;
    @BindView(R.id.tv_price_title)
    AppCompatTextView tvPriceTitle;
    @BindView(R.id.tv_price_no)
    AppCompatTextView tvPriceNo;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_product_desc)
    AppCompatTextView tvProductDesc;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.tv_product_tips)
    AppCompatTextView tvProductTips;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_product_service)
    AppCompatTextView tvProductService;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.rbtn)
    AppCompatRadioButton rbtn;
    @BindView(R.id.tv_read)
    AppCompatTextView tvRead;
    @BindView(R.id.tv_write)
    AppCompatTextView tvWrite;
    @BindView(R.id.btn_create_order)
    AppCompatButton btnCreateOrder;

    private String account;
    private String comTitle;
    /**
     * Read from "extra_id"; 0 when the extra is absent, and used both as an extra and in the
     * agreement URL.
     */
    private int id;
    private Promotion promotion = new Promotion();
    /**
     * Starts true. Each tap on rbtn flips it and sets the button to match, and the create-order
     * branch reads only this flag.
     */
    private boolean isChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);

        id = getIntent().getIntExtra("extra_id", 0);
        account = getIntent().getStringExtra("account");
        comTitle = getIntent().getStringExtra("title");

        // The caller must put a Promotion under "promotion"; the lines below read it without a
        // null check.
        promotion = (Promotion) getIntent().getSerializableExtra("promotion");

        tvAccount.setText(account);
        tvProductName.setText(comTitle);
        tvDuring.setText(promotion.getSubscriptionTypeName());
        // R.string.order_money is a format string filled with the discount price.
        tvPriceNo.setText(String.format(getResources().getString(R.string.order_money), promotion.getDiscountPrice()));

        tvProductDesc.setText("《示例券商“" + comTitle + "”产品说明书》");
        tvProductTips.setText("《示例券商“" + comTitle + "”风险提示书》");
        tvProductService.setText("《示例券商“" + comTitle + "”投顾服务协议》");

        // Toggled by hand because a RadioButton can be checked by a tap but not unchecked by one.
        rbtn.setOnClickListener(view -> {
            isChecked = !isChecked;
            rbtn.setChecked(isChecked);
        });
    }

    @OnClick({R.id.tv_product_desc, R.id.tv_product_tips, R.id.tv_product_service, R.id.btn_create_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_product_desc:
                startClientAgreementActivity(2);
                finish();
                break;
            case R.id.tv_product_tips:
                startClientAgreementActivity(0);
                finish();
                break;
            case R.id.tv_product_service:
                startClientAgreementActivity(1);
                finish();
                break;
            case R.id.btn_create_order:
                // When the flag is false, the user stays on this screen with a prompt to read and
                // sign the documents.
                if (isChecked) {
                    Intent intent = new Intent(this, AdvisorRemittanceActivity.class);
                    intent.putExtra("title", comTitle);
                    intent.putExtra("promotion", promotion);
                    startActivity(intent);
                    finish();
                } else
                    ToastUtil.showToast("请阅读并签署以上内容");
                break;
            default:
                break;
        }
    }

    /**
     * The index picks which document the page shows. For example, id 15 with index 2 ends the URL
     * in "?id=15&index=2". The same id, account, title and promotion are passed along as extras.
     */
    private void startClientAgreementActivity(int index) {
        String url = "https://www.vendor.example/m/#/customer-agreement?id=" + id + "&index=" + index;
        Intent intent = new Intent(ConfirmOrderActivity.this, AdvisorCommodityClientAgreementWebViewActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("account", account);
        intent.putExtra("title", comTitle);
        intent.putExtra("promotion", promotion);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
