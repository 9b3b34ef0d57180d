/*
 * Carries one question-and-answer record as a serializable bean: the asking user, the answering
 * lecturer, pricing and timing, audio and answer content, purchase and order details, counters and
 * several yes/no states. Each field has a plain getter and setter that store and return values
 * unchanged, with no checks between fields. toString uses one shared Gson instance to print the
 * whole object as indented JSON, so any field added to the class appears in that output without
 * further code.
 */
package tech.garrador.fafa.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class QuestionAnswer implements Serializable {
    private int id;
    /**
     * Primitive, so it reads 0 both when unset and when a real ID of 0 is stored.
     */
    private int userID;
    private String userNickName;
    private String userAvatar;
    /**
     * Kept as a String while userID is an int, so comparing the two needs an explicit conversion.
     */
    private String lectureID;
    private String lectureProfassional;//其他老师领域
    private String lectureNickName; //老师昵称
    private String lectureAvatar; //老师头像
    private String questionProfessional;//问题领域
    private String questionTypeName;//问题类型
    /**
     * Price, rating, readCount and listenCount are strings, not numbers; arithmetic or sorting on
     * them needs parsing first, and any of them may be null.
     */
    private String price;//问题价格
    private String replyTime;
    private String closeTime;//问题截止时间
    private String postTime;//问题提交时间
    /**
     * Stored as one string even though the name is plural; nothing in this class splits or parses
     * it.
     */
    private String audiofiles;
    private String answerID;
    private String answer;

    /**
     * orderNo and orderNumber are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String orderNo;
    /**
     * Numeric code with no constants defined here; 0 when unset.
     */
    private int type;
    private boolean bought;
    private boolean asked;
    private String rating;
    /**
     * Independent of closeTime; nothing here compares the close time with the clock to set this
     * flag.
     */
    private boolean closed;
    /**
     * The setter drops the is prefix (setAskedToMe), as do setPublic and setPraiseAnswer for the
     * two is-prefixed fields below.
     */
    private boolean isAskedToMe;
    private boolean isPublic;
    private String content;
    private String readCount;
    private String chosenOne;
    private String listenCount;
    private boolean isPraiseAnswer;
    /**
     * An int, while readCount and listenCount are strings, so the three counters are not handled
     * alike.
     */
    private int praiseCount;
    //我的问题和我的回答可能会有状态
    private int qaStatus;

    private int qaBuyType;
    private int professionalID;
    /**
     * Whole coins as an int, kept separately from the string price field.
     */
    private int faCoin;
    private String channel;
    private int buyTypeID;
    private String orderNumber;
    /**
     * Like postTime, replyTime and closeTime, a free-form string with no parsing or ordering
     * checks.
     */
    private String buyTime;
    private int audioTimer;

    public int getAudioTimer() {
        return audioTimer;
    }

    public void setAudioTimer(int audioTimer) {
        this.audioTimer = audioTimer;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getBuyTypeID() {
        return buyTypeID;
    }

    public void setBuyTypeID(int buyTypeID) {
        this.buyTypeID = buyTypeID;
    }

    public int getFaCoin() {
        return faCoin;
    }

    public void setFaCoin(int faCoin) {
        this.faCoin = faCoin;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getProfessionalID() {
        return professionalID;
    }

    public void setProfessionalID(int professionalID) {
        this.professionalID = professionalID;
    }

    public int getQaBuyType() {
        return qaBuyType;
    }

    public void setQaBuyType(int qaBuyType) {
        this.qaBuyType = qaBuyType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getLectureID() {
        return lectureID;
    }

    public void setLectureID(String lectureID) {
        this.lectureID = lectureID;
    }

    /**
     * Getter and setter keep the field's spelling, and the key in the toString JSON uses that same
     * spelling, lectureProfassional.
     */
    public String getLectureProfassional() {
        return lectureProfassional;
    }

    public void setLectureProfassional(String lectureProfassional) {
        this.lectureProfassional = lectureProfassional;
    }

    public String getLectureNickName() {
        return lectureNickName;
    }

    public void setLectureNickName(String lectureNickName) {
        this.lectureNickName = lectureNickName;
    }

    public String getLectureAvatar() {
        return lectureAvatar;
    }

    public void setLectureAvatar(String lectureAvatar) {
        this.lectureAvatar = lectureAvatar;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAudiofiles() {
        return audiofiles;
    }

    public void setAudiofiles(String audiofiles) {
        this.audiofiles = audiofiles;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerID() {
        return answerID;
    }

    public void setAnswerID(String answerID) {
        this.answerID = answerID;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean isAsked() {
        return asked;
    }

    public void setAsked(boolean asked) {
        this.asked = asked;
    }

    public boolean isAskedToMe() {
        return isAskedToMe;
    }

    public void setAskedToMe(boolean askedToMe) {
        isAskedToMe = askedToMe;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getQuestionProfessional() {
        return questionProfessional;
    }

    public void setQuestionProfessional(String questionProfessional) {
        this.questionProfessional = questionProfessional;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getChosenOne() {
        return chosenOne;
    }

    public void setChosenOne(String chosenOne) {
        this.chosenOne = chosenOne;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public boolean isPraiseAnswer() {
        return isPraiseAnswer;
    }

    public void setPraiseAnswer(boolean praiseAnswer) {
        isPraiseAnswer = praiseAnswer;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getQaStatus() {
        return qaStatus;
    }

    public void setQaStatus(int qaStatus) {
        this.qaStatus = qaStatus;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * Static and shared by all instances, so it is built once; Gson skips static fields by
     * default, so it never shows up in the JSON, and Java serialization does not write it either.
     */
    private static Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson walks the instance fields by reflection and writes them under their field names,
     * indented over several lines. With default settings null fields are left out, so for a new
     * object with id 5 the text shows "id": 5 along with every int as 0 and every boolean as
     * false, but no string keys at all.
     */
    @Override
    public String toString() {
        return gson.toJson(this);
    }

}
