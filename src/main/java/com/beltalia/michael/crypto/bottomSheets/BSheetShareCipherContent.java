/*
 * Offers up to four texts for sharing from a bottom sheet: ciphertext, plaintext, key and IV.
 * a(Dialog, int) reads the four strings from x() into fields. It makes a row with a preview
 * visible for each string that is non-null and non-empty, and attaches a click handler to all four
 * rows. Each handler builds a share Intent through UiUtils.createShareIntent, using a title from
 * b(...), and passes a chooser for it to a(Intent).
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.UiUtils;

public class BSheetShareCipherContent extends BottomSheetDialogFragment {

    /**
     * Filled in a(Dialog, int) and read later by the share handlers. All four stay null when x()
     * returns null.
     */
    private String ciphertext, plaintext, key, iv;

    @Override
    public void a(@NonNull Dialog dialog, int style) {
        super.a(dialog, style);

        // load the content from the share content bottomSheet layout
        @SuppressLint("InflateParams") View contentView = View.inflate(A(), R.layout.bottom_sheet_share, null);
        // adapt the bottomSheet style
        UiUtils.styleBottomSheet(C(), dialog, InitApplication.getInstance().getPrimaryStyle(), InitApplication.getInstance().getSecondaryStyle());

        // Handlers go on every row whatever its content. Only the checks further down decide which
        // rows are set VISIBLE.
        LinearLayout ciphertextLayout = contentView.findViewById(R.id.layout_ciphertext);
        ciphertextLayout.setOnClickListener(this::shareCiphertext);

        LinearLayout plaintextLayout = contentView.findViewById(R.id.layout_plaintext);
        plaintextLayout.setOnClickListener(this::sharePlaintext);

        LinearLayout keyLayout = contentView.findViewById(R.id.layout_key);
        keyLayout.setOnClickListener(this::shareKey);

        LinearLayout ivLayout = contentView.findViewById(R.id.layout_iv);
        ivLayout.setOnClickListener(this::shareIv);

        if (x() != null) {
            ciphertext = x().getString("ciphertext");
            plaintext = x().getString("plaintext");
            key = x().getString("key");
            iv = x().getString("iv");

            // An empty string counts the same as null, so a ciphertext of "" makes no row visible.
            if (ciphertext != null && !ciphertext.isEmpty()) {
                TextView ciphertextPreview = contentView.findViewById(R.id.share_ciphertext_preview);
                ciphertextPreview.setText(ciphertext);
                ciphertextLayout.setVisibility(View.VISIBLE);
            }

            if (plaintext != null && !plaintext.isEmpty()) {
                TextView plaintextPreview = contentView.findViewById(R.id.share_plaintext_preview);
                plaintextPreview.setText(plaintext);
                plaintextLayout.setVisibility(View.VISIBLE);
            }

            if (key != null && !key.isEmpty()) {
                TextView keyPreview = contentView.findViewById(R.id.share_key_preview);
                keyPreview.setText(key);
                keyLayout.setVisibility(View.VISIBLE);
            }

            if (iv != null && !iv.isEmpty()) {
                TextView ivPreview = contentView.findViewById(R.id.share_iv_preview);
                ivPreview.setText(iv);
                ivLayout.setVisibility(View.VISIBLE);
            }
        }

        dialog.setContentView(contentView);
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * Shares the ciphertext as read during setup. The same title is used for the share intent and
     * for the chooser. The other three handlers follow this pattern with their own field and
     * title.
     */
    private void shareCiphertext(View v) {
        String title = b(R.string.ciphertext);
        Intent i = UiUtils.createShareIntent(C(), ciphertext, title, true);
        a(Intent.createChooser(i, title));
    }

    private void sharePlaintext(View v) {
        String title = b(R.string.plaintext);
        Intent i = UiUtils.createShareIntent(C(), plaintext, title, true);
        a(Intent.createChooser(i, title));
    }

    private void shareKey(View v) {
        String title = b(R.string.key);
        Intent i = UiUtils.createShareIntent(C(), key, title, true);
        a(Intent.createChooser(i, title));
    }

    private void shareIv(View v) {
        String title = b(R.string.iv);
        Intent i = UiUtils.createShareIntent(C(), iv, title, true);
        a(Intent.createChooser(i, title));
    }
}
