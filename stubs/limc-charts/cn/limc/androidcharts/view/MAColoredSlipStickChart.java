// Stand-in for limc Android-Charts' MAColoredSlipStickChart: sticks in their own colours with moving-average lines over them.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.List;

import cn.limc.androidcharts.entity.ColoredStickEntity;
import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.IStickEntity;
import cn.limc.androidcharts.entity.LineEntity;

public class MAColoredSlipStickChart extends SlipStickChart {
    protected List<LineEntity<DateValueEntity>> lineData;

    public MAColoredSlipStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineData(List<LineEntity<DateValueEntity>> lineData) {
        this.lineData = lineData;
    }

    @Override
    protected int stickColor(int index) {
        IStickEntity e = stickData.get(index);
        return e instanceof ColoredStickEntity ? ((ColoredStickEntity) e).getColor() : super.stickColor(index);
    }

    @Override
    protected void addToRange(int index, double[] range) {
        super.addToRange(index, range);
        addLinesToRange(lineData, index, range);
    }

    @Override
    protected void drawData(Canvas canvas) {
        super.drawData(canvas);
        drawLines(canvas, lineData);
    }
}
