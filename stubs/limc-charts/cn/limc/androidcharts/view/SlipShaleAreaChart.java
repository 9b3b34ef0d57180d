// Stand-in for limc Android-Charts' SlipShaleAreaChart: lines with the area under each shaded.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.LineEntity;

public class SlipShaleAreaChart extends SlipLineChart {

    public SlipShaleAreaChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (linesData != null) {
            for (LineEntity<DateValueEntity> line : linesData) {
                if (!line.isDisplay() || line.getLineData() == null || line.getLineData().isEmpty()) continue;
                int to = Math.min(line.getLineData().size(), displayFrom + displayNumber) - 1;
                if (to < displayFrom) continue;
                Path area = linePath(line);
                area.lineTo(xOf(to), quadrant.bottom);
                area.lineTo(xOf(displayFrom), quadrant.bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getLineColor());
                paint.setAlpha(60);
                canvas.drawPath(area, paint);
                paint.setAlpha(255);
            }
        }
        super.drawData(canvas);
    }
}
