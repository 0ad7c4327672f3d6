/*
 * Shows a screen that shifts each letter of the typed text back by the slider value and displays
 * the result. The result is recomputed on every edit, slider move and switch toggle. Each of these
 * triggers runs through recalculate or the slider listener. They call updateOutput only when the
 * text is non-empty and the shift is non-zero. updateOutput runs caesarShift and reveals the
 * result container, while an emptied field or a zero shift hides it again. The two switches are
 * read inside caesarShift on each run, so their state is never stored separately.
 */
package com.beltalia.michael.crypto.ui.views.tools.analysis;

import base.BaseToolFragment;

import app.ui.binding.SwitchSettingsBinding;

import app.viewmodel.AdViewModel;

import app.share.AppUtils;
import app.share.ClipboardHelper;

import types.ErrorType;

import dialogs.ErrorDialog;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;
import java.util.Locale;

/**
 * BreakCaesar-Tool - the Analysis subcategory.
 * <p>
 * This tool deciphers a Caesar-ciphered text by shifting it back by the selected key.
 */
public class BreakCaesarFragment extends BaseToolFragment {

    /**
     * View binding inflated in onCreateView; onViewCreated, the scroll listener and the ad
     * callback all reach their views through it.
     */
    private SwitchSettingsBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider in onCreate; onLockChanged reads its ad-shown
     * flag.
     */
    private AdViewModel viewModel;
    private TextView resultText;
    private LinearLayout resultContainer;
    private SeekBar shiftSeekBar;
    private EditText inputText;
    private TextView shiftValueText;
    private MaterialSwitch ignoreSpacesSwitch;
    private MaterialSwitch keepOtherCharsSwitch;
    /**
     * Attached to the input field in onViewCreated; only onTextChanged acts, so typing, pasting,
     * the argument prefill and clearing all end in recalculate.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Hiding has to happen here because recalculate does nothing on empty text, which
            // would otherwise leave the last result visible.
            if (inputText.getText().toString().isEmpty())
                hideResultContainer();
            recalculate();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to requireActivity() rather than to this fragment, so the ad-free state comes
        // from the activity-level view model.
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        toolId = "break_caesar";
        Bundle bundle = new Bundle();
        // Logs an analytics event named from toolId, here view_tool_break_caesar, with an empty
        // parameter bundle, once per fragment creation rather than once per view rebuild.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = SwitchSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Initializes UI components, adds listeners, and retrieves data from arguments.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.bottomBar.titleText.setText(R.string.tool_name_break_caesar);
        binding.bottomBar.toolbar.setNavigationOnClickListener(v -> navigateBack(v));
        binding.bottomBar.toolbar.inflateMenu(R.menu.menu_tools);
        binding.bottomBar.toolbar.setOnMenuItemClickListener(this::handleMenuItem);
        Menu menu = binding.bottomBar.toolbar.getMenu();
        // action_save is made visible and enabled here, and handleMenuItem maps it to
        // openToolInfo; action_info is passed to setupFavoriteItem and toggles the favourite when
        // tapped.
        menu.findItem(R.id.action_save).setEnabled(true).setVisible(true);
        MenuItem item = menu.findItem(R.id.action_info);
        this.setupFavoriteItem(item, "break_caesar");
        // Apply inset manually when listener is dispatched.
        binding.scrollView.setOnApplyWindowInsetsListener((v, insets) -> applyBottomInsetPadding(
                v,
                insets
        ));
        // Track scrolling to show or hide the inner title.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateScrollVisibility);
        // Initialize input field and shift slider.
        View row = binding.getRoot();
        // These views are looked up once and kept in fields, because the listeners, caesarShift
        // and recalculate read them on every later change.
        inputText = row.findViewById(R.id.input_field);
        shiftValueText = binding.rowPrimary.titleView;
        resultText = row.findViewById(R.id.text_result);
        ignoreSpacesSwitch = row.findViewById(R.id.switch_text_option);
        keepOtherCharsSwitch = row.findViewById(R.id.switch_text_two_option);
        Button clearButton = row.findViewById(R.id.clear_input);
        Button copyButton = row.findViewById(R.id.inner_input);
        inputText.addTextChangedListener(inputWatcher);
        inputText.setMaxLines(15);
        TextInputLayout textInputLayout = row.findViewById(R.id.email_layout);
        textInputLayout.setHint(getString(R.string.hint_input));
        shiftSeekBar = binding.rowPrimary.seekBar;
        shiftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgressChanged also fires for changes made from code, because fromUser is not
                // checked, so the vibration and label update happen then too.
                AppUtils.vibrateIfEnabled(getContext(), seekBar, true);
                shiftValueText.setText(String.valueOf(progress));
                // A shift of 0 hides the result instead of showing unchanged text; a non-zero
                // shift with an empty field leaves the container as it is.
                if (progress != 0) {
                    if (inputText.length() != 0)
                        updateOutput(progress);
                } else
                    hideResultContainer();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Initialize containers and switches.
        resultContainer = row.findViewById(R.id.result_columns);
        // Each toggle recomputes at once, since caesarShift reads both switch states on every run.
        ignoreSpacesSwitch.setOnCheckedChangeListener(this::applyIgnoreSpacesChange);
        keepOtherCharsSwitch.setOnCheckedChangeListener(this::applyKeepCharsChange);
        // Set up buttons.
        clearButton.setOnClickListener(this::clearInput);
        // Copies resultText, which can still hold an earlier result while the container is hidden.
        copyButton.setOnClickListener(this::copyResult);

        Chip shareButton = row.findViewById(R.id.button_send);
        shareButton.setOnClickListener(this::shareResult);
        Chip pasteButton = row.findViewById(R.id.button_paste_crop);
        // The paste chip calls showKeyboard, which hands the input field to
        // AppUtils.pasteIntoField; text placed there goes through inputWatcher like typed text.
        pasteButton.setOnClickListener(this::showKeyboard);
        // Load input from arguments if available.
        String input = getArguments() != null ? getArguments().getString("input", null) : null;
        // The prefilled text fires inputWatcher, but it is only shifted once the slider is at a
        // non-zero position.
        if (input != null) {
            inputText.setText(input);
        }
        // Sets the label for the starting position, since onProgressChanged only reports later
        // changes.
        shiftValueText.setText(String.valueOf(shiftSeekBar.getProgress()));
        // Bound to the view lifecycle owner, so onLockChanged follows this view rather than the
        // whole fragment.
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), this::onLockChanged);
    }

    /**
     * Pads only the bottom of the view by the system window inset, setting its other paddings to
     * 0, and returns the insets unconsumed.
     */
    public static WindowInsets applyBottomInsetPadding(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * If caesarShift throws, a generic error dialog is shown and the stack trace logged;
     * resultText and the container stay unchanged because both updates come after the shift.
     */
    private void updateOutput(int shift) {
        try {
            String text = caesarShift(inputText.getText().toString(), shift);
            resultText.setText(text);
            showResultContainer();
        } catch (Exception e) {
            new ErrorDialog(requireContext(), ErrorType.GENERIC).show();
            e.printStackTrace();
        }
    }

    /**
     * Shifts every letter back by the given amount. Whitespace is removed unless the
     * spaces switch is on; other characters are kept only while the second switch is on.
     */
    @NonNull
    private String caesarShift(String inputText, int shift) {
        // With the spaces switch off, every run of whitespace, including tabs and line breaks, is
        // stripped first; with it on, whitespace survives this step and the loops below decide
        // what is kept.
        if (!ignoreSpacesSwitch.isChecked()) {
            inputText = inputText.replaceAll("\\s+", "");
        }
        // Turns the backward shift into the equal forward one so the loops only add: a shift of 3
        // gives 23, and K (10) becomes (10 + 23) % 26 = 7, H, so KHOOR decodes to HELLO. A shift
        // of 26 gives 26, which maps every letter to itself.
        shift = 26 - shift % 26;
        // One slot per upper-cased character plus a spare one; unwritten slots stay '\0'. Both
        // arrays come from the same upper-cased string, so their lengths match even when
        // upper-casing changes the length.
        char[] encoded = new char[inputText.toUpperCase(Locale.ROOT).length() + 1];
        char[] input = inputText.toUpperCase(Locale.ROOT).toCharArray();
        // In this mode letters are shifted and every other character, such as digits, punctuation
        // and kept whitespace, is copied as it is; in both modes lower-case letters come out
        // upper-case.
        if (keepOtherCharsSwitch.isChecked()) {
            for (int i = 0; i < input.length; i++) {
                char c = input[i];
                if (c >= 'A' && c <= 'Z') {
                    int sifted = c - 'A';
                    sifted = (sifted + shift) % 26;
                    c = (char) ('A' + sifted);
                }
                encoded[i] = c;
            }
        } else {
            // Here only letters and plain spaces are written, and other characters leave their
            // slot empty. With the spaces switch on and a shift of 1, "A1 B" gives 25 as the
            // forward shift and yields "Z A".
            for (int i = 0; i < input.length; i++) {
                char c = input[i];
                if (c >= 'A' && c <= 'Z') {
                    int sifted = c - 'A';
                    sifted = (sifted + shift) % 26;
                    c = (char) ('A' + sifted);
                    encoded[i] = c;
                } else if (c == ' ') {
                    encoded[i] = c;
                }
            }
        }
        // Dropped characters and the spare last slot stay '\0' and are left out of the result.
        return String.valueOf(encoded).replace("\0", "");
    }

    private void hideResultContainer() {
        resultContainer.setVisibility(View.GONE);
    }

    private void navigateBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * action_info toggles this tool's favourite, action_save opens its info, and any other id is
     * ignored; false is returned in every case.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                toggleFavorite("break_caesar", item);
                break;
            case R.id.action_save:
                openToolInfo("break_caesar");
                break;
        }
        return false;
    }

    /**
     * When the value is false, the ad view is shown only if an ad has been shown. Otherwise the
     * ad view is left as it is.
     */
    private void onLockChanged(Boolean locked) {
        // A true value always reaches updateAdView as true, whatever the view model's ad-shown
        // flag says.
        if (locked)
            updateAdView(true, binding.appBar.adView);
        else if (viewModel.isAdShown())
            updateAdView(false, binding.appBar.adView);
    }

    /**
     * Hides the toolbar title while any part of the in-page description is on screen and shows it
     * once the description scrolls away. Only the boolean from getLocalVisibleRect matters; it
     * overwrites rect with the description's visible area.
     */
    private void updateScrollVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        if (binding.description.getLocalVisibleRect(rect))
            binding.bottomBar.titleText.setVisibility(View.GONE);
        else
            binding.bottomBar.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Only vibrates and recomputes; caesarShift reads the new checked state back from the switch
     * itself.
     */
    private void applyIgnoreSpacesChange(CompoundButton buttonView, boolean b) {
        AppUtils.vibrateIfEnabled(getContext(), buttonView, true);
        recalculate();
    }

    /**
     * Same as the spaces switch: vibrate, then recompute with the switch state read inside
     * caesarShift.
     */
    private void applyKeepCharsChange(CompoundButton buttonView, boolean b) {
        AppUtils.vibrateIfEnabled(getContext(), buttonView, true);
        recalculate();
    }

    private void copyResult(View v) {
        // The clip label is the result caption and the clip text is whatever resultText currently
        // holds.
        ClipboardHelper.copy(requireContext(), getString(R.string.caption_text_result), resultText.getText().toString());
        // The snackbar is shown only where the system shows no copy confirmation itself.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.bottomNavigation), getString(R.string.toast_copy_clipboard, getString(R.string.caption_text_result)), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void shareResult(View v) {
        String headerText = getString(R.string.caption_text_result);
        // Wraps the send-text intent from AppUtils in a system chooser whose title is formatted
        // with the result caption.
        startActivity(
                Intent.createChooser(
                        AppUtils.createSendTextIntent(getContext(), resultText.getText().toString(), headerText, true),
                        getString(R.string.intent_share_title, headerText)
                )
        );
    }

    private void showKeyboard(View v) {
        AppUtils.pasteIntoField(getContext(), inputText);
    }

    /**
     * The empty text fires inputWatcher, which hides the result container; resultText keeps its
     * old content.
     */
    private void clearInput(View v) {
        AppUtils.hideKeyboard(getActivity());
        inputText.setText("");
    }

    private void recalculate() {
        // Shared guard for recomputing: both a non-empty input and a non-zero slider position are
        // needed, the same condition the slider listener checks.
        if (!inputText.getText().toString().isEmpty() && shiftSeekBar.getProgress() != 0)
            updateOutput(shiftSeekBar.getProgress());
    }

    private void showResultContainer() {
        resultContainer.setVisibility(View.VISIBLE);
    }
}
