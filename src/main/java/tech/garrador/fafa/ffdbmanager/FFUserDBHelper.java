/*
 * Opens the FFUser_DB.db SQLite file at version 1 through one shared helper and creates the
 * ff_user_list table when the file is first made.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tech.garrador.fafa.ffcommon.FFFileTools;

public class FFUserDBHelper extends SQLiteOpenHelper {
    public static final String DB_RootPATH = FFFileTools.getRootPath() + "/FFDBDownload/";
    public static final String DB_PATH = DB_RootPATH + "FFUser_DB.db";

    private static int DATABASE_VERSION = 1;
    private static FFUserDBHelper mInstance = null;

    public FFUserDBHelper(Context context, String filename, int DB_Version) {
        super(context, filename, null, DB_Version);
    }

    /**
     * Only the first call's context is used. The bare file name is resolved by SQLiteOpenHelper in
     * the app's database directory.
     */
    public static FFUserDBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FFUserDBHelper.class) {
                if (mInstance == null)
                    mInstance = new FFUserDBHelper(context, "FFUser_DB.db", DATABASE_VERSION);
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists ff_user_list (id integer primary key autoincrement,userRoleId integer,userConsumeLevel integer)");//创建一个新表格
    }

    /**
     * Runs only when DATABASE_VERSION is raised above the version stored in the file; the empty
     * body then leaves the schema as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
