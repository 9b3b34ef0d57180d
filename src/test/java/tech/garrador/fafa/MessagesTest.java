/*
 * Tests for chat, contacts, IM administration and the message centre, run with the backend's data.
 * Before each test, the backend is started, `IMServer` is reset and consent is marked as given. A
 * test then signs in by phone number with `AppDriver.signIn` and opens the home screen through
 * `home()`, which also stores the driver in `app` for the helpers to use. `IMServer.sendAs` puts
 * messages from a given IM user into a one-to-one chat or a group before any screen shows them. To
 * change user partway through a test, the token is first invalidated and then the next phone
 * number signs in.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tech.garrador.fafa.activity.ff_assistant.FFIMForwardActivity;
import tech.garrador.fafa.activity.ff_assistant.FFIMManagerActivity;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMBookActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.activity.old_activity.MessageActivity;
import tech.garrador.fafa.activity.old_activity.MessageDetailActivity;
import tech.garrador.fafa.activity.old_activity.SecretaryActivity;
import tech.garrador.fafa.entity.Message;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/** The IM service as the backend's data fills it: messages held for their receiver, contacts, the IM administration, the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Null until `home()` runs; `assistantsTool` and `forwardOneByOneTheTeachersMessage` both call
     * `home()` before they use it.
     */
    private AppDriver app;

    @Before
    public void consented() throws Exception {
        StandInBackend.start();
        // Reset before each test so that IM messages and group changes from one test do not show
        // up in another; several assertions compare exact chat lists.
        IMServer.reset();
        AppDriver.agreedBefore();
    }

    @Test
    public void studentsMessageWaitsForTheTeachersSignIn() throws Exception {
        AppDriver.signIn("13800000001");
        home();
        // The floating button opens the chat contacts, where the teacher 张老师 is listed.
        app.activity.findViewById(R.id.float_btn).performClick();
        app.run(300);
        assertTrue(app.tap("张老师"));
        app.run(1000);
        AppDriver.find(app.top(), EditText.class).setText("老师好");
        app.click("发送");
        app.run(300).back();

        // The student's session is ended before the teacher signs in in the same app; `run(1000)`
        // then gives the IM login time to finish.
        FFLoginManager.getInstance().invalidToken();
        AppDriver.signIn("13800000004");
        app.run(1000);
        assertEquals("crm2001", V2TIMManager.getInstance().getLoginUser());
        app.start(new Intent(RuntimeEnvironment.getApplication(), FFTIMListActivity.class)).run(1000);
        // The teacher's only chat row reads: the sender's name, the last message, and one unread.
        assertEquals(Arrays.asList("学员小王", "老师好", "1"), app.texts());
    }

    @Test
    public void assistantsContactsFromThePersonalCentre() throws Exception {
        assistantsTool("通讯录");
        assertTrue(app.activity instanceof FFTIMBookActivity);
        // The assistant's contacts, in the exact order the book shows them.
        assertEquals(Arrays.asList("学员小王", "学员小钱", "学员小李", "学员小陈"), app.texts());
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the room's player, notice, shelf and tabs leave a 470dp screen's list none
    public void liveRoomChatJoinsTheRoomsGroup() throws Exception {
        AppDriver.signIn("13800000001");
        home();
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FFLiveRoomActivity.class)
                .putExtra("groupID", "live_room_1").putExtra("roomID", 1).putExtra("roomLectureId", 2).putExtra("roomTeacherName", "陈老师")
                .putExtra("pullStreamUrlFLV", "https://api.liveclass.example/files/room-1.flv");
        app.start(room).run(1500);
        app.activity.findViewById(R.id.live_room_notice_post_text_view).performClick();
        app.run(300);
        AppDriver.find(app.top(), EditText.class).setText("老师讲得好");
        app.click("发送");
        app.run(1000);
        // 1人观看 counts only the signed-in student in the room, and the sent line carries the
        // student's name as a prefix.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("1人观看", "学员小王：老师讲得好")));
    }

    @Test
    public void assistantAddsAStudentToTheCampsClassGroup() throws Exception {
        // Sent as crm2001 into group camp_4 before the assistant opens anything; it is the message
        // recalled below by sequence number 1.
        IMServer.sendAs("crm2001", V2TIMManager.getMessageManager().createTextMessage("今晚八点开课"), null, "camp_4");
        assistantsTool("IM管理");
        assertTrue(app.activity instanceof FFIMManagerActivity);
        app.click("选择用户");
        app.run(1000);
        // The search works by real name and shows that name together with the phone number.
        AppDriver.find(app.top(), EditText.class).setText("陈小红");
        app.run(300);
        assertTrue(app.texts().toString(), app.texts().contains("真实姓名：陈小红    手机号：13800000053"));
        assertTrue(app.tap("学员小陈    备注：无"));
        app.run(500);
        assertTrue(app.activity instanceof FFIMManagerActivity);
        app.click("选择群");
        app.run(300);
        assertTrue(app.tap("交易实训营"));
        app.run(300);
        app.click("添加群成员");
        app.run(1000);
        assertEquals("邀请成功！", ShadowToast.getTextOfLatestToast());
        // A recall needs the message's sequence number.
        app.click("撤回群消息");
        // No `run` is needed before this check: the empty sequence field is refused at once, with
        // no request sent.
        assertEquals("请输入消息序号", ShadowToast.getTextOfLatestToast());
        app.type("et_msg_seq", "1");
        app.click("撤回群消息");
        app.run(1000);
        assertEquals("撤回群消息成功", ShadowToast.getTextOfLatestToast());
        // the class group's message is gone from the assistant's chats, and the added student has the group
        app.start(new Intent(RuntimeEnvironment.getApplication(), FFTIMListActivity.class)).run(500);
        // Only the group's name remains, with no message text, because the group's one message was
        // recalled.
        assertEquals(Arrays.asList("交易实训营"), app.texts());
        FFLoginManager.getInstance().invalidToken();
        AppDriver.signIn("13800000053");
        // The student added above signs in and finds the camp's group among his chats.
        app.run(1000).start(new Intent(RuntimeEnvironment.getApplication(), FFTIMListActivity.class)).run(500);
        assertEquals(Arrays.asList("交易实训营"), app.texts());
    }

    @Test
    public void secretaryChatShowsTheConversationAndKeepsASentMessage() throws Exception {
        AppDriver.signIn("13800000001");
        home().start(new Intent(RuntimeEnvironment.getApplication(), SecretaryActivity.class)).run(1000);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("在直播页的往期回放里", "请问直播回放在哪里看？")));
        app.click("发送");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        AppDriver.find(app.top(), EditText.class).setText("谢谢 小秘书");
        app.click("发送");
        app.run(1000);
        // The list has a header, so `HeaderViewListAdapter` is unwrapped to reach the rows; the
        // last row is the message just sent.
        ListAdapter list = ((HeaderViewListAdapter) AppDriver.find(app.top(), ListView.class).getAdapter()).getWrappedAdapter();
        assertEquals("谢谢 小秘书", ((Message) list.getItem(list.getCount() - 1)).getContent());
    }

    /** The teacher 张老师 sends 明天见; the signed-in student opens the chat and forwards it one by one. */
    private void forwardOneByOneTheTeachersMessage() throws Exception {
        // A one-to-one message from crm2001 to crm1001 (the IM user of 13800000001, as
        // `aKeptSignatureTheServiceRefusesIsFetchedAgain` shows), with no group.
        IMServer.sendAs("crm2001", V2TIMManager.getMessageManager().createTextMessage("明天见"), "crm1001", null);
        AppDriver.signIn("13800000001");
        home().activity.findViewById(R.id.float_btn).performClick();
        app.run(300);
        assertTrue(app.tap("张老师"));
        app.run(1000);
        // A long press on the message opens its menu, which offers 逐条转发.
        assertTrue(app.press("明天见"));
        app.run(300);
        assertTrue(app.tap("逐条转发"));
        app.run(500);
    }

    @Test
    public void forwardsATeachersMessageToAFriend() throws Exception {
        forwardOneByOneTheTeachersMessage();
        assertTrue(app.activity instanceof FFIMForwardActivity);
        assertTrue(app.tap("转发给好友"));
        app.run(500);
        assertTrue(app.tap("转发"));
        app.run(300);
        // Forwarding with no chat selected shows this notice; `pressBack` closes it before a
        // friend is picked.
        assertTrue(app.texts().contains("您还没有选择任何单聊"));
        app.pressBack();
        assertTrue(app.tap("助教小周    备注：无"));
        assertTrue(app.tap("转发"));
        app.run(300);
        assertTrue(app.tap("确定"));
        app.run(1000);
        app.start(new Intent(RuntimeEnvironment.getApplication(), FFTIMListActivity.class)).run(500);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("助教小周", "明天见")));
    }

    @Test
    public void forwardToAGroupLeftMeanwhileReportsTheFailure() throws Exception {
        forwardOneByOneTheTeachersMessage();
        assertTrue(app.tap("转发到群"));
        app.run(500);
        assertTrue(app.tap("交易实训营"));
        // the user leaves the group while its row is still on the list
        V2TIMManager.getInstance().quitGroup("camp_4", null);
        assertTrue(app.tap("转发"));
        app.run(300);
        assertTrue(app.tap("确定"));
        app.run(500);
        assertTrue(app.texts().toString(), app.texts().contains("转发失败，请稍后重试"));
    }

    @Test
    public void messageCentreFromThePersonalCentre() throws Exception {
        AppDriver.signIn("13800000001");
        // The version check's notice is closed first.
        home().pressBack();
        assertTrue(app.tap("我的"));
        app.run(500);
        assertTrue(app.tap("ib_notice"));
        app.run(500);
        assertTrue(app.activity instanceof MessageActivity);
        // With no messages, each section shows 暂无消息, and the list's texts come in this exact
        // order.
        assertEquals(Arrays.asList("消息", "轻问答", "关注消息", "暂无消息", "小秘书", "系统消息", "暂无消息"), app.texts());
        assertTrue(app.tap("系统消息"));
        app.run(500);
        assertTrue(app.activity instanceof MessageDetailActivity);
    }

    @Test
    public void aKeptSignatureTheServiceRefusesIsFetchedAgain() throws Exception {
        // A stored signature for crm1002, with a login time of now, looks unexpired, but it
        // belongs to another user.
        FFFileTools.putStringToSharedPreferences("kUsersig", "sig-crm1002-old");
        FFFileTools.putStringToSharedPreferences("kUsersigExpiresIn", "2592000");
        FFFileTools.putStringToSharedPreferences("kUsersigLoginTime", tech.garrador.fafa.ffcommon.FFCommonTools.getNowTimeStr(null));
        AppDriver.signIn("13800000001");
        home();
        // The student still reaches IM as crm1001, and the stored signature is replaced with a
        // fresh one for crm1001.
        assertEquals("crm1001", V2TIMManager.getInstance().getLoginUser());
        assertTrue(FFFileTools.getStringFromSharedPreferences("kUsersig").startsWith("sig-crm1001-"));
    }

    /** The assistant's personal centre, past the newcomer's offer, and a tap on a row of its assistant tools. */
    private void assistantsTool(String row) throws Exception {
        AppDriver.signIn("13800000003");
        // 关闭 closes the newcomer's offer that appears on the assistant's home screen.
        home().click("关闭");
        assertTrue(app.tap("我的"));
        app.run(500);
        assertTrue(app.tap(row));
        app.run(1000);
    }

    /** The home screen of the signed-in user; the app logs in to IM. */
    private AppDriver home() throws Exception {
        // Three seconds of looper time let the home screen load and the IM login finish.
        return app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), FFHomeIndexActivity.class)).run(3000);
    }
}
