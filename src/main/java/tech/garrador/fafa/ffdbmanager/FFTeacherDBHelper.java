/*
 * SQLiteOpenHelper for a local teacher table that holds a nickname and avatar per row. One lazily
 * created shared instance opens a file named by a bare name inside the app's database directory,
 * and the table is created on first open.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tech.garrador.fafa.ffcommon.FFFileTools;

public class FFTeacherDBHelper extends SQLiteOpenHelper {

    public static final String DB_RootPATH = FFFileTools.getRootPath()+"/FFDBDownload/";
    public static final String DB_PATH =  FFTeacherDBHelper.DB_RootPATH+"FFTeacher_DB.db";

    private static int DATABASE_VERSION = 1;
    private static FFTeacherDBHelper mInstance = null;

    /**
     * No corruption handler is passed, so the platform's default handling applies to this file.
     */
    public FFTeacherDBHelper(Context context, String nameStr, int version) {
        super(context, nameStr, null, version);
    }

    /**
     * Double-checked lazy singleton: the first caller's context is kept, and later ones are
     * ignored.
     */
    public static FFTeacherDBHelper getInstance(Context context) {
        if(mInstance == null) {
            synchronized (FFTeacherDBHelper.class) {
                if(mInstance == null){
                    mInstance = new FFTeacherDBHelper(context, "FFTeacher_DB.db", DATABASE_VERSION);
                }
            }
        }
        return mInstance;
    }

    /**
     * "if not exists" makes the create statement harmless if the table is already present. Rows
     * get autoincrement ids, with nickName and avatar as text.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建数据表
        db.execSQL("create table if not exists ff_teachers_list (id integer primary key autoincrement,nickName text,avatar text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
