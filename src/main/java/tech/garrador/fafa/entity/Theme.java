/*
 * Describes one themed image slot: where it is used, a business id, display text, image order,
 * image paths before and after, a target page, a move condition and whether login is needed.
 * Several getters fall back when a field is null. Display text falls back to wordName, and the
 * page id falls back from movePageID to movePageId. Code reading these values must pick the getter
 * that gives the right null behaviour.
 */
package tech.garrador.fafa.entity;

public class Theme {
    private int id;
    private int usePlaceID;
    private String usePlaceDescription;
    private int businessID;
    private String expressTextName;
    private int imageSequence;
    private String imagePath;
    /**
     * Two fields differ only by case; they are set on their own, and getMovePageID reads the
     * second only when the first is null.
     */
    private String movePageID;
    private String movePageId;
    private String moveCondition;
    private String afterImagePath;
    private boolean needLogin; //需要登录
    private String wordName;

    /**
     * Sets movePageID but leaves movePageId and wordName null, so for objects made here those
     * fallbacks give null until their setters run.
     */
    public Theme(int id, int usePlaceID, String usePlaceDescription, int businessID, String expressTextName, int imageSequence, String imagePath, String movePageID, String moveCondition,String afterImagePath,boolean needLogin) {
        this.id = id;
        this.usePlaceID = usePlaceID;
        this.usePlaceDescription = usePlaceDescription;
        this.businessID = businessID;
        this.expressTextName = expressTextName;
        this.imageSequence = imageSequence;
        this.imagePath = imagePath;
        this.movePageID = movePageID;
        this.moveCondition=moveCondition;
        this.afterImagePath=afterImagePath;
        this.needLogin=needLogin;
    }

    /**
     * Leaves every field at its default; needLogin starts false.
     */
    public Theme() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setUsePlaceID(int usePlaceID) {
        this.usePlaceID = usePlaceID;
    }

    public int getUsePlaceID() {
        return this.usePlaceID;
    }

    public void setUsePlaceDescription(String usePlaceDescription) {
        this.usePlaceDescription = usePlaceDescription;
    }

    public String getUsePlaceDescription() {
        return this.usePlaceDescription;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public int getBusinessID() {
        return this.businessID;
    }

    public void setExpressTextName(String expressTextName) {
        this.expressTextName = expressTextName;
    }

    public String getExpressTextName() {
        // Falls back to the raw wordName field, not getWordName(): with expressTextName null and
        // wordName "Go", it returns "Go"; with both null, it returns null rather than "".
        return expressTextName == null ? wordName : expressTextName;
    }

    public void setWordName(String wordName) {
        this.wordName = wordName;
    }

    public String getWordName() {
        // Returns "" for a null field.
        return wordName == null ? "" : wordName;
    }

    public void setImageSequence(int imageSequence) {
        this.imageSequence = imageSequence;
    }

    public int getImageSequence() {
        return this.imageSequence;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setMovePageID(String movePageID) {
        this.movePageID = movePageID;
    }

    public String getMovePageID() {
        // Reads the raw movePageId field, so with both fields null it returns null, while
        // getMovePageId() would give "".
        return movePageID == null ? movePageId : movePageID;
    }

    public String getMovePageId() {
        return movePageId==null?"":movePageId;
    }

    public void setMovePageId(String movePageId) {
        this.movePageId = movePageId;
    }

    public void setMoveCondition(String moveCondition) {
        this.moveCondition = moveCondition;
    }

    /**
     * Returns "" when unset, unlike the image path getters, which can return null.
     */
    public String getMoveCondition() {
        return moveCondition==null?"":moveCondition;
    }

    public void setAfterImagePath(String afterImagePath) {
        this.afterImagePath = afterImagePath;
    }

    public String getAfterImagePath() {
        return this.afterImagePath;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    /**
     * Uses get rather than is for a boolean, so code matching accessors by bean naming may not
     * find it.
     */
    public boolean getNeedLogin() {
        return this.needLogin;
    }

}
