// Stand-in for the Aliyun player demo's AliyunRenderView: a plain surface with the stand-in AliPlayer drawing into it.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;

public class AliyunRenderView extends FrameLayout {
    final AliPlayer player;

    public AliyunRenderView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(VidAuth vidAuth) {
        player.setDataSource(vidAuth);
    }

    public void prepare() {
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long position, IPlayer.SeekMode mode) {
        player.seekTo(position, mode);
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        player.setOnInfoListener(l);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        player.setOnStateChangedListener(l);
    }
}
