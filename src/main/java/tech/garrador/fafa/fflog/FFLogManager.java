/*
 * Configures XLog so that every message at INFO or above goes to logcat, standard output and one
 * log file under the app root path. The manager is a lazily created singleton, and
 * registerLogManager needs to run before any XLog logging call, including those in FFXLog. The
 * path getters return strings built from the same folder and file name that the FilePrinter writes
 * to.
 */
package tech.garrador.fafa.fflog;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.DefaultFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import tech.garrador.fafa.ffcommon.FFFileTools;

/**
 * 日志的管理类
 */

public class FFLogManager {

    /**
     * Folder for the log files; it ends in a slash so a file name can be appended directly.
     */
    public static final String Log_RootPATH = FFFileTools.getRootPath() + "/FFLog/";

    /**
     * The folder plus the name passed to ChangelessFileNameGenerator, so this is the full path of
     * the file the FilePrinter writes.
     */
    public static final String Log_PATH = Log_RootPATH + "FFLogFile";

    /**
     * volatile lets the double-checked creation in getInstance hand a fully constructed instance
     * to other threads.
     */
    private static volatile FFLogManager mInstance;

    private FFLogManager() {
    }

    public static FFLogManager getInstance() {
        if (mInstance == null)
            synchronized (FFLogManager.class) {
                // Checked again under the lock, because another thread may have created the
                // instance after the first check.
                if (mInstance == null)
                    mInstance = new FFLogManager();
            }
        return mInstance;
    }

    /**
     * 注册
     */
    public void registerLogManager(Context mContext) {
        // 可以在其中配置日志级别、全局Tag、堆栈信息等
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.INFO)             // 指定日志级别，低于该级别的日志将不会被打印，默认为 LogLevel.ALL
                .tag("xxk-LOG")                                         // 指定 TAG，默认为 "X-LOG"
                .enableStackTrace(2)        // 启用堆栈跟踪信息并指定显示的方法行数（从调用日志打印方法的地方开始），默认禁用
                .enableBorder()
                .build();

        // 常用输出到控制台，输出到文件
        Printer androidPrinter = new AndroidPrinter(true);         // 通过 android.util.Log 打印日志的打印器
        Printer consolePrinter = new ConsolePrinter();             // 通过 System.out 打印日志到控制台的打印器

        // The name never changes, so all output goes to the same file and size-based backup is
        // what limits its growth.
        ChangelessFileNameGenerator fileNameGenerator = new ChangelessFileNameGenerator("FFLogFile");
        FilePrinter filePrinter = new FilePrinter.Builder(Log_RootPATH)        // 指定保存日志文件的路径
                .fileNameGenerator(fileNameGenerator)        // 指定日志文件名生成器，默认为 ChangelessFileNameGenerator("log")
                .backupStrategy(new FileSizeBackupStrategy(1024 * 1024 * 20))            // 指定日志文件备份策略，默认为 FileSizeBackupStrategy(1024 * 1024)
                .cleanStrategy(new FileLastModifiedCleanStrategy(1000L * 3600L * 24L * 30L))     // 指定日志文件清除策略，默认为 NeverCleanStrategy()
                .flattener(new DefaultFlattener())        // 指定日志平铺器，默认为 DefaultFlattener
                .build();

        // 初始化
        XLog.init(       // 初始化 XLog
                config,     // 指定日志配置，如果不指定，会默认使用 new LogConfiguration.Builder().build()
                androidPrinter,
                consolePrinter, filePrinter
        );
    }

    public String getLogFilePath() {
        return Log_PATH;
    }

    public String getCopyLogFilePath() {
        return Log_PATH + ".bak";
    }


}
