/*
 * Walks the camp features from the launcher on the backend's data: the camp home and its sections,
 * the video course with homework that unlocks lessons, the admission survey, the older camp's
 * course list with its exam, calendar, note, homework and achievement card, and the personal
 * centre's achievements. campHome and campCourse lead a signed-in account to the two entry points.
 * The two tap overloads turn a shown text into a click on its row: one climbs to the nearest
 * clickable ancestor, the other first scrolls a RecyclerView so the row is bound. choose picks an
 * answer in a question row. Different accounts are used where a test needs its own progress, since
 * earlier steps change the backend's records.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tech.garrador.fafa.activity.ff_camp.FFCamTryActivity;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.ff_camp.FFCampVideoActivity;
import tech.garrador.fafa.activity.ff_camp.FFCampVideoAdmissionActivity;
import tech.garrador.fafa.activity.ff_myachievement.FFJieYeDetailActivity;
import tech.garrador.fafa.activity.old_activity.CampAchievementActivity;
import tech.garrador.fafa.activity.old_activity.CampExamActivity;
import tech.garrador.fafa.activity.old_activity.CampLessonInfoActivity;
import tech.garrador.fafa.activity.old_activity.CampPactActivity;
import tech.garrador.fafa.activity.old_activity.HomeWorkActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;

/** Camps, homework, exams and achievements, from the launcher, on the backend's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class CampTest {

    /**
     * Runs once before the class's tests, so the data and the changes that tests make are shared
     * across all of them.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** Taps the row that shows the text: its nearest clickable view. */
    static boolean tap(View root, String text) {
        // The climb stops at the first clickable view or at the topmost View, since the root's
        // parent is not a View; the performClick result of wherever it stopped is returned.
        View view = AppDriver.find(root, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Text not found gives false, which the callers' assertTrue turns into a failure.
        return view != null && view.performClick();
    }

    /** Taps the text in the list's row at the position, scrolled into view. */
    static boolean tap(AppDriver driver, int listId, int position, String text) throws Exception {
        RecyclerView list = driver.activity.findViewById(listId);
        // Rows off screen have no view holder, so findViewHolderForAdapterPosition returns null
        // for them. Scrolling and then letting the list lay out first makes the row at that
        // position bound.
        list.scrollToPosition(position);
        driver.run(300);
        return tap(list.findViewHolderForAdapterPosition(position).itemView, text);
    }

    /** The camp's home, as a signed-in student reaches it: the courses tab, then the camp's column. */
    static AppDriver campHome(String phone) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        // tab_bar_two switches the home screen to the page that holds the camp's entry.
        driver.activity.findViewById(R.id.tab_bar_two).performClick();
        driver.run(2000);
        ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id. With
        // the default ids that is the position, so this finds the page on show.
        Fragment page = ((FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        assertTrue(tap(page.getView(), "交易实训营"));
        return driver.run(2000);
    }

    /** Picks the option that shows the text, in a question list's row: its radio button or check box. */
    static void choose(AppDriver driver, String option) {
        View text = AppDriver.find(driver.top(), option);
        // Fails with every shown text in the message, so a missing option shows what was on screen
        // instead.
        if (text == null) throw new AssertionError(option + " not in " + driver.texts());
        // The option's text and both boxes must share one parent row. A visible rbOption marks a
        // single-choice question; in any other case the check box is clicked.
        View row = (View) text.getParent();
        View box = row.findViewById(R.id.rbOption).getVisibility() == View.VISIBLE ? row.findViewById(R.id.rbOption) : row.findViewById(R.id.cbOption);
        box.performClick();
    }

    /** The camp's sections; a re-study request for the new course is sent and shows as applied on the reload. */
    @Test
    public void campHomeAppliesForTheNewCourse() throws Exception {
        AppDriver driver = campHome("13800000001");
        assertTrue(driver.texts().containsAll(List.of("交易实训营", "视频理论课", "直播教学", "实训营第一期直播\n  ", "新课预告")));
        // The new course's preview is row 4 of the section list. After the request the page
        // reloads and the row for the next live course must show 已申请.
        assertTrue(tap(driver, R.id.list_list, 4, "新课预告"));
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("实训营第二期直播\n点击申请复学吧", "已申请")));
    }

    /** A lesson opens once the one before has its homework done; the admission survey is asked before the second. */
    @Test
    public void videoCourseOpensLessonsAsHomeworkIsDone() throws Exception {
        AppDriver driver = campHome("13800000001");
        assertTrue(tap(driver, R.id.list_list, 0, "视频理论课"));
        driver.run(2000);
        assertTrue(driver.texts().containsAll(List.of("实训营视频理论课", "理论一 趋势与形态", "理论二 K线组合", "结课考试", "0%")));
        // Row 1's lesson is locked until row 0's homework is done. The dialog is dismissed so the
        // next tap reaches the list.
        assertTrue(tap(driver, R.id.listView, 1, "立即学习"));
        driver.run(300);
        assertTrue(driver.texts().contains("完成作业后视频即可解锁"));
        ShadowDialog.getLatestDialog().dismiss();
        // The final exam row stays locked while any lesson is unfinished.
        assertTrue(tap(driver, R.id.listView, 2, "结课考试"));
        driver.run(300);
        assertTrue(driver.texts().contains("学完所有课程即可解锁"));
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(tap(driver, R.id.listView, 0, "做作业"));
        driver.run(2000);
        assertTrue(driver.texts().contains("阳线表示收盘价与开盘价的关系是？"));
        choose(driver, "B.收盘高于开盘");
        driver.run(300);
        // Tapped again, the picked option stays one answer.
        choose(driver, "B.收盘高于开盘");
        driver.run(300);
        // driver.click works on shown text; the submit button is found by its label.
        driver.click("提交作业");
        driver.run(1500);
        // All answers right gives this toast, which the test uses as proof that the homework was
        // graded.
        assertEquals("恭喜，全部作答正确", ShadowToast.getTextOfLatestToast());
        driver.click("查看解析");
        driver.run(300);
        // The analysis shows the chosen answer B next to the explanation.
        assertTrue(driver.texts().containsAll(List.of("B  ", "[解析] 收盘高于开盘为阳线")));

        // Backs out through the homework and analysis screens, however many were opened, until the
        // lesson list is on top.
        while (!(driver.activity instanceof FFCampVideoActivity)) {
            driver.back();
        }
        // back on the lesson list, which reloads as it restarts
        driver.run(2000);
        // With the first lesson's homework done, row 0 offers 看作业 instead of 做作业, and progress
        // reads 50%.
        assertTrue(driver.texts().containsAll(List.of("看作业", "50%")));
        assertTrue(tap(driver, R.id.listView, 1, "立即学习"));
        driver.run(300);
        // Opening the second lesson first asks for the admission survey, reached by 开始答题.
        driver.click("开始答题");
        driver.run(2000);
        assertTrue(driver.activity instanceof FFCampVideoAdmissionActivity);
        // The survey has two questions, each answered through its option's box.
        choose(driver, "B.一年以上");
        choose(driver, "A.股票");
        driver.run(300);
        driver.click("提  交");
        driver.run(1500);
        assertTrue(driver.click("知道了"));
        driver.run(300);

        // Going back to the camp home and reopening the course reloads it. With the survey sent,
        // lesson 2 now opens the product screen.
        while (!(driver.activity instanceof FFCampHomeActivityTwo)) {
            driver.back();
        }
        assertTrue(tap(driver, R.id.list_list, 0, "视频理论课"));
        driver.run(2000);
        assertTrue(tap(driver, R.id.listView, 1, "立即学习"));
        driver.run(1000);
        assertTrue(driver.activity instanceof ProductActivity);
    }

    /** A wrong answer is told and may be redone; an unanswered homework is not sent. */
    @Test
    public void homeworkWithAWrongAnswerIsToBeRedone() throws Exception {
        // A second account with no homework done, so its lesson 1 is still locked.
        AppDriver driver = campHome("13800000051");
        assertTrue(tap(driver, R.id.list_list, 0, "视频理论课"));
        driver.run(2000);
        assertTrue(tap(driver, R.id.listView, 1, "做作业"));
        driver.run(300);
        assertTrue(driver.texts().contains("完成作业后视频即可解锁"));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(tap(driver, R.id.listView, 0, "做作业"));
        driver.run(2000);
        // Submitting with no answer only toasts; nothing is graded.
        driver.click("提交作业");
        driver.run(300);
        assertEquals("请全部做完后再提交", ShadowToast.getTextOfLatestToast());
        choose(driver, "A.收盘低于开盘");
        driver.run(300);
        driver.click("提交作业");
        driver.run(1500);
        // A wrong answer gets this toast, and the analysis then offers 重做 with the chosen A shown.
        assertEquals("有道题目答错啦，重新作答试试吧", ShadowToast.getTextOfLatestToast());
        driver.click("查看解析");
        driver.run(300);
        assertTrue(driver.texts().containsAll(List.of("重做", "A  ", "[解析] 收盘高于开盘为阳线")));
    }

    /** The camp's extra lessons (加油站), the live lessons' older list with their homework, and the re-study lessons (复学复训). */
    @Test
    public void gasStationListsItsLessons() throws Exception {
        AppDriver driver = campHome("13800000001");
        // Row 5 of the camp home opens the extra lessons.
        assertTrue(tap(driver, R.id.list_list, 5, "股市加油站"));
        driver.run(2000);
        assertTrue(driver.texts().containsAll(List.of("实训营加油站", "加油站 复盘方法", "加油站 仓位管理")));
        assertTrue(tap(driver, R.id.listView, 0, "立即学习"));
        driver.run(1000);
        assertTrue(driver.activity instanceof ProductActivity);
        assertTrue(driver.texts().contains("实训营加油站"));
        // back() returns the driver, so the chain leaves the product screen and then the
        // extra-lesson list to land on the camp home.
        driver.back().back();
        // Row 2 opens the live lessons' list, whose homework and study buttons are checked next.
        assertTrue(tap(driver, R.id.list_list, 2, "直播教学"));
        driver.run(2000);
        // The homework not yet done can be opened.
        assertTrue(AppDriver.find(driver.top(), "立即完成").isEnabled());
        assertTrue(driver.tap("立即完成"));
        driver.run(1000);
        assertTrue(driver.activity instanceof HomeWorkActivity);
        driver.back();
        assertTrue(driver.tap("立即学习"));
        driver.run(1000);
        assertTrue(driver.activity instanceof ProductActivity);
        driver.back().back();
        // Row 3 opens the re-study lessons.
        assertTrue(tap(driver, R.id.list_list, 3, "复学复训"));
        assertTrue(driver.run(2000).texts().containsAll(List.of("实训营复训班", "复训一 趋势与止损")));
    }

    /** The newcomer's offer on the home screen: the check-up camp, claimed for one 发贝. */
    @Test
    public void checkUpCampIsClaimedForOneCoin() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000051");
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        // The newcomer's offer shows for this account on the home screen; 立即领取 opens the claim
        // page.
        assertTrue(driver.tap("立即领取"));
        driver.run(1000);
        assertTrue(driver.activity instanceof FFCamTryActivity);
        assertTrue(driver.tap("1发贝领取体检营"));
        driver.run(1500);
        // The confirmation text shows that the claim went through.
        assertTrue(driver.texts().contains("您已成功领取集训营，请前往”我的-我的课程“查看！"));
    }

    /** The older camp's course list, as its student reaches it: the personal centre's orders, the paid camp order, 立即查看. */
    static AppDriver campCourse(String phone) throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn(phone);
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        // A back press is sent before switching to tab_bar_five, the personal centre.
        driver.pressBack();
        driver.activity.findViewById(R.id.tab_bar_five).performClick();
        driver.run(1500);
        assertTrue(driver.tap("全部订单"));
        driver.run(1500);
        // btn_click opens the paid camp order, whose page must show the camp's name and price
        // before 立即查看 leads to the course list.
        assertTrue(driver.tap("btn_click"));
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("交易实训营", "¥999.0")));
        assertTrue(driver.tap("立即查看"));
        return driver.run(2500);
    }

    /** The final exam from the course list, answered question by question and graded; a question left open stops the hand-in; the certificate then shows. */
    @Test
    public void examIsGradedAndEarnsTheCertificate() throws Exception {
        AppDriver driver = campCourse("13800000051");
        // 毕业会考 in the course list opens the exam screen, which states that it holds two questions.
        assertTrue(driver.tap("毕业会考"));
        driver.run(2000);
        assertTrue(driver.activity instanceof CampExamActivity);
        assertTrue(driver.texts().containsAll(List.of("毕业会考", "共计2道题")));
        driver.click("开始考试");
        driver.run(300);
        // Only the first question is answered. 交卷 on the second, still unanswered, must toast and
        // not grade.
        driver.click("A.平均成本");
        driver.run(300);
        driver.click("下一题");
        driver.run(300);
        driver.click("交卷");
        driver.run(300);
        assertEquals("还有题目没有答完", ShadowToast.getTextOfLatestToast());
        // Both A and B are picked on the second question before handing in. The result shows a
        // score of 20 with 2 right out of 2.
        driver.click("A.止损");
        driver.click("B.仓位管理");
        driver.click("交卷");
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("20分", "2\n答对数", "2\n总题数", "浏览结果")));

        // Backing out to the orders and reopening the course list makes the certificate entry
        // reflect the exam just passed.
        driver.back().back();
        assertTrue(driver.tap("btn_click"));
        driver.run(1500);
        assertTrue(driver.tap("立即查看"));
        driver.run(2500);
        assertTrue(driver.tap("毕业证书"));
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("毕业证书", "交易实训营", "学员小钱")));
    }

    /** The older camp's course from the orders: its chapters and notes; a chapter's note is written, its homework answered and graded, and its achievement card claimed. */
    @Test
    public void oldCampChapterHomeworkEarnsTheAchievement() throws Exception {
        AppDriver driver = campCourse("13800000051");
        assertTrue(driver.texts().containsAll(List.of("课程有效期: 2026-12-01~2027-03-01", "报名班级: 2026冬季一班",
                "开营须知", "第一天 认识趋势", "第二天 支撑与压力", "毕业会考")));
        Toolbar toolbar = driver.activity.findViewById(R.id.tool_bar);
        // action_add opens a calendar of the term, shown with its first month and starting on 周一.
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("2026年12月", "周一")));
        // The term runs from Tuesday 2026-12-01 to Monday 2027-03-01: the grid's last week is the one of 2027-03-01.
        List<tech.garrador.fafa.entity.WeekEntity> days = ((tech.garrador.fafa.adapter.WeekNoListAdapter)
                ((RecyclerView) driver.activity.findViewById(R.id.rvWeekNum)).getAdapter()).getData();
        // The grid holds seven entries per week, starting on Monday, so size()-7 is the Monday
        // that opens the last row.
        assertEquals("2027-03-01", days.get(days.size() - 7).getWeekTime());
        driver.back();
        // action_help opens a form whose submit is refused with a toast until a birthday is set.
        toolbar.getMenu().performIdentifierAction(R.id.action_help, 0);
        driver.run(500);
        driver.tap("提交");
        assertEquals("请选择您的生日", ShadowToast.getTextOfLatestToast());
        driver.run(300);
        driver.tap("rb_female");
        assertTrue(driver.tap("tv_birthday"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, as in Calendar, so 4 is the fifth month. The positive
        // button writes the date into the form.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.run(300);
        driver.tap("提交");
        driver.run(1000);
        // With gender and birthday set, submit moves on to CampPactActivity.
        assertTrue(driver.activity instanceof CampPactActivity);
        driver.back();
        assertTrue(driver.tap("第一天 认识趋势"));
        driver.run(1500);
        assertTrue(driver.activity instanceof CampLessonInfoActivity);
        assertTrue(driver.tap("记笔记"));
        driver.run(500);
        // An empty note is refused with a toast; once et_content has text, the same button saves
        // it.
        driver.tap("保存笔记");
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        driver.type("et_content", "趋势一旦形成便会延续。");
        driver.tap("保存笔记");
        driver.run(1000);
        assertEquals("笔记已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.tap("课后作业"));
        driver.run(1500);
        // Before answering, the count line reads one question with none right.
        assertTrue(driver.texts().containsAll(List.of("上升趋势的特征是？", "共1题    答对0题")));
        driver.tap("提交作业");
        // Submitting with the question open is refused. After choosing A, grading shows one right
        // and the analysis.
        assertEquals("请将题目作答完毕再提交", ShadowToast.getTextOfLatestToast());
        driver.tap("A.高点低点依次抬高");
        driver.run(300);
        driver.tap("提交作业");
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("作业解析", "共1题    答对1题", "[解析] 高点和低点依次抬高")));
        assertTrue(driver.tap("领取成就卡"));
        driver.run(1500);
        assertTrue(driver.activity instanceof CampAchievementActivity);
        // The card's line ends with today's date in yyyy-MM-dd, so the expected text is built when
        // the test runs.
        assertTrue(driver.texts().containsAll(List.of("成就卡", "第一天 认识趋势", "学员小钱丨" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()))));
    }

    /** The personal centre's achievements: red flowers for homework answered right, the camps' certificates. */
    @Test
    public void achievementsShowRedFlowersAndCertificates() throws Exception {
        AppDriver.agreedBefore();
        // A third account whose records hold achievements: one red flower, and certificates for
        // one finished and one unfinished course.
        AppDriver.signIn("13800000052");
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        driver.pressBack();
        driver.activity.findViewById(R.id.tab_bar_five).performClick();
        driver.run(1500);
        assertTrue(driver.tap("我的成就"));
        driver.run(2000);
        assertTrue(driver.texts().containsAll(List.of("听课之星", "结业证", "x1")));
        assertTrue(driver.tap("结业证"));
        driver.run(1500);
        assertTrue(driver.texts().containsAll(List.of("K线入门专栏", "14/14", "已完成", "交易实训营", "5/21", "未完成")));
        // An unfinished course has no certificate yet, so a dialog says so and is dismissed. A
        // finished one opens its certificate screen.
        assertTrue(driver.tap("未完成"));
        driver.run(300);
        assertTrue(driver.texts().contains("暂无结业证书"));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(driver.tap("已完成"));
        driver.run(1000);
        assertTrue(driver.activity instanceof FFJieYeDetailActivity);
    }
}
