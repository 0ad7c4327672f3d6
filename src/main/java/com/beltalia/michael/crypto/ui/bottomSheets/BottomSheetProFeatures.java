/*
 * Shows the ScrollContentBinding layout as a bottom sheet with no data bound and no listeners
 * attached. onCreate logs the "view_pro_features" event once per call. onCreateView inflates the
 * layout and returns its NestedScrollView root, and onViewCreated only calls the superclass.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ScrollContentBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class BottomSheetProFeatures extends BottomSheetDialogFragment {
    private ScrollContentBinding binding;

    public BottomSheetProFeatures() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.requireContext());
        Bundle bundle = new Bundle();
        // The "view_pro_features" event is logged on each onCreate call, with an empty bundle.
        mFirebaseAnalytics.logEvent("view_pro_features", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false: the container only supplies layout params, and the dialog
        // attaches the returned root.
        ScrollContentBinding viewBinding = ScrollContentBinding.inflate(inflater, container, false);
        this.binding = viewBinding;
        NestedScrollView rootView = viewBinding.getRootView();
        // The root is checked for null before it is returned to the framework.
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }
}
