/*
 * Carries a new comment's text with the object it is about and a product type. commentObjectId is
 * an Integer, so it can be left null, while productType is an int that defaults to 0.
 */
package tech.garrador.fafa.entity;

public class PostComment {
    private Integer commentObjectId;
    private int productType;
    private String commentContent;

    public Integer getCommentObjectId() { return commentObjectId; }
    public void setCommentObjectId(Integer commentObjectId) { this.commentObjectId = commentObjectId; }
    public int getProductType() { return productType; }
    public void setProductType(int productType) { this.productType = productType; }
    public String getCommentContent() { return commentContent; }
    public void setCommentContent(String commentContent) { this.commentContent = commentContent; }
}
