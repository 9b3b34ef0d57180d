package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.activity.old_activity.TopicItemActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.entity.Topic;
import tech.garrador.fafa.fragment.InternalFollowedListFragment;
import tech.garrador.fafa.view.floating.CampFloatingView;

/** The 内刊 tab, an article and a tweet, with their likes, bookmarks and comments, and a topic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen lays out every row: tests that run before this one add records to the backend that all share.
@Config(qualifiers = "h1600dp")
public class ArticlesTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** The 内刊 tab of the home screen, reached from the launcher. */
    static AppDriver insiderTab() throws Exception {
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(500);
        driver.click("同  意");
        driver.run(3000).activity.findViewById(R.id.tab_bar_four).performClick();
        return driver.run(2000);
    }

    /** The home screen's page on show. */
    static View page(AppDriver driver) {
        ViewPager2 pager = driver.activity.findViewById(R.id.view_pager);
        return ((FragmentActivity) driver.activity).getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getCurrentItem()).getView();
    }

    static View screen(AppDriver driver) {
        return driver.activity.getWindow().getDecorView();
    }

    static String shown(View root) {
        return String.join("|", AppDriver.texts(root));
    }

    /** The first visible text view under root whose text holds the given text. */
    static View containing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = containing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list item or control that shows the text, as a finger on it would. */
    static boolean tap(View root, String text) {
        View view = containing(root, text);
        while (view != null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                return list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
            if (view.hasOnClickListeners() || view.isClickable()) {
                return view.performClick();
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }

    /** The login screen that a sign-in-only action opened: signs in with the password and returns. */
    static AppDriver signIn(AppDriver driver, String phone, String password) throws Exception {
        assertTrue(driver.activity instanceof LoginMainActivity);
        driver.click("密码登录");
        driver.run(100);
        ((TextView) driver.activity.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) driver.activity.findViewById(R.id.et_psw)).setText(password);
        driver.click("我已阅读并同意");
        driver.activity.findViewById(R.id.btn_login).performClick();
        driver.run(2500);
        return driver.activity instanceof LoginMainActivity ? driver.back() : driver;
    }

    /** The last window shown over the screen (a popup). */
    static View popup(AppDriver driver) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(driver.activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    static String text(AppDriver driver, int id) {
        return ((TextView) driver.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void insiderTabShowsTweetsAndArticles() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = insiderTab();
        assertTrue(shown(page(driver)).contains("今日大盘缩量震荡，注意控制仓位。"));
        // 关注: the like that the user gave the followed lecturer's tweet is taken back, and a tap on the voice
        // tweet's duration plays it in the floating player (the pager's page changes only as it is drawn: the taps are made on the 关注 page's list)
        for (Fragment page : ((FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("f3").getChildFragmentManager().getFragments()) {
            if (page instanceof InternalFollowedListFragment) {
                TextView like = (TextView) containing(page.getView(), "18");
                like.performClick();
                driver.run(1000);
                assertEquals("17", like.getText().toString());
                assertTrue(tap(page.getView(), "00:01:02"));
            }
        }
        View player = AppDriver.find(driver.run(1500).top(), CampFloatingView.class);
        assertTrue(AppDriver.texts(player).toString(), AppDriver.texts(player).containsAll(List.of("语音解读：尾盘资金流向。", "❚❚")));
        tap(page(driver), "情报站");
        assertTrue(shown(page(driver.run(1500))).contains("情报站：央行公开市场操作净投放。"));
        tap(page(driver), "博文");
        driver.run(1500);
        assertTrue(shown(page(driver)).contains("价值投资的护城河"));
    }

    @Test
    public void articleLikeBookmarkAndCommentAreKept() throws Exception {
        AppDriver driver = insiderTab();
        tap(page(driver), "博文");
        tap(driver.run(1500).activity.getWindow().getDecorView(), "看懂K线的三个要点");
        driver.run(2000);
        assertTrue(shown(screen(driver)), shown(screen(driver)).contains("影线那部分再细讲一下？"));
        driver.activity.findViewById(R.id.share).performClick();
        assertTrue(driver.run(1000).texts().contains("聊天"));
        driver.pressBack();

        driver.activity.findViewById(R.id.like).performClick();
        signIn(driver.run(1000), "13800000001", "fafa1234");
        driver.activity.findViewById(R.id.like).performClick();
        driver.run(1000).activity.findViewById(R.id.addBookmark).performClick();
        driver.run(1000).activity.findViewById(R.id.add_comment).performClick();
        View comment = popup(driver);
        ((TextView) comment.findViewById(R.id.comment_input)).setText("三个要点记下了");
        comment.findViewById(R.id.submit).performClick();
        driver.run(1500);

        driver.back();
        tap(page(driver), "看懂K线的三个要点");
        driver.run(2000);
        assertEquals("46", text(driver, R.id.like));
        assertEquals("9", text(driver, R.id.addBookmark));
        assertTrue(shown(screen(driver)).contains("三个要点记下了"));
    }

    @Test
    public void articleShowsItsText() throws Exception {
        AppDriver.agreedBefore();
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("extra_id", 1)).run(1500);
        WebView web = AppDriver.find(screen(driver), WebView.class);
        assertTrue(web != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("K线由开盘、收盘、最高、最低四个价格组成。"));
    }

    @Test
    public void tweetLikeAndCommentAreKept() throws Exception {
        AppDriver driver = insiderTab();
        tap(page(driver), "消费板块估值回到历史中位数。");
        driver.run(1500);
        assertTrue(driver.activity instanceof TweetsDetailActivity);
        driver.activity.findViewById(R.id.img_like).performClick();
        signIn(driver.run(1000), "13800000001", "fafa1234");
        driver.activity.findViewById(R.id.img_like).performClick();
        driver.run(1000);
        tap(screen(driver), "写评论");
        View comment = popup(driver);
        comment.findViewById(R.id.button2).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) comment.findViewById(R.id.edit_Text)).setText("估值回归值得关注");
        comment.findViewById(R.id.button2).performClick();
        driver.run(1500);

        // Opened again by its id, as a message or a shared link opens it.
        driver.start(new Intent(driver.activity, TweetsDetailActivity.class).putExtra("extra_id", 2)).run(1500);
        String shown = shown(screen(driver));
        assertTrue(shown, shown.contains("10 ") && shown.contains("估值回归值得关注"));
    }

    /** A tweet opened over another leaves the one below it its own tweet: its like goes to that tweet. */
    @Test
    public void tweetUnderAnotherKeepsItsOwnLike() throws Exception {
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), TweetsDetailActivity.class).putExtra("extra_id", 3)).run(1500);
        driver.start(new Intent(driver.activity, TweetsDetailActivity.class).putExtra("extra_id", 4)).run(1500);
        driver.back();
        assertEquals("4 ", text(driver, R.id.like_count));
        driver.activity.findViewById(R.id.img_like).performClick();
        driver.run(1000);
        assertEquals("5", text(driver, R.id.like_count));
    }

    /** A topic, as a tweet's #topic# link opens it, with its introduction and tweets. */
    @Test
    public void topicShowsItsIntroductionAndTweets() throws Exception {
        AppDriver.agreedBefore();
        Topic topic = new Topic();
        topic.setId("1");
        topic.setName("盘中快讯");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicItemActivity.class).putExtra("topic", topic);
        AppDriver driver = new AppDriver().start(intent).run(1200);
        assertTrue(driver.texts().contains("导语：交易时段的即时观点"));
        assertTrue(shown(screen(driver)).contains("语音解读：尾盘资金流向。"));
    }
}
