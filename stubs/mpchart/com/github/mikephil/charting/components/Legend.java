// Stand-in for MPAndroidChart 2.2.x's Legend: when enabled, the chart draws each data set's colour and label under the plot.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
