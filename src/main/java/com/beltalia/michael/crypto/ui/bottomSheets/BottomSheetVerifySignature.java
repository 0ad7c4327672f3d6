/*
 * Shows the outcome of a signature check, using values passed in the fragment arguments, and logs
 * a view event when the sheet is created. A valid signature fills the description with the
 * signer's HTML-escaped common name rendered from a string resource. An invalid one hides the
 * description and switches to an unknown-author header with an error icon and background. Without
 * arguments the inflated layout is shown as it is.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

public class BottomSheetVerifySignature extends BottomSheetDialogFragment {
    public BottomSheetVerifySignature() {
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_signature_verification", new Bundle());
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The view is inflated without a parent, so the layout file's root layout parameters are
        // not applied.
        return View.inflate(getContext(), R.layout.fragment_fragment_verify_signature, null);
    }

    @Override
    public void onViewCreated(@NonNull final View layout, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(layout, savedInstanceState);
        String commonName = null;
        boolean signatureIsOk = false;
        if (getArguments() != null) {
            getArguments().getString("signature");
            commonName = getArguments().getString("common_name");
            // getBoolean returns false when the key is absent, so missing validity information
            // shows the error state.
            signatureIsOk = getArguments().getBoolean("signature_validity");
            final TextView headerView = layout.findViewById(R.id.title_view);
            final TextView descriptionView = layout.findViewById(R.id.subtitle_view);
            final ImageView statusView = layout.findViewById(R.id.status_view);
            if (signatureIsOk) {
                // The common name is inserted into HTML, so it is escaped first
                final String safeCommonName = commonName != null ? TextUtils.htmlEncode(commonName) : null;
                // Html.fromHtml turns markup in the string resource into styled text. A null
                // common name is formatted as the text "null".
                descriptionView.setText(Html.fromHtml(getString(R.string.text_verify_signature_description, safeCommonName)));
            } else {
                // The description is hidden rather than cleared, so the error state shows only the
                // header and the status icon.
                descriptionView.setVisibility(View.GONE);
                headerView.setText(R.string.text_verify_unknown_author);
                statusView.setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                statusView.setBackgroundResource(R.drawable.bg_button_error);
            }
        }
    }
}
