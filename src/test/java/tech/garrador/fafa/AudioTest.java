/*
 * Drives the app under Robolectric to check audio playback: the audio column's episode player, the
 * speed button in two players, media keys reaching PlayService, and the camp's floating
 * mini-player. Most tests start from playFirstEpisode or from CampTest.campCourse, which mark the
 * agreement as accepted and sign in before the launcher starts. They then read the playing state
 * straight from the PlayService that MusicHelper.get() hands out, not only from the screen. Steps
 * are separated by driver.run calls, and each assertion reads state after such a call, except
 * where a check follows a media key directly.
 */
package tech.garrador.fafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.sevice.PlayService;
import tech.garrador.fafa.util.MusicHelper;

/** The audio column and its player, and the background audio service with the media keys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioTest {

    /**
     * Runs once before any test in the class; every episode, comment and count asserted below
     * comes from that backend's data.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** From the launcher, signed in: the audio column, then its first episode. */
    private static AppDriver playFirstEpisode() throws Exception {
        // Both calls are made before the launcher intent starts, so the app opens with the
        // agreement already accepted and a user already signed in.
        AppDriver.agreedBefore();
        AppDriver.signIn("13800000001");
        AppDriver driver = new AppDriver().start(AppDriver.launcher()).run(3000);
        // Each tap is wrapped in assertTrue, so a step that finds nothing to tap fails here and
        // not at a later, less clear assertion.
        assertTrue(driver.tap("iv_close"));
        assertTrue(driver.run(300).tap("每日财经音频"));
        assertTrue(driver.run(1500).tap("早间财经 12月15日"));
        driver.run(2500);
        // Every test that builds on this helper expects to be on the episode player at this point.
        assertTrue(driver.activity instanceof AudioPlayActivity);
        return driver;
    }

    @Test
    public void audioEpisodePlaysWithItsCommentsAndIsBookmarked() throws Exception {
        AppDriver driver = playFirstEpisode();
        assertTrue(driver.texts().contains("公开市场操作那段讲得清楚"));
        // The service is taken from MusicHelper rather than from the screen, so isStarted and the
        // speed checks test playback itself.
        PlayService service = MusicHelper.get().getPlayService();
        assertTrue(service.isStarted());
        TextView bookmarks = driver.activity.findViewById(R.id.tv_like_count);
        // tv_like_count starts at 2 for this episode; one tap on iv_like must raise it to 3 once
        // the reply has come in.
        assertEquals("2", bookmarks.getText().toString());
        assertTrue(driver.tap("iv_like"));
        driver.run(1000);
        assertEquals("3", bookmarks.getText().toString());

        // Leaving the player and opening the same episode again reloads it, so the count of 3 must
        // come from the backend and not be left over in the old view.
        driver.back();
        assertTrue(driver.tap("早间财经 12月15日"));
        driver.run(2500);
        assertEquals("3", ((TextView) driver.activity.findViewById(R.id.tv_like_count)).getText().toString());
    }

    /** The speed button steps 1 → 1.5 → 2 → 0.75, and from 0.75 back to 1. */
    @Test
    public void speedButtonStepsOnFromThreeQuarters() throws Exception {
        AppDriver driver = playFirstEpisode();
        PlayService service = MusicHelper.get().getPlayService();
        // From the starting speed, the three taps must end on 0.75. A delta of 0f asks for an
        // exact match, which holds because 0.75 and 1 are exact in binary floating point.
        for (int i = 0; i < 3; i++) {
            assertTrue(driver.tap("ib_speed"));
            driver.run(300);
        }
        assertEquals(0.75f, service.getCurrentSpeed(), 0f);
        assertTrue(driver.tap("ib_speed"));
        driver.run(300);
        assertEquals(1f, service.getCurrentSpeed(), 0f);
    }

    /** The camp's audio player, too, steps its speed from 0.75 back to 1. */
    @Test
    public void campSpeedButtonStepsOnFromThreeQuarters() throws Exception {
        // Uses the older camp's course list from CampTest under a second account; tapping a lesson
        // starts its audio.
        AppDriver driver = CampTest.campCourse("13800000051");
        assertTrue(driver.tap("第一天 认识趋势"));
        driver.run(2000);
        // The camp player is opened straight from an intent here, not through the mini-player.
        driver.start(new android.content.Intent(driver.activity, tech.garrador.fafa.activity.old_activity.CampAudioPlayActivity.class)).run(1500);
        PlayService service = MusicHelper.get().getPlayService();
        // The speed button is looked up inside the ali_audio_view container and clicked directly,
        // not found by id name through driver.tap.
        android.view.View speed = driver.activity.findViewById(R.id.ali_audio_view).findViewById(R.id.ib_speed);
        for (int i = 0; i < 3; i++) {
            speed.performClick();
            driver.run(300);
        }
        assertEquals(0.75f, service.getCurrentSpeed(), 0f);
        speed.performClick();
        driver.run(300);
        assertEquals(1f, service.getCurrentSpeed(), 0f);
    }

    /** The media keys reach the playing service through the receiver: pause, then the next episode. */
    @Test
    public void mediaKeysPauseAndSkipTheBackgroundAudio() throws Exception {
        AppDriver driver = playFirstEpisode();
        PlayService service = MusicHelper.get().getPlayService();
        // The pause is checked right after the key, with no run in between.
        driver.mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(service.isPaused());
        driver.mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        // The skip is waited for with a real-time sleep, and then the main looper is idled so that
        // posted work runs before the title is read. The expected title is the episode that
        // follows the first one in the column.
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("早间财经 12月14日", service.getPlayingLessonAudio().getTitle());
    }

    /** A headset's single play/pause key pauses the playing audio. */
    @Test
    public void headsetPlayPauseKeyPausesTheAudio() throws Exception {
        AppDriver driver = playFirstEpisode();
        driver.mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(MusicHelper.get().getPlayService().isPaused());
    }

    /** A camp lesson's audio, started from the older camp's course list, brings the floating mini-player onto the next screen; a tap on it opens the camp's audio player. */
    @Test
    public void campAudioShowsTheMiniPlayerThatOpensThePlayer() throws Exception {
        AppDriver driver = CampTest.campCourse("13800000051");
        assertTrue(driver.tap("第一天 认识趋势"));
        driver.run(2000);
        // Tapping a lesson in the course list is enough to start the service; no player screen is
        // opened first.
        assertTrue(MusicHelper.get().getPlayService().isStarted());
        tech.garrador.fafa.view.floating.CampFloatingView mini = AppDriver.find(driver.top(), tech.garrador.fafa.view.floating.CampFloatingView.class);
        assertTrue(AppDriver.texts(mini).toString(), AppDriver.texts(mini).containsAll(java.util.List.of("第一天 认识趋势", "❚❚")));
        // Tapping the pause label stops the service, so isStarted turns false and the label
        // switches to the play symbol.
        assertTrue(AppDriver.click(mini, "❚❚"));
        driver.run(500);
        assertFalse(MusicHelper.get().getPlayService().isStarted());
        assertTrue(AppDriver.texts(mini).contains("▶"));
        // The mini-player is tapped with a raw down/up pair at the same point and time. This goes
        // through its touch handling as a finger would, rather than through performClick.
        long now = android.os.SystemClock.uptimeMillis();
        mini.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        mini.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        driver.run(1500);
        assertTrue(driver.activity instanceof tech.garrador.fafa.activity.old_activity.CampAudioPlayActivity);
    }

    /** Back on the camp's audio player from another screen, the player follows the service again: a pause shows the play icon. */
    @Test
    public void campAudioPlayerFollowsThePauseAfterAnotherScreen() throws Exception {
        AppDriver driver = CampTest.campCourse("13800000051");
        assertTrue(driver.tap("第一天 认识趋势"));
        driver.run(2000);
        android.view.View mini = AppDriver.find(driver.top(), tech.garrador.fafa.view.floating.CampFloatingView.class);
        long now = android.os.SystemClock.uptimeMillis();
        mini.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        mini.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        driver.run(1500);
        assertTrue(driver.activity instanceof tech.garrador.fafa.activity.old_activity.CampAudioPlayActivity);
        // Another screen is opened and closed so the camp player goes through a pause and a resume
        // before the media key is sent.
        driver.start(new android.content.Intent(driver.activity, tech.garrador.fafa.activity.old_activity.AboutUsActivity.class)).run(500);
        driver.back();
        driver.mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(MusicHelper.get().getPlayService().isPaused());
        android.widget.ImageView play = driver.activity.findViewById(R.id.ib_play);
        // Context.getDrawable returns a new Drawable on each call, so the icons are compared by
        // their shared ConstantState rather than by identity.
        assertEquals(driver.activity.getDrawable(R.mipmap.ic_audio_player_play).getConstantState(), play.getDrawable().getConstantState());
    }
}
