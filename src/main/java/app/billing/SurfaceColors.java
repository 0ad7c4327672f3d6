package app.billing;

import O2.l_2;

import internal.Intrinsics;

import handleSelectionResult.SurfaceTheme;

import android.content.Context;

public final class SurfaceColors {
	private final Context context;
	private final int dividerColor;
	private final int surface1;
	private final int surface2;
	private final int surface3;
	private final int surface4;
	private final int surface5;

	/**
	 * All colors are read once here, so a later theme change is not picked up by an existing
	 * instance.
	 */
	public SurfaceColors(Context context) {
		Intrinsics.e(context, "context");
		this.context = context;
		this.surface1 = SurfaceTheme.SURFACE_1.g(context);
		this.surface2 = SurfaceTheme.SURFACE_2.g(context);
		this.surface3 = SurfaceTheme.SURFACE_3.g(context);
		this.surface4 = SurfaceTheme.SURFACE_4.g(context);
		this.surface5 = SurfaceTheme.SURFACE_5.g(context);
		this.dividerColor = l_2.b(context, 2130968889, 0);
	}

	public final int getSurface2() {
		return this.surface2;
	}

	/**
	 * Returns the same value as getSurface2.
	 */
	public final int getSurfaceColor() {
		return this.surface2;
	}
}
