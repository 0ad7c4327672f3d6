/*
 * Runs a Vigenère letter-shift tool on one screen. Each edit to the input or key field calls
 * updateOutput, which chooses encrypt or decrypt from encryptMode, applies the three switches and
 * passes the text to showResult. showResult stores both ciphertext and plaintext and reveals the
 * result panel. The copy and save actions read those stored strings, while the share, open-with
 * and details actions read the text currently shown in the output view. View fields are assigned
 * in onViewCreated, and several toolbar, chip, inset and scroll listeners are separate objects
 * that receive this fragment.
 */
package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.ui.binding.SettingsBinding4;
import app.cipher.listeners.VigenereNavigateBackClickForwarder;
import app.cipher.listeners.VigenereClearPlaintextClickForwarder;
import app.cipher.listeners.VigenereShowKeyboardClickForwarder;
import app.cipher.listeners.VigenereSaveRequestedClickForwarder;
import app.cipher.listeners.VigenereInsetsForwarder;
import app.cipher.listeners.VigenereLongClickForwarder;
import app.cipher.listeners.VigenereMenuItemClickListener;
import app.cipher.listeners.VigenereScrollForwarder;

import app.billing.FragmentTransitions;

import app.share.ClipboardHelper;
import app.share.AppUtils;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.beltalia.michael.crypto.R;

import base.BaseToolFragment;
import java.util.Locale;

/**
 * Repräsentiert ein Fragment zum Verschlüsseln/ Entschlüsseln von Nachrichten mittels Vigenere Chiffren.
 */
public class VigenereFragment extends BaseToolFragment {

    /**
     * Starts in encryption mode and changes only in setModeFromToggle. It decides which algorithm
     * runs and how the input is interpreted.
     */
    private boolean encryptMode = true;
    /**
     * These hold the last values passed through showResult. In decrypt mode ciphertext is the raw
     * input, and in encrypt mode plaintext is the raw input. hideOutput does not reset them.
     */
    private String ciphertext, plaintext;

    /**
     * The binding is kept because onViewCreated and later handlers reach the header, app bar,
     * toggle group and title through it.
     */
    private SettingsBinding4 binding;
    private TextInputEditText inputText, keyText;
    private TextInputLayout keyLayout;

    private Button copyButton, shareButton, saveButton, detailsButton;
    private Button encryptModeButton, decryptModeButton;

    private Chip saveChip, clearChip;
    private TextView outputText, outputLabel;

    private LinearLayout resultPanel;
    private TextInputLayout hintLayout;

    private View loadingOverlay;

    private MaterialSwitch keepSpacesSwitch;
    private MaterialSwitch keyAdvanceSwitch;
    private MaterialSwitch strictLengthSwitch;

    /**
     * One watcher instance is shared by the input and key fields, so a change to either one
     * recomputes the whole output.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The output is recomputed on every keystroke. Clearing either field therefore hides
            // the result panel at once.
            updateOutput();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId must be set before the log call, because it builds the analytics event name.
        toolId = "vigenere";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
        // The enter transition is set here and again in onResume, because openSaveScreen switches
        // it off before it navigates away.
        FragmentTransitions.instance.setHorizontalAnimations(VigenereFragment.this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsBinding4.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentTransitions.instance.setHorizontalAnimations(VigenereFragment.this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.appBar.titleText.setText(R.string.vigenere);
        binding.appBar.toolbar.setNavigationOnClickListener(new VigenereNavigateBackClickForwarder(this));
        binding.appBar.toolbar.inflateMenu(R.menu.menu_cipher_settings);
        binding.appBar.toolbar.setOnMenuItemClickListener(new VigenereMenuItemClickListener(this));
        // The favorite menu item can only be found after inflateMenu has run.
        MenuItem favoriteItem = binding.appBar.toolbar.getMenu().findItem(R.id.action_filter_favorites);
        setupFavoriteItem(favoriteItem, "vigenere");
        binding.scrollView.setOnApplyWindowInsetsListener(new VigenereInsetsForwarder());
        binding.scrollView.setOnScrollChangeListener(new VigenereScrollForwarder(this));
        final View root = binding.getRoot();
        inputText = root.findViewById(R.id.inputText);
        keyText = root.findViewById(R.id.keyText);
        keyLayout = root.findViewById(R.id.keyLayout);
        hintLayout = root.findViewById(R.id.hintLayout);

        outputLabel = root.findViewById(R.id.outputHint);
        outputText = root.findViewById(R.id.outputText);
        resultPanel = root.findViewById(R.id.resultPanel);
        keepSpacesSwitch = root.findViewById(R.id.switchSpaces);
        keyAdvanceSwitch = root.findViewById(R.id.switchKeyAdvance);
        strictLengthSwitch = root.findViewById(R.id.switchLengthCheck);
        loadingOverlay = root.findViewById(R.id.loadingOverlay);

        saveChip = root.findViewById(R.id.saveChip);
        clearChip = root.findViewById(R.id.clearChip);

        copyButton = root.findViewById(R.id.copyButton);
        shareButton = root.findViewById(R.id.shareButton);
        saveButton = root.findViewById(R.id.saveButton);
        detailsButton = root.findViewById(R.id.detailsButton);

        encryptModeButton = root.findViewById(R.id.encryptToggleButton);
        decryptModeButton = root.findViewById(R.id.decryptToggleButton);

        // clearChip clears only the input on a click and both fields on a long click, through
        // clearPlaintext and clearInputs.
        clearChip.setOnClickListener(new VigenereClearPlaintextClickForwarder(this));
        clearChip.setOnLongClickListener(new VigenereLongClickForwarder(this));
        saveChip.setOnClickListener(new VigenereShowKeyboardClickForwarder(this));
        resultPanel.setOnClickListener(new VigenereSaveRequestedClickForwarder(this));

        // Each of the three switches only changes options or the key input type and then
        // recomputes the output. None of them keeps its own state outside the switch.
        keepSpacesSwitch.setOnCheckedChangeListener(this::onSwitchChanged);

        keyAdvanceSwitch.setOnCheckedChangeListener(this::onCaseToggled);

        strictLengthSwitch.setOnCheckedChangeListener(this::setKeyInputType);

        copyButton.setOnClickListener(this::copyText);

        shareButton.setOnClickListener(this::shareText);
        detailsButton.setOnClickListener(this::openWithContent);
        saveButton.setOnClickListener(this::openToolDetails);

        binding.toggleGroup.addOnButtonCheckedListener(this::setModeFromToggle);

        // The watchers are attached after every view field is assigned, because updateOutput reads
        // all of them.
        inputText.addTextChangedListener(textWatcher);
        keyText.addTextChangedListener(textWatcher);
        inputText.setOnFocusChangeListener(this::setPanelVisible);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, not
        // when the fragment is.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), this::handlePermissionResult);
    }

    /**
     * Output appears only when both the input and the key are non-empty. Otherwise, or when the
     * length check fails, the result panel is hidden and the stored strings stay unchanged.
     */
    private void updateOutput() {
        if (!inputText.getText().toString().isEmpty() && !keyText.getText().toString().isEmpty()) {
            if (encryptMode) {
                // With the length switch on, the raw input and key must have equal lengths. For
                // example, input HELLO with key ABC fails, because 5 is not 3, so the key error is
                // shown and the output is hidden.
                if (strictLengthSwitch.isChecked() && !isKeyLengthValid()) {
                    keyLayout.setErrorEnabled(true); // Aktivere Error Text
                    keyLayout.setError(getString(R.string.warning_input_key_length)); // Fehler setzen
                    hideOutput();
                    return;
                } else {
                    // Error zurücksetzen
                    keyLayout.setErrorEnabled(false);
                    keyLayout.setError(null);
                }
                showResult(encrypt(inputText.getText().toString(), keyText.getText().toString()));
            } else {
                if (strictLengthSwitch.isChecked() && !isKeyLengthValid()) {
                    keyLayout.setErrorEnabled(true); // Aktivere Error Text
                    keyLayout.setError(getString(R.string.warning_input_key_length)); // Fehler setzen
                    hideOutput();
                    return;
                } else {
                    // Error zurücksetzen
                    keyLayout.setErrorEnabled(false);
                    keyLayout.setError(null);
                }
                // In decrypt mode the input field holds the ciphertext and the key field the key.
                // The mirror-image check above gives the same error handling.
                showResult(decrypt(inputText.getText().toString(), keyText.getText().toString()));
            }
        } else {
            hideOutput();
        }
    }

    /**
     * Each A–Z letter is shifted back by its key letter's offset from 'A'. The +26 and floorMod
     * keep the result in 0..25. Input and key are uppercased first, so lowercase letters are
     * shifted as well.
     */
    private String decrypt(String textToEncrypt, String key) {
        StringBuilder cipherText = new StringBuilder();
        int keyIndex = 0;
        textToEncrypt = textToEncrypt.toUpperCase(Locale.ROOT);
        key = key.toUpperCase(Locale.ROOT);

        // With keepSpaces off, all whitespace is removed before shifting. Input "A B" with key BC
        // then becomes "AB", and the key is used without gaps.
        if (!keepSpacesSwitch.isChecked()) {
            textToEncrypt = textToEncrypt.replaceAll("\\s+", "");
        }

        // With this switch on, every character moves the key index, but only letters are shifted.
        // For example, "B,C" with key BC decrypts as B−1=A, the comma is copied and moves the
        // index to 0, then C−1=B, giving "A,B".
        if (keyAdvanceSwitch.isChecked()) {
            for (int i = 0; i < textToEncrypt.length(); i++) {
                int currentChar = textToEncrypt.charAt(i);
                if (currentChar >= 'A' && currentChar <= 'Z') {
                    int x = Math.floorMod((currentChar - 'A') - (key.charAt(keyIndex) - 'A') + 26, 26);
                    char encryptedChar = (char) (x + 'A');
                    cipherText.append(encryptedChar);
                } else {
                    cipherText.append((char) currentChar);
                }
                // The modulo wraps the key index. A non-empty key is required, which updateOutput
                // guarantees.
                keyIndex = (keyIndex + 1) % key.length();
            }
        } else {
            // With the switch off, only letters and spaces are kept, and both of them advance the
            // key. Any other character is dropped and leaves the key index where it is.
            for (int i = 0; i < textToEncrypt.length(); i++) {
                int currentChar = textToEncrypt.charAt(i);
                if (currentChar >= 'A' && currentChar <= 'Z') {
                    int x = Math.floorMod((currentChar - 'A') - (key.charAt(keyIndex) - 'A') + 26, 26);
                    char encryptedChar = (char) (x + 'A');
                    cipherText.append(encryptedChar);
                    keyIndex = (keyIndex + 1) % key.length();
                } else if (currentChar == ' ') {
                    cipherText.append((char) currentChar);
                    keyIndex = (keyIndex + 1) % key.length();
                }
            }
        }
        return cipherText.toString();
    }

    /**
     * This is the same walk as decrypt, but each letter adds its key offset. For example, "A,B"
     * with key BC and the switch on gives A+1=B, then the comma is kept and moves the index to 0,
     * then B+1=C, giving "B,C".
     */
    private String encrypt(String plainText, String key) {
        StringBuilder encryptedText = new StringBuilder();
        int keyIndex = 0;
        plainText = plainText.toUpperCase(Locale.ROOT);
        key = key.toUpperCase(Locale.ROOT);

        // Whitespace is stripped here only, after uppercasing and before the loop. The spacing in
        // the output therefore depends only on this switch and the key-advance branch.
        if (!keepSpacesSwitch.isChecked()) {
            plainText = plainText.replaceAll("\\s+", "");
        }

        if (keyAdvanceSwitch.isChecked()) {
            for (int i = 0; i < plainText.length(); i++) {
                int currentChar = plainText.charAt(i);
                if (currentChar >= 'A' && currentChar <= 'Z') {
                    // Key characters outside A–Z still yield an offset from 'A'. floorMod folds
                    // any sum, negative or large, back into 0..25.
                    char encryptedChar = (char) (Math.floorMod((currentChar - 'A') + (key.charAt(keyIndex) - 'A'), 26) + 'A');
                    encryptedText.append(encryptedChar);
                } else {
                    encryptedText.append((char) currentChar);
                }
                keyIndex = (keyIndex + 1) % key.length();
            }
        } else {
            // With the switch off, "A,B" with key BC gives A+1=B, the comma is dropped without
            // advancing the key, then B+2=D, giving "BD".
            for (int i = 0; i < plainText.length(); i++) {
                int currentChar = plainText.charAt(i);
                if (currentChar >= 'A' && currentChar <= 'Z') {
                    char encryptedChar = (char) (Math.floorMod((currentChar - 'A') + (key.charAt(keyIndex) - 'A'), 26) + 'A');
                    encryptedText.append(encryptedChar);
                    keyIndex = (keyIndex + 1) % key.length();
                } else if (currentChar == ' ') {
                    encryptedText.append((char) currentChar);
                    keyIndex = (keyIndex + 1) % key.length();
                }
            }
        }
        return encryptedText.toString();
    }

    /**
     * Sets the horizontal exit transition before navigating away. onResume sets it again when the
     * user returns.
     */
    private void openSaveScreen() {
        FragmentTransitions.instance.setHorizontalAnimations(this, false);

        Bundle args = new Bundle();
        args.putString("cipher_id", "vigenere");
        args.putString("ciphertext", this.ciphertext);
        args.putString("plaintext", this.plaintext);
        args.putString("key", this.keyText.getText().toString());
        // The save screen receives these keys as null, because this tool has no IV, mode or
        // padding.
        args.putString("iv", null);
        args.putString("mode", null);
        args.putString("padding", null);
        args.putBoolean("is_encryption", this.encryptMode);

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_vigenere_to_save, args);
    }

    /**
     * Only the panel is hidden. The output text and the stored strings keep their last values.
     */
    private void hideOutput() {
        resultPanel.setVisibility(View.GONE);
    }

    /**
     * The raw field lengths are compared before uppercasing and whitespace removal, so spaces
     * count toward the input length.
     */
    private boolean isKeyLengthValid() {
        return inputText.getText().toString().length() == keyText.getText().toString().length();
    }

    public void navigateBack(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Returns false for every item, including unmatched ones.
     */
    public boolean handleMenuItem(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_filter_favorites) {
            toggleFavorite("vigenere", menuItem);
        } else if (menuItem.getItemId() == R.id.action_dark_mode_toggle) {
            openToolInfo("vigenere");
        }
        return false;
    }

    /**
     * The strict-length switch changes the key field's input type: checked gives multi-line text,
     * unchecked gives the filter variation. The output is recomputed afterwards so the length
     * error appears or clears at once.
     */
    private void setKeyInputType(CompoundButton buttonView, boolean checked) {
        AppUtils.vibrateIfEnabled(getContext(), buttonView, true);
        if (checked) {
            keyText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            keyText.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);
        }
        updateOutput();
    }

    /**
     * Copies the output of the current mode: ciphertext after encryption, plaintext after
     * decryption. The snackbar only appears when ClipboardHelper reports that copy feedback is
     * wanted.
     */
    private void copyText(View v) {
        if (encryptMode) {
            ClipboardHelper.copy(requireContext(), getString(R.string.encrypted), ciphertext);
            if (ClipboardHelper.shouldShowCopyFeedback())
                Snackbar.make(requireActivity().findViewById(R.id.snackbarAnchor),
                        getString(R.string.clipboard_management_copied_msg, getString(R.string.encrypted)), Snackbar.LENGTH_SHORT).show();
        } else {
            ClipboardHelper.copy(requireContext(), getString(R.string.decrypted), plaintext);
            if (ClipboardHelper.shouldShowCopyFeedback())
                Snackbar.make(requireActivity().findViewById(R.id.snackbarAnchor),
                        getString(R.string.clipboard_management_copied_msg, getString(R.string.decrypted)), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The shared text is read from the output view, and the mode only chooses the label used for
     * the message and the chooser title.
     */
    private void shareText(View v) {
        String message = encryptMode ?
                getString(R.string.encrypted) :
                getString(R.string.decrypted);
        Intent shareIntent = AppUtils.createSendTextIntent(getContext(), outputText.getText().toString(), message, true);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_content, message)));
    }

    /**
     * Passes the displayed output, not the stored strings, to the open-with destination.
     */
    private void openWithContent(View v) {
        Bundle args = new Bundle();
        args.putString("content", outputText.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.action_vigenere_to_openWith, args);
    }

    /**
     * saveButton is wired to this method, which opens the detail destination with the displayed
     * output and the tool id.
     */
    private void openToolDetails(View v) {
        Bundle args = new Bundle();
        args.putString("content", outputText.getText().toString());
        args.putString("tool_id", "vigenere");
        NavHostFragment.findNavController(this).navigate(R.id.action_vigenere_to_detail, args);
    }

    /**
     * The toggle group also reports buttons being unchecked, so only the newly checked button
     * acts. The hint is set to the opposite label of the output, because the input holds the other
     * side of the cipher.
     */
    private void setModeFromToggle(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getContext(), group, true);
            if (checkedId == R.id.encryptToggleButton) {
                encryptMode = true;
                updateOutput();
                hintLayout.setHint(getString(R.string.decrypted));
            } else {
                encryptMode = false;
                updateOutput();
                hintLayout.setHint(getString(R.string.encrypted));
            }
        }
    }

    /**
     * Shows the overlay while the input field has focus and hides it when focus leaves. The
     * boolean is the focus state.
     */
    private void setPanelVisible(View v, boolean isChecked) {
        if (isChecked) {
            loadingOverlay.setVisibility(View.VISIBLE);
        } else {
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * When granted is true, updateAdView is called with true. Otherwise it is called with false
     * only if an ad is currently shown.
     */
    private void handlePermissionResult(Boolean granted) {
        if (granted) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    /**
     * Pads only the bottom by the system window inset and clears the other three paddings. The
     * insets are returned unchanged so that child views still receive them.
     */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        v.setPadding(0, 0, 0, bottomInset);
        return insets;
    }

    public void updateScrollVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // Show the toolbar title only once the in-page title has scrolled out of view
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.titleText.setVisibility(View.GONE);
        } else {
            binding.appBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting empty text fires the watcher, which hides the result panel.
     */
    public void clearPlaintext(View v) {
        inputText.setText("");
    }

    /**
     * Clears both fields, each of which fires the watcher. It returns true, the value a long-click
     * handler uses to mark the event as consumed.
     */
    public boolean clearInputs(View v) {
        inputText.setText("");
        keyText.setText("");
        return true;
    }

    /**
     * Despite its name, this calls AppUtils.pasteIntoField on the input field.
     */
    public void showKeyboard(View v) {
        AppUtils.pasteIntoField(getContext(), inputText);
    }

    public void onSaveRequested(View v) {
        openSaveScreen();
    }

    /**
     * Like onCaseToggled, this gives feedback and recomputes the output. The new switch state is
     * read later inside encrypt and decrypt, not from the isChecked argument.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.vibrateIfEnabled(getContext(), buttonView, true);
        updateOutput();
    }

    private void onCaseToggled(CompoundButton buttonView, boolean isChecked) {
        AppUtils.vibrateIfEnabled(getContext(), buttonView, true);
        updateOutput();
    }

    /**
     * The computed text is assigned to one stored field and the raw input to the other, according
     * to the mode. This keeps ciphertext and plaintext matched for copy and for the save screen.
     */
    private void showResult(String text) {
        if (encryptMode) {
            ciphertext = text;
            plaintext = inputText.getText().toString();
            outputLabel.setText(getString(R.string.encrypted));
        } else {
            plaintext = text;
            ciphertext = inputText.getText().toString();
            outputLabel.setText(getString(R.string.decrypted));
        }
        outputText.setText(text);

        resultPanel.setVisibility(View.VISIBLE);
    }
}
