/*
 * Shows a swipeable set of advisor service cards loaded from the server, with a hotline dialog and
 * a link to the user's bought items. onCreate binds the views, then initData requests commodity
 * groups for the type id taken from the launching intent. A successful, non-empty list goes to the
 * card slide view together with AdvisorCardHolder, which inflates and fills each card. A failed
 * HTTP response is routed into onError, which shows its message as a toast. Both hotline entry
 * points store their dialog in one shared field, so a cancel handler dismisses whichever dialog
 * was built last.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.tarena.utils.ImageCircleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.CommodityGroups;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class AdvisorCardListActivity extends BaseActivity {

    @BindView(R.id.csv_advisor_service)
    CardSlideView<CommodityGroups> csvAdvisorService;
    @BindView(R.id.tv_mine_bought)
    AppCompatTextView tvMineBought;
    @BindView(R.id.tv_hot_line)
    AppCompatTextView tvHotLine;

    /**
     * Written by both the card contact button and the hotline text view; the cancel lambdas read
     * it only when clicked, so they close the most recently built dialog.
     */
    private CustomDialog hotlineDialog;
    private int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_card_list);
        // Binding has to follow setContentView so the annotated fields can find their views, and
        // it has to precede initData because the response handler uses csvAdvisorService.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        // Falls back to type 3 when the intent carries no "extra_id".
        typeId = getIntent().getIntExtra("extra_id", 3);
        // bindToLifecycle ties the subscription to this activity's lifecycle, so the callbacks
        // below stop once the activity ends; the page arguments 1 and 10 are passed as fixed
        // values.
        NetWorkManager.getRequestApi().getCommodityGroups(getHeaders("fafa-app"), 1, 10, typeId)
        .compose(this.<Response<List<CommodityGroups>>>bindToLifecycle()).compose(SchedulerProvider.getInstance().<Response<List<CommodityGroups>>>applySchedulers())
        .subscribe(new Observer<Response<List<CommodityGroups>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<List<CommodityGroups>> listResponse) {
                if (listResponse.isSuccessful()) {
                    List<CommodityGroups> commodityGroups = listResponse.body();
                    // A null body or an empty list leaves the card view unbound, and no message is
                    // shown.
                    if (commodityGroups != null && commodityGroups.size() > 0) {
                        csvAdvisorService.bind(commodityGroups, new AdvisorCardHolder());
                    }
                } else {
                    // A non-2xx response is wrapped in a Throwable that carries the HTTP status
                    // message, so HTTP failures and transport failures both end in the same toast.
                    onError(new Throwable(listResponse.message()));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {

    }

    /**
     * Supplies the card slide view with one inflated card per position and fills it from that
     * position's CommodityGroups.
     */
    class AdvisorCardHolder implements CardHolder<CommodityGroups> {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToRoot is false: parent only supplies layout params, and the returned view is
            // added to the card view elsewhere.
            return inflater.inflate(R.layout.fragment_groups_card, parent, false);
        }

        @Override
        public void onBindView(@NonNull CardViewHolder cardViewHolder, CommodityGroups data, int position) {
            ImageCircleView imageCircleView = (ImageCircleView) cardViewHolder.getView(R.id.civ_user);
            GlideUtils.loadImageView(FafaApplication.getInstance(), data.getImage(), imageCircleView);

            AppCompatTextView tvTitle = (AppCompatTextView) cardViewHolder.getView(R.id.tv_groups_title);
            tvTitle.setText(data.getTitle());

            AppCompatTextView tvContent = (AppCompatTextView) cardViewHolder.getView(R.id.tv_groups_content);
            tvContent.setText(data.getSummary());

            AppCompatTextView tvRate = (AppCompatTextView) cardViewHolder.getView(R.id.tv_groups_rate);
            AppCompatTextView tvRateRemark = (AppCompatTextView) cardViewHolder.getView(R.id.tv_groups_rate_remark);
            AppCompatTextView tvRatePeriod = (AppCompatTextView) cardViewHolder.getView(R.id.tv_groups_rate_period);

            // At most three tag slots are filled. With 5 tags, loopNum stays 3 and tags 4 and 5
            // are dropped; with 2 tags, loopNum is 2 and the third slot keeps whatever visibility
            // the layout gives it.
            int[] tagIds = {R.id.tv_groups_tag_1, R.id.tv_groups_tag_2, R.id.tv_groups_tag_3};
            List<String> tags = data.getTags();
            if (tags != null) {
                int loopNum = 3;
                if (tags.size() < 3) {
                    loopNum = tags.size();
                }
                for (int i = 0; i < loopNum; i++) {
                    AppCompatTextView tvItemTag = (AppCompatTextView) cardViewHolder.getView(tagIds[i]);
                    tvItemTag.setVisibility(View.VISIBLE);
                    tvItemTag.setText(tags.get(i));
                }
            }

            AppCompatButton btContact = (AppCompatButton) cardViewHolder.getView(R.id.bt_groups_contact);
            // Each click builds a new dialog and replaces the shared hotlineDialog field.
            btContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotlineDialog = new CustomDialog.Builder(AdvisorCardListActivity.this)
                            .cancelTouchout(false)
                            .view(R.layout.dialog_hotline)
                            .widthdp(308)
                            .setHeightWarpContent()
                            .style(R.style.DialogStyle)
                            .addViewOnclick(R.id.tv_secondary_advisory_call, view -> {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                                startActivity(intent);
                            })
                            .addViewOnclick(R.id.bt_hotline_cancel, view -> {
                                hotlineDialog.dismiss();
                            })
                            .build();
                    hotlineDialog.show();
                }
            });

            List<CommodityGroups.RateOfReturnsBean> rateOfReturns = data.getRateOfReturns();
            if (rateOfReturns != null && rateOfReturns.size() > 0) {
                boolean isValid = false;
                // Every bean with a non-empty period overwrites the same three views, so the last
                // such bean is the one shown. Beans with an empty period are skipped.
                for (CommodityGroups.RateOfReturnsBean bean : rateOfReturns) {
                    String period = bean.getPeriod();
                    if (!TextUtils.isEmpty(period)) {
                        tvRatePeriod.setVisibility(View.VISIBLE);
                        tvRate.setVisibility(View.VISIBLE);
                        String rate = bean.getRate();
                        // The rate string is read as a fraction and shown as a percentage with two
                        // decimals; for example "0.0523" becomes 5.23, so the view shows "5.23%".
                        tvRate.setText(String.format(Locale.CHINESE, "%.2f", Double.valueOf(rate) * 100) + "%");
                        tvRatePeriod.setText(period + "收益率");
                        String remark = bean.getRemark();
                        if (!TextUtils.isEmpty(remark)) {
                            tvRateRemark.setVisibility(View.VISIBLE);
                            tvRateRemark.setText(remark);
                        } else {
                            tvRateRemark.setVisibility(View.GONE);
                        }
                        isValid = true;
                    }
                }
                // Hides the whole rate block when no bean had a period, so the card shows no
                // partial rate.
                if (!isValid) {
                    tvRatePeriod.setVisibility(View.GONE);
                    tvRate.setVisibility(View.GONE);
                    tvRateRemark.setVisibility(View.GONE);
                }
            } else {
                tvRatePeriod.setVisibility(View.GONE);
                tvRate.setVisibility(View.GONE);
                tvRateRemark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles clicks for both bound text views; the binding class forwards the clicks here.
     */
    @OnClick({R.id.tv_mine_bought, R.id.tv_hot_line})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_bought:
                // Opens the bought-items screen only when isLogin returns true; otherwise this
                // branch does nothing further.
                if (Utility.isLogin(this)) {
                    Intent intent = new Intent();
                    intent.setClass(this, AdvisorMineBoughtActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_hot_line:
                hotlineDialog = new CustomDialog.Builder(this)
                        .cancelTouchout(false)
                        .view(R.layout.dialog_hotline)
                        .widthdp(308)
                        .setHeightWarpContent()
                        .style(R.style.DialogStyle)
                        .addViewOnclick(R.id.tv_secondary_advisory_call, view -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                            startActivity(intent);
                        })
                        .addViewOnclick(R.id.bt_hotline_cancel, view -> {
                            hotlineDialog.dismiss();
                        })
                        .build();
                hotlineDialog.show();
                break;
        }
    }
}
