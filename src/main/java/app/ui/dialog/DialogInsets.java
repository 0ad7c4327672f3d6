/*
 * Computes the four pixel insets around a Material alert dialog's background and wraps a drawable
 * so that it is drawn inside them. resolveBackgroundInsets reads the insets from the given style,
 * falls back to dimension resources and swaps start and end for right-to-left layouts.
 * wrapWithInsets turns the resulting Rect into an InsetDrawable.
 */
package app.ui.dialog;

import material.Dimen;
import material.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.google.android.material.internal.n_2;

public abstract class DialogInsets {

    public static Rect resolveBackgroundInsets(Context context, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = n_2.i(context, null, Styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        // Each inset takes the styled attribute when it is set and otherwise the matching
        // dimension resource, in pixels.
        int start = obtainStyledAttributes.getDimensionPixelSize(Styleable.MaterialAlertDialog_backgroundInsetStart, context.getResources().getDimensionPixelSize(Dimen.mtrl_alert_dialog_background_inset_start));
        int top = obtainStyledAttributes.getDimensionPixelSize(Styleable.MaterialAlertDialog_backgroundInsetTop, context.getResources().getDimensionPixelSize(Dimen.mtrl_alert_dialog_background_inset_top));
        int end = obtainStyledAttributes.getDimensionPixelSize(Styleable.MaterialAlertDialog_backgroundInsetEnd, context.getResources().getDimensionPixelSize(Dimen.mtrl_alert_dialog_background_inset_end));
        int bottom = obtainStyledAttributes.getDimensionPixelSize(Styleable.MaterialAlertDialog_backgroundInsetBottom, context.getResources().getDimensionPixelSize(Dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled only after all four values are read, because the TypedArray must not be used
        // after this call.
        obtainStyledAttributes.recycle();
        // right-to-left layout: start and end trade places
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            int temp = start;
            start = end;
            end = temp;
        }
        // Example in right-to-left: start 24 and end 16 give Rect(16, top, 24, bottom), so the
        // right edge, which is the start side, keeps 24.
        return new Rect(start, top, end, bottom);
    }

    public static InsetDrawable wrapWithInsets(Drawable drawable, Rect insets) {
        // The InsetDrawable draws the wrapped drawable shrunk by these insets inside its own
        // bounds, leaving a margin around the surface.
        return new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
    }

}
