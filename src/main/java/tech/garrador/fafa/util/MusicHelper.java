package tech.garrador.fafa.util;

import com.aliyun.player.nativeclass.MediaInfo;

import tech.garrador.fafa.sevice.PlayService;

/**
 * Holds the audio PlayService the screens share once it is bound, and the media info of what it
 * plays.
 */
public class MusicHelper {

    private static final MusicHelper instance = new MusicHelper();

    private PlayService playService;
    private MediaInfo aliyunMediaInfo;

    private MusicHelper() {
    }

    public static MusicHelper get() {
        return instance;
    }

    /** The bound service, or null while none is bound. */
    public PlayService getPlayService() {
        return playService;
    }

    public void setPlayService(PlayService playService) {
        this.playService = playService;
    }

    public void setAliyunMediaInfo(MediaInfo aliyunMediaInfo) {
        this.aliyunMediaInfo = aliyunMediaInfo;
    }
}
