/*
 * A training camp course with its price, purchase and exam flags, a nested term and a nested
 * class. Being Serializable, nested types included, lets it be put into Intent extras whole.
 */
package tech.garrador.fafa.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A training camp course. The JSON key of its class is "class". */
public class CampCourse implements Serializable {
    private int id;
    private String title;
    private String summary;
    private String image;
    /**
     * A double, so prices with cents keep their fraction.
     */
    private double price;
    private String activityPageUrl;
    private String campConventionUrl;
    /**
     * bought can be changed through its setter; examDone is read only.
     */
    private boolean bought;
    private boolean examDone;
    /**
     * Gson leaves this null when the JSON has no such key.
     */
    private TermBean term;
    /**
     * class is a Java keyword, so the field is named classX and the annotation maps it to the
     * "class" key.
     */
    @SerializedName("class")
    private ClassBean classX;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public String getActivityPageUrl() { return activityPageUrl; }
    public String getCampConventionUrl() { return campConventionUrl; }
    public boolean isBought() { return bought; }
    public void setBought(boolean bought) { this.bought = bought; }
    public boolean isExamDone() { return examDone; }
    public TermBean getTerm() { return term; }
    public ClassBean getClassX() { return classX; }

    /**
     * The term's name with its start and end times, kept as text.
     */
    public static class TermBean implements Serializable {
        private String name;
        private String startTime;
        private String endTime;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
    }

    /**
     * The class name and its headmaster's QR code address; only the name has a setter.
     */
    public static class ClassBean implements Serializable {
        private String name;
        private String headmasterQrCodeUrl;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHeadmasterQrCodeUrl() { return headmasterQrCodeUrl; }
    }
}
