/*
 * Displays a ciphertext passed under "ciphertext" in a bottom sheet and offers to copy it to the
 * clipboard or share it as plain text. setupDialog reads the string, shows it, and hands the same
 * captured value to both button handlers, each of which calls k() after acting. The copy handler
 * needs a view with id co_layout_snackbar reachable through C() for its Snackbar. onAttach
 * requires the host to implement EncryptionListener.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

public class BottomSheetKeyExchangeEncryption extends BottomSheetDialogFragment {

    private EncryptionListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(A(), R.layout.bottomsheet_keyex_encryption, null);
        AppUtils.applyDialogTheme(C(), dialog, InitApplication.getInstance().getThemeOption(),
                InitApplication.getInstance().getStyleOption());
        // x() is used here without a null check, so this sheet must receive its arguments before
        // it is shown.
        final String ciphertext = x().getString("ciphertext");
        TextView ciphertextView = view.findViewById(R.id.ciphertext);
        ciphertextView.setText(ciphertext);
        Button copy = view.findViewById(R.id.button_copy);
        copy.setOnClickListener((View v) -> onCopyCiphertext(ciphertext, v));
        Button share = view.findViewById(R.id.button_share);
        share.setOnClickListener((View v) -> shareCiphertext(ciphertext, v));
        dialog.setContentView(view);
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow()
                .findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    private void onCopyCiphertext(String ciphertext, View view) {
        AppUtils.copyToClipboard(C(), b(R.string.ciphertext), ciphertext);
        // The Snackbar is anchored on co_layout_snackbar, looked up through C() rather than in
        // this sheet's own view.
        Snackbar.make(C().findViewById(R.id.co_layout_snackbar),
                getString(R.string.ph_snackbar_clipboard, b(R.string.ciphertext)),
                Snackbar.LENGTH_SHORT).e();
        k();
    }

    private void shareCiphertext(String ciphertext, View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, ciphertext);
        sendIntent.setType("text/plain");
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(C());
        // The "directShare" preference may name a package to target. Its default, or a stored
        // value of "none", leaves the package unset, so the chooser lists every app that accepts
        // text/plain.
        String sharePkg = defaultPreferences.getString("directShare", "none");
        if (!sharePkg.equals("none")) {
            sendIntent.setPackage(sharePkg);
        }
        // createChooser wraps the send intent so the chooser, titled with ph_share, appears
        // instead of going straight to a default handler.
        startActivity(Intent.createChooser(sendIntent,
                getString(R.string.ph_share, b(R.string.ciphertext))));
        k();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (EncryptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface EncryptionListener {
    }
}
