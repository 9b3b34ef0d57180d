/*
 * Plays one audio stream at a time through a single shared Aliyun player and shows a floating
 * control view for it. startPlayAudio releases any existing player, builds a new one with its
 * listeners, then prepares it from a vid and playauth pair. Playback and the floating view both
 * start only from the prepared callback. State callbacks store the player state in playerStatus
 * and pass it to the floating view, whose play button reads that field to pause or resume.
 * Completion, the close button and each new start all end through playerPlayEnd, which removes the
 * view, releases the player and sets it to null.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.VidAuth;

import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.view.floating.CampFloatingView;
import tech.garrador.fafa.view.floating.FloatingMagnetView;
import tech.garrador.fafa.view.floating.FloatingView;
import tech.garrador.fafa.view.floating.MagnetViewListener;

public class FFVoicePlayManager {

    /**
     * The current player: null before the first start and after each playerPlayEnd, and replaced
     * on every startPlayAudio.
     */
    private AliPlayer aliPlayer;

    private int playerStatus;

    /**
     * Set on every startPlayAudio; only its application context is used to build the player.
     */
    private Context mContext;

    private static volatile FFVoicePlayManager mInstance;

    private FFVoicePlayManager(){}

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it outside the lock.
     */
    public static FFVoicePlayManager getInstance() {
        if (mInstance == null) {
            synchronized(FFVoicePlayManager.class) {
                if (mInstance == null) {
                    mInstance = new FFVoicePlayManager();
                }
            }
        }
        return mInstance;
    }

    public void startPlayAudio(Context context, String vid, String playauth, String avatar, String coursename, String chaptername, String nickname)
    {
        this.mContext = context;
        // Releasing the old player first means a second start while audio plays stops the earlier
        // stream and removes its floating view before a new one is added.
        if (aliPlayer != null)
        {
            playerPlayEnd();
        }
        // Creation must come before preparation, because playerPreparePlay calls methods on
        // aliPlayer, which is null right after playerPlayEnd.
        creatAliPlayer(avatar, coursename, chaptername, nickname);

        playerPreparePlay(vid, playauth);

    }

    private void creatAliPlayer(String avatar, String coursename, String chaptername, String nickname)
    {
        // Built from the application context rather than the context passed to startPlayAudio.
        aliPlayer = AliPlayerFactory.createAliPlayer(mContext.getApplicationContext());
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //停止当前播放并提示出错
                aliPlayer.stop();
                // new Handler() binds to the looper of the thread running this callback, so the
                // toast is queued on that thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showBlackToast("播放器出错了！请重试");
                    }
                });

            }
        });

        //准备成功监听
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared() {
                // Starting here rather than in playerPreparePlay means the floating view is added
                // only once preparation has completed.
                aliPlayer.start();
                creatPlayerView(avatar, coursename, chaptername, nickname);
            }
        });

        //播放完成监听
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion()
            {
                // playerPlayEnd stops the player again, releases it and removes the floating view,
                // so nothing of this stream remains after completion.
                aliPlayer.stop();
                playerPlayEnd();
            }
        });

        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener()
        {
            @Override
            public void onInfo(InfoBean infoBean) {
                infoBean.getCode();
                infoBean.getExtraMsg();
                infoBean.getExtraValue();
            }
        });

        //加载回调
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                //缓冲开始
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                //缓冲进度
            }

            @Override
            public void onLoadingEnd() {
                //缓冲结束
            }

        });

        //播放状态变化
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener()
        {
            @Override
            public void onStateChanged(int newState)
            {
                Log.e("xxk","aliPlayer StateChanged:"+newState);
                // playerStatus drives the pause/resume toggle in onClickPlay. It is reset to idle
                // when the player is released.
                playerStatus = newState;
                FloatingView.get().reloadPlayerStatus(newState);
            }
        });
    }

    private void playerPreparePlay(String vid, String playauth)
    {
        // Stops any current playback before the data source is replaced.
        aliPlayer.stop();
        // The video id and its play-auth value form the source; prepare() leads to onPrepared,
        // which starts playback.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(vid);
        vidAuth.setPlayAuth(playauth);
        aliPlayer.setDataSource(vidAuth);
        aliPlayer.prepare();
    }

    /**
     * Needs a non-null aliPlayer. The view is removed before the player is released, and the final
     * null is what makes the next startPlayAudio skip this cleanup.
     */
    private void playerPlayEnd()
    {
        FloatingView.get().remove();
        aliPlayer.stop();
        aliPlayer.release();
        aliPlayer = null;
        playerStatus = IPlayer.idle;
    }

    private void creatPlayerView(String avatar, String coursename, String chaptername, String nickname)
    {
        FloatingView.get().add();
        FloatingView.get().setInfomation(avatar, coursename, chaptername, nickname);
        // The callbacks read the aliPlayer field rather than a captured player, so the buttons act
        // on whichever player is current.
        MagnetViewListener mMagnetViewListener = new MagnetViewListener()
        {
            @Override
            public void onClickPlay(CampFloatingView magnetView)
            {
                // started: pause, otherwise resume
                if (playerStatus == IPlayer.started)
                {
                    aliPlayer.pause();
                }
                else
                {
                    // Every state other than started, including paused and prepared, leads to
                    // start().
                    aliPlayer.start();
                }
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {

            }

            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClickClose(CampFloatingView magnetView)
            {
                // Close ends playback the same way completion does: the view is removed and the
                // player released.
                playerPlayEnd();
            }
        };

        FloatingView.get().setMagnetViewListener(mMagnetViewListener);
    }

}
