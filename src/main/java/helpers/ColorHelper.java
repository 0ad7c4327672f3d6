package helpers;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;

/** Colours of the current theme. */
public final class ColorHelper {
    private final Context context;

    public ColorHelper(Context context) {
        this.context = context;
    }

    /** The theme's accent colour (android:colorAccent). */
    public int accentColor() {
        return MaterialColors.getColor(context, android.R.attr.colorAccent, Color.GRAY);
    }
}
