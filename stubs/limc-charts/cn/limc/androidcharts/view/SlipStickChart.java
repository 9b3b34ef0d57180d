// Stand-in for limc Android-Charts' SlipStickChart: each shown stick drawn as a bar from its low to its high.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.limc.androidcharts.entity.IChartData;
import cn.limc.androidcharts.entity.IStickEntity;

public class SlipStickChart extends DataGridChart {
    protected IChartData<IStickEntity> stickData;
    protected int stickFillColor = Color.YELLOW;

    public SlipStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickData(IChartData<IStickEntity> data) {
        stickData = data;
        if (data != null && displayFrom + displayNumber > data.size()) displayFrom = Math.max(0, data.size() - displayNumber);
    }

    @Override
    protected int dataSize() {
        return stickData == null ? 0 : stickData.size();
    }

    @Override
    protected void addToRange(int index, double[] range) {
        IStickEntity e = stickData.get(index);
        if (!isNoneDisplay(e.getLow())) range[0] = Math.min(range[0], e.getLow());
        if (!isNoneDisplay(e.getHigh())) range[1] = Math.max(range[1], e.getHigh());
    }

    @Override
    protected int dateAt(int index) {
        return stickData.get(index).getDate();
    }

    /** Colour of the stick at index. */
    protected int stickColor(int index) {
        return stickFillColor;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (stickData == null) return;
        float w = stickWidth() * 0.8f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = displayFrom; i < getDisplayTo(); i++) {
            IStickEntity e = stickData.get(i);
            if (isNoneDisplay(e.getHigh()) || isNoneDisplay(e.getLow())) continue;
            paint.setColor(stickColor(i));
            float x = xOf(i);
            canvas.drawRect(x - w / 2, yOf(e.getHigh()), x + w / 2, Math.max(yOf(e.getLow()), yOf(e.getHigh()) + 1), paint);
        }
    }
}
