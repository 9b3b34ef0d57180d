// Stand-in for what the Aliyun player SDK's sources share: a region, the asked definitions and play options.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

import java.util.List;

public abstract class PlaySource {
    private String region;
    private List<Definition> definitions;
    private VidPlayerConfigGen playConfig;

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDefinition(List<Definition> definitions) {
        this.definitions = definitions;
    }

    public void setPlayConfig(VidPlayerConfigGen playConfig) {
        this.playConfig = playConfig;
    }

    public VidPlayerConfigGen getPlayConfig() {
        return playConfig;
    }

    /** The id or address the source plays, or null when it names none. */
    public abstract String getSourceId();
}
