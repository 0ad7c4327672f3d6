/*
 * Configures Material motion on fragments. The enter and return pair goes on the fragment being
 * shown. The exit and reenter pair, or null to turn it off, goes on the fragment being left. Axis
 * 0 is the X axis and axis 2 the Z axis of MaterialSharedAxis, and the boolean flips direction so
 * return and reenter run backward from enter and exit. One shared instance is exposed through the
 * static field.
 */
package app.billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.transition.MaterialFadeThrough;
import com.google.android.material.transition.MaterialSharedAxis;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class FragmentTransitions {
	/**
	 * Shared instance, built through the marker constructor because the no-argument constructor is
	 * private.
	 */
	public static final Transitions instance = new Transitions(null);

	public static final class Transitions {
		private Transitions() {
		}

		public final void applySlideVertical(Fragment fragment) {
			Intrinsics.checkNotNullParameter(fragment, "fragment");
			// Forward motion along the X axis lasting 1000 ms; the return transition keeps the
			// library's default duration.
			MaterialSharedAxis transition = new MaterialSharedAxis(0, true);
			transition.setDuration(1000);
			fragment.setEnterTransition(transition);
			fragment.setReturnTransition(new MaterialSharedAxis(0, false));
		}

		public final void applySlideHorizontal(Fragment fragment) {
			Intrinsics.checkNotNullParameter(fragment, "fragment");
			MaterialSharedAxis transition = new MaterialSharedAxis(2, true);
			transition.setDuration(800);
			fragment.setEnterTransition(transition);
			fragment.setReturnTransition(new MaterialSharedAxis(2, false));
		}

		/**
		 * Passing false sets both transitions to null, so the fragment leaves and comes back with
		 * no animation.
		 */
		public final void setVerticalAnimations(Fragment fragment, boolean enabled) {
			Intrinsics.checkNotNullParameter(fragment, "fragment");
			if (enabled) {
				fragment.setReenterTransition(new MaterialSharedAxis(0, false));
				fragment.setExitTransition(new MaterialSharedAxis(0, true));
				return;
			}
			fragment.setReenterTransition(null);
			fragment.setExitTransition(null);
		}

		public final void setHorizontalAnimations(Fragment fragment, boolean enabled) {
			Intrinsics.checkNotNullParameter(fragment, "fragment");
			if (enabled) {
				fragment.setReenterTransition(new MaterialSharedAxis(2, false));
				fragment.setExitTransition(new MaterialSharedAxis(2, true));
				return;
			}
			fragment.setReenterTransition(null);
			fragment.setExitTransition(null);
		}

		public final void beginSlideTransition(ViewGroup viewGroup) {
			Intrinsics.checkNotNullParameter(viewGroup, "container");
			// Slide animates the layout changes made to this container after this call, so the
			// call must come before the views are changed.
			TransitionManager.beginDelayedTransition(viewGroup, new Slide());
		}

		public final void applyFadeTransition(Fragment fragment) {
			Intrinsics.checkNotNullParameter(fragment, "fragment");
			// Same Z-axis enter as applySlideHorizontal, but going back fades through instead of
			// moving along the axis.
			MaterialSharedAxis transition = new MaterialSharedAxis(2, true);
			transition.setDuration(800);
			fragment.setEnterTransition(transition);
			fragment.setReturnTransition(new MaterialFadeThrough());
		}

		public Transitions(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
