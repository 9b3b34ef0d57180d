/*
 * Holds one store item as a plain mutable bean: its details, price and counts, whether the current
 * user bought or reviewed it, the lecturer behind it, and fields for an operator application's
 * review. Every field is private and has a getter and a setter that read or write it directly,
 * with no validation and no derived values, so a caller gets back exactly what was last set.
 * Fields never set keep Java's defaults: 0, 0.0, false or null.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so Java derives one from the class's members;
 * adding, removing or retyping a field changes that id, and copies serialized before the change no
 * longer read back.
 */
public class Store implements Serializable{
    /**
     * Stays 0 until set, so nothing here tells a missing id apart from a real 0.
     */
    private int id;
    private String title;              // 标题
    private String summary;            // 概述
    private String thumbnail;          // 首图
    /**
     * A whole-number int; setPrice stores any value, negatives included.
     */
    private int price;                 // 定价
    /**
     * Kept as a String and never parsed here; buyTime and examineAndApproveTime work the same way,
     * so their format is whatever the caller supplied.
     */
    private String addTime;            // 发布时间
    private String url;                // 链接
    private int boughtCount;           // 购买次数
    private int appraisalCount;        // 评价次数
    /**
     * Stored as float; setRating applies no range, so any float, including NaN, is kept as given.
     */
    private float rating;              // 评分
    /**
     * Read by both isBought and getBought, which return this same field; setBought is its only
     * writer.
     */
    private boolean bought;            // 该用户是否购买
    private String lectureAvatar;      // 讲职人头像图片URL
    /**
     * Stored as float, but getLectureQuestionCost widens it to double on the way out.
     */
    private float lectureQuestionCost; //当前讲师的提问耗币
    private int faCoin;
    private String orderNo;
    private String buyTime;
    private String typeName;
    private boolean commented;
    private String content;
    private boolean alonePay;          // 是否支持独立付款

    private boolean objectSubscribed;  // 课程是否已订阅
    /**
     * Its accessors are spelled getLectureID and setLectureID, not getLectureId, so any code that
     * matches accessors by property name sees "lectureID".
     */
    private int lectureId;             // 讲师ID
    private String lectureNickname;    // 讲师用户昵称
    private boolean lectureSubscribed; // 讲师是否已订阅
    private int traceCount;            // 课程追踪（订阅）数
    private int customerID;
    private int typeId;

    private String examineAndApproveStatusName; //申请成为经营者的审核状态
    private String examineAndApproveTime; //申请成为经营者的时间时间
    private String eaContent; //申请成为经营者的问答列表
    private boolean onTop;  //置顶推荐

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTraceCount() {
        return traceCount;
    }

    public void setTraceCount(int traceCount) {
        this.traceCount = traceCount;
    }

    public boolean isObjectSubscribed() {
        return objectSubscribed;
    }

    public void setObjectSubscribed(boolean objectSubscribed) {
        this.objectSubscribed = objectSubscribed;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * Same result as getBought; both accessor forms exist for the one field.
     */
    public boolean isBought() {
        return bought;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getFaCoin() {
        return faCoin;
    }

    public void setFaCoin(int faCoin) {
        this.faCoin = faCoin;
    }

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the lectureId field despite the different capitalisation in the method name.
     */
    public int getLectureID() {
        return lectureId;
    }

    public void setLectureID(int lectureID) {
        this.lectureId = lectureID;
    }

    public String getLectureNickname() {
        return lectureNickname;
    }

    public void setLectureNickname(String lectureNickname) {
        this.lectureNickname = lectureNickname;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isAlonePay() {
        return alonePay;
    }

    public void setAlonePay(boolean alonePay) {
        this.alonePay = alonePay;
    }

    public boolean isLectureSubscribed() {
        return lectureSubscribed;
    }

    public void setLectureSubscribed(boolean lectureSubscribed) {
        this.lectureSubscribed = lectureSubscribed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getBoughtCount() {
        return boughtCount;
    }

    public void setBoughtCount(int boughtCount) {
        this.boughtCount = boughtCount;
    }

    public int getAppraisalCount() {
        return appraisalCount;
    }

    public void setAppraisalCount(int appraisalCount) {
        this.appraisalCount = appraisalCount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Duplicates isBought; either can be called.
     */
    public boolean getBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public String getLectureAvatar() {
        return lectureAvatar;
    }

    public void setLectureAvatar(String lectureAvatar) {
        this.lectureAvatar = lectureAvatar;
    }

    /**
     * Widening float to double keeps the float's binary value exactly, so a cost set as 0.1f comes
     * back as 0.10000000149011612 rather than 0.1.
     */
    public double getLectureQuestionCost() {
        return lectureQuestionCost;
    }

    public void setLectureQuestionCost(float lectureQuestionCost) {
        this.lectureQuestionCost = lectureQuestionCost;
    }

    public String getExamineAndApproveStatusName() {
        return examineAndApproveStatusName;
    }

    public void setExamineAndApproveStatusName(String examineAndApproveStatusName) {
        this.examineAndApproveStatusName = examineAndApproveStatusName;
    }

    public String getExamineAndApproveTime() {
        return examineAndApproveTime;
    }

    public void setExamineAndApproveTime(String examineAndApproveTime) {
        this.examineAndApproveTime = examineAndApproveTime;
    }

    public String getEaContent() {
        return eaContent;
    }

    public void setEaContent(String eaContent) {
        this.eaContent = eaContent;
    }

    public boolean isOnTop() {
        return onTop;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }
}
