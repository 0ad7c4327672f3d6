/*
 * Implements a Caesar shift screen. Edits to the message or key field, a mode toggle, or a switch
 * change all call updateResult. It checks that the key is decimal digits, shifts letters through
 * encryptText or decryptText and then shows or hides the result panel. The shared flag en picks
 * the direction and decides whether the input or the output goes into plaintext or ciphertext, so
 * copying, sharing and the result screen read matching values. The displayed result is handed on
 * through navigation bundles to a frequency analysis screen and a result screen, and to option and
 * export dialogs.
 */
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

import util.ViewUtils;

import dialogs.ContentOptionsDialog;
import dialogs.ExportDialog;

/**
 * Controller für den Caesar Chiffre
 */
public class CaesarFragment extends CryptoFragment {

    private TextView resultHeader;
    private TextView resultText;
    private TextInputEditText messageInput;
    private TextInputEditText keyInput;
    private TextInputLayout inputLayout;
    private Button faButton;
    private Button encryptToggleButton;
    private Button decryptToggleButton;
    private Button copyButton;
    private Button shareButton;
    private Button optionsButton;
    private Button exportButton;
    private Chip pasteChip;
    private Chip clearChip;
    private LinearLayout resultLayout;
    private Switch spacesSwitch;
    private Switch punctuationSwitch;
    /**
     * Row of input actions such as the paste and clear chips, shown only while the message input
     * has focus.
     */
    private View actionsScrollView;

    /**
     * Set only by showResult, so they stay null until a first result is shown and keep their last
     * values after the result is hidden.
     */
    private String plaintext;
    private String ciphertext;

    /**
     * True means encryption mode; the screen starts encrypting, and the handlers that react to the
     * mode read this flag.
     */
    private boolean en = true;

    @SuppressLint({"ClickableViewAccessibility", "RestrictedApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caesar, container, false);
        B().setTitle(getString(R.string.title_caesar));
        W1(true);
        FloatingActionButton fab = B().findViewById(R.id.fab);
        fab.l();
        messageInput = view.findViewById(R.id.message_input);
        keyInput = view.findViewById(R.id.key_input);
        inputLayout = view.findViewById(R.id.input_layout_message);
        resultHeader = view.findViewById(R.id.result_header);
        resultText = view.findViewById(R.id.result_text);
        resultLayout = view.findViewById(R.id.layout_result);
        spacesSwitch = view.findViewById(R.id.switch_spaces);
        punctuationSwitch = view.findViewById(R.id.switch_punctuation);
        actionsScrollView = view.findViewById(R.id.input_actions_scroll_view);
        pasteChip = view.findViewById(R.id.chip_paste);
        clearChip = view.findViewById(R.id.chip_clear);
        faButton = view.findViewById(R.id.button_fa);
        copyButton = view.findViewById(R.id.button_copy);
        shareButton = view.findViewById(R.id.button_share);
        optionsButton = view.findViewById(R.id.button_options);
        exportButton = view.findViewById(R.id.button_export);
        encryptToggleButton = view.findViewById(R.id.button_encryption_toggle);
        decryptToggleButton = view.findViewById(R.id.button_decryption_toggle);
        // Despite the method name, the paste chip pastes clipboard text into the message input,
        // which then fires the text watcher.
        pasteChip.setOnClickListener(this::showKeyboard);
        clearChip.setOnClickListener(this::clearInput);
        resultLayout.setOnClickListener(this::onResultClick);
        copyButton.setOnClickListener(this::copyResult);
        shareButton.setOnClickListener(this::shareResult);
        exportButton.setOnClickListener(this::openExportSheet);
        optionsButton.setOnClickListener(this::openOptionsSheet);
        faButton.setOnClickListener(this::onFaClick);
        encryptToggleButton.setOnClickListener(this::setEncryptionMode);
        decryptToggleButton.setOnClickListener(this::setDecryptionMode);
        spacesSwitch.setOnCheckedChangeListener(this::onSpacesChecked);
        punctuationSwitch.setOnCheckedChangeListener(this::onPunctuationChecked);
        // One watcher serves both fields, so changing either the message or the key recomputes the
        // result.
        messageInput.addTextChangedListener(textWatcher);
        keyInput.addTextChangedListener(textWatcher);
        messageInput.setOnTouchListener(ViewUtils.touchListener);
        keyInput.setOnTouchListener(ViewUtils.touchListener);
        messageInput.setOnFocusChangeListener((v, hasFocus) -> setActionsVisible(v, hasFocus));
        // Runs after all listeners are attached and leaves both inputs non-focusable at first.
        setupInputs();
        return view;
    }

    @Override
    public void f1() {
        super.f1();
        // Restores the toggle highlight from en, so the visible mode matches the stored flag when
        // this method runs.
        if (en)
            ViewUtils.highlightToggle(B(), encryptToggleButton, decryptToggleButton);
        else ViewUtils.highlightToggle(B(), decryptToggleButton, encryptToggleButton);
    }

    /**
     * Aktualisiert das Ergebnis bei jeder Änderung der Eingabe.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recomputes on every change; the field already holds the new text at this point, so
            // updateResult reads current content.
            updateResult();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Prüft die Eingaben und ver- oder entschlüsselt je nach Modus.
     * Bei leerer Eingabe wird das Ergebnis verborgen.
     */
    private void updateResult() {
        // Whitespace-only input counts as empty because of trim, so a message of just spaces hides
        // the result rather than producing empty output.
        if (messageInput.getText().toString().trim().isEmpty() ||
                keyInput.getText().toString().trim().isEmpty()) {
            hideResult();
        } else if (keyInput.getText().toString().matches("^[0-9]+$")) {
            // The regex admits only digits, so keys with a sign or letters such as "-3" or "3a" go
            // to the else branch. A digit-only key can still overflow int, for example
            // "3000000000", and parseInt then throws.
            try {
                if (en)
                    showResult(encryptText(messageInput.getText().toString(),
                            Integer.parseInt(keyInput.getText().toString())));
                else showResult(decryptText(messageInput.getText().toString(),
                        Integer.parseInt(keyInput.getText().toString())));
            } catch (NumberFormatException e) {
                // Schlüssel zu groß für int
                hideResult();
                // The oversized key is treated like any other invalid key: the result is hidden
                // and the key field is marked.
                ViewUtils.showInputError(B(), keyInput);
            }
        } else {
            hideResult();
            ViewUtils.showInputError(B(), keyInput);
        }
    }
    /**
     * Verschlüsselt einen Klartext mit dem Caesar Verfahren.
     *
     * @param message Klartext
     * @param key     Schlüssel
     * @return Chiffrat
     */
    private String encryptText(String message, int key) {
        // With the spaces switch off, every run of whitespace is removed before shifting, so no
        // space can survive to the loops below.
        if (!spacesSwitch.isChecked()) {
            message = message.replaceAll("\\s+", "");
        }
        // The key is never negative here, so this leaves 0 to 25; for example 29 becomes 3.
        key %= 26;
        // The buffer is sized from the uppercased text, which can be longer than the input (Java
        // uppercases ß to SS), and m uses the same uppercased text so the indices line up.
        char[] ciphertext = new char[message.toUpperCase().length()];
        int n = ciphertext.length;
        char[] m = message.toUpperCase().toCharArray();
        // With the punctuation switch on, each non-letter is copied to the same index, so output
        // length equals input length.
        if (punctuationSwitch.isChecked()) {
            for (int i = 0; i < m.length; i++) {
                if (m[i] >= 'A' && m[i] <= 'Z') {
                    // Only ASCII A to Z are shifted, with wraparound: 'Y' is 24, plus 3 is 27, mod
                    // 26 is 1, giving 'B'.
                    ciphertext[i] = (char) ((((m[i] - 65) + key) % 26) + 65);
                } else
                    ciphertext[i] = m[i];
            }
        } else {
            // Otherwise the output is compacted: only letters and plain spaces are written, and n
            // counts them. Tabs, digits, punctuation and non-ASCII letters are dropped.
            n = 0;
            for (int i = 0; i < m.length; i++) {
                if (m[i] >= 'A' && m[i] <= 'Z') {
                    ciphertext[n++] = (char) ((((m[i] - 65) + key) % 26) + 65);
                } else if (m[i] == ' ')
                    ciphertext[n++] = m[i];
            }
        }
        // Returns just the filled prefix; in the punctuation branch n is still the full length.
        return String.valueOf(ciphertext, 0, n);
    }

    /**
     * Entschlüsselt ein Chiffrat mit dem Caesar Verfahren.
     *
     * @param ciphertext Chiffrat
     * @param key        Schlüssel
     * @return Klartext
     */
    private String decryptText(String ciphertext, int key) {
        if (!spacesSwitch.isChecked()) {
            ciphertext = ciphertext.replaceAll("\\s+", "");
        }
        // Decryption shifts forward by the complement: key 3 becomes 23, so 'B' (1) plus 23 is 24,
        // giving 'Y'. A key that is a multiple of 26 becomes 26, and the mod below makes that a
        // no-op shift.
        key = 26 - key % 26;
        char[] message = new char[ciphertext.toUpperCase().length()];
        int n = message.length;
        char[] c = ciphertext.toUpperCase().toCharArray();
        if (punctuationSwitch.isChecked()) {
            for (int i = 0; i < c.length; i++) {
                if (c[i] >= 'A' && c[i] <= 'Z') {
                    // Output is always uppercase, so the original letter case is not restored.
                    message[i] = (char) ((((c[i] - 65) + key) % 26) + 65);
                } else
                    message[i] = c[i];
            }
        } else {
            n = 0;
            for (int i = 0; i < c.length; i++) {
                if (c[i] >= 'A' && c[i] <= 'Z') {
                    message[n++] = (char) ((((c[i] - 65) + key) % 26) + 65);
                } else if (c[i] == ' ')
                    message[n++] = c[i];
            }
        }
        return String.valueOf(message, 0, n);
    }

    /**
     * Öffnet die Häufigkeitsanalyse und überträgt den Ergebnistext.
     */
    private void openFrequencyAnalysis() {
        Bundle bundle = new Bundle();
        // Passes the displayed result, not the input, so analysis runs on the ciphertext when
        // encrypting and on the plaintext when decrypting.
        bundle.putString("input", resultText.getText().toString());
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_caesarFragment_to_frequencyAnalysisFragment, bundle);
    }

    /**
     * Öffnet das Ergebnisfenster und überträgt alle relevante Daten
     */
    private void openCipherResult() {
        Bundle bundle = new Bundle();
        // Caesar has no IV, mode or padding, so those keys are sent as null. The key is sent as
        // the raw field text.
        bundle.putString("cipher_id", "caesar");
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        bundle.putString("key", keyInput.getText().toString());
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        // Lets the result screen tell which of the two texts is the output.
        bundle.putBoolean("is_encryption", en);
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_caesarFragment_to_cipherResultFragment, bundle);
    }

    /**
     * Verbirgt Ergebnis im View
     */
    private void hideResult() {
        // Only hides the panel; plaintext and ciphertext keep their previous values.
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Zeigt den entschlüsselten oder verschlüsselten Text an
     *
     * @param text Entschlüsselter oder verschlüsselter Text
     */
    private void showResult(String text) {
        // When encrypting, the input is the plaintext; when decrypting, the input is the
        // ciphertext. Both fields are filled either way.
        if (en) {
            resultHeader.setText(getString(R.string.ciphertext));
            ciphertext = text;
            plaintext = messageInput.getText().toString();
        } else {
            resultHeader.setText(getString(R.string.plaintext));
            ciphertext = messageInput.getText().toString();
            plaintext = text;
        }
        resultText.setText(text);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Initialisiert die Eingabefelder; sie sind zunächst nicht fokussierbar.
     */
    private void setupInputs() {
        ViewUtils.hideKeyboard(B());
        messageInput.setFocusable(false);
        keyInput.setFocusable(false);
    }

    private void setEncryptionMode(View view) {
        ViewUtils.giveFeedback(B(), view, true);
        ViewUtils.highlightToggle(B(), encryptToggleButton, decryptToggleButton);
        // State and hint change only on a real mode switch; tapping the active mode again only
        // refreshes feedback and the highlight.
        if (!en) {
            en = true;
            updateResult();
            // The hint names what the input field now holds, which is plaintext in encryption
            // mode.
            inputLayout.setHint(getString(R.string.plaintext));
        }
    }

    private void setDecryptionMode(View view) {
        ViewUtils.giveFeedback(B(), view, true);
        ViewUtils.highlightToggle(B(), decryptToggleButton, encryptToggleButton);
        if (en) {
            en = false;
            updateResult();
            inputLayout.setHint(getString(R.string.ciphertext));
        }
    }

    private void onFaClick(View view) {
        openFrequencyAnalysis();
    }

    private void openOptionsSheet(View view) {
        // The dialog receives the cipher id and the text currently shown in the result panel.
        ContentOptionsDialog.newInstance("caesar", resultText.getText().toString())
                .y2(B().s0(), "bs_tag_content_options");
    }

    private void openExportSheet(View view) {
        ExportDialog.newInstance("caesar", resultText.getText().toString()).y2(B().s0(),
                "bs_tag_export_content");
    }

    private void shareResult(View view) {
        String option;
        // The share label names the output type, ciphertext when encrypting, so it matches the
        // result text being shared.
        if (en) {
            option = getString(R.string.ciphertext);
        } else {
            option = getString(R.string.plaintext);
        }
        startActivity(Intent.createChooser(
                ViewUtils.createShareIntent(B(), resultText.getText().toString(), option, true),
                getString(R.string.ph_share, option)));
    }

    private void copyResult(View view) {
        // Copies the stored field for the current mode, which is the output of the last
        // showResult, and reports it in a short snackbar.
        if (en) {
            ViewUtils.copyToClipboard(B(), getString(R.string.ciphertext), ciphertext);
            Snackbar.make(
                    B().findViewById(R.id.co_layout_snackbar),
                    getString(R.string.ph_snackbar_clipboard, getString(R.string.ciphertext)), Snackbar.LENGTH_SHORT
            ).N();
        } else {
            ViewUtils.copyToClipboard(B(), getString(R.string.plaintext), plaintext);
            Snackbar.make(
                    B().findViewById(R.id.co_layout_snackbar),
                    getString(R.string.ph_snackbar_clipboard, getString(R.string.plaintext)), Snackbar.LENGTH_SHORT
            ).N();
        }
    }

    private void onResultClick(View view) {
        openCipherResult();
    }

    private void setActionsVisible(View view, boolean flag) {
        // Driven by the message field's focus changes, so the action row appears only while that
        // field is being edited.
        if (flag) actionsScrollView.setVisibility(View.VISIBLE);
        else actionsScrollView.setVisibility(View.GONE);
    }

    private void showKeyboard(View v) {
        ViewUtils.pasteFromClipboard(B(), messageInput);
    }

    private void clearInput(View v) {
        // Emptying the message fires the watcher, which then hides the result.
        messageInput.setText("");
    }

    private void onSpacesChecked(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.giveFeedback(B(), buttonView, true);
        // The switch changes how whitespace is handled, so the result is recomputed at once.
        updateResult();
    }

    private void onPunctuationChecked(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.giveFeedback(B(), buttonView, true);
        // The punctuation switch decides whether non-letters are kept or dropped, so the result is
        // recomputed.
        updateResult();
    }

    // Menü Logik

    /**
     * Erstellt das Optionsmenü mit den Toolbar Einträgen
     *
     * @param menu     Menü das die entsprechende Items entählt.
     * @param inflater inflater um das Menü darzustellen
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Favoriteneintrag ändern
        setupFavoriteItem(menu.findItem(R.id.action_favorite), "caesar");
        // Menüeintrag aktivieren und sichtbar machen
        menu.findItem(R.id.action_info).setEnabled(true).setVisible(true);
        // The favorite and info items are adjusted before the superclass call runs.
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Behandelt die Menüeinträge Favorit und Info.
     *
     * @param item Eintrag, welcher angeklickt wurde
     * @return true, wenn der Eintrag behandelt wurde, andernfalls false
     */
    @Override
    public boolean Y0(MenuItem item) {
        int id = item.getItemId();
        // Returns true for the two items handled here so the click counts as consumed; any other
        // item returns false.
        if (id == R.id.action_favorite) {
            onFavoriteSelected("caesar", item);
            return true;
        } else if (id == R.id.action_info) {
            infoHelper.showInfo("caesar");
            return true;
        }
        return false;
    }
}
