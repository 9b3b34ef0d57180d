package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFArticleMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFProductGroupMessageHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;

/** A signed-in user chats with a teacher or customer service (and a column's card) and sees the conversation list with unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private AppDriver app;

    @Before
    public void consented() throws Exception {
        StandInBackend.start();
        IMServer.reset();
        AppDriver.agreedBefore();
    }

    @Test
    public void chatWithTeacherFromTheHomeMenu() throws Exception {
        home("13800000001");
        assertEquals("crm1001", V2TIMManager.getInstance().getLoginUser());
        floatMenu("张老师");
        assertTrue(app.activity instanceof TUIC2CChatActivity);
        AppDriver.find(app.top(), EditText.class).setText("老师好");
        app.click("发送");
        app.run(300);
        assertTrue(app.texts().contains("老师好"));

        app.back();
        floatMenu("我的班级");
        assertTrue(app.activity instanceof FFTIMListActivity);
        assertEquals(Arrays.asList("张老师", "老师好"), app.texts());
        write("crm2001", "明天见");
        assertEquals(Arrays.asList("张老师", "明天见", "1"), app.texts());
    }

    @Test
    public void openingTheChatClearsItsUnreadCount() throws Exception {
        home("13800000001");
        write("crm2001", "第一条");
        write("crm2001", "第二条");
        floatMenu("我的班级");
        assertEquals(Arrays.asList("张老师", "第二条", "2"), app.texts());
        assertTrue(app.tap("张老师"));
        app.run(500);
        assertTrue(app.texts().containsAll(Arrays.asList("第一条", "第二条")));
        app.back();
        assertEquals(Arrays.asList("张老师", "第二条"), app.texts());
    }

    @Test
    public void customerServiceChatOpensOnlyForAnImAccount() throws Exception {
        // The teacher's orgId ("1") names no IM account.
        home("13800000002");
        floatMenu("在线客服");
        assertTrue(app.activity instanceof FFHomeIndexActivity);
        assertEquals("未获取到IM用户！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void columnCardSentByAnAssistantIsDrawnByItsHolder() throws Exception {
        IMServer.sendAs("crm1001", V2TIMManager.getMessageManager().createTextMessage("请推荐专栏"), "crm1003", null);
        home("13800000003");
        Activity chat = searchInTheStudentsChat();
        assertTrue(app.tap("K线入门专栏"));
        app.run(1000);
        // the column suggestion opens the columns' tab
        assertEquals(2, ((ViewPager) app.activity.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView.ViewHolder card = sendTheResult("K线入门专栏", chat);
        assertTrue(card instanceof FFProductGroupMessageHolder);
        assertEquals("K线入门专栏", ((TextView) card.itemView.findViewById(R.id.test_product_message_tv)).getText().toString());
        assertEquals("张老师    2026-09-01", ((TextView) card.itemView.findViewById(R.id.test_product_message_subtv)).getText().toString());
        while (app.activity != chat) {
            app.back();
        }
        assertTrue(AppDriver.tap(card.itemView, "K线入门专栏"));
        app.run(1500);
        assertTrue(app.activity instanceof ProductGroupsActivity);
    }

    /** An article found in the chat's search is sent as its card, also when the lecturer's name holds quotes. */
    @Test
    public void articleCardKeepsAQuotedLecturerName() throws Exception {
        IMServer.sendAs("crm1001", V2TIMManager.getMessageManager().createTextMessage("请推荐博文"), "crm1003", null);
        home("13800000003");
        // the article's lecturer as the teachers' list names him
        Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(1);
        lecture.setNickName("老张\"K线\"");
        FFTeacherDBManager.getInstance().updateOneData(lecture);
        Activity chat = searchInTheStudentsChat();
        assertTrue(app.tap("看懂K线的三个要点"));
        app.run(1000);
        RecyclerView.ViewHolder card = sendTheResult("看懂K线的三个要点", chat);
        assertTrue(card instanceof FFArticleMessageHolder);
        assertEquals("老张\"K线\"    2026-12-14 09:30:00", ((TextView) card.itemView.findViewById(R.id.test_product_message_subtv)).getText().toString());
    }

    /** Another user writes to the signed-in user, through the IM service. */
    private void write(String from, String text) throws Exception {
        IMServer.sendAs(from, V2TIMManager.getMessageManager().createTextMessage(text), V2TIMManager.getInstance().getLoginUser(), null);
        app.run(300);
    }

    /** Signs in and opens the home screen; the app logs in to IM. */
    private void home(String phone) throws Exception {
        AppDriver.signIn(phone);
        app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), FFHomeIndexActivity.class)).run(3000);
    }

    /** The assistant opens the chat with 学员小王 and its "+" search, and types "K线"; gives the chat. */
    private Activity searchInTheStudentsChat() throws Exception {
        floatMenu("我的班级");
        assertTrue(app.tap("学员小王"));
        app.run(500);
        Activity chat = app.activity;
        app.click("+");
        app.run(500);
        AppDriver.find(app.top(), EditText.class).setText("K线");
        app.run(500);
        return chat;
    }

    /** Taps the search's result with that title and sends it; gives the chat's last message as drawn. */
    private RecyclerView.ViewHolder sendTheResult(String title, Activity chat) throws Exception {
        assertTrue(AppDriver.tap(app.activity.findViewById(R.id.viewpager), title));
        app.run(300);
        app.click("发送");
        app.run(500);
        RecyclerView messages = AppDriver.find(chat.getWindow().getDecorView(), RecyclerView.class);
        return messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1);
    }

    /** Taps a row of the home screen's chat menu. */
    private void floatMenu(String row) throws Exception {
        app.activity.findViewById(R.id.float_btn).performClick();
        app.run(300);
        assertTrue(app.tap(row));
        app.run(1000);
    }
}
