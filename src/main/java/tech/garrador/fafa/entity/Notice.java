/*
 * Holds one user's numeric ID and six on/off notification flags as a mutable bean, with one getter
 * and one setter per field and no validation or linkage between the flags.
 */
package tech.garrador.fafa.entity;

/**
 * 推送权限消息
 *
 */
public class Notice {

    /**
     * Starts at 0 until set, and the bean never checks that an ID is present before the flags are
     * read.
     */
    private int userID;
    /**
     * Every flag is a primitive boolean, so an object that was never filled in reports all six
     * notification kinds as off rather than unknown.
     */
    private boolean textLiveNotification;
    private boolean tweetNotification;
    private boolean articleNotification;
    private boolean answerNotification;
    private boolean commodityNotification;
    private boolean productNotification;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public boolean isTweetNotification() {
        return tweetNotification;
    }

    public void setTweetNotification(boolean tweetNotification) {
        this.tweetNotification = tweetNotification;
    }

    public boolean isArticleNotification() {
        return articleNotification;
    }

    public void setArticleNotification(boolean articleNotification) {
        this.articleNotification = articleNotification;
    }

    public boolean isAnswerNotification() {
        return answerNotification;
    }

    public void setAnswerNotification(boolean answerNotification) {
        this.answerNotification = answerNotification;
    }

    public boolean isCommodityNotification() {
        return commodityNotification;
    }

    public void setCommodityNotification(boolean commodityNotification) {
        this.commodityNotification = commodityNotification;
    }

    public boolean isProductNotification() {
        return productNotification;
    }

    public void setProductNotification(boolean productNotification) {
        this.productNotification = productNotification;
    }

    /**
     * Placed after the other accessors even though its field is declared first; accessor order has
     * no effect on behaviour.
     */
    public boolean isTextLiveNotification() {
        return textLiveNotification;
    }

    public void setTextLiveNotification(boolean textLiveNotification) {
        this.textLiveNotification = textLiveNotification;
    }
}
