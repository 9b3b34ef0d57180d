// Stand-in for limc Android-Charts' BOLLMASlipCandleStickChart.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.List;

import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.LineEntity;

/**
 * Candles with moving averages and a Bollinger band (the area between the band's first two lines shaded, each band line
 * drawn).
 */
public class BOLLMASlipCandleStickChart extends MASlipCandleStickChart {
    protected List<LineEntity<DateValueEntity>> bandData;

    public BOLLMASlipCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBandData(List<LineEntity<DateValueEntity>> bandData) {
        this.bandData = bandData;
    }

    @Override
    protected void addToRange(int index, double[] range) {
        super.addToRange(index, range);
        addLinesToRange(bandData, index, range);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (bandData != null && bandData.size() >= 2 && bandData.get(0).getLineData() != null && bandData.get(1).getLineData() != null) {
            List<DateValueEntity> upper = bandData.get(0).getLineData(), lower = bandData.get(1).getLineData();
            int to = Math.min(getDisplayTo(), Math.min(upper.size(), lower.size()));
            Path area = new Path();
            boolean started = false;
            for (int i = displayFrom; i < to; i++) {
                if (isNoneDisplay(upper.get(i).getValue())) continue;
                if (started) area.lineTo(xOf(i), yOf(upper.get(i).getValue()));
                else area.moveTo(xOf(i), yOf(upper.get(i).getValue()));
                started = true;
            }
            for (int i = to - 1; i >= displayFrom && started; i--) {
                if (!isNoneDisplay(lower.get(i).getValue())) area.lineTo(xOf(i), yOf(lower.get(i).getValue()));
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bandData.get(0).getLineColor());
            paint.setAlpha(40);
            canvas.drawPath(area, paint);
            paint.setAlpha(255);
        }
        drawLines(canvas, bandData);
        super.drawData(canvas);
    }
}
