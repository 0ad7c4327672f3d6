/*
 * Resolves the Material elevation surface tones and the outline-variant divider color for a
 * context once, at construction, and caches them as ints. Only the level-2 surface is exposed,
 * through two getters that return the same value.
 */
package app.billing;

import com.google.android.material.color.MaterialColors;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;

public final class SurfaceColors {
	private final Context context;
	private final int dividerColor;
	private final int surface1;
	private final int surface2;
	private final int surface3;
	private final int surface4;
	private final int surface5;

	public SurfaceColors(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		// Each level is looked up from the context's theme at this moment, so a later theme change
		// is not reflected.
		this.surface1 = com.google.android.material.elevation.SurfaceColors.SURFACE_1.getColor(context);
		this.surface2 = com.google.android.material.elevation.SurfaceColors.SURFACE_2.getColor(context);
		this.surface3 = com.google.android.material.elevation.SurfaceColors.SURFACE_3.getColor(context);
		this.surface4 = com.google.android.material.elevation.SurfaceColors.SURFACE_4.getColor(context);
		this.surface5 = com.google.android.material.elevation.SurfaceColors.SURFACE_5.getColor(context);
		// Falls back to 0, a fully transparent color, when the theme does not define
		// colorOutlineVariant.
		this.dividerColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorOutlineVariant, 0);
	}

	public final int getSurface2() {
		return this.surface2;
	}

	public final int getSurfaceColor() {
		return this.surface2;
	}
}
