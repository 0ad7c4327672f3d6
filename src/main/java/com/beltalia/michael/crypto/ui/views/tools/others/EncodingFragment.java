/*
 * Provides a text encoding tool screen: in encode mode it turns the input into five forms at once
 * (Base64, TextCodec output, hex, binary and URL-encoded), and in decode mode it decodes the input
 * with the scheme picked in a chip group (TextCodec, Base64, hex or URL). Every input edit, chip
 * change and mode toggle leads into refreshOutputs. That method reads the encodeMode flag and the
 * input field, then fills either the encode result views or the single decode result view, and
 * hides both when the input is empty. The view fields are assigned in onViewCreated, so every
 * refresh, copy and share path depends on that having run first. Long clicks copy a result to the
 * clipboard, and the floating action button shares either all encode results through navigation or
 * the decoded text through a send chooser.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import app.ui.binding.ChipFilterBinding3;

import app.billing.StringPair;

import app.share.ClipboardHelper;
import app.share.AppUtils;
import app.ui.handlers.EncodingChipCheckListener;
import app.ui.handlers.EncodingClearInputClickListener;
import app.ui.handlers.EncodingShowKeyboardClickListener;
import app.ui.handlers.EncodingShareResultsClickListener;
import app.ui.handlers.EncodingLongClickListener;
import app.ui.handlers.EncodingScrollListener;
import app.ui.handlers.EncodingWindowInsetsListener;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.beltalia.michael.crypto.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import codec.TextCodec;

import org.spongycastle.util.encoders.Hex;

import base.BaseToolFragment;

public class EncodingFragment extends BaseToolFragment {
    private ChipFilterBinding3 binding;
    private LinearLayout decodeOnlyLayout;
    private LinearLayout decodeResultLayout;
    private LinearLayout encodeResultLayout;
    private TextView base64Output;
    private TextView encodedHexOutput;
    private TextView hexOutput;
    private TextView binaryOutput;
    private TextView urlOutput;
    private TextView resultOutput;
    private TextInputEditText inputField;
    private TextInputLayout inputLayout;
    private ChipGroup decodeChipGroup;
    private FloatingActionButton actionButton;
    /**
     * Starts in encode mode. onModeToggled flips it, and refreshOutputs and shareResults branch on
     * it.
     */
    private boolean encodeMode = true;
    /**
     * Shared by the five encode result views. It picks the clipboard label from the clicked view's
     * id and returns true to consume the long click. An id it does not know returns false, so the
     * click falls through to any other handling.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AppUtils.hideKeyboard(getActivity());
            int id = v.getId();
            if (id == R.id.base64_result) {
                copyToClipboard(getString(R.string.base64_label), base64Output.getText().toString());
                return true;
            }
            if (id == R.id.hex_encoded_result) {
                copyToClipboard(getString(R.string.encoded_hex_label), encodedHexOutput.getText().toString());
                return true;
            }
            if (id == R.id.hex_result) {
                copyToClipboard(getString(R.string.hex_label), hexOutput.getText().toString());
                return true;
            }
            if (id == R.id.binary_result) {
                copyToClipboard(getString(R.string.binary_label), binaryOutput.getText().toString());
                return true;
            }
            if (id == R.id.url_result) {
                copyToClipboard(getString(R.string.urlEncoded_label), urlOutput.getText().toString());
                return true;
            }
            return false;
        }
    };
    /**
     * Pads only the bottom by the system window inset, so content clears the navigation bar. The
     * insets are returned unchanged.
     */
    public static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Only onTextChanged acts, so every keystroke, paste or programmatic setText recomputes the
     * visible outputs.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshOutputs();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void clearInput(View view) {
        AppUtils.hideKeyboard(getActivity());
        // Setting empty text fires the text watcher, and refreshOutputs then hides the result
        // layouts and the action button.
        this.inputField.setText("");
    }

    private String decodeBase64() {
        String inputText = this.inputField.getText().toString();
        // Flags 3 are NO_PADDING | NO_WRAP; the decoder accepts input with or without '=' padding.
        // Malformed input throws IllegalArgumentException, which is caught in decodeInput.
        return new String(Base64.decode(inputText, 3));
    }

    private String decodeCustom() {
        String inputText = this.inputField.getText().toString();
        try {
            // The decoded bytes are read as UTF-8. A codec failure other than the charset lookup
            // propagates to decodeInput's catch.
            return new String(TextCodec.decode(inputText), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void decodeInput() {
        try {
            // When no chip is checked, none of the branches runs, so resultOutput keeps whatever
            // text it had while the layout is still shown.
            int checkedId = this.decodeChipGroup.getCheckedChipId();
            if (checkedId == R.id.custom_chip) {
                this.resultOutput.setText(decodeCustom());
            } else if (checkedId == R.id.base64_chip) {
                this.resultOutput.setText(decodeBase64());
            } else if (checkedId == R.id.hex_chip) {
                this.resultOutput.setText(decodeHex());
            } else if (checkedId == R.id.url_chip) {
                this.resultOutput.setText(decodeUrl());
            }
            // The five encode outputs give way to the single decode result.
            this.encodeResultLayout.setVisibility(View.GONE);
            this.decodeResultLayout.setVisibility(View.VISIBLE);
            this.actionButton.show();
        } catch (Exception e) {
            showDecodeError();
            e.printStackTrace();
        }
    }

    private String decodeHex() {
        String inputText = this.inputField.getText().toString();
        // Each pair of hex digits gives one byte, read as UTF-8: "41" gives "A". Non-hex text
        // throws, which decodeInput turns into the decode error.
        byte[] decodedBytes = Hex.decode(inputText);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    private String decodeUrl() {
        String inputText = this.inputField.getText().toString();
        try {
            // '+' becomes a space and each %XX becomes a byte, so "a%20b+c" gives "a b c". A
            // malformed escape such as "%G1" throws IllegalArgumentException, which decodeInput
            // catches.
            return URLDecoder.decode(inputText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * All five outputs are computed from the same current input on every change. The decode layout
     * is hidden so only one result area is shown at a time.
     */
    private void encodeInput() {
        this.base64Output.setText(encodeBase64());
        this.encodedHexOutput.setText(encodeCustom());
        this.hexOutput.setText(encodeHexString());
        this.binaryOutput.setText(encodeBinary());
        this.urlOutput.setText(encodeUrl());
        this.decodeResultLayout.setVisibility(View.GONE);
        this.encodeResultLayout.setVisibility(View.VISIBLE);
        this.actionButton.show();
    }

    private String encodeBase64() {
        // Starts as an empty array so that a failed charset lookup still encodes to an empty
        // string rather than failing.
        byte[] inputBytes = new byte[0];
        try {
            inputBytes = this.inputField.getText().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // NO_WRAP gives a single line with the standard '=' padding, so "hi" encodes to "aGk=".
        return Base64.encodeToString(inputBytes, Base64.NO_WRAP);
    }

    private String encodeBinary() {
        // This uses the platform default charset, which is UTF-8 on Android, unlike the explicit
        // "UTF-8" used elsewhere. Each byte is padded to eight digits, so "A" (0x41) gives
        // "01000001 ", with a trailing space.
        byte[] inputBytes = this.inputField.getText().toString().getBytes();
        StringBuilder binaryString = new StringBuilder();
        for (byte b : inputBytes) {
            // Mask to the unsigned byte value so non-ASCII bytes don't print as 32-bit negatives
            binaryString.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0')).append(" ");
        }
        return binaryString.toString();
    }

    private String encodeCustom() {
        String inputText = this.inputField.getText().toString();
        try {
            // The input is converted to UTF-8 bytes before encoding, mirroring decodeCustom, which
            // reads the decoded bytes back as UTF-8.
            return TextCodec.encode(inputText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String encodeHexString() {
        String inputText = this.inputField.getText().toString();
        try {
            // Two lowercase hex digits per UTF-8 byte with no separators, so "AB" gives "4142".
            return Hex.toHexString(inputText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String encodeUrl() {
        String encodedUrl;
        String inputText = this.inputField.getText().toString();
        try {
            // URLEncoder writes spaces as '+' and a literal '+' as "%2B", so the replacement below
            // only ever touches encoded spaces: "a b+" becomes "a%20b%2B".
            encodedUrl = URLEncoder.encode(inputText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedUrl = "";
        }
        return encodedUrl.replaceAll("\\+", "%20");
    }

    /**
     * The label names the clip and is also inserted into the confirmation message. The snackbar is
     * anchored to the activity's content_container and appears only when
     * ClipboardHelper.shouldShowCopyFeedback allows it.
     */
    private void copyToClipboard(String label, String content) {
        ClipboardHelper.copy(requireContext(), label, content);
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.content_container), getString(R.string.entry_clipped, label), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the decode result and the share button but leaves resultOutput's text in place. A
     * later successful decode overwrites that text.
     */
    private void showDecodeError() {
        Toast.makeText(getActivity(), getString(R.string.cannot_decode), Toast.LENGTH_SHORT).show();
        this.decodeResultLayout.setVisibility(View.GONE);
        this.actionButton.hide();
    }

    public void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Returns false in every case, so the toolbar does not report the item as handled.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_info) {
            toggleFavorite("encoding", item);
        } else if (itemId == R.id.action_tool_options) {
            openToolInfo("encoding");
        }
        return false;
    }

    /**
     * Besides the vibration feedback, a chip change simply re-runs the current mode, which
     * re-decodes the same input with the newly selected scheme.
     */
    public void onChipChanged(ChipGroup group, int checkedId) {
        AppUtils.vibrateIfEnabled(getActivity(), group, true);
        refreshOutputs();
    }

    /**
     * Single entry point for recomputing output, used by the text watcher, chip changes and mode
     * toggles. When the input is empty, nothing is encoded or decoded and all result UI is hidden.
     */
    private void refreshOutputs() {
        if (!this.inputField.getText().toString().isEmpty()) {
            if (this.encodeMode) {
                encodeInput();
                return;
            } else {
                decodeInput();
                return;
            }
        }
        this.actionButton.hide();
        this.encodeResultLayout.setVisibility(View.GONE);
        this.decodeResultLayout.setVisibility(View.GONE);
    }

    /**
     * In encode mode the five outputs travel as label/value pairs under the "hashes" key, with
     * mode "encoding", to the share destination. In decode mode only the decoded text is sent
     * through the system chooser as plain text.
     */
    public void shareResults(View view) {
        AppUtils.hideKeyboard(getActivity());
        if (this.encodeMode) {
            ArrayList<StringPair> result = new ArrayList<>();
            result.add(new StringPair(getString(R.string.base64_label), this.base64Output.getText().toString()));
            result.add(new StringPair(getString(R.string.encoded_hex_label), this.encodedHexOutput.getText().toString()));
            result.add(new StringPair(getString(R.string.binary_label), this.binaryOutput.getText().toString()));
            result.add(new StringPair(getString(R.string.hex_label), this.hexOutput.getText().toString()));
            result.add(new StringPair(getString(R.string.urlEncoded_label), this.urlOutput.getText().toString()));
            Bundle args = new Bundle();
            args.putSerializable("hashes", result);
            args.putString("mode", "encoding");
            NavHostFragment.findNavController(this).navigate(R.id.encoding_to_share_fragment, args);
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.resultOutput.getText().toString());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.shareLabel)));
    }

    /**
     * A true value shows the ad view. A false value hides it only if the view model reports an ad
     * as currently shown, which avoids a redundant hide.
     */
    private void updateAdVisibility(Boolean isShowBanner) {
        if (isShowBanner) {
            updateAdView(true, this.binding.appBarLayout.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, this.binding.appBarLayout.adView);
        }
    }

    /**
     * getHitRect fills the rectangle with the scroll view's bounds in its parent.
     * getLocalVisibleRect then reports whether any part of label7 is still on screen, so the title
     * appears only when label7 is fully scrolled away.
     */
    public void updateScrollTopVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Show the toolbar title only once the header has scrolled out of view
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (this.binding.label7.getLocalVisibleRect(scrollBounds)) {
            this.binding.toolbarLayout.titleText.setVisibility(View.GONE);
        } else {
            this.binding.toolbarLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the input field to AppUtils.pasteIntoField. onViewCreated binds it to the
     * paste_from_clipboard chip through its listener.
     */
    public void showKeyboard(View view) {
        AppUtils.pasteIntoField(getActivity(), this.inputField);
    }

    /**
     * The toggle group also reports the previously checked button being unchecked. Those events
     * have isChecked false and are ignored, so each switch is handled once.
     */
    private void onModeToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
            if (checkedId == R.id.encode_button) {
                this.encodeMode = true;
                this.inputLayout.setHint(getString(R.string.decoded_text));
                this.decodeOnlyLayout.setVisibility(View.GONE);
            } else {
                this.encodeMode = false;
                this.inputLayout.setHint(getString(R.string.text));
                this.decodeOnlyLayout.setVisibility(View.VISIBLE);
            }
            // Clears any encode results left from the previous mode before the refresh. In decode
            // mode nothing else would hide them, because decodeInput's failure path leaves that
            // layout alone.
            encodeResultLayout.setVisibility(View.GONE);
            refreshOutputs();
        }
    }

    /**
     * Returns true so the long click on the decode result is consumed. The copied text carries the
     * decoded_text label.
     */
    public boolean copyResult(View view) {
        ClipboardHelper.copy(requireContext(), getString(R.string.decoded_text), this.resultOutput.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.content_container), getString(R.string.text_copied, getString(R.string.decoded_text)), Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId is set before logging, so the analytics event is named "view_tool_encoding".
        toolId = "encoding";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept because later callbacks, such as the ad observer and the scroll
        // handler, reach views through it.
        this.binding = ChipFilterBinding3.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.titleText.setText(R.string.tool_encoding);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_tools_info);
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        setupFavoriteItem(binding.toolbarLayout.toolbar.getMenu().findItem(R.id.action_info), "encoding");

        // Keep the content above the system navigation bar
        binding.scrollView.setOnApplyWindowInsetsListener(new EncodingWindowInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new EncodingScrollListener(this));

        // Views are looked up from the binding root and stored in fields. Every listener set up
        // below reads these fields.
        View decodeEncodeViews = binding.getRoot();
        encodeResultLayout = decodeEncodeViews.findViewById(R.id.decoded_encoded_layout);
        decodeResultLayout = decodeEncodeViews.findViewById(R.id.decode_layout);
        decodeOnlyLayout = decodeEncodeViews.findViewById(R.id.decode_only_layout);
        base64Output = decodeEncodeViews.findViewById(R.id.base64_result);
        encodedHexOutput = decodeEncodeViews.findViewById(R.id.hex_encoded_result);
        hexOutput = decodeEncodeViews.findViewById(R.id.hex_result);
        binaryOutput = decodeEncodeViews.findViewById(R.id.binary_result);
        urlOutput = decodeEncodeViews.findViewById(R.id.url_result);
        resultOutput = decodeEncodeViews.findViewById(R.id.encoding_result);
        inputField = decodeEncodeViews.findViewById(R.id.decodeInputEditText);
        // The watcher starts reacting to edits from this point, so later user typing drives
        // refreshOutputs.
        inputField.addTextChangedListener(textWatcher);
        inputLayout = decodeEncodeViews.findViewById(R.id.decodeInputLayout);

        base64Output.setOnLongClickListener(longClickListener);
        encodedHexOutput.setOnLongClickListener(longClickListener);
        hexOutput.setOnLongClickListener(longClickListener);
        binaryOutput.setOnLongClickListener(longClickListener);
        urlOutput.setOnLongClickListener(longClickListener);

        Chip clearButtonInput = decodeEncodeViews.findViewById(R.id.clear_button_input);
        clearButtonInput.setOnClickListener(new EncodingClearInputClickListener(this));

        Chip pasteTextButton = decodeEncodeViews.findViewById(R.id.paste_from_clipboard);
        pasteTextButton.setOnClickListener(new EncodingShowKeyboardClickListener(this));

        actionButton = binding.fabButton;
        // Hidden at first because results appear, and the button with them, only after the input
        // becomes non-empty.
        actionButton.hide();
        actionButton.setOnClickListener(new EncodingShareResultsClickListener(this));

        decodeChipGroup = decodeEncodeViews.findViewById(R.id.decode_chips_group);
        decodeChipGroup.setOnCheckedChangeListener(new EncodingChipCheckListener(this));
        resultOutput.setOnLongClickListener(new EncodingLongClickListener(this));

        // Mode switching is wired last, once every view that onModeToggled and refreshOutputs
        // touch has been assigned.
        binding.toggleGroup.addOnButtonCheckedListener(this::onModeToggled);

        // Observing with the view lifecycle owner stops ad updates once this fragment's view is
        // destroyed.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), value -> updateAdVisibility(value));
    }
}
