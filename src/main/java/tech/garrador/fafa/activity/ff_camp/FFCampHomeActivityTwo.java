/*
 * Shows a camp column's home screen. The column passed in the launching intent supplies the title
 * and the id used to fetch the course detail, and each successful fetch rebuilds the list, whose
 * rows depend on which product groups the detail contains. Row taps and row button taps both go
 * through dealItemClick. It reads the tag at the tapped position from dataList and uses the shared
 * campCourse to open a video, study, recharge or payment screen, show a dialog, or post an unlock
 * request. The detail is reloaded on creation, pull-to-refresh, restart and after a successful
 * unlock request, so campCourse and dataList reflect the latest successful response.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_pay.MixPayActivity;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.CampStudyActivity;
import tech.garrador.fafa.adapter.FFCampHomeAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.LessonCampCourse;
import tech.garrador.fafa.entity.ProductMixPayment;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;

public class FFCampHomeActivityTwo extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.nav_title)
    AppCompatTextView nav_titleView;
    @BindView(R.id.ib_back_right)
    AppCompatTextView ibBackRight;

    @BindView(R.id.list_list)
    RecyclerView listView;
    @BindView(R.id.fresh_view)
    SwipeRefreshLayout listFreshView;

    private FFCampHomeAdapter adapter;
    private Column column;
    /**
     * Row tags in display order. dealItemClick indexes it by adapter position, so it must stay the
     * same list the adapter was built with.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Starts empty and is replaced by each successful detail response; all click handling reads
     * from it.
     */
    private LessonCampCourse campCourse = new LessonCampCourse();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fp_camp_home);
        // creatView must run first, because creatData writes to the bound title and refresh views.
        creatView();
        creatData();
    }

    private void creatView() {
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark status bar theme can't be applied, a semi-transparent black status bar
        // color is set instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View statusBarView = findViewById(R.id.left_line);
        // The view at left_line is resized to the status bar height plus 44 dp, because the root
        // no longer fits system windows and the status bar is translucent.
        int height = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44f);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        ibBackRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless Utility.isLogin reports a logged-in user. The
                // conversation target is the org id of the logged-in user's customer.
                if(Utility.isLogin(FFCampHomeActivityTwo.this)){
                    startChatActivity();
                }
            }
        });

        listFreshView.setOnRefreshListener(this);
    }

    private void startChatActivity(){
        //目标客户的Id
        FFJumpManager.jumpToIMConversationActivity(FFLoginManager.getInstance().getUser_customer().getOrgId());
    }

    /**
     * Tags are added in a fixed order: one (video group with a positive id), six (look-back
     * group), then two, three and four always, then five (recharge group). For example, a detail
     * with only a recharge group gives [two, three, four, five], so position 0 is two. A new
     * adapter and layout manager are set on every call, replacing the previous list.
     */
    private void creatRecyclerView(LessonCampCourse lessonCampCourse) {
        ArrayList<String> arrStr = new ArrayList<>();

        if (lessonCampCourse.getVideoProductGroup() != null && lessonCampCourse.getVideoProductGroup().getProductGroupId() > 0) {
            arrStr.add("one");
        }
        if (lessonCampCourse.getLookBackProductGroup() != null && lessonCampCourse.getLookBackProductGroup().getProductGroupId() > 0) {
            arrStr.add("six");
        }
        arrStr.add("two");
        arrStr.add("three");
        arrStr.add("four");
        if (lessonCampCourse.getRechargeProductGroup() != null && lessonCampCourse.getRechargeProductGroup().getProductGroupId() > 0) {
            arrStr.add("five");
        }
        dataList = arrStr;

        adapter = new FFCampHomeAdapter(arrStr, lessonCampCourse, this);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Both the row listener and the button listener pass the adapter position to
        // dealItemClick, so both taps behave the same.
        adapter.setOnItemClickListener(new FFCampHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dealItemClick(position);
            }
        });
        adapter.setBtnlistener(new FFCampHomeAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                dealItemClick(position);
            }
        });
    }

    private void creatData(){
        // The extra is re-read from the intent on every call, so refreshes and reloads fetch the
        // same column.
        column = (Column) getIntent().getSerializableExtra("extra_restrictions");
        if (column != null){
            nav_titleView.setText(column.getProductGroupName());
        }
        // Without a column nothing is fetched; stopping the spinner here ends a pull-to-refresh
        // that started this call.
        if (column == null){
            listFreshView.setRefreshing(false);
            return;
        }

        FFHttpRequestManager.requestGetCampColumnDetail(this, column.getProductGroupId(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                campCourse = (LessonCampCourse) obj;
                creatRecyclerView(campCourse);
                if (listFreshView.isRefreshing()){
                    listFreshView.setRefreshing(false);
                }
            }

            @Override
            public void errorBackup(String error) {
                // On error, the previous campCourse and list stay in place.
                FFTostTools.showBlackToast(error);
                listFreshView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        creatData();
    }

    /**
     * position must be within dataList. Each tag is tested in turn, but at most one matches
     * because the tags are distinct.
     */
    public void dealItemClick(int position){
        String mItemData = dataList.get(position);

            // Rows one and five open without a login check, and row one passes the whole
            // campCourse as its extra.
            if (mItemData == "one"){
                Intent intent = new Intent(this, FFCampVideoActivity.class);
                intent.putExtra("extra_id", campCourse.getVideoProductGroup().getProductGroupId());
                intent.putExtra("extra_restrictions", campCourse);
                startActivity(intent);
            }
            if (mItemData == "two"){
                // Rows two, three, four and six need a logged-in user and a bought course. When
                // the course is not bought, jumpToPay opens payment for the learning group
                // instead.
                if (Utility.isLogin(this)){
                    if (!campCourse.isBought()){
                        jumpToPay();
                        return;
                    }
                    // With no start time, the study screen opens directly.
                    String startTime = campCourse.getLearningProductGroup().getStartTime();
                    if (!TextUtils.isEmpty(startTime)){
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long from = System.currentTimeMillis();
                        long to = 0;
                        try {
                            to = format.parse(startTime).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // hours is whole hours since the start time, truncated toward zero and
                        // negative before the start, so the screen opens from just under 24 hours
                        // before the start. Example: start at 10:00 tomorrow and now 12:00 today
                        // gives -22, and -22 + 24 = 2 > 0, so it opens. At 09:00 today it gives
                        // -25, so -1 and the dialog shows. If parsing fails, to stays 0, hours is
                        // large and the screen opens.
                        long hours = (from - to) / (1000 * 60 * 60);   //除以1000是为了转换成秒
                        if (hours + 24 > 0){
                            Intent intent = new Intent(this, CampStudyActivity.class);
                            intent.putExtra("extra_id", campCourse.getLearningProductGroup().getProductGroupId());
                            intent.putExtra("extra_restrictions", campCourse.getLearningProductGroup().getProductGroupName());
                            startActivity(intent);
                        }else {
                            new AlertDialog.Builder(FFCampHomeActivityTwo.this).setTitle("")
                                    .setMessage("\u672c\u671f\u76f4\u64ad\u8bfe\u7a0b\u5c06\u5728\u8fd1\u671f\u5f00\u64ad\n\u5f00\u8bfe\u4f1a\u53ca\u65f6\u901a\u77e5\u60a8\uff01")
                                    .setPositiveButton("\u786e\u5b9a",null).show();
                        }
                    }else{
                        Intent intent = new Intent(this, CampStudyActivity.class);
                        intent.putExtra("extra_id", campCourse.getLearningProductGroup().getProductGroupId());
                        intent.putExtra("extra_restrictions", campCourse.getLearningProductGroup().getProductGroupName());
                        startActivity(intent);
                    }
                }
            }
             if (mItemData == "three"){
                 if (Utility.isLogin(this)){
                     if (!campCourse.isBought()){
                         jumpToPay();
                         return;
                     }
                    // The review screen opens only when the review group has a positive id;
                    // otherwise the tap does nothing.
                    if (campCourse.getReviewProductGroup().getProductGroupId() > 0){
                        Intent intent = new Intent(this, CampStudyActivity.class);
                        intent.putExtra("extra_id", campCourse.getReviewProductGroup().getProductGroupId());
                        intent.putExtra("extra_restrictions",campCourse.getReviewProductGroup().getProductGroupName());
                        startActivity(intent);
                    }
                 }
            }
            if (mItemData == "four"){
                if (Utility.isLogin(this)){
                    if (!campCourse.isBought()){
                        jumpToPay();
                        return;
                    }
                    // This branch acts only when the latest group is neither the review group nor
                    // the learning group; otherwise the tap does nothing. The isBought part is
                    // already ensured by the return above.
                    if (campCourse.isBought() && campCourse.getLatestProductGroup().getProductGroupId() != campCourse.getReviewProductGroup().getProductGroupId() &&
                            campCourse.getLatestProductGroup().getProductGroupId() != campCourse.getLearningProductGroup().getProductGroupId()){
                        // An existing access request with a positive id is handled by its status:
                        // 1 shows a dialog, 3 posts an unlock request, 2 checks the start time,
                        // and any other status does nothing. With no request, an unlock request is
                        // posted for the latest group.
                        if (campCourse.getLatestProductGroup().getAccessRequest() != null && campCourse.getLatestProductGroup().getAccessRequest().getId() > 0){
                            if (campCourse.getLatestProductGroup().getAccessRequest().getStatus() == 1){
                                new AlertDialog.Builder(FFCampHomeActivityTwo.this).setTitle("")
                                        .setMessage("\u5df2\u7533\u8bf7\u65b0\u8bfe\u7684\u590d\u5b66, \u8bf7\u8054\u7cfb\u52a9\u6559\u8fdb\u884c\u5ba1\u6279")
                                        .setPositiveButton("\u786e\u5b9a",null).show();
                            }else if (campCourse.getLatestProductGroup().getAccessRequest().getStatus() == 3){
                                //立即申请
                                applyReview(campCourse.getLatestProductGroup().getProductGroupId());
                            }else if (campCourse.getLatestProductGroup().getAccessRequest().getStatus() == 2){
                                String startTime = campCourse.getLatestProductGroup().getStartTime();
                                if (!TextUtils.isEmpty(startTime)){
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long from = System.currentTimeMillis();
                                    long to = 0;
                                    try {
                                        to = format.parse(startTime).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // minute is whole minutes since the start, truncated toward
                                    // zero. A start time in the future, or under a minute ago,
                                    // gives at most 0 and shows the dialog with the start time.
                                    // Once minute is positive, the tap does nothing.
                                    long minute = (from - to) / (1000 * 60);   //除以1000是为了转换成秒
                                    if (minute <= 0){
                                        new AlertDialog.Builder(FFCampHomeActivityTwo.this).setTitle("")
                                                .setMessage("\u8bfe\u7a0b\u5c06\u4e8e" + startTime + "\u5f00\u8bfe\uff0c\u8bb0\u5f97\u6765\u4e0a\u8bfe\u54e6")
                                                .setPositiveButton("\u786e\u5b9a",null).show();
                                    }
                                }
                            }
                        }else{
                            applyReview(campCourse.getLatestProductGroup().getProductGroupId());
                        }
                    }
                }
            }
            if (mItemData == "five"){
                Intent intent = new Intent(this, FFCampGasActivity.class);
                // The recharge screen opens without a login or purchase check.
                intent.putExtra("extra_id", campCourse.getRechargeProductGroup().getProductGroupId());
                intent.putExtra("extra_restrictions",campCourse.getRechargeProductGroup().getProductGroupName());
                startActivity(intent);
            }
            if (mItemData == "six"){
                if (Utility.isLogin(this)){
                    if (!campCourse.isBought()){
                        jumpToPay();
                        return;
                    }
                    // For the look-back group, status 1 does nothing, 3 posts an unlock request, 2
                    // opens the study screen, and other statuses do nothing. With no request, or
                    // one whose id is not positive, an unlock request is posted.
                    if (campCourse.getLookBackProductGroup().getAccessRequest() != null && campCourse.getLookBackProductGroup().getAccessRequest().getId() > 0){
                        if (campCourse.getLookBackProductGroup().getAccessRequest().getStatus() != 1){
                            if (campCourse.getLookBackProductGroup().getAccessRequest().getStatus() == 3){
                                //立即申请
                                applyReview(campCourse.getLookBackProductGroup().getProductGroupId());
                            }else if (campCourse.getLookBackProductGroup().getAccessRequest().getStatus() == 2){
                                Intent intent = new Intent(this, CampStudyActivity.class);
                                intent.putExtra("extra_id", campCourse.getLookBackProductGroup().getProductGroupId());
                                intent.putExtra("extra_restrictions",campCourse.getLookBackProductGroup().getProductGroupName());
                                startActivity(intent);
                            }
                        }
                    }else{
                            applyReview(campCourse.getLookBackProductGroup().getProductGroupId());
                    }
                }
            }
    }

    /**
     * A wait indicator covers the unlock post, which is sent with product type 102 and the given
     * group id. The indicator is dismissed on both outcomes, and success reloads the detail so the
     * new request status drives the next tap.
     */
    private void applyReview(int courseId){
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostUnLockCourse(this, 102, courseId, 0, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                FFTostTools.dismissWaitToast(FFCampHomeActivityTwo.this);
                creatData();
            }

            @Override
            public void errorBackup(String error) {
                FFTostTools.dismissWaitToast(FFCampHomeActivityTwo.this);
                FFTostTools.showBlackToast(error);
            }
        });
    }

    private void jumpToPay() {
        // Payment is always for the learning group, whichever row was tapped. Id and price are
        // passed as strings, and validity and times as empty strings.
        LessonCampCourse.LearningProductGroupBean learningProductGroup = campCourse.getLearningProductGroup();
        String priceStr = String.valueOf(learningProductGroup.getPrice());
        startPayActivity(String.valueOf(learningProductGroup.getProductGroupId()), 102, priceStr, learningProductGroup.getProductGroupName(), learningProductGroup.getImage(), learningProductGroup.getLectureNickName(), "", "", "");
    }

    private void startPayActivity(String objectId, int productType, String price, String productName, String imgUrl, String author, String validity, String startTime, String endTime) {
        ProductMixPayment productMixPayment = new ProductMixPayment();
        // objectId comes from an int through String.valueOf in jumpToPay, so parsing it back
        // succeeds.
        productMixPayment.setObjectId(Integer.valueOf(objectId));
        productMixPayment.setProductType(String.valueOf(productType));
        productMixPayment.setPrice(price);
        // A null or empty product name becomes an empty string; author and image path are passed
        // as given.
        productMixPayment.setProductName(TextUtils.isEmpty(productName) ? "" : productName);
        productMixPayment.setAuthor(author);
        productMixPayment.setImagePath(imgUrl);
        productMixPayment.setValidity(validity);
        productMixPayment.setStartTime(startTime);
        productMixPayment.setEndTime(endTime);
        Intent mIntent = new Intent(this, MixPayActivity.class);
        mIntent.putExtra("extra_restrictions", productMixPayment);
        startActivity(mIntent);
    }

    @Override
    protected void onRestart() {
        // Reloads on returning to this screen, for example after payment, so isBought and request
        // statuses are refreshed.
        super.onRestart();
        creatData();
    }
}
