/*
 * Shows the lesson list of one camp course with a study-progress bar, and gates each lesson, its
 * homework and the final exam by the first lesson whose homework is still open. onCreate binds the
 * views. creatData then reads the intent extras and requests the lessons, and getCamCourseData
 * requests the entrance-survey and exam status. Those three responses arrive independently, and
 * each one rebuilds the adapter through creatRecyclerView. homeWorkIndex, computed from the lesson
 * list, is the shared boundary: rows below it are unlocked, the row at it is current, and rows
 * after it are locked. Pull-to-refresh and onRestart repeat the requests, so the gating follows
 * homework done on other screens.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.activity.old_activity.CampExamActivity;
import tech.garrador.fafa.activity.old_activity.HomeWorkActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.LessonCampCourse;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.Utility;

public class FFCampVideoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.nav_title)
    AppCompatTextView nav_titleView;

    @BindView(R.id.listFreshView)
    SwipeRefreshLayout listFreshView;//下拉刷新

    @BindView(R.id.listView)
    RecyclerView listView;//列表

    @BindView(R.id.parent_progress)
    LinearLayout parent_progress;
    @BindView(R.id.text_progress)
    AppCompatTextView text_progress;
    @BindView(R.id.view_progress)
    AppCompatTextView view_progress;

    /**
     * Read from the "extra_id" intent extra, defaulting to 0 when absent, and used only as the key
     * of the lesson-list request.
     */
    private int productGroupId;//产品组id

    private FFCampVideoAdapter adapter;

    private CustomDialog tipDialog;
    /**
     * Deserialized from the "extra_restrictions" extra. It must be present, because its name and
     * id are read without a null check.
     */
    private LessonCampCourse campCourse;
    /**
     * Both status models start as empty instances, so the click handlers and the adapter can read
     * them before their requests return. Each one is replaced wholesale by its response.
     */
    private FFCampVideoModel campWorkModel = new FFCampVideoModel();
    private FFCampVideoModel campExamModel = new FFCampVideoModel();

    /**
     * Replaced by the list object from each lesson response. The exam placeholder row is appended
     * to that same list, so the adapter and the click handlers index the same rows.
     */
    private List<Lesson> lessons = new ArrayList<>();
    /**
     * Index of the first lesson with unfinished homework, or the lesson count when none remains.
     * With 10 lessons and homework open at index 3, the value is 3.
     */
    private int homeWorkIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_camp_video);
        // creatData must run before getCamCourseData, because the latter reads campCourse, which
        // creatData sets.
        creatView();
        creatData();

        getCamCourseData();
    }

    private void creatView(){
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容性 还是设置一下透明度（一般默认）
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // Height of the nav bar holder is the status bar height plus 44 dp in pixels, so the title
        // sits below the translucent status bar. For example, a 72 px status bar at density 3
        // gives 72 + 132 = 204 px.
        int w = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(),44);
        View v = findViewById(R.id.nav_holder);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w);
        v.setLayoutParams(layoutParams);

        listFreshView.setOnRefreshListener(this);

    }

    private void updateStudyProgress(List<Lesson> lessonList) {
        // Computed before the progress, so the progress bar, the adapter and the click handlers
        // all use the same boundary.
        homeWorkIndex = getNowHomeWorkIndex(lessonList);

        // An empty list shows 0% and leaves the bar width unchanged.
        if(lessonList.size() == 0){
            text_progress.setText("0%");
        }else{
            // Fraction of lessons that come before the open homework; 3 of 10 gives 0.3.
            final float progress = (float) homeWorkIndex / lessonList.size();

            if(progress == 0){
                text_progress.setText("0%");
            }else{
                // The "#" pattern drops fraction digits, so 1 of 3 shows "33%" and 0.3 shows
                // "30%".
                DecimalFormat df = new DecimalFormat("#");
                String baifenbi = df.format(progress*100) + "%";
                text_progress.setText(baifenbi);

                // Posted so that the parent width is read after layout; before layout getWidth
                // returns 0. Example: a 600 px parent at 0.3 gives a 180 px bar.
                view_progress.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = parent_progress.getWidth();//获取该控件的宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_progress.getLayoutParams();
                        params.width = (int) (width * progress);
                        view_progress.setLayoutParams(params);
                    }
                });
            }
        }

    }

    /**
     * Scans in order and stops at the first lesson that has homework not yet done. Lessons without
     * homework never stop the scan.
     */
    private int getNowHomeWorkIndex(List<Lesson> lessonList){
        for (int i = 0; i < lessonList.size(); i++) {
            Lesson thisLessonModle = lessonList.get(i);
            if (thisLessonModle.isHasHomework() && !thisLessonModle.isHomeworkDone()) {
                return i;
            }
        }
        // When every homework is done, returning the size makes every lesson row count as unlocked
        // and the progress show 100%.
        return lessonList.size();//完结
    }

    /**
     * Appends one placeholder Lesson with product type 9999, which the adapter renders as the exam
     * row. Because creatRecyclerView runs once per response, the last-row check keeps the list to
     * a single placeholder.
     */
    private void addShowExam(){
        //列表末尾已有考试项时不再重复添加
        boolean examShown = !lessons.isEmpty() && lessons.get(lessons.size() - 1).getProductTypeId() == 9999;
        if(campExamModel.isHasExam() && !examShown){//开通了考试
            Lesson lesson = new Lesson();
            lesson.setProductTypeId(9999);
            lessons.add(lesson);
        }
    }

    //创建列表
    private void creatRecyclerView() {
        addShowExam();

        // A new adapter is built on each call with the current homeWorkIndex and exam model, since
        // the adapter keeps the values passed here. The cast requires lessons to be an ArrayList
        // at runtime.
        adapter = new FFCampVideoAdapter((ArrayList<Lesson>) lessons,FFCampVideoActivity.this,homeWorkIndex,campCourse,campExamModel);

        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Whole-row taps are ignored; only the two row buttons and the exam button act.
        adapter.setOnItemClickListener(new FFCampVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter.setBtnlistener(new FFCampVideoAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                dealItemClick(position);
            }
        });
        adapter.setHomeWorkBtnlistener(new FFCampVideoAdapter.OnHomeWorkBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                dealHomeWorkBtnItemClick(position);
            }
        });
        adapter.setExamBtnlistener(new FFCampVideoAdapter.OnExamBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                clickExamAction();
            }
        });

    }


    //创建网络请求
    private void creatData(){
        productGroupId = getIntent().getIntExtra("extra_id",0);
        campCourse = (LessonCampCourse)getIntent().getSerializableExtra("extra_restrictions");

        nav_titleView.setText(campCourse.getVideoProductGroup().getProductGroupName());

        FFHttpRequestManager.requestGetCoursesList(this,"",productGroupId,false,0,false,0,0,false,"", false, 1, 100, new FFHttpRequestManager.BackUpCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void successfulBackup(Object result) {
                List<Lesson> lessonList = (List<Lesson>) result;
                // The response list replaces lessons before the progress is recomputed and the
                // adapter rebuilt. This also drops the previous list's exam placeholder, so
                // addShowExam can append a fresh one.
                lessons = lessonList;
                updateStudyProgress(lessons);
                creatRecyclerView();

                // Stops the pull-to-refresh spinner on either outcome. On error the previous list
                // stays on screen.
                if(listFreshView.isRefreshing()){
                    listFreshView.setRefreshing(false);
                }
            }

            @Override
            public void errorBackup(String result) {
                FFTostTools.showBlackToast(result);

                if(listFreshView.isRefreshing()){
                    listFreshView.setRefreshing(false);
                }
            }
        });

    }

    /**
     * 请求入学测试与考试状态
     */
    private void getCamCourseData(){

        //有无入学测试
        FFHttpRequestManager.requestGetCampVideoHasHomework(this, campCourse.getId(),
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object o) {
                        // Only this model's entrance-survey flags are read, in dealItemClick.
                        // Errors from either status request are ignored, and the previous model is
                        // kept.
                        campWorkModel = (FFCampVideoModel) o;
                        creatRecyclerView();
                    }

                    @Override
                    public void errorBackup(String s) {

                    }
                });

        //有无考试
        FFHttpRequestManager.requestGetCampVideoHasExam(this, campCourse.getId(),
                new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object o) {
                        // The exam model decides whether the exam row is added and how it is
                        // styled, so the list is rebuilt when it arrives.
                        campExamModel = (FFCampVideoModel) o;
                        creatRecyclerView();
                    }

                    @Override
                    public void errorBackup(String s) {

                    }
                });
    }

    @Override
    public void onRefresh() {//刷新
        // Re-fetches only the lesson list; the survey and exam status are re-read in onRestart.
        creatData();
    }

    //**************************************************************************************
    public void dealItemClick(int position){
        // The position comes from a lesson row's study button. The exam row never reaches here,
        // because its button only calls clickExamAction.
        Lesson thisLessonModle = lessons.get(position);
        if (homeWorkIndex > position) {//小于当前需要做的作业-已解锁
            Intent intent = new Intent(FFCampVideoActivity.this, ProductActivity.class);
            intent.putExtra("extra_id",thisLessonModle.getProductId());
            startActivity(intent);
        } else if (homeWorkIndex == position) {
            // The entrance-survey prompt appears only when the current lesson is at position 1 or
            // 3 and the survey is enabled but not done. In every other case the lesson opens
            // directly.
            if((campWorkModel.isHasAdmissionSurvey() && !campWorkModel.isAdmissionSurveyDone()) && (position == 1 || position == 3)){//开通入学测试且没有做

                showAdmissionTipDialog(thisLessonModle);

            }else{
                Intent intent = new Intent(FFCampVideoActivity.this, ProductActivity.class);
                intent.putExtra("extra_id",thisLessonModle.getProductId());
                startActivity(intent);
            }
        } else {
            // Rows after the current one stay locked until the homework before them is done.
            new AlertDialog.Builder(this).setTitle("").setMessage("完成作业后视频即可解锁").setPositiveButton("确定",
                    null).show();
        }
    }

    public void dealHomeWorkBtnItemClick(int position){
        // Returns without any action when Utility.isLogin reports no login.
        if(!Utility.isLogin(this)){
            return;
        }
        Lesson thisLessonModle = lessons.get(position);                      //获取作业模型
        if (homeWorkIndex > position) {//小于当前需要做的作业-已解锁
            Intent intent = new Intent(FFCampVideoActivity.this, HomeWorkActivity.class);
            intent.putExtra("extra_id",thisLessonModle.getProductId());
            // Passes whether this lesson's homework is done as extra_type. Unlocked and current
            // rows open the same screen; only later rows are refused.
            intent.putExtra("extra_type",thisLessonModle.isHomeworkDone());
            startActivity(intent);
        } else if (homeWorkIndex == position) {
            Intent intent = new Intent(FFCampVideoActivity.this, HomeWorkActivity.class);
            intent.putExtra("extra_id",thisLessonModle.getProductId());
            intent.putExtra("extra_type",thisLessonModle.isHomeworkDone());
            startActivity(intent);
        } else {
            new AlertDialog.Builder(this).setTitle("").setMessage("完成作业后视频即可解锁").setPositiveButton("确定",
                    null).show();
        }
    }

    //考试
    private void clickExamAction() {
        if (!Utility.isLogin(this)) {
            return;
        }
        // A finished exam can always be reopened with isExamFinished set to true, whatever the
        // lesson progress.
        if (campExamModel.isExamDone()) {
            Intent intent = new Intent(FFCampVideoActivity.this, CampExamActivity.class);
            intent.putExtra("extra_id",campCourse.getId());
            intent.putExtra("isExamFinished",true);
            startActivity(intent);
        } else {
            // With the placeholder appended, lessons.size() - 1 is the real lesson count, so the
            // exam opens only once homeWorkIndex reaches that count. Example: 10 lessons plus the
            // exam row; index 9 is refused and index 10 opens the exam.
            if (homeWorkIndex < lessons.size()-1) {//可以考试没
                new AlertDialog.Builder(this).setTitle("").setMessage("学完所有课程即可解锁").setPositiveButton("确定",
                        null).show();
            } else {
                Intent intent = new Intent(FFCampVideoActivity.this, CampExamActivity.class);
                intent.putExtra("extra_id",campCourse.getId());
                intent.putExtra("isExamFinished",false);
                startActivity(intent);
            }
        }
    }

    //********************************************** 开营测试 **********************************************
    private void showAdmissionTipDialog(Lesson thisLessonModle) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Both sides come from the screen width, so a 1080 px wide screen gives an 864 by 972 px
        // dialog.
        int width = metrics.widthPixels * 8 / 10;
        int height = metrics.widthPixels * 9 / 10;

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The button lambdas run only after build has assigned tipDialog, so dismissing it inside
        // them works. Touching outside does not close the dialog, so the user must choose one of
        // the two buttons.
        tipDialog = builder.cancelTouchout(false)
                .view(R.layout.ff_dialog_dubbing_tips)
                .widthpx(width)
                .heightpx(height)
                .style(R.style.Dialog)
                .setNegativeButton(R.id.btnCancelTipDialog, "开始答题", view -> {
                    // Dismissed before the login check, so a logged-out tap still closes the
                    // dialog. The survey screen receives the camp course id and extra_type false.
                    tipDialog.dismiss();
                    if(!Utility.isLogin(this)){
                        return;
                    }
                    Intent intent = new Intent(FFCampVideoActivity.this, FFCampVideoAdmissionActivity.class);
                    intent.putExtra("extra_id",campCourse.getId());
                    intent.putExtra("extra_type",false);
                    startActivity(intent);
                })
                .setPositiveButton(R.id.btnConfirmTipDialog,"暂时跳过", view -> {
                    // Skipping changes no state here, so the prompt appears again the next time
                    // the same current lesson is tapped.
                    tipDialog.dismiss();
                    Intent intent = new Intent(FFCampVideoActivity.this, ProductActivity.class);
                    intent.putExtra("extra_id",thisLessonModle.getProductId());
                    startActivity(intent);
                })
                .build();
        tipDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the lesson, homework, survey or exam screens reloads both the status and
        // the lesson list, so the progress and locks reflect what was done there.
        getCamCourseData();
        creatData();
    }
}
