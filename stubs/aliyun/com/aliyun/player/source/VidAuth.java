// Stand-in for the Aliyun player SDK's VidAuth: a hosted video given by its id and a play credential.
package com.aliyun.player.source;

public class VidAuth extends PlaySource {
    private String vid;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    @Override
    public String getSourceId() {
        return vid;
    }
}
