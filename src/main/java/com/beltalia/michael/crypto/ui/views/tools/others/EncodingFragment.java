package com.beltalia.michael.crypto.ui.views.tools.others;

import app.ui.binding.ChipFilterBinding3;

import app.billing.StringPair;

import app.share.ClipboardHelper;
import app.share.AppUtils;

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
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import codec.TextCodec;

import base.BaseToolFragment;

/**
 * Text encode/decode tool. Encode mode fills five outputs (Base64, TextCodec, hex, binary, URL)
 * from the input text. Decode mode applies the scheme picked in the chip group to the same input.
 */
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
    private boolean encodeMode = true;
    /**
     * A long-press copies that output's text under its own label. Any other id returns false,
     * which leaves the press unhandled.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AppUtils.hideKeyboard(M());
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
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit recomputes all outputs of the current mode. The same path also runs on
            // chip and mode changes.
            refreshOutputs();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void clearInput(View view) {
        AppUtils.hideKeyboard(M());
        this.inputField.setText("");
    }

    private String decodeBase64() {
        String inputText = this.inputField.getText().toString();
        // Flags 3 are NO_PADDING | NO_WRAP, the same as encodeBase64 uses. Malformed input throws
        // IllegalArgumentException, which is caught in decodeInput.
        return new String(Base64.decode(inputText, 3));
    }

    private String decodeCustom() {
        String inputText = this.inputField.getText().toString();
        try {
            // The bytes from TextCodec are read as UTF-8, matching the UTF-8 bytes that
            // encodeCustom passes in.
            return new String(TextCodec.decode(inputText), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void decodeInput() {
        try {
            // If no chip is checked, the id matches no branch. The result text then keeps its last
            // value while the decode panel is still shown.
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
            // 8 is View.GONE and 0 is View.VISIBLE, so the five encode outputs give way to the
            // single decode result.
            this.encodeResultLayout.setVisibility(8);
            this.decodeResultLayout.setVisibility(0);
            this.actionButton.m();
        } catch (Exception e) {
            showDecodeError();
            e.printStackTrace();
        }
    }

    private String decodeHex() {
        String inputText = this.inputField.getText().toString();
        // Parses the whole input as one number, so non-hex text throws NumberFormatException,
        // which decodeInput turns into the decode error. The byte array is the signed big-endian
        // form: leading zero bytes are dropped, and a 0x00 byte is prepended when the top byte has
        // its high bit set. For example, "ff" gives {0x00, 0xFF} while "41" gives {0x41}, which is
        // "A".
        byte[] decodedBytes = new BigInteger(inputText, 16).toByteArray();
        return new String(decodedBytes);
    }

    private String decodeUrl() {
        String inputText = this.inputField.getText().toString();
        try {
            // URLDecoder turns '+' back into a space. It throws IllegalArgumentException on a
            // broken "%" escape, which reaches the catch in decodeInput.
            return URLDecoder.decode(inputText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void encodeInput() {
        this.base64Output.setText(encodeBase64());
        this.encodedHexOutput.setText(encodeCustom());
        this.hexOutput.setText(encodeHexString());
        this.binaryOutput.setText(encodeBinary());
        this.urlOutput.setText(encodeUrl());
        this.decodeResultLayout.setVisibility(8);
        this.encodeResultLayout.setVisibility(0);
        this.actionButton.m();
    }

    private String encodeBase64() {
        // If getBytes fails, the empty array still encodes, producing "".
        byte[] inputBytes = new byte[0];
        try {
            inputBytes = this.inputField.getText().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Flags 3 (NO_PADDING | NO_WRAP) give a single line without trailing '=', so "hi" encodes
        // to "aGk" rather than "aGk=".
        return Base64.encodeToString(inputBytes, 3);
    }

    private String encodeBinary() {
        // This uses the platform default charset, which is UTF-8 on Android, unlike the explicit
        // "UTF-8" used elsewhere. toBinaryString omits leading zeros, so "A" (0x41) gives "1000001
        // ", with seven digits and a trailing space.
        byte[] inputBytes = this.inputField.getText().toString().getBytes();
        StringBuilder binaryString = new StringBuilder();
        for (byte b : inputBytes) {
            // Mask to the unsigned byte value so non-ASCII bytes don't print as 32-bit negatives
            binaryString.append(Integer.toBinaryString(b & 0xFF)).append(" ");
        }
        return binaryString.toString();
    }

    private String encodeCustom() {
        String inputText = this.inputField.getText().toString();
        try {
            return TextCodec.encode(inputText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String encodeHexString() {
        Object[] objArr = new Object[1];
        String inputText = this.inputField.getText().toString();
        try {
            // Signum 1 reads the UTF-8 bytes as one positive number, and "%02x" prints it in hex
            // with no separators, so "AB" gives "4142". The width of 2 pads only the whole number,
            // so a first byte below 0x10 shows as one digit.
            objArr[0] = new BigInteger(1, inputText.getBytes("UTF-8"));
            return String.format("%02x", objArr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String encodeUrl() {
        String encodedUrl;
        String inputText = this.inputField.getText().toString();
        try {
            encodedUrl = URLEncoder.encode(inputText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedUrl = "";
        }
        // URLEncoder form-encodes a space as '+', and this turns it into "%20". A literal '+' is
        // already "%2B" by this point, so it is left alone: "a b+c" gives "a%20b%2Bc".
        return encodedUrl.replaceAll("\\+", "%20");
    }

    private void copyToClipboard(String label, String content) {
        ClipboardHelper.ClipboardCopier clipboard = ClipboardHelper.copier;
        clipboard.copy(X1(), label, content);
        if (clipboard.shouldShowConfirmation()) {
            Snackbar.make(V1().findViewById(R.id.content_container), getString(R.string.entry_clipped, label), -1).V();
        }
    }

    private void showDecodeError() {
        Toast.makeText(M(), getString(R.string.cannot_decode), Toast.LENGTH_SHORT).show();
        this.decodeResultLayout.setVisibility(8);
        this.actionButton.h();
    }

    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).J();
    }

    private boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_info) {
            showToolInfo("encoding", item);
        } else if (itemId == R.id.action_tool_options) {
            toolActions.perform("encoding");
        }
        return false;
    }

    private void onChipChanged(ChipGroup group, int checkedId) {
        AppUtils.vibrateIfEnabled(M(), group, true);
        refreshOutputs();
    }

    private void refreshOutputs() {
        // Empty input hides both panels and never reaches a decoder; new BigInteger("", 16) would
        // throw.
        if (!this.inputField.getText().toString().isEmpty()) {
            if (this.encodeMode) {
                encodeInput();
                return;
            } else {
                decodeInput();
                return;
            }
        }
        this.actionButton.h();
        this.encodeResultLayout.setVisibility(8);
        this.decodeResultLayout.setVisibility(8);
    }

    private void shareResults(View view) {
        AppUtils.hideKeyboard(M());
        // Encode mode hands all five results to the share screen as a serializable list, in this
        // order. Decode mode, below, shares plain text through the system chooser.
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
            NavHostFragment.findNavController(this).F(R.id.encoding_to_share_fragment, args);
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", this.binding.label1.getText().toString());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.shareLabel)));
    }

    private void updateAdVisibility(Boolean isShowBanner) {
        // The banner is hidden only when one is currently shown, so repeated false values do
        // nothing.
        if (isShowBanner) {
            setBannerVisible(true, this.binding.appBarLayout.bannerContainer);
        } else if (adState.isBannerShown()) {
            setBannerVisible(false, this.binding.appBarLayout.bannerContainer);
        }
    }

    private void updateScrollTopVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Show the toolbar title only once the header has scrolled out of view
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (this.binding.label7.getLocalVisibleRect(scrollBounds)) {
            this.binding.toolbarLayout.toolbarTitle.setVisibility(8);
        } else {
            this.binding.toolbarLayout.toolbarTitle.setVisibility(0);
        }
    }

    private void showKeyboard(View view) {
        AppUtils.pasteIntoField(M(), this.inputField);
    }

    private void onModeToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the button that became unchecked. Only the newly checked
        // one is handled, so each switch runs once.
        if (isChecked) {
            AppUtils.vibrateIfEnabled(M(), group, true);
            if (checkedId == R.id.encode_button) {
                this.encodeMode = true;
                this.inputLayout.setHint(getString(R.string.decoded_text));
                this.decodeOnlyLayout.setVisibility(8);
            } else {
                this.encodeMode = false;
                this.inputLayout.setHint(getString(R.string.text));
                this.decodeOnlyLayout.setVisibility(0);
            }
            // showDecodeError does not hide the encode panel. It is hidden here so that old encode
            // results don't stay on screen when the first decode after switching fails.
            encodeResultLayout.setVisibility(View.GONE);
            refreshOutputs();
        }
    }

    private boolean copyResult(View view) {
        ClipboardHelper.ClipboardCopier clipboard = ClipboardHelper.copier;
        clipboard.copy(X1(), getString(R.string.decoded_text), this.resultOutput.getText().toString());
        if (clipboard.shouldShowConfirmation()) {
            Snackbar.make(V1().findViewById(R.id.content_container), getString(R.string.text_copied, getString(R.string.decoded_text)), -1).V();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolId = "encoding";
        FirebaseAnalytics.getInstance(X1()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ChipFilterBinding3.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbarTitle.setText(R.string.tool_encoding);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.toolbarLayout.toolbar.z(R.menu.menu_tools_info);
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        setupInfoItem(binding.toolbarLayout.toolbar.getMenu().findItem(R.id.action_info), "encoding");

        // Keep the content above the system navigation bar
        binding.scrollView.setOnApplyWindowInsetsListener((v, insets) -> {
            // The bottom system inset becomes padding, and the insets are returned unconsumed.
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });
        binding.scrollView.setOnScrollChangeListener(this::updateScrollTopVisibility);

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
        inputField.addTextChangedListener(textWatcher);
        inputLayout = decodeEncodeViews.findViewById(R.id.decodeInputLayout);

        base64Output.setOnLongClickListener(longClickListener);
        encodedHexOutput.setOnLongClickListener(longClickListener);
        hexOutput.setOnLongClickListener(longClickListener);
        binaryOutput.setOnLongClickListener(longClickListener);
        urlOutput.setOnLongClickListener(longClickListener);

        Chip clearButtonInput = decodeEncodeViews.findViewById(R.id.clear_button_input);
        clearButtonInput.setOnClickListener(this::clearInput);

        Chip pasteTextButton = decodeEncodeViews.findViewById(R.id.paste_from_clipboard);
        pasteTextButton.setOnClickListener(this::showKeyboard);

        actionButton = binding.fabButton;
        actionButton.h();
        actionButton.setOnClickListener(this::shareResults);

        decodeChipGroup = decodeEncodeViews.findViewById(R.id.decode_chips_group);
        decodeChipGroup.setOnCheckedChangeListener(this::onChipChanged);
        resultOutput.setOnLongClickListener(this::copyResult);

        binding.toggleGroup.b(this::onModeToggled);

        adState.showBanner().h(z0(), this::updateAdVisibility);
    }
}
