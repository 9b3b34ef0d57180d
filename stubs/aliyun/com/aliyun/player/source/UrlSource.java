// Stand-in for the Aliyun player SDK's UrlSource: a video or stream given by its address.
package com.aliyun.player.source;

public class UrlSource extends PlaySource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String getSourceId() {
        return uri;
    }
}
