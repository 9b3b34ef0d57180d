/*
 * Stores teacher records (id, nickName, avatar) in the ff_teachers_list table and reads them back
 * as Lecture objects. One shared instance holds a helper and a writable SQLiteDatabase.
 * createDataBase must run first, because it is the only place the helper is set, and every other
 * method reopens the database through that helper when the handle is null or closed. Writes go
 * through updateAllData, which reads the stored ids once and then inserts or updates each record.
 * Reads query by id and turn cursor rows into Lecture objects, giving an empty Lecture when
 * nothing matches.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.ffcommon.FFCommonTools;

/**
 * 数据库表格管理者
 */

public class FFTeacherDBManager {
    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * both passed the outer check from building two instances.
     */
    private static FFTeacherDBManager mInstance = null;
    private FFTeacherDBHelper databaseHelper;
    /**
     * Shared connection used by every query and write; it is replaced from the helper whenever a
     * method finds it null or closed.
     */
    private SQLiteDatabase mSqliteDatabase;

    private FFTeacherDBManager() {

    }

    public static FFTeacherDBManager getInstance() {
        if (mInstance == null) {
            synchronized (FFTeacherDBManager.class) {
                if (mInstance == null) {
                    mInstance = new FFTeacherDBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Repeat calls replace the helper reference but keep a database handle that is already open.
     */
    public void createDataBase(Context context) {
        databaseHelper = FFTeacherDBHelper.getInstance(context);
        if (mSqliteDatabase == null) {
            synchronized (FFTeacherDBManager.class) {
                if (mSqliteDatabase == null) {
                    mSqliteDatabase = databaseHelper.getWritableDatabase();
                }
            }
        }
    }

    /**
     * 批量更新数据，没有则插入，有则更新
     */
    public void updateAllData(List<Lecture> lectures) {
        // Keys are read once, before the loop. Rows inserted earlier in this call are added to the
        // list, so a userID that appears twice in the input is inserted once and then updated.
        List<Integer> storedIds = getAllDataFromDB_key();
        for (int i = 0; i < lectures.size(); i++) {
            Lecture value = lectures.get(i);
            // contains compares with equals, so ids match by value. A failed insert returns -1 and
            // its id is not recorded, so a later record with the same id is tried as an insert
            // again.
            if (storedIds.contains(value.getUserID()))
                updateOneData(value);//更新表格数据
            else if (insertOneData(value) != -1)//插入一条新数据
                storedIds.add(value.getUserID());
        }
    }

    //插入一条新数据
    public long insertOneData(Lecture value) {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        ContentValues cValue = new ContentValues();
        cValue.put("id", value.getUserID());
        cValue.put("nickName", value.getNickName());
        cValue.put("avatar", value.getAvatar());
        FFCommonTools.customLog("插入了一条数据 id：" + value.getUserID());
        return mSqliteDatabase.insert("ff_teachers_list", null, cValue);
    }

    //更新表格数据
    public long updateOneData(Lecture value) {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        ContentValues cValue = new ContentValues();
        cValue.put("id", value.getUserID());
        cValue.put("nickName", value.getNickName());
        cValue.put("avatar", value.getAvatar());
        FFCommonTools.customLog("更新了一条数据 id：" + value.getUserID());
        // Returns the number of rows whose id equals the record's userID, or 0 if none match; the
        // id column is rewritten with the same value.
        return mSqliteDatabase.update("ff_teachers_list", cValue, " id=?", new String[]{String.valueOf(value.getUserID())});
    }

    public Lecture getOneDataFromDB(int key) {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            // Opening errors are caught only on this read path, so callers get the same empty
            // Lecture when the database cannot be opened as when no row matches.
            try {
                mSqliteDatabase = databaseHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                return new Lecture();
            }
        }
        Cursor cursor = mSqliteDatabase.rawQuery("select * from ff_teachers_list where id=?",
                new String[]{String.valueOf(key)});
        List<Lecture> list = selectAllCursorToTables(cursor);
        cursor.close();
        if (list.size() > 0) {
            Lecture lecture = list.get(0);
            FFCommonTools.customLog("查询了一条数据：" + lecture);
            return lecture;
        } else {
            FFCommonTools.customLog("查询了一条数据：未能从数据库获取数据");
            return new Lecture();
        }
    }

    //把查询结果转为表格对象列表
    private List<Lecture> selectAllCursorToTables(Cursor cursor) {
        List<Lecture> list = new ArrayList<>();
        // A null or empty cursor yields an empty list; otherwise each row becomes one Lecture, in
        // query order.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Lecture value = new Lecture();
                value.setUserID(cursor.getInt(cursor.getColumnIndex("id")));
                value.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                value.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                list.add(value);
            }
        } else {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    private List<Integer> getAllDataFromDB_key() {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        // All columns are selected but only id is read. The returned ArrayList is mutable, which
        // updateAllData relies on when it appends newly inserted ids.
        Cursor cursor = mSqliteDatabase.rawQuery("select * from ff_teachers_list", new String[]{});
        List<Integer> list = selectAllCursorToTables_key(cursor);
        cursor.close();
        FFCommonTools.customLog("查询了所有数据的主键：" + list);
        return list;
    }

    //把查询结果转为主键列表
    private List<Integer> selectAllCursorToTables_key(Cursor cursor) {
        List<Integer> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Integer id = cursor.getInt(cursor.getColumnIndex("id"));
                list.add(id);
            }
        } else {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }
}
