/*
 * Shows one stored SessionKey in a bottom sheet and lets the host activity act on it. a(Dialog,
 * int) inflates the key actions layout and reads the key and a list position from x(). It fills
 * the title, the date, an optional description and a type chip, and wires four buttons. Exchange,
 * delete and edit hand the key (and, for delete and edit, the position) to KeyDetailsListener and
 * then call k(). The listener is stored by a(Activity), so that call has to happen before any of
 * those buttons is tapped. Copy puts the shown key text on the clipboard and shows a short toast.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.SessionKey;
import com.beltalia.michael.crypto.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BSheetKeyDetails extends BottomSheetDialogFragment {

    private TextView titleView;
    private TextView descriptionView;
    private Button exchangeButton;
    private Button deleteButton;
    private Button editButton;
    private Button copyButton;
    private Chip keyTypeChip;

    private TextView dateView;

    /**
     * The host activity, cast in a(Activity). It stays null until then, and exchangeKey, deleteKey
     * and editKey all call it without a check.
     */
    private KeyDetailsListener listener;

    /**
     * Host activity has to implement this interface for communication
     */
    public interface KeyDetailsListener {
        void onExchangeKey(SessionKey key);

        /**
         * The position is the int read from x() under "pos" and is passed through unchanged. This
         * sheet never uses it itself.
         */
        void onDeleteKey(SessionKey key, int position);

        void onEditKey(SessionKey key, int position);
    }

    @Override
    public void a(@NonNull Dialog dialog, int style) {
        super.a(dialog, style);

        // load the content from the key bottomSheet layout
        @SuppressLint("InflateParams") View contentView = View.inflate(A(), R.layout.bottomsheet_keystore_actions, null);
        // adapt the bottomSheet style
        UiUtils.styleBottomSheet(C(), dialog, InitApplication.getInstance().getPrimaryStyle(), InitApplication.getInstance().getSecondaryStyle());

        // set the layout objects
        titleView = contentView.findViewById(R.id.title);
        descriptionView = contentView.findViewById(R.id.description);
        exchangeButton = contentView.findViewById(R.id.button_key_exchange);
        deleteButton = contentView.findViewById(R.id.button_delete);
        editButton = contentView.findViewById(R.id.button_edit);
        copyButton = contentView.findViewById(R.id.button_copy);
        keyTypeChip = contentView.findViewById(R.id.chip_key_type);
        dateView = contentView.findViewById(R.id.date);

        // When x() is null, none of the views below are filled and no button gets a click
        // listener, but the empty layout is still set as the dialog content.
        if (x() != null) {

            // load the content
            SessionKey key = (SessionKey) x().getSerializable("key");
            int pos = x().getInt("pos");

            // The pattern gives a two-digit day and month and a four-digit year, separated by
            // dots. It has no day or month names.
            String date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(key.getDate());
            titleView.setText(key.getKey());
            dateView.setText(date);

            // write the description if short info is not empty
            if (!key.getDescription().isEmpty()) {
                descriptionView.setText(key.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            }

            // determine the session key type and set the specific chip text on the object
            if (key.getType() != null) {
                // Each case has to match the exact string that BSheetSaveKey.getSessionKeyName
                // stores. Strings that it can produce but that have no case here, such as
                // session_key_3des, session_key_rc6, session_key_serpent and session_key_idea,
                // take the default branch.
                switch (key.getType()) {
                    case "session_key_des":
                        keyTypeChip.setText(b(R.string.des));
                        break;
                    case "session_key_aes":
                        keyTypeChip.setText(b(R.string.aes));
                        break;
                    case "session_key_blowfish":
                        keyTypeChip.setText(b(R.string.title_blowfish));
                        break;
                    case "session_key_hkdf":
                        keyTypeChip.setText(b(R.string.derived_key_hkdf));
                        break;
                    case "session_key_scrypt":
                        keyTypeChip.setText(b(R.string.derived_key_scrypt));
                        break;
                    case "session_key_twofish":
                        keyTypeChip.setText(b(R.string.title_twofish));
                        break;
                    case "session_key_chacha":
                        keyTypeChip.setText(b(R.string.title_chacha));
                        break;
                    case "session_key_salsa20":
                        keyTypeChip.setText(b(R.string.title_salsa20));
                        break;
                    case "session_key_rc4":
                        keyTypeChip.setText(b(R.string.title_rc4));
                        break;
                    case "session_key_sct":
                        keyTypeChip.setText(b(R.string.sct_session_key));
                        break;
                    // Unknown type strings get the uncategorized label in warningColor, so they
                    // stand out from the known types.
                    default:
                        keyTypeChip.setText(b(R.string.uncategorized));
                        keyTypeChip.setTextColor(F().getColor(R.color.warningColor));
                        break;
                }
            } else {
                // A null type needs its own branch because a switch on a null String throws
                // NullPointerException. It gets the same label and colour as an unknown type.
                keyTypeChip.setText(b(R.string.uncategorized));
                keyTypeChip.setTextColor(F().getColor(R.color.warningColor));
            }

            // set onClickListener
            exchangeButton.setOnClickListener(v -> exchangeKey(key, v));
            deleteButton.setOnClickListener(v -> deleteKey(key, pos, v));
            editButton.setOnClickListener(v -> editKey(key, pos, v));
            // Copies the current text of titleView instead of calling key.getKey(). The two match
            // because the title was set from the key above.
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.copyToClipboard(C(), b(R.string.key), titleView.getText().toString());
                    Toast.makeText(C(), a(R.string.ph_snackbar_clipboard, b(R.string.key)), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The content view is attached only after every view has been filled. The background is
        // then set on the frame found as design_bottom_sheet in the dialog window.
        dialog.setContentView(contentView);
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * Notifies the host first and then calls k(). deleteKey and editKey use the same order.
     */
    private void exchangeKey(SessionKey key, View v) {
        listener.onExchangeKey(key);
        this.k();
    }

    private void deleteKey(SessionKey key, int pos, View v) {
        listener.onDeleteKey(key, pos);
        this.k();
    }

    private void editKey(SessionKey key, int pos, View v) {
        listener.onEditKey(key, pos);
        this.k();
    }

    /**
     * Override this method to attach the fragment to the listener
     *
     * @param activity the host activity
     */
    @SuppressWarnings("deprecation")
    @Override
    public void a(Activity activity) {
        super.a(activity);

        try {
            // The cast throws for a host that does not implement KeyDetailsListener. The exception
            // is rethrown with the activity's string form in its message.
            listener = (KeyDetailsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }
}
