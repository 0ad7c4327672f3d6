/*
 * Lets the user type text and see it Base64-encoded or decoded as they type, using
 * android.util.Base64. The result is recomputed on every text edit, checkbox change and mode
 * switch. Each of the five option checkboxes stands for one Base64 flag. The flags of the checked
 * boxes are combined with bitwise OR and passed to encodeToString or decode, and DEFAULT is used
 * when no box is checked. The encodeMode field, set from the mode toggle group, decides which way
 * updateOutput converts and how copy and share label the result.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import base.BaseToolFragment;
import app.ui.binding.FilterOptionsBinding;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.ui.handlers.Base64BackClickListener;
import app.ui.handlers.Base64CheckedChangeListener;
import app.ui.handlers.Base64ClearClickListener;
import app.ui.handlers.Base64CopyClickListener;
import app.ui.handlers.Base64InsetsListener;
import app.ui.handlers.Base64LiveDataObserver;
import app.ui.handlers.Base64MenuItemClickListener;
import app.ui.handlers.Base64OpenToolClickListener;
import app.ui.handlers.Base64PasteClickListener;
import app.ui.handlers.Base64ScrollChangeListener;
import app.ui.handlers.Base64ShareClickListener;
import app.ui.handlers.Base64ToggleGroupListener;
import app.ui.handlers.Base64ToolClickListener;

import com.beltalia.michael.crypto.R;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Base64EncodingFragment extends BaseToolFragment {
    private FilterOptionsBinding binding;
    private TextInputEditText inputText;
    private TextInputLayout inputLayout;
    private TextView modeLabel;
    private TextView resultText;
    private LinearLayout resultContainer;
    /**
     * Starts true, so the screen opens in encode mode; only onModeToggled changes it.
     */
    private boolean encodeMode = true;
    private CheckBox optionCheckBox1;
    private CheckBox optionCheckBox2;
    private CheckBox optionCheckBox3;
    private CheckBox optionCheckBox4;
    private CheckBox optionCheckBox5;
    private Button pasteButton;
    private Button clearButton;
    private Button modeEncodeButton;
    private Button modeDecodeButton;

    /**
     * Replaces the view's whole padding: left, top and right become zero and the bottom becomes
     * the system window bottom inset. The same insets object is returned unchanged.
     */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Only onTextChanged acts, and it reruns the conversion on every edit. That includes the
     * setText("") in onClearClicked, which reaches the empty-input branch of updateOutput and
     * hides the result.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateOutput();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * One listener instance serves all five checkboxes. It is built with this fragment while the
     * fragment is constructed, before any view exists.
     */
    private final CompoundButton.OnCheckedChangeListener checkChangeListener = new Base64CheckedChangeListener(this);

    /**
     * Empty input hides the result instead of showing an empty conversion. Only the decode branch
     * is guarded, because Base64.decode throws IllegalArgumentException on malformed input, while
     * encodeToString accepts any byte array.
     */
    private void updateOutput() {
        String input = inputText.getText().toString();
        if (input.isEmpty()) {
            clearResult();
            return;
        }
        if (encodeMode) {
            showResult(encodeInput());
        } else {
            try {
                showResult(decodeInput());
            } catch (Exception e) {
                showDecodeError();
                e.printStackTrace();
            }
        }
    }

    /**
     * Every branch ends up decoding with the OR of the checked boxes' flags; for example, boxes 2
     * and 4 checked give NO_WRAP | URL_SAFE. The bytes are turned into a String with the platform
     * default charset, so byte sequences that are not valid in that charset are replaced rather
     * than rejected.
     */
    private String decodeInput() {
        String input = inputText.getText().toString();
        // Starts empty, so a count outside the switch cases would give an empty string;
        // countCheckedOptions can only return 0 to 5.
        byte[] bytesDecoded = new byte[0];
        switch (countCheckedOptions()) {
            case 0:
                bytesDecoded = Base64.decode(input, Base64.DEFAULT);
                break;
            case 1: {
                bytesDecoded = Base64.decode(input, getFirstCheckedFlag());
                break;
            }
            case 2: {
                int[] flags = getFlagsUpToTwo();
                bytesDecoded = Base64.decode(input, flags[0] | flags[1]);
                break;
            }
            case 3: {
                int[] flags = getFlagsUpToThree();
                bytesDecoded = Base64.decode(input, flags[0] | flags[1] | flags[2]);
                break;
            }
            case 4: {
                // Four options checked: use every flag except the unchecked one
                switch (getSingleFlag()) {
                    case Base64.NO_PADDING:
                        bytesDecoded = Base64.decode(input, Base64.NO_WRAP | Base64.CRLF | Base64.URL_SAFE | Base64.NO_CLOSE);
                        break;
                    case Base64.NO_WRAP:
                        bytesDecoded = Base64.decode(input, Base64.NO_PADDING | Base64.CRLF | Base64.URL_SAFE | Base64.NO_CLOSE);
                        break;
                    case Base64.NO_CLOSE:
                        bytesDecoded = Base64.decode(input, Base64.NO_PADDING | Base64.NO_WRAP | Base64.CRLF | Base64.URL_SAFE);
                        break;
                    case Base64.URL_SAFE:
                        bytesDecoded = Base64.decode(input, Base64.NO_PADDING | Base64.NO_WRAP | Base64.CRLF | Base64.NO_CLOSE);
                        break;
                    case Base64.CRLF:
                        bytesDecoded = Base64.decode(input, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_CLOSE);
                        break;
                }
                break;
            }
            case 5:
                bytesDecoded = Base64.decode(input, Base64.CRLF | Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING | Base64.NO_CLOSE);
                break;
        }
        return new String(bytesDecoded);
    }

    /**
     * Mirrors decodeInput: it encodes the input's bytes, taken in the platform default charset,
     * with the OR of the checked boxes' flags. With no box checked DEFAULT applies, which pads
     * with '=' and breaks long output onto several lines.
     */
    private String encodeInput() {
        byte[] bytes = inputText.getText().toString().getBytes();
        switch (countCheckedOptions()) {
            case 0:
                return Base64.encodeToString(bytes, Base64.DEFAULT);
            case 1: {
                return Base64.encodeToString(bytes, getFirstCheckedFlag());
            }
            case 2: {
                int[] flags = getFlagsUpToTwo();
                return Base64.encodeToString(bytes, flags[0] | flags[1]);
            }
            case 3: {
                int[] flags = getFlagsUpToThree();
                return Base64.encodeToString(bytes, flags[0] | flags[1] | flags[2]);
            }
            case 4: {
                // Four options checked: use every flag except the unchecked one
                switch (getSingleFlag()) {
                    case Base64.NO_PADDING:
                        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.CRLF | Base64.URL_SAFE | Base64.NO_CLOSE);
                    case Base64.NO_WRAP:
                        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.CRLF | Base64.URL_SAFE | Base64.NO_CLOSE);
                    case Base64.NO_CLOSE:
                        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.CRLF | Base64.URL_SAFE);
                    case Base64.URL_SAFE:
                        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.CRLF | Base64.NO_CLOSE);
                    case Base64.CRLF:
                        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_CLOSE);
                }
                break;
            }
            case 5:
                return Base64.encodeToString(bytes, Base64.CRLF | Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING | Base64.NO_CLOSE);
        }
        // Reached only when case 4 matches no flag. That cannot happen with exactly four boxes
        // checked, because getSingleFlag then returns the flag of the single unchecked box.
        return "";
    }

    // Flag of the first option that is not checked
    private int getSingleFlag() {
        // Checks the boxes in the same order and with the same box-to-flag mapping as
        // getFirstCheckedFlag. It returns 0 only when all five are checked, and its one caller,
        // case 4, never hits that case.
        if (!optionCheckBox1.isChecked()) return Base64.NO_PADDING;
        else if (!optionCheckBox2.isChecked()) return Base64.NO_WRAP;
        else if (!optionCheckBox3.isChecked()) return Base64.NO_CLOSE;
        else if (!optionCheckBox4.isChecked()) return Base64.URL_SAFE;
        else if (!optionCheckBox5.isChecked()) return Base64.CRLF;
        return 0;
    }

    /**
     * The count, from 0 to 5, picks the branch in both encodeInput and decodeInput.
     */
    private int countCheckedOptions() {
        int count = 0;
        if (optionCheckBox1.isChecked()) count++;
        if (optionCheckBox2.isChecked()) count++;
        if (optionCheckBox3.isChecked()) count++;
        if (optionCheckBox4.isChecked()) count++;
        if (optionCheckBox5.isChecked()) count++;
        return count;
    }

    /**
     * Called only when exactly one box is checked, so the first checked box is the only one. The
     * trailing 0 equals Base64.DEFAULT.
     */
    private int getFirstCheckedFlag() {
        if (optionCheckBox1.isChecked()) return Base64.NO_PADDING;
        else if (optionCheckBox2.isChecked()) return Base64.NO_WRAP;
        else if (optionCheckBox3.isChecked()) return Base64.NO_CLOSE;
        else if (optionCheckBox4.isChecked()) return Base64.URL_SAFE;
        else if (optionCheckBox5.isChecked()) return Base64.CRLF;
        return 0;
    }

    /**
     * Collects the flags of checked boxes in box order and stops once three are stored. It is
     * called only when exactly three boxes are checked, so the array ends up full. Example: boxes
     * 1, 3 and 5 give {NO_PADDING, NO_CLOSE, CRLF}; the last branch writes the third slot and
     * needs no early return.
     */
    private int[] getFlagsUpToThree() {
        int[] flags = new int[3];
        int i = 0;
        if (optionCheckBox1.isChecked()) {
            flags[i++] = Base64.NO_PADDING;
            if (i == 3) return flags;
        }
        if (optionCheckBox2.isChecked()) {
            flags[i++] = Base64.NO_WRAP;
            if (i == 3) return flags;
        }
        if (optionCheckBox3.isChecked()) {
            flags[i++] = Base64.NO_CLOSE;
            if (i == 3) return flags;
        }
        if (optionCheckBox4.isChecked()) {
            flags[i++] = Base64.URL_SAFE;
            if (i == 3) return flags;
        }
        if (optionCheckBox5.isChecked()) {
            flags[i] = Base64.CRLF;
        }
        return flags;
    }

    /**
     * Same scheme for exactly two checked boxes. Box 1 can only ever be the first of the two, so
     * its branch has no count check. Example: boxes 1 and 4 give {NO_PADDING, URL_SAFE}.
     */
    private int[] getFlagsUpToTwo() {
        int[] flags = new int[2];
        int i = 0;
        if (optionCheckBox1.isChecked()) {
            flags[i++] = Base64.NO_PADDING;
        }
        if (optionCheckBox2.isChecked()) {
            flags[i++] = Base64.NO_WRAP;
            if (i == 2) return flags;
        }
        if (optionCheckBox3.isChecked()) {
            flags[i++] = Base64.NO_CLOSE;
            if (i == 2) return flags;
        }
        if (optionCheckBox4.isChecked()) {
            flags[i++] = Base64.URL_SAFE;
            if (i == 2) return flags;
        }
        if (optionCheckBox5.isChecked()) {
            flags[i] = Base64.CRLF;
        }
        return flags;
    }

    /**
     * Clears first, so output from an earlier valid input is not left on screen beside the error
     * toast.
     */
    private void showDecodeError() {
        clearResult();
        Toast.makeText(getContext(), getString(R.string.invalid_input_for_decoding), Toast.LENGTH_SHORT).show();
    }

    /**
     * Empties the text as well as hiding the container. Copy, share and the navigation actions all
     * read resultText, so after this they see an empty string.
     */
    private void clearResult() {
        resultText.setText("");
        resultContainer.setVisibility(View.GONE);
    }

    /**
     * Gives haptic feedback through AppUtils and reruns the conversion, because the set of flags
     * has changed.
     */
    public void onOptionChanged(CompoundButton button, boolean isChecked) {
        AppUtils.vibrateIfEnabled(getContext(), button, true);
        updateOutput();
    }

    public void navigateBack(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Handles the two toolbar menu ids under the tool key "base64". Returning false reports the
     * click as not consumed.
     */
    public boolean onMenuSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_information) {
            toggleFavorite("base64", menuItem);
        } else if (id == R.id.action_show_tool_disabled_messages) {
            openToolInfo("base64");
        }
        return false;
    }

    /**
     * The toggle group reports both the button being unchecked and the one being checked, so only
     * the checked event is acted on. Switching mode swaps the hint and label and converts the same
     * input the other way. Text already in the field may therefore fail to decode and show the
     * error toast.
     */
    public void onModeToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getContext(), group, true);
            if (checkedId == R.id.mode_encode) {
                encodeMode = true;
                inputLayout.setHint(getString(R.string.plain_text));
                modeLabel.setText(getString(R.string.encoding));
                updateOutput();
            } else {
                encodeMode = false;
                inputLayout.setHint(getString(R.string.encoded));
                modeLabel.setText(getString(R.string.plain_text));
                updateOutput();
            }
        }
    }

    /**
     * On true the ad view is shown. On false it is hidden only if the view model reports an ad as
     * currently shown.
     */
    public void onConnectionChanged(Boolean isOnline) {
        if (isOnline) {
            updateAdView(true, binding.searchBarBinding.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.searchBarBinding.adView);
        }
    }

    /**
     * getLocalVisibleRect overwrites the rect and returns true while any part of the in-page title
     * is on screen. The toolbar title appears only once that title has scrolled fully away, so the
     * name is never shown twice.
     */
    public void updateScrollVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.headerBinding.titleText.setVisibility(View.GONE);
        } else {
            binding.headerBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard, then empties the field; the text watcher reacts to that change and hides
     * the result.
     */
    public void onClearClicked(View v) {
        AppUtils.hideKeyboard(getActivity());
        inputText.setText("");
    }

    /**
     * Pastes through AppUtils; the text watcher then converts whatever ends up in the field.
     */
    public void onPasteClicked(View v) {
        AppUtils.pasteIntoField(getContext(), inputText);
    }

    /**
     * The clipboard label and snackbar wording follow encodeMode, so a decoded result is labeled
     * as plain text. The snackbar appears only when ClipboardHelper says copy feedback should be
     * shown.
     */
    public void onCopyClicked(View v) {
        if (encodeMode) {
            ClipboardHelper.copy(requireContext(), getString(R.string.encoding), resultText.getText().toString());
            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), getString(R.string.values_copied_to_clipboard, getString(R.string.encoding)), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            ClipboardHelper.copy(requireContext(), getString(R.string.plain_text), resultText.getText().toString());
            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), getString(R.string.value_copied_to_clipboard, getString(R.string.plain_text)), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The chooser title depends on the mode. Wrapping the send intent in a chooser makes the user
     * pick the target app each time.
     */
    public void onShareClicked(View v) {
        String shareTitle = encodeMode ?
                getString(R.string.share_result_title, getString(R.string.encoding)) :
                getString(R.string.decoded_text);
        Intent intent = AppUtils.createSendTextIntent(getContext(), resultText.getText().toString(), shareTitle, false);
        startActivity(Intent.createChooser(intent, shareTitle));
    }

    /**
     * Passes the current result under the "content" key along the
     * action_base64Encoding_to_base64Decoding navigation action.
     */
    public void onEncodeToolClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", resultText.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.action_base64Encoding_to_base64Decoding, bundle);
    }

    /**
     * Sends the result under "content" together with tool_id "base64" along the action to the
     * selection destination.
     */
    public void openToolWithContent(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", resultText.getText().toString());
        bundle.putString("tool_id", "base64");
        NavHostFragment.findNavController(this).navigate(R.id.action_base64_encoding_to_select, bundle);
    }

    private void showResult(String result) {
        resultText.setText(result);
        resultContainer.setVisibility(View.VISIBLE);
    }

    /**
     * toolId must be set before logging, because the event name is built from it; here it is
     * "view_tool_base64".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolId = "base64";
        // Analytics
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; view lookups and listeners wait for onViewCreated, when the
        // hierarchy exists.
        binding = FilterOptionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // App bar
        binding.headerBinding.titleText.setText(R.string.base64_encoder_decoder);
        binding.headerBinding.toolbar.setNavigationOnClickListener(new Base64BackClickListener(this));
        binding.headerBinding.toolbar.inflateMenu(R.menu.details_menu);
        binding.headerBinding.toolbar.setOnMenuItemClickListener(new Base64MenuItemClickListener(this));
        // Prepares the action_information item under the key "base64". This is the same item that
        // onMenuSelected passes to toggleFavorite.
        setupFavoriteItem(binding.headerBinding.toolbar.getMenu().findItem(R.id.action_information), "base64");

        // Insets
        binding.scrollView.setOnApplyWindowInsetsListener(new Base64InsetsListener());

        // Scroll listener
        binding.scrollView.setOnScrollChangeListener(new Base64ScrollChangeListener(this));

        // Every view field that updateOutput and the handlers read is assigned here, before any
        // listener is attached, so no callback runs while a field is still null.
        View rootView = binding.getRoot();
        inputText = rootView.findViewById(R.id.input_text);
        inputLayout = rootView.findViewById(R.id.text_input_layout);
        modeLabel = rootView.findViewById(R.id.methods_label);

        resultText = rootView.findViewById(R.id.result_data_table_item);
        resultContainer = rootView.findViewById(R.id.group_result);

        optionCheckBox1 = rootView.findViewById(R.id.option_1_checkbox);
        optionCheckBox2 = rootView.findViewById(R.id.option_2_checkbox);
        optionCheckBox3 = rootView.findViewById(R.id.option_3_checkbox);
        optionCheckBox4 = rootView.findViewById(R.id.option_4_checkbox);
        optionCheckBox5 = rootView.findViewById(R.id.option_5_checkbox);

        pasteButton = rootView.findViewById(R.id.paste_button);
        clearButton = rootView.findViewById(R.id.clear_button);
        modeEncodeButton = rootView.findViewById(R.id.mode_encode);
        modeDecodeButton = rootView.findViewById(R.id.mode_decode);

        ((Chip) rootView.findViewById(R.id.encoding_chip)).setOnClickListener(new Base64ClearClickListener(this));
        ((Chip) rootView.findViewById(R.id.decoding_chip)).setOnClickListener(new Base64PasteClickListener(this));
        ((Button) rootView.findViewById(R.id.open_with_chip)).setOnClickListener(new Base64CopyClickListener(this));
        ((Button) rootView.findViewById(R.id.copy)).setOnClickListener(new Base64ShareClickListener(this));
        clearButton.setOnClickListener(new Base64ToolClickListener(this));
        pasteButton.setOnClickListener(new Base64OpenToolClickListener(this));

        binding.filterGroup.addOnButtonCheckedListener(new Base64ToggleGroupListener(this));

        // All five boxes share one listener, so toggling any of them reconverts with the new flag
        // set.
        optionCheckBox1.setOnCheckedChangeListener(checkChangeListener);
        optionCheckBox2.setOnCheckedChangeListener(checkChangeListener);
        optionCheckBox3.setOnCheckedChangeListener(checkChangeListener);
        optionCheckBox4.setOnCheckedChangeListener(checkChangeListener);
        optionCheckBox5.setOnCheckedChangeListener(checkChangeListener);

        // Attached last, after every view that updateOutput touches has been assigned.
        inputText.addTextChangedListener(textWatcher);

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // they never reach a released binding.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new Base64LiveDataObserver(this));
    }
}
