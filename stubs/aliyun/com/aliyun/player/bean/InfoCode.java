// Stand-in for the Aliyun player SDK's InfoCode: the kinds of info events the stand-in player sends.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, AutoPlayStart }
