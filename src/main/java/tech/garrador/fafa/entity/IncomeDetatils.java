/*
 * Holds one income entry: id, faCoins amount, income type text, settlement flag and time, trading
 * time and merchant name. It has plain accessors and a toString that prints every field.
 */
package tech.garrador.fafa.entity;

public class IncomeDetatils {

    /**
     * id : 2
     * faCoins : 3100
     * incomeType : 购买专栏
     * isSettlement : false
     * settlementTime :
     * tradingTime : 08-05
     */

    private int id;
    private int faCoins;
    private String incomeType;
    private boolean isSettlement;
    private String settlementTime;
    private String tradingTime;
    private String merchantName;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFaCoins(int faCoins) {
        this.faCoins = faCoins;
    }

    public int getFaCoins() {
        return faCoins;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getIncomeType() {
        return incomeType;
    }

    /**
     * The accessors keep the Is prefix and use get rather than is for the boolean, so callers must
     * use getIsSettlement and setIsSettlement.
     */
    public void setIsSettlement(boolean isSettlement) {
        this.isSettlement = isSettlement;
    }

    public boolean getIsSettlement() {
        return isSettlement;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    @Override
    public String toString() {
        // Quotes each String field and prints a null one as null. For the sample, id 2 and faCoins
        // 3100 give IncomeDetatils{id=2, faCoins=3100, incomeType='购买专栏', isSettlement=false, and
        // so on.
        return "IncomeDetatils{" +
                "id=" + id +
                ", faCoins=" + faCoins +
                ", incomeType='" + incomeType + '\'' +
                ", isSettlement=" + isSettlement +
                ", settlementTime='" + settlementTime + '\'' +
                ", tradingTime='" + tradingTime + '\'' +
                ", merchantName='" + merchantName + '\'' +
                '}';
    }
}
