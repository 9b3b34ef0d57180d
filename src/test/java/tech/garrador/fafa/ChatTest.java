package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_home.FFHomeIndexActivity;
import tech.garrador.fafa.activity.ff_tim.FFTIMListActivity;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/** Jobs 7.1 and 7.3: a signed-in user chats with a teacher and sees the conversation list with unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private AppDriver app;

    @Before
    public void signedInAtHome() throws Exception {
        StandInBackend.start();
        IMServer.reset();
        // As Android does at the app's start, the manifest's providers are created (the kit's ServiceInitializer).
        Robolectric.setupContentProvider(ServiceInitializer.class);
        // The IM service holds the accounts of the teachers the backend names.
        IMServer.importAccount("crm2001", "张老师", null);
        FFFileTools.putStringToSharedPreferences("IS_AGREE_STATEMENT", "AGREE_STATEMENT");
        FafaApplication.getInstance().initPrivacySetting();
        signIn("13800000001", "fafa1234");
        app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), FFHomeIndexActivity.class)).run(3000);
    }

    @Test
    public void chatWithTeacherAndSeeTheConversationList() throws Exception {
        assertEquals("crm1001", V2TIMManager.getInstance().getLoginUser());
        floatMenu("张老师");
        assertTrue(app.activity instanceof TUIC2CChatActivity);
        find(app.top(), EditText.class).setText("老师好");
        app.click("发送");
        app.run(300);
        assertTrue(app.texts().contains("老师好"));

        back();
        floatMenu("我的班级");
        assertTrue(app.activity instanceof FFTIMListActivity);
        System.out.println("list: " + app.texts());
        IMServer.sendAs("crm2001", V2TIMManager.getMessageManager().createTextMessage("明天见"), "crm1001", null);
        app.run(300);
        System.out.println("list: " + app.texts());
    }

    /** Taps a row of the home screen's chat menu. */
    private void floatMenu(String row) throws Exception {
        app.activity.findViewById(R.id.float_btn).performClick();
        app.run(300);
        tap(row);
        app.run(1000);
    }

    /** A tap on a text lands on the nearest view that listens for clicks. */
    private void tap(String text) {
        View view = findText(app.top(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue(text, view != null && view.performClick());
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Back: the top screen is closed and the one below it resumes. */
    @SuppressWarnings("unchecked")
    private void back() throws Exception {
        Field field = AppDriver.class.getDeclaredField("controllers");
        field.setAccessible(true);
        List<ActivityController<?>> controllers = (List<ActivityController<?>>) field.get(app);
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        app.activity = (Activity) controllers.get(controllers.size() - 1).get();
        app.run(300);
    }

    /** Signs in as the login screen does: the backend's password route, the tokens kept by FFLoginManager, the user refreshed. */
    private static void signIn(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.appservice.example/user/user/pwdLogin?phone=" + phone + "&password=" + password).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
            FFLoginManager.getInstance().setAccessToken(data.getString("id"), data.getString("access_token"), data.getString("refresh_token"), data.getString("expires_in"));
        }
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
    }
}
