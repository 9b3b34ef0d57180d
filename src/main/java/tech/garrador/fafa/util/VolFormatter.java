package tech.garrador.fafa.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * The volume axis labels: the value divided by the unit the chart shows (10^4 for 万手, 10^8 for
 * 亿手), with two decimals.
 */
public class VolFormatter implements YAxisValueFormatter {

    private final int unit;
    private final DecimalFormat format = new DecimalFormat("#0.00");

    public VolFormatter(int unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return format.format(value / unit);
    }
}
