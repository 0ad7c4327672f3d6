// Stand-in for MPAndroidChart's IAxisValueFormatter: formats an axis label (stored by the axis;
// the stand-in chart draws no axis labels).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
