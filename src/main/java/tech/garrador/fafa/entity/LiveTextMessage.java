/*
 * Describes one message in a text live room for a multi-type list. getItemType returns messageType
 * unchanged, so changing the stored type also changes the row layout the adapter picks. A message
 * can quote another through refMessage, which is itself a LiveTextMessage. It can also carry
 * images, a target user, an action string and a nested product record.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A text live message; its message type is its item type, which picks the row layout (5 shows a product). */
public class LiveTextMessage implements MultiItemEntity {
    private int contentId;
    private int messageType;
    private int userId;
    private String userNickname;
    private String userAvatar;
    /**
     * customerRole is an int with a getter and setter; it is 0 when unset.
     */
    private int customerRole;
    private String sendContent;
    private String sendTime;
    /**
     * images, toUser, toUserId and refMessage have getters only; the list comes back as stored,
     * not copied.
     */
    private List<String> images;
    private String toUser;
    private int toUserId;
    /**
     * Same type as the enclosing class, so quotes can nest to any depth; the field may be null,
     * and getRefMessage does not check for it.
     */
    private LiveTextMessage refMessage;
    private ProductBean product;
    private String action;

    /**
     * There is no mapping step: after setMessageType(5), getItemType reports 5 at once, because
     * type and row key are one field.
     */
    @Override public int getItemType() { return messageType; }
    public int getContentId() { return contentId; }
    public void setContentId(int contentId) { this.contentId = contentId; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserNickname() { return userNickname; }
    public void setUserNickname(String userNickname) { this.userNickname = userNickname; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public int getCustomerRole() { return customerRole; }
    public void setCustomerRole(int customerRole) { this.customerRole = customerRole; }
    public String getSendContent() { return sendContent; }
    public void setSendContent(String sendContent) { this.sendContent = sendContent; }
    public String getSendTime() { return sendTime; }
    public void setSendTime(String sendTime) { this.sendTime = sendTime; }
    public List<String> getImages() { return images; }
    public String getToUser() { return toUser; }
    public int getToUserId() { return toUserId; }
    public LiveTextMessage getRefMessage() { return refMessage; }
    public ProductBean getProduct() { return product; }
    public void setProduct(ProductBean product) { this.product = product; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }

    /**
     * Product attached to a message. productTypeId and lessonTypeId are separate ints, and
     * lessonTypeId and desc have getters only.
     */
    public static class ProductBean {
        private int productId;
        private int productTypeId;
        private int lessonTypeId;
        private String title;
        private String desc;
        private String image;

        public int getProductId() { return productId; }
        public void setProductId(int productId) { this.productId = productId; }
        public int getProductTypeId() { return productTypeId; }
        public void setProductTypeId(int productTypeId) { this.productTypeId = productTypeId; }
        public int getLessonTypeId() { return lessonTypeId; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDesc() { return desc; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
    }
}
