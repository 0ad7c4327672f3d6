/*
 * Shows a digital signature passed as the "signature" argument and offers to copy or share it.
 * setupDialog styles the dialog from the application's theme settings, fills the text and wires
 * both buttons only when x() is non-null; each button handler calls k() once its action is done.
 * onAttach requires the host activity to implement SignatureResultListener.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

public class BottomSheetSignatureResult extends BottomSheetDialogFragment {

    private SignatureResultListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(), R.layout.bottomsheet_signature_result, null);

        AppUtils.applyDialogStyle(C(), dialog, InitApplication.getInstance().getThemeSetting(), InitApplication.getInstance().getSecondaryThemeSetting());

        // Without arguments the text stays empty and the buttons get no click handlers.
        if (x() != null) {
            String digitalSignature = x().getString("signature");

            TextView signatureTextView = contentView.findViewById(R.id.signature);
            signatureTextView.setText(digitalSignature);

            Button buttonCopy = contentView.findViewById(R.id.button_copy);
            // Each lambda captures the signature string read here, so later clicks use that value
            // rather than the TextView's contents.
            buttonCopy.setOnClickListener(v -> onCopyClicked(digitalSignature, v ));

            Button buttonShare = contentView.findViewById(R.id.button_share);
            buttonShare.setOnClickListener(v -> onShareClicked(digitalSignature, v ));
        }

        dialog.setContentView(contentView);

        // design_bottom_sheet is the Material sheet container, available only after
        // setContentView, so the background is set after it.
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * Copies the signature under the R.string.signature label, confirms with a short snackbar on
     * the host's co_layout_snackbar view, then calls k().
     */
    private void onCopyClicked(String digitalSignature, View v) {
        AppUtils.copyToClipboard(C(), getString(R.string.signature), digitalSignature);

        Snackbar snackbar = Snackbar.make(C().findViewById(R.id.co_layout_snackbar),
                getString(R.string.ph_snackbar_clipboard, getString(R.string.signature)), Snackbar.LENGTH_SHORT);
        snackbar.e();

        k();
    }

    /**
     * Builds a share intent for the signature, with true as the last argument, opens the chooser
     * titled by ph_share, then calls k().
     */
    private void onShareClicked(String digitalSignature, View v) {
        Intent shareIntent = (AppUtils.createShareIntent(C(), digitalSignature, getString(R.string.signature), true));
        Intent chooser = Intent.createChooser(shareIntent, getString(R.string.ph_share, getString(R.string.signature)));

        startActivity(chooser);

        k();
    }

    /**
     * Attachment fails with a ClassCastException when the host activity does not implement
     * SignatureResultListener.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            listener = (SignatureResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Declares no methods, so a host only has to name it in its implements clause to pass the
     * check in onAttach.
     */
    public interface SignatureResultListener {

    }
}
