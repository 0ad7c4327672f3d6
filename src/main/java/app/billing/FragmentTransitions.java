package app.billing;

import internal.DefaultConstructorMarker;
import internal.Intrinsics;

import cipherId.SelectCryptoContentBinding;
import cipherId.TransitionManager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class FragmentTransitions {
	/**
	 * The single shared instance. The constructor taking a marker only forwards to the private
	 * one.
	 */
	public static final Transitions instance = new Transitions(null);

	public static final class Transitions {
		private Transitions() {
		}

		/**
		 * The vertical helpers pass 0 and the horizontal ones pass 2. Within each pair, one
		 * instance gets true and the other false.
		 */
		public final void applySlideVertical(Fragment fragment) {
			Intrinsics.e(fragment, "fragment");
			createPadding.ToolbarBinding transition = new createPadding.ToolbarBinding(0, true);
			transition.a0(1000);
			fragment.e2(transition);
			fragment.l2(new createPadding.ToolbarBinding(0, false));
		}

		public final void applySlideHorizontal(Fragment fragment) {
			Intrinsics.e(fragment, "fragment");
			createPadding.ToolbarBinding transition = new createPadding.ToolbarBinding(2, true);
			transition.a0(800);
			fragment.e2(transition);
			fragment.l2(new createPadding.ToolbarBinding(2, false));
		}

		/**
		 * Passing false sets both to null rather than leaving the previous transitions in place.
		 */
		public final void setVerticalAnimations(Fragment fragment, boolean enabled) {
			Intrinsics.e(fragment, "fragment");
			if (enabled) {
				fragment.k2(new createPadding.ToolbarBinding(0, false));
				fragment.f2(new createPadding.ToolbarBinding(0, true));
				return;
			}
			fragment.k2(null);
			fragment.f2(null);
		}

		public final void setHorizontalAnimations(Fragment fragment, boolean enabled) {
			Intrinsics.e(fragment, "fragment");
			if (enabled) {
				fragment.k2(new createPadding.ToolbarBinding(2, false));
				fragment.f2(new createPadding.ToolbarBinding(2, true));
				return;
			}
			fragment.k2(null);
			fragment.f2(null);
		}

		public final void beginSlideTransition(ViewGroup viewGroup) {
			Intrinsics.e(viewGroup, "container");
			TransitionManager.a(viewGroup, new createPadding.DesignSystemSetup());
		}

		/**
		 * Same first transition as applySlideHorizontal; only the second one differs.
		 */
		public final void applyFadeTransition(Fragment fragment) {
			Intrinsics.e(fragment, "fragment");
			createPadding.ToolbarBinding transition = new createPadding.ToolbarBinding(2, true);
			transition.a0(800);
			fragment.e2(transition);
			fragment.l2(new SelectCryptoContentBinding());
		}

		public Transitions(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
