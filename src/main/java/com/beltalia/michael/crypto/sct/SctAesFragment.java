/*
 * Encrypts text to Base64 ciphertext, or decrypts Base64 back to text, using AES with PKCS7
 * padding and a key derived from the user's key text by KeyDerivation.deriveKey. onCreateView
 * binds the views and listeners, and user actions drive everything after that: the mode buttons
 * flip encryptMode, the action button validates the input and runs encryptText or decryptText, and
 * showResult reveals the result with share, copy, sign and save-key actions. The text watchers
 * hide a displayed result as soon as either input changes. A single chip group is shared by both
 * fields and moves to whichever field gains focus. Saving a key, picking a stored key and opening
 * help are handed to the host activity, which must implement OnSctAesInteractionListener.
 */
package com.beltalia.michael.crypto.sct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.SavedKey;
import com.beltalia.michael.crypto.utils.KeyDerivation;
import com.beltalia.michael.crypto.utils.ViewHelper;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.pqc.math.linearalgebra.ByteUtils;

/**
 * Holds the mode, the last generated key and the focused-field marker as plain fields, so this
 * state lasts only as long as the fragment instance.
 */
public class SctAesFragment extends Fragment {
    private OnSctAesInteractionListener interactionListener;
    /**
     * Last key produced by the random chip, kept so the key watcher can tell when the user edits
     * it away.
     */
    private String generatedKey;
    /**
     * True only while the key field still holds generatedKey; showResult uses it to decide whether
     * to offer saving the key.
     */
    private boolean keyGenerated = false;
    /**
     * True for encryption (cleartext in, Base64 out) and false for decryption; it also picks the
     * labels used by share and copy.
     */
    private boolean encryptMode = true;
    private TextInputEditText textInput;
    private TextInputEditText keyInput;
    private TextInputLayout textInputLayout;
    private TextInputLayout keyInputLayout;
    private TextView resultText;
    private TextView resultHeader;
    private LinearLayout resultLayout;
    private GridLayout saveKeyLayout;
    private TextView keyText;
    private Button encryptModeButton;
    private Button decryptModeButton;
    private Button actionButton;
    private Button saveKeyButton;
    private Button signButton;
    private Button shareButton;
    private Button copyButton;
    private Chip pasteChip;
    private Chip randomChip;
    private Chip dataStoreChip;
    private Chip clearChip;
    private FrameLayout textInputActionsContainer;
    private FrameLayout keyInputActionsContainer;
    // 0 = none, 1 = text input, 2 = key input
    private int focusedField = 0;

    /**
     * Any edit of the input text clears a stale error and hides the previous result, so old output
     * never sits beside new input.
     */
    private final TextWatcher textInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
            hideResult();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final TextWatcher keyInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            keyInputLayout.setError(null);
            keyInputLayout.setErrorEnabled(false);
            // This watcher also fires during setText in onRandomKeyClick and setKeyFromModel;
            // there the text equals generatedKey, so the flag survives a generated key but not a
            // later manual edit.
            if (generatedKey != null && !generatedKey.equals(keyInput.getText().toString())) {
                keyGenerated = false;
            }

            hideResult();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sct_aes, container, false);

        // Initialize UI elements
        u().setTitle(getString(R.string.title_sct_encryption));
        c(true);
        FloatingActionButton fab = u().findViewById(R.id.fab);
        fab.c();

        // Set the views
        textInput = view.findViewById(R.id.text_input);
        keyInput = view.findViewById(R.id.key_input);
        textInputLayout = view.findViewById(R.id.input_layout_text);
        keyInputLayout = view.findViewById(R.id.input_layout_key);
        resultText = view.findViewById(R.id.result_text);
        resultHeader = view.findViewById(R.id.result_header);
        resultLayout = view.findViewById(R.id.layout_result);
        saveKeyLayout = view.findViewById(R.id.layout_save_key);
        keyText = view.findViewById(R.id.key);
        saveKeyButton = view.findViewById(R.id.button_save_key);
        signButton = view.findViewById(R.id.button_sign);
        shareButton = view.findViewById(R.id.button_share);
        copyButton = view.findViewById(R.id.button_copy);
        encryptModeButton = view.findViewById(R.id.button_encryption);
        decryptModeButton = view.findViewById(R.id.button_decryption);
        actionButton = view.findViewById(R.id.button_encrypt);

        // Set onClick listeners
        actionButton.setOnClickListener(this::onEncryptClick);
        saveKeyButton.setOnClickListener(this::onSaveKeyClick);
        signButton.setOnClickListener(this::onSignClick);
        shareButton.setOnClickListener(this::onShareClick);
        copyButton.setOnClickListener(this::onCopyClick);
        encryptModeButton.setOnClickListener(this::onEncryptModeClick);
        decryptModeButton.setOnClickListener(this::onDecryptModeClick);

        // Set the containers for the input actions
        textInputActionsContainer = (FrameLayout) view.findViewById(R.id.text_input_actions_container);
        keyInputActionsContainer = (FrameLayout) view.findViewById(R.id.key_input_actions_container);
        // The chip group is inflated once with no parent and reused for both fields, so the chip
        // references below work for whichever field is focused.
        View chipGrp = LayoutInflater.from(u()).inflate(R.layout.custom_input_actions_chip_group, null);
        ChipGroup textInputActions = chipGrp.findViewById(R.id.chip_group_input_actions_text);

        // Set the chips
        pasteChip = textInputActions.findViewById(R.id.chip_paste);
        randomChip = textInputActions.findViewById(R.id.chip_random);
        dataStoreChip = textInputActions.findViewById(R.id.chip_data_store);
        clearChip = textInputActions.findViewById(R.id.chip_clear);

        // Set the chip listeners
        clearChip.setOnClickListener(this::onClearClick);
        clearChip.setOnLongClickListener(this::onClearLongClick);
        pasteChip.setOnClickListener(this::onPasteClick);
        randomChip.setOnClickListener(this::onRandomKeyClick);
        dataStoreChip.setOnClickListener(this::onDataStoreClick);

        // Set the input listeners
        textInput.setOnTouchListener(ViewHelper.inputTouchListener);
        keyInput.setOnTouchListener(ViewHelper.inputTouchListener);
        textInput.addTextChangedListener(textInputWatcher);
        keyInput.addTextChangedListener(keyInputWatcher);

        // Set focusable false
        textInput.setFocusable(false);
        // Both fields start non-focusable, and resetInputFocus returns them to this state after an
        // action, so the chip group appears only while one of them is focused.
        keyInput.setFocusable(false);

        // Set focus change listeners to show/hide the chips
        textInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusedField = 1;
                pasteChip.setVisibility(View.VISIBLE);
                randomChip.setVisibility(View.GONE);
                dataStoreChip.setVisibility(View.GONE);

                // A view can have only one parent and addView throws if chipGrp is still attached,
                // so this depends on the other field's focus-loss branch having removed it first.
                textInputActionsContainer.addView(chipGrp);
            } else {
                textInputActionsContainer.removeView(chipGrp);
            }

        });
        keyInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The key field shows the random and key-store chips instead of paste, and the
                // clear chip acts on this field through focusedField.
                focusedField = 2;
                pasteChip.setVisibility(View.GONE);
                randomChip.setVisibility(View.VISIBLE);
                dataStoreChip.setVisibility(View.VISIBLE);
                dataStoreChip.setText(R.string.title_keystore);
                keyInputActionsContainer.addView(chipGrp);
            } else {
                keyInputActionsContainer.removeView(chipGrp);
            }
        });

        // Text passed in the arguments under "data_share_text" prefills the input field; setting
        // it fires textInputWatcher like a normal edit.
        if (p() != null) {
            String dataToShare = p().getString("data_share_text", null);
            if (dataToShare != null) {
                textInput.setText(dataToShare);
            }
        }


        return view;
    }

    /**
     * Encrypts or decrypts the text in the input field depending on the current mode.
     * Shows the result or an error
     *
     * @param view The view that was clicked
     */
    private void onEncryptClick(View view) {
        // validateInput reports at most one missing field, so nothing runs until both the text and
        // the key are non-empty.
        if (validateInput()) {
            resetInputFocus();
            String input = textInput.getText().toString();
            String key = keyInput.getText().toString();
            if (encryptMode) {
                try {
                    String encrypted = encryptText(input, key);
                    showResult(encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // decryptText throws IllegalArgumentException both for text that is not valid
                // Base64 and for a padding failure, and both cases show the same Base64 error
                // under the input field.
                try {
                    String decrypted = decryptText(input, key);
                    showResult(decrypted);
                } catch (Exception e) {
                    showBase64Error();
                    e.printStackTrace();
                }
            }
        }
    }

    private void onSaveKeyClick(View view) {
        // The "sct_aes" tag tells the host which screen the key came from; the key saved is
        // whatever the key field holds at click time.
        interactionListener.onSaveKey("sct_aes", keyInput.getText().toString());
    }

    private void onSignClick(View view) {
        Bundle args = new Bundle();
        // The displayed result goes to the signature screen under the "message" argument; the sign
        // button is visible only in encrypt mode, so this is the ciphertext.
        args.putString("message", resultText.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.action_sctAesFragment_to_nav_graph_sct_signature, args);
    }

    private void onShareClick(View view) {
        resetInputFocus();
        // The label passed with the shared text names what the result is: ciphertext after
        // encryption, plaintext after decryption.
        String what = encryptMode ? getString(R.string.ciphertext) : getString(R.string.plaintext);
        startActivity(Intent.createChooser(ViewHelper.createShareIntent(u(), resultText.getText().toString(), what, true), getString(R.string.ph_share, what)));
    }

    private void onCopyClick(View view) {
        String what = encryptMode ? getString(R.string.ciphertext) : getString(R.string.plaintext);
        if (encryptMode) {
            Snackbar.make(u().findViewById(R.id.co_layout_snackbar), getString(R.string.ph_snackbar_clipboard, getString(R.string.ciphertext)), BaseTransientBottomBar.LENGTH_SHORT).e();
        } else {
            Snackbar.make(u().findViewById(R.id.co_layout_snackbar), getString(R.string.ph_snackbar_clipboard, getString(R.string.plaintext)), BaseTransientBottomBar.LENGTH_SHORT).e();
        }
        ViewHelper.copyToClipboard(u(), what, resultText.getText().toString());
    }

    /**
     * The selection styling is reapplied on every click, but the state, hint, button text and
     * result header change only when switching from decrypt mode.
     */
    private void onEncryptModeClick(View view) {
        ViewHelper.performHapticFeedback(u(), view, true);
        ViewHelper.setButtonSelected(u(), encryptModeButton, decryptModeButton);
        if (!encryptMode) {
            encryptMode = true;

            hideResult();
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
            // Change the string of the hint to cleartext
            textInputLayout.setHint(getString(R.string.cleartext));
            actionButton.setText(getString(R.string.encrypt));

            // Change the result header to ciphertext
            resultHeader.setText(R.string.ciphertext);
        }
    }

    private void onDecryptModeClick(View view) {
        ViewHelper.performHapticFeedback(u(), view, true);
        ViewHelper.setButtonSelected(u(), decryptModeButton, encryptModeButton);
        if (encryptMode) {
            encryptMode = false;
            hideResult();
            // Change the string of the hint to ciphertext
            textInputLayout.setHint(getString(R.string.ciphertext));
            actionButton.setText(getString(R.string.decrypt));

            // Change the result header to plaintext
            resultHeader.setText(R.string.plaintext);
        }
    }

    private void onClearClick(View view) {
        // Clears only the field that last gained focus according to focusedField; with 0 the click
        // does nothing.
        switch (focusedField) {
            case 0:
                break;
            case 1:
                textInput.setText("");
                break;
            case 2:
                keyInput.setText("");
                break;
        }
    }

    /**
     * Clears both fields and the result; returning true consumes the long click.
     */
    private boolean onClearLongClick(View view) {
        textInput.setText("");
        keyInput.setText("");
        hideResult();
        resetInputFocus();
        return true;
    }

    private void onPasteClick(View view) {
        ViewHelper.pasteFromClipboard(u(), textInput);
    }

    private void onRandomKeyClick(View view) {
        // The new key is stored before setText so that keyInputWatcher, which runs during setText,
        // finds the text equal to generatedKey.
        generatedKey = KeyDerivation.generateRandomKey(24);
        keyInput.setText(generatedKey);
        keyGenerated = true;
    }

    private void onDataStoreClick(View view) {
        // The host receives request code 1002 with the "sct_aes" tag.
        interactionListener.onRequestCode(1002, "sct_aes");
    }

    /**
     * Shows the result layout and the save key layout if the key was generated.
     */
    private void showResult(String result) {
        resultText.setText(result);
        resultLayout.setVisibility(View.VISIBLE);
        // The save-key row appears only for a key made by the random chip that has not been edited
        // since; the key is copied from the field so the row shows exactly what was used.
        if (keyGenerated) {
            saveKeyLayout.setVisibility(View.VISIBLE);
            keyText.setText(keyInput.getText().toString());
        } else {
            saveKeyLayout.setVisibility(View.GONE);
        }
        // This check runs after the save-key decision and hides that row again in decrypt mode, so
        // saving and signing are offered only for encryption results.
        if (encryptMode) {
            signButton.setVisibility(View.VISIBLE);
        } else {
            signButton.setVisibility(View.GONE);
            saveKeyLayout.setVisibility(View.GONE);
        }
    }

    private void hideResult() {
        resultLayout.setVisibility(View.GONE);
        saveKeyLayout.setVisibility(View.GONE);
    }

    /**
     * The explicit reset is needed because the watcher clears keyGenerated only when the text
     * differs from generatedKey, and a saved key could equal it.
     */
    public void setKeyFromModel(SavedKey model) {
        keyInput.setText(model.getKey());
        keyGenerated = false;
    }

    private String encryptText(String text, String key) {
        // The key text is turned into AES key bytes through deriveKey's hex output, so the same
        // key text always yields the same AES key.
        byte[] input = text.getBytes();

        byte[] aesKey = ByteUtils.fromHexString(KeyDerivation.deriveKey(key, 256));

        AESEngine aes = new AESEngine();
        KeyParameter keyParam = new KeyParameter(aesKey);

        PaddedBufferedBlockCipher aesCipher = new PaddedBufferedBlockCipher(aes, new PKCS7Padding());
        aesCipher.init(true, keyParam);
        // getOutputSize rounds up to the next 16-byte block and adds a whole padding block when
        // the length is already a multiple of 16: 21 bytes give 32, and 16 bytes give 32.
        byte[] outBuf = new byte[aesCipher.getOutputSize(input.length)];
        // processBytes writes each complete block and doFinal adds the padded last block, which
        // fills outBuf exactly, so the whole buffer is ciphertext.
        int bytesWritten = aesCipher.processBytes(input, 0, input.length, outBuf, 0);
        try {
            aesCipher.doFinal(outBuf, bytesWritten);
        } catch (InvalidCipherTextException e) {
            e.printStackTrace();
            return null;
        }
        // Base64 output has no trailing '=' and no line breaks; 32 ciphertext bytes become 43
        // characters, and decryptText decodes with the same flags.
        return Base64.encodeToString(outBuf, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private String decryptText(String text, String key) {
        // Base64.decode throws IllegalArgumentException for malformed text, which onEncryptClick
        // reports as a Base64 error.
        byte[] input = Base64.decode(text, Base64.NO_PADDING | Base64.NO_WRAP);

        byte[] aesKey = ByteUtils.fromHexString(KeyDerivation.deriveKey(key, 256));

        AESEngine aes = new AESEngine();
        KeyParameter keyParam = new KeyParameter(aesKey);

        PaddedBufferedBlockCipher aesCipher = new PaddedBufferedBlockCipher(aes, new PKCS7Padding());
        aesCipher.init(false, keyParam);
        // For decryption the output size equals the input size, e.g. 32 for 32 ciphertext bytes,
        // which is enough room before the padding is removed.
        byte[] outBuf = new byte[aesCipher.getOutputSize(input.length)];
        int bytesWritten = aesCipher.processBytes(input, 0, input.length, outBuf, 0);
        // Padding is stripped on success, so only the written bytes are the plaintext
        int length = outBuf.length;
        try {
            // For 32 ciphertext bytes of a 21-byte message, processBytes writes 16 bytes and keeps
            // the last block back, and doFinal writes 5 more after removing 11 bytes of padding,
            // so length is 21.
            length = bytesWritten + aesCipher.doFinal(outBuf, bytesWritten);
        } catch (InvalidCipherTextException e) {
            // A wrong key or damaged ciphertext usually shows up as bad padding here, and
            // rethrowing it as IllegalArgumentException sends it to the same error path as bad
            // Base64.
            throw new IllegalArgumentException(e);
        }
        return new String(outBuf, 0, length);
    }

    private boolean validateInput() {
        boolean result = true;

        // The text field is checked first, so the key error appears only when the text is present.
        if (textInput.getText().toString().isEmpty()) {
            result = false;
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getString(R.string.error_no_text));
        } else if (keyInput.getText().toString().isEmpty()) {
            result = false;
            keyInputLayout.setErrorEnabled(true);
            keyInputLayout.setError(getString(R.string.error_no_key));
        }

        return result;
    }

    /**
     * Hides the keyboard and makes both fields non-focusable again, undoing the focus that the
     * chip group and focusedField rely on.
     */
    private void resetInputFocus() {
        ViewHelper.hideKeyboard(u());
        textInput.setFocusable(false);
        keyInput.setFocusable(false);
    }

    private void showBase64Error() {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getString(R.string.error_text_not_base64));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener, because the save, key-store and help
            // actions call it without a null check.
            interactionListener = (SctAesFragment.OnSctAesInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host's menu must already contain action_help, because the item returned by findItem
        // is used directly.
        menu.findItem(R.id.action_help).setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            interactionListener.onHelpRequested("sct_aes");
            return true;
        } else {
            // Returning false lets the host or other fragments handle items this screen does not
            // own.
            return false;
        }
    }

    /**
     * Every call from this fragment passes "sct_aes" as the tag or help id.
     */
    public interface OnSctAesInteractionListener {
        void onSaveKey(String tag, String key);

        void onRequestCode(int requestCode, String tag);

        void onHelpRequested(String helpId);
    }
}
