/*
 * Thin static wrappers over XLog that put the current time string on the first line of each
 * message; the warning and error variants add a fixed label line before the text.
 */
package tech.garrador.fafa.fflog;

import com.elvishew.xlog.XLog;

import tech.garrador.fafa.ffcommon.FFCommonTools;

public class FFXLog {

    /**
     * 警告等级使用
     */
    public static void w(String msg) {
        XLog.w(FFCommonTools.getNowTimeStr("")
                + "\n" + "出现警告"
                + "\n" + msg);
    }


    /**
     * 信息等级使用
     */
    public static void i(String msg) {
        XLog.i(FFCommonTools.getNowTimeStr("")
                + "\n" + msg);
    }


    /**
     * 错误等级使用
     */
    public static void e(String msg) {
        XLog.e(FFCommonTools.getNowTimeStr("")
                + "\n" + "出现错误"
                + "\n" + msg);
    }

}
