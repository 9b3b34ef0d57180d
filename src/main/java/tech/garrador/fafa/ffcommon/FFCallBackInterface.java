package tech.garrador.fafa.ffcommon;

/**
 * Callback types shared by the managers: mCallBackObject reports a request's outcome,
 * CallbackObject hands on a pushed message (IM chat room, live socket).
 */
public interface FFCallBackInterface {

    interface mCallBackObject {
        void successfulBackup(Object object);

        void errorBackup(String errorMsg);
    }

    interface CallbackObject {
        void onCallBack(Object object);
    }
}
