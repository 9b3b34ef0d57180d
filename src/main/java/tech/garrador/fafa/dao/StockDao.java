/*
 * Builds and caches one xUtils DbManager.DaoConfig for the local stock database kept under
 * external storage. Each call to getDaoConfig first makes sure the folder exists, then creates the
 * config only on the first call and returns that same instance afterwards. Every caller therefore
 * shares one database name, folder, version and set of listeners, and the open listener switches
 * each opened database to write-ahead logging.
 */
package tech.garrador.fafa.dao;

import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;

/**
 * @des 股票数据库连接
 */

public class StockDao {
    //获取DaoConfig
    static DbManager.DaoConfig daoConfig;

    public static DbManager.DaoConfig getDaoConfig() {
        // The leading slash does not make the path absolute, because File(parent, child) resolves
        // the child under the storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "/FaFa/files/stock");
        //如果不存在文件夹，创建文件夹
        if (!file.exists()) {
            file.mkdirs();
        }

        // The folder check above runs on every call, but the config is built only once and kept in
        // the static field.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    //设置数据库名称
                    .setDbName("stock.db")
                    //设置数据库的地址
                    .setDbDir(file)
                    //设置数据库的版本
                    .setDbVersion(1)
                    //设置是否允许事务
                    .setAllowTransaction(true)
                    //设置表的监听
                    .setTableCreateListener(new DbManager.TableCreateListener() {
                        //创建表的时候会调用
                        @Override
                        public void onTableCreated(DbManager db, TableEntity<?> table) {
                            Log.i("tag", "table have created...");
                        }
                    })
                    //设置数据库的更新监听
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                        }
                    })
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // Write-ahead logging lets reads go on while a write is in progress on
                            // the same database.
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    });

        }
        return daoConfig;
    }

}
