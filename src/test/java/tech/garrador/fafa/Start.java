package tech.garrador.fafa;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

/**
 * The start: boots the app under Robolectric with its manifest, launches the LAUNCHER activity (or the
 * activity that -Dstart.activity names, with -Dstart.extras=k=v,k:int=3,k:long=3,k:boolean=true ({token}: the
 * user's access token), as for a user who agreed to the privacy statement before), signed in as
 * -Dstart.user=PHONE if given, on a device whose SIM reports -Dstart.sim=PHONE if given, lets it run,
 * clicks -Dstart.click if given, takes the user's -Dstart.steps (click:TEXT, TEXT#N the n-th;press:TEXT, a long press;touch:TEXT, a finger's
 * touch, a link in a text too;scroll, scroll:ID;rate:ID=N, stars;menu:TITLE, a toolbar's item;type:ID=TEXT, type:=TEXT the focused field;back;wait:MS;allow, the
 * permission prompt allowed;scan:TEXT, the camera reads the code;pick:NAME, the gallery gives a picture;draw:ID, a stroke on that view;swipe:ID, a page
 * turned;wechat:login=CODE|bind=CODE|card=JSON, WeChat answering the app),
 * prints the screen's visible texts (and the last toast) and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInBackend.start();
        FafaApplication app = (FafaApplication) RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        String user = System.getProperty("start.user", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = AppDriver.launcher();
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        if (!name.isEmpty() || !user.isEmpty()) {
            // A screen started by name, or a signed-in user, is one of a user who agreed to the privacy statement before.
            AppDriver.agreedBefore();
        }
        if (!user.isEmpty()) {
            AppDriver.signIn(user);
        }
        if (!System.getProperty("start.sim", "").isEmpty()) {
            // the device's SIM card reports its number
            Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(System.getProperty("start.sim"));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1).replace("{token}", String.valueOf(FFLoginManager.getInstance().getAccessToken()));
                String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
                key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
                if (type.equals("int")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (type.equals("long")) {
                    intent.putExtra(key, Long.parseLong(value));
                } else if (type.equals("boolean")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        AppDriver driver = new AppDriver().start(intent).run(3000);
        String click = System.getProperty("start.click", "");
        if (!click.isEmpty()) {
            driver.click(click);
            driver.run(5000);
        }
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            boolean done = true;
            if (step.startsWith("click:")) {
                done = driver.tap(arg);
            } else if (step.startsWith("press:")) {
                done = driver.press(arg);
            } else if (step.startsWith("touch:")) {
                done = driver.touch(arg);
            } else if (step.equals("scroll") || step.startsWith("scroll:")) {
                done = driver.scroll(arg);
            } else if (step.startsWith("rate:") && arg.contains("=")) {
                done = driver.rate(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
            } else if (step.startsWith("menu:")) {
                done = driver.menu(arg);
            } else if (step.startsWith("type:") && arg.contains("=")) {
                String text = arg.substring(arg.indexOf('=') + 1).replace("{sms}", StandInBackend.lastSmsCode())
                        .replace("{token}", String.valueOf(FFLoginManager.getInstance().getAccessToken()));
                done = driver.type(arg.substring(0, arg.indexOf('=')), text);
            } else if (step.equals("allow")) {
                driver.allow();
            } else if (step.startsWith("pick:")) {
                driver.pick(arg);
            } else if (step.startsWith("scan:")) {
                driver.scan(arg);
            } else if (step.startsWith("draw:")) {
                done = driver.draw(arg);
            } else if (step.startsWith("swipe:")) {
                done = driver.swipe(arg);
            } else if (step.startsWith("wechat:") && arg.contains("=")) {
                driver.start(AppDriver.fromWeChat(wechat(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1))));
            } else if (step.equals("back")) {
                driver.pressBack();
            } else if (step.startsWith("wait:")) {
                driver.run(Long.parseLong(arg));
                continue;
            } else {
                throw new AssertionError("unknown step '" + step + "'");
            }
            if (!done) {
                driver.savePng("target/screen.png");
                throw new AssertionError("step '" + step + "': no such view on " + driver.activity.getClass().getName()
                        + ", which shows " + AppDriver.texts(driver.activity.getWindow().getDecorView())
                        + (driver.top() != driver.activity.getWindow().getDecorView() ? " under a dialog or popup (" + driver.top().getContext().getClass().getName() + ") that shows " + driver.texts() : ""));
            }
            driver.run(2000);
        }
        System.out.println("screen: " + driver.activity.getClass().getName());
        for (String text : AppDriver.texts(driver.activity.getWindow().getDecorView())) {
            System.out.println("text: " + text);
        }
        // A web page is not drawn here: the address the screen's WebView loads stands for it.
        WebView web = AppDriver.find(driver.activity.getWindow().getDecorView(), WebView.class);
        if (web != null) {
            System.out.println("web page: " + Shadows.shadowOf(web).getLastLoadedUrl());
        }
        if (driver.top() != driver.activity.getWindow().getDecorView()) {
            for (String text : driver.texts()) {
                System.out.println("dialog text: " + text);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            // the app's last short message, which a picture taken later no longer shows
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        driver.savePng("target/screen.png");
    }

    /** WeChat's answer: to the app's sign-in or binding request (login=CODE, bind=CODE), or a shared card opened from WeChat (card=EXT JSON). */
    private static Bundle wechat(String kind, String value) {
        Bundle bundle = new Bundle();
        if (kind.equals("card")) {
            ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
            req.message = new WXMediaMessage();
            req.message.messageExt = value;
            req.toBundle(bundle);
        } else {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = value;
            resp.state = "wechat_fafa_" + kind;
            resp.toBundle(bundle);
        }
        return bundle;
    }
}
