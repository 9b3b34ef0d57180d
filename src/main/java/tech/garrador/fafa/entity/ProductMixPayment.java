/*
 * Holds one purchasable item of a mixed product list: id, type, name, author, image path, price,
 * validity and a start and end time, each read and written unchanged through a getter and setter
 * pair. It implements Serializable, so an instance can go through Java serialization, and all its
 * fields are Strings or an Integer.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class ProductMixPayment implements Serializable {
    /**
     * A boxed Integer, so it stays null until set instead of defaulting to 0 like an int would.
     */
    private Integer objectId;
    private String productType;
    private String productName;
    private String author;
    private String imagePath;
    /**
     * Price, validity and both times are kept as plain text; nothing here parses or checks them.
     */
    private String price;
    private String validity;
    private String startTime;
    private String endTime;

    public Integer getObjectId() { return objectId; }
    public void setObjectId(Integer objectId) { this.objectId = objectId; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
