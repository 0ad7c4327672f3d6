/*
 * Formats chart axis values as grouped numbers with one decimal place, followed by a dollar sign.
 */
package com.beltalia.michael.cryptotools.support;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter
{

    private DecimalFormat mFormat;


    public MyAxisValueFormatter()
    {
        // For example, 1234.56 becomes "1,234.6" and then " $" is appended; the grouping and
        // decimal signs follow the default locale.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
        return mFormat.format(value) + " $";
    }
}
