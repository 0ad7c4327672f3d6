/*
 * Asks the user for a name and description before saving one item. There are four modes, each
 * started by its own newInstance factory: a raw key or IV string, an Enigma or asymmetric
 * CryptoContent, a CipherConfig, or editing an existing SessionKey. Each factory packs its values
 * into a Bundle passed to g(bundle). a(Bundle) reads them back into fields, a(Dialog, int) fills
 * the views for the content type, and onSaveClicked builds or updates the object. Keys, IVs,
 * Enigma and asymmetric content go to the host through SaveKeyListener, which a(Activity) stores.
 * Cipher configurations are inserted straight into AppDatabase instead.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.models.CipherConfig;
import com.beltalia.michael.crypto.models.CryptoContent;
import com.beltalia.michael.crypto.models.InitVector;
import com.beltalia.michael.crypto.models.SessionKey;
import com.beltalia.michael.crypto.utils.UiUtils;

import java.util.Date;

public class BSheetSaveKey extends BottomSheetDialogFragment {

    private TextView titleView;
    private EditText keyInput;
    private EditText descriptionInput;
    private ImageView iconView;
    /**
     * The raw key or IV string from the first factory and the edit factory. The CryptoContent and
     * CipherConfig factories never put "content", so for them it reads back as null.
     */
    private String content;
    /**
     * Read only by getSessionKeyName to tag new keys and IVs with a type string.
     */
    private String toolId;
    /**
     * Picks the branch in the three content-type switches. In edit mode it is always
     * content_type_key, but all three switches are skipped.
     */
    private String contentType;
    /**
     * Set only in edit mode. It is changed in place and handed back through updateKey.
     */
    private SessionKey key;
    /**
     * Outside edit mode, at most one of these three fields is set, the one matching contentType.
     * The other two stay null.
     */
    private CryptoContent enigmaContent;
    private CryptoContent asymmetricContent;
    private CipherConfig cipherConfig;
    /**
     * Obtained only for content_type_block_cipher_config. Every use of it sits in that same
     * branch.
     */
    private AppDatabase database;

    // flag is set in edit key mode
    private boolean editMode;

    // position of the selected key
    private int position;

    private SaveKeyListener listener;

    /**
     * Factory method of save key {@link BottomSheetDialogFragment}
     *
     * @param tool        Tool ID
     * @param content     key
     * @param contentType the content type descriptor
     * @return instance of the {@link BottomSheetDialogFragment} to save text data
     */
    public static BSheetSaveKey newInstance(String tool, String content, String contentType) {
        // The later switches expect content_type_key or content_type_iv from this factory. Any
        // other value reaches the default branch in a(Dialog, int), and the dialog gets no
        // content.
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", tool);
        bundle.putString("content", content);
        bundle.putString("content_type", contentType);

        BSheetSaveKey fragment = new BSheetSaveKey();
        fragment.g(bundle);
        return fragment;
    }

    /**
     * Factory method of save key {@link BottomSheetDialogFragment}
     *
     * @param tool        Tool ID
     * @param contentType the content type descriptor
     * @param cryptoContent {@link CryptoContent}
     * @return instance of the {@link BottomSheetDialogFragment} to save crypto content
     */
    public static BSheetSaveKey newInstance(String tool, String contentType, CryptoContent cryptoContent) {
        // One key, crypto_content, serves both types. a(Bundle) stores the object in the Enigma or
        // the asymmetric field depending on contentType, so contentType must be one of those two
        // values.
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", tool);
        bundle.putString("content_type", contentType);
        bundle.putSerializable("crypto_content", cryptoContent);

        BSheetSaveKey fragment = new BSheetSaveKey();
        fragment.g(bundle);
        return fragment;
    }

    /**
     * Factory method of save key {@link BottomSheetDialogFragment}
     *
     * @param tool        Tool ID
     * @param contentType the content type descriptor
     * @param cipherConfig the block cipher configuration
     * @return instance of the {@link BottomSheetDialogFragment} to save a block cipher configuration
     */
    public static BSheetSaveKey newInstance(String tool, String contentType, CipherConfig cipherConfig) {
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", tool);
        bundle.putString("content_type", contentType);
        bundle.putSerializable("cipher_config", cipherConfig);

        BSheetSaveKey fragment = new BSheetSaveKey();
        fragment.g(bundle);
        return fragment;
    }

    /**
     * Factory method of save key {@link BottomSheetDialogFragment}
     *
     * @param tool     Tool ID
     * @param key      key
     * @param position position of the key
     * @return instance of the {@link BottomSheetDialogFragment} for edit key mode
     */
    public static BSheetSaveKey newInstance(String tool, SessionKey key, int position) {
        // Edit mode reuses the key string as content and fixes the content type. key.getKey() is
        // called here, so key must not be null.
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", tool);
        bundle.putString("content", key.getKey());
        bundle.putString("content_type", "content_type_key");
        bundle.putBoolean("edit_mode", true);
        bundle.putSerializable("key", key);
        bundle.putInt("position", position);

        BSheetSaveKey fragment = new BSheetSaveKey();
        fragment.g(bundle);
        return fragment;
    }

    /**
     * Host activity has to implement this interface for communication
     */
    public interface SaveKeyListener {
        void saveKey(SessionKey key);

        void updateKey(SessionKey key, int position);

        void saveInitVector(InitVector initVector);

        void saveEnigma(CryptoContent content);

        void saveAsymmetric(CryptoContent content);

    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // get the arguments from the fragment instance
        if (x() != null) {
            content = x().getString("content");
            toolId = x().getString("tool_id");
            contentType = x().getString("content_type");
            // The three non-edit factories never put edit_mode, so they rely on the missing flag
            // reading as false.
            editMode = x().getBoolean("edit_mode");
            if (editMode) {
                key = (SessionKey) x().getSerializable("key");
                position = x().getInt("position");
            } else {
                // A null contentType would throw NullPointerException in this switch. The key and
                // IV types need nothing here because their string is already in content.
                switch (contentType) {
                    case "content_type_enigma":
                        enigmaContent = (CryptoContent) x().getSerializable("crypto_content");
                        break;
                    case "content_type_asymmetric_parameter_set":
                        asymmetricContent = (CryptoContent) x().getSerializable("crypto_content");
                        break;
                    case "content_type_block_cipher_config":
                        cipherConfig = (CipherConfig) x().getSerializable("cipher_config");
                        // The database is fetched here because a(Dialog, int) reads the stored row
                        // count to build a default name.
                        database = AppDatabase.getInstance(C());
                        break;
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(@NonNull Dialog dialog, int style) {
        super.a(dialog, style);

        // load the content from the key bottomSheet layout
        @SuppressLint("InflateParams") View contentView = View.inflate(A(), R.layout.bottom_sheet_save_key, null);
        // adapt the style of all components in the layout
        UiUtils.styleBottomSheet(C(), dialog, InitApplication.getInstance().getPrimaryStyle(), InitApplication.getInstance().getSecondaryStyle());

        // get all views
        titleView = contentView.findViewById(R.id.title);
        iconView = contentView.findViewById(R.id.icon);
        keyInput = contentView.findViewById(R.id.key_input);
        descriptionInput = contentView.findViewById(R.id.description_input);

        // set the click listener to the save button
        contentView.findViewById(R.id.button_save).setOnClickListener(this::onSaveClicked);

        // set the texts and the title
        if (editMode) {
            keyInput.setText(content);
            titleView.setText(R.string.edit_key);
            descriptionInput.setText(key.getDescription());
        } else {
            String title;
            switch (contentType) {
                case "content_type_key":
                    // A new key cannot be edited here. On save the value comes from content, not
                    // from keyInput, and only the description is taken from the user.
                    keyInput.setFocusable(false);
                    title = b(R.string.key);
                    keyInput.setText(content);
                    iconView.setImageResource(R.drawable.icon_key);
                    break;
                case "content_type_iv":
                    keyInput.setFocusable(false);
                    title = b(R.string.iv);
                    keyInput.setText(content);
                    iconView.setImageResource(R.drawable.icon_iv);
                    break;
                case "content_type_enigma":
                    // For the three configuration types, the first field holds a name and is
                    // prefilled from the object, so a field left untouched keeps the current
                    // title.
                    keyInput.setHint(R.string.name);
                    title = b(R.string.enigma_configuration);
                    iconView.setImageResource(R.drawable.icon_key);
                    keyInput.setText(enigmaContent.getTitle());
                    descriptionInput.setText(enigmaContent.getDescription());
                    break;
                case "content_type_asymmetric_parameter_set":
                    keyInput.setHint(R.string.name);
                    title = b(R.string.asymmetric_parameter_set);
                    iconView.setImageResource(R.drawable.icon_square_root);
                    keyInput.setText(asymmetricContent.getTitle());
                    descriptionInput.setText(asymmetricContent.getDescription());
                    break;
                case "content_type_block_cipher_config":
                    keyInput.setHint(R.string.name);
                    title = b(R.string.block_cipher_configuration);
                    // The default name is the title followed by the next number after the stored
                    // count. With 4 saved configurations and a title T, the name becomes "T 5".
                    cipherConfig.setName(title + " " + (database.cipherConfigDao().getCount() + 1));
                    iconView.setImageResource(R.drawable.icon_tune);
                    keyInput.setText(cipherConfig.getName());
                    descriptionInput.setText(cipherConfig.getDescription());
                    break;
                default:
                    // unknown content type: the dialog content is not set
                    return;
            }

            titleView.setText(a(R.string.ph_dialog_title_save, title));
        }

        // set the layout as dialog content
        dialog.setContentView(contentView);
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * Builds or updates the result from the current field text for the active mode. It always ends
     * with k(), even for a content type that no case matches.
     */
    private void onSaveClicked(View v) {
        if (editMode) {
            // Unlike a new key, an edited key takes its text from the editable field.
            key.setKey(keyInput.getText().toString());
            key.setDescription(descriptionInput.getText().toString());
            listener.updateKey(key, position);
        } else {
            switch (contentType) {
                case "content_type_key":
                    SessionKey sessionKey = new SessionKey();
                    sessionKey.setDate(new Date());
                    // Null when getSessionKeyName has no mapping for toolId. BSheetKeyDetails then
                    // shows the saved key as uncategorized.
                    sessionKey.setType(getSessionKeyName());
                    sessionKey.setKey(content);
                    sessionKey.setDescription(descriptionInput.getText().toString());
                    listener.saveKey(sessionKey);
                    break;
                case "content_type_iv":
                    InitVector initVector = new InitVector();
                    initVector.setDate(new Date());
                    // An IV gets the same type string as a key from the same tool.
                    initVector.setType(getSessionKeyName());
                    initVector.setVector(content);
                    initVector.setDescription(descriptionInput.getText().toString());
                    listener.saveInitVector(initVector);
                    break;
                case "content_type_enigma":
                    // An empty field keeps the prefilled value instead of clearing it, so a title
                    // or description cannot be blanked from this sheet.
                    if (!keyInput.getText().toString().isEmpty())
                        enigmaContent.setTitle(keyInput.getText().toString());
                    if (!descriptionInput.getText().toString().isEmpty())
                        enigmaContent.setDescription(descriptionInput.getText().toString());

                    listener.saveEnigma(enigmaContent);
                    break;
                case "content_type_asymmetric_parameter_set":
                    if (!keyInput.getText().toString().isEmpty())
                        asymmetricContent.setTitle(keyInput.getText().toString());
                    if (!descriptionInput.getText().toString().isEmpty())
                        asymmetricContent.setDescription(descriptionInput.getText().toString());
                    listener.saveAsymmetric(asymmetricContent);
                    break;
                case "content_type_block_cipher_config":
                    if (!keyInput.getText().toString().isEmpty())
                        cipherConfig.setName(keyInput.getText().toString());
                    if (!descriptionInput.getText().toString().isEmpty())
                        cipherConfig.setDescription(descriptionInput.getText().toString());

                    // Written here directly rather than through the listener. The Snackbar is
                    // anchored on the view found as co_layout_snackbar through C().
                    database.cipherConfigDao().insert(cipherConfig);
                    Snackbar.a(C().findViewById(R.id.co_layout_snackbar), R.string.snackbar_cipher_config_saved, Snackbar.LENGTH_SHORT).e();
                    break;
            }
        }
        this.k();
    }

    // maps the tool id to the session key type
    private String getSessionKeyName() {
        // Returns null when toolId is null or matches no case. Several tool ids map to one type:
        // sct_aes, sct_file_encryption and both sct_keyex ids all give session_key_sct.
        String sessionKeyName = null;

        if (toolId != null) {
            switch (toolId) {
                case "sct_aes":
                case "sct_file_encryption":
                case "sct_keyex_sender":
                case "sct_keyex_receipent":
                    sessionKeyName = "session_key_sct";
                    break;
                case "scrypt":
                    sessionKeyName = "session_key_scrypt";
                    break;
                case "hkdf":
                    sessionKeyName = "session_key_hkdf";
                    break;
                case "des":
                    sessionKeyName = "session_key_des";
                    break;
                case "3des_cipher":
                    sessionKeyName = "session_key_3des";
                    break;
                case "aes":
                    sessionKeyName = "session_key_aes";
                    break;
                case "blowfish":
                    sessionKeyName = "session_key_blowfish";
                    break;
                case "twofish":
                    sessionKeyName = "session_key_twofish";
                    break;
                case "rc6_cipher":
                    sessionKeyName = "session_key_rc6";
                    break;
                case "rc4":
                    sessionKeyName = "session_key_rc4";
                    break;
                case "chacha":
                    sessionKeyName = "session_key_chacha";
                    break;
                case "salsa20":
                    sessionKeyName = "session_key_salsa20";
                    break;
                case "serpent_cipher":
                    sessionKeyName = "session_key_serpent";
                    break;
                case "idea_cipher":
                    sessionKeyName = "session_key_idea";
                    break;
            }
        }

        return sessionKeyName;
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
            // Same cast as in BSheetKeyDetails. A host that does not implement SaveKeyListener
            // gets a ClassCastException that names the activity.
            listener = (SaveKeyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }
}
