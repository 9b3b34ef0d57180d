// Stand-in for limc Android-Charts' LineEntity: a titled, coloured line of dated values.
package cn.limc.androidcharts.entity;

import java.util.List;

public class LineEntity<T extends DateValueEntity> {
    private String title;
    private int lineColor;
    private boolean display = true;
    private List<T> lineData;

    public LineEntity() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isDisplay() {
        return display;
    }

    public List<T> getLineData() {
        return lineData;
    }

    public void setLineData(List<T> lineData) {
        this.lineData = lineData;
    }
}
