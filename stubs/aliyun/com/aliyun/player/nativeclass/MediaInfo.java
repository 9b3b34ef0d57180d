// Stand-in for the Aliyun player SDK's MediaInfo: what a prepared source is (its id and streams).
package com.aliyun.player.nativeclass;

import java.util.List;

public class MediaInfo {
    private final String videoId;
    private final List<TrackInfo> trackInfos;

    public MediaInfo(String videoId, List<TrackInfo> trackInfos) {
        this.videoId = videoId;
        this.trackInfos = trackInfos;
    }

    public String getVideoId() {
        return videoId;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
