package tech.garrador.fafa.view.ff_live;

public class FFLiveOnSaleModel {
    private int id;
    private int objectTypeId;
    private String name;
    private String description;
    private int price;
    private int salesToday;
    private int couponType;
    private float couponDiscountRate;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getObjectTypeId() { return objectTypeId; }
    public void setObjectTypeId(int objectTypeId) { this.objectTypeId = objectTypeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public int getSalesToday() { return salesToday; }
    public void setSalesToday(int salesToday) { this.salesToday = salesToday; }
    public int getCouponType() { return couponType; }
    public void setCouponType(int couponType) { this.couponType = couponType; }
    public float getCouponDiscountRate() { return couponDiscountRate; }
    public void setCouponDiscountRate(float couponDiscountRate) { this.couponDiscountRate = couponDiscountRate; }
}
