/*
 * Holds a column listing record as a plain bean of getter and setter pairs with no logic, and it
 * is not Serializable. Its content is close to Column's, with these differences: price is a String
 * rather than a double, the lecturer id is named lectureID, and the lesson counts are sumLessons
 * and updateLessons. Every getter returns its field unchanged, so reference getters return null
 * until set and numeric ones return 0 or false.
 */
package tech.garrador.fafa.entity;

/**
 * 专栏体系
 */

public class Columns {
    private int id;
    private String name;
    private String image;
    private String summary;
    private int lectureID;
    /**
     * Stored as a String while sumPrice and bottomPrice are doubles. Any arithmetic on it needs
     * parsing first, and parsing fails for null or non-numeric text.
     */
    private String price;
    private String introduce;
    private String lectureNickName;
    private int productTypeId;
    private int subContentKbn;
    private int sumLessons;
    private int updateLessons;
    private String updateDate;
    /**
     * The field and its accessors keep the palyCount spelling. Renaming any of them changes the
     * property name that name-based mapping sees.
     */
    private int palyCount;
    private double sumPrice;
    /**
     * A plain flag with no link to the price fields; nothing here sets it from them.
     */
    private boolean bought;
    private double bottomPrice;

    public double getBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(double mBottomPrice) {
        this.bottomPrice = mBottomPrice;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean mBought) {
        this.bought = mBought;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getLectureID() {
        return lectureID;
    }

    public void setLectureID(int lectureID) {
        this.lectureID = lectureID;
    }

    public String getLectureNickName() {
        return lectureNickName;
    }

    public void setLectureNickName(String lectureNickName) {
        this.lectureNickName = lectureNickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPalyCount() {
        return palyCount;
    }

    public void setPalyCount(int palyCount) {
        this.palyCount = palyCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public int getSubContentKbn() {
        return subContentKbn;
    }

    public void setSubContentKbn(int subContentKbn) {
        this.subContentKbn = subContentKbn;
    }

    public int getSumLessons() {
        return sumLessons;
    }

    public void setSumLessons(int sumLessons) {
        this.sumLessons = sumLessons;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getUpdateLessons() {
        return updateLessons;
    }

    public void setUpdateLessons(int updateLessons) {
        this.updateLessons = updateLessons;
    }
}
