/*
 * Serializable bean for one article, holding ids, author name and avatar, text, counters, the
 * viewer's own flags, tip and order data, tags and comments. Several facts are kept twice in
 * separate fields that nothing links: liked and isLike, likeNumber and likeCount, collected and
 * isBook, collecteNumber and bookCount, readNumber and readingCount, content and articleContent.
 * Setting one of a pair leaves its partner unchanged. getTags and getComment never return null.
 * toString covers the first block of fields plus the tip data, but leaves out articleId, tags,
 * comments and the second set of fields.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.model.FFTagModel;

/**
 * Java serialization of an instance fails with NotSerializableException if a non-null tags or
 * comment element is not itself Serializable.
 */
public class Article implements Serializable {
    private int articleId;
    private int lectureId;
    private int typeId;
    private String lectureNickname;
    private String lectureAvatar;
    private String addTime;
    //文章来源
    private String typeName;
    private String title;
    private String summary;
    private String content;
    private String imageUrl;
    private int readNumber;
    private int commentNumber;
    private int likeNumber;
    private int tipNumber;
    private boolean liked;
    private boolean collected;
    private int collecteNumber;
    private int boughtNumber;
    private boolean bought;
    private boolean lectureSubscribed;
    /**
     * Price is an int, unlike tipRMB, which is a double.
     */
    private int price;

    @Override
    public String toString() {
        // The full content string is included, so the output can be as long as the article body.
        return "Article{" +
                "lectureId=" + lectureId +
                ", typeId=" + typeId +
                ", lectureNickname='" + lectureNickname + '\'' +
                ", lectureAvatar='" + lectureAvatar + '\'' +
                ", addTime='" + addTime + '\'' +
                ", typeName='" + typeName + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", readNumber=" + readNumber +
                ", commentNumber=" + commentNumber +
                ", likeNumber=" + likeNumber +
                ", tipNumber=" + tipNumber +
                ", liked=" + liked +
                ", collected=" + collected +
                ", collecteNumber=" + collecteNumber +
                ", boughtNumber=" + boughtNumber +
                ", bought=" + bought +
                ", lectureSubscribed=" + lectureSubscribed +
                ", price=" + price +
                ", orderNo='" + orderNo + '\'' +
                ", tipRMB=" + tipRMB +
                ", tipFaCoin=" + tipFaCoin +
                '}';
    }

    //打赏信息
    private String orderNo;
    private double tipRMB;
    private int tipFaCoin;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public List<FFTagModel> getTags() {
        // A fresh empty list is handed out when tags is null but is not stored, so anything added
        // to it is lost.
        return tags == null ? new ArrayList<FFTagModel>() : tags;
    }

    public void setTags(List<FFTagModel> tags) {
        this.tags = tags;
    }

    /**
     * Declared after its accessors, which Java allows, so the field order in this class does not
     * follow use.
     */
    private List<FFTagModel> tags;

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    /**
     * Reads isLike, not liked, and the two flags can disagree.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * Reads isBook, which is separate from collected.
     */
    public boolean isBook() {
        return isBook;
    }

    public void setBook(boolean book) {
        isBook = book;
    }

    /**
     * Separate from content, and getContent never falls back to this field.
     */
    private String articleContent;

    private boolean isLike;//是否被点赞
    private boolean isBook;//是否被收藏
    /**
     * Separate from likeNumber and collecteNumber; each pair must be set on its own.
     */
    private int likeCount;
    private int bookCount;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    private List<Comments> comment;

    public List<Comments> getComment() {
        // Same rule as getTags: the empty list returned for null is not kept, so additions to it
        // disappear.
        if (comment == null) {
            return new ArrayList<>();
        }
        return comment;
    }

    public void setComment(List<Comments> comment) {
        this.comment = comment;
    }

    /**
     * Separate from readNumber, so a caller must pick which counter it reads.
     */
    private int readingCount;

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    /**
     * Leaves every field at its default of null, 0 or false.
     */
    public Article() {

    }

    /**
     * Fills only the author name, summary and title, leaving every count, flag and list at its
     * default.
     */
    public Article(String lectureNickname, String summary, String title) {
        this.lectureNickname = lectureNickname;
        this.summary = summary;
        this.title = title;
    }

    public boolean isObjectSubscribed() {
        return objectSubscribed;
    }

    public void setObjectSubscribed(boolean objectSubscribed) {
        this.objectSubscribed = objectSubscribed;
    }

    /**
     * Declared below its accessors and not part of toString.
     */
    private boolean objectSubscribed;//是否是订阅文章

    public void setLectureAvatar(String lectureAvatar) {
        this.lectureAvatar = lectureAvatar;
    }

    public String getLectureAvatar() {
        return lectureAvatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setContent(String mContent) {
        this.content = mContent;
    }

    public String getContent() {
        return content;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Same value as isLiked below; both getters read liked.
     */
    public boolean getLiked() {
        return liked;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Tip amount in RMB held as a double, while the fa-coin tip below is a whole int.
     */
    public double getTipRMB() {
        return tipRMB;
    }

    public void setTipRMB(double tipRMB) {
        this.tipRMB = tipRMB;
    }

    public int getTipFaCoin() {
        return tipFaCoin;
    }

    public void setTipFaCoin(int tipFaCoin) {
        this.tipFaCoin = tipFaCoin;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getLectureNickname() {
        return lectureNickname;
    }

    public void setLectureNickname(String mWriterNickname) {
        this.lectureNickname = mWriterNickname;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String mTypeName) {
        this.typeName = mTypeName;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int mReadNumber) {
        this.readNumber = mReadNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int mCommentNumber) {
        this.commentNumber = mCommentNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int mLikeNumber) {
        this.likeNumber = mLikeNumber;
    }

    public int getTipNumber() {
        return tipNumber;
    }

    public void setTipNumber(int mTipNumber) {
        this.tipNumber = mTipNumber;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean mCollected) {
        this.collected = mCollected;
    }

    public int getCollecteNumber() {
        return collecteNumber;
    }

    public void setCollecteNumber(int mCollecteNumber) {
        this.collecteNumber = mCollecteNumber;
    }

    public int getBoughtNumber() {
        return boughtNumber;
    }

    public void setBoughtNumber(int mBoughtNumber) {
        this.boughtNumber = mBoughtNumber;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean mBought) {
        this.bought = mBought;
    }

    public boolean isLectureSubscribed() {
        return lectureSubscribed;
    }

    public void setLectureSubscribed(boolean mLectureSubscribed) {
        this.lectureSubscribed = mLectureSubscribed;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
