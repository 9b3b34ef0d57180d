/*
 * Holds one product-trace record as a mutable bean whose setters store values unchanged and whose
 * getters return them exactly as set.
 */
package tech.garrador.fafa.entity;

/**
 *
 * 产品跟踪
 */
public class ProductTrace {
    private int id;
    private int lectureId;
    /**
     * The numeric type and its display name are stored independently, so setting one does not
     * update the other.
     */
    private int productType;
    private String productTypeName;
    /**
     * Defaults to 0, which cannot be told apart from a real ID of 0.
     */
    private int traceObjectId;
    private String traceContent;
    /**
     * Kept as text; nothing here parses or validates the time, and it stays null until setAddTime
     * is called.
     */
    private String addTime;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setTraceObjectId(int traceObjectId) {
        this.traceObjectId = traceObjectId;
    }

    public int getTraceObjectId() {
        return traceObjectId;
    }

    public void setTraceContent(String traceContent) {
        this.traceContent = traceContent;
    }

    public String getTraceContent() {
        return traceContent;
    }

}
