/*
 * Holds two groups of values. The first is a plate's code, name, company number, average price,
 * volume and amount as text, with its own price change and change percent as doubles. The second
 * is a name, symbol, trade value, price change and change percent. The double fields default to
 * 0.0 when unset.
 */
package tech.garrador.fafa.entity;

public class Plate {
    private String name;
    private String symbol;
    private String plateCode;
    private String plateName;
    private String companyNumber;
    private String averagePrice;
    private String plateVolume;
    private String plateAmount;
    /**
     * The plate-level change fields are separate from pricechange and changepercent below, and
     * setting one pair leaves the other untouched.
     */
    private double platePricechange;
    private double platechangepercent;
    private double trade;
    private double pricechange;
    private double changepercent;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public String getPlateCode() { return plateCode; }
    public void setPlateCode(String plateCode) { this.plateCode = plateCode; }
    public String getPlateName() { return plateName; }
    public void setPlateName(String plateName) { this.plateName = plateName; }
    /**
     * companyNumber, averagePrice, plateVolume and plateAmount have setters but no getters, so
     * this class never gives them back.
     */
    public void setCompanyNumber(String companyNumber) { this.companyNumber = companyNumber; }
    public void setAveragePrice(String averagePrice) { this.averagePrice = averagePrice; }
    public void setPlateVolume(String plateVolume) { this.plateVolume = plateVolume; }
    public void setPlateAmount(String plateAmount) { this.plateAmount = plateAmount; }
    public double getPlatePricechange() { return platePricechange; }
    public void setPlatePricechange(double platePricechange) { this.platePricechange = platePricechange; }
    public double getPlatechangepercent() { return platechangepercent; }
    public void setPlatechangepercent(double platechangepercent) { this.platechangepercent = platechangepercent; }
    public double getTrade() { return trade; }
    public void setTrade(double trade) { this.trade = trade; }
    public double getPricechange() { return pricechange; }
    public void setPricechange(double pricechange) { this.pricechange = pricechange; }
    public double getChangepercent() { return changepercent; }
    public void setChangepercent(double changepercent) { this.changepercent = changepercent; }
}
