/*
 * Shows the detail screen for a product group, which the code calls a column. It reads an int id
 * from the launching intent, fetches the column, then fills the header, the tab pager and the buy
 * button, and looks up the lecturer's IM user id. The fetched column is shared state that the buy,
 * comment, look-now and share actions all read, so until initColumnData succeeds they see the
 * default Column built at field setup. Buying opens either a promotion pop-up or MixPayActivity
 * through startPayActivity. Commenting posts through Retrofit and passes the result to a
 * registered callback, and sharing sends the first lesson's link to WeChat or WeChat Work from a
 * background thread.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.adapter.ProductGroupsViewPagerAdapter;
import tech.garrador.fafa.adapter.PromotionSubscribeAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.entity.Promotion;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonview.FFShareDialog;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.ProductGroupsSendDiscussCallback;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;
import tech.garrador.fafa.view.InputTextDialog;

public class ProductGroupsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.ib_back)
    AppCompatImageButton ibBackRight;
    @BindView(R.id.tv_product_groups_name)
    AppCompatTextView tvProductGroupsName;
    @BindView(R.id.tv_product_groups_state)
    AppCompatTextView tvProductGroupsState;
    @BindView(R.id.icv_cover)
    AppCompatImageView icvCover;
    @BindView(R.id.tv_state)
    AppCompatTextView tvState;
    @BindView(R.id.tv_lec_name)
    AppCompatTextView tvLecName;
    @BindView(R.id.tv_lec_title)
    AppCompatTextView tvLecTitle;
    @BindView(R.id.tv_play_count)
    AppCompatTextView tvPlayCount;
    @BindView(R.id.tv_play_count_title)
    AppCompatTextView tvPlayCountTitle;
    @BindView(R.id.tb_about_product_groups)
    TabLayout tbAboutProductGroups;
    @BindView(R.id.vp_product_group)
    ViewPager vpProductGroup;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.tv_discuss)
    AppCompatTextView tvDiscuss;
    @BindView(R.id.tv_sup)
    AppCompatTextView tvSup;
    @BindView(R.id.tv_sup_lec)
    AppCompatTextView tvSupLec;
    @BindView(R.id.line_1)
    View line1;

    /**
     * Id read from the "extra_id" int extra, with 0 when the extra is absent; it is overwritten in
     * onNewIntent.
     */
    private int productGroupsId;
    /**
     * Starts as an empty Column and is replaced wholesale in successfulBackup, so click handlers
     * must not cache it before the load finishes.
     */
    private Column column = new Column();
    private ProductGroupsViewPagerAdapter productGroupsViewPagerAdapter;
    private CustomPopWindow popWindow;
    private FFShareDialog shareDialog;
    private List<Promotion> promotions = new ArrayList<>();
    /**
     * Filled asynchronously by initLectureInfo; the lecturer-service click falls back to a fixed
     * id while it is still empty.
     */
    private String imLectureId = "";

    /**
     * The registered callback only receives a posted comment when the pager is on page 3 at the
     * moment the server answers (see postLessonComment); with no callback the comment is still
     * sent, but nothing is pushed to the list.
     */
    public void setDiscussCallback(ProductGroupsSendDiscussCallback discussCallback) {
        this.discussCallback = discussCallback;
    }

    private ProductGroupsSendDiscussCallback discussCallback;

    /**
     * Order matters: bind must precede initView, because initView touches the injected TabLayout
     * and CollapsingToolbarLayout, and initView must precede initData, because the load callback
     * uses the adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_groups);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        //设置状态栏黑色字体
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initView();
        initData();
    }

    private void initView() {
        // Selecting a tab rewrites its label as a span, bold at 15sp, and unselecting rewrites it
        // as normal at 14sp; both read the current text back with trim() first, so the span always
        // covers the whole visible label.
        tbAboutProductGroups.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getText() may return an earlier SpannableString; toString() strips its old spans
                // so the new ones are the only styling applied.
                String tabStr = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(tabStr);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//粗体
                spannableString.setSpan(styleSpan, 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //大小
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 15));//15sp
                spannableString.setSpan(sizeSpan, 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String tabStr = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(tabStr);
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);//常规
                spannableString.setSpan(styleSpan, 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //大小
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DipUtils.sp2px(FafaApplication.getInstance(), 14));//14sp
                spannableString.setSpan(sizeSpan, 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter is created here but is attached to the ViewPager only in initTabLayot, after
        // the column has been set on it; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
        // visible page is resumed.
        productGroupsViewPagerAdapter = new ProductGroupsViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ctl.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
    }

    private void initData() {
        /*套餐组*/
        productGroupsId = getIntent().getIntExtra("extra_id", 0);
        // The id read here is passed on to initColumnData, which keeps it as the adapter's column
        // id.
        initColumnData(productGroupsId);
    }

    /**
     * setupWithViewPager takes its tabs from the adapter, so it runs after setAdapter; the pager
     * opens on page 1 rather than the first page.
     */
    private void initTabLayot() {
        vpProductGroup.setAdapter(productGroupsViewPagerAdapter);
        vpProductGroup.setCurrentItem(1);
        tbAboutProductGroups.setupWithViewPager(vpProductGroup);
    }

    /**
     * Fails fast with a toast when offline; otherwise it shows a wait toast that both callbacks
     * dismiss before doing anything else.
     */
    private void initColumnData(Integer productGroupsId) {
        if (Utility.isInternetAvailable(this)) {
            ToastUtil.showWaitToast(this);
            FFHttpRequestManager.requestGetColumnDetail(this, productGroupsId, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object object) {
                    ToastUtil.dismissWaitToast(ProductGroupsActivity.this);
                    // The callback object is cast without a check, so the request must deliver a
                    // Column on success.
                    column = (Column) object;
                    int productAllCnt = column.getProductAllCnt();
                    int updateCount = column.getUpdateCount();
                    productGroupsViewPagerAdapter.setColumn(column);
                    productGroupsViewPagerAdapter.setColumnId(productGroupsId);
                    // The adapter's newest flag is false only for a finished column without
                    // promotions. For example, 5 of 10 updated gives true; 10 of 10 with any
                    // promotions gives true; 10 of 10 with none gives false.
                    if (updateCount < productAllCnt) {
                        productGroupsViewPagerAdapter.setNewest(true);
                    } else {
                        if (column.getPromotionList().size() > 0) {
                            productGroupsViewPagerAdapter.setNewest(true);
                        } else {
                            productGroupsViewPagerAdapter.setNewest(false);
                        }
                    }
                    // The toolbar is installed only after data arrives, so until then there is no
                    // action-bar title or back navigation.
                    setSupportActionBar(toolbar);
                    toolbar.setNavigationIcon(R.drawable.ff_ic_action_back);
                    toolbar.setNavigationOnClickListener(v -> finish());

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(column.getProductGroupName());
                    }

                    // Despite the field name, this button starts the share flow, not back
                    // navigation.
                    ibBackRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickShareAction();
                        }
                    });

                    // initColumnView fills the header, then the pager is wired, then the lecturer
                    // lookup starts; the lookup reads column.getLectureId(), so it must follow the
                    // column assignment above.
                    initColumnView(column);

                    initTabLayot();
                    initLectureInfo();
                }

                @Override
                public void errorBackup(String msg) {
                    ToastUtil.dismissWaitToast(ProductGroupsActivity.this);
                    ToastUtil.showToast(msg);
                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * Chooses the state label and subtitle by case. If there are any promotions, it shows the
     * subscribe label and the update date. Otherwise, if fewer lessons are updated than the total,
     * it shows the updating label and the updated count. Otherwise it shows the finished label and
     * "共N节" with the updated count as N.
     */
    private void initColumnView(Column column) {
        tvProductGroupsName.setText(column.getProductGroupName());
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), column.getImage(), icvCover, 5);
        // Here getPromotionList is used without a null check, unlike the buy-label branch below,
        // so the loaded column must carry a non-null list.
        if (column.getPromotionList().size() > 0) {
            tvState.setText("订阅课程");
            tvProductGroupsState.setText(column.getUpdateDate() + "更新");
        } else {
            /*更新中*/
            int count = column.getProductAllCnt();
            if (column.getUpdateCount() < count) {
                tvState.setText("更新");
                tvProductGroupsState.setText(column.getUpdateCount() + "更新");
            } else {
                /*已完结*/
                tvState.setText("完结");
                tvProductGroupsState.setText("共" + column.getUpdateCount() + "节");
            }
        }
        tvLecName.setText(column.getLectureNickName());
        tvPlayCount.setText(column.getPlayCount() + "次");
        /*判断是否订阅专栏或购买过*/
        if (column.isBought() || Column.isColumnSubscribed(column)) {
            // A bought or subscribed column shows the view-now label; otherwise the label is
            // subscribe when promotions exist and buy when they do not. This mirrors the branches
            // in onClick for btn_buy.
            btnBuy.setText("立即查看");
        } else {
            if (column.getPromotionList() != null && column.getPromotionList().size() > 0) {
                btnBuy.setText("立即订阅");
            } else {
                btnBuy.setText("立即购买");
            }
        }
    }

    @OnClick({R.id.tv_discuss, R.id.tv_sup, R.id.tv_sup_lec, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy://立即购买
                if (Utility.isLogin(this)) {
                    // Already bought or subscribed columns skip payment and jump to the first
                    // lesson through clickLookNowAction.
                    if (!Column.isColumnSubscribed(column) && !column.isBought()) {
                        if (column.getPromotionList() != null && column.getPromotionList().size() > 0) {
                            // With promotions, a bottom pop-up lists them; the layout's views are
                            // looked up inside the builder callback, and the close button
                            // dismisses the same popWindow instance stored in the field.
                            popWindow = new CustomPopWindow.Builder(this)
                                    .setOutsideTouchable(true)
                                    .setView(R.layout.portal_column_subscrib_popview_layout)
                                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setViewOnclickListener((view1, layoutResId) -> {
                                        RecyclerView rvSubscribListView = view1.findViewById(R.id.rv_subscrib_list);
                                        AppCompatImageButton ibClose = view1.findViewById(R.id.ib_close);
                                        initPromotionList(rvSubscribListView, column.getPromotionList());
                                        ibClose.setOnClickListener(v -> popWindow.dismiss());
                                    })
                                    .create();
                            popWindow.showAtLocation(btnBuy, Gravity.BOTTOM, 0, 0);
                        } else {
                            String price;
                            // A limited-offer price wins only when it is non-null and above zero.
                            // For example, an offer of 9.9 sends "9.9", while an offer of null or
                            // 0 sends String.valueOf(getPrice()).
                            if (column.getLimitedOfferPrice() != null && column.getLimitedOfferPrice().doubleValue() > 0) {
                                price = String.valueOf(column.getLimitedOfferPrice());
                            } else {
                                price = String.valueOf(column.getPrice());
                            }
                            // The two calls differ only in the validity argument: limited columns
                            // pass their service days, and others pass an empty string. Neither
                            // passes a start or end time.
                            if (column.isLimit()) {
                                startPayActivity(String.valueOf(column.getProductGroupId()), 102, price,
                                        column.getProductGroupName(), column.getImage(), column.getLectureNickName(), String.valueOf(column.getServiceDays()), "", "");
                            } else {
                                startPayActivity(String.valueOf(column.getProductGroupId()), 102, price,
                                        column.getProductGroupName(), column.getImage(), column.getLectureNickName(), "", "", "");
                            }
                        }
                    } else {
                        clickLookNowAction();
                    }
                }
                break;
            case R.id.tv_sup:
                // Type 1 opens IMActivity with no target id.
                if (Utility.isLogin(this)) {
                    Intent intent = new Intent(this, IMActivity.class);
                    intent.putExtra("extra_type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sup_lec://讲师服务团
                if (Utility.isLogin(this)) {
                    Intent intent = new Intent(this, IMActivity.class);
                    intent.putExtra("extra_type", 0);
                    // Uses the lecturer's IM user id once initLectureInfo has filled it, and
                    // otherwise a fixed fallback id.
                    if (!TextUtils.isEmpty(imLectureId)) {
                        intent.putExtra("extra_id", imLectureId);
                    } else {
                        intent.putExtra("extra_id", "org256");
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_discuss://评论
                if (Utility.isLogin(this)) {
                    // Commenting is allowed for bought, subscribed or free columns; getPrice() ==
                    // 0 compares a price of exactly zero.
                    if (column.isBought() || Column.isColumnSubscribed(column) || column.getPrice() == 0) {
                        // Any unsent text left in tvDiscuss from a closed dialog is restored into
                        // the new dialog, capped at 300 characters.
                        String lastMsg = tvDiscuss.getText().toString().trim();
                        InputTextDialog dialog = new InputTextDialog(this, R.style.InputDialog);
                        dialog.setMaxNumber(300);
                        dialog.setHint("");
                        if (!TextUtils.isEmpty(lastMsg)) {
                            dialog.setLastMsg(lastMsg);
                        }
                        dialog.setmOnTextSendListener(new InputTextDialog.onTextSendListener() {
                            @Override
                            public void onTextSend(String text) {
                                // Sending clears the draft, posts the comment, and moves the pager
                                // to page 3, so that by the time the response arrives
                                // postLessonComment usually finds page 3 current and notifies the
                                // callback.
                                tvDiscuss.setText("");
                                postLessonComment(text, 102);
                                vpProductGroup.setCurrentItem(3, true);
                            }

                            @Override
                            public void onTextClose(String text) {
                                // Closing without sending stores the typed text back in tvDiscuss,
                                // so the next open restores it.
                                tvDiscuss.setText(text);
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.showToast("暂时还不能发表评论，学习之后再来评论吧");
                    }
                }
                break;
        }
    }

    /**
     * 立即查看
     */
    private void clickLookNowAction() {
        // Requests one item of the course list for this product group, sorted by the column's
        // default sort value, and routes on the first lesson's product type.
        String courseFirstEndtime = column.getDefaultSort();
        int productGroupId = column.getProductGroupId();
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestGetCoursesList(this, "", productGroupId, false, 0, false, 0, 0,
                false, courseFirstEndtime, false, 1, 1, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        FFTostTools.dismissWaitToast(ProductGroupsActivity.this);
                        List<Lesson> lessonList = (List<Lesson>) object;
                        if (lessonList.size() > 0) {
                            Lesson lesson = lessonList.get(0);
                            // Product type 1 goes to the live-room detail screen and type 2 to
                            // ProductActivity with the lesson's product id; any other type only
                            // shows an error toast.
                            if (lesson.getProductTypeId() == 1) {
                                //直播
                                FFJumpManager.courseListJumpToLiveRoomDetail(ProductGroupsActivity.this, lesson.getProductId());
                            } else if (lesson.getProductTypeId() == 2) {
                                //录播
                                Intent intent = new Intent(ProductGroupsActivity.this, ProductActivity.class);
                                intent.putExtra("extra_id", lesson.getProductId());
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast("数据发生未知错误");
                            }
                        } else {
                            // An empty list means the column has no lessons yet, so nothing is
                            // opened.
                            FFTostTools.showBlackToast("当前专栏暂无课程");
                        }
                    }

                    @Override
                    public void errorBackup(String msg) {
                        FFTostTools.dismissWaitToast(ProductGroupsActivity.this);
                        FFTostTools.showBlackToast(msg);
                    }
                });
    }

    /**
     * The comment's target is the column's product group id and the caller's product type; the
     * call is bound to the activity lifecycle and uses the shared schedulers.
     */
    private void postLessonComment(final String commentContent, int productTypeId) {
        PostComment comment = new PostComment();
        comment.setCommentContent(commentContent);
        comment.setCommentObjectId(column.getProductGroupId());
        comment.setProductType(productTypeId);
        // The request header is built by BaseActivity.getHeaders with a fixed client label.
        NetWorkManager.getRequestApi()
                .sendComment(getHeaders("fafa-app"), comment)
                .compose(this.bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<Comments>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<Comments> response) {
                        // A non-2xx response is turned into a call to onError here, so both HTTP
                        // failures and transport errors end in one toast showing the message.
                        if (response.isSuccessful()) {
                            Comments comments = response.body();
                            if (comments != null) {
                                // The callback fires only if the pager is still on page 3 and the
                                // body is non-null; if the user has moved away, the sent comment
                                // is not pushed into any list.
                                if (vpProductGroup.getCurrentItem() == 3) {
                                    if (discussCallback != null) {
                                        discussCallback.sendDiscussMessage(comments);
                                    }
                                }
                            }
                        } else {
                            onError(new Throwable("发送评论失败"));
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

    /**
     * Failures are ignored, so imLectureId stays empty and the lecturer-service click uses its
     * fallback id.
     */
    private void initLectureInfo() {
        FFHttpRequestManager.requestGetTeacherDetail(this, column.getLectureId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object data) {
                Lecture lecture = (Lecture) data;
                // Only a lecturer with IM teacher data sets the id; otherwise the earlier value is
                // kept.
                if (lecture.getFfimTeacherPO() != null) {
                    imLectureId = lecture.getFfimTeacherPO().getUserId();
                }
            }

            @Override
            public void errorBackup(String error) {
            }
        });
    }

    /**
     * Builds a vertical list of promotions inside the pop-up. The adapter's subscribed flag is
     * true whenever the column has a non-empty service end time, meaning an existing subscription
     * is extended rather than started.
     */
    private void initPromotionList(RecyclerView recyclerView, List<Column.FFColumnPromotionsModel> promotions) {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.home_empty_divider_ok_shape));
        recyclerView.addItemDecoration(itemDecoration);
        //RecyclerView的适配器
        PromotionSubscribeAdapter mAdapter = new PromotionSubscribeAdapter(promotions);
        if (!TextUtils.isEmpty(column.getServiceEndTime())) {
            mAdapter.setSubscibes(true);
        } else {
            mAdapter.setSubscibes(false);
        }
        recyclerView.setAdapter(mAdapter);
        // Tapping a promotion computes the new subscription window and opens payment with the
        // promotion id and discount price, then closes the pop-up if it is still showing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column.FFColumnPromotionsModel promotion = (Column.FFColumnPromotionsModel) adapter.getData().get(position);
            String subscribsStartTime;
            // An existing subscription gives a start date derived from its service end time with
            // an offset of 1; otherwise the start is today, formatted yyyy.MM.dd.
            if (!TextUtils.isEmpty(column.getServiceEndTime())) {
                subscribsStartTime = DateTimeUtils.GetTargetDateTrue(column.getServiceEndTime(), 1);
            } else {
                subscribsStartTime = DateTimeUtils.currrentDateFormat("yyyy.MM.dd");
            }
            // The end date is the start date offset by the promotion's subscription day count.
            String subscribsEndTime = DateTimeUtils.GetTargetDate(subscribsStartTime, promotion.getSubscriptDay());
            startPayActivity(String.valueOf(promotion.getPromotionId()), 5,
                    String.valueOf(promotion.getDiscountPrice()), column.getProductGroupName(), column.getImage(), column.getLectureNickName(), "", subscribsStartTime, subscribsEndTime);
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 从MixPayActiivity 跳转支付
     */
    private void startPayActivity(String objectId, int productType, String price, String productName, String imagePath, String author, String validity, String startTime, String endTime) {
        // Packs every purchase field into one ProductMixPayment and passes it to MixPayActivity
        // under the "extra_restrictions" extra, so the object's type must be storable in an
        // Intent.
        ProductMixPayment productMixPayment = new ProductMixPayment();
        // Integer.valueOf throws NumberFormatException on non-numeric text; each caller here
        // passes String.valueOf of an int id.
        productMixPayment.setObjectId(Integer.valueOf(objectId));
        productMixPayment.setProductType(String.valueOf(productType));
        productMixPayment.setPrice(price);
        // A null or empty product name becomes ""; author, image path and the time fields are
        // passed through unchanged.
        if (TextUtils.isEmpty(productName)) {
            productName = "";
        }
        productMixPayment.setProductName(productName);
        productMixPayment.setAuthor(author);
        productMixPayment.setImagePath(imagePath);
        productMixPayment.setValidity(validity);
        productMixPayment.setStartTime(startTime);
        productMixPayment.setEndTime(endTime);
        Intent intent = new Intent(this, MixPayActivity.class);
        intent.putExtra("extra_restrictions", productMixPayment);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent on the running activity reloads everything for the new id, because
        // initColumnData rebuilds the header, pager and lecturer id.
        super.onNewIntent(intent);
        initView();
        productGroupsId = intent.getIntExtra("extra_id", 0);
        initColumnData(productGroupsId);
    }

    /**
     * Makes the same one-item course-list request as clickLookNowAction, but shows the share
     * dialog for the first lesson instead of opening it.
     */
    private void clickShareAction() {
        String courseFirstEndtime = column.getDefaultSort();
        int productGroupId = column.getProductGroupId();
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestGetCoursesList(this, "", productGroupId, false, 0, false, 0, 0,
                false, courseFirstEndtime, false, 1, 1, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {
                        FFTostTools.dismissWaitToast(ProductGroupsActivity.this);
                        List<Lesson> lessonList = (List<Lesson>) object;
                        if (lessonList.size() > 0) {
                            final Lesson lesson = lessonList.get(0);
                            showShareDialog(lesson);
                        } else {
                            FFTostTools.showBlackToast("当前专栏暂无课程");
                        }
                    }

                    @Override
                    public void errorBackup(String msg) {
                        FFTostTools.dismissWaitToast(ProductGroupsActivity.this);
                        FFTostTools.showBlackToast(msg);
                    }
                });
    }

    /**
     * Requests share points after a share; both callbacks discard the result.
     */
    private void getSharePoints() {
        FFHttpRequestManager.requestGetSharePoint(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {

            }

            @Override
            public void errorBackup(String msg) {
            }
        });
    }

    private void showShareDialog(final Lesson lesson) {
        // Offers three share targets, and the chosen number picks the sender: 1 sends to WeChat
        // scene 0, 2 to WeChat scene 1, and 3 to WeChat Work.
        Integer[] datas = {1, 2, 3};
        shareDialog = new FFShareDialog(this, R.style.Dialog);
        shareDialog.setShares(Arrays.asList(datas));
        shareDialog.show();
        shareDialog.setClickItemListener(new FFShareDialog.OnClickListener() {
            @Override
            public void onClick(Integer which) {
                if (which == 1) {
                    shareToWX(lesson);
                } else if (which == 2) {
                    shareToWXFriend(lesson);
                } else if (which == 3) {
                    shareToWWWX(lesson);
                }
                // Share points are requested for any tapped item, before the send thread has
                // finished and whether or not the app was installed.
                getSharePoints();
            }
        });
    }

    private void shareToWX(Lesson lesson) {
        // Each link is the share base with the first lesson's product id appended; title and
        // summary come from the same lesson.
        String shareURL = "https://www.share-host.example/m/#/share-course/" + lesson.getProductId();
        shareToWx(0, shareURL, lesson.getTitle(), lesson.getSummary());
    }

    private void shareToWXFriend(Lesson lesson) {
        String shareURL = "https://www.share-host.example/m/#/share-course/" + lesson.getProductId();
        shareToWx(1, shareURL, lesson.getTitle(), lesson.getSummary());
    }

    private void shareToWWWX(Lesson lesson) {
        shareToWWX(0, lesson);
    }

    /**
     * The flag becomes the request scene; in the WeChat SDK, 0 is the chat session and 1 is the
     * timeline.
     */
    private void shareToWx(final int flag, final String shareUrl, final String shareTitle, final String shareDescription) {
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // The install check runs before registration, so nothing is registered when WeChat is
        // missing.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        api.registerApp("YOUR_WX_APP_ID");
        // The message is built and sent on a new thread, which keeps the launcher bitmap decode
        // off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage msg = getWxShareObject(shareUrl, shareTitle, shareDescription);
                if (msg == null) {
                    return;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request a transaction tag.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = flag;
                api.sendReq(req);
            }
        }).start();
    }

    private WXMediaMessage getWxShareObject(String url, String title, String description) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;
        // The app launcher icon is used as the link thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bitmap);
        return msg;
    }

    /**
     * Replaced by a new instance on each WeChat Work share, because registerWWApp runs every time.
     */
    IWWAPI iwwapi;

    /**
     * 将应用注册到企业微信
     */
    private void registerWWApp() {
        /**
         * 创建企业微信API实例
         */
        iwwapi = WWAPIFactory.createWWAPI(this);

        /**
         * 将应用注册到企业微信
         */
        iwwapi.registerApp("YOUR_WW_SCHEMA");
    }

    /**
     * Registers first so that iwwapi is non-null for the install check; the flag argument is not
     * read in the body.
     */
    private void shareToWWX(final int flag, final Lesson lesson) {
        registerWWApp();
        if (!iwwapi.isWWAppInstalled()) {
            Toast.makeText(this, "请先安装企业微信", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.share-host.example/m/#/share-course/" + lesson.getProductId();
                String title = lesson.getTitle();
                String description = lesson.getSummary();
                // Builds a WeChat Work link card with the lesson's link, title and summary, the
                // launcher icon, this app's package name, and the app name, app id and agent id
                // below.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WWMediaLink link = new WWMediaLink();
                //设置链接的图标
                link.setThumbImage(bitmap);
                /**
                 * 设置链接的URL
                 *
                 * 如果要在企业微信终端上使用JsApi的话，需要将该URL的域名设置为安全域名
                 */
                link.webpageUrl = url;
                //设置链接的标题
                link.title = title;
                //设置包名，用于拉起应用
                link.appPkg = getPackageName();
                //设置链接的描述文本
                link.description = description;
                /**
                 * 设置应用名称，用于在链接下方展示
                 *
                 * userName 与 appName 必须填一个，用于跳转
                 */
                link.appName = "示例应用";
                /**
                 * 设置应用ID，用于拉起应用
                 *
                 * 与userName必须给出一个，否则无效
                 */
                link.appId = "YOUR_WW_APP_ID";
                /**
                 * 设置agentId
                 */
                link.agentId = "YOUR_WW_AGENT_ID";
                // The send runs on the worker thread, and any result from sendMessage is ignored.
                iwwapi.sendMessage(link);
            }
        }).start();
    }
}
