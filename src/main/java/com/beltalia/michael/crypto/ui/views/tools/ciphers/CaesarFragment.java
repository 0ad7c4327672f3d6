package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.billing.FragmentTransitions;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.ui.binding.SettingsBinding3;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CompoundButton;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import base.BaseToolFragment;

// Caesar = a simple monoalphabetic substitution
// where each plaintext letter is replaced with a letter some number of positions down the alphabet
public class CaesarFragment extends BaseToolFragment {

    private SettingsBinding3 binding;

    private boolean encryptMode = true;
    private String ciphertext;
    private String plaintext;

    @Override
    public void S0(Bundle savedInstanceState) {
        super.S0(savedInstanceState);
        // toolId must be set before logging, because the event name is built from it
        // ("view_tool_caesar").
        super.toolId = "caesar";

        // log analytics
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(X1());
        firebaseAnalytics.logEvent("view_tool_" + super.toolId, new Bundle());

        // allow transitions for this fragment
        FragmentTransitions.instance.setTransitionsEnabled(this, true);
    }

    @Override
    public View W0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsBinding3.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void n1() {
        super.n1();

        // allow transitions for this fragment
        FragmentTransitions.instance.setTransitionsEnabled(this, true);
    }

    @Override
    public void r1(View view, Bundle savedInstanceState) {
        super.r1(view, savedInstanceState);

        binding.header.title.setText(R.string.caesar);
        binding.header.toolbar.setNavigationOnClickListener(this::navigateBack);
        binding.header.toolbar.z(R.menu.settings_tool_menu);
        binding.header.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        setupMenu(binding.header.toolbar.getMenu());

        // pad the scroll view above the system bars
        binding.scrollView.setOnApplyWindowInsetsListener((View v, WindowInsets insets) -> {
            // Only the bottom inset is applied, so the last controls can scroll clear of the
            // navigation bar.
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });
        binding.scrollView.setOnScrollChangeListener(this::updateScrollIndicator);

        binding.inputRow.pasteButton.setOnClickListener(this::pasteInput);
        binding.inputRow.resultButton.setOnClickListener(this::onResultNavigate);
        binding.extraRow.setOnClickListener(this::openContentScreen);

        binding.switchSection.inputButton.setOnClickListener(this::onOpenInputNavigate);
        binding.switchSection.shareButton.setOnClickListener(this::openShareScreen);
        binding.switchSection.shareResultButton.setOnClickListener(this::shareResult);
        binding.switchSection.copyButton.setOnClickListener(this::copyResult);

        binding.deleteButton.setOnClickListener(this::clearInput);

        binding.toggleGroup.b(this::onModeToggled);

        binding.notifySwitch.setOnCheckedChangeListener(this::onIgnoreSpacesToggled);
        binding.enabledSwitch.setOnCheckedChangeListener(this::onKeepSymbolsToggled);

        binding.notesField.setOnFocusChangeListener(this::setPanelVisible);
        binding.notesField.addTextChangedListener(textWatcher);
        binding.nameField.addTextChangedListener(textWatcher);

        featureFlags.getFlags().h(
                z0(), this::onProcessingChanged);
    }

    /**
     * Both the text field and the key field share this watcher, so any change to either one
     * recomputes the result.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            processInput();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void processInput() {

        // Don't encrypt empty / no input or non-numeric keys
        if (binding.notesField.getText().toString().trim().isEmpty() || binding.nameField.getText().toString().trim().isEmpty()) {
            // With no text or no key, the result row is hidden rather than showing an empty
            // result.
            showResult(false, "");
            return;
        }

        // A key with any non-digit character returns before showResult, so the previously shown
        // result stays on screen.
        if (!binding.nameField.getText().toString().matches("^[0-9]+$")) {
            AppUtils.sanitizeDigits(M(), binding.notesField);
            return;
        }

        String cipherText = binding.notesField.getText().toString();
        int caesarKey = Integer.parseInt(binding.nameField.getText().toString());

        // The same input field holds plaintext or ciphertext depending on the mode, so encryptMode
        // decides the direction here.
        if (encryptMode)
            showResult(true, encryptText(cipherText, caesarKey));
        else
            showResult(true, decryptText(cipherText, caesarKey));
    }

    // Decrypt ciphertext to plain
    private String decryptText(String cipherText, int caesarKey) {
        // remove whitespace unless spaces are kept
        if (!binding.notifySwitch.isChecked())
            cipherText = cipherText.replaceAll("\\s+", "");

        int key = caesarKey % 26;
        // Decryption shifts forward by the complement of the key, so it can reuse the encryption
        // formula. For example, key 3 gives 23, and 'D' (3) becomes (3 + 23) % 26 = 0, which is
        // 'A'. A key that is a multiple of 26 gives 26 here, and that still maps each letter to
        // itself.
        key = 26 - key;
        final int codeStartUpper = (int) 'A', codeEndUpper = (int) 'Z';
        // Only 'A'..'Z' are shifted, so lowercase input must be uppercased first. Because of this
        // the output is always uppercase.
        cipherText = cipherText.toUpperCase();
        char[] ret = new char[cipherText.length()+1];
        char[] input = cipherText.toCharArray();

        if (binding.enabledSwitch.isChecked()) {
            // keep all symbols
            for (int i = 0; i < input.length; i++) {
                if (input[i] < codeStartUpper || input[i] > codeEndUpper) {
                    ret[i] = input[i];
                } else
                // encrypt normally
                    ret[i] = (char) ((input[i] - codeStartUpper + key) % 26 + codeStartUpper);
            }
        }
        else {
            // only keep space symbols
            for (int i = 0; i < input.length; i++) {
                // Outside 'A'..'Z' only the space character (32) is copied, and other symbols are
                // not. When spaces are not kept, whitespace was already stripped above, so this
                // copy only matters when spaces are kept.
                if (input[i] < codeStartUpper || input[i] > codeEndUpper) {
                    // manually add any space symbols back in
                    if (input[i] == 32)
                        ret[i] = input[i];
                } else
                // encrypt normally
                    ret[i] = (char) ((input[i] - codeStartUpper + key) % 26 + codeStartUpper);
            }
        }
        return String.valueOf(ret);
    }

    //  Encrypt plaintext to ciphertext
    private String encryptText(String plainText, int caesarKey) {

        // remove whitespace unless spaces are kept
        if (!binding.notifySwitch.isChecked())
            plainText = plainText.replaceAll("\\s+", "");

        // The key field admits digits only, so caesarKey is never negative and this reduces it to
        // 0..25. For example, key 29 becomes 3, so 'Z' (25) becomes (25 + 3) % 26 = 2, which is
        // 'C'.
        int key = caesarKey % 26;
        final int codeStartUpper = (int) 'A', codeEndUpper = (int) 'Z';
        // Only 'A'..'Z' are shifted, so lowercase input must be uppercased first. Because of this
        // the output is always uppercase.
        plainText = plainText.toUpperCase();
        char[] ret = new char[plainText.length()+1];
        char[] input = plainText.toCharArray();

        if (binding.enabledSwitch.isChecked()) {
            // keep all symbols
            for (int i = 0; i < input.length; i++) {
                if (input[i] < codeStartUpper || input[i] > codeEndUpper) {
                    ret[i] = input[i];
                } else
                    // encrypt characters normally
                    ret[i] = (char) ((input[i] - codeStartUpper + key) % 26 + codeStartUpper);
            }
        } else {
            // only keep space symbols
            for (int i = 0; i < input.length; i++) {
                // Outside 'A'..'Z' only the space character (32) is copied, and other symbols are
                // not. When spaces are not kept, whitespace was already stripped above, so this
                // copy only matters when spaces are kept.
                if (input[i] < codeStartUpper || input[i] > codeEndUpper) {
                    // manually add any space symbols back in
                    if (input[i] == 32)
                        ret[i] = input[i];
                } else
                    // encrypt characters normally
                    ret[i] = (char) ((input[i] - codeStartUpper + key) % 26 + codeStartUpper);
            }
        }
        return String.valueOf(ret);
    }

    private void openInputScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("input", binding.errorView.getText().toString());
        NavHostFragment.findNavController(this).navigate(
                R.id.action_navigation_cipher_to_input, bundle);
    }

    private void openResultScreen() {
        // prepare for fragment transition
        FragmentTransitions.instance.prepareTransition(this, true);

        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", "caesar");
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        bundle.putString("key", binding.nameField.getText().toString());
        // Caesar has no IV, mode or padding, so these keys are passed as null to the shared result
        // screen.
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        bundle.putBoolean("is_encryption", encryptMode);
        NavHostFragment.findNavController(this).navigate(
                R.id.action_navigation_cipher_to_crypto, bundle);
    }

    private void navigateBack(View v) {
        NavHostFragment.findNavController(this).J();
    }

    private boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_tool_share)
            shareTool("caesar", item);
        if (id == R.id.action_tool_instructions)
            toolLogger.logTool("caesar");

        return false;
    }

    // open up share tool screen and pass data as Bundle
    private void openShareScreen(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", binding.errorView.getText().toString() );
        bundle.putString("tool_id", "caesar");
        NavHostFragment.findNavController(this).navigate(R.id.action_cipher_to_share, bundle);
    }

    private void onOpenInputNavigate(View v) {
        openInputScreen();
    }

    private void onModeToggled(MaterialButtonToggleGroup group, int id, boolean checked) {
        // The toggle group also reports the button that was unchecked. Only the newly checked
        // button is acted on, so each switch runs processInput once.
        if (checked) {
            // vibrate phone if enabled
            AppUtils.vibrateIfEnabled(M(), group, true);

            if (id == R.id.encryption) {
                // encryptMode must be set before processInput, because processInput reads it to
                // choose the direction.
                encryptMode = true;
                processInput();
                binding.emailLayout.setHint(t0(R.string.decrypted));
            } else {
                encryptMode = false;
                processInput();
                binding.emailLayout.setHint(t0(R.string.encrypted));
            }
        }
    }

    private void onIgnoreSpacesToggled(CompoundButton v, boolean isChecked) {

        // vibrate phone if enabled
        AppUtils.vibrateIfEnabled(M(), v, true);
        // The switch state is read inside encryptText and decryptText, so re-running processInput
        // applies it at once.
        processInput();
    }

    private void onKeepSymbolsToggled(CompoundButton v, boolean isChecked) {

        // vibrate phone if enabled
        AppUtils.vibrateIfEnabled(M(), v, true);
        // The switch state is read inside encryptText and decryptText, so re-running processInput
        // applies it at once.
        processInput();
    }

    private void setPanelVisible(View v, boolean hasFocus) {
        if (hasFocus)
            binding.inputRow.panel.setVisibility(View.VISIBLE);
        else
            binding.inputRow.panel.setVisibility(View.GONE);
    }

    private void onProcessingChanged(Boolean isProcessing) {
        // The loading state is only cleared when the feature flag is enabled.
        if (isProcessing) {
            setLoading(true, binding.topBar.actionButton);
        } else {
            if (featureFlags.isFeatureEnabled()) {
                setLoading(false, binding.topBar.actionButton);
            }
        }
    }

    // controls display of on screen header on tool fragments
    private void updateScrollIndicator(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);

        // The header title is hidden while the in-page title is on screen, so the name never shows
        // twice.
        if (binding.titleView.getLocalVisibleRect(rect))
            binding.header.title.setVisibility(View.GONE);
        else
            binding.header.title.setVisibility(View.VISIBLE);
    }

    private void pasteInput(View v) {
        // paste clipboard input onto view
        AppUtils.pasteIntoField(X1(), binding.notesField);
    }

    private void clearInput(View v) {
        binding.notesField.setText("");
    }

    private void onResultNavigate(View v) {
        openResultScreen();
    }

    // store output in the Clipboard
    private void copyResult(View v) {

        // In encrypt mode the output is ciphertext, and in decrypt mode it is plaintext. Either
        // way, the copied text is the shown result.
        if (encryptMode) {
            ClipboardHelper.instance.copy(X1(), t0(R.string.encrypted), ciphertext);

            if (ClipboardHelper.instance.hasError())
                Snackbar.make(V1().findViewById(R.id.fragment_container), u0(R.string.error_clipboard, t0(R.string.encrypted)), Snackbar.LENGTH_SHORT).V();
        }
        else {
            ClipboardHelper.instance.copy(X1(), t0(R.string.decrypted), plaintext);

            if (ClipboardHelper.instance.hasError())
                Snackbar.make(V1().findViewById(R.id.fragment_container), u0(R.string.error_clipboard,t0(R.string.decrypted)), Snackbar.LENGTH_SHORT).V();
        }
    }

    // main method for sharing content outside of app
    private void shareResult(View v) {

        String title;
        if (encryptMode)
            title = t0(R.string.encrypted);
        else
            title = t0(R.string.decrypted);

        // The shared text is the result view's text, which always matches the stored output of the
        // last successful run.
        Intent sendIntent = AppUtils.createSendTextIntent(M(),
                binding.errorView.getText().toString(), title, true);
        Intent shareIntent = Intent.createChooser(sendIntent, u0(R.string.share_result, title));
        o2(shareIntent);
    }

    private void openContentScreen(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", binding.errorView.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.about_tool, bundle);
    }

    private void setupMenu(Menu menu) {
        setupShareItem(menu.findItem(R.id.action_tool_share), "caesar");
        menu.findItem(R.id.action_tool_instructions).setEnabled(true).setVisible(true);
    }

    // display encryption/ decryption result
    private void showResult(Boolean show, String text) {
        // The output is stored as ciphertext or plaintext by mode, and the raw input field becomes
        // the other one. Copy and the result screen read these fields, not the views.
        if (show) {
            if (encryptMode) {
                binding.helpView.setText(t0(R.string.encrypted));
                ciphertext = text;
                plaintext = binding.notesField.getText().toString();
            }
            else {
                binding.helpView.setText(t0(R.string.decrypted));
                ciphertext = binding.notesField.getText().toString();
                plaintext = text;
            }
            binding.errorView.setText(text);
            binding.extraRow.setVisibility(View.VISIBLE);
        } else
            binding.extraRow.setVisibility(View.GONE);
    }
}
