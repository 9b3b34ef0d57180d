/*
 * Singleton that opens the app's teacher and log SQLite databases and then fills the teacher table
 * from the server. registerDB opens both databases first. Only after that does it fire the HTTP
 * request. The list from a successful response is passed whole to the teacher manager, and an
 * error response is silently dropped.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.Context;

import java.util.List;

import tech.garrador.fafa.ffhttp.FFHttpRequestManager;

public class FFDBManager {

    private static volatile FFDBManager mInstance = null;

    public static FFDBManager getInstance() {
        if(mInstance == null) {
            synchronized (FFDBManager.class) {
                if(mInstance == null){
                    mInstance = new FFDBManager();
                }
            }
        }
        return mInstance;
    }

    private FFDBManager() {
    }

    public void registerDB(Context context){
        FFTeacherDBManager.getInstance().createDataBase(context);

        FFLogDBManager.getInstance().createDataBase(context);

        // Runs after both databases are open, so the asynchronous success callback can write to an
        // already created teacher table.
        initTeachersData();
    }

    private void initTeachersData(){
        FFHttpRequestManager.requestGetTeacherListForDB(1, 100, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object msg) {
                // The cast assumes the callback delivers a List; the raw type leaves element
                // checking to updateAllData.
                List mList = (List) msg;
                FFTeacherDBManager.getInstance().updateAllData(mList);
            }

            @Override
            public void errorBackup(String errMsg) {
            }
        });
    }


}
