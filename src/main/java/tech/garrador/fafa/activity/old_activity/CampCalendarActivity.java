/*
 * Shows a camp's course calendar: a Monday-to-Sunday header row and a grid of day cells covering
 * the weeks from the camp's start time to its end time, both read from the launching intent.
 * onCreate builds the grid synchronously through getWeekDays into the shared weekNo list, then
 * requests the camp's course groups. When they arrive, the start day is highlighted and the
 * chapter unlocking that day is shown under the grid. Tapping a day cell moves the highlight,
 * retitles the screen with that day's month and shows the chapter unlocking on that day, or a rest
 * message. Tapping the course text closes the screen.
 */
package tech.garrador.fafa.activity.old_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.adapter.WeekListAdapter;
import tech.garrador.fafa.adapter.WeekNoListAdapter;
import tech.garrador.fafa.entity.CampCourseGroup;
import tech.garrador.fafa.entity.Chapters;
import tech.garrador.fafa.entity.WeekEntity;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class CampCalendarActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rvWeek)
    RecyclerView rvWeek;
    @BindView(R.id.rvWeekNum)
    RecyclerView rvWeekNum;
    @BindView(R.id.tv_course)
    AppCompatTextView tvCourse;
    /**
     * Day key format; grid cells and chapter unlock dates are both reduced to this form so they
     * can be compared as plain strings.
     */
    private final String DATE_TIME_FORMAT = "yyyy-MM-dd";
    private String startTime;
    private WeekNoListAdapter noListAdapter;
    /**
     * Day cells, seven per week row in Monday-to-Sunday order; filled once by getWeekDays and
     * shared with noListAdapter, so list positions are grid positions.
     */
    private List<WeekEntity> weekNo = new ArrayList<>();
    /**
     * Starts as an empty group and is replaced by the response body when the course request
     * succeeds; the click handler reads whichever group is current.
     */
    private CampCourseGroup courseGroup = new CampCourseGroup();
    private int campId = 0;
    private String endTime;
    private String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);

        }
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Falls back to 1 when the intent carries no camp id.
        campId = getIntent().getIntExtra("extra_id", 1);
        initView();
        initCampCourseData();
    }

    private void initView() {
        if (!TextUtils.isEmpty(startTime)) {
            tvTitle.setText(DateTimeUtils.DateFormat(startTime, DATE_TIME_FORMAT, "yyyy年MM月"));
        }
        List<String> weekList = Arrays.asList(weeks);
        WeekListAdapter weekListAdapter = new WeekListAdapter(weekList);
        // Seven columns match the seven labels in weeks, so each header sits over its weekday
        // column in the day grid below, which also uses seven columns.
        rvWeek.setLayoutManager(new GridLayoutManager(this, 7));
        rvWeek.setAdapter(weekListAdapter);
        // The grid is filled before the adapter is built, so the adapter starts with every day
        // cell and needs no change notification.
        getWeekDays(startTime, endTime);
        noListAdapter = new WeekNoListAdapter(weekNo);
        rvWeekNum.setLayoutManager(new GridLayoutManager(this, 7));
        rvWeekNum.setAdapter(noListAdapter);
        noListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                noListAdapter.setCheckPosition(position);
                WeekEntity weekEntity = (WeekEntity) adapter.getData().get(position);
                String weekTime = weekEntity.getWeekTime();
                // The tapped cell's yyyy-MM-dd key is reformatted to year and month, so crossing
                // into another month in the grid retitles the screen.
                String dateFormat = DateTimeUtils.DateFormat(weekTime, DATE_TIME_FORMAT, "yyyy年MM月");
                tvTitle.setText(dateFormat);
                // Chapters are searched before-class first, then the main chapter list; the first
                // whose unlock day, reduced from date-time to yyyy-MM-dd, equals the tapped cell's
                // day supplies the text and ends the handler.
                if (courseGroup != null) {
                    List<Chapters> beforeClassChapters = courseGroup.getBeforeClass().getChapters();
                    List<Chapters> chapters = courseGroup.getChapterInfo().getChapters();
                    List<Chapters> allChapters = new ArrayList<>();
                    allChapters.addAll(beforeClassChapters);
                    allChapters.addAll(chapters);
                    for (Chapters chaptersBean : allChapters) {
                        String unlockDate = DateTimeUtils.DateFormat(chaptersBean.getUnlockDate(), "yyyy-MM-dd HH:mm:ss", DATE_TIME_FORMAT);
                        if (weekEntity.getWeekTime().equals(unlockDate)) {
                            tvCourse.setText(chaptersBean.getTitle());
                            return;
                        }
                    }
                    // Reached only when no chapter unlocks on the tapped day.
                    tvCourse.setText("今日暂无课程，休息一下吧~");
                }
            }
        });
    }

    /**
     * 计算时间差,循环生成每周数集合
     */
    private void getWeekDays(String firstDay, String lastDay) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both bounds must include a time part, because this parser expects yyyy-MM-dd
            // HH:mm:ss; a parse failure is only printed and leaves weekNo empty, since nothing is
            // added before the loop.
            Date firstDate = df.parse(firstDay);
            Date lastDate = df.parse(lastDay);
            //取相差的天数
            int n = DateTimeUtils.compareDate(lastDay, firstDay, DATE_TIME_FORMAT);
            //跨一周判断
            boolean same = DateTimeUtils.isSameWeekDates(firstDate, lastDate);
            // Rows: same week gives 1; different weeks fewer than 7 days apart (e.g. Saturday to
            // next Tuesday, n = 3) span exactly 2; otherwise the number of weeks from firstDay's
            // Monday through lastDay's Monday.
            int weeks;
            if (same) {
                weeks = 1;
            } else if (n < 7) {
                weeks = 2;
            } else {
                // Dividing the gap between the two Mondays by one week in milliseconds and
                // rounding absorbs a daylight-saving hour. For example, a Wednesday start and a
                // Wednesday end 21 days later give Mondays 21 days apart: 21 / 7 = 3, plus 1 gives
                // 4 rows.
                double v = Math.round((getThisWeekMonday(lastDate).getTime()
                        - getThisWeekMonday(firstDate).getTime()) / (7 * 24 * 3600 * 1000.0)) + 1;
                weeks = (int) v;
            }
            Date date1 = firstDate;
            Calendar calendar = Calendar.getInstance();
            // With Monday as the first day, setting DAY_OF_WEEK to MONDAY + j walks the week
            // containing date1 from Monday (j = 0) to Sunday (j = 6).
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            for (int i = 0; i < weeks; i++) {
                for (int j = 0; j < 7; j++) {
                    calendar.setTime(date1);
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + j);
                    // Each cell stores the two-digit day of month as its label and the full
                    // yyyy-MM-dd day as its key; the click handler and getStartTimePosition
                    // compare against that key.
                    SimpleDateFormat format = new SimpleDateFormat("dd");
                    String num = format.format(calendar.getTime());
                    WeekEntity daysInfoEntitiy = new WeekEntity();
                    daysInfoEntitiy.setWeekNo(num);
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    daysInfoEntitiy.setWeekTime(format2.format(calendar.getTime()));
                    weekNo.add(daysInfoEntitiy);
                }
                // Advancing to the next Monday makes each outer pass produce the following week's
                // row, whatever weekday firstDate fell on.
                date1 = getNextWeekMonday(date1);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取指定日期的当前周的周一
     */
    public static Date getThisWeekMonday(Date date) {
        // A Sunday is first stepped back to Saturday so that it maps to the Monday six days
        // earlier rather than the next day. Saturday has DAY_OF_WEEK 7, and MONDAY (2) minus 7
        // moves the date back 5 days to that Monday. Other days move back by their distance from
        // Monday, and the time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 获得当前日期是一个星期的第几天
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        // 设置周一为一周的第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 获得当前日期是一个星期的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        return cal.getTime();
    }

    /**
     * 获取指定日期的下一周的周一
     */
    public static Date getNextWeekMonday(Date date) {
        // Adds seven days to the Monday of date's week, so any day from Monday through Sunday
        // yields the same following Monday.
        Calendar cal = Calendar.getInstance();
        cal.setTime(getThisWeekMonday(date));
        cal.add(Calendar.DAY_OF_MONTH, 7);
        date = cal.getTime();
        return date;
    }

    /**
     * 请求所有的课程
     */
    private void initCampCourseData() {
        // Requests the course groups for campId with the fixed "Catalogue" argument;
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        NetWorkManager.getRequestApi().getCampCourseGroups(getHeaders("fafa-app"), campId,
                "Catalogue")
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<CampCourseGroup>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Response<CampCourseGroup> response) {
                        if (response.isSuccessful()) {
                            courseGroup = response.body();
                            if (courseGroup != null) {
                                // Highlights the start day, then shows the chapter whose unlock
                                // day matches the start day, checking before-class chapters before
                                // the main list; if none matches, tvCourse keeps its current text.
                                int pos = getStartTimePosition();
                                noListAdapter.setCheckPosition(pos);
                                List<Chapters> beforeClassChapters = courseGroup.getBeforeClass().getChapters();
                                List<Chapters> chapters = courseGroup.getChapterInfo().getChapters();
                                List<Chapters> allChapters = new ArrayList<>();
                                allChapters.addAll(beforeClassChapters);
                                allChapters.addAll(chapters);
                                for (Chapters chaptersBean : allChapters) {
                                    String unlockDate = DateTimeUtils.DateFormat(chaptersBean.getUnlockDate(), "yyyy-MM-dd HH:mm:ss", DATE_TIME_FORMAT);
                                    String weekTime = DateTimeUtils.DateFormat(startTime, "yyyy-MM-dd HH:mm:ss", DATE_TIME_FORMAT);
                                    LogUtils.e(weekTime + unlockDate);
                                    if (weekTime.equals(unlockDate)) {
                                        tvCourse.setText(chaptersBean.getTitle());
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A non-success HTTP response is routed through onError, so it also
                            // dismisses the progress and shows the response message as a toast.
                            onError(new Throwable(response.message()));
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
                    }
                });
    }

    /**
     * 返回开课时间的位置
     */
    private int getStartTimePosition() {
        // Returns the grid index of the start day, or 0 when the start day is not among the cells;
        // for example, a start day on the Wednesday of the first row gives index 2.
        String startTimeDate = DateTimeUtils.DateFormat(startTime, "yyyy-MM-dd HH:mm:ss", DATE_TIME_FORMAT);
        for (WeekEntity weekEntity : weekNo) {
            if (weekEntity.getWeekTime().equals(startTimeDate)) {

            }
        }
        for (int i = 0; i < weekNo.size(); i++) {
            if ((weekNo.get(i).getWeekTime().equals(startTimeDate))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Tapping the course text closes this screen.
     */
    @OnClick(R.id.tv_course)
    public void onClick() {
        this.finish();
    }
}
