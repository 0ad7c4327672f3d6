package com.beltalia.michael.crypto.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.crypto.R;

import f7.ViewUtils;
import z6.ContentOptionsDialog;
import z6.ExportDialog;

/**
 * VigenereFragment encrypts and decrypts an input with the Vigenere cipher.
 */
public class VigenereFragment extends CryptoFragment {

    private TextView resultHeader;
    private TextView resultText;
    private LinearLayout resultLayout;
    private Switch switchSpaces;
    private Switch switchPunctuation;
    private Switch switchVernam;
    private TextInputEditText messageInput;
    private TextInputEditText keyInput;
    private Button copyButton;
    private Button shareButton;
    private Button optionsButton;
    private Button exportButton;
    private Button encryptionToggle;
    private Button decryptionToggle;
    private View inputActionsScrollView;
    private Chip pasteChip;
    private Chip clearChip;
    private TextInputLayout keyInputLayout;
    private TextInputLayout messageInputLayout;

    /**
     * Boolean which signals if encryption or decryption is active.
     */
    private boolean isEncryption = true;

    private String ciphertext;
    private String plaintext;

    /**
     * onCreateOptionsMenu is used for the favorite/like and information item.
     *
     * @param menu         Menu
     * @param menuInflater MenuInflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // set the favorite item state for this cipher
        updateFavoriteItem(menu.findItem(R.id.action_favorite), "vigenere");
        menu.findItem(R.id.action_info).setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Initialise the Fragment.
     */
    @SuppressLint({"ClickableViewAccessibility", "RestrictedApi"})
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_vigenere, container, false);
        B()
                .setTitle(getString(R.string.title_vigenere));

        // create options menu in ActionBar
        setHasOptionsMenu(true);

        B().<FloatingActionButton>findViewById(R.id.fab).l();

        // set EditText fields
        messageInput = rootView.findViewById(R.id.message_input);
        keyInput = rootView.findViewById(R.id.key_input);
        keyInputLayout = rootView.findViewById(R.id.input_layout_key);
        messageInputLayout = rootView.findViewById(R.id.input_layout_message);
        resultHeader = rootView.findViewById(R.id.result_header);
        resultText = rootView.findViewById(R.id.result_text);
        resultLayout = rootView.findViewById(R.id.layout_result);
        switchSpaces = rootView.findViewById(R.id.switch_spaces);
        switchPunctuation = rootView.findViewById(R.id.switch_punctuation);
        switchVernam = rootView.findViewById(R.id.switch_vernam);
        inputActionsScrollView = rootView.findViewById(R.id.input_actions_scroll_view);
        pasteChip = rootView.findViewById(R.id.chip_paste);
        clearChip = rootView.findViewById(R.id.chip_clear);
        copyButton = rootView.findViewById(R.id.button_copy);
        shareButton = rootView.findViewById(R.id.button_share);
        optionsButton = rootView.findViewById(R.id.button_options);
        exportButton = rootView.findViewById(R.id.button_export);
        encryptionToggle = rootView.findViewById(R.id.button_encryption_toggle);
        decryptionToggle = rootView.findViewById(R.id.button_decryption_toggle);

        // set on click listener on the buttons
        clearChip.setOnClickListener(this::onClearClick);
        clearChip.setOnLongClickListener(this::onClearAllLongClick);
        pasteChip.setOnClickListener(this::onPasteClick);
        resultLayout.setOnClickListener(this::onResultClick);
        switchSpaces.setOnCheckedChangeListener(this::onSpacesChanged);
        switchPunctuation.setOnCheckedChangeListener(this::onPunctuationChanged);
        switchVernam.setOnCheckedChangeListener(this::onVernamChanged);
        copyButton.setOnClickListener(this::onCopyClick);
        shareButton.setOnClickListener(this::onShareClick);
        exportButton.setOnClickListener(this::onExportClick);
        optionsButton.setOnClickListener(this::onOptionsClick);
        encryptionToggle.setOnClickListener(this::onEncryptionToggleClick);
        decryptionToggle.setOnClickListener(this::onDecryptionToggleClick);

        // set text change listener to update the result
        messageInput.addTextChangedListener(textWatcher);
        keyInput.addTextChangedListener(textWatcher);

        // Add on touch listener to the edit text fields
        messageInput.setOnTouchListener(ViewUtils.inputTouchListener);
        keyInput.setOnTouchListener(ViewUtils.inputTouchListener);

        // Only the message input gets this listener, so the paste and clear actions appear only
        // while it has focus.
        messageInput.setOnFocusChangeListener(this::onFocusChanged);

        // lock input fields and hide keyboard
        dismissKeyboardAndLockInputs();

        return rootView;
    }

    /**
     * Handle the Options Menu in the FragmentActivity Toolbar.
     *
     * @param menuItem item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_favorite:
                // toggle favorite status for this item
                toggleFavorite("vigenere", menuItem);
                return true;
            case R.id.action_info:
                // Show information about Vigenere cipher
                listener.showInfo("vigenere");
                return true;
            default:
                // Unhandled items return false so other handlers can process them.
                return false;
        }
    }

    /**
     * Called on Resume. Set the button state.
     */
    @Override
    public void onResume() {
        super.onResume();

        // set correct state of encryption and decryption buttons
        if (isEncryption) {
            // Re-applies the toggle appearance from isEncryption so the buttons match the stored
            // direction each time the fragment resumes.
            ViewUtils.setToggleState(B(), encryptionToggle, decryptionToggle);
        } else {
            ViewUtils.setToggleState(B(), decryptionToggle, encryptionToggle);
        }
    }

    /**
     * Show the result and store ciphertext and plaintext.
     *
     * @param result Result String
     */
    private void showResult(String result) {
        // The direction decides which side the message input is: the plaintext when encrypting,
        // the ciphertext when decrypting. Both fields are set so copy and the result screen can
        // read them without recomputing.
        if (isEncryption) {
            // store result and message input in class member for sending them to the result fragment
            ciphertext = result;
            plaintext = messageInput.getText().toString();

            // set result view
            resultHeader.setText(getString(R.string.ciphertext));
        } else {
            // store result and message input in class member for sending them to the result fragment
            plaintext = result;
            ciphertext = messageInput.getText().toString();

            // set result view
            resultHeader.setText(getString(R.string.plaintext));
        }
        resultText.setText(result);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Method to encrypt the input with the Vigenere cipher.
     *
     * @param input The input for the operation
     * @param key   The key used for the operation
     * @return Encrypted String
     */
    private String encrypt(String input, String key) {
        // get input and key
        input = input.toUpperCase();
        key = key.toUpperCase();

        // create output string
        StringBuilder output = new StringBuilder();

        // clean the input from spaces if the user decides to do so
        if (!switchSpaces.isChecked()) {
            // All whitespace runs, including tabs and newlines, are removed before the loop. When
            // spaces are off, no whitespace reaches either branch and the key never advances on
            // it.
            input = input.replaceAll("\\s+", "");
        }

        // run through all characters of the input string
        if (switchPunctuation.isChecked()) {
            // With punctuation kept, the key index j advances on every character, including spaces
            // and symbols, so a key letter is used up even where nothing is shifted. Each letter
            // becomes (letter + key letter) mod 26 with A = 0. For example H (7) under key K (10)
            // gives 17, which is R. The key must be non-empty, since j %= key.length() would
            // divide by zero.
            for (int i = 0, j = 0; i < input.length(); i++, ++j, j %= key.length()) {
                // get the actual character
                int currentChar = input.charAt(i);
                // only letters A-Z are shifted, other characters are kept
                if (!(currentChar < 'A' || currentChar > 'Z')) {
                    // encrypt the current character
                    currentChar = (currentChar - 'A' + keyShift(key.charAt(j))) % 26 + 'A';
                }
                // add encrypted char to output string
                output.append((char) currentChar);
            }
        } else {
            // With punctuation removed, only letters and spaces reach the output. Any other
            // character is skipped without advancing the key, so "A,B" under key "XY" gives "XZ",
            // the same as "AB".
            for (int i = 0, j = 0; i < input.length(); i++) {
                // get the actual character
                int currentChar = input.charAt(i);
                // only letters A-Z are shifted, spaces are kept and other characters dropped
                if (!(currentChar < 'A' || currentChar > 'Z')) {
                    // encrypt the current character
                    currentChar = (currentChar - 'A' + keyShift(key.charAt(j))) % 26 + 'A';
                    ++j;
                    j %= key.length(); // wraparound of key index
                } else if (currentChar == ' ') {
                    // A space is kept and also consumes a key letter, the same as in the
                    // punctuation-kept branch.
                    ++j;
                    j %= key.length(); // wraparound of key index
                } else {
                    // continue skips both the append and the key advance, so a dropped character
                    // does not shift the key for later letters.
                    continue;
                }
                // add encrypted char to output string
                output.append((char) currentChar);
            }
        }
        return (output.toString());
    }

    /**
     * Method to decrypt the input with the Vigenere cipher.
     *
     * @param input The input for the operation
     * @param key   The key used for the operation
     * @return Decrypted String
     */
    private String decrypt(String input, String key) {
        // make input and key upper case
        input = input.toUpperCase();
        key = key.toUpperCase();

        // create output string
        StringBuilder output = new StringBuilder();

        // clean the input from spaces if the user decides to do so
        if (!switchSpaces.isChecked()) {
            input = input.replaceAll("\\s+", "");
        }

        // run through all characters of the input string
        if (switchPunctuation.isChecked()) {
            // Decryption subtracts the key letter, and the +26 keeps the value non-negative before
            // %, because Java's % keeps the sign of the dividend. For example B (1) under key K
            // (10) gives 1 - 10 + 26 = 17, which is R, the inverse of encrypting R with K. The key
            // index rules match encrypt.
            for (int i = 0, j = 0; i < input.length(); i++, ++j, j %= key.length()) {
                // get the actual character
                int currentChar = input.charAt(i);
                // only letters A-Z are shifted, other characters are kept
                if (!(currentChar < 'A' || currentChar > 'Z')) {
                    // decrypt the current character
                    currentChar = (currentChar - 'A' - keyShift(key.charAt(j)) + 26) % 26 + 'A';
                }
                // add decrypted char to output string
                output.append((char) currentChar);
            }
        } else {
            // This branch must skip and advance exactly as in encrypt, otherwise a message
            // encrypted with punctuation removed would decrypt with the key out of step. Dropped
            // characters are not in the ciphertext, so decryption returns only letters and spaces.
            for (int i = 0, j = 0; i < input.length(); i++) {
                // get the actual character
                int currentChar = input.charAt(i);
                // only letters A-Z are shifted, spaces are kept and other characters dropped
                if (!(currentChar < 'A' || currentChar > 'Z')) {
                    // decrypt the current character
                    currentChar = (currentChar - 'A' - keyShift(key.charAt(j)) + 26) % 26 + 'A';
                    ++j;
                    j %= key.length(); // wraparound of key index
                } else if (currentChar == ' ') {
                    ++j;
                    j %= key.length(); // wraparound of key index
                } else {
                    continue;
                }
                // add decrypted char to output string
                output.append((char) currentChar);
            }
        }
        return (output.toString());
    }

    /**
     * Returns the shift of a key character in the range 0 to 25.
     */
    private static int keyShift(char keyChar) {
        return ((keyChar - 'A') % 26 + 26) % 26;
    }

    /**
     * Updates the result whenever an input changes.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This one watcher is attached to both the message and the key field, so edits in
            // either recompute the result; updateResult reads both fields each time.
            updateResult();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Depending on the encode/decode state generate the result text.
     */
    private void updateResult() {
        String input = messageInput.getText().toString();
        String key = keyInput.getText().toString();
        // An empty key must never reach encrypt or decrypt, because their key index wraps with %
        // key.length(). An empty message also only hides the result.
        if (input.isEmpty() || key.isEmpty()) {
            hideResult();
        } else {
            // encrypt the input and show the result
            if (isEncryption) {
                // Both branches apply one rule. With the Vernam switch on, the message and key
                // lengths must be equal; otherwise the error is shown and the result hidden. When
                // the switch is off, any key length is accepted.
                if (!switchVernam.isChecked() || keyLengthMatches()) {
                    keyInputLayout.setErrorEnabled(false);
                    keyInputLayout.setError(null);
                    showResult(encrypt(messageInput.getText().toString(),
                            keyInput.getText().toString()));
                } else {
                    keyInputLayout.setErrorEnabled(true);
                    keyInputLayout.setError(getString(R.string.error_vernam_condition));
                    hideResult();
                }

            }
            // decrypt the input and show the result
            else {
                if (switchVernam.isChecked() && !keyLengthMatches()) {
                    keyInputLayout.setErrorEnabled(true);
                    keyInputLayout.setError(getString(R.string.error_vernam_condition));
                    hideResult();
                } else {
                    keyInputLayout.setErrorEnabled(false);
                    keyInputLayout.setError(null);
                    showResult(decrypt(messageInput.getText().toString(),
                            keyInput.getText().toString()));
                }
            }
        }
    }

    /**
     * Method listener for the navigation from the result text view to the result fragment.
     */
    private void navigateToResult() {
        // get the result and create Bundle for transport to the result fragment
        Bundle bundle = new Bundle();
        // The same id string is used for favorite, info, options and export in this class.
        bundle.putString("cipher_id", "vigenere");
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        bundle.putString("key", keyInput.getText().toString());
        // Vigenere uses no IV, mode or padding, so these keys are put with null values.
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        bundle.putBoolean("is_encryption", this.isEncryption);
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_vigenereFragment_to_cipherResultFragment, bundle);
    }

    /**
     * This method hides the result view.
     */
    private void hideResult() {
        // hide the layouts which show the result
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * This method verifies whether the length of the message and key are equal.
     *
     * @return boolean True if lengths are equal, else false
     */
    private boolean keyLengthMatches() {
        // Lengths are compared on the raw field text, before case folding and space removal. A
        // message "AB C" (4 characters) needs a 4-character key even if the space is later
        // removed.
        return messageInput.getText().toString().length() == keyInput.getText().toString().length();
    }

    /**
     * This method is used as OnClickListener of the clear chip.
     * It clears the message input.
     *
     * @param view View
     */
    private void onClearClick(View view) {
        messageInput.setText("");
    }

    /**
     * This method is used as OnLongClickListener of the clear chip.
     * It clears the message input, the key and dismisses the keyboard.
     *
     * @param view View
     * @return boolean true, the long click is consumed
     */
    private boolean onClearAllLongClick(View view) {
        // Locking first makes both fields unfocusable before they are emptied.
        dismissKeyboardAndLockInputs();
        messageInput.setText("");
        keyInput.setText("");
        // Returning true consumes the long click, so the chip's short click handler does not also
        // run.
        return true;
    }

    /**
     * This method is used as OnClickListener of the options button.
     * It shows the content options dialog.
     *
     * @param view View
     */
    private void onOptionsClick(View view) {
        ContentOptionsDialog.newInstance("vigenere", resultText.getText().toString()).y2(
                B().getSupportFragmentManager(),
                "bs_tag_content_options"
        );
    }

    /**
     * This method is used as OnClickListener of the encryption toggle.
     * It activates the input fields for encryption.
     *
     * @param view View
     */
    private void onEncryptionToggleClick(View view) {
        // dismiss the keyboard
        ViewUtils.hideKeyboard(B(), view, true);

        // Toggle button
        ViewUtils.setToggleState(B(), encryptionToggle, decryptionToggle);

        // if decryption is active now, set encryption active and start encryption
        if (!isEncryption) {
            // setToggleState runs on every click, but the direction, result and hint change only
            // when the direction actually flips, so repeated clicks do not recompute.
            isEncryption = true;
            updateResult();

            // set the correct hints to the input fields.
            messageInputLayout.setHint(getString(R.string.plaintext));
        }
    }

    /**
     * This method is used as OnClickListener of the decryption toggle.
     * It activates the input fields for decryption.
     *
     * @param view View
     */
    private void onDecryptionToggleClick(View view) {
        // dismiss keyboard
        ViewUtils.hideKeyboard(B(), view, true);

        // Toggle button
        ViewUtils.setToggleState(B(), decryptionToggle, encryptionToggle);

        // if encryption is active now, set decryption active and start decryption
        if (isEncryption) {
            // The hint is set after updateResult, and only when switching from encryption to
            // decryption.
            isEncryption = false;
            updateResult();

            // set the correct hints to the input fields.
            messageInputLayout.setHint(getString(R.string.ciphertext));
        }
    }

    /**
     * This method is used as OnFocusChangeListener of the message input.
     * It shows the input actions while the message input has focus.
     *
     * @param view View
     * @param hasFocus boolean
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if(hasFocus) {
            inputActionsScrollView.setVisibility(View.VISIBLE);
        } else {
            inputActionsScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used as OnClickListener of the paste chip.
     * It inserts the clipboard data in the message input.
     *
     * @param view View
     */
    private void onPasteClick(View view) {
        ViewUtils.pasteInto(B(), messageInput);
    }

    /**
     * This method is used as OnClickListener of the result layout.
     * It sends the result and the input to the result fragment.
     *
     * @param view View
     */
    private void onResultClick(View view) {
        navigateToResult();
    }

    /**
     * This method is used as OnCheckedChangeListener of the spaces switch.
     * It updates the view with the result.
     *
     * @param compoundButton CompoundButton
     * @param isChecked      boolean
     */
    private void onSpacesChanged(CompoundButton compoundButton, boolean isChecked) {
        // hide the keyboard
        ViewUtils.hideKeyboard(B(), compoundButton, true);
        updateResult();
    }

    /**
     * This method is used as OnCheckedChangeListener of the punctuation switch.
     * It updates the view with the result.
     *
     * @param compoundButton CompoundButton
     * @param isChecked      boolean
     */
    private void onPunctuationChanged(CompoundButton compoundButton, boolean isChecked) {
        // hide the keyboard
        ViewUtils.hideKeyboard(B(), compoundButton, true);
        updateResult();
    }

    /**
     * This method is used as OnCheckedChangeListener of the Vernam switch.
     * It changes the input type of the key input.
     *
     * @param compoundButton CompoundButton
     * @param isChecked      boolean
     */
    private void onVernamChanged(CompoundButton compoundButton, boolean isChecked) {
        // hide the keyboard
        ViewUtils.hideKeyboard(B(), compoundButton, true);

        // keep input field and key locked
        dismissKeyboardAndLockInputs();

        // switched on
        if (isChecked) {
            // With Vernam on, the key field accepts multi-line text, so a key can be as long as a
            // multi-line message.
            keyInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            // switched off or default state
        } else {
            keyInput.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);
        }
        updateResult();
    }

    /**
     * This method is used as OnClickListener of the copy button.
     * It puts the result to the clipboard.
     *
     * @param view View
     */
    private void onCopyClick(View view) {
        // Copies the stored field for the current direction, which showResult set to the computed
        // result; the result view's text is not read here.
        if (isEncryption) {
            ViewUtils.copyToClipboard(
                    B(),
                    getString(R.string.ciphertext),
                    ciphertext
            );

            Snackbar.make(
                            B().findViewById(R.id.co_layout_snackbar),
                            getString(R.string.ph_snackbar_clipboard, getString(R.string.ciphertext)),
                            Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            ViewUtils.copyToClipboard(
                    B(),
                    getString(R.string.plaintext),
                    plaintext
            );

            Snackbar.make(
                            B().findViewById(R.id.co_layout_snackbar),
                            getString(R.string.ph_snackbar_clipboard, getString(R.string.plaintext)),
                            Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * This method is used as OnClickListener of the share button.
     * It shares the result with the chosen app.
     *
     * @param view View
     */
    private void onShareClick(View view) {
        String subject;
        // The share subject and chooser title follow the current direction, while the shared text
        // is the shown result.
        if (isEncryption) {
            subject = getString(R.string.ciphertext);
        } else {
            subject = getString(R.string.plaintext);
        }
        startActivity(Intent.createChooser(
                ViewUtils.createShareIntent(
                        B(),
                        resultText.getText().toString(),
                        subject,
                        true
                ),
                getString(R.string.ph_share, subject)
        ));
    }

    /**
     * This method is used as OnClickListener of the export button.
     * It opens the export dialog.
     *
     * @param view View
     */
    private void onExportClick(View view) {
        ExportDialog.newInstance("vigenere", resultText.getText().toString()).y2(
                B().getSupportFragmentManager(), "bs_tag_export_content"
        );
    }

    /**
     * This method dismisses the keyboard and locks the input fields.
     */
    private void dismissKeyboardAndLockInputs() {
        // hide the keyboard
        ViewUtils.dismissKeyboard(B());

        // keep input field and key locked
        messageInput.setFocusable(false);
        // Neither field takes focus or keyboard input after this call until it is made focusable
        // again.
        keyInput.setFocusable(false);
    }
}
