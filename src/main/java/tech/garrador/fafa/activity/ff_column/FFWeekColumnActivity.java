/*
 * Loads a product schedule from the server and shows it as a weekly list, one row per weekday that
 * has entries. onCreate sets the layout, binds views, sizes the nav bar and installs an adapter
 * over an empty list, then starts the request. On success, the callback groups the returned items
 * by the weekday of each scheduleTime and hands the groups to the adapter; on error it shows a
 * toast. A wait toast is shown before the request and dismissed in both callbacks.
 */
package tech.garrador.fafa.activity.ff_column;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class FFWeekColumnActivity extends BaseActivity {
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;

    private FFWeekColumnAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_column_detail);

        // creatNav performs ButterKnife.bind, so it has to run before creatView touches
        // rvLessonList.
        creatNav();

        creatView();

        creatData();

    }

    private void creatNav() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View cl_nav_bar = findViewById(R.id.cl_nav_bar);
        // Height is the status-bar height plus 44 dp in pixels. For example, 72 px plus 132 px at
        // density 3 gives a 204 px bar.
        int paddingTop = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingTop);
        cl_nav_bar.setLayoutParams(layoutparams);
    }

    private void creatView() {
        // The adapter starts with an empty list so the RecyclerView can lay out before the request
        // returns; setNewData in dealDatas replaces this list later.
        List<FFWeekColumnModel> mData = new ArrayList<>();
        adapter = new FFWeekColumnAdapter(mData);

        LinearLayoutManager llm = new LinearLayoutManager(FafaApplication.getInstance());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvLessonList.setLayoutManager(llm);

        rvLessonList.setAdapter(adapter);

        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full relayout when data changes.
        rvLessonList.setHasFixedSize(true);
    }

    private void creatData() {
        // The wait toast stays up until one of the two callbacks below dismisses it; each callback
        // does this first.
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestGetProductSchedule(this, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object object) {
                ToastUtil.dismissWaitToast(FFWeekColumnActivity.this);

                // Unchecked cast of the callback's Object. A non-List value throws
                // ClassCastException here, and wrong element types fail only when an element is
                // used.
                List<FFWeekColumnModel.FFWeekColumnChildModel> list = (List<FFWeekColumnModel.FFWeekColumnChildModel>) object;
                dealDatas(list);
            }

            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(FFWeekColumnActivity.this);

                ToastUtil.showBlackToast(error);
            }
        });

    }

    /**
     * 处理数据
     */
    private void dealDatas(List<FFWeekColumnModel.FFWeekColumnChildModel> data) {
        // Sorts each item into one of seven day buckets by the weekday of its scheduleTime, then
        // keeps only the non-empty buckets in Sunday-to-Saturday order. For example, items on
        // Monday, Wednesday and another Monday give two rows: "周一" with two items, then "周三" with
        // one. An empty input gives an empty list.
        List<FFWeekColumnModel> weekList = new ArrayList<>();

        FFWeekColumnModel sundayModel = new FFWeekColumnModel();
        FFWeekColumnModel mondayModel = new FFWeekColumnModel();
        FFWeekColumnModel tuesdayModel = new FFWeekColumnModel();
        FFWeekColumnModel wednesdayModel = new FFWeekColumnModel();
        FFWeekColumnModel thursdayModel = new FFWeekColumnModel();
        FFWeekColumnModel fridayModel = new FFWeekColumnModel();
        FFWeekColumnModel saturdayModel = new FFWeekColumnModel();

        for (int i = 0; i < data.size(); i++) {
            FFWeekColumnModel.FFWeekColumnChildModel childModel = data.get(i);

            //scheduleTime
            String weekday = FFCommonTools.getWeekOfTimeStr(childModel.getScheduleTime(), "yyyy-MM-dd HH:mm:ss");
            // The title is set again on every match, which is harmless because it is always the
            // same value for that bucket.
            if (weekday.equals("星期日")) {
                sundayModel.setTitle("周日");
                // Adds to the list returned by getChildModels and sets the same list back, so the
                // getter must return a list that can be modified. Items keep their input order
                // within a day.
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = sundayModel.getChildModels();
                childModelsTemp.add(childModel);
                sundayModel.setChildModels(childModelsTemp);
            } else if (weekday.equals("星期一")) {
                mondayModel.setTitle("周一");
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = mondayModel.getChildModels();
                childModelsTemp.add(childModel);
                mondayModel.setChildModels(childModelsTemp);
            } else if (weekday.equals("星期二")) {
                tuesdayModel.setTitle("周二");
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = tuesdayModel.getChildModels();
                childModelsTemp.add(childModel);
                tuesdayModel.setChildModels(childModelsTemp);
            } else if (weekday.equals("星期三")) {
                wednesdayModel.setTitle("周三");
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = wednesdayModel.getChildModels();
                childModelsTemp.add(childModel);
                wednesdayModel.setChildModels(childModelsTemp);
            } else if (weekday.equals("星期四")) {
                thursdayModel.setTitle("周四");
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = thursdayModel.getChildModels();
                childModelsTemp.add(childModel);
                thursdayModel.setChildModels(childModelsTemp);
            } else if (weekday.equals("星期五")) {
                fridayModel.setTitle("周五");
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = fridayModel.getChildModels();
                childModelsTemp.add(childModel);
                fridayModel.setChildModels(childModelsTemp);
            } else if (weekday.equals("星期六")) {
                saturdayModel.setTitle("周六");
                List<FFWeekColumnModel.FFWeekColumnChildModel> childModelsTemp = saturdayModel.getChildModels();
                childModelsTemp.add(childModel);
                saturdayModel.setChildModels(childModelsTemp);
            }

        }

        // Buckets are appended in a fixed Sunday-first order no matter what order the items
        // arrived in. Days with no items are skipped so no blank row appears.
        if (sundayModel.getChildModels().size() > 0) {
            weekList.add(sundayModel);
        }

        if (mondayModel.getChildModels().size() > 0) {
            weekList.add(mondayModel);
        }

        if (tuesdayModel.getChildModels().size() > 0) {
            weekList.add(tuesdayModel);
        }

        if (wednesdayModel.getChildModels().size() > 0) {
            weekList.add(wednesdayModel);
        }

        if (thursdayModel.getChildModels().size() > 0) {
            weekList.add(thursdayModel);
        }

        if (fridayModel.getChildModels().size() > 0) {
            weekList.add(fridayModel);
        }

        if (saturdayModel.getChildModels().size() > 0) {
            weekList.add(saturdayModel);
        }

        // Replaces the adapter's empty starting list with the grouped rows and refreshes the
        // RecyclerView.
        adapter.setNewData(weekList);

    }
}
