/*
 * Runs the Skytale transposition tool screen. It inflates the form binding, sets up the toolbar,
 * and attaches listener objects to several views; each listener gets a reference to this fragment.
 * The text watchers, the mode handler and the two switch handlers all recompute through
 * updateResult. updateResult checks the numeric key against the input length, runs one of the two
 * grid routines, and passes the output to showResult. showResult fills the plaintext and
 * ciphertext fields, which later feed copying and the cipher detail page. The view fields are
 * assigned in onViewCreated, so every method that touches them relies on that having run first.
 */
package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.ui.binding.SettingsFormBinding2;
import app.cipher.listeners.SkytaleBooleanObserver;
import app.cipher.listeners.SkytaleCheckedChangeListener;
import app.cipher.listeners.SkytaleSpacesCheckedChangeListener;
import app.cipher.listeners.SkytaleClickListener;
import app.cipher.listeners.SkytaleFocusInputFieldClickListener;
import app.cipher.listeners.SkytaleOpenCipherDetailClickListener;
import app.cipher.listeners.SkytaleCopyResultClickListener;
import app.cipher.listeners.SkytaleShareResultClickListener;
import app.cipher.listeners.SkytaleOpenSaveScreenClickListener;
import app.cipher.listeners.SkytaleForwardToToolClickListener;
import app.cipher.listeners.SkytaleFocusChangeListener;
import app.cipher.listeners.SkytaleLongClickListener;
import app.cipher.listeners.SkytaleMenuItemClickListener;
import app.cipher.listeners.SkytaleToggleGroupListener;
import app.cipher.listeners.SkytaleWindowInsetsListener;

import app.billing.FragmentTransitions;

import app.share.ClipboardHelper;
import app.share.AppUtils;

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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.Locale;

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

/**
 * Extends BaseToolFragment, which supplies toolId, adViewModel, updateAdView, setupFavoriteItem,
 * toggleFavorite and openToolInfo used below.
 */
public class SkytaleFragment extends BaseToolFragment {

    private SettingsFormBinding2 binding;

    private TextInputEditText inputText;
    private TextInputEditText keyInput;

    private TextInputLayout inputLayout;
    private TextInputLayout keyLayout;

    private TextView modeLabel;
    private TextView resultText;

    private LinearLayout resultContainer;

    private MaterialSwitch keepSpacesSwitch;
    private MaterialSwitch rowOrderSwitch;

    private Button encryptButton;
    private Button backButton;
    private Button clearButton;
    private Button copyButton;
    private Button shareButton;
    private Button saveButton;

    private Chip pasteChip;
    private Chip sampleChip;

    private View progressView;

    /**
     * Set only by showResult and kept after hideResult, so they can hold a previous result, or
     * null if no result was ever shown.
     */
    private String plaintext;
    private String ciphertext;

    /**
     * Starts true, and onModeToggleChanged sets it before recomputing; it picks both the grid
     * routine and which field in showResult receives the output.
     */
    private boolean encryptMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the analytics call below, which builds the event name
        // "view_tool_skytale" from it.
        toolId = "skytale";

        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());

        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsFormBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume as well as in onCreate and before navigating to the detail
        // page.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.titleText.setText(R.string.label_skytale_title);

        binding.toolbar.toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_tool_options);
        binding.toolbar.toolbar.setOnMenuItemClickListener(new SkytaleMenuItemClickListener(this));
        Menu menu = binding.toolbar.toolbar.getMenu();
        menu.findItem(R.id.action_tool_log).setEnabled(true).setVisible(true);
        setupFavoriteItem(menu.findItem(R.id.action_tool_menu), "skytale");

        binding.scrollView.setOnApplyWindowInsetsListener(new SkytaleWindowInsetsListener());
        // getLocalVisibleRect returns true while any part of the in-page title is on screen, so
        // the toolbar title shows only after that title has scrolled fully out of view.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Rect scrollBounds = new Rect();
            v.getHitRect(scrollBounds);

            if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
                binding.toolbar.titleText.setVisibility(View.GONE);
            } else {
                binding.toolbar.titleText.setVisibility(View.VISIBLE);
            }
        });

        View cipherView = binding.getRoot();

        // inputs
        inputText = cipherView.findViewById(R.id.input_text);
        keyInput = cipherView.findViewById(R.id.key_input);

        inputLayout = cipherView.findViewById(R.id.input_layout);
        keyLayout = cipherView.findViewById(R.id.key_layout);

        // labels
        modeLabel = cipherView.findViewById(R.id.mode_label);
        resultText = cipherView.findViewById(R.id.result_text);

        // containers
        resultContainer = cipherView.findViewById(R.id.result_container);

        // switches
        keepSpacesSwitch = cipherView.findViewById(R.id.keep_spaces_switch);
        rowOrderSwitch = cipherView.findViewById(R.id.row_order_switch);

        // progress view
        progressView = cipherView.findViewById(com.beltalia.michael.crypto.R.id.content_progress);

        // chips
        sampleChip = cipherView.findViewById(R.id.sample_button);
        pasteChip = cipherView.findViewById(R.id.paste_button);

        // main buttons
        backButton = cipherView.findViewById(R.id.back_button);
        copyButton = cipherView.findViewById(R.id.copy_button);
        saveButton = cipherView.findViewById(R.id.save_button);
        clearButton = cipherView.findViewById(R.id.clear_button);
        encryptButton = cipherView.findViewById(R.id.encrypt_button);
        shareButton = cipherView.findViewById(R.id.share_button);

        // listeners

        pasteChip.setOnClickListener(new SkytaleClickListener(this));

        // Each listener below is built with this fragment as its argument; the pairing of view and
        // listener is as written here.
        pasteChip.setOnLongClickListener(new SkytaleLongClickListener(this));

        sampleChip.setOnClickListener(new SkytaleFocusInputFieldClickListener(this));

        resultContainer.setOnClickListener(new SkytaleOpenCipherDetailClickListener(this));

        keepSpacesSwitch.setOnCheckedChangeListener(new SkytaleSpacesCheckedChangeListener(this));

        rowOrderSwitch.setOnCheckedChangeListener(new SkytaleCheckedChangeListener(this));

        backButton.setOnClickListener(new SkytaleCopyResultClickListener(this));

        copyButton.setOnClickListener(new SkytaleShareResultClickListener(this));

        // buttons
        clearButton.setOnClickListener(new SkytaleOpenSaveScreenClickListener(this));

        saveButton.setOnClickListener(new SkytaleForwardToToolClickListener(this));

        // onModeToggleChanged takes the same arguments as a toggle group's button-checked
        // callback.
        binding.modeToggleGroup.addOnButtonCheckedListener(new SkytaleToggleGroupListener(this));

        // Both watchers rerun the whole cipher on every keystroke; there is no debounce.
        inputText.addTextChangedListener(inputWatcher);

        keyInput.addTextChangedListener(keyWatcher);

        inputText.setOnFocusChangeListener(new SkytaleFocusChangeListener(this));

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed
        // rather than when the fragment is.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new SkytaleBooleanObserver(this));

    }

    /**
     * Always returns false after handling either item; ids other than the two checked are ignored.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_tool_menu) {
            toggleFavorite("skytale", item);
        } else if (id == R.id.action_tool_log) {
            openToolInfo("skytale");
        }

        return false;
    }

    /**
     * Static so it needs no fragment instance; it gives the view a bottom padding equal to the
     * system window inset.
     */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        int systemInset = insets.getSystemWindowInsetBottom();

        // Left, top and right padding are set to zero here, replacing any padding the layout had.
        v.setPadding(0, 0, 0, systemInset);

        // The same insets object is returned, so dispatch to child views continues.
        return insets;
    }

    public void onModeToggleChanged(
            MaterialButtonToggleGroup group,
            int checkedId,
            boolean isChecked
    ) {
        // A toggle group reports the newly checked button and the one it unchecks; only the
        // checked event is handled, so each switch recomputes once.
        if (isChecked) {
            AppUtils.vibrateIfEnabled(this.getActivity(), group, true);
            // encryptMode is assigned before updateResult because updateResult and showResult read
            // it to choose the routine and the field that holds the result.
            if (checkedId == R.id.encrypt_button) {
                encryptMode = true;
                updateResult();
                keyLayout.setHint(getString(R.string.skytale_key_hint));
            } else {
                encryptMode = false;
                updateResult();
                keyLayout.setHint(getString(R.string.key_exchange_shared_key));
            }
        }
    }

    private final TextWatcher keyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears any key-length error first; updateResult sets it again if the new key is
            // still not smaller than the input length.
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
            updateResult();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateResult();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The view argument is not used; GONE removes the progress view from layout instead of only
     * hiding it.
     */
    public void setProgressVisible(View view, boolean visible) {
        if (visible) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * loading is unboxed, so a null value throws; when it is false, updateAdView is called only if
     * adViewModel.isAdShown() is true.
     */
    public void onLoadingChanged(Boolean loading) {
        if (loading) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    /**
     * Single recompute path, called by both watchers, the mode toggle and the two switch handlers.
     */
    private void updateResult() {
        // Trimmed values are used only for the emptiness test; the ciphers and the key check below
        // read the untrimmed text.
        String text = inputText.getText().toString().trim();
        String key = keyInput.getText().toString().trim();

        // Whitespace-only input or key counts as empty and hides the result.
        if (text.isEmpty() || key.isEmpty()) {
            hideResult();
            return;
        }
        // The regex runs on the raw key, so a key with spaces such as " 3" fails here even though
        // it passed the emptiness test. That key falls through to sanitizeDigits, and the result's
        // visibility is left as it was.
        if (keyInput.getText().toString().matches("^[0-9]+$")) {
            // The key is compared as a BigInteger and must be smaller than the input length. Because of
            // that, the later Integer.parseInt only ever sees a value below an int length.
            if (new BigInteger(keyInput.getText().toString()).compareTo(BigInteger.valueOf(inputText.getText().toString().length())) < 0) {
                // When encryptMode is true the decipher routine's output is shown, otherwise the
                // encipher routine's. A key of "0" passes the check and gives an empty grid, so an
                // empty result is shown.
                if (encryptMode) {
                    showResult(decipher(inputText.getText().toString(), Integer.parseInt(keyInput.getText().toString())));
                } else {
                    showResult(encipher(inputText.getText().toString(), Integer.parseInt(keyInput.getText().toString())));
                }
                // Clears the error only on success; the length error is set in the else branch
                // just below.
                inputLayout.setErrorEnabled(false);
                inputLayout.setError(null);
            } else {
                // Example: input "ABC" with key "3" fails because 3 is not below the length 3.
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getString(R.string.skytale_error_invalid_key));
                hideResult();
            }
        } else {
            AppUtils.sanitizeDigits(this.getActivity(), keyInput);
        }

    }

    /**
     * Keeps the plaintext and ciphertext fields in step with the mode. In either branch the
     * routine's output is stored in the field for the current mode, and the typed input goes in
     * the other one.
     */
    private void showResult(String result) {
        if (encryptMode) {
            ciphertext = result;
            plaintext = inputText.getText().toString();
            modeLabel.setText(getString(R.string.key_exchange_shared_key));
        } else {
            ciphertext = inputText.getText().toString();
            plaintext = result;
            modeLabel.setText(getString(R.string.skytale_key_hint));
        }
        // The shown text is always the routine's output, which shareResult, openSaveScreen and
        // forwardToTool read back.
        resultText.setText(result);
        resultContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the container; the stored plaintext and ciphertext are not cleared.
     */
    private void hideResult() {
        resultContainer.setVisibility(View.GONE);
    }

    /**
     * Writes the text row by row into key rows and reads it back column by column, skipping cells
     * that were never written.
     */
    private String encipher(String input, int key) {
        input = input.toUpperCase(Locale.ROOT);
        int col = 0;
        char[][] table;

        if (key != 0) {
            // Ceiling division, measured before spaces are removed. Example: "AB CD" with key 2
            // gives col = (5 + 2 - 1) / 2 = 3.
            col = (input.length() + key - 1) / key;
        }

        // When the switch is off, all whitespace is dropped, so the grid can be larger than the
        // text; leftover cells stay NUL.
        if (!keepSpacesSwitch.isChecked()) {
            input = input.replaceAll("\\s+", "");
        }

        table = new char[key][col];
        StringBuilder output = new StringBuilder();

        // With row order on, every character is copied; with it off, only A to Z and spaces are
        // kept, although each skipped character still uses up a cell.
        if (rowOrderSwitch.isChecked()) {
            int a = 0;
            out:
            for (int i = 0; i < key; i++) {
                for (int j = 0; j < col; j++) {
                    // Stops filling once the text is used up; key * col is at least the length, so
                    // the grid never overflows.
                    if (a != input.length()) {
                        table[i][j] = input.charAt(a++);
                    } else {
                        break out;
                    }
                }
            }
        } else {
            int a = 0;
            out:
            for (int i = 0; i < key; i++) {
                for (int j = 0; j < col; j++) {
                    if (a != input.length()) {
                        // only letters and spaces are written; other characters leave an empty cell
                        if (input.charAt(a) >= 'A' && input.charAt(a) <= 'Z') {
                            table[i][j] = input.charAt(a);
                        } else if (input.charAt(a) == ' ') {
                            table[i][j] = input.charAt(a);
                        }
                        a++;
                    } else {
                        break out;
                    }
                }
            }
        }

        // Trace: "AB CD", key 2, spaces off, row order on. The rows become A B C and D NUL NUL,
        // and reading column by column gives "ADBC".
        for (int j = 0; j < col; j++) {
            for (int i = 0; i < key; i++) {
                // Empty cells hold NUL and are left out of the result.
                if (table[i][j] != 0) output.append(table[i][j]);
            }
        }
        return output.toString();

    }


    /**
     * Writes the text column by column into key rows and reads it back row by row, the reverse of
     * the grid walk in encipher.
     */
    private String decipher(String input, int key) {
        input = input.toUpperCase(Locale.ROOT);
        int col = 0;
        char[][] table;

        // Unlike encipher, spaces are removed before col is computed, so col follows the stripped
        // length.
        if (!keepSpacesSwitch.isChecked()) {
            input = input.replaceAll("\\s+", "");
        }

        if (key != 0) {
            col = (input.length() + key - 1) / key; // rounded up: no empty column of NUL cells
        }

        table = new char[key][col];
        StringBuilder output = new StringBuilder();
        if (rowOrderSwitch.isChecked()) {
            int a = 0;
            out:
            for (int i = 0; i < col; i++) {
                for (int j = 0; j < key; j++) {
                    if (a != input.length()) {
                        // Fills down each column first: table[j][i] with j as the row.
                        table[j][i] = input.charAt(a++);
                    } else {
                        break out;
                    }
                }
            }
        } else {
            int a = 0;
            out:
            for (int i = 0; i < col; i++) {
                for (int j = 0; j < key; j++) {
                    if (a != input.length()) {
                        // only letters and spaces are written; other characters leave an empty cell
                        if (input.charAt(a) >= 'A' && input.charAt(a) <= 'Z') {
                            table[j][i] = input.charAt(a);
                        } else if (input.charAt(a) == ' ') {
                            table[j][i] = input.charAt(a);
                        }
                        a++;
                    } else {
                        break out;
                    }
                }
            }
        }

        for (int i = 0; i < key; i++) {
            for (int j = 0; j < col; j++) {
                output.append(table[i][j]);
            }
        }
        return output.toString();

    }

    /**
     * Passes the stored fields, not the shown text, so the detail page gets both sides of the last
     * shown result plus the raw key text.
     */
    private void navigateToCipherPage() {
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", "skytale");
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        bundle.putString("key", keyInput.getText().toString());
        // These three entries are put into the bundle with null values.
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        // Carries the current mode, which decides which of the two strings above came from the
        // routine's output.
        bundle.putBoolean("is_encryption", encryptMode);
        NavHostFragment.findNavController(this).navigate(R.id.action_skytale_to_cipher_result, bundle);
    }

    /**
     * setText fires inputWatcher, so updateResult runs and hides the result because the input is
     * now empty.
     */
    public void clearInput(View view) {
        inputText.setText(""); // Clears the input field
    }

    /**
     * Clears both fields, so updateResult runs twice and hides the result; returns true with
     * either field state.
     */
    public boolean clearAll(View view) {
        inputText.setText(""); // Clears the input field
        keyInput.setText(""); // Clears the key field
        return true;
    }

    /**
     * Delegates to AppUtils.pasteIntoField with the input field; any text change it makes reruns
     * updateResult through inputWatcher.
     */
    public void focusInputField(View view) {
        AppUtils.pasteIntoField(this.getActivity(), inputText);
    }

    public void openCipherDetail(View view) {
        navigateToCipherPage();
    }

    /**
     * Both switches are read inside the grid routines, so toggling either one needs a fresh
     * updateResult.
     */
    public void onKeyOptionToggled(CompoundButton buttonView, boolean isChecked) {
        AppUtils.vibrateIfEnabled(this.getActivity(), buttonView, true);
        updateResult();
    }

    public void onSpacesToggled(CompoundButton buttonView, boolean isChecked) {
        AppUtils.vibrateIfEnabled(this.getActivity(), buttonView, true);
        updateResult();
    }

    /**
     * In either mode the field copied is the one showResult filled from the routine's output. It
     * is null if no result was ever shown.
     */
    public void copyResult(View view) {
        if (encryptMode) {
            ClipboardHelper.copy(requireContext(), getString(R.string.key_exchange_shared_key), ciphertext);
            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(requireActivity().findViewById(R.id.content), getString(R.string.key_exchange_value_copied, getString(R.string.key_exchange_shared_key)), Snackbar.LENGTH_SHORT).show();
            }

        } else {
            ClipboardHelper.copy(requireContext(), getString(R.string.skytale_key_hint), plaintext);
            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(requireActivity().findViewById(R.id.content), getString(R.string.key_exchange_value_copied, getString(R.string.skytale_key_hint)), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares the text currently on screen, labelled by mode.
     */
    public void shareResult(View view) {
        String label;
        if (encryptMode) {
            label = getString(R.string.key_exchange_shared_key);
        } else {
            label = getString(R.string.skytale_key_hint);
        }
        // The trailing true is passed straight to AppUtils.createSendTextIntent.
        Intent sendIntent = AppUtils.createSendTextIntent(getActivity(), resultText.getText().toString(), label, true);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_content_with, label)));

    }

    /**
     * Sends only the shown text under the "content" key.
     */
    public void openSaveScreen(View view) {

        Bundle bundle = new Bundle();

        bundle.putString("content", resultText.getText().toString());

        // The content is the shown result.
        NavHostFragment.findNavController(this)
                .navigate(R.id.toolSaveFragment, bundle);
    }

    public void forwardToTool(View view) {

        Bundle bundle = new Bundle();

        bundle.putString("content", resultText.getText().toString());
        // Adds the tool id so the destination receives the source tool alongside the shown result.
        bundle.putString("tool_id", "skytale");

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_skytale_to_tool, bundle);
    }
}
