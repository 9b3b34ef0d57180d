// Stand-in for the UI kit's ErrorMessageConverter: readable text for the IM stand-in's error codes.
package com.tencent.qcloud.tuicore.util;

import com.tencent.imsdk.v2.IMServer;

public class ErrorMessageConverter {
    public static String convertIMError(int code, String msg) {
        // Only five codes get text here; the kit converts many IM SDK codes.
        switch (code) {
            case IMServer.ERR_NOT_LOGGED_IN:
                return "未登录";
            case IMServer.ERR_INVALID_PARAMETERS:
                return "参数错误：" + msg;
            case IMServer.ERR_USER_NOT_FOUND:
                return "用户不存在：" + msg;
            case IMServer.ERR_GROUP_NOT_FOUND:
                return "群组不存在：" + msg;
            case IMServer.ERR_NOT_GROUP_MEMBER:
                return "不是群成员：" + msg;
            default:
                return msg;
        }
    }
}
