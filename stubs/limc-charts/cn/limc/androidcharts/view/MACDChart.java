// Stand-in for limc Android-Charts' MACDChart: a stick chart for MACD values; the app gives it no data, so it draws as its base does.
package cn.limc.androidcharts.view;

import android.content.Context;
import android.util.AttributeSet;

public class MACDChart extends SlipStickChart {

    public MACDChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
