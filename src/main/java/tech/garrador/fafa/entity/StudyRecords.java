/*
 * Pairs a study duration with the product or topic it was spent on, both as ints defaulting to 0.
 */
package tech.garrador.fafa.entity;

public class StudyRecords {
    private int StudyDuration; //学习时间
    private int ProductId;//主题或商店产品ID

    public int getStudyDuration() {
        return StudyDuration;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the assignment needs no
     * "this." prefix.
     */
    public void setStudyDuration(int studyDuration) {
        StudyDuration = studyDuration;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }
}
