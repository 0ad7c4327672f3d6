/*
 * A minimal bottom sheet that builds its dialog in setupDialog. It inflates the cipher
 * configuration layout, styles the dialog with the app's theme mode and variant, sets the content
 * view, then gives the sheet frame a custom background. onAttach requires the activity to
 * implement the empty TemplateListener.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.Objects;

public class BottomSheetTemplate extends BottomSheetDialogFragment {

    private TemplateListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        @SuppressLint("InflateParams") View root = View.inflate(A(), R.layout.bottomsheet_cipher_configuration, null);

        AppUtils.styleDialog(C(), dialog, InitApplication.getInstance().getThemeMode(), InitApplication.getInstance().getThemeVariant());

        // The design_bottom_sheet frame is looked up only after setContentView, which places the
        // view inside that frame; requireNonNull throws if the dialog has no window.
        dialog.setContentView(root);

        ((FrameLayout) Objects.requireNonNull(dialog.getWindow()).findViewById(R.id.design_bottom_sheet)).setBackgroundResource(R.drawable.background_bottomsheet);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement TemplateListener makes attaching throw a
            // ClassCastException naming the activity.
            listener = (TemplateListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    public interface TemplateListener {

    }
}
