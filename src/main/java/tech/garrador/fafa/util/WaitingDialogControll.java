package tech.garrador.fafa.util;

import android.content.Context;

import tech.garrador.fafa.network.WaitingDialog;

public class WaitingDialogControll {

    private static WaitingDialog waitingDialog;

    /**
     * Only one dialog exists at a time; while it is shown, further calls do nothing, even with
     * another context.
     */
    public static void showWaitingDialog(Context context){
        if(waitingDialog== null){
            waitingDialog = new WaitingDialog(context);
            waitingDialog.show();
        }
    }

    public static void dismissWaitingDialog(){
        if(waitingDialog != null){
            waitingDialog.dismiss();
            // Cleared so the next show call creates a fresh dialog.
            waitingDialog = null;
        }
    }
}
