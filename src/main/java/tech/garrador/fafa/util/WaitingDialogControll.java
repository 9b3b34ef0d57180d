/*
 * Tracks one waiting dialog across the app, remembering through a weak reference which context
 * showed it. A dialog whose owner is gone can then be replaced.
 */
package tech.garrador.fafa.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import tech.garrador.fafa.network.WaitingDialog;

public class WaitingDialogControll {

    private static WaitingDialog waitingDialog;

    private static WeakReference<Context> waitingDialogOwner;

    /**
     * The owner counts as gone when no reference was stored, the reference was cleared, or it
     * points to a destroyed Activity.
     */
    private static boolean isOwnerGone(){
        Context owner = waitingDialogOwner == null ? null : waitingDialogOwner.get();
        if(owner == null){
            return true;
        }
        return owner instanceof Activity && ((Activity) owner).isDestroyed();
    }

    public static void showWaitingDialog(Context context){
        // Drops a dialog left from a vanished owner so a new one can show; otherwise a repeat call
        // while one is up does nothing.
        if(waitingDialog != null && isOwnerGone()){
            waitingDialog = null;
        }
        if(waitingDialog== null){
            waitingDialog = new WaitingDialog(context);
            waitingDialogOwner = new WeakReference<>(context);
            waitingDialog.show();
        }
    }

    public static void dismissWaitingDialog(){
        if(waitingDialog != null){
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
