/*
 * Shows a signature string from the arguments in a bottom sheet and offers two actions, copying it
 * to the clipboard or sharing it as text; both close the sheet afterwards. onCreate reads the
 * signature and logs an analytics event, onCreateView creates the view binding, and onViewCreated
 * fills the footer and attaches listener objects to both buttons. copySignature and shareSignature
 * are public so those listener objects can call them.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.ui.binding.ScreenDashboardBinding;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.ui.listeners.SignatureResultClickListener;
import app.ui.listeners.SignatureResultShareSignatureClickListener;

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

public final class BottomSheetSignatureResult extends BottomSheetDialogFragment {

    private ScreenDashboardBinding binding;
    private String signature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing "signature" key yields an empty string, but with no arguments at all the
            // field stays null.
            signature = requireArguments().getString("signature", "");
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("view_signature_result", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated reads its views after inflation.
        binding = ScreenDashboardBinding.inflate(inflater, container, false);
        NestedScrollView root = binding.getRootView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.footerText.setText(signature);

        binding.firstButton.setOnClickListener(new SignatureResultClickListener(this));
        binding.secondButton.setOnClickListener(new SignatureResultShareSignatureClickListener(this));
    }

    public void copySignature(View v) {
        Context context = requireContext();
        String label = getString(R.string.signature_result_label);
        ClipboardHelper.copy(context, label, signature);

        // The snackbar is anchored in the activity's layout rather than in the sheet, so it stays
        // visible after the dismiss below.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(
                    requireActivity().findViewById(R.id.linear_layout_main),
                    getString(R.string.key_exchange_value_copied, getString(R.string.signature_result_label)),
                    Snackbar.LENGTH_SHORT
            ).show();
        }

        dismiss();
    }

    public void shareSignature(View v) {
        // The label resource doubles as the share subject and as the name inside the chooser
        // title.
        Intent sendIntent = AppUtils.createSendTextIntent(requireActivity(), signature, getString(R.string.signature_result_label), true);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_content_with, getString(R.string.signature_result_label))));

        dismiss();
    }
}
