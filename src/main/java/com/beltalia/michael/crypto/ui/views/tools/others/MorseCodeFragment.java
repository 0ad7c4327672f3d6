/*
 * Converts text to Morse and back on a tool screen. onViewCreated finds the views, wires handler
 * objects that are each given this fragment, and loads the encode and decode tables from a shared
 * loader. convertInput reads the input field and, depending on isEncodeMode, runs encodeToMorse or
 * decodeMorse. Those two methods share the plainText and morseInput fields with copyResult. Only
 * applyMode changes the mode flag, and any edit to the input hides the last result. Until
 * onViewCreated loads the tables, both maps are the empty maps from the field initializers.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import crypto.CryptoContentViewModel;

import app.ui.binding.ToggleSheetBinding;

import app.share.ClipboardHelper;
import app.share.AppUtils;
import app.ui.handlers.MorseClickListener;
import app.ui.handlers.MorseNavigateBackClickListener;
import app.ui.handlers.MorseFocusInputClickListener;
import app.ui.handlers.MorseClearInputClickListener;
import app.ui.handlers.MorseSanitizeInputClickListener;
import app.ui.handlers.MorseCopyResultClickListener;
import app.ui.handlers.MorseShareResultClickListener;
import app.ui.handlers.MorseOpenInFileToolClickListener;
import app.ui.handlers.MorseNavigateToToolWithContentClickListener;
import app.ui.handlers.MorseFocusChangeListener;
import app.ui.handlers.MorseInsetsListener;
import app.ui.handlers.MorseLiveDataObserver;
import app.ui.handlers.MorseMenuItemClickListener;
import app.ui.handlers.MorseScrollChangeListener;
import app.ui.handlers.MorseToggleListener;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import base.BaseToolFragment;

public class MorseCodeFragment extends BaseToolFragment {

    // View binding
    private ToggleSheetBinding binding;

    // Input fields
    private EditText inputField;
    private TextInputLayout inputLayout;
    private TextView outputView;
    private TextView modeLabel;

    // Buttons
    private Button encodeButton;
    private Button decodeButton;
    private Button copyButton;
    private Button shareButton;
    private Button sendButton;
    private Button clearButton;
    private Button sanitizeButton;

    // Layouts
    private LinearLayout resultLayout;
    private View loadingView;

    // Chips
    private Chip chipFirst;
    private Chip chipSecond;
    private Chip chipExtra;

    // State
    private String morseInput;
    /**
     * plainText holds the upper-cased input after encoding, or the decoded text after decoding. It
     * is null after a decode that met an unknown token, while morseInput then keeps the raw input
     * of that attempt.
     */
    private String plainText;
    /**
     * Starts true, matching chipExtra being made visible in onViewCreated; applyMode later sets it
     * from the toggle group.
     */
    private boolean isEncodeMode = true;

    // Maps
    private Map encodeMap = new HashMap();
    /**
     * Raw maps: encodeMap is looked up with a boxed Character and decodeMap with a String token,
     * so the loaded tables must use those key types or every lookup returns null.
     */
    private Map decodeMap = new HashMap();


    /*

    BUSINESS LOGIC

     */

    public static WindowInsets applyBottomInsets(View v, WindowInsets windowInsets) {
        // Sets only the bottom padding, to the system inset, and zeroes the other three sides. The
        // insets are returned unchanged so the rest of the hierarchy still receives them.
        v.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    public void navigateBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean handleMenuItem(MenuItem item) {
        // Both known items return false, as does any other item, so the method never reports the
        // click as handled.
        int itemId = item.getItemId();
        if (itemId == R.id.action_tool_explanation) {
            toggleFavorite("morse_code", item);
            return false;
        } else if (itemId == R.id.action_settings) {
            openToolInfo("morse_code");
            return false;
        }
        return false;
    }

    public void shareResult(View view) {
        // The label for the send intent and the chooser title both follow the current mode flag.
        String mode = isEncodeMode ? getString(R.string.title_plaintext) : getString(R.string.title_morse_input);
        startActivity(
                Intent.createChooser(
                        AppUtils.createSendTextIntent(getContext(), outputView.getText().toString(), mode, true),
                        getString(R.string.send_text_intent, mode)
                ));
    }

    public void openInFileTool(View view) {
        Bundle bundle = new Bundle();
        // Passes whatever text the message view currently shows under the key "content"; the same
        // key is used by navigateToToolWithContent.
        bundle.putString("content", binding.messageView.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.file, bundle);
    }

    public void navigateToToolWithContent(View view) {
        Bundle args = new Bundle();
        args.putString("content", binding.messageView.getText().toString());
        args.putString("tool_id", "morse_code");
        NavHostFragment.findNavController(this).navigate(R.id.action_navigation_dynamic_to_text_steganography, args);
    }

    /**
     * The view argument is ignored; only the flag chooses between VISIBLE and GONE for the loading
     * view.
     */
    public void setPanelVisible(View view, boolean visible) {
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * true always shows the header. false hides it only when adViewModel.isAdShown();
     * otherwise the visibility is left as it was. A null value would throw when unboxed.
     */
    public void updateAdVisibility(Boolean premium) {
        boolean showBanner = premium;
        if (showBanner) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    public void updateScrollButton(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        // getHitRect fills the scroll view's bounds, and getLocalVisibleRect reports whether any
        // part of the page title is still on screen. While it is, the toolbar title is hidden, so
        // the two titles are not shown together.
        view.getHitRect(scrollBounds);
        if (binding.titleView.getLocalVisibleRect(scrollBounds)) {
            binding.footer.titleText.setVisibility(View.GONE);
        } else {
            binding.footer.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void convertInput(View view) {
        // The keyboard is hidden first, even when validation then fails and only a toast follows.
        AppUtils.hideKeyboard(getActivity());
        if (inputField.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), R.string.no_message, Toast.LENGTH_SHORT).show();
        } else if (isEncodeMode) {
            // matches needs the whole text to consist of letters, digits, . , ? ! and whitespace.
            // For example, "Hi there!" passes, while "Grüße" is rejected until sanitizeInput
            // rewrites it.
            if (inputField.getText().toString().matches("^[a-zA-Z0-9.,?!\\s\\n]+")) {
                // Upper-casing with Locale.ROOT gives the same result on any device locale, so
                // table lookups only ever see upper-case letters; "sos" becomes "SOS".
                plainText = inputField.getText().toString().toUpperCase(Locale.ROOT);
                morseInput = encodeToMorse();
                outputView.setText(morseInput);
                // Morse output is shown at size 22 and decoded text at size 14.
                outputView.setTextSize(22);
                resultLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getContext(), R.string.error_ascii_characters, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                morseInput = inputField.getText().toString();
                // A null result means some token had no table entry; this case and any exception
                // end in the same toast.
                plainText = decodeMorse();
                if (plainText != null) {
                    outputView.setText(plainText);
                    outputView.setTextSize(14);
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getContext(), R.string.error_ascii_characters, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.error_ascii_characters, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    public void focusInput(View view) {
        AppUtils.pasteIntoField(getContext(),
                inputField
        );
    }

    public void clearInput(View view) {
        // Setting the text also fires the text watcher, which hides the result.
        inputField.setText("");
    }

    public void sanitizeInput(View view) {
        // Umlauts are spelled out before the final filter, which would otherwise drop them. For
        // example, "Grüße!" becomes "Gruee!": ü turns into ue, and ß has no replacement, so it is
        // removed.
        String sanitized = inputField.getText().toString()
                .replaceAll("ü", "ue")
                .replaceAll("Ü", "Ue")
                .replaceAll("ö", "oe")
                .replaceAll("Ö", "Oe")
                .replaceAll("ä", "ae")
                .replaceAll("Ä", "Ae")
                .replaceAll("[^a-zA-Z0-9.,?!\\s]", "");
        inputField.setText(sanitized);
    }

    public void applyMode(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
        // Calls with isChecked false are ignored, so a switch is handled only for the button that
        // became checked.
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getContext(), toggleGroup, true);
            // Both branches relabel the hint, the action button and the mode title, and hide the
            // result. chipExtra, wired to the sanitize handler, is shown only in the branch that
            // sets isEncodeMode to true, the mode in which convertInput applies its character
            // check.
            if (checkedId == R.id.decode_button) {
                isEncodeMode = true;
                inputLayout.setHint(getString(R.string.title_morse_input));
                encodeButton.setText(R.string.transform_to_plaintext);
                modeLabel.setText(R.string.title_plaintext);
                resultLayout.setVisibility(View.GONE);
                chipExtra.setVisibility(View.VISIBLE);
            } else {
                isEncodeMode = false;
                inputLayout.setHint(getString(R.string.title_plaintext));
                encodeButton.setText(R.string.transform_to_morse_from_plaintext);
                modeLabel.setText(R.string.title_morse_input);
                resultLayout.setVisibility(View.GONE);
                chipExtra.setVisibility(View.GONE);
            }
        }
    }

    public void copyResult(View view) {
        // Copies the stored field for the current mode rather than the displayed text, that is,
        // morseInput or plainText from the last convert.
        if (isEncodeMode) {
            ClipboardHelper.copy(
                    requireContext(),
                    getString(R.string.morse_input),
                    morseInput);
            // The snackbar is anchored to the activity's scroll_view and appears only when
            // ClipboardHelper asks for feedback.
            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                        getString(R.string.toast_copied_plural, getString(R.string.morse_input)),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            ClipboardHelper.copy(
                    requireContext(),
                    getString(R.string.title_morse_input),
                    plainText);
            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(requireActivity().findViewById(R.id.scroll_view),
                        getString(R.string.toast_copied, getString(R.string.title_morse_input)),
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }


    /*

    LIFECYCLE METHODS

     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId is set before logging, so the event is named "view_tool_morse_code".
        toolId = "morse_code";
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ToggleSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Configure header
        binding.footer.titleText.setText(R.string.title_morse_code);
        binding.footer.toolbar.setNavigationOnClickListener(new MorseNavigateBackClickListener(this));
        binding.footer.toolbar.inflateMenu(R.menu.menu_tool);
        binding.footer.toolbar.setOnMenuItemClickListener(new MorseMenuItemClickListener(this));
        final MenuItem actionToolExplanation = binding.footer.toolbar.getMenu().findItem(R.id.action_tool_explanation);
        // The menu must be inflated before the explanation item can be found and set up as the
        // favorite toggle.
        setupFavoriteItem(actionToolExplanation, "morse_code");

        // Handle edge-to-edge insets
        binding.scrollView.setOnApplyWindowInsetsListener(new MorseInsetsListener());

        // Show the toolbar title once the page title scrolls out of view
        binding.scrollView.setOnScrollChangeListener(new MorseScrollChangeListener(this));

        // Initialize views
        View rootView = binding.getRoot();
        // These fields must be assigned before any handler below can run a method that uses them.
        inputField = rootView.findViewById(R.id.input_field);
        inputLayout = rootView.findViewById(R.id.input_layout);
        outputView = rootView.findViewById(R.id.message_view);
        modeLabel = rootView.findViewById(R.id.mode_title_view);
        resultLayout = rootView.findViewById(R.id.right_row);
        loadingView = rootView.findViewById(R.id.loading_view);
        chipFirst = rootView.findViewById(R.id.first_chip);
        chipSecond = rootView.findViewById(R.id.second_chip);
        chipExtra = rootView.findViewById(R.id.extra_chip);
        // Visible from the start to match the initial isEncodeMode of true.
        chipExtra.setVisibility(View.VISIBLE);

        // Initialize buttons
        encodeButton = rootView.findViewById(R.id.action_button);
        decodeButton = rootView.findViewById(R.id.decode_button);
        copyButton = rootView.findViewById(R.id.copy_button);
        shareButton = rootView.findViewById(R.id.share_button);
        sendButton = rootView.findViewById(R.id.send_button);
        clearButton = rootView.findViewById(R.id.clear_button);
        sanitizeButton = rootView.findViewById(R.id.sanitize_button);

        // Set button listeners
        encodeButton.setOnClickListener(new MorseClickListener(this));
        chipFirst.setOnClickListener(new MorseFocusInputClickListener(this));
        chipSecond.setOnClickListener(new MorseClearInputClickListener(this));
        chipExtra.setOnClickListener(new MorseSanitizeInputClickListener(this));
        binding.toggleGroup.addOnButtonCheckedListener(new MorseToggleListener(this));
        shareButton.setOnClickListener(new MorseCopyResultClickListener(this));
        sendButton.setOnClickListener(new MorseShareResultClickListener(this));
        sanitizeButton.setOnClickListener(new MorseOpenInFileToolClickListener(this));
        clearButton.setOnClickListener(new MorseNavigateToToolWithContentClickListener(this));

        // Set up input field
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the result, so it never stays beside input it was not computed
                // from; setting the text from code, as clearInput does, also lands here.
                resultLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputField.setOnFocusChangeListener(new MorseFocusChangeListener(this));

        // Initialize Morse tables
        CryptoContentViewModel.MorseTables.MorseTableLoader tableLoader = CryptoContentViewModel.MorseTables.instance;
        encodeMap = tableLoader.getEncodeMap();
        decodeMap = tableLoader.getDecodeMap();

        // Observe premium status
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new MorseLiveDataObserver(this));
    }

    // Helper methods for Morse conversion
    private String decodeMorse() {
        StringBuilder builder = new StringBuilder();
        // Tokens are separated by single spaces. split drops trailing empty strings, so the
        // trailing space from encodeToMorse is harmless. Two spaces in a row, however, yield an
        // empty token that must itself be in the table.
        String[] split = morseInput.split(" ");
        for (String morse : split) {
            // The first unknown token aborts with null rather than returning partial text: for
            // tokens A and B where only A has an entry, the whole decode is null.
            if (decodeMap.get(morse) == null) {
                return null;
            } else {
                builder.append(decodeMap.get(morse));
            }
        }
        return builder.toString();
    }

    private String encodeToMorse() {
        StringBuilder builder = new StringBuilder();
        // Characters without an entry are skipped silently, and every found code is followed by
        // one space, so two letters give code1 + " " + code2 + " ".
        for (char c : plainText.toCharArray()) {
            if (encodeMap.get(c) != null) {
                builder.append((String) encodeMap.get(c));
                builder.append(" ");
            }
        }
        return builder.toString();
    }
}
