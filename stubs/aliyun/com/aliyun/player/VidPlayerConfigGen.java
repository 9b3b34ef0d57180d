// Stand-in for the Aliyun player SDK's VidPlayerConfigGen: the per-source play options (a preview limit).
package com.aliyun.player;

public class VidPlayerConfigGen {
    private int previewTime;

    /** Seconds of the video that may be played; 0 means the whole video. */
    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    public int getPreviewTime() {
        return previewTime;
    }
}
