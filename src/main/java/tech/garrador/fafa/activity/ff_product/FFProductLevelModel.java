/*
 * Holds a product level's id and name; both getters turn a null field into an empty string, so
 * callers never get null.
 */
package tech.garrador.fafa.activity.ff_product;

public class FFProductLevelModel {

    private String productLevelId;   // 产品级别id
    private String productLevelName; // 产品级别名称

    public String getProductLevelId() {
        return productLevelId == null ? "" : productLevelId;
    }

    public String getProductLevelName() {
        return productLevelName == null ? "" : productLevelName;
    }
}
