/*
 * Shows the settings screen by inflating a container layout, setting the toolbar title, and wiring
 * back navigation, an inset listener and a scroll listener on the scroll view. onCreate logs a
 * screen-view event and applies the slide transition before any view exists. onCreateView stores
 * the binding that onViewCreated and the static helpers read afterwards.
 */
package com.beltalia.michael.crypto.ui.views.settings;

import app.ui.binding.FragmentContainerBinding;

import app.billing.FragmentTransitions;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import kotlin.jvm.internal.Intrinsics;

import listeners.BackClickListener;
import listeners.FragmentScrollListener;
import listeners.FragmentWindowInsetsListener;

public final class SettingsFragment extends Fragment {

    /**
     * Set in onCreateView; the static helpers throw UninitializedPropertyAccessException if they
     * run before then.
     */
    private FragmentContainerBinding binding;

    /**
     * Moves up one destination in the enclosing navigation graph; the view argument is ignored.
     */
    public static final void navigateBack(SettingsFragment fragment, View view) {
        NavHostFragment.Companion.findNavController(fragment).navigateUp();
    }

    /**
     * Resets left, top and right padding to 0 and sets the bottom padding to the system window
     * inset; for example, an inset of 48 gives 0,0,0,48. The insets pass on unconsumed.
     */
    public static final WindowInsets applyBottomInset(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the large title has scrolled out of view.
    public static final void updateToolbarTitleVisibility(SettingsFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        // getLocalVisibleRect overwrites rect with the visible part of the large title and returns
        // true while any part of it is on screen; the scroll offsets are not used.
        Rect rect = new Rect();
        v.getHitRect(rect);
        FragmentContainerBinding fragmentContainerBinding = fragment.binding;
        FragmentContainerBinding fragmentContainerBinding2 = null;
        if (fragmentContainerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentContainerBinding = null;
        }
        if (fragmentContainerBinding.titleText.getLocalVisibleRect(rect)) {
            FragmentContainerBinding fragmentContainerBinding3 = fragment.binding;
            if (fragmentContainerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fragmentContainerBinding2 = fragmentContainerBinding3;
            }
            // The toolbar title shows only after the large title has scrolled away.
            fragmentContainerBinding2.toolbar.titleText.setVisibility(View.GONE);
            return;
        }
        // Reached once the large title has scrolled fully out of view, so the toolbar takes over
        // the title until the user scrolls back.
        FragmentContainerBinding fragmentContainerBinding3 = fragment.binding;
        if (fragmentContainerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentContainerBinding2 = fragmentContainerBinding3;
        }
        fragmentContainerBinding2.toolbar.titleText.setVisibility(View.VISIBLE);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_settings", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        FragmentContainerBinding fragmentContainerBindingInflate = FragmentContainerBinding.inflate(inflater, container, false);
        this.binding = fragmentContainerBindingInflate;
        if (fragmentContainerBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentContainerBindingInflate = null;
        }
        return fragmentContainerBindingInflate.getRoot();
    }

    /**
     * Runs after onCreateView, so the binding is set; if it were missing, each access would throw
     * UninitializedPropertyAccessException.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentContainerBinding fragmentContainerBinding = this.binding;
        // Starts null and is replaced only by a non-null binding, because the null branch throws
        // first.
        FragmentContainerBinding fragmentContainerBinding2 = null;
        if (fragmentContainerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentContainerBinding = null;
        }
        fragmentContainerBinding.toolbar.titleText.setText(R.string.action_settings);
        FragmentContainerBinding fragmentContainerBinding3 = this.binding;
        if (fragmentContainerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentContainerBinding3 = null;
        }
        fragmentContainerBinding3.toolbar.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        FragmentContainerBinding fragmentContainerBinding4 = this.binding;
        if (fragmentContainerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentContainerBinding4 = null;
        }
        fragmentContainerBinding4.scrollView.setOnApplyWindowInsetsListener(new FragmentWindowInsetsListener());
        FragmentContainerBinding fragmentContainerBinding5 = this.binding;
        if (fragmentContainerBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentContainerBinding2 = fragmentContainerBinding5;
        }
        fragmentContainerBinding2.scrollView.setOnScrollChangeListener(new FragmentScrollListener(this));
    }
}
