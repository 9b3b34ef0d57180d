// Stand-in for the Aliyun player SDK's ErrorCode: the errors the stand-in player can report.
package com.aliyun.player.bean;

public enum ErrorCode { ERROR_NO_DATA_SOURCE, ERROR_INVALID_DATA_SOURCE }
