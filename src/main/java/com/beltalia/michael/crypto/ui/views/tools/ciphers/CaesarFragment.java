/*
 * Runs a Caesar shift tool screen on Android. The user types text into notesField and a numeric
 * key into nameField. Each edit to either field calls processInput, which reduces the key mod 26
 * and calls encryptText or decryptText according to encryptMode. showResult then records the
 * ciphertext/plaintext pair and displays the output in errorView. The mode toggle and the two
 * switches rerun processInput. The copy, share and navigation handlers read either those stored
 * fields or errorView's text. binding must be set in onCreateView before onViewCreated wires any
 * listener.
 */
package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.billing.FragmentTransitions;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.ui.binding.SettingsBinding3;
import app.cipher.listeners.CaesarBooleanObserver;
import app.cipher.listeners.CaesarCheckedChangeListener;
import app.cipher.listeners.CaesarClickForwarder;
import app.cipher.listeners.CaesarFocusChangeListener;
import app.cipher.listeners.CaesarMenuItemClickListener;
import app.cipher.listeners.CaesarScrollForwarder;
import app.cipher.listeners.CaesarWindowInsetsListener;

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

import java.math.BigInteger;
import java.util.Locale;

// Caesar = a simple monoalphabetic substitution
// where each plaintext letter is replaced with a letter some number of positions down the alphabet
public class CaesarFragment extends BaseToolFragment {

    /**
     * Assigned in onCreateView; every view access goes through it, so any handler that runs before
     * inflation would dereference null.
     */
    private SettingsBinding3 binding;

    /**
     * Starts true, so the first result is an encryption; it also decides which of ciphertext and
     * plaintext receives the input and which receives the output in showResult.
     */
    private boolean encryptMode = true;
    /**
     * Both stay null until showResult first runs with show true, and they keep their last values
     * when the result row is hidden.
     */
    private String ciphertext;
    private String plaintext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and used to build the analytics event name, giving
        // "view_tool_caesar".
        super.toolId = "caesar";

        // log analytics
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.logEvent("view_tool_" + super.toolId, new Bundle());

        // allow transitions for this fragment
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned root to the
        // container itself.
        binding = SettingsBinding3.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // allow transitions for this fragment
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.header.titleText.setText(R.string.caesar);
        binding.header.toolbar.setNavigationOnClickListener(new CaesarClickForwarder(this));
        binding.header.toolbar.inflateMenu(R.menu.settings_tool_menu);
        binding.header.toolbar.setOnMenuItemClickListener(new CaesarMenuItemClickListener(this));
        // Must follow inflateMenu, because setupMenu looks items up by id and they exist only
        // after inflation.
        setupMenu(binding.header.toolbar.getMenu());

        binding.scrollView.setOnApplyWindowInsetsListener(new CaesarWindowInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new CaesarScrollForwarder(this));

        binding.inputRow.pasteChip.setOnClickListener(this::pasteInput);
        binding.detailsRow.setOnClickListener(this::onResultNavigate);
        binding.extraRow.setOnClickListener(this::openContentScreen);

        binding.switchSection.firstButton.setOnClickListener(this::onOpenInputNavigate);
        binding.switchSection.secondButton.setOnClickListener(this::openShareScreen);
        binding.switchSection.thirdButton.setOnClickListener(this::shareResult);
        binding.switchSection.fourthButton.setOnClickListener(this::copyResult);

        binding.deleteButton.setOnClickListener(this::clearInput);

        binding.toggleGroup.addOnButtonCheckedListener(this::onModeToggled);

        binding.notifySwitch.setOnCheckedChangeListener(this::onIgnoreSpacesToggled);
        binding.enabledSwitch.setOnCheckedChangeListener(new CaesarCheckedChangeListener(this));

        binding.notesField.setOnFocusChangeListener(new CaesarFocusChangeListener(this));
        // The same watcher is on both fields, so changing either the text or the key recomputes
        // the result.
        binding.notesField.addTextChangedListener(textWatcher);
        binding.nameField.addTextChangedListener(textWatcher);

        // Bound to the view's lifecycle owner rather than the fragment, so the observer stops when
        // the view is destroyed and a recreated view registers a fresh one.
        adViewModel.getAdFreeState().observe(
                getViewLifecycleOwner(), new CaesarBooleanObserver(this));
    }

    /**
     * Only onTextChanged acts, on every change; that includes programmatic setText calls such as
     * clearInput's.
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
            // Whitespace-only text or key counts as empty; show false only hides extraRow and
            // leaves errorView's old text in place.
            showResult(false, "");
            return;
        }

        // Requires ASCII digits only, so "-3", "3a" or " 5" stop here; sanitizeDigits is called
        // and the previously shown result stays unchanged.
        if (!binding.nameField.getText().toString().matches("^[0-9]+$")) {
            AppUtils.sanitizeDigits(getActivity(), binding.nameField);
            return;
        }

        String cipherText = binding.notesField.getText().toString();
        // BigInteger accepts digit strings of any length without overflow before the mod, e.g.
        // "29" becomes 3 and "26" becomes 0.
        int caesarKey = new BigInteger(binding.nameField.getText().toString()).mod(BigInteger.valueOf(26)).intValue();

        // In encrypt mode the local named cipherText actually holds the plaintext typed by the
        // user.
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

        // The incoming key is already 0..25; subtracting from 26 turns it into the forward shift
        // that undoes it, e.g. key 3 becomes 23, so 'D' gives (3 + 23) % 26 = 0, which is 'A'. Key
        // 0 becomes 26, which the % 26 below treats as 0.
        int key = caesarKey % 26;
        key = 26 - key;
        final int codeStartUpper = (int) 'A', codeEndUpper = (int) 'Z';
        // Locale.ROOT keeps the A–Z comparison independent of device language. The output is
        // therefore always uppercase, and non-ASCII letters such as 'É' fall outside A–Z and are
        // treated as symbols.
        cipherText = cipherText.toUpperCase(Locale.ROOT);
        // One slot longer than the input; any slot left unwritten keeps '\0' and is stripped at
        // the end.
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
                // In this branch only the ASCII space (32) survives; digits, punctuation and other
                // whitespace leave '\0' in their slot. When whitespace was already removed above,
                // no spaces remain either.
                if (input[i] < codeStartUpper || input[i] > codeEndUpper) {
                    // manually add any space symbols back in
                    if (input[i] == 32)
                        ret[i] = input[i];
                } else
                // encrypt normally
                    ret[i] = (char) ((input[i] - codeStartUpper + key) % 26 + codeStartUpper);
            }
        }
        // Removes the placeholder '\0' slots. For example, "A1B" decrypted with key 1 and symbols
        // off fills ['Z','\0','A','\0'] and returns "ZA". A '\0' typed in the input would be
        // removed too.
        return String.valueOf(ret).replace("\0", "");
    }

    //  Encrypt plaintext to ciphertext
    private String encryptText(String plainText, int caesarKey) {

        // remove whitespace unless spaces are kept
        if (!binding.notifySwitch.isChecked())
            plainText = plainText.replaceAll("\\s+", "");

        // Worked example with key 3, symbols and spaces kept: "Hi, you" uppercases to "HI, YOU";
        // 'Y' (24) gives (24 + 3) % 26 = 1, which is 'B', so the result is "KL, BRX".
        int key = caesarKey % 26;
        final int codeStartUpper = (int) 'A', codeEndUpper = (int) 'Z';
        plainText = plainText.toUpperCase(Locale.ROOT);
        char[] ret = new char[plainText.length()+1];
        char[] input = plainText.toCharArray();

        // With symbols off the same input gives "KL BRX"; with whitespace removal also on it gives
        // "KLBRX".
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
                if (input[i] < codeStartUpper || input[i] > codeEndUpper) {
                    // manually add any space symbols back in
                    if (input[i] == 32)
                        ret[i] = input[i];
                } else
                    // encrypt characters normally
                    ret[i] = (char) ((input[i] - codeStartUpper + key) % 26 + codeStartUpper);
            }
        }
        // Same trailing-slot and dropped-symbol cleanup as in decryptText.
        return String.valueOf(ret).replace("\0", "");
    }

    /**
     * Passes the displayed result (errorView), not the typed input, as "input"; errorView may
     * still hold an earlier result while the row is hidden.
     */
    private void openInputScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("input", binding.errorView.getText().toString());
        NavHostFragment.findNavController(this).navigate(
                R.id.action_navigation_cipher_to_input, bundle);
    }

    /**
     * Sends both texts stored by showResult, which may be null if no result was ever shown.
     */
    private void openResultScreen() {
        // prepare for fragment transition
        FragmentTransitions.instance.setHorizontalAnimations(this, true);

        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", "caesar");
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        // The key is sent as typed, not reduced, so "29" arrives as "29" rather than 3.
        bundle.putString("key", binding.nameField.getText().toString());
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        // iv, mode and padding are sent explicitly as null because this cipher uses only a key.
        bundle.putString("padding", null);
        bundle.putBoolean("is_encryption", encryptMode);
        NavHostFragment.findNavController(this).navigate(
                R.id.action_navigation_cipher_to_crypto, bundle);
    }

    public void navigateBack(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean onMenuItemSelected(MenuItem item) {
        // Both ids are checked independently; the method returns false in every case.
        int id = item.getItemId();

        if (id == R.id.action_tool_share)
            toggleFavorite("caesar", item);
        if (id == R.id.action_tool_instructions)
            openToolInfo("caesar");

        return false;
    }

    // open up share tool screen and pass data as Bundle
    private void openShareScreen(View v) {
        // Shares the displayed output text, tagged with this tool's id.
        Bundle bundle = new Bundle();
        bundle.putString("content", binding.errorView.getText().toString() );
        bundle.putString("tool_id", "caesar");
        NavHostFragment.findNavController(this).navigate(R.id.action_cipher_to_share, bundle);
    }

    private void onOpenInputNavigate(View v) {
        openInputScreen();
    }

    private void onModeToggled(MaterialButtonToggleGroup group, int id, boolean checked) {
        // The group also reports the previously checked button being unchecked; acting only on
        // checked events keeps processInput to one run per switch. Any id other than encryption
        // selects decryption.
        if (checked) {
            // vibrate phone if enabled
            AppUtils.vibrateIfEnabled(getActivity(), group, true);

            if (id == R.id.encryption) {
                encryptMode = true;
                processInput();
                // The hint shows the opposite label of the mode, R.string.decrypted while
                // encrypting.
                binding.emailLayout.setHint(getString(R.string.decrypted));
            } else {
                encryptMode = false;
                processInput();
                binding.emailLayout.setHint(getString(R.string.encrypted));
            }
        }
    }

    private void onIgnoreSpacesToggled(CompoundButton v, boolean isChecked) {

        // vibrate phone if enabled
        AppUtils.vibrateIfEnabled(getActivity(), v, true);
        // encryptText and decryptText read the switch state at call time, so recomputing applies
        // the new setting immediately.
        processInput();
    }

    public void onKeepSymbolsToggled(CompoundButton v, boolean isChecked) {

        // vibrate phone if enabled
        AppUtils.vibrateIfEnabled(getActivity(), v, true);
        processInput();
    }

    public void setPanelVisible(View v, boolean hasFocus) {
        // The input's action row, which holds the paste chip, is shown only while notesField has
        // focus.
        if (hasFocus)
            binding.inputRow.actionsLayout.setVisibility(View.VISIBLE);
        else
            binding.inputRow.actionsLayout.setVisibility(View.GONE);
    }

    public void onProcessingChanged(Boolean isProcessing) {
        // true always calls updateAdView(true); false calls updateAdView(false) only when an ad is
        // currently shown.
        if (isProcessing) {
            updateAdView(true, binding.topBar.adView);
        } else {
            if (adViewModel.isAdShown()) {
                updateAdView(false, binding.topBar.adView);
            }
        }
    }

    // pad the scroll view above the system bars
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // Replaces any existing padding; only the bottom edge gets the system window inset.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // controls display of on screen header on tool fragments
    public void updateScrollIndicator(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll view's hit rect is passed in, and getLocalVisibleRect overwrites it. The
        // header title is shown only once titleView has scrolled completely out of view.
        Rect rect = new Rect();
        v.getHitRect(rect);

        if (binding.titleView.getLocalVisibleRect(rect))
            binding.header.titleText.setVisibility(View.GONE);
        else
            binding.header.titleText.setVisibility(View.VISIBLE);
    }

    private void pasteInput(View v) {
        // paste clipboard input onto view
        AppUtils.pasteIntoField(requireContext(), binding.notesField);
    }

    private void clearInput(View v) {
        // Emptying the field fires the text watcher, which hides the result row through
        // processInput.
        binding.notesField.setText("");
    }

    private void onResultNavigate(View v) {
        openResultScreen();
    }

    // store output in the Clipboard
    private void copyResult(View v) {

        // Copies the stored output of the last shown result, ciphertext when encrypting and
        // plaintext when decrypting, rather than errorView's text. The Snackbar appears only when
        // ClipboardHelper allows feedback.
        if (encryptMode) {
            ClipboardHelper.copy(requireContext(), getString(R.string.encrypted), ciphertext);

            if (ClipboardHelper.shouldShowCopyFeedback())
                Snackbar.make(requireActivity().findViewById(R.id.fragment_container), getString(R.string.error_clipboard, getString(R.string.encrypted)), Snackbar.LENGTH_SHORT).show();
        }
        else {
            ClipboardHelper.copy(requireContext(), getString(R.string.decrypted), plaintext);

            if (ClipboardHelper.shouldShowCopyFeedback())
                Snackbar.make(requireActivity().findViewById(R.id.fragment_container), getString(R.string.error_clipboard,getString(R.string.decrypted)), Snackbar.LENGTH_SHORT).show();
        }
    }

    // main method for sharing content outside of app
    private void shareResult(View v) {

        // The title follows the current mode, while the shared body is whatever errorView
        // currently displays.
        String title;
        if (encryptMode)
            title = getString(R.string.encrypted);
        else
            title = getString(R.string.decrypted);

        Intent sendIntent = AppUtils.createSendTextIntent(getActivity(),
                binding.errorView.getText().toString(), title, true);
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_result, title));
        startActivity(shareIntent);
    }

    private void openContentScreen(View v) {
        Bundle bundle = new Bundle();
        // Opens the about_tool destination with the displayed output as "content".
        bundle.putString("content", binding.errorView.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.about_tool, bundle);
    }

    private void setupMenu(Menu menu) {
        setupFavoriteItem(menu.findItem(R.id.action_tool_share), "caesar");
        // Forces the instructions item on, whatever state its menu XML gives it.
        menu.findItem(R.id.action_tool_instructions).setEnabled(true).setVisible(true);
    }

    // display encryption/ decryption result
    private void showResult(Boolean show, String text) {
        // The stored texts are the raw field input and the processed output: decrypting "khoor"
        // with key 3 stores ciphertext "khoor" and plaintext "HELLO".
        if (show) {
            if (encryptMode) {
                binding.helpView.setText(getString(R.string.encrypted));
                ciphertext = text;
                plaintext = binding.notesField.getText().toString();
            }
            else {
                binding.helpView.setText(getString(R.string.decrypted));
                ciphertext = binding.notesField.getText().toString();
                plaintext = text;
            }
            binding.errorView.setText(text);
            binding.extraRow.setVisibility(View.VISIBLE);
        } else
            binding.extraRow.setVisibility(View.GONE);
    }
}
