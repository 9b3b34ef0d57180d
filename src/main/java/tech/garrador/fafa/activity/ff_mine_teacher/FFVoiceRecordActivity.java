/*
 * Records a voice clip, lets the user play it back, and returns its WAV path and its length in
 * seconds to the calling screen. The record button switches a shared AudioRecorder between
 * recording and stopped. While it records, a one-second Timer counts up timeValue and shows it as
 * hh:mm:ss. The timestamp name picked when recording starts is kept in fileName. Playback,
 * re-record deletion and the final result all turn that name into a path through FileUtil.
 * onDestroy stops any running timer, recording and playback, then releases the recorder and the
 * player.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_mine_teacher.ff_audiorecord.AudioRecorder;
import tech.garrador.fafa.activity.ff_mine_teacher.ff_audiorecord.FileUtil;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class FFVoiceRecordActivity  extends FFBaseActivity {

    @BindView(R.id.imgView_gif)
    AppCompatImageView imgView_gif;
    @BindView(R.id.textView_time)
    AppCompatTextView textView_time;
    @BindView(R.id.imgView_start)
    AppCompatImageView imgView_start;

    @BindView(R.id.imgview_try)
    AppCompatImageView imgview_try;
    @BindView(R.id.textView_start_state)
    AppCompatTextView textView_start_state;
    @BindView(R.id.textView_try_state)
    AppCompatTextView textView_try_state;
    @BindView(R.id.view_start)
    LinearLayout view_start;
    @BindView(R.id.view_end)
    LinearLayout view_end;

    /**
     * reTimer and reTimeTask are created together in startTimer and cleared together in stopTimer,
     * so a null reTimer means no count is running.
     */
    private Timer reTimer;    //录制时间
    private TimerTask reTimeTask;

    /**
     * Seconds counted for the current recording; it is written on the timer thread, read on the UI
     * thread, and returned as "fileTime" when done.
     */
    int timeValue = 0;
    AudioRecorder audioRecorder;
    /**
     * Set only when a recording starts; until then it stays null, and clickDoneAction refuses to
     * finish.
     */
    String fileName;
    private MediaPlayer mMediaPlayer;

    /**
     * All three are asked for at once, under request code 1, whenever any one of them is not yet
     * granted.
     */
    private static String[] PERMISSION_ALL = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Checks the three permissions one by one and, if any is missing, requests the whole set; the
     * answer arrives later through the activity's permission callback and is not awaited here.
     */
    public static void verifyPermissions(Activity activity) {
        int permissionMissing = 0;
        int  permissionAudio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        int  permissionWrite = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int  permissionRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionAudio != PackageManager.PERMISSION_GRANTED
                || permissionWrite != PackageManager.PERMISSION_GRANTED
                || permissionRead != PackageManager.PERMISSION_GRANTED) {
            permissionMissing = 1;
        }
        if (permissionMissing == 1) {
            ActivityCompat.requestPermissions(activity, PERMISSION_ALL,
                    1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicerecord);

        // creatView binds the views first, so every step after it may use the bound fields.
        creatView();
        verifyPermissions(this);
        audioRecorder = AudioRecorder.getInstance();
        // Keeps the screen on while this view is shown, so the display does not sleep during a
        // long recording; onDestroy turns it off again.
        textView_time.setKeepScreenOn(true);
    }

    private void creatView() {
        ButterKnife.bind(this);

        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // If dark status bar icons cannot be set, a fixed status bar colour is used instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        View ff_top_nav = findViewById(R.id.ff_top_nav);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int tabLayoutHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // The bar sits under a translucent status bar, so its height is the status bar height plus
        // 44dp, which keeps its own content below the status bar.
        ff_top_nav.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight + tabLayoutHeight));
    }

    /**
     * All four clickable views share this handler, and the view id picks the action.
     */
    @OnClick({R.id.imgView_start, R.id.imgview_try, R.id.imgView_reRecord, R.id.go_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                    clickDoneAction();
                break;

            case R.id.imgView_start:
                clickRecordStartAction();
                break;

            case R.id.imgView_reRecord:
                clickVoiceReRecordAction();
                break;

            case R.id.imgview_try:
                clickVoiceTryAction();
                break;

        }
    }

    private void startTimer(){
        try {
            // Any earlier timer is cancelled first, so two timers never increment timeValue at the
            // same time.
            stopTimer();

            textView_time.setText("00:00:00");
            timeValue=0;

            reTimeTask = new TimerTask() {
                @Override
                public void run() {
                    timeValue ++;
                    // The timer's own thread may not touch the views.
                    runOnUiThread(() -> timerAction());
                }
            };

            reTimer = new Timer();
            // The first tick comes after one second and then one every second, so the display
            // reads 00:00:01 one second after start.
            reTimer.schedule(reTimeTask, 1000, 1000);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: timeValue 3725 gives h=1, m=62%60=2, s=5, shown as "01:02:05"; hours do not wrap.
     */
    private void timerAction(){
        int s=timeValue%60;
        int m=(timeValue/60)%60;
        int h=(timeValue/3600);

        textView_time.setText(String.format("%02d:%02d:%02d",h,m,s));

    }

    private void stopTimer(){

        if (reTimer != null) {
            reTimer.cancel();
            reTimer = null;
        }
        // Cancelling the Timer already stops future runs of the task, so dropping the reference is
        // enough here.
        if (reTimeTask != null) {
            reTimeTask = null;
        }

    }

    /**
     * 点击录制
     */
    private void clickRecordStartAction(){
        try {

            // The status decides the toggle: only STATUS_NO_READY begins a new recording, and
            // every other status is handled as a stop request.
            if(audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY){
                Glide.with(this).load(R.drawable.img_loading_audio).into(imgView_gif);

                imgView_start.setImageResource(R.drawable.icon_audio_stop);
                textView_start_state.setText("点击结束");
                view_start.setVisibility(View.VISIBLE);
                view_end.setVisibility(View.GONE);
                startTimer();
                // The name has second resolution (fourteen digits, year to second), so two
                // recordings started in the same second get the same name.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                fileName = sdf.format(new Date());
                audioRecorder.createDefaultAudio(fileName);
                // An IllegalStateException from the recorder here is caught below and shown as a
                // toast.
                audioRecorder.startRecord(null);
            }else{
                imgView_gif.setImageResource(R.drawable.img_audio);
                imgView_start.setImageResource(R.drawable.icon_audio_play);
                textView_start_state.setText("点击开始");
                view_start.setVisibility(View.GONE);
                view_end.setVisibility(View.VISIBLE);
                stopTimer();
                audioRecorder.stopRecord();
            }


        } catch (IllegalStateException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles playback: a playing clip is paused; otherwise the old player is released and a new
     * one is created, so pressing again after a pause restarts from the beginning instead of
     * resuming.
     */
    private void clickVoiceTryAction(){
        String filePath = FileUtil.getWavFileAbsolutePath(fileName);
        if(FFCommonTools.strIsEmpty(filePath)){
            ToastUtil.showBlackToast("未获取到音频文件！请重新录入");

            return;
        }

        File file = new File(filePath);

        if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
            imgview_try.setImageResource(R.drawable.icon_audio_try);
            textView_try_state.setText("试听语音");
        }else{
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            // MediaPlayer.create returns a player that is already prepared, or null if the file
            // cannot be opened, a case handled just below.
            mMediaPlayer = MediaPlayer.create(this, Uri.parse(filePath));
            if (mMediaPlayer == null) {
                ToastUtil.showBlackToast("未获取到音频文件！请重新录入");
                return;
            }
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    imgview_try.setImageResource(R.drawable.icon_audio_try_stop);
                    textView_try_state.setText("点击暂停");
                }
            });
            //监听播放错误状态
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    imgview_try.setImageResource(R.drawable.icon_audio_try);
                    textView_try_state.setText("试听语音");
                    // Returning false makes MediaPlayer also call the completion listener after an
                    // error.
                    return false;
                }
            });
            //监听播放完成状态
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    imgview_try.setImageResource(R.drawable.icon_audio_try);
                    textView_try_state.setText("试听语音");
                }
            });

        }
    }

    /**
     * 重新录音
     */
    private void clickVoiceReRecordAction(){

        // On confirm it resets the try button, deletes the WAV for the current fileName, then
        // calls clickRecordStartAction; that starts a new recording only if the recorder reports
        // STATUS_NO_READY.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle("是否要重新录制？" ) .setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                imgview_try.setImageResource(R.drawable.icon_audio_try);
                textView_try_state.setText("试听语音");
                FileUtil.deleteFile(FileUtil.getWavFileAbsolutePath(fileName));
                clickRecordStartAction();
            } }) .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).create()            .show();
        builder.setCancelable(false);

    }
    /**
     * 完成
     */
    private void clickDoneAction(){
        // Finishing is refused while a recording runs and before any recording has started.
        if(audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START){
            ToastUtil.showBlackToast("正在录制音频！请先结束录制");

            return;
        }
        if(FFCommonTools.strIsEmpty(fileName)){
            ToastUtil.showBlackToast("请先录制音频！");

            return;
        }

        // The path is built from the same fileName used when recording started.
        String filePath = FileUtil.getWavFileAbsolutePath(fileName);
        if(FFCommonTools.strIsEmpty(filePath)){
            ToastUtil.showBlackToast("未获取到音频文件！请重新录入");

            return;
        }

        File file = new File(filePath);

        Intent data = new Intent();
        // The caller reads the result under the keys "filePath" and "fileTime"; the latter is
        // timeValue in seconds.
        data.putExtra("filePath", filePath);
        data.putExtra("fileTime", timeValue);
        setResult(RESULT_OK, data);     //返回成功
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer stops first, so no further tick posts to the views during teardown.
        stopTimer();
        textView_time.setKeepScreenOn(false);
        if (audioRecorder != null) {
            //录制状态则停止录制
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                audioRecorder.stopRecord();
            }
            // The recorder is released whether or not it was recording; a running recording was
            // stopped just above.
            audioRecorder.release();
        }

        if(mMediaPlayer!=null){
            mMediaPlayer.release();
            // Nulling the player after release keeps any later use from reaching a released
            // instance.
            mMediaPlayer = null;
        }
    }
}
