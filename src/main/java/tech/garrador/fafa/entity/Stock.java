/*
 * Holds one stock in two roles. Code and name are database columns, written through the
 * two-argument constructor or the setters. The quote fields are plain in-memory values. Each
 * getter returns its field unchanged, with no parsing or conversion.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A stock: code and name are stored in the local stock table (searched by code), the quote
 * fields are filled from the quote string and are not stored.
 */
@Table(name = "Stock")
public class Stock implements Serializable {
    /**
     * The database library assigns this key on insert because autoGen is true; the class has no
     * getter or setter for it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    /**
     * The numeric quote values come in two forms: boxed Doubles and an Integer, which stay null
     * until set, and Strings kept exactly as given.
     */
    private String symbol;
    private Double trade;
    private Double pricechange;
    private Double changepercent;
    private String open;
    private String settlement;
    private String high;
    private String low;
    private Integer volume;
    private String amount;
    private String ticktime;
    private Double turnoverratio;
    private Double amplitude;
    private String nmc;
    private String mktcap;
    private Double bookValue;
    private Double stopUp;
    private Double stopDown;

    /**
     * Leaves id at 0 and every other field null.
     */
    public Stock() {
    }

    /**
     * Sets only the two stored columns; id stays 0 and every quote field stays null.
     */
    public Stock(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    /**
     * May return null; unboxing a null result into a double throws NullPointerException.
     */
    public Double getTrade() { return trade; }
    public void setTrade(Double trade) { this.trade = trade; }
    public Double getPricechange() { return pricechange; }
    public void setPricechange(Double pricechange) { this.pricechange = pricechange; }
    public Double getChangepercent() { return changepercent; }
    public void setChangepercent(Double changepercent) { this.changepercent = changepercent; }
    public String getOpen() { return open; }
    public void setOpen(String open) { this.open = open; }
    public String getSettlement() { return settlement; }
    public void setSettlement(String settlement) { this.settlement = settlement; }
    public String getHigh() { return high; }
    public void setHigh(String high) { this.high = high; }
    public String getLow() { return low; }
    public void setLow(String low) { this.low = low; }
    /**
     * Boxed like the Double fields, so callers must check for null before reading it as an int.
     */
    public Integer getVolume() { return volume; }
    public void setVolume(Integer volume) { this.volume = volume; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getTicktime() { return ticktime; }
    public void setTicktime(String ticktime) { this.ticktime = ticktime; }
    public Double getTurnoverratio() { return turnoverratio; }
    public void setTurnoverratio(Double turnoverratio) { this.turnoverratio = turnoverratio; }
    public Double getAmplitude() { return amplitude; }
    public void setAmplitude(Double amplitude) { this.amplitude = amplitude; }
    public String getNmc() { return nmc; }
    public void setNmc(String nmc) { this.nmc = nmc; }
    public String getMktcap() { return mktcap; }
    public void setMktcap(String mktcap) { this.mktcap = mktcap; }
    public Double getBookValue() { return bookValue; }
    public void setBookValue(Double bookValue) { this.bookValue = bookValue; }
    /**
     * The limit prices are boxed too, and each is null until its setter runs.
     */
    public Double getStopUp() { return stopUp; }
    public void setStopUp(Double stopUp) { this.stopUp = stopUp; }
    public Double getStopDown() { return stopDown; }
    public void setStopDown(Double stopDown) { this.stopDown = stopDown; }
}
