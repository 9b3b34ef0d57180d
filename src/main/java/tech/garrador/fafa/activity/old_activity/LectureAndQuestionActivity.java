/*
 * Shows two pages in a ViewPager under a two-button RadioGroup, and the launch intent's
 * "fromWhere" extra picks which pair of fragments is shown and which page opens first. Checking a
 * radio button moves to the matching page, and a swipe checks the matching button. The header back
 * button and the hardware back key both finish the activity, with different results. Public
 * getters expose a lecture type taken from the intent and a Lecture returned by a child activity.
 * The stop, resume and destroy hooks update BaseActivity's static background-time fields and send
 * user behaviors.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Date;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.ViewPagerAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.fragment.AllFollowlecturesFragment;
import tech.garrador.fafa.fragment.AlllecturesFragment;
import tech.garrador.fafa.fragment.MyQuestionsFragment;
import tech.garrador.fafa.fragment.UnlockedQuestionsFragment;
import tech.garrador.fafa.util.Utility;

/**
 * 听课和问题页 ViewPager
 */
public class LectureAndQuestionActivity extends FragmentActivity {
  ViewPager viewPager;
  LinearLayout llBack;
  RadioGroup radioGroup;
  RadioButton allLectures, followedLectures;

  /**
   * Page list handed to the adapter; index 0 belongs to the first radio button and index 1 to the
   * second.
   */
  private ArrayList<Fragment> fragments;

  /**
   * Launch source from the "fromWhere" extra, defaulting to "home" when absent; it also decides
   * the header back button's result.
   */
  private String fromWhere;
  /**
   * Set only when fromWhere is "FindLectureActivity", from the "FromWherwInFindLecture" extra, and
   * null in every other case.
   */
  private String lectureType;

  public String getLectureType() {
    return lectureType;
  }

  /**
   * Filled by onActivityResult from the "Lectures" extra of a RESULT_OK reply, and null until
   * then.
   */
  private Lecture lecture;

  public Lecture getLecture() {
    return lecture;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lecture_and_question);
    AppManager.getAppManager().addActivity(this);

    // initView must run first because setViewPager uses the views it finds; listeners are attached
    // last, so the radio check made during setup does not fire onCheckedChanged.
    initView();
    setViewPager();
    setListener();
  }

  private void initView() {
    viewPager = (ViewPager) findViewById(R.id.viewPager_activity_lecture_and_question);
    llBack = (LinearLayout) findViewById(R.id.ll_header_back);
    radioGroup = (RadioGroup) findViewById(R.id.radio_group_activity_lecture_and_question);
    allLectures = (RadioButton) findViewById(R.id.all_lectures_in_activity_lecture_and_question);
    followedLectures = (RadioButton) findViewById(R.id.followed_lectures_in_activity_lecture_and_question);
  }

  private void setViewPager() {
    Intent intent = getIntent();
    fromWhere = intent.getStringExtra("fromWhere");

    if (null == fromWhere) {
      fromWhere = "home";
    }

    fragments = new ArrayList<>();

    // In question mode both buttons are relabelled and the pages become MyQuestionsFragment and
    // UnlockedQuestionsFragment; a fromWhere value that matches no branch adds no fragments.
    if (fromWhere.equals("myQuestion")) {
      allLectures.setText(R.string.main_tab_question);
      followedLectures.setText("一元问题");

      radioGroup.check(R.id.all_lectures_in_activity_lecture_and_question);

      MyQuestionsFragment myQuestionsFragment = new MyQuestionsFragment();
      UnlockedQuestionsFragment oneQuestionFragment = new UnlockedQuestionsFragment();

      fragments.add(myQuestionsFragment);
      fragments.add(oneQuestionFragment);
    } else if (fromWhere.equals("follow")
            || fromWhere.equals("exclusive")
            || fromWhere.equals("FindLectureActivity_Online")) {
      // These three sources check the second button, and the same three values are tested again
      // below to open page 1.
      radioGroup.check(R.id.followed_lectures_in_activity_lecture_and_question);

      AlllecturesFragment allLecturesFragment = new AlllecturesFragment();
      AllFollowlecturesFragment allFollowLecturesFragment = new AllFollowlecturesFragment();

      fragments.add(allLecturesFragment);
      fragments.add(allFollowLecturesFragment);
    } else if (fromWhere.equals("home")) {
      radioGroup.check(R.id.all_lectures_in_activity_lecture_and_question);

      AlllecturesFragment allLecturesFragment = new AlllecturesFragment();
      AllFollowlecturesFragment allFollowLecturesFragment = new AllFollowlecturesFragment();

      fragments.add(allLecturesFragment);
      fragments.add(allFollowLecturesFragment);
    } else if (fromWhere.equals("FindLectureActivity")) {
      // Shows the same pages as home, and also keeps the caller's lecture type for getLectureType.
      radioGroup.check(R.id.all_lectures_in_activity_lecture_and_question);

      AlllecturesFragment allLecturesFragment = new AlllecturesFragment();
      AllFollowlecturesFragment allFollowLecturesFragment = new AllFollowlecturesFragment();

      fragments.add(allLecturesFragment);
      fragments.add(allFollowLecturesFragment);
      lectureType = intent.getStringExtra("FromWherwInFindLecture");
    }

    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);

    viewPager.setAdapter(adapter);
    // The starting page matches the radio check: for example, "exclusive" opens index 1, while
    // "home", "myQuestion" or "FindLectureActivity" open index 0.
    if (fromWhere.equals("follow")
            || fromWhere.equals("exclusive")
            || fromWhere.equals("FindLectureActivity_Online")) {
      viewPager.setCurrentItem(1);
    } else {
      viewPager.setCurrentItem(0);
    }

  }

  private void setListener() {
    radioGroup.setOnCheckedChangeListener(new OnClickListener());
    viewPager.setOnPageChangeListener(new OnPageChangeListener());
    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.ll_header_back:
            // Of all callers, only "follow" receives RESULT_OK from this button; the others get
            // the default result.
            if (fromWhere.equals("follow")) {
              setResult(Activity.RESULT_OK);
            }
            finish();
            break;
          default:
            break;
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      lecture = (Lecture) data.getSerializableExtra("Lectures");
    }
  }


  //判断点击是否是物理返回键
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: {
        // The hardware back key always reports RESULT_OK, unlike the header button, then finishes
        // and returns false instead of delegating to the superclass.
        setResult(Activity.RESULT_OK);
        finish();
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  //  ViewPager滑动监听事件
  class OnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
      // Copies a swipe onto the radio group; the onCheckedChanged this triggers asks for the page
      // already shown, which ViewPager ignores, so the round trip stops there.
      switch (arg0) {
        case 0: {
          radioGroup.check(R.id.all_lectures_in_activity_lecture_and_question);
        }
        break;

        case 1: {
          radioGroup.check(R.id.followed_lectures_in_activity_lecture_and_question);
        }
        break;
      }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
  }

  //  RadioGroup标签点击和滑动引起的ViewPager切换的冲突解决方案
  class OnClickListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
      // Maps the checked button to page 0 or 1; checking an id that is already checked is ignored
      // by RadioGroup, so this call does not recurse.
      switch (i) {
        case R.id.all_lectures_in_activity_lecture_and_question:
          radioGroup.check(R.id.all_lectures_in_activity_lecture_and_question);
          viewPager.setCurrentItem(0);
          break;
        case R.id.followed_lectures_in_activity_lecture_and_question:
          radioGroup.check(R.id.followed_lectures_in_activity_lecture_and_question);
          viewPager.setCurrentItem(1);
          break;
      }
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  /**
   * 监听应用是否切后台
   */
  @Override
  protected void onStop() {
    super.onStop();
    // When Utility.isBackground reports true, stores the current epoch milliseconds in
    // BaseActivity's shared static fields and marks the app inactive so that onResume can measure
    // the gap.
    if (Utility.isBackground(this)) {
      BaseActivity.inBackground = new Date().getTime();
      BaseActivity.isActive = false;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Time is added only on the first resume after a recorded stop, because isActive is set back
    // to true. Example: returning 90,000 ms later adds 90000 / 60000 = 1.5 minutes to
    // totalBackground.
    if (!BaseActivity.isActive && BaseActivity.inBackground != 0) {
      BaseActivity.isActive = true;
      // 获取两次切换时间之差
      long backTime = new Date().getTime() - BaseActivity.inBackground;
      BaseActivity.totalBackground = BaseActivity.totalBackground + backTime / (1000.0 * 60.0);
    }
  }

  /**
   * 发送用户行为
   */
  @Override
  protected void onDestroy() {
    /*--发送用户行为--*/
    BaseActivity.sendUserBehaviors(this, Utility.getUUID(getApplicationContext()));
    // User behaviors are sent before the activity unregisters from AppManager and before
    // super.onDestroy runs.
    AppManager.getAppManager().finishActivity(this);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }
}
