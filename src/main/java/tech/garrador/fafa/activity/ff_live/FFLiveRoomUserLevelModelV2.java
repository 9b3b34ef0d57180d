/*
 * Plain data holder for a live-room user's role id and consumption level; only the level has a
 * setter.
 */
package tech.garrador.fafa.activity.ff_live;

public class FFLiveRoomUserLevelModelV2 {

    private int roleId;
    private int consumptionLevel;

    public int getConsumptionLevel() {
        return consumptionLevel;
    }

    public void setConsumptionLevel(int consumptionLevel) {
        this.consumptionLevel = consumptionLevel;
    }

    public int getRoleId() {
        return roleId;
    }



}
