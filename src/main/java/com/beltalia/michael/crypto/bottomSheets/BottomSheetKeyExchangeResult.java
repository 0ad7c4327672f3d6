/*
 * Shows a session key passed under "key" and lets the user save it through the host activity or
 * copy it to the clipboard. setupDialog reads the key with a null default and displays it only
 * when present. It gives the same captured value to both handlers, which call k() afterwards.
 * onAttach requires the host to implement ResultListener.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

public class BottomSheetKeyExchangeResult extends BottomSheetDialogFragment {

    private ResultListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(A(), R.layout.bottomsheet_keyex_result, null);
        AppUtils.applyDialogTheme(C(), dialog, InitApplication.getInstance().getThemeOption(),
                InitApplication.getInstance().getStyleOption());
        // A missing "key" yields null. The session_key view then keeps its layout text, while save
        // and copy still pass that null on.
        final String key = x().getString("key", null);
        if (key != null) {
            TextView sessionKey = view.findViewById(R.id.session_key);
            sessionKey.setText(key);
        }
        Button save = view.findViewById(R.id.button_save);
        save.setOnClickListener((v) -> onSaveResult(key, v));
        Button copy = view.findViewById(R.id.button_copy);
        copy.setOnClickListener((v) -> onCopyResult(key, v));
        dialog.setContentView(view);
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow()
                .findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    private void onSaveResult(String key, View view) {
        // Saves under the fixed share id "sct_keyex_receipent", with the session key as the
        // receipt.
        listener.saveReceipt("sct_keyex_receipent", key);
        k();
    }

    private void onCopyResult(String key, View view) {
        AppUtils.copyToClipboard(C(), b(R.string.ciphertext), key);
        // The Snackbar is anchored on co_layout_snackbar found through C(), so that id must be
        // reachable there.
        Snackbar.make(C().findViewById(R.id.co_layout_snackbar),
                getString(R.string.ph_snackbar_clipboard, b(R.string.key)),
                Snackbar.LENGTH_SHORT).e();
        k();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * saveReceipt receives the share id and the key string from onSaveResult.
     */
    public interface ResultListener {

        void saveReceipt(String shareId, String receipt);
    }
}
