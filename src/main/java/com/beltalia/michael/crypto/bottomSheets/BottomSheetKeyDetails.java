/*
 * Shows the details of one stored key in a bottom sheet: title, date, optional description and a
 * chip naming the key type, plus buttons to exchange, edit, delete or copy. setupDialog reads a
 * KeyModel under "key" and a list position under "pos" from x() and fills the views. It then wires
 * each action button to a handler that forwards the key to the host's KeyActionListener, adding
 * the position for edit and delete, before calling k(). When x() is null, the views keep their
 * layout defaults and no button gets a click handler. onAttach requires the host activity to
 * implement KeyActionListener.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.KeyModel;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BottomSheetKeyDetails extends BottomSheetDialogFragment {

    private KeyActionListener listener;

    private Chip typeChip;
    private TextView dateView;
    private TextView titleView;
    private TextView descriptionView;
    private Button exchangeButton;
    private Button editButton;
    private Button deleteButton;
    private Button copyButton;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(A(), R.layout.bottomsheet_keystore_actions, null);
        AppUtils.applyDialogTheme(C(), dialog, InitApplication.getInstance().getThemeOption(),
                InitApplication.getInstance().getStyleOption());
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
        exchangeButton = view.findViewById(R.id.button_key_exchange);
        deleteButton = view.findViewById(R.id.button_delete);
        editButton = view.findViewById(R.id.button_edit);
        copyButton = view.findViewById(R.id.button_copy);
        typeChip = view.findViewById(R.id.chip_key_type);
        dateView = view.findViewById(R.id.date);

        // All binding depends on "key" and "pos" being present. pos is passed unchanged to onEdit
        // and onDelete so the host can locate the matching entry.
        if (x() != null) {
            KeyModel key = (KeyModel) x().getSerializable("key");
            int position = x().getInt("pos");
            // The key's date prints as a two-digit day and month and a four-digit year, separated
            // by dots.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String date = dateFormat.format(key.getDate());
            titleView.setText(key.getTitle());
            dateView.setText(date);

            // The description view is shown only for a non-empty description. isEmpty() is called
            // directly on getDescription(), so it must not return null.
            if (!key.getDescription().isEmpty()) {
                descriptionView.setText(key.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            }

            String keyType = key.getType();
            // Within this branch, a null type and an unrecognized type both fall back to the
            // uncategorized label in the warning colour, so the chip is always given some text.
            if (keyType != null) {
                switch (keyType) {
                    // Each known session_key_* string maps to its own label; for example,
                    // "session_key_hkdf" shows the derived HKDF label. Any string not listed, even
                    // a near match, reaches the default case.
                    case "session_key_aes":
                        typeChip.setText(b(R.string.aes));
                        break;
                    case "session_key_des":
                        typeChip.setText(b(R.string.des));
                        break;
                    case "session_key_rc4":
                        typeChip.setText(b(R.string.title_rc4));
                        break;
                    case "session_key_twofish":
                        typeChip.setText(b(R.string.title_twofish));
                        break;
                    case "session_key_blowfish":
                        typeChip.setText(b(R.string.title_blowfish));
                        break;
                    case "session_key_scrypt":
                        typeChip.setText(b(R.string.derived_key_scrypt));
                        break;
                    case "session_key_hkdf":
                        typeChip.setText(b(R.string.derived_key_hkdf));
                        break;
                    case "session_key_salsa20":
                        typeChip.setText(b(R.string.title_salsa20));
                        break;
                    case "session_key_chacha":
                        typeChip.setText(b(R.string.title_chacha));
                        break;
                    case "session_key_sct":
                        typeChip.setText(b(R.string.sct_session_key));
                        break;
                    default:
                        typeChip.setText(b(R.string.uncategorized));
                        typeChip.setTextColor(F().getColor(R.color.warningColor));
                }
            } else {
                typeChip.setText(b(R.string.uncategorized));
                typeChip.setTextColor(F().getColor(R.color.warningColor));
            }
            // The lambdas capture key and position from this call, so each button acts on the key
            // shown in this sheet.
            exchangeButton.setOnClickListener((v) -> onExchangeClicked(key, v));
            deleteButton.setOnClickListener((v) -> onDeleteClicked(key, position, v));
            editButton.setOnClickListener((v) -> onEditClicked(key, position, v));
            // Copies the text currently in titleView, which is the key's title set above, under
            // the key label, then confirms with a short Toast. Unlike the other three buttons, it
            // does not call k().
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyToClipboard(C(), b(R.string.key), titleView.getText().toString());
                    Toast.makeText(C(), getString(R.string.ph_snackbar_clipboard,
                            b(R.string.key)), Toast.LENGTH_SHORT).show();
                }
            });
        }
        dialog.setContentView(view);
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    private void onExchangeClicked(KeyModel key, View view) {
        listener.onExchange(key);
        k();
    }

    private void onDeleteClicked(KeyModel key, int position, View view) {
        listener.onDelete(key, position);
        k();
    }

    private void onEditClicked(KeyModel key, int position, View view) {
        listener.onEdit(key, position);
        k();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time when the host does not implement KeyActionListener, so
            // the button handlers can call listener without a null check.
            this.listener = (KeyActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    /**
     * Implemented by the host activity; pos is the value read from "pos" in setupDialog.
     */
    public interface KeyActionListener {

        void onExchange(KeyModel key);

        void onEdit(KeyModel key, int pos);

        void onDelete(KeyModel key, int pos);
    }
}
