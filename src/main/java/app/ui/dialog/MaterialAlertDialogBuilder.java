/*
 * Extends the AppCompat AlertDialog.Builder to give its dialogs a Material surface background. The
 * constructor resolves a theme overlay for the context. It then reads the background insets, the
 * surface color and, on API 28 and later, the platform dialog corner radius into a
 * ShapedBackgroundDrawable stored in fields. The a() override sets that drawable, inset by
 * backgroundInsets, as the window background and adds a decor-view touch listener. The remaining
 * overrides call super and cast the result so that chained calls keep this builder type.
 */
package app.ui.dialog;

import material.Attr;
import material.Style;

import color.ThemeColors;

import compat.WindowInsetsListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import attrs.AttributeResolver;

import shape.ShapedBackgroundDrawable;

import theme.ThemeOverlay;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * This style attribute and style are used for both the theme overlay and the background
     * attributes; overlayThemeAttr is the theme attribute whose resource id, when present, becomes
     * the dialog theme.
     */
    private static final int defaultStyleAttr = Attr.alertDialogStyle;
    private static final int defaultStyleRes = Style.MaterialAlertDialog_MaterialComponents;
    private static final int overlayThemeAttr = Attr.materialAlertDialogTheme;

    /**
     * Resolved once in the constructor and reused by a() for both the inset background and the
     * touch listener.
     */
    private final Rect backgroundInsets;

    /**
     * Window background applied in a(); the constructor stores a ShapedBackgroundDrawable here.
     */
    private Drawable background;

    public MaterialAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * A themeResId of 0 means no theme was given, so the id resolved from materialAlertDialogTheme
     * is used, which is again 0 when that attribute is absent.
     */
    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        super(wrapContext(context), resolveThemeResId(context, themeResId));

        // getContext returns the builder's themed context, so the insets, color and corner radius
        // below come from the resolved theme rather than from the caller's.
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int defStyleAttr = MaterialAlertDialogBuilder.defaultStyleAttr;
        int defStyleRes = MaterialAlertDialogBuilder.defaultStyleRes;

        this.backgroundInsets = DialogInsets.resolveBackgroundInsets(context2, defStyleAttr, defStyleRes);
        int color = ThemeColors.getColor(context2, Attr.colorSurface, getClass().getCanonicalName());
        ShapedBackgroundDrawable materialShapeDrawable = new ShapedBackgroundDrawable(context2, null, defStyleAttr, defStyleRes);
        materialShapeDrawable.initialize(context2);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
        // android.R.attr.dialogCornerRadius exists only from API 28, so on older versions
        // setCornerRadius is never called here.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue outValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, outValue, true);
            // getDimension scales the packed value by the display metrics, so 28dp at density 2.0
            // gives 56.0 pixels; the value is computed before its type is checked.
            float dimension = outValue.getDimension(getContext().getResources().getDisplayMetrics());
            // only a non-negative dimension value overrides the corner radius
            if (outValue.type == 5 && dimension >= 0.0f) {
                materialShapeDrawable.setCornerRadius(dimension);
            }
        }
        this.background = materialShapeDrawable;
    }

    /**
     * Resolves the overlay id from the caller's original context before wrapping, then layers that
     * overlay, when it is non-zero, over the ThemeOverlay.wrap result.
     */
    private static Context wrapContext(Context context) {
        int resolveOverlayThemeResId = resolveOverlayThemeResId(context);
        Context themedContext = ThemeOverlay.wrap(context, null, defaultStyleAttr, defaultStyleRes);
        return resolveOverlayThemeResId == 0 ? themedContext : new ContextThemeWrapper(themedContext, resolveOverlayThemeResId);
    }

    /**
     * Returns 0 when the attribute does not resolve, which callers treat as having no overlay;
     * otherwise the TypedValue's data is taken as the resource id.
     */
    private static int resolveOverlayThemeResId(Context context) {
        TypedValue typedValue = AttributeResolver.resolve(context, overlayThemeAttr);
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * Example: a themeResId of 0 with the overlay attribute pointing at theme X yields X, while a
     * non-zero themeResId is returned unchanged.
     */
    private static int resolveThemeResId(Context context, int themeResId) {
        return themeResId == 0 ? resolveOverlayThemeResId(context) : themeResId;
    }

    /**
     * This wrapper and those below forward to the superclass and cast its return value, so the
     * cast relies on the superclass handing back this builder.
     */
    public MaterialAlertDialogBuilder setCancelableFlag(boolean cancelable) {
        return (MaterialAlertDialogBuilder) super.d(cancelable);
    }

    @Override
    public MaterialAlertDialogBuilder e(View view) {
        return (MaterialAlertDialogBuilder) super.e(view);
    }

    public MaterialAlertDialogBuilder setIconResId(int iconId) {
        return (MaterialAlertDialogBuilder) super.f(iconId);
    }

    @Override
    public MaterialAlertDialogBuilder setIcon(Drawable icon) {
        return (MaterialAlertDialogBuilder) super.setIcon(icon);
    }

    public MaterialAlertDialogBuilder setMessageResId(int messageId) {
        return (MaterialAlertDialogBuilder) super.h(messageId);
    }

    @Override
    public MaterialAlertDialogBuilder i(CharSequence text) {
        return (MaterialAlertDialogBuilder) super.i(text);
    }

    @Override
    public MaterialAlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        return (MaterialAlertDialogBuilder) super.setMultiChoiceItems(items, checkedItems, listener);
    }

    public MaterialAlertDialogBuilder setPositiveButtonResId(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.k(textId, listener);
    }

    @Override
    public MaterialAlertDialogBuilder l(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.l(text, listener);
    }

    @Override
    public MaterialAlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        return (MaterialAlertDialogBuilder) super.setOnKeyListener(listener);
    }

    public MaterialAlertDialogBuilder setNegativeButtonResId(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.n(textId, listener);
    }

    @Override
    public MaterialAlertDialogBuilder o(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.o(text, listener);
    }

    @Override
    public MaterialAlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.setSingleChoiceItems(adapter, checkedItem, listener);
    }

    @Override
    public MaterialAlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.setSingleChoiceItems(items, checkedItem, listener);
    }

    public MaterialAlertDialogBuilder setTitleResId(int titleId) {
        return (MaterialAlertDialogBuilder) super.r(titleId);
    }

    @Override
    public MaterialAlertDialogBuilder s(CharSequence text) {
        return (MaterialAlertDialogBuilder) super.s(text);
    }

    public MaterialAlertDialogBuilder setViewResId(int layoutResId) {
        return (MaterialAlertDialogBuilder) super.t(layoutResId);
    }

    @Override
    public MaterialAlertDialogBuilder u(View view) {
        return (MaterialAlertDialogBuilder) super.u(view);
    }

    /**
     * Takes the AlertDialog from super.a() and styles its window before returning it.
     */
    @Override
    public AlertDialog a() {
        final AlertDialog dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        // Elevation is set only when the background is a ShapedBackgroundDrawable, using the value
        // read from the decor view.
        if (drawable instanceof ShapedBackgroundDrawable) {
            ((ShapedBackgroundDrawable) drawable).setElevation(WindowInsetsListener.getElevation(decorView));
        }
        // The window background becomes an InsetDrawable, so the surface is drawn inset by
        // backgroundInsets within the window.
        window.setBackgroundDrawable(DialogInsets.wrapWithInsets(this.background, this.backgroundInsets));
        // The listener receives the dialog and the same Rect that insets the background.
        decorView.setOnTouchListener(new DialogInsetsTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }

    @Override
    public MaterialAlertDialogBuilder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setAdapter(listAdapter, onClickListener);
    }
}
