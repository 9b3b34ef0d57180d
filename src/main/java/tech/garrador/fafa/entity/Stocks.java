/*
 * Maps a stock code, name and sort position onto the Stocks table through xUtils annotations, plus
 * a selection flag held on the object.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 股票实体类
 */
@Table(name = "Stocks")
public class Stocks implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "STOCKCODE")
    private String stockCode;
    @Column(name = "STOCKNAME")
    private String stockName;
    /**
     * Primitive int defaulting to 0, so rows saved without setSort all share position 0.
     */
    @Column(name = "SORT")
    private int sort;
    //默认不选中
    private Boolean isSeleted = false;

    public Stocks() {
    }

    /**
     * Code comes first and name second, the opposite order from the Stock12 constructor.
     */
    public Stocks(String stockCode, String stockName) {
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Boolean getSeleted() {
        return isSeleted;
    }

    public void setSeleted(Boolean seleted) {
        isSeleted = seleted;
    }

    /**
     * Prints id, code, name and sort; the selection flag is left out.
     */
    @Override
    public String toString() {
        return "Stocks{" +
                "id=" + id +
                ", stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                ", sort=" + sort +
                '}';
    }
}
