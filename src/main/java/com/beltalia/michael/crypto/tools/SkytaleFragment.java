package com.beltalia.michael.crypto.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltalia.michael.crypto.R;

import java.math.BigInteger;

import utils.ViewUtils;

import dialogs.ContentOptionsDialog;
import dialogs.ExportDialog;

public class SkytaleFragment extends CryptoFragment {
    /**
     * Input field for the message (plaintext or ciphertext).
     */
    private TextInputEditText messageInput;
    private TextInputEditText keyInput;
    /**
     * TextInputLayouts around the key and the message input.
     */
    private TextInputLayout keyLayout;
    private TextInputLayout messageLayout;
    /**
     * TextViews for the header and the text of the result.
     */
    private TextView resultHeader;
    private TextView resultText;
    /**
     * Layout showing the result; a click on it opens the cipher result screen.
     */
    private LinearLayout resultLayout;
    private Switch spacesSwitch;

    private Switch punctuationSwitch;

    /**
     * View grouping the actions for the input {@link Chip}s.
     */
    private View actionsScrollView;

    /**
     * Chip for clearing the message (click) or all inputs (long click).
     */
    private Chip clearChip;

    /**
     * Chip for pasting text from the clipboard into the message input.
     */
    private Chip pasteChip;
    private Button copyButton;
    private Button shareButton;
    private Button optionsButton;
    private Button exportButton;
    private Button encryptToggle;
    private Button decryptToggle;

    /**
     * Flag for the currently selected mode.
     */
    private boolean encryptMode = true;
    private String plaintext;
    private String ciphertext;

    private final TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke re-runs the whole encryption or decryption.
            refreshResult();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final TextWatcher keyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears any earlier key error on every edit, so a stale "too long" message
            // disappears. refreshResult sets it again if the new key is still too long.
            keyLayout.setErrorEnabled(false);
            keyLayout.setError(null);
            refreshResult();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Recomputes the result whenever an input changes.
     * Hides the result if the message or the key is empty,
     * and shows a key error if the key is not shorter than the message.
     */
    private void refreshResult() {
        // Emptiness is checked on trimmed text, so a whitespace-only message or key hides the
        // result. The length comparison below still counts every character.
        if (messageInput.getText().toString().trim().isEmpty() || keyInput.getText().toString().trim().isEmpty()) hideResult();
        else {
            // Only plain decimal digits are accepted. Signs, spaces and other characters take the
            // invalid-key path.
            if (keyInput.getText().toString().matches("^[0-9]+$")) {
                // The key is compared as a BigInteger with the untrimmed message length, so a key
                // of any length parses. Passing this check means key < length ≤ Integer.MAX_VALUE,
                // so the Integer.parseInt calls below cannot overflow. A key of "0" passes and
                // produces an empty result.
                if (new BigInteger(keyInput.getText().toString()).compareTo(BigInteger.valueOf(messageInput.getText().toString().length())) < 0) {
                    if (encryptMode) showResult(encryptText(messageInput.getText().toString(), Integer.parseInt(keyInput.getText().toString())));
                    else showResult(decryptText(messageInput.getText().toString(), Integer.parseInt(keyInput.getText().toString())));
                    keyLayout.setErrorEnabled(false);
                    keyLayout.setError(null);
                } else {
                    keyLayout.setErrorEnabled(true);
                    keyLayout.setError(getString(R.string.error_key_too_long));
                    hideResult();
                }
            } else ViewUtils.markInvalid(B(), keyInput);

        }
    }

    /**
     * Decrypts by reversing the encryption layout: the text is written into a board of key rows
     * row by row, then read column by column. The board width is rounded up, and empty cells are
     * left out of the result.
     */
    private String decryptText(String s, int key) {
        // Upper-casing first lets lowercase letters pass the A–Z filter, and the result is always
        // upper case.
        s = s.toUpperCase();
        int n = 0;
        int i = 0;
        int j = 0;
        // Handling the Spaces Switch
        if (!spacesSwitch.isChecked()) s = s.replaceAll("\\s+", "");
        // Calculate number of columns for the transpositional board
        if (key != 0) i = (s.length() + key - 1) / key;
        // Initialise a dynamic array
        char[][] key_board = new char[key][i];
        // Writing in the key_board
        StringBuilder sb = new StringBuilder();
        if (punctuationSwitch.isChecked()) {
            for (int c = 0; c < key; c++) {
                for (int m = 0; m < i; m++) {
                    if (n == s.length()) break;
                    char character = s.charAt(n);
                    key_board[c][m] = character;
                    n++;
                }
                if (n == s.length()) break;
            }
        } else {
            // Filtering out invalid characters
            for (int c = 0; c < key; c++) {
                for (int m = 0; m < i; m++) {
                    if (n == s.length()) break;
                    char a = s.charAt(n);
                    if (a >= 'A' && a <= 'Z') {
                        key_board[c][m] = a;
                    } else if (a == ' ') {
                        key_board[c][m] = a;
                    }
                    n++;
                }
                if (n == s.length()) break;
            }
        }
        // Reading columnwise, without the empty cells
        for (j = 0; j < i; j++) {
            for (int k = 0; k < key; k++) {
                if (key_board[k][j] != 0) sb.append(key_board[k][j]);
            }
        }
        // Return the decrypted string
        return sb.toString();
    }

    /**
     * Encrypts by writing the text into a board of key rows column by column, then reading it row
     * by row.
     */
    private String encryptText(String s, int key) {
        s = s.toUpperCase();
        int n = 0;
        int i = 0;
        int j = 0;
        // Handling the Spaces Switch
        if (!spacesSwitch.isChecked()) s = s.replaceAll("\\s+", "");
        // Calculate number of columns for the transpositional board
        if (key != 0) i = (s.length() + key - 1) / key;
        // Initialise a dynamic array
        char[][] key_board = new char[key][i];
        // Writing in the key_board
        StringBuilder sb = new StringBuilder();
        if (punctuationSwitch.isChecked()) {
            // Accept all characters
            for (int c = 0; c < i; c++) {
                for (int m = 0; m < key; m++) {
                    if (n == s.length()) break;
                    char character = s.charAt(n);
                    key_board[m][c] = character;
                    n++;
                }
                if (n == s.length()) break;
            }
        } else {
            // Filtering out invalid characters
            for (int c = 0; c < i; c++) {
                for (int m = 0; m < key; m++) {
                    if (n == s.length()) break;
                    char a = s.charAt(n);
                    if (a >= 'A' && a <= 'Z') {
                        key_board[m][c] = a;
                    } else if (a == ' ') {
                        key_board[m][c] = a;
                    }
                    n++;
                }
                if (n == s.length()) break;
            }
        }
        // Reading rowwise
        for (j = 0; j < key; j++) {
            for (int k = 0; k < i; k++) {
                sb.append(key_board[j][k]);
            }
        }
        // Return the encrypted string
        return sb.toString();
    }

    private void openCipherResult() {
        // Arguments for the cipher result screen
        Bundle bundle = new Bundle();
        // Include the cipher ID
        bundle.putString("cipher_id", "skytale");
        // Include the texts, the key and the mode
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        // The key is passed as the raw text of the input, not as the parsed number.
        bundle.putString("key", keyInput.getText().toString());
        // This cipher takes only a key, so the IV, mode and padding entries are put explicitly as
        // null.
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        // The result screen uses this flag to decide which of the two texts is the output.
        bundle.putBoolean("is_encryption", encryptMode);
        // Open the cipher result screen
        NavHostFragment.findNavController(this).navigate(R.id.action_skytaleFragment_to_cipherResultFragment, // Id of the navigation action
                bundle // Bundle of arguments
        );
    }

    private void hideResult() {
        resultLayout.setVisibility(View.GONE);
    }

    private void clearMessage(View view) {
        messageInput.setText("");
    }

    /**
     * Returning true consumes the long click, so the short-click handler does not also clear the
     * message.
     */
    private boolean clearAllInput(View view) {
        // Hides the keyboard and drops focus before emptying the fields. Both text watchers still
        // fire and hide the result.
        resetInputs();
        messageInput.setText("");
        keyInput.setText("");
        return true;
    }

    private void setEncryptMode(View view) {
        ViewUtils.giveFeedback(B(), view, true);
        ViewUtils.selectToggle(B(), encryptToggle, decryptToggle);
        // The toggle is styled on every click, but the result is recomputed and the hint changed
        // only when the mode actually switches.
        if (!encryptMode) {
            encryptMode = true;
            refreshResult();
            messageLayout.setHint(getString(R.string.plaintext));
        }
    }

    private void setDecryptMode(View view) {
        ViewUtils.giveFeedback(B(), view, true);
        ViewUtils.selectToggle(B(), decryptToggle, encryptToggle);
        // Mirrors setEncryptMode: nothing is recomputed if decrypt mode is already active.
        if (encryptMode) {
            encryptMode = false;
            refreshResult();
            messageLayout.setHint(getString(R.string.ciphertext));
        }
    }

    /**
     * Registered only on the message input, so focusing the key field never shows the actions.
     */
    private void setActionsVisible(View _view, boolean isFocused) {
        if (isFocused) actionsScrollView.setVisibility(View.VISIBLE);
        else actionsScrollView.setVisibility(View.GONE);
    }

    /**
     * Click handler of {@link #pasteChip}.
     */
    private void focusMessageInput(View view) {
        ViewUtils.pasteInto(B(), messageInput);
    }

    private void onResultClick(View view) {
        openCipherResult();
    }

    private void onSpacesToggled(CompoundButton buttonView, boolean isChecked) {
        // Both switches are read inside encryptText and decryptText, so toggling either one
        // requires a full recompute.
        ViewUtils.giveFeedback(B(), buttonView, true);
        refreshResult();
    }

    private void onPunctuationToggled(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.giveFeedback(B(), buttonView, true);
        refreshResult();
    }

    private void copyResult(View view) {
        // Copies the stored output field for the current mode, which matches the text shown in
        // resultText.
        if (encryptMode) {
            ViewUtils.copyToClipboard(B(), getString(R.string.ciphertext), ciphertext);
            Snackbar
                    .make(B().findViewById(R.id.co_layout_snackbar), // The view to find a parent from.
                            getString(R.string.ph_snackbar_clipboard, getString(R.string.ciphertext)), // The text to show.
                            Snackbar.LENGTH_SHORT)
                    .N();
        } else {
            ViewUtils.copyToClipboard(B(), getString(R.string.plaintext), plaintext);
            // Show a confirmation message
            Snackbar
                    .make(B().findViewById(R.id.co_layout_snackbar), // The view to find a parent from.
                            getString(R.string.ph_snackbar_clipboard, getString(R.string.plaintext)), // The text to show.
                            Snackbar.LENGTH_SHORT)
                    .N();
        }
    }

    private void shareResult(View _view) {
        String sharedItem;
        if (encryptMode) sharedItem = getString(R.string.ciphertext);
        else sharedItem = getString(R.string.plaintext);
        Intent shareTextIntent =
                ViewUtils.createShareIntent(B(), resultText.getText().toString(), sharedItem, true);
        Intent chooserIntent = Intent.createChooser(shareTextIntent, getString(R.string.ph_share, sharedItem));
        startActivity(chooserIntent);
    }

    private void exportContent(View _view) {
        // Export and share take the text currently displayed rather than the stored fields.
        ExportDialog exportDialog = ExportDialog.newInstance("skytale", resultText.getText().toString());
        exportDialog.y2(B().s0(), // The fragment manager that will manage this DialogFragment.
                // The tag for this DialogFragment.
                "bs_tag_export_content");
    }

    private void showContentOptions(View _view) {
        // Build the content options dialog
        ContentOptionsDialog cod = ContentOptionsDialog.newInstance("skytale", resultText.getText().toString());
        cod.y2(B().s0(), // The fragment manager that will manage this DialogFragment.
                // The tag for this DialogFragment.
                "bs_tag_content_options");
    }

    /**
     * Hides the software-keyboard and makes both inputs non-focusable.
     */
    private void resetInputs() {
        ViewUtils.hideKeyboard(B());
        messageInput.setFocusable(false);
        keyInput.setFocusable(false);
    }

    /**
     * Stores and displays the result of the current operation.
     * @param result The encrypted/decrypted string to display.
     */
    private void showResult(String result) {
        TextView resultHeader = this.resultHeader;
        if (encryptMode) {
            ciphertext = result;
            // The message is stored exactly as typed, not upper-cased or stripped of spaces.
            plaintext = messageInput.getText().toString();
            resultHeader.setText(getString(R.string.ciphertext));
        } else {
            plaintext = result;
            // In decrypt mode the typed input is stored as the ciphertext and the computed output
            // as the plaintext.
            ciphertext = messageInput.getText().toString();
            resultHeader.setText(getString(R.string.plaintext));
        }
        resultText.setText(result);
        // Show the result layout.
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // "skytale" is the identifier used for favorites, info, export and navigation arguments
        // throughout this fragment.
        updateFavoriteItem(menu.findItem(R.id.action_favorite), "skytale");
        menu.findItem(R.id.action_info).setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint({"ClickableViewAccessibility", "RestrictedApi"})
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View fragmentSkytaleView = inflater.inflate(R.layout.fragment_skytale,
                container,
                false);

        // Set the toolbar title for this fragment
        B().setTitle(getString(R.string.title_skytale));
        W1(true);
        ((FloatingActionButton) B().findViewById(R.id.fab)).l();

        // Initialise UI references when the fragment's view is created
        messageInput = fragmentSkytaleView.findViewById(R.id.message_input);
        keyInput = fragmentSkytaleView.findViewById(R.id.key_input);
        keyLayout = fragmentSkytaleView.findViewById(R.id.input_layout_key);
        messageLayout = fragmentSkytaleView.findViewById(R.id.input_layout_message);
        resultHeader = fragmentSkytaleView.findViewById(R.id.result_header);
        resultText = fragmentSkytaleView.findViewById(R.id.result_text);
        resultLayout = fragmentSkytaleView.findViewById(R.id.layout_result);
        spacesSwitch = fragmentSkytaleView.findViewById(R.id.switch_spaces);
        punctuationSwitch = fragmentSkytaleView.findViewById(R.id.switch_punctuation);
        actionsScrollView = fragmentSkytaleView.findViewById(R.id.input_actions_scroll_view);
        pasteChip = fragmentSkytaleView.findViewById(R.id.chip_paste);
        clearChip = fragmentSkytaleView.findViewById(R.id.chip_clear);
        copyButton = fragmentSkytaleView.findViewById(R.id.button_copy);
        shareButton = fragmentSkytaleView.findViewById(R.id.button_share);
        optionsButton = fragmentSkytaleView.findViewById(R.id.button_options);
        exportButton = fragmentSkytaleView.findViewById(R.id.button_export);
        encryptToggle = fragmentSkytaleView.findViewById(R.id.button_encryption_toggle);
        decryptToggle = fragmentSkytaleView.findViewById(R.id.button_decryption_toggle);

        // Clear the message on click, clear all inputs on long click.
        clearChip.setOnClickListener(this::clearMessage);
        // Long click clears both inputs, while a short click clears only the message.
        clearChip.setOnLongClickListener(this::clearAllInput);
        // Allow pasting the text from the clipboard into the message input.
        pasteChip.setOnClickListener(this::focusMessageInput);
        // Open the cipher result on clicks on the result layout
        resultLayout.setOnClickListener(this::onResultClick);

        // Handle clicks on the "Spaces" switch
        spacesSwitch.setOnCheckedChangeListener(this::onSpacesToggled);
        // Handle clicks on the "Punctuation" switch
        punctuationSwitch.setOnCheckedChangeListener(this::onPunctuationToggled);

        // Handle clicks on the "Copy" button
        copyButton.setOnClickListener(this::copyResult);
        // Handle clicks on the "Share" button
        shareButton.setOnClickListener(this::shareResult);
        // Handle clicks on the "Export" button (open export dialog)
        exportButton.setOnClickListener(this::exportContent);
        // Handle clicks on the "Options" button
        optionsButton.setOnClickListener(this::showContentOptions);
        // Handle clicks on the "Encryption" button
        encryptToggle.setOnClickListener(this::setEncryptMode);
        // Handle clicks on the "Decryption" button
        decryptToggle.setOnClickListener(this::setDecryptMode);

        // Register the watchers to listen for text changes for both inputs
        messageInput.addTextChangedListener(messageWatcher);
        keyInput.addTextChangedListener(keyWatcher);
        // Both inputs start non-focusable (see resetInputs), so touches go through this shared
        // listener.
        messageInput.setOnTouchListener(ViewUtils.touchListener);
        keyInput.setOnTouchListener(ViewUtils.touchListener);

        // Show the input actions only while the message input has focus
        messageInput.setOnFocusChangeListener(this::setActionsVisible);

        // Reset the inputs
        resetInputs();
        return fragmentSkytaleView;
    }

    @Override
    public boolean Y0(MenuItem item) {
        // Returns true for the info and favorite items it handles. Any other item returns false so
        // it can be handled elsewhere.
        switch (item.getItemId()) {
            case R.id.action_info:
                infoCallback.showInfo("skytale");
                return true;
            case R.id.action_favorite:
                toggleFavorite("skytale", item);
                return true;
        }
        return false;
    }

    @Override
    public void f1() {
        super.f1();
        // Re-applies the toggle styling from encryptMode, so the selected button matches the mode
        // kept in this fragment.
        if(encryptMode) ViewUtils.selectToggle(B(), encryptToggle, decryptToggle);
        else ViewUtils.selectToggle(B(), decryptToggle, encryptToggle);
    }
}
