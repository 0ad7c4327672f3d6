// Stand-in for MPAndroidChart's YAxis: axis settings and the space kept above and below the
// values (percent of the value range), stored only.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }
}
