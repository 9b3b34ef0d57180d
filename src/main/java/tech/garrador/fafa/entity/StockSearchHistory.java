package tech.garrador.fafa.entity;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One row of the stock search history. The code is the key, so searching a stock again updates
 * the addTime of its row.
 */
@Table(name = "StockSearchHistory")
public class StockSearchHistory {
    @Column(name = "code", isId = true, autoGen = false)
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "addTime")
    private Date addTime;

    public StockSearchHistory() {
    }

    public StockSearchHistory(String code, String name, Date addTime) {
        this.code = code;
        this.name = name;
        this.addTime = addTime;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
}
