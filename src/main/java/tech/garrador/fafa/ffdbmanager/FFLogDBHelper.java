/*
 * SQLiteOpenHelper for the debug-log database, holding two tables: one row per network request or
 * session event, and one per error. A lazily created shared instance is handed out, and corruption
 * of the file is reported to the crash reporter.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.bugly.crashreport.CrashReport;

import tech.garrador.fafa.ffcommon.FFFileTools;

public class FFLogDBHelper extends SQLiteOpenHelper {

    public static final String DB_RootPATH = FFFileTools.getRootPath()+"/FFDBDownload/";
    public static final String DB_PATH =  FFLogDBHelper.DB_RootPATH+"FFDebugLog_DB.db";

    private static int DATABASE_VERSION = 1;
    private static FFLogDBHelper mInstance = null;

    public FFLogDBHelper(Context context, String nameStr, int version) {
        // The corruption handler only posts a caught exception to Bugly, so a corrupted database
        // surfaces as a crash report rather than an exception thrown here.
        super(context, nameStr, null, version, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                postCatchedException();
            }
        });
    }

    public static void postCatchedException() {
        CrashReport.postCatchedException(new Throwable("本地日志数据实例化失败！"));
    }

    /**
     * Double-checked lazy singleton: the first caller's context is kept, and contexts passed on
     * later calls are ignored.
     */
    public static FFLogDBHelper getInstance(Context context) {
        if(mInstance == null) {
            synchronized (FFLogDBHelper.class) {
                if(mInstance == null){
                    // A bare file name rather than DB_PATH, so SQLiteOpenHelper resolves it inside
                    // the app's own database directory.
                    mInstance = new FFLogDBHelper(context, "FFDebugLog_DB.db", DATABASE_VERSION);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建数据表
        db.execSQL("create table if not exists ff_debug_network (id integer primary key autoincrement,time text,state text,code text,stateDes text,url text,header text,parameters text,result text,message text,token text,expiresIn text,loginTime text,userSig text,userSigExpiresIn text,userSigLoginTime text)");
        // Error table with its own autoincrement id. The network table's columns mirror the
        // FFLogModel fields written by FFLogDBManager.insertOneData.
        db.execSQL("create table if not exists ff_debug_error (id integer primary key autoincrement,time text,state text,code text,stateDes text,message text,moreMessage text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
