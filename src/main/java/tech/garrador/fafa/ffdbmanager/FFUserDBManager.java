/*
 * Keeps one role and consumption level per user id in the ff_user_list table, reading and writing
 * them as FFDBUerModel objects. A shared instance holds the helper and a writable database.
 * createDataBase sets the helper and must come first; each method then reopens the database
 * through it when the handle is null or closed, including after close(). updateOneData reads every
 * stored id and then inserts or updates one record. getOneDataFromDB maps the matching row or
 * returns an empty model, and deleteAll empties the table.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmodel.FFDBUerModel;

/**
 * 数据库表格管理者
 */

public class FFUserDBManager {
    /**
     * Built on the first getInstance call; the second null check under the lock prevents a
     * duplicate instance when two threads race.
     */
    private static FFUserDBManager mInstance = null;
    private FFUserDBHelper databaseHelper;
    private SQLiteDatabase mSqliteDatabase;

    private FFUserDBManager() {

    }

    public static FFUserDBManager getInstance() {
        if (mInstance == null) {
            synchronized (FFUserDBManager.class) {
                if (mInstance == null) {
                    mInstance = new FFUserDBManager();
                }
            }
        }
        return mInstance;
    }

    public void createDataBase(Context context) {
        databaseHelper = FFUserDBHelper.getInstance(context);
        if (mSqliteDatabase == null) {
            synchronized (FFUserDBManager.class) {
                if (mSqliteDatabase == null) {
                    mSqliteDatabase = databaseHelper.getWritableDatabase();
                }
            }
        }
    }

    /**
     * 更新一条数据，没有则插入，有则更新
     */
    public void updateOneData(FFDBUerModel value) {
        // Each call queries every id in the table, so the cost grows with the table. For stored
        // ids [1, 4], a model with userId 4 is updated and one with userId 7 is inserted.
        List<Integer> storedIds = getAllDataFromDB_key();
        if (storedIds.contains(value.getUserId()))
            update_OneData(value);//更新表格数据
        else
            insert_OneData(value);//插入一条新数据
    }

    //插入一条新数据
    private long insert_OneData(FFDBUerModel value) {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        ContentValues cValue = new ContentValues();
        // The id is written explicitly, so the autoincrement column takes the model's userId
        // rather than a generated value. The insert returns the new row id, or -1 on failure.
        cValue.put("id", value.getUserId());
        cValue.put("userRoleId", value.getUserRoleId());
        cValue.put("userConsumeLevel", value.getUserConsumeLevel());
        FFCommonTools.customLog("插入了一条数据 id：" + value.getUserId());
        return mSqliteDatabase.insert("ff_user_list", null, cValue);
    }

    //更新表格数据
    private long update_OneData(FFDBUerModel value) {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        ContentValues cValue = new ContentValues();
        cValue.put("id", value.getUserId());
        cValue.put("userRoleId", value.getUserRoleId());
        cValue.put("userConsumeLevel", value.getUserConsumeLevel());
        FFCommonTools.customLog("更新了一条数据 id：" + value.getUserId());
        // Matches on id, the primary key, so at most one row changes; returns the number of rows
        // changed.
        return mSqliteDatabase.update("ff_user_list", cValue, " id=?", new String[]{String.valueOf(value.getUserId())});
    }

    public FFDBUerModel getOneDataFromDB(int key) {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            // Opening errors are caught only on this read path and give the same empty model as a
            // missing row.
            try {
                mSqliteDatabase = databaseHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                return new FFDBUerModel();
            }
        }
        Cursor cursor = mSqliteDatabase.rawQuery("select * from ff_user_list where id=?",
                new String[]{String.valueOf(key)});
        List<FFDBUerModel> list = selectAllCursorToTables(cursor);
        cursor.close();
        if (list.size() > 0) {
            FFDBUerModel model = list.get(0);
            FFCommonTools.customLog("查询了一条数据：" + model.getUserId());
            return model;
        } else {
            FFCommonTools.customLog("查询了一条数据：未能从数据库获取数据");
            return new FFDBUerModel();
        }
    }

    //把查询结果转为表格对象列表
    private List<FFDBUerModel> selectAllCursorToTables(Cursor cursor) {
        List<FFDBUerModel> list = new ArrayList<>();
        // A null or empty cursor gives an empty list; otherwise rows are read in query order, each
        // into a new model.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                FFDBUerModel value = new FFDBUerModel();
                value.setUserId(cursor.getInt(cursor.getColumnIndex("id")));
                value.setUserRoleId(cursor.getInt(cursor.getColumnIndex("userRoleId")));
                value.setUserConsumeLevel(cursor.getInt(cursor.getColumnIndex("userConsumeLevel")));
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
        // Only the id column of each row is read from this full select.
        Cursor cursor = mSqliteDatabase.rawQuery("select * from ff_user_list", new String[]{});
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

    public void deleteAll() {
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        // An empty where clause adds no WHERE condition, so every row is removed while the table
        // itself stays.
        mSqliteDatabase.delete("ff_user_list", "", new String[]{});
    }

    /**
     * Closes the handle and the helper. The manager stays usable, because later calls find the
     * handle closed and reopen it through the helper.
     */
    public void close() {
        if (mSqliteDatabase != null)
            mSqliteDatabase.close();
        if (databaseHelper != null)
            databaseHelper.close();
    }
}
