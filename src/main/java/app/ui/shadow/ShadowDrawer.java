/*
 * Paints soft shadow pieces on a Canvas: corner arcs filled with a radial gradient and edge
 * rectangles filled with a vertical linear gradient, both using the start, mid and end colors that
 * setColors derives from one base color. Each draw applies the given matrix between save and
 * restore and changes the passed RectF in place.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import I.a_2;

public class ShadowDrawer {
    /**
     * Entries 0 and 3 stay at 0 and 1, while entries 1 and 2 are rewritten on every corner draw;
     * all four arrays are static, so every instance shares and overwrites them.
     */
    private static final float[] radialPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private static final int[] radialColors = new int[4];
    private static final float[] linearPositions = new float[]{0.0f, 0.5f, 1.0f};
    private static final int[] linearColors = new int[3];
    private final Paint colorPaint;
    private final Paint clearPaint;
    private final Paint arcPaint;
    private final Paint rectPaint;
    private final Path shadowPath;
    private int startColor;
    private int midColor;
    private int endColor;

    public ShadowDrawer() {
        // Opaque black
        this(-16777216);
    }

    public ShadowDrawer(int color) {
        this.shadowPath = new Path();
        this.colorPaint = new Paint();
        this.clearPaint = new Paint();
        // setColors writes to colorPaint, so it must run after that Paint is created.
        setColors(color);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.arcPaint = new Paint(4);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.rectPaint = new Paint(this.arcPaint);
    }

    public void drawCornerShadow(Canvas canvas, Matrix ctm, RectF rect, int cornerRadius, float startAngle, float sweepAngle) {
        // A negative sweep reverses the color order and skips the wedge path, the inset and the
        // clipping.
        boolean drawHorizontally = sweepAngle < 0.0f;
        Path arcPath = this.shadowPath;
        if (drawHorizontally) {
            ShadowDrawer.radialColors[0] = 0;
            ShadowDrawer.radialColors[1] = this.endColor;
            ShadowDrawer.radialColors[2] = this.midColor;
            ShadowDrawer.radialColors[3] = this.startColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(rect.centerX(), rect.centerY());
            arcPath.arcTo(rect, startAngle, sweepAngle);
            arcPath.close();
            // Grows the rect outward by cornerRadius on each side, so the band runs from the
            // original arc edge to cornerRadius beyond it.
            rect.inset(-((float) cornerRadius), -((float) cornerRadius));
            ShadowDrawer.radialColors[0] = 0;
            ShadowDrawer.radialColors[1] = this.startColor;
            ShadowDrawer.radialColors[2] = this.midColor;
            ShadowDrawer.radialColors[3] = this.endColor;
        }
        float radius = rect.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        // Gradient starts where the shadow band begins and fades out to the outer edge
        float startRatio = 1.0f - (cornerRadius / radius);
        // Example: a 20-wide rect with cornerRadius 10 becomes 40 wide with radius 20, startRatio
        // 0.5 and midRatio 0.25, so the stops are 0, 0.5, 0.75 and 1.
        float midRatio = (1.0f - startRatio) / 2.0f;
        ShadowDrawer.radialPositions[1] = startRatio;
        ShadowDrawer.radialPositions[2] = startRatio + midRatio;
        final RadialGradient shader = new RadialGradient(rect.centerX(), rect.centerY(), radius, ShadowDrawer.radialColors, ShadowDrawer.radialPositions, Shader.TileMode.CLAMP);
        this.arcPaint.setShader(shader);
        canvas.save();
        canvas.concat(ctm);
        // Scales y by height/width, for example 0.5 for a 40 by 20 rect, which flattens the
        // circular gradient.
        canvas.scale(1.0f, rect.height() / rect.width());
        if (!drawHorizontally) {
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, this.clearPaint);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, true, this.arcPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix ctm, RectF rect, int verticalOffset) {
        // Together with the offset below, this extends the rect upward by verticalOffset and keeps
        // its bottom: top 0, bottom 10 and offset 4 give top -4, bottom 10.
        rect.bottom += (float) verticalOffset;
        rect.offset(0.0f, -((float) verticalOffset));
        ShadowDrawer.linearColors[0] = this.endColor;
        ShadowDrawer.linearColors[1] = this.midColor;
        ShadowDrawer.linearColors[2] = this.startColor;
        final LinearGradient shader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, ShadowDrawer.linearColors, ShadowDrawer.linearPositions, Shader.TileMode.CLAMP);
        this.rectPaint.setShader(shader);
        canvas.save();
        canvas.concat(ctm);
        canvas.drawRect(rect, this.rectPaint);
        canvas.restore();
    }

    public Paint getColorPaint() {
        return this.colorPaint;
    }

    public void setColors(int colorStart) {
        // The three colors come from a_2.k with the base color and 68, 20 and 0; colorPaint takes
        // the first.
        this.startColor = a_2.k(colorStart, 68);
        this.midColor = a_2.k(colorStart, 20);
        this.endColor = a_2.k(colorStart, 0);
        this.colorPaint.setColor(this.startColor);
    }
}
