// Stand-in for the Aliyun player demo's AliyunScreenMode: the player view in its small box or full screen.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode { Small, Full }
