// Stand-in for MPAndroidChart's ViewPortHandler: present only as a parameter type of
// IValueFormatter; the stand-in chart has no view port and passes null.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
