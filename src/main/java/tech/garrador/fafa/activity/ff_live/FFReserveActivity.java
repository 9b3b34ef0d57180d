/*
 * Shows a pre-start page for one live lesson: the course details, a countdown or status line, and
 * one action that books the lesson, offers to cancel a booking, or opens the live room. onCreate
 * copies the launch extras into fields, binds the views, renders them through creatData, then
 * joins the room's chat group. creatData is the one place that turns the fields into UI. A swipe
 * refresh, or a successful booking or cancellation, fetches course and room detail again,
 * overwrites the fields and calls creatData again. A background Timer drives the countdown and
 * posts its text to the UI thread, and chat messages saying class started or resumed open the live
 * room directly.
 */
package tech.garrador.fafa.activity.ff_live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFIMChatRoomManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * Implements the refresh listener so that the swipe gesture on listFreshView reaches onRefresh,
 * which fetches the room details again.
 */
public class FFReserveActivity extends FFBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    //view
    @BindView(R.id.reserve_back_iv)
    LinearLayout backImageView;
    @BindView(R.id.reserve_swipe_refresh)
    SwipeRefreshLayout listFreshView;
    @BindView(R.id.reserve_state_tv)
    AppCompatTextView stateTextView;

    @BindView(R.id.reserve_title_tv)
    AppCompatTextView titleTextView;
    @BindView(R.id.reserve_teacher_tv)
    AppCompatTextView teacherTextView;
    @BindView(R.id.reserve_time_tv)
    AppCompatTextView timeTextView;
    @BindView(R.id.reserve_num_tv)
    AppCompatTextView subNumTextView;
    @BindView(R.id.reserve_sub_tv)
    AppCompatTextView subTextView;
    @BindView(R.id.reserve_sub_btn)
    AppCompatButton subBtn;

    /**
     * Timer and task are created together in startTimer and cleared together in stopTimer; both
     * are guarded by the activity's monitor because ticks run on the Timer's own thread.
     */
    private Timer reTimer;
    /**
     * Seconds left until the lesson starts; timerAction decrements it once per tick before showing
     * it.
     */
    private int timerSecond;
    private TimerTask reTimeTask;

    /**
     * Fields from here down are filled from the launch extras in onCreate and overwritten after
     * each successful detail refresh; creatData and jumpToLiveRoom read them.
     */
    private String pullStreamUrlFLV;
    private String groupID;
    private int courseID;
    private int columnID;
    private String roomCourseName;
    private String roomTeacherName;
    private int roomLectureId;
    private String serverStartTime;
    private String serverEndTime;
    private String imageURL;
    private int roomID;
    private int appointmentCount = 0;
    /**
     * Decides between showing the booked text with its cancel link and showing the book button.
     */
    private boolean hasAppointment;
    //直播间状态 1：未开播 2：直播中 3：休息中 4：回放
    private int classStatus = 0;
    private boolean isPointSignIn;
    private boolean hasHomework;
    private boolean homeworkDone;
    private int roomUserCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_reserve);
        // Missing int extras default to -1, counts to 0 and flags to false; missing string extras
        // stay null.
        Intent intent = getIntent();
        pullStreamUrlFLV = intent.getStringExtra("pullStreamUrlFLV");
        groupID = intent.getStringExtra("groupID");
        roomID = intent.getIntExtra("roomID", -1);
        courseID = intent.getIntExtra("courseID", -1);
        columnID = intent.getIntExtra("columnID", -1);
        roomCourseName = intent.getStringExtra("roomCourseName");
        roomTeacherName = intent.getStringExtra("roomTeacherName");
        roomLectureId = intent.getIntExtra("roomLectureId", -1);
        isPointSignIn = intent.getBooleanExtra("isPointSignIn", false);
        hasHomework = intent.getBooleanExtra("hasHomework", false);
        homeworkDone = intent.getBooleanExtra("homeworkDone", false);
        serverStartTime = intent.getStringExtra("serverStartTime");
        serverEndTime = intent.getStringExtra("serverEndTime");
        imageURL = intent.getStringExtra("imageURL");
        appointmentCount = intent.getIntExtra("appointmentCount", 0);
        hasAppointment = intent.getBooleanExtra("hasAppointment", false);
        classStatus = intent.getIntExtra("classStatus", 0);
        roomUserCount = intent.getIntExtra("roomUserCount", 0);

        // Views must be bound before creatData writes to them, and groupID must already be read
        // before creatSocket joins the chat group.
        creatView();
        creatData();

        creatSocket();
    }

    private void creatView() {
        // Fills every @BindView field through the generated FFReserveActivity_ViewBinding.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //半透明黑色状态栏
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View statusBarView = findViewById(R.id.reserve_statusBar_view);
        // Spacer height is the status bar height plus 44dp converted to pixels, so the content
        // sits below the translucent status bar.
        int height = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        statusBarView.setLayoutParams(layoutParams);

        listFreshView.setOnRefreshListener(this);
        // Posting defers the measurement until after layout, when getWidth is non-zero; the height
        // becomes 0.544 of the width, for example 1080px wide gives 587px high.
        backImageView.post(new Runnable() {
            @Override
            public void run() {
                int w = backImageView.getWidth();
                LinearLayout.LayoutParams backParam = (LinearLayout.LayoutParams) backImageView.getLayoutParams();
                double h = w * (5.44 / 10.00);
                backParam.height = (int) h;
                backImageView.setLayoutParams(backParam);
            }
        });
        // Keeps the screen on for as long as this view is shown.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                backImageView.setKeepScreenOn(true);
            }
        });
    }

    private void creatData() {
        // A relative image path gets the API host prepended; any value containing "http" is used
        // unchanged.
        if (!imageURL.contains("http")) {
            imageURL = "https://api.liveclass.example/" + imageURL;
        }
        // Glide decodes the image into a Bitmap that becomes the background of the layout bound as
        // backImageView.
        Glide.with(FFReserveActivity.this).asBitmap().load(imageURL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                backImageView.setBackground(drawable);
            }
        });

        titleTextView.setText(roomCourseName);
        teacherTextView.setText("主讲老师：" + roomTeacherName);
        // Needs both times. The day part of the start is compared as a yyyy-MM-dd string with the
        // device's current date, so the today label appears only on an exact match, and the range
        // always shows start and end as HH:mm.
        if (!TextUtils.isEmpty(serverStartTime) && !TextUtils.isEmpty(serverEndTime)) {
            //yyyy-MM-dd HH:mm:ss
            String dateStr = DateTimeUtils.DateFormat(serverStartTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String startTime = DateTimeUtils.DateFormat(serverStartTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String endTime = DateTimeUtils.DateFormat(serverEndTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date today = new Date();
            if (dateStr.equals(format.format(today))) {
                timeTextView.setText("直播时间：今天 " + startTime + "-" + endTime);
            } else {
                timeTextView.setText("直播时间：" + dateStr + "  " + startTime + "-" + endTime);
            }
        }
        // A count of zero or less shows the no-bookings text instead of a number.
        if (appointmentCount > 0) {
            subNumTextView.setText(appointmentCount + "人预约");
        } else {
            subNumTextView.setText("暂无人预约");
        }
        // Cancels any earlier countdown first, so a refresh that moves the lesson out of status 1
        // leaves no timer rewriting the state line.
        stopTimer();
        // Statuses 2 and 3 without a stream URL are treated like a lesson not yet started and
        // still offer booking; with a URL the button becomes the way into the live room.
        if (classStatus == 2 || classStatus == 3) {
            if (TextUtils.isEmpty(pullStreamUrlFLV)) {
                stateTextView.setText("等待主播开始直播");
                if (hasAppointment) {
                    setSubTextViewText();
                    subTextView.setVisibility(View.VISIBLE);
                    subBtn.setVisibility(View.INVISIBLE);
                } else {
                    subTextView.setText("");
                    subTextView.setVisibility(View.INVISIBLE);
                    subBtn.setVisibility(View.VISIBLE);
                    subBtn.setText("立即预约");
                }
            } else {
                stateTextView.setText("直播中");
                subTextView.setText("");
                subTextView.setVisibility(View.INVISIBLE);
                subBtn.setVisibility(View.VISIBLE);
                subBtn.setText("观看直播");
            }
        } else if (classStatus == 4) {
            stateTextView.setText("回放上传中~");
            subTextView.setVisibility(View.INVISIBLE);
            subBtn.setVisibility(View.INVISIBLE);
        } else if (classStatus == 1) {
            // Only status 1 runs a countdown; the other branches set the state line directly.
            dealTimerAction();
            if (hasAppointment) {
                setSubTextViewText();
                subTextView.setVisibility(View.VISIBLE);
                subBtn.setVisibility(View.INVISIBLE);
            } else {
                subTextView.setText("");
                subTextView.setVisibility(View.INVISIBLE);
                subBtn.setVisibility(View.VISIBLE);
                subBtn.setText("立即预约");
            }
        } else {
            stateTextView.setText("当前课程出现异常，请联系助教反馈");
            subTextView.setVisibility(View.INVISIBLE);
            subBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理未开播时的倒计时
     */
    private void dealTimerAction() {
        // Parses with the device's default time zone. If parsing fails, startTime stays 0, the
        // lesson counts as already due and the waiting text is shown. Example: a start 2h 1m 5s
        // away gives 7265000 / 1000 = 7265 seconds.
        if (!TextUtils.isEmpty(serverStartTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long nowTime = System.currentTimeMillis();
            long startTime = 0;
            try {
                Date date = format.parse(serverStartTime);
                startTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (nowTime <= startTime) {
                startTimer((startTime - nowTime) / 1000);
            } else {
                stateTextView.setText("等待主播开始直播");
            }
        }
    }

    private synchronized void startTimer(long second) {
        //开启定时器之前先清除
        stopTimer();
        // The long is narrowed to int for the per-tick arithmetic.
        timerSecond = (int) second;
        // The first tick runs at once on the calling thread, so the text appears without waiting
        // for the timer's 100ms delay.
        timerAction();
        reTimeTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (FFReserveActivity.this) {
                    // A tick that fires after stopTimer, or after a newer startTimer replaced
                    // reTimeTask, does nothing, because only the current task passes this identity
                    // check under the shared lock.
                    if (reTimeTask == this) {
                        timerAction();
                    }
                }
            }
        };
        reTimer = new Timer();
        // First scheduled tick after 100ms, then one every 1000ms on the Timer's background
        // thread.
        reTimer.schedule(reTimeTask, 100, 1000);
    }

    private void timerAction() {
        // Decrements before showing, so startTimer(7265) displays 7264 → 7264 / 3600 = 2 hours.
        // Integer division truncates, and hours are shown only above 3600 seconds.
        timerSecond -= 1;
        if (timerSecond > 3600) {
            int hour = timerSecond / 3600;
            // Ticks run on the Timer thread, so the view update is posted to the UI thread; hour
            // is captured as an effectively final local.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateTextView.setText("课程将在" + hour + "小时后开始");
                }
            });
        } else if (timerSecond > 60) {
            // Between 61 and 3600 seconds whole minutes are shown, for example 124 → 2 minutes.
            int minute = timerSecond / 60;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateTextView.setText("课程将在" + minute + "分钟后开始");
                }
            });
        } else if (timerSecond > 0) {
            int minute = timerSecond / 60;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateTextView.setText("课程将在" + minute + "分钟后开始");
                }
            });
        } else {
            // At zero or below the timer stops itself. This runs on the timer thread inside the
            // lock taken in run, and stopTimer's synchronized re-entry on the same monitor is
            // allowed.
            stopTimer();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateTextView.setText("等待主播开始直播");
                }
            });
        }
    }

    private synchronized void stopTimer() {
        if (reTimer != null) {
            // Both this method and each tick hold the activity's monitor, so cancelling never
            // interleaves with a tick in progress.
            reTimer.cancel();
            reTimer = null;
        }
        if (reTimeTask != null) {
            // Clearing the task makes any tick still queued fail its identity check.
            reTimeTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick posts text to a destroyed activity.
        stopTimer();
        // A closed screen no longer answers the room: its callback is dropped and the group left.
        FFIMChatRoomManager.getInstance().setCallbackObject(null);
        FFIMChatRoomManager.getInstance().removeFromToCahtRoomGroup();
        super.onDestroy();
    }

    //网络请求
    private void requestLiveRoomDetail(int roomID) {
        // Two chained requests: course detail for courseID first, then room detail for the roomID
        // parameter. Fields change only when both succeed, and a failure at either step stops the
        // spinner and shows the message.
        FFHttpRequestManager.requestGetCourseDetail(this, courseID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                Lesson lessonCourseModel = (Lesson) object;
                FFHttpRequestManager.requestGetLiveRoomDetail(FFReserveActivity.this, roomID, new FFHttpRequestManager.BackUpCallBack() {
                    @Override
                    public void successfulBackup(Object object) {

                        FFLiveRoomModelV2 model = (FFLiveRoomModelV2) object;
                        listFreshView.setRefreshing(false);
                        // When the room's product differs from the lesson fetched by courseID, the
                        // details come from the lesson and booking info is reset to none.
                        // Otherwise every detail, including booking count, booked flag and status,
                        // comes from the room's product.
                        if (lessonCourseModel.getProductId() != model.getProduct().getProductId()) {
                            groupID = model.getGroupId();
                            pullStreamUrlFLV = model.getPullStreamUrlFLV();
                            roomCourseName = lessonCourseModel.getTitle();
                            roomTeacherName = lessonCourseModel.getLectureNickName();
                            roomLectureId = lessonCourseModel.getLectureId();
                            imageURL = lessonCourseModel.getImage();
                            serverStartTime = lessonCourseModel.getStartTime();
                            serverEndTime = lessonCourseModel.getEndTime();
                            appointmentCount = 0;
                            hasAppointment = false;
                            classStatus = lessonCourseModel.getClassStatus();
                            roomUserCount = model.getVirtualUserCnt();
                        } else {
                            groupID = model.getGroupId();
                            pullStreamUrlFLV = model.getPullStreamUrlFLV();
                            roomCourseName = model.getProduct().getTitle();
                            roomTeacherName = model.getProduct().getLectureNickname();
                            roomLectureId = model.getProduct().getLectureId();
                            imageURL = model.getProduct().getImage();
                            serverStartTime = model.getProduct().getStartTime();
                            serverEndTime = model.getProduct().getEndTime();
                            appointmentCount = model.getProduct().getAppointmentCount();
                            hasAppointment = model.getProduct().isHasAppointment();
                            classStatus = model.getProduct().getClassStatus();
                            roomUserCount = model.getVirtualUserCnt();
                        }
                        // Re-renders the whole page from the new field values, which also restarts
                        // or clears the countdown.
                        creatData();
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        listFreshView.setRefreshing(false);
                        ToastUtil.showToast(errorMsg);
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                listFreshView.setRefreshing(false);
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    private void requestReserve() {
        // A wait toast covers the request and is dismissed on both outcomes. Success fetches the
        // details again, so hasAppointment and the count come from the server and the page
        // switches to the booked text.
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestPostSubCourse(this, courseID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(FFReserveActivity.this);
                FFTostTools.showBlackToast("预约成功");
                refreshAction();
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFTostTools.dismissWaitToast(FFReserveActivity.this);
                FFTostTools.showBlackToast(errorMsg);
            }
        });
    }

    private void requestUnReserve() {
        // Same flow as requestReserve; after success the refetch turns the page back to showing
        // the book button.
        FFTostTools.showWaitToast(this);
        FFHttpRequestManager.requestDeleteSubCourse(this, courseID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                FFTostTools.dismissWaitToast(FFReserveActivity.this);
                FFTostTools.showBlackToast("取消预约成功");
                refreshAction();
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFTostTools.dismissWaitToast(FFReserveActivity.this);
                FFTostTools.showBlackToast(errorMsg);

            }
        });
    }

    private void jumpToLiveRoom() {
        // Hands the current fields on, under keys that differ from those read in onCreate:
        // courseID and columnID go as roomCourseID and roomColumnID, the times as startTime and
        // endTime, plus fixed values liveStates 1 and isFromReserve 1. This activity stays on the
        // back stack.
        Intent intent = new Intent(FFReserveActivity.this, FFLiveRoomActivity.class);
        intent.putExtra("pullStreamUrlFLV", pullStreamUrlFLV);
        intent.putExtra("roomID", roomID);
        intent.putExtra("groupID", groupID);
        intent.putExtra("roomCourseName", roomCourseName);
        intent.putExtra("roomCourseID", courseID);
        intent.putExtra("roomColumnID", columnID);
        intent.putExtra("roomTeacherName", roomTeacherName);
        intent.putExtra("roomLectureId", roomLectureId);
        intent.putExtra("isPointSignIn", isPointSignIn);
        intent.putExtra("hasHomework", hasHomework);
        intent.putExtra("homeworkDone", homeworkDone);
        intent.putExtra("startTime", serverStartTime);
        intent.putExtra("endTime", serverEndTime);
        intent.putExtra("liveStates", 1);
        intent.putExtra("isFromReserve", 1);
        intent.putExtra("roomUserCount", roomUserCount);
        FFReserveActivity.this.startActivity(intent);
    }

    //action
    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout when the user pulls down.
        refreshAction();
    }

    private void refreshAction() {
        requestLiveRoomDetail(roomID);
    }

    /**
     * Public with a View parameter, the signature a layout's android:onClick attribute calls.
     * Follows the same branches as creatData: it books only when no booking exists and opens the
     * live room when a stream URL exists. Status 4 and unknown statuses do nothing.
     */
    public void clickSubBtnAction(View view) {
        if (classStatus == 2 || classStatus == 3) {
            if (TextUtils.isEmpty(pullStreamUrlFLV)) {
                if (!hasAppointment) {
                    requestReserve();
                }
            } else {
                jumpToLiveRoom();
            }
        } else if (classStatus == 4) {

        } else if (classStatus == 1) {
            if (!hasAppointment) {
                requestReserve();
            }
        }
    }

    //socket
    private void creatSocket() {
        // Joins the chat group as type 1 with groupID and roomID; both the success and the error
        // of the join are ignored.
        FFIMChatRoomManager.getInstance().addToCahtRoomGroup(1, groupID, roomID, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {

            }

            @Override
            public void errorBackup(String errorMsg) {

            }
        });
        // Each incoming message is cast to FFLiveRoomMessageModelV2. The manager holds this single
        // callback object until onDestroy clears it.
        FFIMChatRoomManager.getInstance().setCallbackObject(new FFCallBackInterface.CallbackObject() {
            @Override
            public void onCallBack(Object object) {
                FFLiveRoomMessageModelV2 model = (FFLiveRoomMessageModelV2) object;
                groupReceiveMessage(model);
            }
        });
    }

    private void groupReceiveMessage(FFLiveRoomMessageModelV2 model) {
        // Start and return-from-break messages that carry a non-empty stream URL store it and open
        // the live room. Messages without a URL, and all other actions, leave the page unchanged.
        if (model.getAction().equals("classIsOn")) {
            String pullStreamUrlFLV = model.getPullStreamUrlFLV();
            if (!TextUtils.isEmpty(pullStreamUrlFLV)) {
                this.pullStreamUrlFLV = pullStreamUrlFLV;
                jumpToLiveRoom();
            }
        } else if (model.getAction().equals("timeForABreak")) {

        } else if (model.getAction().equals("timeForBack")) {
            String pullStreamUrlFLV = model.getPullStreamUrlFLV();
            if (!TextUtils.isEmpty(pullStreamUrlFLV)) {
                this.pullStreamUrlFLV = pullStreamUrlFLV;
                jumpToLiveRoom();
            }
        } else if (model.getAction().equals("classIsOver")) {

        } else {

        }
    }

    private void setSubTextViewText() {
        String beforeStr = new String("已预约，开播将提醒您观看  ");
        String string = beforeStr + new String("取消预约");
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        // The colour and click spans cover only the trailing cancel text, from beforeStr.length()
        // to the end, so tapping the booked notice itself does nothing.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3072F6")), beforeStr.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                requestUnReserve();
            }
        }, beforeStr.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        subTextView.setMovementMethod(LinkMovementMethod.getInstance());
        subTextView.setText(style);
    }
}
