/*
 * Shows the privacy-policy screen: ScrollContentBinding2 is inflated in onCreateView, and
 * onViewCreated sets the toolbar title and attaches the up-navigation, insets and scroll
 * listeners. The handlers are static and take the fragment as an explicit argument, and the public
 * dispatch methods are the entry points the listener classes are built around. Every read of
 * binding is guarded, so a read before onCreateView has run throws
 * UninitializedPropertyAccessException naming binding rather than a plain NullPointerException.
 */
package com.beltalia.michael.crypto.ui.views.about;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import app.billing.FragmentTransitions;
import app.ui.binding.ScrollContentBinding2;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.about.listeners.PrivacyPolicyFragmentClickListener;
import app.about.listeners.PrivacyPolicyFragmentInsetsListener;
import app.about.listeners.PrivacyPolicyFragmentScrollListener;

public final class PrivacyPolicyFragment extends Fragment {
    private ScrollContentBinding2 binding;

    // Static entry points used by the listener classes.
    public static void dispatchNavigateBack(PrivacyPolicyFragment fragment, View view) {
        navigateBack(fragment, view);
    }

    public static WindowInsetsCompat dispatchApplyBottomInsetPadding(View view, WindowInsetsCompat windowInsets) {
        return applyBottomInsetPadding(view, windowInsets);
    }

    public static void dispatchUpdateFabVisibility(PrivacyPolicyFragment fragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateFabVisibility(fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private static final void navigateBack(PrivacyPolicyFragment fragment, View view) {
        // FragmentKt.findNavController is the Kotlin extension form of
        // NavHostFragment.findNavController; navigateUp leaves this destination for the previous
        // one.
        FragmentKt.findNavController(fragment).navigateUp();
    }

    private static final WindowInsetsCompat applyBottomInsetPadding(View view, WindowInsetsCompat windowInsets) {
        // Each check throws NullPointerException naming the parameter if a null argument arrives.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // systemBars covers the status and navigation bars, and only the bottom edge is used, e.g.
        // a 48 px navigation bar gives bottom padding 48 with zero on the other three sides.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        view.setPadding(0, 0, 0, insets.bottom);
        // Returning CONSUMED stops these insets from reaching the scroll view's children, whereas
        // the other fragments in this package return the insets unchanged.
        return WindowInsetsCompat.CONSUMED;
    }

    // Shows the toolbar title only once the header has scrolled out of view.
    private static final void updateFabVisibility(PrivacyPolicyFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        ScrollContentBinding2 scrollContentBinding2 = fragment.binding;
        ScrollContentBinding2 scrollContentBinding22 = null;
        if (scrollContentBinding2 == null) {
            // throwUninitializedPropertyAccessException always throws, so the assignment after it
            // never runs and the dereference below is reached only with a non-null binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollContentBinding2 = null;
        }
        // While any part of the in-content titleText is visible inside the scroll view's bounds,
        // the toolbar title stays GONE; once it has scrolled fully out, the toolbar title becomes
        // VISIBLE.
        if (scrollContentBinding2.titleText.getLocalVisibleRect(scrollBounds)) {
            // binding is read and checked again in each branch before the toolbar title is
            // changed.
            if (fragment.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                scrollContentBinding22 = fragment.binding;
            }
            scrollContentBinding22.header.titleText.setVisibility(View.GONE);
        } else {
            if (fragment.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                scrollContentBinding22 = fragment.binding;
            }
            scrollContentBinding22.header.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("view_privacy_policy", bundle);
        FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        // Vertical slide only, as on the licenses screen.
        transitions.applySlideVertical(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment manager attaches the returned CoordinatorLayout
        // itself.
        this.binding = ScrollContentBinding2.inflate(inflater, container, false);
        ScrollContentBinding2 scrollContentBinding2 = this.binding;
        if (scrollContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollContentBinding2 = null;
        }
        CoordinatorLayout root = scrollContentBinding2.getRoot();
        // Throws if the binding's root is null, so the method never hands a null view to the
        // fragment manager.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ScrollContentBinding2 scrollContentBinding2 = this.binding;
        ScrollContentBinding2 scrollContentBinding22 = null;
        if (scrollContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollContentBinding2 = null;
        }
        scrollContentBinding2.header.titleText.setText(R.string.settings_privacy_title);
        ScrollContentBinding2 scrollContentBinding23 = this.binding;
        if (scrollContentBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollContentBinding23 = null;
        }
        scrollContentBinding23.header.toolbar.setNavigationOnClickListener(new PrivacyPolicyFragmentClickListener(this));
        ScrollContentBinding2 scrollContentBinding24 = this.binding;
        if (scrollContentBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollContentBinding24 = null;
        }
        // ViewCompat delivers the insets as WindowInsetsCompat, which is the type
        // applyBottomInsetPadding takes and returns, including the CONSUMED result.
        ViewCompat.setOnApplyWindowInsetsListener(scrollContentBinding24.scrollView, new PrivacyPolicyFragmentInsetsListener());
        ScrollContentBinding2 scrollContentBinding25 = this.binding;
        if (scrollContentBinding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            scrollContentBinding22 = scrollContentBinding25;
        }
        scrollContentBinding22.scrollView.setOnScrollChangeListener(new PrivacyPolicyFragmentScrollListener(this));
    }
}
