package tech.garrador.fafa;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
 * and those that the README lists after them (wechat:pay, search:, back:N, push:, media:, open:; -Dstart.later, -Dstart.screen),
 * prints the screen's visible texts (and the last toast) and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.Installed.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInBackend.start();
        if (!System.getProperty("start.screen", "").isEmpty()) {
            // the device's screen, as the host's resource qualifiers give it (h640dp: a phone's usual height)
            RuntimeEnvironment.setQualifiers(System.getProperty("start.screen"));
        }
        FafaApplication app = (FafaApplication) RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        String user = System.getProperty("start.user", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = AppDriver.launcher();
        } else {
            intent = screen(name);
        }
        if (!name.isEmpty() || !user.isEmpty() || Boolean.getBoolean("start.later")) {
            // A screen started by name, a signed-in user or a later start is one of a user who agreed to the privacy statement before.
            AppDriver.agreedBefore();
        }
        if (!user.isEmpty()) {
            AppDriver.signIn(user);
        }
        if (!System.getProperty("start.sim", "").isEmpty()) {
            // the device's SIM card reports its number
            Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(System.getProperty("start.sim"));
        }
        extras(intent, System.getProperty("start.extras", ""));
        AppDriver driver = new AppDriver();
        // At a later start the home's update dialog shows under the newcomer's picture, and closing that shows it
        // (at a first start here the version may answer before the home opens: its dialog stays unseen, as before).
        driver.dialogsUnder = Boolean.getBoolean("start.later");
        driver.start(intent).run(3000);
        String click = System.getProperty("start.click", "");
        if (!click.isEmpty()) {
            driver.click(click);
            driver.run(5000);
        }
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            // As on a phone, the screen is drawn before the user acts on it: a pager's scroll, which moves on as frames are drawn, has reached its page.
            driver.screen();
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
            } else if (step.startsWith("search:")) {
                done = driver.search(arg);
            } else if (step.startsWith("back:")) {
                for (int i = 0; i < Integer.parseInt(arg); i++) {
                    driver.pressBack();
                }
            } else if (step.startsWith("push:")) {
                driver.push(arg);
            } else if (step.startsWith("media:")) {
                driver.mediaKey(KeyEvent.keyCodeFromString("KEYCODE_MEDIA_" + arg));
            } else if (step.startsWith("open:")) {
                driver.start(extras(screen(arg.split(",", 2)[0]), arg.contains(",") ? arg.substring(arg.indexOf(',') + 1) : ""));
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
        System.out.println("screen: " + driver.activity.getClass().getName() + (driver.activity.isFinishing() ? ", closed: the app shows no screen" : ""));
        for (String text : driver.activity.isFinishing() ? new java.util.ArrayList<String>() : AppDriver.texts(driver.activity.getWindow().getDecorView())) {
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
        for (android.service.notification.StatusBarNotification shown : app.getSystemService(android.app.NotificationManager.class).getActiveNotifications()) {
            // the app's notifications in the status bar: title, text and buttons
            android.app.Notification notification = shown.getNotification();
            StringBuilder line = new StringBuilder("notification: " + notification.extras.getCharSequence("android.title") + " · " + notification.extras.getCharSequence("android.text"));
            for (android.app.Notification.Action action : notification.actions == null ? new android.app.Notification.Action[0] : notification.actions) {
                line.append(" [").append(action.title).append(']');
            }
            System.out.println(line);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            // the app's last short message, which a picture taken later no longer shows
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        driver.savePng("target/screen.png");
    }

    /** The extras k=v,k:int=3,k:long=3,k:boolean=true,k:.entity.Type={json} given to the screen's intent. */
    static Intent extras(Intent intent, String pairs) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (String pair : pairs.split(",(?=\\w+(:[\\w.$]+)?=)")) {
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
                } else if (type.contains(".")) {
                    // a record of the backend's data, as the object of the app's class that the screen reads
                    intent.putExtra(key, (java.io.Serializable) new com.google.gson.Gson().fromJson(value, Class.forName(type.startsWith(".") ? app.getPackageName() + type : type)));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    /** The screen of that name (.x.Y: in the app's package), or a fragment of that name in a host screen. */
    static Intent screen(String name) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String type = name.startsWith(".") ? app.getPackageName() + name : name;
        if (Fragment.class.isAssignableFrom(Class.forName(type))) {
            return new Intent(app, FragmentHost.class).putExtra("fragment", type);
        }
        return new Intent().setClassName(app, type);
    }

    /** The host of a fragment shown by name, as the app hosts one (LessonListPuppetActivity): a screen of its kind whose frame holds the fragment, with the screen's extras as its arguments. */
    public static class FragmentHost extends tech.garrador.fafa.activity.old_activity.BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_lesson_list_puppet);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame, fragment).commit();
        }
    }

    /** The app as installed on this device: with -Dstart.later=true its storage keeps what an earlier start of the same version left (that version), so this start is not the first after an update. */
    public static class Installed extends FafaApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            if (Boolean.getBoolean("start.later")) {
                try {
                    int version = base.getPackageManager().getPackageInfo(base.getPackageName(), 0).versionCode;
                    base.getSharedPreferences("PREFERENCES", MODE_PRIVATE).edit().putInt("lastVersionCode", version).commit();
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** WeChat's answer: to the app's sign-in or binding request (login=CODE, bind=CODE), or a shared card opened from WeChat (card=EXT JSON). */
    private static Bundle wechat(String kind, String value) {
        Bundle bundle = new Bundle();
        if (kind.equals("pay")) {
            PayResp resp = new PayResp();
            resp.errCode = Integer.parseInt(value);
            resp.toBundle(bundle);
        } else if (kind.equals("card")) {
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
