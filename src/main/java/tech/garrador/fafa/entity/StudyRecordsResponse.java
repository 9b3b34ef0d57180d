/*
 * Holds one study record: an object id, a product name and image, two durations and a start time.
 * The product image and product duration have getters only.
 */
package tech.garrador.fafa.entity;

public class StudyRecordsResponse {
    private int objectId;
    private String productName;
    private String productImage;
    /**
     * Both durations are ints that default to 0, and no unit is fixed here. A ratio of
     * studyDuration to productDuration has to guard against productDuration being 0.
     */
    private int productDuration;
    private int studyDuration;
    private String startTime;

    public int getObjectId() { return objectId; }
    public void setObjectId(int objectId) { this.objectId = objectId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductImage() { return productImage; }
    public int getProductDuration() { return productDuration; }
    public int getStudyDuration() { return studyDuration; }
    public void setStudyDuration(int studyDuration) { this.studyDuration = studyDuration; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
}
