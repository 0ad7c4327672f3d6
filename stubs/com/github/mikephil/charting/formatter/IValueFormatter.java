// Stand-in for MPAndroidChart's IValueFormatter: formats a bar's value label (stored by BarData;
// the stand-in chart draws no value labels).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler);
}
