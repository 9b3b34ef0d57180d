// Stand-in for limc Android-Charts' MACDChart: MACD bars from zero (red up, green down) with the DIFF and DEA lines.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.limc.androidcharts.entity.IStickEntity;
import cn.limc.androidcharts.entity.MACDEntity;

public class MACDChart extends SlipStickChart {
    protected int positiveStickColor = Color.RED, negativeStickColor = Color.GREEN, diffLineColor = Color.WHITE, deaLineColor = Color.YELLOW;

    public MACDChart(Context context) {
        super(context);
    }

    public MACDChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MACDChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addToRange(int index, double[] range) {
        super.addToRange(index, range);
        range[0] = Math.min(range[0], 0);
        range[1] = Math.max(range[1], 0);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (stickData == null) return;
        float w = stickWidth() * 0.6f;
        Path diff = new Path(), dea = new Path();
        boolean started = false;
        for (int i = displayFrom; i < getDisplayTo(); i++) {
            IStickEntity s = stickData.get(i);
            if (!(s instanceof MACDEntity)) continue;
            MACDEntity e = (MACDEntity) s;
            float x = xOf(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(e.getMacd() >= 0 ? positiveStickColor : negativeStickColor);
            float zero = yOf(0), y = yOf(e.getMacd());
            canvas.drawRect(x - w / 2, Math.min(zero, y), x + w / 2, Math.max(zero, y), paint);
            if (started) {
                diff.lineTo(x, yOf(e.getDiff()));
                dea.lineTo(x, yOf(e.getDea()));
            } else {
                diff.moveTo(x, yOf(e.getDiff()));
                dea.moveTo(x, yOf(e.getDea()));
                started = true;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(diffLineColor);
        canvas.drawPath(diff, paint);
        paint.setColor(deaLineColor);
        canvas.drawPath(dea, paint);
    }
}
