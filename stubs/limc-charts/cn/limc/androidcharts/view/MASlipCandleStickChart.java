// Stand-in for limc Android-Charts' MASlipCandleStickChart: candles (OHLC sticks; rising red, falling green) with moving-average lines.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.List;

import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.IStickEntity;
import cn.limc.androidcharts.entity.LineEntity;
import cn.limc.androidcharts.entity.OHLCEntity;

public class MASlipCandleStickChart extends SlipStickChart {
    protected List<LineEntity<DateValueEntity>> linesData;
    protected int positiveStickColor = Color.RED, negativeStickColor = Color.GREEN, crossStarColor = Color.LTGRAY;

    public MASlipCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinesData(List<LineEntity<DateValueEntity>> linesData) {
        this.linesData = linesData;
    }

    @Override
    protected void addToRange(int index, double[] range) {
        super.addToRange(index, range);
        addLinesToRange(linesData, index, range);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (stickData != null) {
            float w = stickWidth() * 0.8f;
            for (int i = displayFrom; i < getDisplayTo(); i++) {
                IStickEntity s = stickData.get(i);
                if (!(s instanceof OHLCEntity)) continue;
                OHLCEntity e = (OHLCEntity) s;
                if (isNoneDisplay(e.getHigh()) || isNoneDisplay(e.getLow())) continue;
                float x = xOf(i);
                int color = e.getClose() > e.getOpen() ? positiveStickColor : e.getClose() < e.getOpen() ? negativeStickColor : crossStarColor;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x, yOf(e.getHigh()), x, yOf(e.getLow()), paint);
                paint.setStyle(Paint.Style.FILL);
                float top = yOf(Math.max(e.getOpen(), e.getClose()));
                float bottom = yOf(Math.min(e.getOpen(), e.getClose()));
                canvas.drawRect(x - w / 2, top, x + w / 2, Math.max(bottom, top + 1), paint);
            }
        }
        drawLines(canvas, linesData);
    }
}
