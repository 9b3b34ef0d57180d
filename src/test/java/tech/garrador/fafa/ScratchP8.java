package tech.garrador.fafa;

import android.content.Intent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchP8 {
    static void signIn(String phone, String pw) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.appservice.example/user/user/pwdLogin?phone=" + phone + "&password=" + pw).openConnection();
        c.setRequestMethod("POST");
        String s;
        try (InputStream in = c.getInputStream()) { s = new Scanner(in, "UTF-8").useDelimiter("\\A").next(); }
        JSONObject data = new JSONObject(s).getJSONObject("data");
        FFLoginManager.getInstance().setAccessToken(data.getString("id"), data.getString("access_token"), data.getString("refresh_token"), data.getString("expires_in"));
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
        Thread.sleep(1500);
    }

    @Test
    public void explore() throws Exception {
        StandInBackend.start();
        AppDriver.agreedBefore();
        if (!System.getProperty("x.user", "").isEmpty()) signIn(System.getProperty("x.user"), System.getProperty("x.pw"));
        String[] names = System.getProperty("x.acts", "").split(",");
        int i = 0;
        for (String name : names) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "tech.garrador.fafa" + name);
            for (String pair : System.getProperty("x.extras" + i, "").split(",")) {
                if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            AppDriver driver = new AppDriver().start(intent).run(3000);
            String click = System.getProperty("x.click" + i, "");
            for (String c : click.split(";")) if (!c.isEmpty()) { boolean ok; if (c.startsWith("#")) { android.view.View v = driver.activity.findViewById(driver.activity.getResources().getIdentifier(c.substring(1), "id", driver.activity.getPackageName())); ok = v != null && v.performClick(); } else ok = driver.click(c); System.out.println("click " + c + " " + ok); driver.run(2500); }
            System.out.println("=== " + name + " screen: " + driver.activity.getClass().getName());
            android.view.View root = driver.activity.getWindow().getDecorView();
            if (driver.activity instanceof androidx.fragment.app.FragmentActivity && System.getProperty("x.frag" + i) != null) root = ((androidx.fragment.app.FragmentActivity) driver.activity).getSupportFragmentManager().findFragmentByTag(System.getProperty("x.frag" + i)).getView();
            for (String t : AppDriver.texts(root)) System.out.println("text: " + t);
            if (driver.top() != driver.activity.getWindow().getDecorView()) for (String t : driver.texts()) System.out.println("dialog text: " + t);
            driver.savePng("/tmp/p8scratch/s" + i + ".png");
            i++;
        }
    }
}
