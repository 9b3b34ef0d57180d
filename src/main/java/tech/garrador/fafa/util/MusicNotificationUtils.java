/*
 * A singleton that, once init has received a context, builds one notification for the playing
 * lesson and replaces it on each showPlay or showPause. Its four buttons are PendingIntents that
 * start PlayService with an action string, so the service's start-command handling decides what
 * each does. Tapping the body opens the app's launch activity. Before init, or with a null lesson,
 * showing does nothing.
 */
package tech.garrador.fafa.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.sevice.PlayService;

/**
 * The audio player's notification: the lesson playing, with previous, play/pause, next and close,
 * which reach PlayService as its start commands.
 */
public class MusicNotificationUtils {

    private static final String CHANNEL_ID = "fafa_music";
    /**
     * A single fixed id means each show replaces the earlier notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 0x111;
    private static final MusicNotificationUtils instance = new MusicNotificationUtils();

    private Context context;
    private NotificationManager notificationManager;

    private MusicNotificationUtils() {
    }

    public static MusicNotificationUtils get() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8 on, and there a notification posted to a
        // channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showPlay(Lesson lesson) {
        show(lesson, true);
    }

    public void showPause(Lesson lesson) {
        show(lesson, false);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * While playing, the notification is ongoing and cannot be swiped away; once paused it can be
     * dismissed, and the middle button reads 播放 instead of 暂停.
     */
    private void show(Lesson lesson, boolean playing) {
        if (notificationManager == null || lesson == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(lesson.getTitle())
                .setContentText(lesson.getLectureNickName())
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .addAction(0, "上一首", command(1, "TYPE_PRE"))
                .addAction(0, playing ? "暂停" : "播放", command(2, "TYPE_START_PAUSE"))
                .addAction(0, "下一首", command(3, "TYPE_NEXT"))
                .addAction(0, "关闭", command(4, "TYPE_START_COLSE"));
        // The launch intent is null when the package has no launcher activity; the notification
        // body then does nothing when tapped.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags()));
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Each button starts PlayService with its own action and request code. FLAG_UPDATE_CURRENT
     * refreshes an existing matching PendingIntent instead of making another.
     */
    private PendingIntent command(int requestCode, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        return PendingIntent.getService(context, requestCode, intent, flags());
    }

    /**
     * FLAG_IMMUTABLE exists from Android 6 (API 23), so older versions get FLAG_UPDATE_CURRENT
     * alone.
     */
    private static int flags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
