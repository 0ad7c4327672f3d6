/*
 * Lets the user name and describe an item before it is stored: a raw key or IV string, an Enigma
 * configuration, an asymmetric parameter set or a block cipher configuration, or lets them edit an
 * existing key. The factory methods pack the tool id, content type and payload into the arguments,
 * and onCreate unpacks them into the fields that match the content type. setupDialog then fills
 * the title, icon and two inputs from those fields, and the save handler reads the inputs back. It
 * passes the result to the hosting activity through SaveKeyListener, which onAttach captures,
 * except that block cipher configurations are inserted into the database directly. The content
 * type strings must match across the factories, onCreate, setupDialog and onSaveClicked, because
 * each of them branches on the same values.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.models.BlockCipherConfig;
import com.beltalia.michael.crypto.models.CryptoContent;
import com.beltalia.michael.crypto.models.IvModel;
import com.beltalia.michael.crypto.models.KeyModel;

import java.util.Date;

public class BottomSheetSaveKey extends BottomSheetDialogFragment {

    /**
     * Raw text shown and saved for the IV and key types and for edit mode; the configuration types
     * never read it.
     */
    private String content;
    private String contentType;
    /**
     * When true, every content-type branch is bypassed and only the key, its text and its position
     * are used.
     */
    private boolean editMode;
    private String toolId;

    /**
     * For keys and IVs this shows the value itself; for stored configurations it is reused as the
     * name field.
     */
    private EditText keyInput, descriptionInput;

    private ImageView icon;

    /**
     * Set only in edit mode; it is modified in place and handed back on save.
     */
    private KeyModel key;

    private CryptoContent enigmaContent;

    private CryptoContent parameterSetContent;

    /**
     * Not interpreted here; it goes back to onKeyUpdated unchanged so the host can find the edited
     * entry.
     */
    private int position;

    private TextView title;

    /**
     * Opened only for block cipher configurations, the one type that is counted and inserted here.
     */
    private AppDatabase database;

    private BlockCipherConfig cipherConfig;

    /**
     * For the IV and key types, where the content string is both displayed and saved as given.
     */
    public static BottomSheetSaveKey newInstance(String toolId, String content, String contentType) {
        Bundle arguments = new Bundle();
        arguments.putString("tool_id", toolId);
        arguments.putString("content", content);
        arguments.putString("content_type", contentType);
        BottomSheetSaveKey fragment = new BottomSheetSaveKey();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * For the Enigma and parameter set types; the content type decides which field onCreate stores
     * the object in.
     */
    public static BottomSheetSaveKey newInstanceWithContent(String toolId, String contentType, CryptoContent content) {
        Bundle arguments = new Bundle();
        arguments.putString("tool_id", toolId);
        arguments.putString("content_type", contentType);
        arguments.putSerializable("crypto_content", content);
        BottomSheetSaveKey fragment = new BottomSheetSaveKey();
        fragment.setArguments(arguments);
        return fragment;
    }
    public static BottomSheetSaveKey newInstanceWithCipherConfig(String toolId, String contentType, BlockCipherConfig cipherConfig) {
        Bundle arguments = new Bundle();
        arguments.putString("tool_id", toolId);
        arguments.putString("content_type", contentType);
        arguments.putSerializable("cipher_config", cipherConfig);
        BottomSheetSaveKey fragment = new BottomSheetSaveKey();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The content type is forced to the key type, but edit mode never branches on it; the
     * description is read later from the key object itself.
     */
    public static BottomSheetSaveKey newInstanceForEdit(String toolId, KeyModel key, int position) {
        Bundle arguments = new Bundle();
        arguments.putString("tool_id", toolId);
        arguments.putString("content", key.getContent());
        arguments.putString("content_type", "content_type_key");
        arguments.putBoolean("edit_mode", true);
        arguments.putSerializable("key", key);
        arguments.putInt("position", position);
        BottomSheetSaveKey fragment = new BottomSheetSaveKey();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            content = getArguments().getString("content");
            toolId = getArguments().getString("tool_id");
            contentType = getArguments().getString("content_type");
            editMode = getArguments().getBoolean("edit_mode");
            // In edit mode the switch is skipped, so the Enigma, parameter set and cipher config
            // fields all stay null.
            if (editMode) {
                key = (KeyModel) getArguments().getSerializable("key");
                position = getArguments().getInt("position");
            } else
                switch (contentType) {
                    // These types need nothing beyond the content string read above.
                    case "content_type_iv":
                    case "content_type_key":
                        break;
                    case "content_type_enigma":
                        enigmaContent = (CryptoContent) getArguments().getSerializable("crypto_content");
                        break;
                    case "content_type_asymmetric_parameter_set":
                        parameterSetContent =  (CryptoContent) getArguments().getSerializable("crypto_content");
                        break;
                    case "content_type_block_cipher_config":
                        cipherConfig = (BlockCipherConfig) getArguments().getSerializable("cipher_config");
                        database = AppDatabase.getInstance(C());
                        break;
                }
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(),R.layout.bottomsheet_save_key, null);

        AppUtils.applyDialogAppearance(C(), dialog, InitApplication.getInstance().getPrimaryAppearanceSetting(),
                InitApplication.getInstance().getSecondaryAppearanceSetting());
        title = (TextView) contentView.findViewById(R.id.title);
        icon = (ImageView) contentView.findViewById(R.id.icon);
        keyInput = (EditText) contentView.findViewById(R.id.key_input);
        descriptionInput = (EditText) contentView.findViewById(R.id.description_input);

        ((Button) contentView.findViewById(R.id.button_save))
                .setOnClickListener(view -> onSaveClicked(view));

        // Unlike a new key or IV, the edit-mode input keeps its focusability, so the key text
        // itself can be changed.
        if (editMode){
            keyInput.setText(content);
            title.setText(R.string.edit_key);
            descriptionInput.setText(key.getDescription());
        } else {
            switch (contentType) {
                case "content_type_iv": {
                    // Made non-focusable so the generated value cannot be typed over; only the
                    // description is editable for this type.
                    keyInput.setFocusable(false);
                    String description = getString(R.string.iv);
                    keyInput.setText(content);
                    icon.setImageResource(R.drawable.icon_iv);
                    title.setText(getString(R.string.ph_dialog_title_save, description));
                    break;
                }
                case "content_type_key": {
                    keyInput.setFocusable(false);
                    String keyDescription = getString(R.string.key);
                    keyInput.setText(content);
                    icon.setImageResource(R.drawable.icon_key);
                    title.setText(getString(R.string.ph_dialog_title_save, keyDescription));
                    break;
                } case "content_type_enigma": {
                    // The configuration types reuse the key input as a name field, so its hint is
                    // switched to "name".
                    keyInput.setHint(R.string.name);
                    String desc = getString(R.string.enigma_configuration);
                    icon.setImageResource(R.drawable.icon_key);
                    keyInput.setText(enigmaContent.getTitle());
                    descriptionInput.setText(enigmaContent.getDescription());
                    title.setText(getString(R.string.ph_dialog_title_save, desc));
                    icon.setImageResource(R.drawable.icon_settings_input);
                    break;
                } case "content_type_asymmetric_parameter_set": {
                    keyInput.setHint(R.string.name);
                    String desc = getString(R.string.asymmetric_parameter_set);
                    icon.setImageResource(R.drawable.icon_square_root);
                    keyInput.setText(parameterSetContent.getTitle());
                    descriptionInput.setText(parameterSetContent.getDescription());
                    title.setText(getString(R.string.ph_dialog_title_save, desc));
                    break;
                } case "content_type_block_cipher_config": {
                    keyInput.setHint(R.string.name);
                    String desc = getString(R.string.block_cipher_configuration);
                    // Suggests a default name from the label plus the stored count plus one; with
                    // 3 configurations already saved the name becomes the label followed by " 4".
                    cipherConfig.setName(desc + " " + (database.blockCipherConfigDao().count() + 1));
                    icon.setImageResource(R.drawable.icon_tune);
                    keyInput.setText(cipherConfig.getName());
                    descriptionInput.setText(cipherConfig.getDescription());
                    title.setText(getString(R.string.ph_dialog_title_save, desc));
                    break;
                }
                // Any other content type returns here, before the inflated layout is set on the
                // dialog.
                default:
                    return;
            }
        }

        dialog.setContentView(contentView);
        // The Material bottom sheet frame is looked up by its library id so the custom background
        // replaces its default one.
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * Collects the key and its other information, passes them back to the attached activity
     * and dismisses the sheet.
     */
    private void onSaveClicked(View view) {
        // Both input values are written into the same KeyModel instance and reported with the
        // original list position.
        if(editMode){
            key.setContent(keyInput.getText().toString());
            key.setDescription(descriptionInput.getText().toString());
            listener.onKeyUpdated(key, position);
        }
        else switch (contentType) {
            // The saved value comes from the arguments, not from the input, which could not be
            // edited for this type anyway.
            case "content_type_iv": {
                IvModel ivModel = new IvModel();
                ivModel.setDate(new Date());
                // May be null when the tool id has no session key mapping.
                ivModel.setSessionKeyName(getSessionKeyName());
                ivModel.setContent(content);
                ivModel.setDescription(descriptionInput.getText().toString());
                listener.onIvSaved(ivModel);
                break;
            }
            // Same as the IV case, but it builds a KeyModel and reports it through onKeySaved.
            case "content_type_key":
                KeyModel keyModel = new KeyModel();
                keyModel.setDate(new Date());
                keyModel.setSessionKeyName(getSessionKeyName());
                keyModel.setContent(content);
                keyModel.setDescription(descriptionInput.getText().toString());
                listener.onKeySaved(keyModel);
                break;
            case "content_type_enigma": {
                    // Empty inputs leave the existing title and description untouched, so clearing
                    // a field does not erase the stored text.
                    if (!keyInput.getText().toString().isEmpty())
                        enigmaContent.setTitle(keyInput.getText().toString());
                    if (!descriptionInput.getText().toString().isEmpty())
                        enigmaContent.setDescription(descriptionInput.getText().toString());
                    listener.onEnigmaSaved(enigmaContent);
                    break;
                } case "content_type_asymmetric_parameter_set": {
                    if (!keyInput.getText().toString().isEmpty())
                        parameterSetContent.setTitle(keyInput.getText().toString());
                    if (!descriptionInput.getText().toString().isEmpty())
                        parameterSetContent.setDescription(descriptionInput.getText().toString());
                    listener.onParameterSetSaved(parameterSetContent);
                    break;
                } case "content_type_block_cipher_config": {
                    if (!keyInput.getText().toString().isEmpty()) {
                        cipherConfig.setName(keyInput.getText().toString());
                    }
                    if (!descriptionInput.getText().toString().isEmpty()) {
                        cipherConfig.setDescription(descriptionInput.getText().toString());
                    }
                    database.blockCipherConfigDao().insert(cipherConfig);
                    Snackbar.make(C().findViewById(R.id.co_layout_snackbar),
                            R.string.snackbar_cipher_config_saved, Snackbar.LENGTH_SHORT)
                        .e();
                break;
            }
        }
        k();
    }

    /**
     * Maps the tool id to the name of its session key, or null if the tool has none.
     */
    private String getSessionKeyName() {
        // Get session key
        if (toolId != null)
            switch (toolId) {
                case "des":
                    return "session_key_des";
                case "aes":
                    return "session_key_aes";
                case "blowfish":
                    return "session_key_blowfish";
                case "twofish":
                    return "session_key_twofish";
                case "3des_cipher":
                    return "session_key_3des";
                case "serpent_cipher":
                    return "session_key_serpent";
                case "idea_cipher":
                    return "session_key_idea";
                case "rc6_cipher":
                    return "session_key_rc6";
                case "rc4":
                    return "session_key_rc4";
                case "salsa20":
                    return "session_key_salsa20";
                case "chacha":
                    return "session_key_chacha";
                case "sct_aes":
                case "sct_file_encryption":
                case "sct_keyex_sender":
                case "sct_keyex_receipent":
                    return "session_key_sct";
                case "hkdf":
                    return "session_key_hkdf";
                case "scrypt":
                    return "session_key_scrypt";
                // Any unlisted tool id yields null, which is then stored as the session key name
                // of the new key or IV.
                default:
                    return null;
            }
        else return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement SaveKeyListener fails here with a ClassCastException
        // naming the activity, so the listener is set before any save click can use it.
        try {
            listener = (SaveKeyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    private SaveKeyListener listener;

    /**
     * Each callback serves one content type, plus onKeyUpdated for edit mode; block cipher
     * configurations have no callback.
     */
    public interface SaveKeyListener {
        void onKeySaved(KeyModel mKey);

        void onIvSaved(IvModel mIv);

        void onEnigmaSaved(CryptoContent enigmaContent);

        void onParameterSetSaved(CryptoContent parameterSetContent);

        void onKeyUpdated(KeyModel key, int position);
    }
}
