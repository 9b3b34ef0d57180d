/*
 * Gathers the values a payment needs: an ID and type, a price, a service period and day count, the
 * lecturer and professional it concerns, an optional question with its own price and public flag,
 * an order id, and a Class object. price and questionPrice stay text, while serviceDays and
 * professionalId are ints that default to 0. Serializable, so the whole set can be passed as one
 * serialized object.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class Payments implements Serializable {
    /**
     * Uppercase ID with getID and setID, unlike the lowercase ids elsewhere.
     */
    private String ID;
    private int type;
    private String price;
    private String startTime;
    private String endTime;
    private int serviceDays;
    private String lectureId;
    private int professionalId;
    private String questionContent;
    private String questionPrice;
    /**
     * Because the boolean is named isPublic, its accessors are isPublic and setPublic, not a
     * get/set pair.
     */
    private boolean isPublic;
    private String orderId;
    /**
     * java.lang.Class implements Serializable, so this field does not stop the object from being
     * serialized.
     */
    private Class<?> cls;

    public String getID() { return ID; }
    public void setID(String ID) { this.ID = ID; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getServiceDays() { return serviceDays; }
    public void setServiceDays(int serviceDays) { this.serviceDays = serviceDays; }
    public String getLectureId() { return lectureId; }
    public void setLectureId(String lectureId) { this.lectureId = lectureId; }
    public int getProfessionalId() { return professionalId; }
    public void setProfessionalId(int professionalId) { this.professionalId = professionalId; }
    public String getQuestionContent() { return questionContent; }
    public void setQuestionContent(String questionContent) { this.questionContent = questionContent; }
    public String getQuestionPrice() { return questionPrice; }
    public void setQuestionPrice(String questionPrice) { this.questionPrice = questionPrice; }
    public boolean isPublic() { return isPublic; }
    public void setPublic(boolean isPublic) { this.isPublic = isPublic; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public Class<?> getCls() { return cls; }
    public void setCls(Class<?> cls) { this.cls = cls; }
}
