/*
 * Shows a ciphertext string in a bottom sheet and lets the user share it through the system
 * chooser or copy it to the clipboard. onCreate reads the string from the arguments and logs an
 * analytics event. onCreateView inflates PageSetupBinding, and onViewCreated puts the text on
 * titleText and attaches one listener object to each button. The static onShareClicked and
 * onCopyClicked forward to private helpers, and each helper dismisses the sheet when it finishes.
 * The ciphertext field is the only data the helpers read.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import kotlin.jvm.internal.Intrinsics;

import app.share.ClipboardHelper;

import app.ui.binding.PageSetupBinding;

import app.ui.listeners.KeyExchangeEncryptionClickListener;
import app.ui.listeners.KeyExchangeEncryptionShareClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.beltalia.michael.crypto.R;

import callbacks.OnFragmentInteractionListener;

public final class BottomSheetKeyExchangeEncryption extends BottomSheetDialogFragment {
    /**
     * Starts as "" and is replaced in onCreate only when arguments exist, so it is never null when
     * onViewCreated or the helpers read it.
     */
    private String ciphertext;
    /**
     * Assigned in onCreateView and read without a null check in onViewCreated, which relies on the
     * framework calling onCreateView first.
     */
    private PageSetupBinding binding;
    private OnFragmentInteractionListener listener;

    public BottomSheetKeyExchangeEncryption(){
        ciphertext = "";
    };

    // Entry points used by the click listener classes.
    public static void onShareClicked(BottomSheetKeyExchangeEncryption encryption, View view) {
        shareCiphertext(encryption, view);
    }

    public static void onCopyClicked(BottomSheetKeyExchangeEncryption encryption, View view) {
        copyCiphertext(encryption, view);
    }

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        try {
            // If the host activity is not an OnFragmentInteractionListener, the cast fails at
            // attach time and is rethrown with the activity in the message, rather than failing on
            // first use.
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "ciphertext" argument is read only when getArguments() is non-null. A missing key yields ""
        // rather than null.
        if (getArguments() != null) {
            String text = requireArguments().getString("ciphertext", "");
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            this.ciphertext = text;
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        // Logged on every onCreate call with an empty parameter bundle. The event name is what appears
        // in Firebase Analytics, so renaming it shows up there as a separate event.
        mFirebaseAnalytics.logEvent("view_key_exchange_encrypted_content", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false: the container only supplies layout params, and the returned
        // root is added by the dialog itself.
        PageSetupBinding viewBinding = PageSetupBinding.inflate(inflater, container, false);
        binding = viewBinding;
        NestedScrollView rootView = viewBinding.getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        binding.primaryButton.setOnClickListener(new KeyExchangeEncryptionClickListener(this));
        binding.secondaryButton.setOnClickListener(new KeyExchangeEncryptionShareClickListener(this));
        // onCreate always runs before this, so titleText shows either the argument value or "".
        binding.titleText.setText(this.ciphertext);
    }

    private static final void shareCiphertext(
            BottomSheetKeyExchangeEncryption bottomSheetKeyExchangeEncryption,
            View view
    ) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text goes out as an EXTRA_TEXT extra with type text/plain, so any receiver that
        // accepts plain text can take it.
        sendIntent.putExtra(Intent.EXTRA_TEXT, bottomSheetKeyExchangeEncryption.ciphertext);
        sendIntent.setType("text/plain");
        // The chooser title is share_content_with formatted with the key_exchange_shared_key
        // label.
        Intent shareIntent = Intent.createChooser(sendIntent,
                bottomSheetKeyExchangeEncryption.getString(
                        R.string.share_content_with,
                        bottomSheetKeyExchangeEncryption.getString(R.string.key_exchange_shared_key))
        );
        bottomSheetKeyExchangeEncryption.startActivity(shareIntent);
        // Dismissing right after startActivity closes the sheet while the chooser opens.
        bottomSheetKeyExchangeEncryption.dismiss();
    }

    private static final void copyCiphertext(
            BottomSheetKeyExchangeEncryption bottomSheetKeyExchangeEncryption,
            View view
    ) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Context context = bottomSheetKeyExchangeEncryption.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The clip label comes from the same key_exchange_shared_key string that the share chooser
        // uses.
        String label = bottomSheetKeyExchangeEncryption.getString(R.string.key_exchange_shared_key);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        String str = bottomSheetKeyExchangeEncryption.ciphertext;
        ClipboardHelper.copy(context, label, str);

        // Feedback is shown only when the copier asks for it, and the anchor view
        // is looked up by id in requireActivity().
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(bottomSheetKeyExchangeEncryption.requireActivity().findViewById(R.id.bottomSheetOverlay), bottomSheetKeyExchangeEncryption.getString(R.string.key_exchange_value_copied, bottomSheetKeyExchangeEncryption.getString(R.string.key_exchange_shared_key)), Snackbar.LENGTH_SHORT).show();
        }
        // The sheet closes whether or not the Snackbar was shown.
        bottomSheetKeyExchangeEncryption.dismiss();
    }
}
