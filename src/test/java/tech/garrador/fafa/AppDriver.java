package tech.garrador.fafa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.google.zxing.client.android.Intents;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommon.FFFileTools;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Drives the app under Robolectric as the host would: starts an activity, lets the main looper and the
 * network threads run, follows the activities that the app starts, reads and clicks what the screen shows.
 */
public class AppDriver {

    public Activity activity;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final java.util.Map<ComponentName, Service> running = new java.util.HashMap<>();

    /** As Android does, the app's providers are created at its start, and its services when a screen binds them. */
    public AppDriver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, frames follow the clock: an endless animation (a playing indicator) draws a frame
        // each time the clock moves, rather than moving the clock on by itself.
        ShadowChoreographer.setPaused(true);
        // A device has its own id, as hex digits.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c1f0e2a9b3d4c67");
        // It knows which package its uid runs, and has its shared storage.
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        // The app's external files lie in the shared storage, under Android/data/<package>.
        java.io.File files = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().getParentFile().getParentFile().toPath());
        ShadowEnvironment.addExternalDir("storage");
        // Its microphone gives 16 kHz 16-bit samples as time passes (32 bytes a millisecond), not as fast as they are read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(1, size / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // A new process: no file paths kept from an earlier test's storage.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // Nor an audio service bound by an earlier test's app (pausing it would unregister its receiver from that app).
        tech.garrador.fafa.sevice.PlayService playService = tech.garrador.fafa.util.MusicHelper.get().getPlayService();
        if (playService != null && playService.getApplication() != app) {
            tech.garrador.fafa.util.MusicHelper.get().setPlayService(null);
        }
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            ComponentName name = new ComponentName(app, type);
            running.put(name, service);
            shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        }
    }

    /** The intent the launcher sends. */
    public static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The app as for a user who agreed to the privacy statement at an earlier start. */
    public static void agreedBefore() {
        FFFileTools.putStringToSharedPreferences("IS_AGREE_STATEMENT", "AGREE_STATEMENT");
        ((FafaApplication) RuntimeEnvironment.getApplication()).initPrivacySetting();
    }

    public AppDriver start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!controllers.isEmpty()) {
            // The screen below is covered: it pauses, and resumes when it is the user's screen again.
            controllers.get(controllers.size() - 1).pause();
        }
        controllers.add(controller);
        activity = controller.setup().get();
        // As on a phone, the first focusable view takes the focus when the screen shows; the host's activity keeps its focus apart.
        View window = activity.getWindow().getDecorView();
        if (window.hasFocus() || window.restoreDefaultFocus()) {
            shadowOf(activity).setCurrentFocus(window.findFocus());
        }
        if (controllers.size() > 1) {
            // As on a phone, the covered screen stops once the new one shows.
            controllers.get(controllers.size() - 2).stop();
        }
        return this;
    }

    /** FLAG_ACTIVITY_CLEAR_TOP: a screen of the started kind that is open already closes, with all the screens above it. */
    private void clearTop(Intent next) {
        int i = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 ? controllers.size() - 1 : -1;
        while (i >= 0 && !controllers.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) {
            i--;
        }
        for (int top = controllers.size() - 1; i >= 0 && top >= i; top--) {
            // the user's screen is resumed, the ones below it were paused when it opened
            ActivityController<?> closed = controllers.remove(top);
            (closed.get() == activity ? closed.pause() : closed).stop().destroy();
        }
    }

    /** Lets the main looper and real time run for the given milliseconds, following started activities. */
    public AppDriver run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                clearTop(next);
                start(next);
            } else if (activity.isFinishing() && controllers.size() > 1) {
                // A screen that finished itself is gone: the one below it is the user's screen again, with its result.
                Activity done = activity;
                controllers.remove(controllers.size() - 1).pause().stop().destroy();
                while (!controllers.isEmpty() && controllers.get(controllers.size() - 1).get().isFinishing()) {
                    // a screen that finished itself as it opened the next one (or as the app closed) is gone too
                    controllers.remove(controllers.size() - 1).destroy();
                }
                if (controllers.isEmpty()) {
                    // the app has closed: no screen of it is left
                    continue;
                }
                // The screen below was stopped: it restarts, gets the result, and resumes.
                activity = controllers.get(controllers.size() - 1).restart().get();
                if (shadowOf(done).getResultIntent() != null) {
                    shadowOf(activity).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                controllers.get(controllers.size() - 1).resume();
            }
        }
        return this;
    }

    private ShadowActivity.PermissionsRequest answered;

    /** The system's permission prompt, answered "allow": the permissions are granted and the screen gets the result. */
    public AppDriver allow() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            throw new IllegalStateException("no permission prompt: " + activity.getClass().getName() + " asked for no permission");
        }
        answered = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return run(300);
    }

    /** The camera (a device) reads the code: the scanner's screen returns it, as ZXing does, to the screen that asked. */
    public AppDriver scan(String contents) throws Exception {
        activity.setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents));
        activity.finish();
        return run(300);
    }

    /** The gallery (a device) gives a picture, a small placeholder file by that name: to PictureSelector's screen, which hands it to the screen that opened it, or as the result of the system's picker that the screen asked for. */
    public AppDriver pick(String name) throws Exception {
        java.io.File picture = new java.io.File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        if (activity.getClass().getName().startsWith("com.luck.picture")) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(picture.getPath());
            media.setRealPath(picture.getPath());
            ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
            picked.add(media);
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
            activity.finish();
        } else {
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        }
        return run(300);
    }

    /** A finger's stroke across the view with that id name (or the view inside it), as on a signature pad. */
    public boolean draw(String idName) throws Exception {
        View view = byIdName(idName);
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view == null) {
            return false;
        }
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x < view.getWidth() - 10; x += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y + (x % 40) - 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
        run(100);
        return true;
    }

    /** A finger's swipe from right to left across the view with that id name, as to turn a pager's page. */
    public boolean swipe(String idName) throws Exception {
        View view = byIdName(idName);
        if (view == null) {
            return false;
        }
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        int right = view.getWidth() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int x = right - 20; x > 10; x -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + (right - x) / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + right / 4 + 10, MotionEvent.ACTION_UP, 10, y, 0));
        run(500);
        return true;
    }

    /** What WeChat (an app of its own) hands to the app's WXEntryActivity (a pay answer: to its WXPayEntryActivity): the SDK's message and WeChat's checksum. */
    public static Intent fromWeChat(android.os.Bundle message) {
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        boolean pay = message.getInt("_wxapi_command_type") == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_PAY_BY_WX;
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                .putExtras(message)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** The back key, pressed and released: a showing dialog or popup takes it, else the screen. */
    public AppDriver pressBack() throws Exception {
        View top = top();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            top.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        return run(300);
    }

    /** The keyboard's search key, pressed in the field with that id name. */
    public boolean search(String idName) {
        View field = byIdName(idName);
        if (field instanceof TextView) {
            ((TextView) field).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        }
        return field instanceof TextView;
    }

    /** The push service (TPNS) shows a notification with that text, and the user taps it: both reach the app's push receiver. */
    public AppDriver push(String content) throws Exception {
        for (String type : new String[]{XGPushBaseReceiver.TYPE_SHOWED, XGPushBaseReceiver.TYPE_CLICKED}) {
            activity.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(activity.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TYPE, type).putExtra("title", activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString())
                    .putExtra("content", content).putExtra("actionType", NotificationAction.clicked.getType()));
        }
        return run(4000);
    }

    /** A media key (KeyEvent.KEYCODE_MEDIA_…) pressed: the system hands it to the app's media button receiver, and the service commands that it sends reach the running service. */
    public AppDriver mediaKey(int keyCode) throws Exception {
        Application app = activity.getApplication();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        int before = started.size();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        run(300);
        started = shadowOf(app).getAllStartedServices();
        for (Intent command : started.subList(before, started.size())) {
            running.get(command.getComponent()).onStartCommand(command, 0, started.indexOf(command) + 1);
        }
        return run(300);
    }

    /** Signs in as that user of the backend's data, as the login screen does by SMS code, and refreshes the user. */
    public static void signIn(String phone) throws Exception {
        // The code of an earlier sign-in of the same phone is no longer valid.
        System.clearProperty("standin.sms");
        post("https://api.appservice.example/user/user/sendSms?mobile=" + phone);
        String code = "";
        for (int i = 0; i < 50 && !code.startsWith(phone + " "); i++) {
            Thread.sleep(20);
            code = System.getProperty("standin.sms", "");
        }
        JSONObject data = new JSONObject(post("https://api.appservice.example/user/user/verifiCode?phone=" + phone
                + "&code=" + code.substring(phone.length() + 1))).getJSONObject("data");
        FFLoginManager.getInstance().setAccessToken(data.getString("id"), data.getString("access_token"), data.getString("refresh_token"), data.getString("expires_in"));
        FFLoginManager.getInstance().refreshUserInfoEveryLogin(false, null);
    }

    private static String post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Back: the top screen is closed and the one below it resumes. */
    public AppDriver back() throws Exception {
        ActivityController<?> top = controllers.remove(controllers.size() - 1).pause();
        while (controllers.size() > 1 && controllers.get(controllers.size() - 1).get().isFinishing()) {
            // a screen that finished itself as it opened the next one (an entrance, a splash) is gone too
            controllers.remove(controllers.size() - 1).stop().destroy();
        }
        // As Android does, the screen below restarts and resumes before the top one stops and is destroyed.
        activity = controllers.get(controllers.size() - 1).restart().resume().get();
        top.stop().destroy();
        return run(300);
    }

    /** The root view on top: a showing dialog of the screen, else the screen's window; or a popup of the screen shown over it. */
    public View top() {
        Dialog dialog = topDialog();
        View top = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.indexOf(top) + 1; i < windows.size(); i++) {
            View window = windows.get(i);
            if (window.getClass().getEnclosingClass() == android.widget.PopupWindow.class && window.isShown() && ownedByTheScreen(window.getContext())) {
                top = window;
            }
        }
        return top;
    }

    /** With it, a dialog under a closed one shows again as on a phone (the start's later start); without it only the last dialog shown counts. */
    public boolean dialogsUnder;

    /** The screen's dialog on top: the last shown of those still showing. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && (dialogsUnder || i == shown.size() - 1); i--) {
            if (shown.get(i).isShowing() && ownedByTheScreen(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private boolean ownedByTheScreen(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    public List<String> texts() {
        return texts(top());
    }

    /** The texts that the views under root show. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the first visible view that shows the text. */
    public boolean click(String text) {
        return click(top(), text);
    }

    /** Clicks the first visible view under root that shows the text. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        return view != null && view.performClick();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the first view that shows the text (one on the screen first), or else on the view with that id name: it lands on the nearest view that listens for clicks, or on a list's row. TEXT#N: on the n-th such view. */
    public boolean tap(String text) {
        int n = nth(text);
        if (n > 0) {
            List<View> views = views(text.substring(0, text.lastIndexOf('#')));
            return views.size() >= n && land(views.get(n - 1));
        }
        for (View view : views(text, 0)) {
            if (land(view)) {
                return true;
            }
        }
        View named = byIdName(text);
        List<View> byId = named == null ? new ArrayList<>() : views(null, named.getId());
        return tap(top(), text) || named != null && land(byId.isEmpty() ? named : byId.get(0));
    }

    /** TEXT#N: N, for the n-th of the views that show TEXT; 0 without a number. */
    private static int nth(String text) {
        return text.matches(".+#\\d+") ? Integer.parseInt(text.substring(text.lastIndexOf('#') + 1)) : 0;
    }

    /** The views that show the text or have it as their id name. */
    private List<View> views(String text) {
        View named = byIdName(text);
        return views(text, named == null ? 0 : named.getId());
    }

    /** The views that show the text or have the id and show (a list's row may hide its own): those on the screen first, then those further down its page, then those of other pages. */
    private List<View> views(String text, int id) {
        List<View> views = new ArrayList<>();
        for (int place = 0; place < 3; place++) {
            shown(top(), text, id, place, views);
        }
        return views;
    }

    private static void shown(View root, String text, int id, int place, List<View> out) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        root.getLocationInWindow(at);
        if ((root instanceof TextView && text != null && text.contentEquals(((TextView) root).getText()) || root.getId() == id && id != 0)
                && root.getWidth() > 0 && root.getHeight() > 0 && !blank(root) && place == (root.getGlobalVisibleRect(new android.graphics.Rect()) ? 0
                : at[0] + root.getWidth() > 0 && at[0] < root.getRootView().getWidth() ? 1 : 2)) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), text, id, place, out);
        }
    }

    /** A text that shows nothing, neither a text, a picture beside it nor a background: no finger finds it. */
    private static boolean blank(View view) {
        for (android.graphics.drawable.Drawable picture : view instanceof TextView ? ((TextView) view).getCompoundDrawables() : new android.graphics.drawable.Drawable[1]) {
            if (picture != null) {
                return false;
            }
        }
        return view instanceof TextView && ((TextView) view).length() == 0 && view.getBackground() == null;
    }

    /** A tap on the first view under view that shows the text. */
    public static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && land(view)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean land(View view) {
        while (view != null && !view.hasOnClickListeners() && !view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                return list.performItemClick(view, list.getPositionForView(view), 0);
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        if (view.isFocusableInTouchMode() && view.requestFocus()) {
            // A touch gives a field the focus; the host's activity keeps its focus apart from its views.
            Context context = view.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                shadowOf((Activity) context).setCurrentFocus(view);
            }
        }
        view.performClick();
        return true;
    }

    /** A long press on the first view that shows the text, or else on the view with that id name: it lands on the nearest view that listens for long presses. */
    public boolean press(String text) {
        View view = find(top(), text) != null ? find(top(), text) : byIdName(text);
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view != null) {
            view.performLongClick();
        }
        return view != null;
    }

    /** Types the text into the field with that id name (no name: the focused field on top, or its first). */
    public boolean type(String idName, String text) {
        View field = !idName.isEmpty() ? byIdName(idName) : top().findFocus() instanceof EditText ? top().findFocus() : find(top(), EditText.class);
        if (field instanceof TextView) {
            ((TextView) field).setText(text);
        }
        return field instanceof TextView;
    }

    /** A finger's touch, down and up, at the view that shows the text, or at a link with that text inside a text, or else at the view with that id name (TEXT#N: the n-th). */
    public boolean touch(String text) throws Exception {
        int n = nth(text);
        text = n > 0 ? text.substring(0, text.lastIndexOf('#')) : text;
        n = Math.max(1, n);
        List<View> views = views(text);
        TextView link = views.isEmpty() ? link(top(), text) : null;
        if (link != null) {
            int start = link.getText().toString().indexOf(text);
            android.text.Layout layout = link.getLayout();
            int line = layout.getLineForOffset(start);
            return touch(link, link.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + text.length() - 1)) / 2,
                    link.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
        }
        View view = views.size() >= n ? views.get(n - 1) : byIdName(text);
        return view != null && touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The visible text under root with a link (a clickable span) that shows the text. */
    private static TextView link(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) root).getText();
            int start = spanned.toString().indexOf(text);
            if (start >= 0 && spanned.getSpans(start, start + text.length(), android.text.style.ClickableSpan.class).length > 0) {
                return (TextView) root;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = link(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger down and up at that point of the view: the window on top gets the touch at that place, as from the screen. */
    private boolean touch(View view, float x, float y) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        run(100);
        return true;
    }

    /** A finger drags the view with that id name (one on the screen first; no name: the first that scrolls down on top) up by three quarters of its height, and rests before it lifts: the rows below come up. */
    public boolean scroll(String idName) throws Exception {
        List<View> shown = idName.isEmpty() ? null : views(idName);
        View view = shown == null ? scrolling(top()) : shown.isEmpty() ? byIdName(idName) : shown.get(0);
        if (view == null) {
            return false;
        }
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int low = view.getHeight() * 7 / 8;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, low, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, low - i * view.getHeight() / 16f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, low - view.getHeight() * 3 / 4f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, low - view.getHeight() * 3 / 4f, 0));
        run(300);
        return true;
    }

    private static View scrolling(View root) {
        if (!root.isShown()) {
            return null;
        }
        if (root.canScrollVertically(1)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = scrolling(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's touch on the rating bar with that id name at its n-th star. */
    public boolean rate(String idName, int stars) throws Exception {
        View view = byIdName(idName);
        if (!(view instanceof RatingBar)) {
            return false;
        }
        RatingBar bar = (RatingBar) view;
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return touch(bar, bar.getPaddingLeft() + width * stars / (float) bar.getNumStars() - 1, bar.getHeight() / 2f);
    }

    /** A tap on the item of the screen's toolbar menu (its overflow) with that title. */
    public boolean menu(String title) {
        androidx.appcompat.widget.Toolbar toolbar = find(activity.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        android.view.Menu menu = toolbar == null ? null : toolbar.getMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return false;
    }

    View byIdName(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : top().findViewById(id);
    }

    /** The first view under root of the type. */
    public static <T extends View> T find(View view, Class<T> type) {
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

    /** Draws what the screen shows: the activity's window, and a showing dialog over it where its window's gravity puts it (centred by default). */
    public Bitmap screen() {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View dialog = top();
        if (dialog != root) {
            canvas.drawColor(0x66000000);
            android.view.WindowManager.LayoutParams window = dialog.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? (android.view.WindowManager.LayoutParams) dialog.getLayoutParams() : new android.view.WindowManager.LayoutParams();
            android.graphics.Rect place = new android.graphics.Rect();
            android.view.Gravity.apply(window.gravity == 0 ? android.view.Gravity.CENTER : window.gravity, dialog.getWidth(), dialog.getHeight(),
                    new android.graphics.Rect(0, 0, width, height), window.x, window.y, place);
            canvas.translate(place.left, place.top);
            dialog.draw(canvas);
        }
        return bitmap;
    }

    /** Saves what the screen shows as a PNG. */
    public void savePng(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
