/*
 * Two sign-in flags, exposed only through getters, that the points screen uses to choose task
 * button states.
 */
package tech.garrador.fafa.activity.ff_mypoints;

public class FFMyPointModel {

    private boolean isSignIn;
    private boolean hasLiveSignIn;

    public boolean isSignIn() {
        return isSignIn;
    }

    public boolean isHasLiveSignIn() {
        return hasLiveSignIn;
    }
}
