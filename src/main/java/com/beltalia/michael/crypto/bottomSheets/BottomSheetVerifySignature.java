/*
 * A bottom sheet that reports the result of a signature check passed in its arguments. It reads a
 * boolean "signature_validity" and the signer's "common_name". A valid result fills the signer
 * line from a placeholder string rendered as HTML. An invalid result hides that line, sets the
 * not-valid text and shows a close icon on a false-state circle. The sheet frame's background is
 * then replaced, and the activity must implement the empty VerifySignatureListener.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.Objects;

public class BottomSheetVerifySignature extends BottomSheetDialogFragment {

    private VerifySignatureListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        @SuppressLint("InflateParams") View root = View.inflate(A(), R.layout.bottomsheet_verify_signature, null);

        AppUtils.styleDialog(C(), dialog, InitApplication.getInstance().getThemeMode(), InitApplication.getInstance().getThemeVariant());

        if (x() != null) {
            String signature = x().getString("signature");
            String common_name = x().getString("common_name");
            // Bundle.getBoolean returns false for a missing key, so arguments without
            // "signature_validity" show the not-valid state.
            boolean signatureValidity = x().getBoolean("signature_validity");

            TextView verificationStatus = root.findViewById(R.id.verification_status);
            TextView signerCommonName = root.findViewById(R.id.signer_common_name);
            ImageView iconVerificationStatus = root.findViewById(R.id.icon_verification_status);

            if (signatureValidity) {
                // Only the signer line changes here; the status text and icon keep what the layout
                // defines. Html.fromHtml lets markup in the placeholder string show as formatting.
                signerCommonName.setText(Html.fromHtml(getString(R.string.ph_signer_common_name, common_name)));
            } else {
                signerCommonName.setVisibility(View.GONE);
                verificationStatus.setText(R.string.signature_is_not_valid);
                iconVerificationStatus.setImageDrawable(F().getDrawable(R.drawable.icon_close));
                iconVerificationStatus.setBackgroundResource(R.drawable.shape_circle_false);
            }
        }

        // The content view must be set before the design_bottom_sheet frame can be found for the
        // background change.
        dialog.setContentView(root);

        ((FrameLayout) Objects.requireNonNull(dialog.getWindow()).findViewById(R.id.design_bottom_sheet)).setBackgroundResource(R.drawable.background_bottomsheet);
    }

    public interface VerifySignatureListener {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement VerifySignatureListener makes attaching throw a
            // ClassCastException naming the activity.
            listener = (VerifySignatureListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
