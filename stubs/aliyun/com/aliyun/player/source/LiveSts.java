// Stand-in for the Aliyun player SDK's LiveSts: a live stream given by its address and temporary access keys.
package com.aliyun.player.source;

public class LiveSts extends PlaySource {
    private String url;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String domain;
    private String app;
    private String stream;

    public void setUrl(String url) {
        this.url = url;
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

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public String getSourceId() {
        return url;
    }
}
