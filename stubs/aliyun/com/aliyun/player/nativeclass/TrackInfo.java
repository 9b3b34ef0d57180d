// Stand-in for the Aliyun player SDK's TrackInfo: one stream (definition) of a video.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VIDEO, TYPE_VOD }

    public String vodDefinition;
    private Type type = Type.TYPE_VOD;
    private int videoBitrate;
    private String description;

    public TrackInfo() {
    }

    public TrackInfo(Type type, String vodDefinition, String description) {
        this.type = type;
        this.vodDefinition = vodDefinition;
        this.description = description;
    }

    public Type getType() {
        return type;
    }

    /**
     * Always 0 in this stub; the SDK fills it per stream.
     */
    public int getVideoBitrate() {
        return videoBitrate;
    }

    public String getDescription() {
        return description;
    }
}
