/*
 * Maps a stock (code plus name) and a selection flag onto the Stock table through xUtils
 * annotations, with getters, setters and a one-line toString.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 股票实体类
 */
@Table(name = "Stock")
public class Stock12 implements Serializable {

    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
    @Column(name = "SELETE")
    private Boolean isSeleted = false;//默认不选中
    /**
     * Both this column and NAME are declared NOT NULL, so an object built with the no-arg
     * constructor needs both set before it is saved.
     */
    @Column(name = "STOCKID", property = "NOT NULL")
    private String stockId;
    @Column(name = "NAME", property = "NOT NULL")
    private String stockName;

    public Stock12() {
    }

    /**
     * Takes the name first and the code second, the reverse of the Stocks constructor.
     */
    public Stock12(String stockName, String stockId) {
        this.stockName = stockName;
        this.stockId = stockId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getSeleted() {
        return isSeleted;
    }

    public void setSeleted(Boolean seleted) {
        isSeleted = seleted;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    @Override
    public String toString() {
        return "Stock{" +
                "id=" + id +
                ", stockName='" + stockName + '\'' +
                ", stockId='" + stockId + '\'' +
                ", isSeleted=" + isSeleted +
                '}';
    }
}
