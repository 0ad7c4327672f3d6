package com.beltalia.michael.crypto.ui.views.tools.checksums;

import callbacks.CallbackResult;

import app.auth.dialog.AuthDialogFragment;

import app.certificate.InitializationVector;
import app.certificate.Key;

import app.checksums.listeners.MacActionClickListener;
import app.checksums.listeners.MacBundleMapper;
import app.checksums.listeners.MacChipChangeListener;
import app.checksums.listeners.MacChipCheckedListener;
import app.checksums.listeners.MacChipGroupListener;
import app.checksums.listeners.MacChipListener;
import app.checksums.listeners.MacChipSelectedListener;
import app.checksums.listeners.MacClickListener;
import app.checksums.listeners.MacCipherFrameToggleFocusListener;
import app.checksums.listeners.MacGmacFrameToggleFocusListener;
import app.checksums.listeners.MacInsetsListener;
import app.checksums.listeners.MacMenuItemListener;
import app.checksums.listeners.MacObserver;
import app.checksums.listeners.MacRequestResultListener;
import app.checksums.listeners.MacResultListener;
import app.checksums.listeners.MacScrollListener;
import app.checksums.listeners.MacToggleListener;

import app.crypto.CryptoGenerators.IvGeneratorImpl;
import app.crypto.CryptoGenerators.KeyGeneratorImpl;
import app.crypto.CryptoGenerators.MacGeneratorImpl;
import app.crypto.CryptoGenerators.MacGeneratorImpl.CipherAlgorithm;
import app.crypto.CryptoGenerators.MacGeneratorImpl.GmacAlgorithm;

import app.settings.SettingsStore;

import app.share.AppUtils;
import app.share.ClipboardHelper;

import app.ui.binding.ChipFormBinding;

import content.ContentType;
import types.RequestKey;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import base.BaseToolFragment;

/**
 * Provides a user interface for generating Message Authentication Codes (MACs)
 */
public class MacFragment extends BaseToolFragment {

    private ChipFormBinding binding;
    private EditText dataInput, keyInput, ivInput;
    private TextInputLayout dataLayout, ivLayout;
    private TextView algorithmLabel, outputText;
    private LinearLayout resultContainer, cipherContainer, cmacOptions, gmacOptions;
    private ChipGroup cipherChip, digestSizeChips, cipherChips, ivChip, gmacCipherChips;
    private FrameLayout cipherId, ciphertext, gmacFrame;
    private Chip keyChip, keyEdited, generateChip, forEncryption;
    /**
     * Mode 1 is HMAC, 2 is CMAC and 3 is GMAC. The default of 1 matches the HMAC layout shown
     * first.
     */
    private int inputMode = 1;
    /**
     * This holds the uppercase-hash setting loaded in onCreate and is passed to every MAC computation.
     */
    private boolean blockSize = false;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every edit, including the setText calls used by generate, clear and key selection,
            // recomputes the MAC.
            updateOutput();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Performs generate random value logic.
     *
     * @param view The clicked view.
     */
    private void generateRandomValue(View view) {
        if (keyInput.isFocused()) {
            // Each requested size lines up with a length the validators accept. CMAC with DES asks
            // for 8, other CMAC ciphers and HMAC ask for 16, and GMAC asks for the 32 that
            // validateGmacInputs requires.
            String key = inputMode == 2 ? (cipherChips.getCheckedChipId() == R.id.mac_cipher_des ? KeyGeneratorImpl.Companion.generateKey(8) : KeyGeneratorImpl.Companion.generateKey(16))
                    : (inputMode == 3 ? KeyGeneratorImpl.Companion.generateKey(32) : KeyGeneratorImpl.Companion.generateKey(16));
            keyInput.setText(key);
        } else if (ivInput.isFocused()) {
            // 16 is the only IV length validateGmacInputs accepts.
            String iv = IvGeneratorImpl.Companion.generateIv(16);
            ivInput.setText(iv);
        }
    }

    /**
     * Performs get cipher type logic.
     *
     * @return The resulting CipherAlgorithm instance.
     */
    private CipherAlgorithm getCipherType() {
        // No checked chip falls back to AES, the same chip onAlgorithmChecked re-checks when the
        // selection is cleared.
        return switch (cipherChips.getCheckedChipId()) {
            case R.id.mac_cipher_aes -> CipherAlgorithm.AES;
            case R.id.mac_cipher_des -> CipherAlgorithm.DES;
            case R.id.mac_cipher_twofish -> CipherAlgorithm.TWOFISH;
            default -> CipherAlgorithm.AES;
        };
    }

    /**
     * Updates output.
     */
    private void updateOutput() {
        try {
            // An empty data or key field hides the result and skips validation, so no error is set
            // while either field is blank.
            if (dataInput.getText().toString().isEmpty() || keyInput.getText().toString().isEmpty()) {
                hideOutput();
            } else {
                byte[] inputData = dataInput.getText().toString().getBytes("UTF-8");
                byte[] keyData = keyInput.getText().toString().getBytes("UTF-8");
                // The IV bytes are read in every mode, but only the GMAC branch uses them.
                byte[] ivData = ivInput.getText().toString().getBytes("UTF-8");

                String result;
                // Key lengths are checked as character counts of the text, but the MAC runs over
                // the UTF-8 bytes. A key with non-ASCII characters therefore yields more bytes
                // than the length that was checked.
                if (inputMode == 1 && clearErrors()) {
                    result = MacGeneratorImpl.Companion.computeHmac(inputData, keyData, getKeySize(), getDigestSize(), blockSize);
                    outputText.setText(result);
                    algorithmLabel.setText(getString(R.string.mac_algorithm_hmac));
                } else if (inputMode == 2 && validateCipherInputs()) {
                    result = MacGeneratorImpl.Companion.computeCmac(inputData, keyData, getIvSize(), getCipherType(), blockSize);
                    outputText.setText(result);
                    algorithmLabel.setText(getString(R.string.mac_algorithm_cmac));
                } else if (inputMode == 3 && validateGmacInputs()) {
                    result = MacGeneratorImpl.Companion.computeGmac(inputData, keyData, ivData, getGmacCipherType(), blockSize);
                    outputText.setText(result);
                    algorithmLabel.setText(getString(R.string.mac_algorithm_gmac));
                } else {
                    // A refused key or IV leaves no MAC of earlier input on screen.
                    hideOutput();
                    return;
                }

                resultContainer.setVisibility(View.VISIBLE);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this exception is not expected in
            // practice.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsStore settings = new SettingsStore(requireContext());
        blockSize = settings.isHashValuesUppercase();
        // toolId must be set before logging, because the event name is built from it
        // ("view_tool_mac").
        toolId = "mac";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChipFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup TopAppBar
        binding.contentBar.titleText.setText(R.string.tool_name_mac);
        binding.contentBar.toolbar.setNavigationOnClickListener(new MacClickListener(this));

        binding.contentBar.toolbar.inflateMenu(R.menu.menu_top_app_bar);
        binding.contentBar.toolbar.setOnMenuItemClickListener(new MacMenuItemListener(this));

        MenuItem helpItem = binding.contentBar.toolbar.getMenu().findItem(R.id.menu_action_help);
        setupFavoriteItem(helpItem, "mac");

        binding.scrollView.setOnApplyWindowInsetsListener(new MacInsetsListener());

        // Setup Scroll visibility
        binding.scrollView.setOnScrollChangeListener(new MacScrollListener(this));

        View rootView = binding.getRoot();
        dataInput = rootView.findViewById(R.id.mac_plain_text);
        keyInput = rootView.findViewById(R.id.mac_key);
        ivInput = rootView.findViewById(R.id.mac_iv);

        dataLayout = rootView.findViewById(R.id.mac_plain_text_label);
        ivLayout = rootView.findViewById(R.id.mac_iv_label);

        resultContainer = rootView.findViewById(R.id.mac_result);
        cipherContainer = rootView.findViewById(R.id.mac_cipher_layout);
        cmacOptions = rootView.findViewById(R.id.mac_cmac_layout);
        gmacOptions = rootView.findViewById(R.id.mac_gmac_layout);

        algorithmLabel = rootView.findViewById(R.id.mac_algorithm_label);
        outputText = rootView.findViewById(R.id.mac_output_text);

        cipherChip = rootView.findViewById(R.id.mac_group_cipher_key_size);
        digestSizeChips = rootView.findViewById(R.id.mac_group_digest_size);
        cipherChips = rootView.findViewById(R.id.mac_group_cipher);
        ivChip = rootView.findViewById(R.id.mac_group_iv);
        gmacCipherChips = rootView.findViewById(R.id.mac_group_gmac_cipher);

        cipherChip.setOnCheckedChangeListener(new MacChipCheckedListener(this));
        digestSizeChips.setOnCheckedChangeListener(new MacChipSelectedListener(this));
        cipherChips.setOnCheckedChangeListener(new MacChipListener(this));
        ivChip.setOnCheckedChangeListener(new MacChipGroupListener(this));
        gmacCipherChips.setOnCheckedChangeListener(new MacChipChangeListener(this));

        Button copyButton = rootView.findViewById(R.id.mac_copy_btn);
        copyButton.setOnClickListener(v -> copyOutput(v));

        Button shareButton = rootView.findViewById(R.id.mac_share_btn);
        shareButton.setOnClickListener(new MacActionClickListener(this));

        binding.firstInput.addOnButtonCheckedListener(new MacToggleListener(this));

        this.cipherId = rootView.findViewById(R.id.mac_key_select);
        this.ciphertext = rootView.findViewById(R.id.mac_cipher_service_select);
        this.gmacFrame = rootView.findViewById(R.id.mac_gmac_service_select);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        // One chip row is inflated without a parent and shared by all three focus listeners. It is
        // moved between the key, CMAC and GMAC frames as focus changes, so at most one frame holds
        // it at a time.
        View childView = layoutInflater.inflate(R.layout.certificate_select, null);
        ChipGroup chipGroup = childView.findViewById(R.id.cert_selected_action);
        keyChip = chipGroup.findViewById(R.id.chip_choose);
        forEncryption = chipGroup.findViewById(R.id.chip_export);
        generateChip = chipGroup.findViewById(R.id.chip_import);

        keyEdited = chipGroup.findViewById(R.id.chip_edit);
        keyEdited.setOnClickListener(v -> clearFocusedField(v));
        keyEdited.setOnLongClickListener(v -> clearAllFields(v));

        keyChip.setOnClickListener(v -> pasteIntoDataField(v));
        forEncryption.setOnClickListener(v -> generateRandomValue(v));
        forEncryption.setOnLongClickListener(v -> onKeyFieldLongClick(v));

        generateChip.setOnClickListener(v -> onKeySelectClicked(v));

        dataInput.setOnFocusChangeListener((v, hasFocus) -> toggleKeyFrame(childView, v, hasFocus));
        keyInput.setOnFocusChangeListener(new MacCipherFrameToggleFocusListener(this, childView));

        ivInput.setOnFocusChangeListener(new MacGmacFrameToggleFocusListener(this, childView));

        // Recompute the result on every input change
        dataInput.addTextChangedListener(textWatcher);
        keyInput.addTextChangedListener(textWatcher);
        ivInput.addTextChangedListener(textWatcher);

        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new MacObserver(this));
    }

    /**
     * Updates bottom bar.
     *
     * @param value The observed visibility state.
     */
    private void updateBottomBar(Boolean value) {
        if (value) {
            updateAdView(true, binding.appBar.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.appBar.adView);
        }
    }

    /**
     * Updates app bar visibility.
     *
     * @param view The scrolled view.
     * @param s    The new horizontal scroll position.
     * @param i    The new vertical scroll position.
     * @param i1   The old horizontal scroll position.
     * @param i2   The old vertical scroll position.
     */
    private void updateAppBarVisibility(View view, int s, int i, int i1, int i2) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        // getLocalVisibleRect overwrites scrollBounds. The toolbar title is shown only while
        // headerText is outside the visible area.
        if (binding.headerText.getLocalVisibleRect(scrollBounds)) {
            binding.contentBar.titleText.setVisibility(View.GONE);
        } else {
            binding.contentBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shares output.
     *
     * @param view The clicked view.
     */
    private void shareOutput(View view) {
        AppUtils.hideKeyboard(getActivity());
        int riddleId;
        riddleId = switch (inputMode) {
            case 1 -> R.string.mac_algorithm_hmac;
            case 2 -> R.string.mac_algorithm_cmac;
            case 3 -> R.string.mac_algorithm_gmac;
            // An unknown mode shares with an empty algorithm label.
            default -> R.string._empty;
        };
        String algo = this.getString(riddleId);
        Intent sendIntent = AppUtils.createSendTextIntent(this.getActivity(), outputText.getText().toString(), algo, false);
        Intent shareIntent = Intent.createChooser(sendIntent, this.getString(R.string.action_share, algo));
        this.startActivity(shareIntent);
    }

    /**
     * Validates cipher inputs.
     *
     * @return True if cipher inputs; false otherwise.
     */
    private boolean validateCipherInputs() {
        // Key errors are shown on the data field's layout, not on the key field. An unchecked or
        // unknown cipher chip returns false and leaves the error state as it was.
        switch (cipherChips.getCheckedChipId()) {
            case R.id.mac_cipher_aes:
                // AES accepts exactly 16, 24 or 32 characters.
                if (keyInput.getText().toString().length() == 16 || keyInput.getText().toString().length() == 24 || keyInput.getText().toString().length() == 32) {
                    dataLayout.setErrorEnabled(false);
                    dataLayout.setError(null);
                    return true;
                } else {
                    dataLayout.setErrorEnabled(true);
                    dataLayout.setError(getString(R.string.mac_error_aes));
                    return false;
                }
            case R.id.mac_cipher_des:
                if (keyInput.getText().toString().length() == 8) {
                    dataLayout.setErrorEnabled(false);
                    dataLayout.setError(null);
                    // A valid DES key with the 128-bit IV chip checked is refused with a toast,
                    // and no field error is set.
                    if (ivChip.getCheckedChipId() == R.id.mac_des_iv_128_bit) {
                        Toast.makeText(getActivity(), getString(R.string.mac_error_des_iv), Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    dataLayout.setErrorEnabled(true);
                    dataLayout.setError(getString(R.string.mac_error_des));
                    return false;
                }
            case R.id.mac_cipher_twofish:
                // Twofish only needs a minimum of 8 characters, with no upper bound here.
                if (keyInput.getText().toString().length() >= 8) {
                    dataLayout.setErrorEnabled(false);
                    dataLayout.setError(null);
                    return true;
                } else {
                    dataLayout.setErrorEnabled(true);
                    dataLayout.setError(getString(R.string.mac_error_twofish));
                    return false;
                }
        }
        return false;
    }

    /**
     * Validates gmac inputs.
     *
     * @return True if gmac inputs; false otherwise.
     */
    private boolean validateGmacInputs() {
        // The key is checked first. When it fails, the IV layout's error is left as it was.
        if (keyInput.getText().toString().length() != 32) {
            dataLayout.setErrorEnabled(true);
            dataLayout.setError(getString(R.string.mac_error_gmac));
            return false;
        } else {
            dataLayout.setErrorEnabled(false);
            dataLayout.setError(null);
        }
        // The isEmpty test is covered by the length check. Exactly 16 characters are required, the
        // same 16 passed into the error message.
        if (ivInput.getText().toString().isEmpty() || ivInput.getText().toString().length() != 16) {
            ivLayout.setErrorEnabled(true);
            ivLayout.setError(getString(R.string.gmac_error_iv, String.valueOf(16)));
            return false;
        } else {
            ivLayout.setErrorEnabled(false);
            ivLayout.setError(null);
            return true;
        }
    }

    /**
     * Retrieves gmac cipher type.
     *
     * @return The resulting GmacAlgorithm instance.
     */
    private GmacAlgorithm getGmacCipherType() {
        // No checked chip falls back to AES, the same chip onGmacAlgorithmChecked re-checks when
        // the selection is cleared.
        return switch (gmacCipherChips.getCheckedChipId()) {
            case R.id.mac_gmac_aes -> GmacAlgorithm.AES;
            case R.id.mac_gmac_twofish -> GmacAlgorithm.TWOFISH;
            default -> GmacAlgorithm.AES;
        };
    }

    /**
     * Validates the HMAC key length and shows or clears the key error.
     *
     * @return True if the key is long enough; false otherwise.
     */
    private boolean clearErrors() {
        // HMAC needs at least 16 characters of key. Despite the method name, this also sets the
        // error when the key is too short.
        if (keyInput.getText().toString().length() < 16) {
            dataLayout.setErrorEnabled(true);
            dataLayout.setError(getString(R.string.mac_error_hmac));
            return false;
        } else {
            dataLayout.setErrorEnabled(false);
            dataLayout.setError(null);
            return true;
        }
    }

    /**
     * Toggles key frame.
     *
     * @param view    The chip view to show or remove.
     * @param keyId   The view whose focus changed.
     * @param visible True if visible; false otherwise.
     */
    private void toggleKeyFrame(View view, View keyId, boolean visible) {
        // For the key field only the choose chip is shown. The export and import chips are hidden.
        if (visible) {
            keyChip.setVisibility(View.VISIBLE);
            forEncryption.setVisibility(View.GONE);
            generateChip.setVisibility(View.GONE);
            // A view can have only one parent and addView throws if it already has one, so the
            // shared chip row must be removed here on focus loss before another frame can take it.
            cipherId.addView(view);
        } else {
            // Removing on focus loss frees the single chip row for the next focused field's frame.
            cipherId.removeView(view);
        }
    }

    /**
     * Toggles cipher frame.
     *
     * @param view    The chip view to show or remove.
     * @param keyId   The view whose focus changed.
     * @param visible True if visible; false otherwise.
     */
    private void toggleCipherFrame(View view, View keyId, boolean visible) {
        // For the CMAC frame the import chip is relabelled with the IV text, and the choose chip
        // is hidden.
        if (visible) {
            keyChip.setVisibility(View.GONE);
            forEncryption.setVisibility(View.VISIBLE);
            generateChip.setVisibility(View.VISIBLE);
            generateChip.setText(R.string.text_label_iv);
            ciphertext.addView(view);
        } else {
            ciphertext.removeView(view);
        }
    }

    /**
     * Toggles gmac frame.
     *
     * @param view    The chip view to show or remove.
     * @param ivId    The view whose focus changed.
     * @param visible True if visible; false otherwise.
     */
    private void toggleGmacFrame(View view, View ivId, boolean visible) {
        // For the GMAC frame the import chip is relabelled with the GMAC action text, and the
        // choose chip is hidden.
        if (visible) {
            keyChip.setVisibility(View.GONE);
            forEncryption.setVisibility(View.VISIBLE);
            generateChip.setVisibility(View.VISIBLE);
            generateChip.setText(R.string.action_gmac);
            gmacFrame.addView(view);
        } else {
            gmacFrame.removeView(view);
        }
    }

    /**
     * Hides output.
     */
    private void hideOutput() {
        resultContainer.setVisibility(View.GONE);
    }

    /**
     * Handles digest size checked event.
     *
     * @param macFragment     The macFragment associated with this action.
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    public static void handleDigestSizeChecked(MacFragment macFragment, ChipGroup chipGroup, int id) {
        macFragment.onDigestSizeChecked(chipGroup, id);
    }

    /**
     * Handles iv size checked event.
     *
     * @param macFragment     The macFragment associated with this action.
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    public static void handleIvSizeChecked(MacFragment macFragment, ChipGroup chipGroup, int id) {
        macFragment.onIvSizeChecked(chipGroup, id);
    }

    /**
     * Handles algorithm checked event.
     *
     * @param macFragment     The macFragment associated with this action.
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    public static void handleGmacAlgorithmChecked(MacFragment macFragment, ChipGroup chipGroup, int id) {
        macFragment.onGmacAlgorithmChecked(chipGroup, id);
    }

    public static void handleAlgorithmChecked(MacFragment fragment, ChipGroup chipGroup, int id) {
        fragment.onAlgorithmChecked(chipGroup, id);
    }

    /**
     * Copies output.
     *
     * @param view The clicked view.
     */
    private void copyOutput(View view) {
        AppUtils.hideKeyboard(getActivity());
        String algorithm = "";
        String quotationLabel = "";
        switch (inputMode) {
            case 1:
                // The HMAC and GMAC confirmations use their own label strings, while CMAC reuses
                // the algorithm name.
                quotationLabel = getString(R.string.mac_quotation_label, getString(R.string.mac_hmac_label));
                algorithm = getString(R.string.mac_algorithm_hmac);
                break;
            case 2:
                algorithm = getString(R.string.mac_algorithm_cmac);
                quotationLabel = getString(R.string.mac_quotation_label, getString(R.string.mac_algorithm_cmac));
                break;
            case 3:
                algorithm = getString(R.string.mac_algorithm_gmac);
                quotationLabel = getString(R.string.mac_quotation_label, getString(R.string.mac_gmac_label));
                break;
        }
        ClipboardHelper.copy(requireActivity(), algorithm, outputText.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            // The confirmation is shown only when ClipboardHelper allows it.
            Snackbar.make(requireActivity().findViewById(R.id.mac_base_container), quotationLabel, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Performs get key size logic.
     *
     * @return The resulting integer value.
     */
    private int getKeySize() {
        // This falls back to 512 when no chip is checked, while onKeySizeChecked re-checks the 256
        // chip whenever the selection is cleared.
        return switch (cipherChip.getCheckedChipId()) {
            case R.id.mac_hmac_key_size_1024 -> 1024;
            case R.id.mac_hmac_key_size_256 -> 256;
            default -> 512;
        };
    }

    /**
     * Performs get digest size logic.
     *
     * @return The resulting integer value.
     */
    private int getDigestSize() {
        // This falls back to 512 when no chip is checked, while onDigestSizeChecked re-checks the
        // 256 chip whenever the selection is cleared.
        return switch (digestSizeChips.getCheckedChipId()) {
            case R.id.mac_hmac_digest_size_1024 -> 1024;
            case R.id.mac_hmac_digest_size_256 -> 256;
            case R.id.mac_hmac_digest_size_128 -> 128;
            default -> 512;
        };
    }

    /**
     * Handles copy click event.
     *
     * @param macFragment The macFragment associated with this action.
     * @param view  The clicked view.
     */
    public static void handleCopyClick(MacFragment macFragment, View view) {
        macFragment.copyOutput(view);
    }

    /**
     * Performs get iv size logic.
     *
     * @return The resulting integer value.
     */
    private int getIvSize() {
        // The values are in bits. A 128-bit IV is refused for DES in validateCipherInputs.
        return switch (ivChip.getCheckedChipId()) {
            case R.id.mac_des_iv_32_bit -> 32;
            case R.id.mac_des_iv_128_bit -> 128;
            default -> 64;
        };
    }

    /**
     * Handles key selected event.
     *
     * @param macFragment   The macFragment associated with this action.
     * @param requestKey The request key identifying the result.
     * @param bundle     The bundle containing required callback data.
     */
    public static void handleKeyResult(MacFragment macFragment, String requestKey, Bundle bundle) {
        macFragment.applyKeyResult(requestKey, bundle);
    }

    public static CallbackResult handleAuthResult(MacFragment fragment, String requestKey, Bundle bundle) {
        return fragment.onAuthResult(requestKey, bundle);
    }

    /**
     * Opens the key selection once the user has been authenticated.
     *
     * @param requestKey The request key identifying the result.
     * @param bundle     The bundle containing the authentication result.
     * @return Always null.
     */
    private CallbackResult onAuthResult(String requestKey, Bundle bundle) {
        // The key list opens only after a successful authentication. A failed or cancelled result
        // does nothing.
        if (bundle.getBoolean("is_authenticated")) {
            selectKey();
        }
        return null;
    }

    /**
     * Applies key result.
     *
     * @param requestKey The request key identifying the result.
     * @param bundle     The bundle containing required callback data.
     */
    private void applyKeyResult(String requestKey, Bundle bundle) {
        // This expects the bundle to carry a Key under "key".
        Key selectedKey = (Key) (bundle.getSerializable("key"));
        keyInput.setText(selectedKey.getKey());
    }

    /**
     * Handles initialization vector selected event.
     *
     * @param macFragment   The macFragment associated with this action.
     * @param requestKey The request key identifying the result.
     * @param bundle     The bundle containing required callback data.
     */
    public static void handleIvResult(MacFragment macFragment, String requestKey, Bundle bundle) {
        macFragment.applyIvResult(requestKey, bundle);
    }

    /**
     * Applies iv result.
     *
     * @param requestKey The request key identifying the result.
     * @param bundle     The bundle containing required callback data.
     */
    private void applyIvResult(String requestKey, Bundle bundle) {
        InitializationVector selectedKey = (InitializationVector) (bundle.getSerializable("content"));
        // A result without content leaves the IV field unchanged.
        if (selectedKey != null) {
            ivInput.setText(selectedKey.getIvContent());
        }
    }

    /**
     * Handles input mode changed event.
     *
     * @param macFragment    The macFragment associated with this action.
     * @param mToggleGroup The m toggle group associated with this action.
     * @param id           The id associated with this action.
     * @param isChecked    True if is checked; false otherwise.
     */
    public static void handleInputModeChanged(MacFragment macFragment, MaterialButtonToggleGroup mToggleGroup, int id, boolean isChecked) {
        macFragment.onInputModeChanged(mToggleGroup, id, isChecked);
    }

    public static void handleKeySizeChecked(MacFragment fragment, ChipGroup chipGroup, int i) {
        fragment.onKeySizeChecked(chipGroup, i);
    }

    public static boolean handleClearAllClick(MacFragment fragment, View view) {
        return fragment.clearAllFields(view);
    }

    public static void handleClearClick(MacFragment fragment, View view) {
        fragment.clearFocusedField(view);
    }

    public static boolean handleMenuItem(MacFragment fragment, MenuItem menuItem) {
        return fragment.onMenuItemSelected(menuItem);
    }

    public static void handleGenerateClick(MacFragment fragment, View view) {
        fragment.generateRandomValue(view);
    }

    public static void handleBottomBarVisibility(MacFragment fragment, Boolean visible) {
        fragment.updateBottomBar(visible);
    }

    public static void handlePasteClick(MacFragment fragment, View view) {
        fragment.pasteIntoDataField(view);
    }

    public static boolean handleKeyFieldLongClick(MacFragment fragment, View view) {
        return fragment.onKeyFieldLongClick(view);
    }

    public static void handleShareClick(MacFragment fragment, View view) {
        fragment.shareOutput(view);
    }

    public static void handleKeySelectClick(MacFragment fragment, View view) {
        fragment.onKeySelectClicked(view);
    }

    public static void handleScrollChanged(MacFragment fragment, View view, int i, int i1, int i2, int i3) {
        fragment.updateAppBarVisibility(view, i, i1, i2, i3);
    }

    public static WindowInsets applyBottomInset(View view, WindowInsets insets) {
        // Only the bottom system inset is applied as padding, and the other sides are reset to 0.
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public static void handleNavigationClick(MacFragment fragment, View view) {
        fragment.navigateUp(view);
    }

    public static void handleKeyFrameToggle(MacFragment fragment, View view, View view2, boolean value) {
        fragment.toggleKeyFrame(view, view2, value);
    }

    public static void handleCipherFrameToggle(MacFragment fragment, View view, View view2, boolean value) {
        fragment.toggleCipherFrame(view, view2, value);
    }

    public static void handleGmacFrameToggle(MacFragment fragment, View view, View view2, boolean value) {
        fragment.toggleGmacFrame(view, view2, value);
    }

    /**
     * Handles digest size checked event.
     *
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    private void onDigestSizeChecked(ChipGroup chipGroup, int id) {
        // A ChipGroup reports View.NO_ID when its selection is cleared. Re-checking the default
        // fires this listener again with the new id, so updateOutput runs once for that call and
        // once more here.
        if (id == View.NO_ID) {
            chipGroup.check(R.id.mac_hmac_digest_size_256);
        }
        AppUtils.vibrateIfEnabled(getActivity(), chipGroup, true);
        updateOutput();
    }

    /**
     * Handles iv size checked event.
     *
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    private void onIvSizeChecked(ChipGroup chipGroup, int id) {
        if (id == View.NO_ID) {
            chipGroup.check(R.id.mac_des_iv_64_bit);
        }
        AppUtils.vibrateIfEnabled(getActivity(), chipGroup, true);
        updateOutput();
    }

    /**
     * Clears focused field.
     *
     * @param view The clicked view.
     */
    private void clearFocusedField(View view) {
        if (dataInput.isFocused()) {
            // Only the focused field is cleared. With no field focused, nothing happens.
            dataInput.setText("");
        } else if (keyInput.isFocused()) {
            keyInput.setText("");
        } else if (ivInput.isFocused()) {
            ivInput.setText("");
        }
    }

    /**
     * Performs clear all fields logic.
     *
     * @param view The long-clicked view.
     * @return Always true.
     */
    private boolean clearAllFields(View view) {
        // Each setText fires the text watcher. Once the data field is empty, the result is hidden.
        dataInput.setText("");
        keyInput.setText("");
        ivInput.setText("");
        return true;
    }

    /**
     * Handles algorithm checked event.
     *
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    private void onAlgorithmChecked(ChipGroup chipGroup, int id) {
        if (id == View.NO_ID) {
            chipGroup.check(R.id.mac_cipher_aes);
        }
        AppUtils.vibrateIfEnabled(getActivity(), chipGroup, true);
        updateOutput();
    }

    /**
     * Handles gmac algorithm checked event.
     *
     * @param chipGroup The chip group managing associated chip selections.
     * @param id        The id associated with this action.
     */
    private void onGmacAlgorithmChecked(ChipGroup chipGroup, int id) {
        if (id == View.NO_ID) {
            chipGroup.check(R.id.mac_gmac_aes);
        }
        AppUtils.vibrateIfEnabled(getActivity(), chipGroup, true);
        updateOutput();
    }

    /**
     * Handles input mode changed event.
     *
     * @param toggleGroup The toggle group managing button states.
     * @param id          The id associated with this action.
     * @param isChecked   True if is checked; false otherwise.
     */
    private void onInputModeChanged(MaterialButtonToggleGroup toggleGroup, int id, boolean isChecked) {
        // The toggle group also reports the button being unchecked, so only the newly checked id
        // is handled. Any id other than HMAC or CMAC is treated as GMAC (mode 3).
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getActivity(), toggleGroup, true);
            if (id == R.id.mac_hmac) {
                inputMode = 1;
                cmacOptions.setVisibility(View.GONE);
                gmacOptions.setVisibility(View.GONE);
                ivLayout.setVisibility(View.GONE);
                cipherContainer.setVisibility(View.VISIBLE);
                // The output is recomputed so the result and errors follow the new mode's rules.
                updateOutput();
            } else if (id == R.id.mac_cmac) {
                inputMode = 2;
                cipherContainer.setVisibility(View.GONE);
                gmacOptions.setVisibility(View.GONE);
                ivLayout.setVisibility(View.GONE);
                cmacOptions.setVisibility(View.VISIBLE);
                updateOutput();
            } else {
                inputMode = 3;
                cipherContainer.setVisibility(View.GONE);
                cmacOptions.setVisibility(View.GONE);
                ivLayout.setVisibility(View.VISIBLE);
                gmacOptions.setVisibility(View.VISIBLE);
                updateOutput();
            }
        }
    }

    /**
     * Handles key size checked event.
     *
     * @param cipherChip2 The chip group managing associated chip selections.
     * @param i           The id associated with this action.
     */
    private void onKeySizeChecked(ChipGroup cipherChip2, int i) {
        if (i == View.NO_ID) {
            cipherChip2.check(R.id.mac_hmac_key_size_256);
        }
        AppUtils.vibrateIfEnabled(getActivity(), cipherChip2, true);
        updateOutput();
    }

    /**
     * Performs pasteIntoDataField logic.
     *
     * @param view The clicked view.
     */
    private void pasteIntoDataField(View view) {
        AppUtils.pasteIntoField(getActivity(), dataInput);
    }

    /**
     * Handles on key field long click event.
     *
     * @param view The long-clicked view.
     * @return Always true.
     */
    private boolean onKeyFieldLongClick(View view) {
        if (keyInput.isFocused()) {
            // The long press asks for 32 everywhere except CMAC with DES, where exactly 8 is
            // required. 32 is within AES's 16/24/32, Twofish's minimum of 8, HMAC's minimum of 16,
            // and GMAC's exact 32.
            String key = inputMode != 2 ? KeyGeneratorImpl.Companion.generateKey(32) : (cipherChips.getCheckedChipId() == R.id.mac_cipher_des ? KeyGeneratorImpl.Companion.generateKey(8) : KeyGeneratorImpl.Companion.generateKey(32));
            keyInput.setText(key);
        }
        return true;
    }

    /**
     * Performs select key logic.
     */
    private void selectKey() {
        // The result listener is registered before navigating, so the key chosen on the
        // destination comes back to applyKeyResult under this request key.
        getParentFragmentManager().setFragmentResultListener("result_key_select_key", this, new MacRequestResultListener(this));
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", "mac");
        NavHostFragment.findNavController(this).navigate(R.id.nav_action_storage_to_key, bundle);
    }

    /**
     * Performs select initialization vector logic.
     */
    private void selectInitializationVector() {
        // The result listener is registered before navigating, so the chosen IV comes back to
        // applyIvResult under this request key.
        getParentFragmentManager().setFragmentResultListener("result_key_select_initialization_vector", this, new MacResultListener(this));
        Bundle bundle = new Bundle();
        ContentType contentType = ContentType.INITIALIZATION_VECTOR;
        bundle.putSerializable("content_type", contentType);
        NavHostFragment.findNavController(this).navigate(R.id.nav_action_certificates_to_initialization_vector_navigation, bundle);
    }

    /**
     * Handles key select clicked event.
     *
     * @param view The clicked view.
     */
    private void onKeySelectClicked(View view) {
        // The IV picker is only offered in GMAC mode, the only mode whose IV field is visible.
        // Every other case opens key selection.
        if (inputMode == 3 && ivInput.isFocused()) {
            selectInitializationVector();
        } else {
            // When isFeatureReady holds, key selection goes through the auth dialog first.
            // Otherwise the key list opens directly.
            if (AppUtils.isFeatureReady(requireContext())) {
                AuthDialogFragment.Factory.show(RequestKey.KEYSTORE_SELECT_KEY, getParentFragmentManager(), new MacBundleMapper(this));
            } else {
                selectKey();
            }
        }
    }

    /**
     * Handles menu item selected event.
     *
     * @param item The object representing an entry in the list or menu.
     * @return The resulting boolean value.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_action_help) {
            toggleFavorite("mac", item);
        } else if (itemId == R.id.menu_navigation_home) {
            openToolInfo("mac");
        }
        // This always returns false, so the click is reported as not consumed even after it is
        // handled.
        return false;
    }

    /**
     * Performs navigate up logic.
     *
     * @param view The clicked view.
     */
    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
