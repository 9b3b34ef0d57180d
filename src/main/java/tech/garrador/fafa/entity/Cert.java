/*
 * A certificate entry with a course title and an add time; only the time can be set.
 */
package tech.garrador.fafa.entity;

public class Cert {
    private String courseTitle;
    private String addTime;

    public String getCourseTitle() { return courseTitle; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
}
