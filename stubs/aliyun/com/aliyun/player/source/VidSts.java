// Stand-in for the Aliyun player SDK's VidSts: a hosted video given by its id and temporary access keys.
package com.aliyun.player.source;

public class VidSts extends PlaySource {
    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    @Override
    public String getSourceId() {
        return vid;
    }
}
