// Stand-in for limc Android-Charts' SlipLineChart: the shown window of each line drawn as a polyline.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.List;

import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.LineEntity;

public class SlipLineChart extends DataGridChart {
    protected List<LineEntity<DateValueEntity>> linesData;

    public SlipLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinesData(List<LineEntity<DateValueEntity>> linesData) {
        this.linesData = linesData;
    }

    @Override
    protected int dataSize() {
        int size = 0;
        if (linesData != null) {
            for (LineEntity<DateValueEntity> l : linesData) if (l.getLineData() != null) size = Math.max(size, l.getLineData().size());
        }
        return size;
    }

    @Override
    protected void addToRange(int index, double[] range) {
        addLinesToRange(linesData, index, range);
    }

    @Override
    protected int dateAt(int index) {
        for (LineEntity<DateValueEntity> l : linesData) {
            if (l.getLineData() != null && index < l.getLineData().size()) return l.getLineData().get(index).getDate();
        }
        return 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLines(canvas, linesData);
    }
}
