/*
 * A bookmarked product, identified by a product id together with a product type.
 */
package tech.garrador.fafa.entity;

public class Bookmark {
    private int productId;
    private int productType;

    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public int getProductType() { return productType; }
    public void setProductType(int productType) { this.productType = productType; }
}
