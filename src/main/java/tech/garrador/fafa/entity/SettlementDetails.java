/*
 * Holds one settlement summary: an ID, a coin total, a merchant name, the settlement time, the
 * covered transaction window and an income count, with plain setters and getters.
 */
package tech.garrador.fafa.entity;

/**
 * 结算明细
 */
public class SettlementDetails {
    private int id;
    /**
     * Accessed through setFacoins and getFacoins, which use a lower-case c unlike the field name.
     */
    private int faCoins;
    private String merchantName;
    private String settlementTime;
    /**
     * Start and end of the window are separate strings; nothing checks that the start comes before
     * the end.
     */
    private String transactionStartTime;
    private String transactionEndTime;
    /**
     * An int count defaulting to 0, independent of the coin total above.
     */
    private int incomeCount;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFacoins(int faCoins) {
        this.faCoins = faCoins;
    }

    public int getFacoins() {
        return faCoins;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setTransactionStartTime(String transactionStartTime) {
        this.transactionStartTime = transactionStartTime;
    }

    public String getTransactionStartTime() {
        return transactionStartTime;
    }

    public void setTransactionEndTime(String transactionEndTime) {
        this.transactionEndTime = transactionEndTime;
    }

    public String getTransactionEndTime() {
        return transactionEndTime;
    }

    public void setIncomeCount(int incomeCount) {
        this.incomeCount = incomeCount;
    }

    public int getIncomeCount() {
        return incomeCount;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Labels the text LectureIncome and prints the coin field under the key facoins. For example
     * id 2 with 50 coins and nothing else set gives LectureIncome{id=2, facoins=50,
     * merchantName='null', ...}.
     */
    @Override
    public String toString() {
        return "LectureIncome{" +
                "id=" + id +
                ", facoins=" + faCoins +
                ", merchantName='" + merchantName + '\'' +
                ", settlementTime='" + settlementTime + '\'' +
                ", transactionStartTime='" + transactionStartTime + '\'' +
                ", transactionEndTime='" + transactionEndTime + '\'' +
                ", incomeCount=" + incomeCount +
                '}';
    }
}
