/*
 * Holds two Strings, a week time and a week number, each read and written directly with no checks
 * or fallbacks.
 */
package tech.garrador.fafa.entity;

public class WeekEntity {
    private String weekTime;
    private String weekNo;

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }
}
