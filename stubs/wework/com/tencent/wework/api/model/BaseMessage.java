// Stand-in for the WeCom SDK's BaseMessage: the fields every message sent to WeCom carries.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
