/*
 * A TextView that sets its line height from the text appearance it uses, provided
 * isLineHeightEnabled allows it. At construction, applyTextAppearanceAttrs skips this step when
 * the view's own attributes or default style already give a line height, so an explicit value
 * wins. Otherwise it looks up the android:textAppearance resource, and applyLineHeight reads the
 * line height from there. setTextAppearance repeats the appearance step for appearances set later,
 * without the explicit-value check.
 */
package ui.textstyle;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

public class LineHeightTextView extends AppCompatTextView {

	public LineHeightTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(f3.a_2.c(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
		applyTextAppearanceAttrs(attrs, defStyleAttr, 0);
	}

	private void applyLineHeight(Resources.Theme theme, int textAppearanceId) {
		TypedArray textAppearance =
				theme.obtainStyledAttributes(textAppearanceId, R.styleable.MaterialTextAppearance);
		int lineHeight = getLineHeightAttr(
				getContext(),
				textAppearance,
				R.styleable.MaterialTextAppearance_android_lineHeight,
				R.styleable.MaterialTextAppearance_lineHeight);
		textAppearance.recycle();
		// A negative result means neither attribute was found, so the current line height is kept.
		if (lineHeight >= 0) {
			setLineHeight(lineHeight);
		}
	}

	private static boolean isLineHeightEnabled(Context context) {
		return Y2.b_2.b(context, R.attr.textAppearanceLineHeightEnabled, true);
	}

	private static int getTextAppearanceResId(
			Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a =
				theme.obtainStyledAttributes(
						attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
		int ap = a.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
		a.recycle();

		return ap;
	}

	private void applyTextAppearanceAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		Context context = getContext();
		if (!isLineHeightEnabled(context)) {
			return;
		}

		Resources.Theme theme = context.getTheme();

		if (hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {

			return;
		}

		int textAppearanceId = getTextAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
		// -1 is the fallback passed to getResourceId, meaning no text appearance is set.
		if (textAppearanceId == -1) {
			return;
		}

		applyLineHeight(theme, textAppearanceId);
	}

	// Returns the first line height found among the given attributes, or -1 if none is set.
	private static int getLineHeightAttr(Context context, TypedArray a, int... lineHeightAttributes) {
		int lineHeight = -1;
		// Lookups run in argument order and stop at the first non-negative value. Example: if the
		// first attribute gives -1 and the second gives 24, the result is 24; if both give -1, it
		// stays -1.
		for (int i = 0; i < lineHeightAttributes.length && lineHeight < 0; i++) {
			lineHeight = Y2.c_2.c(context, a, lineHeightAttributes[i], -1);
		}
		return lineHeight;
	}

	private static boolean hasLineHeightAttr(
			Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a =
				theme.obtainStyledAttributes(
						attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
		int lineHeight = getLineHeightAttr(
				context,
				a,
				R.styleable.MaterialTextView_android_lineHeight,
				R.styleable.MaterialTextView_lineHeight);
		a.recycle();

		return lineHeight != -1;
	}

	@Override
	public void setTextAppearance(Context context, int resId) {
		super.setTextAppearance(context, resId);
		if (!isLineHeightEnabled(context)) {
			return;
		}
		Resources.Theme theme = context.getTheme();
		// Unlike construction, this does not check the view's own line height, so an appearance
		// set at runtime that carries a line height overrides it.
		applyLineHeight(theme, resId);
	}
}
