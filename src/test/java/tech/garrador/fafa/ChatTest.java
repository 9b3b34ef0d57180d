package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.fafa_custom.FFProductGroupMessageHolder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/** Jobs 7.1 and 7.3 (and 7.4's card): a signed-in user chats with a teacher or customer service and sees the conversation list with unread counts. */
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
        home("13800000001", "fafa1234");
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
        home("13800000001", "fafa1234");
        write("crm2001", "第一条");
        write("crm2001", "第二条");
        floatMenu("我的班级");
        assertEquals(Arrays.asList("张老师", "第二条", "2"), app.texts());
        tap("张老师");
        app.run(500);
        assertTrue(app.texts().containsAll(Arrays.asList("第一条", "第二条")));
        app.back();
        assertEquals(Arrays.asList("张老师", "第二条"), app.texts());
    }

    @Test
    public void customerServiceChatOpensOnlyForAnImAccount() throws Exception {
        // The teacher's orgId ("1") names no IM account.
        home("13800000002", "teach5678");
        floatMenu("在线客服");
        assertTrue(app.activity instanceof FFHomeIndexActivity);
        assertEquals("未获取到IM用户！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void columnCardSentByAnAssistantIsDrawnByItsHolder() throws Exception {
        IMServer.sendAs("crm1001", V2TIMManager.getMessageManager().createTextMessage("请推荐专栏"), "crm1003", null);
        home("13800000003", "assist9012");
        floatMenu("我的班级");
        tap("学员小王");
        app.run(500);
        Activity chat = app.activity;
        app.click("+");
        app.run(500);
        EditText keyword = AppDriver.find(app.top(), EditText.class);
        keyword.setText("K线");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(500);
        tap("专栏");
        app.run(1000);
        tap("K线入门专栏");
        app.run(300);
        app.click("发送");
        app.run(500);
        RecyclerView messages = AppDriver.find(chat.getWindow().getDecorView(), RecyclerView.class);
        RecyclerView.ViewHolder card = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1);
        assertTrue(card instanceof FFProductGroupMessageHolder);
        assertEquals("K线入门专栏", ((TextView) card.itemView.findViewById(R.id.test_product_message_tv)).getText().toString());
        assertEquals("张老师    2026-09-01", ((TextView) card.itemView.findViewById(R.id.test_product_message_subtv)).getText().toString());
    }

    /** Another user writes to the signed-in user, through the IM service. */
    private void write(String from, String text) throws Exception {
        IMServer.sendAs(from, V2TIMManager.getMessageManager().createTextMessage(text), V2TIMManager.getInstance().getLoginUser(), null);
        app.run(300);
    }

    /** Signs in and opens the home screen; the app logs in to IM. */
    private void home(String phone, String password) throws Exception {
        signIn(phone, password);
        app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), FFHomeIndexActivity.class)).run(3000);
    }

    /** Taps a row of the home screen's chat menu. */
    private void floatMenu(String row) throws Exception {
        app.activity.findViewById(R.id.float_btn).performClick();
        app.run(300);
        tap(row);
        app.run(1000);
    }

    /** A tap on a text lands on the nearest view that listens for clicks, or on a list's row. */
    private void tap(String text) {
        tap(app.top(), text);
    }

    static void tap(View root, String text) {
        View view = AppDriver.find(root, text);
        while (view != null && !view.hasOnClickListeners() && !view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                assertTrue(text, list.performItemClick(view, list.getPositionForView(view), 0));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue(text, view != null && view.performClick());
    }

    /** Signs in as the login screen does: the backend's password route, the tokens kept by FFLoginManager, the user refreshed. */
    static void signIn(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.appservice.example/user/user/pwdLogin?phone=" + phone + "&password=" + password).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
            FFLoginManager.getInstance().setAccessToken(data.getString("id"), data.getString("access_token"), data.getString("refresh_token"), data.getString("expires_in"));
        }
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
    }
}
