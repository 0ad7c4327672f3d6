/*
 * Displays a key string from the arguments in a bottom sheet and offers two actions: open the key
 * in a details screen, or copy it to the clipboard. onCreate reads the "key" argument and logs an
 * analytics event. onCreateView inflates PageHeaderBinding, and onViewCreated wires both buttons
 * and shows the key in footerText. The static onViewClicked and onCopyClicked forward to private
 * helpers. Copying dismisses the sheet, but opening details navigates without calling dismiss
 * here.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.certificate.Key;

import content.ContentType;

import navigation.NavigationHelper;

import app.share.ClipboardHelper;

import app.ui.binding.PageHeaderBinding;

import app.ui.listeners.KeyExchangeResultClickListener;
import app.ui.listeners.KeyExchangeResultViewClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.beltalia.michael.crypto.R;

import callbacks.OnFragmentInteractionListener;

public final class BottomSheetKeyExchangeResult extends BottomSheetDialogFragment {
    private PageHeaderBinding binding;
    private OnFragmentInteractionListener listener;
    /**
     * Starts as "" and is overwritten in onCreate when arguments exist; both helpers read it.
     */
    private String key;

    /**
     * Has no members. Its public constructor only forwards to the private one, and Companion below
     * is the one instance created here.
     */
    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BottomSheetKeyExchangeResult() {
        this.key = "";
    }

    public static final Companion2 Companion = new Companion2(null);

    // Entry points used by the click listener classes.
    public static void onViewClicked(BottomSheetKeyExchangeResult result, View view) {
        openKeyDetails(result, view);
    }

    public static void onCopyClicked(BottomSheetKeyExchangeResult result, View view) {
        copyKey(result, view);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);

        try {
            // A host activity that does not implement OnFragmentInteractionListener makes attach
            // fail with a ClassCastException naming it.
            this.listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "key" argument is read only when getArguments() is non-null. A missing entry gives "".
        if (getArguments() != null) {
            Bundle bundle = requireArguments();
            String string = bundle.getString("key", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.key = string;
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle2 = new Bundle();
        // Logged on every onCreate call, with no parameters.
        mFirebaseAnalytics.logEvent("view_key_exchange_result", bundle2);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(
            LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the container only supplies layout params.
        PageHeaderBinding inflate = PageHeaderBinding.inflate(inflater, viewGroup, false);
        this.binding = inflate;
        // binding is a mutable field, so each use re-checks it. The branch after throwUninitializedPropertyAccessException ends
        // in throw null and never returns normally.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return inflate.getRootView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PageHeaderBinding pageHeaderBinding = this.binding;
        if (pageHeaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each read of the mutable binding field gets its own null check, so three separate checks
        // guard three uses.
        pageHeaderBinding.secondaryButton.setOnClickListener(new KeyExchangeResultViewClickListener(this));
        PageHeaderBinding pageHeaderBinding2 = this.binding;
        if (pageHeaderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pageHeaderBinding2.primaryButton.setOnClickListener(new KeyExchangeResultClickListener(this));
        PageHeaderBinding pageHeaderBinding3 = this.binding;
        if (pageHeaderBinding3 != null) {
            // Shows "" when no "key" argument was given.
            pageHeaderBinding3.footerText.setText(this.key);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private static final void openKeyDetails(BottomSheetKeyExchangeResult bottomSheetKeyExchangeResult, View view) {
        Bundle bundle = new Bundle();
        // Both values go in as Serializable. The "content_type" and "key" names are what the
        // detailsFragment destination gets in its bundle.
        bundle.putSerializable("content_type", ContentType.KEY);
        // A new Key is built from the raw string on every click.
        bundle.putSerializable("key", new Key(bottomSheetKeyExchangeResult.key));

        // findNavController resolves the NavController that hosts this fragment and navigates to
        // detailsFragment with the bundle.
        NavigationHelper.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(bottomSheetKeyExchangeResult), R.id.detailsFragment, bundle);
    }

    private static final void copyKey(BottomSheetKeyExchangeResult bottomSheetKeyExchangeResult, View view) {
        Context context = bottomSheetKeyExchangeResult.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The clip label uses key_exchange_shared_key, while the Snackbar text below names
        // key_exchange_result_label.
        String label = bottomSheetKeyExchangeResult.getString(R.string.key_exchange_shared_key);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        String str = bottomSheetKeyExchangeResult.key;
        ClipboardHelper.copy(context, label, str);

        // The Snackbar appears only when shouldShowCopyFeedback() is true.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(bottomSheetKeyExchangeResult.requireActivity().findViewById(R.id.bottomSheetOverlay), bottomSheetKeyExchangeResult.getString(R.string.key_exchange_value_copied, bottomSheetKeyExchangeResult.getString(R.string.key_exchange_result_label)), Snackbar.LENGTH_SHORT).show();
        }
        // Only the copy path dismisses the sheet.
        bottomSheetKeyExchangeResult.dismiss();
    }
}
