/*
 * Plain bean of app-wide settings, made of two boolean flags and four integer values. The
 * iOSAppUpdating field has two accessor pairs, isIOSAppUpdating/setIOSAppUpdating and
 * isiOSAppUpdating/setiOSAppUpdating, so both names read and write the same value. There are no
 * checks or derived values, and every field keeps its default of false or 0 until it is set.
 */
package tech.garrador.fafa.entity;

public class AppInfo {
    private boolean textLiveEnabled;
    private boolean iOSAppUpdating;
    private int allowedToJoinInRoomBefore;
    private int appHomeLiveRoomCount;
    private int appHomeLimitedOfferCount;
    private int appHomeRecommandedProductGroupCount;

    /**
     * Uses the same field as isiOSAppUpdating further down, so the two getters always agree.
     */
    public boolean isIOSAppUpdating() {
        return iOSAppUpdating;
    }

    public void setIOSAppUpdating(boolean iOSAppUpdating) {
        this.iOSAppUpdating = iOSAppUpdating;
    }

    public boolean isTextLiveEnabled() {
        return textLiveEnabled;
    }

    public void setTextLiveEnabled(boolean textLiveEnabled) {
        this.textLiveEnabled = textLiveEnabled;
    }

    public int getAppHomeLiveRoomCount() {
        return appHomeLiveRoomCount;
    }

    public void setAppHomeLiveRoomCount(int appHomeLiveRoomCount) {
        this.appHomeLiveRoomCount = appHomeLiveRoomCount;
    }

    public int getAppHomeLimitedOfferCount() {
        return appHomeLimitedOfferCount;
    }

    public void setAppHomeLimitedOfferCount(int appHomeLimitedOfferCount) {
        this.appHomeLimitedOfferCount = appHomeLimitedOfferCount;
    }

    public int getAppHomeRecommandedProductGroupCount() {
        return appHomeRecommandedProductGroupCount;
    }

    public void setAppHomeRecommandedProductGroupCount(int appHomeRecommandedProductGroupCount) {
        this.appHomeRecommandedProductGroupCount = appHomeRecommandedProductGroupCount;
    }

    /**
     * Duplicate of isIOSAppUpdating, with a lowercase i after "is".
     */
    public boolean isiOSAppUpdating() {
        return iOSAppUpdating;
    }

    /**
     * Writes the same field as setIOSAppUpdating, and whichever setter ran last wins.
     */
    public void setiOSAppUpdating(boolean iOSAppUpdating) {
        this.iOSAppUpdating = iOSAppUpdating;
    }

    public int getAllowedToJoinInRoomBefore() {
        return allowedToJoinInRoomBefore;
    }

    public void setAllowedToJoinInRoomBefore(int allowedToJoinInRoomBefore) {
        this.allowedToJoinInRoomBefore = allowedToJoinInRoomBefore;
    }
}
