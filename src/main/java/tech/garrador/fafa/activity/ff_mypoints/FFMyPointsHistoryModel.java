/*
 * One point history record with an amount, a type code and a time; a null time is read as an empty
 * string.
 */
package tech.garrador.fafa.activity.ff_mypoints;

public class FFMyPointsHistoryModel {

    private int count;
    private int changeType;
    private String changeTime;

    public int getCount() {
        return count;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getChangeTime() {
        if (changeTime == null) {return "";}
        return changeTime;
    }
}
