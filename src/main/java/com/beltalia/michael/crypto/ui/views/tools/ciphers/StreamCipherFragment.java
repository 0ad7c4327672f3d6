/*
 * A screen that encrypts or decrypts text with a Salsa20, ChaCha or RC4 stream cipher and then
 * opens a result screen with the outcome. It inflates the layout in onCreateView, and
 * onViewCreated looks up the views and attaches the listener objects. Those listeners call back
 * into the public static entry points, each of which takes the owning fragment and delegates to a
 * private method. Focus on the data, key or IV field sets inputMode and moves one shared keypad
 * view into that field's container, and the keypad chip actions use inputMode to pick the field
 * they act on. A run checks the inputs, runs the selected engine in the chosen direction, stores
 * the plaintext and ciphertext fields, and passes them with the key, IV and rounds to the result
 * destination.
 */
package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.auth.dialog.AuthDialogFragment;

import base.BaseToolFragment;

import callbacks.CallbackResult;

import app.ui.binding.EditorBinding;
import app.cipher.listeners.StreamCipherClickForwarder;
import app.cipher.listeners.StreamCipherClickListener;
import app.cipher.listeners.StreamCipherEncryptClickListener;
import app.cipher.listeners.StreamCipherClearInputClickListener;
import app.cipher.listeners.StreamCipherFocusInputClickListener;
import app.cipher.listeners.StreamCipherGenerateClickListener;
import app.cipher.listeners.StreamCipherDataChipFocusForwarder;
import app.cipher.listeners.StreamCipherKeyChipFocusForwarder;
import app.cipher.listeners.StreamCipherIvChipFocusForwarder;
import app.cipher.listeners.StreamCipherInsetsForwarder;
import app.cipher.listeners.StreamCipherLiveDataForwarder;
import app.cipher.listeners.StreamCipherLongClickListener;
import app.cipher.listeners.StreamCipherGenerateLongClickListener;
import app.cipher.listeners.StreamCipherMenuForwarder;
import app.cipher.listeners.StreamCipherContentResultForwarder;
import app.cipher.listeners.StreamCipherKeyResultForwarder;
import app.cipher.listeners.StreamCipherResultListener;
import app.cipher.listeners.StreamCipherScrollForwarder;
import app.cipher.listeners.StreamCipherToggleForwarder;

import app.crypto.CryptoGenerators;

import app.certificate.InitializationVector;

import app.certificate.Key;

import app.billing.FragmentTransitions;

import content.ContentType;

import types.RequestKey;

import app.share.AppUtils;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import org.spongycastle.crypto.engines.ChaChaEngine;
import org.spongycastle.crypto.engines.RC4Engine;
import org.spongycastle.crypto.engines.Salsa20Engine;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * Reads the cipher from the "cipher_id" argument; the values that choose a branch are "salsa20",
 * "chacha" and "rc4".
 */
public class StreamCipherFragment extends BaseToolFragment {

    /**
     * Set in onCreateView, so views reached through it exist only between onCreateView and the
     * view's destruction.
     */
    private EditorBinding binding;

    /**
     * Views for the data, key and IV fields; onViewCreated looks them up through the root view and
     * every later method reads their text from them.
     */
    private TextInputEditText dataInput;
    private TextInputEditText keyInput;
    private TextInputEditText ivInput;
    private TextInputLayout dataLayout;
    private TextInputLayout keyLayout;
    private TextInputLayout ivLayout;

    /**
     * Drives the title, which validator runs and which engine is built; it also becomes toolId in
     * onCreate.
     */
    private String cipherId;
    /**
     * Both are set by encryptText or decryptText just before navigateToResult, which copies them
     * into the result bundle.
     */
    private String plaintext;
    private String ciphertext;

    private TextView roundsText;
    private SeekBar roundsSeekBar;
    private Button actionButton;

    /**
     * When false, navigateToResult sends a null key; applyKeyResult clears it for a key picked
     * from storage, and the generators set it again.
     */
    private boolean includeKey = true;
    /**
     * When false, navigateToResult sends a null IV; validateRc4Inputs and applyContentResult clear
     * it, and the IV generator sets it again.
     */
    private boolean includeIv = true;

    /**
     * Set by handleToggle; runCipher uses it to choose encryptText or decryptText, and it is sent
     * as "is_encryption".
     */
    private boolean encryptMode = true;

    private Group ivGroup;

    /**
     * Which field has focus: 0 before any field gains focus, 1 data, 2 key, 3 IV, set by the
     * show*Panel methods. Clear, generate and the action chip switch on it; it is not reset when a
     * field loses focus, so it keeps the last focused field.
     */
    private int inputMode = 0;

    private FrameLayout dataContainer;
    private FrameLayout keyContainer;
    private FrameLayout ivContainer;

    /**
     * Chips inside the shared keypad view, found once in onViewCreated; the panel methods show or
     * hide them per field.
     */
    private Chip dataChip;
    private Chip generateChip;
    private Chip ivChip;
    private Chip keyChip;

    /**
     * Clears any validation error on the data field as soon as its text changes, so a message from
     * the last run does not stay after the user edits.
     */
    private TextWatcher dataWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            dataLayout.setErrorEnabled(false);
            dataLayout.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Same as dataWatcher, for the key field.
     */
    private TextWatcher keyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            keyLayout.setError(null);
            keyLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Same as dataWatcher, for the IV field.
     */
    private TextWatcher ivWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            ivLayout.setError(null);
            ivLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            cipherId = getArguments().getString("cipher_id");
        }

        // toolId is used for the analytics event name, here "view_tool_" followed by the cipher
        // id, and is later sent as "tool_id" to key selection.
        toolId = cipherId;
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditorBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the horizontal animations again on each resume, as onCreate did.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //toolbar config
        binding.toolbar.toolbar.setNavigationOnClickListener(new StreamCipherClickListener(this));
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_app);
        binding.toolbar.toolbar.setOnMenuItemClickListener(new StreamCipherMenuForwarder(this));
        Menu menu = binding.toolbar.toolbar.getMenu();
        // The info item is enabled and shown here; handleMenuItem opens the tool info for it.
        menu.findItem(R.id.action_info).setEnabled(true).setVisible(true);
        setupFavoriteItem(menu.findItem(R.id.action_favorite), cipherId);

        binding.scrollView.setOnApplyWindowInsetsListener(new StreamCipherInsetsForwarder());
        binding.scrollView.setOnScrollChangeListener(new StreamCipherScrollForwarder(this));

        //buttons and listeners
        View root = binding.getRoot();
        actionButton = binding.firstButton; // the button that runs the cipher shows its direction
        binding.firstButton.setOnClickListener(new StreamCipherEncryptClickListener(this));

        dataInput = root.findViewById(R.id.plaintext_textinput);
        keyInput = root.findViewById(R.id.key_text_input);
        ivInput = root.findViewById(R.id.ivector_text_input);

        dataLayout = root.findViewById(R.id.plaintext_layout);
        keyLayout = root.findViewById(R.id.key_text_layout);
        ivLayout = root.findViewById(R.id.ivector_text_layout);

        roundsText = root.findViewById(R.id.rounds_text);
        roundsSeekBar = root.findViewById(R.id.rounds_seekbar);
        ivGroup = root.findViewById(R.id.ivector_group);

        dataContainer = root.findViewById(R.id.input_data_container);
        keyContainer = root.findViewById(R.id.input_key_container);
        ivContainer = root.findViewById(R.id.input_iv_container);

        // Inflated once without a parent and shared by the three fields; the panel methods move it
        // between the containers as focus changes.
        View keypad = LayoutInflater.from(getActivity()).inflate(R.layout.chip_group_keypad, null);
        ChipGroup chipGroup = keypad.findViewById(R.id.key_chip_group);
        dataChip = chipGroup.findViewById(R.id.chip_plaintext);
        keyChip = chipGroup.findViewById(R.id.chip_key);
        ivChip = chipGroup.findViewById(R.id.chip_ivector);

        generateChip = chipGroup.findViewById(R.id.chip_generate);
        generateChip.setOnClickListener(new StreamCipherClearInputClickListener(this));
        generateChip.setOnLongClickListener(new StreamCipherLongClickListener(this));

        dataChip.setOnClickListener(new StreamCipherFocusInputClickListener(this));
        keyChip.setOnClickListener(new StreamCipherGenerateClickListener(this));
        keyChip.setOnLongClickListener(new StreamCipherGenerateLongClickListener(this));

        ivChip.setOnClickListener(new StreamCipherClickForwarder(this));

        //toggle group
        binding.toggleGroup.addOnButtonCheckedListener(new StreamCipherToggleForwarder(this));

        // Seek progress maps to an even round count: an even value i gives i+2 and an odd one
        // gives i+1. For example 0 becomes 2, 7 becomes 8 and 8 becomes 10. This sets the label
        // once before any seek event.
        roundsText.setText(String.valueOf((roundsSeekBar.getProgress() % 2) == 0 ? roundsSeekBar.getProgress() + 2 : roundsSeekBar.getProgress() + 1));
        AppUtils.fixWidthToMeasured(roundsText);

        // With a maximum of 97 the rounds label runs from 2 to 98 and is always even.
        roundsSeekBar.setMax(97);
        roundsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                AppUtils.vibrateIfEnabled(getActivity(), seekBar, true);
                // Same even-number mapping as the initial label; runCipher and navigateToResult
                // read the rounds back by parsing this text.
                int progress = (i % 2) == 0 ? i + 2 : i + 1;
                roundsText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //text listener
        dataInput.addTextChangedListener(dataWatcher);
        keyInput.addTextChangedListener(keyWatcher);
        ivInput.addTextChangedListener(ivWatcher);

        dataInput.setOnFocusChangeListener(new StreamCipherDataChipFocusForwarder(this, keypad));

        keyInput.setOnFocusChangeListener(new StreamCipherKeyChipFocusForwarder(this, keypad));

        ivInput.setOnFocusChangeListener(new StreamCipherIvChipFocusForwarder(this, keypad));

        // Must run after ivLayout and ivGroup are assigned, because the rc4 branch hides them.
        updateTitleText();

        //auth changes
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new StreamCipherLiveDataForwarder(this));
    }

    private void updateTitleText() {
        String titleText;
        // Switching on a String needs cipherId to be non-null. An unknown id gives an empty title
        // and leaves the IV views shown.
        switch (cipherId) {
            case "salsa20":
                titleText = getString(R.string.salsa20);
                break;
            case "chacha":
                titleText = getString(R.string.chacha);
                break;
            case "rc4":
                titleText = getString(R.string.rc4);
                // RC4 takes no IV, so both the IV field and its group are hidden.
                ivLayout.setVisibility(View.GONE);
                ivGroup.setVisibility(View.GONE);
                break;
            default:
                titleText = "";
        }

        // Both the toolbar title and the large in-page title get the same text;
        // updateTitleVisibility shows one or the other.
        binding.toolbar.titleText.setText(titleText);
        binding.titleText.setText(titleText);
    }

    public static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        // Pads only the bottom, by the system window inset, so the end of the scroll content can
        // move above the system bars. The insets are returned as received.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Entry point for the scroll listener; it only forwards to the instance method.
     */
    public static void onScrollChanged(StreamCipherFragment owner, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        owner.updateTitleVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private void updateTitleVisibility(View view1, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // hide the toolbar title while the large title is visible
        Rect bounds = new Rect();
        view1.getHitRect(bounds);

        // getLocalVisibleRect overwrites bounds and returns whether any part of the large title is
        // on screen. The toolbar title is then hidden, or shown once the large title has scrolled
        // fully away.
        if (binding.titleText.getLocalVisibleRect(bounds)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the data field as Base64 ciphertext, runs the engine chosen by cipherId, and decodes
     * the output bytes as a String. A Base64 or engine failure throws out of this method, and
     * runCipher catches it and shows the data error.
     */
    private String decryptText() {
        String ciphertextString = dataInput.getText().toString();
        String key = keyInput.getText().toString();
        String iv = ivInput.getText().toString();

        // The flags match those used by encryptText's encodeToString, so text produced by a run in
        // the other direction decodes here.
        byte[] ciphertextByte = Base64.decode(ciphertextString, Base64.NO_PADDING | Base64.NO_WRAP);
        byte[] plaintextByte;
        // The validators count key bytes (16 or 32) but IV characters (8), and the engines get
        // these bytes. The IV counts agree only when every character encodes to one byte.
        byte[] keyByte = key.getBytes();
        byte[] ivByte = iv.getBytes();

        // Stream ciphers keep the length, so the output buffer is exactly as long as the
        // ciphertext.
        plaintextByte = new byte[ciphertextByte.length];
        // For RC4 this parses "0", which validateRc4Inputs has written into the label; RC4 does
        // not use it.
        int rounds = Integer.parseInt(roundsText.getText().toString());

        KeyParameter keyParam = new KeyParameter(keyByte);
        // The same key and IV parameters serve Salsa20 and ChaCha; the RC4 branch uses only
        // keyParam.
        ParametersWithIV cipherParameters = new ParametersWithIV(keyParam, ivByte);

        switch (cipherId) {
            case "salsa20":
                // A stream cipher XORs the data with its keystream, so with the same key, IV and
                // rounds this reverses encryptText.
                Salsa20Engine salsaEngine = new Salsa20Engine(rounds);
                salsaEngine.init(false, cipherParameters);
                salsaEngine.processBytes(ciphertextByte, 0, ciphertextByte.length, plaintextByte, 0);
                break;
            case "chacha":
                // ChaChaEngine extends Salsa20Engine, so it can be held in that type.
                Salsa20Engine chachaEngine = new ChaChaEngine(rounds);
                chachaEngine.init(false, cipherParameters);
                chachaEngine.processBytes(ciphertextByte, 0, ciphertextByte.length, plaintextByte, 0);
                break;
            case "rc4":
                // discard the first 1024 keystream bytes
                byte[] firstWords = new byte[1024];
                RC4Engine rc4Engine = new RC4Engine();
                rc4Engine.init(false, keyParam);
                // Both directions drop the same 1024 keystream bytes, so the keystream stays
                // aligned between encryption and decryption. The zero buffer is overwritten in
                // place and its contents are not used.
                rc4Engine.processBytes(firstWords, 0, firstWords.length, firstWords, 0);
                rc4Engine.processBytes(ciphertextByte, 0, ciphertextByte.length, plaintextByte, 0);
                break;
        }

        String data = new String(plaintextByte);
        plaintext = data;
        // Keeps the Base64 text the user entered as the ciphertext for the result bundle.
        ciphertext = ciphertextString;

        return data;
    }

    /**
     * The mirror of decryptText: it takes the data field's bytes as plaintext and returns the
     * ciphertext as Base64 without padding or line breaks. That output passes the Base64 check
     * runCipher makes before decrypting.
     */
    private String encryptText() {
        byte[] plaintextByte = dataInput.getText().toString().getBytes();
        byte[] keyByte = keyInput.getText().toString().getBytes();
        byte[] ivByte = ivInput.getText().toString().getBytes();

        // Same length as the input; an empty input never reaches this point because runCipher
        // rejects it first.
        byte[] ciphertextByte = new byte[plaintextByte.length];
        int rounds = Integer.parseInt(roundsText.getText().toString());

        KeyParameter keyParam = new KeyParameter(keyByte);
        ParametersWithIV cipherParameters = new ParametersWithIV(keyParam, ivByte);

        switch (cipherId) {
            case "salsa20":
                Salsa20Engine salsaEngine = new Salsa20Engine(rounds);
                salsaEngine.init(true, cipherParameters);
                salsaEngine.processBytes(plaintextByte, 0, plaintextByte.length, ciphertextByte, 0);
                break;
            case "chacha":
                Salsa20Engine chachaEngine = new ChaChaEngine(rounds);
                chachaEngine.init(true, cipherParameters);
                chachaEngine.processBytes(plaintextByte, 0, plaintextByte.length, ciphertextByte, 0);
                break;
            case "rc4":
                // discard the first 1024 keystream bytes
                byte[] firstWords = new byte[1024];
                RC4Engine rc4Engine = new RC4Engine();
                rc4Engine.init(true, keyParam);
                rc4Engine.processBytes(firstWords, 0, firstWords.length, firstWords, 0);
                // The plaintext is processed after the same 1024-byte discard as in decryptText,
                // so the two stay symmetric.
                rc4Engine.processBytes(plaintextByte, 0, plaintextByte.length, ciphertextByte, 0);
                break;
        }

        // Stored in the field as well as returned, since navigateToResult reads the field and not
        // the returned value.
        ciphertext = Base64.encodeToString(ciphertextByte, Base64.NO_PADDING | Base64.NO_WRAP);
        plaintext = dataInput.getText().toString();

        return ciphertext;
    }

    private void navigateToResult(String result) {
        // The animation is set before the view check, so it is set even when navigation is
        // skipped.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);

        // Without a view the fragment is not attached to a usable layout, so nothing is read or
        // navigated.
        if (getView() == null) return;

        int rounds = Integer.parseInt(roundsText.getText().toString());
        String key = null;
        String iv = null;

        // A key or IV taken from storage has its flag cleared, so the result gets null for it and
        // the stored value does not appear there.
        if (includeKey) key = keyInput.getText().toString();
        if (includeIv) iv = ivInput.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", cipherId);
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        bundle.putString("key", key);
        bundle.putString("iv", iv);
        // A stream cipher has no mode or padding, so these keys are sent explicitly as null.
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        bundle.putInt("rounds", rounds);
        bundle.putBoolean("is_encryption", encryptMode);

        NavHostFragment.findNavController(this).navigate(R.id.action_toolWrapperFragment_to_resultFragment, bundle);
    }

    //validation methods
    private void showDataError() {
        dataLayout.setErrorEnabled(true);
        dataLayout.setError(getString(R.string.mes_data_not_propper));
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time. The key must encode to 16 or 32 bytes: for example 16 ASCII characters pass and 24
     * fail. The IV must be non-empty and exactly 8 characters long.
     */
    private boolean validateChachaInputs() {
        if (!(keyInput.getText().toString().getBytes().length == 16
                || keyInput.getText().toString().getBytes().length == 32)) {
            keyLayout.setErrorEnabled(true);
            keyLayout.setError(getString(R.string.mes_key_length_16_or_32));
            return false;
        } else if (ivInput.getText().toString().isEmpty()) {
            ivLayout.setErrorEnabled(true);
            ivLayout.setError(getString(R.string.mes_value_not_empty));
            return false;
        } else if (ivInput.getText().toString().length() != 8) {
            ivLayout.setErrorEnabled(true);
            ivLayout.setError(getString(R.string.mes_length_iv_8));
            return false;
        }

        return true;
    }

    /**
     * RC4 takes no IV, so this validator always passes. It stops the IV from being sent and writes
     * "0" into the rounds label so the later parse gives 0.
     */
    private boolean validateRc4Inputs() {
        includeIv = false;
        roundsText.setText("0");

        return true;
    }

    /**
     * Same rules as validateChachaInputs: key of 16 or 32 bytes and an IV of exactly 8 characters.
     */
    private boolean validateSalsaInputs() {
        // A different message string from the ChaCha key error is used here, under the same
        // 16-or-32 rule.
        if (!(keyInput.getText().toString().getBytes().length == 16
                || keyInput.getText().toString().getBytes().length == 32)) {
            keyLayout.setErrorEnabled(true);
            keyLayout.setError(getString(R.string.mes_key_must_length_16_or_32));
            return false;
        } else if (ivInput.getText().toString().isEmpty()) {
            ivLayout.setErrorEnabled(true);
            ivLayout.setError(getString(R.string.mes_value_not_empty));
            return false;
        } else if (ivInput.getText().toString().length() != 8) {
            ivLayout.setErrorEnabled(true);
            ivLayout.setError(getString(R.string.mes_length_iv_8));
            return false;
        }

        return true;
    }

    //click methods
    public static void onBackClick(StreamCipherFragment owner, View view) {
        // Static entry point for the toolbar's navigation click, which delegates to the instance.
        owner.navigateBack(view);
    }

    private void navigateBack(View view) {
        // Pops back to the previous destination in the navigation graph; the view argument is not
        // needed.
        NavHostFragment.findNavController(this).navigateUp();
    }

    public static boolean onMenuItemSelected(StreamCipherFragment owner, MenuItem view) {
        return owner.handleMenuItem(view);
    }

    private boolean handleMenuItem(MenuItem view) {
        // Any item other than favorite or info is ignored.
        switch (view.getItemId()) {
            case R.id.action_favorite:
                toggleFavorite(cipherId, view);
                break;
            case R.id.action_info:
                openToolInfo(cipherId);
                break;
        }

        // Returns false whether or not an item matched.
        return false;
    }

    public static void onActionClick(StreamCipherFragment owner, View view) {
        owner.handleActionClick(view);
    }

    private void handleActionClick(View unused) {
        // Acts on the focused field: key (2) opens key selection, IV (3) opens IV selection, and
        // data or no focus does nothing.
        switch (inputMode) {
            case 2:
                // When AppUtils reports the feature as ready, an auth dialog is shown first and
                // handleAuthResult opens key selection only on success. Otherwise key selection
                // opens directly.
                if (AppUtils.isFeatureReady(requireContext())) {
                    AuthDialogFragment.Factory.show(RequestKey.KEYSTORE_SELECT_KEY, getParentFragmentManager(), new StreamCipherResultListener(this));
                    break;
                }
                launchKeySelection();
                break;
            case 3:
                launchIvSelection();
                break;
        }
    }

    public static void onToggleChanged(StreamCipherFragment owner, MaterialButtonToggleGroup group, int buttonId, boolean checked) {
        owner.handleToggle(group, buttonId, checked);
    }

    private void handleToggle(MaterialButtonToggleGroup group, int buttonId, boolean checked) {
        // The unchecked call for the button being left is ignored, so each switch is handled once.
        if (checked) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
            if (buttonId == R.id.toggle_encryption) {
                encryptMode = true;
                actionButton.setText(getString(R.string.action_encrypt));
                dataLayout.setHint(getString(R.string.hint_plaintext));
                // Only switching to encryption clears a data error, such as an error left by a
                // failed decryption.
                dataLayout.setErrorEnabled(false);
                dataLayout.setError(null);
            } else if (buttonId == R.id.toggle_decryption) {
                encryptMode = false;
                actionButton.setText(getString(R.string.action_decrypt));
                // The field's text stays the same, so text in the field is read in the new
                // direction on the next run.
                dataLayout.setHint(getString(R.string.hint_ciphertext));
            }
        }
    }

    public static void onEncryptClick(StreamCipherFragment owner, View view) {
        owner.runCipher(view);
    }

    /**
     * Validation runs in three stages: empty data or key stops first, then the per-cipher rules,
     * then, for decryption, a Base64 character check. Only after all of them does a cipher run and
     * navigate.
     */
    private void runCipher(View view) {
        //check for empty fields
        if (dataInput.getText().toString().isEmpty()) {
            dataLayout.setErrorEnabled(true);
            dataLayout.setError(getString(R.string.mes_value_not_empty));
            return;
        } else if (keyInput.getText().toString().isEmpty()) {
            keyLayout.setErrorEnabled(true);
            keyLayout.setError(getString(R.string.mes_value_not_empty));
            return;
        }

        // An id that matches no case skips validation.
        switch (cipherId) {
            case "salsa20":
                if (!validateSalsaInputs()) return;
                break;
            case "chacha":
                if (!validateChachaInputs()) return;
                break;
            case "rc4":
                if (!validateRc4Inputs()) return;
                break;
        }

        if (encryptMode) {
            String encryptedText = encryptText();
            navigateToResult(encryptedText);
        } else {
            // matches needs the whole text to consist of Base64 letters, digits, '+', '/' or line
            // breaks. '=' is not in the set, so padded Base64 is rejected here with the data
            // error. The unpadded output of encryptText passes.
            if (dataInput.getText().toString().matches("^[a-zA-Z0-9+/\\r\\n]+")) {
                try {
                    String decryptedText = decryptText();
                    navigateToResult(decryptedText);
                } catch (Exception e) {
                    showDataError();
                    e.printStackTrace();
                }
            } else {
                dataLayout.setErrorEnabled(true);
                dataLayout.setError(getString(R.string.mes_data_not_propper));
            }
        }
    }

    public static void onClearInput(StreamCipherFragment owner, View view) {
        owner.clearActiveInput(view);
    }

    private void clearActiveInput(View view) {
        // Clears only the focused field; inputMode 0 clears nothing.
        switch (inputMode) {
            case 1:
                dataInput.setText("");
                return;
            case 2:
                keyInput.setText("");
                return;
            case 3:
                ivInput.setText("");
        }
    }

    public static boolean onClearAll(StreamCipherFragment owner, View view) {
        return owner.clearAllInputs(view);
    }

    /**
     * Hides the keyboard and empties all three fields whichever one is focused. It always returns
     * true.
     */
    private boolean clearAllInputs(View view) {
        AppUtils.hideKeyboard(getActivity());
        dataInput.setText("");
        keyInput.setText("");
        ivInput.setText("");
        return true;
    }

    public static void onFocusInputClick(StreamCipherFragment owner, View view) {
        owner.focusDataInput(view);
    }

    private void focusDataInput(View unused) {
        // Hands the data field to AppUtils.pasteIntoField; no other field is affected.
        AppUtils.pasteIntoField(getActivity(), dataInput);
    }

    public static void onGenerateClick(StreamCipherFragment owner, View view) {
        owner.generateActiveValue(view);
    }

    private void generateActiveValue(View view) {
        // Short press: the key branch passes 16 to the key generator and the IV branch passes 8 to
        // the IV generator, matching the lengths the validators check. Setting the flags back to
        // true means the generated values go to the result.
        switch (inputMode) {
            case 2:
                keyInput.setText(CryptoGenerators.KeyGenerator.instance.generate(16));
                includeKey = true;
                break;
            case 3:
                ivInput.setText(CryptoGenerators.IvGenerator.instance.generate(8));
                includeIv = true;
        }
    }

    public static boolean onGenerateLongClick(StreamCipherFragment owner, View view) {
        return owner.generateLongPress(view);
    }

    private boolean generateLongPress(View unused) {
        // The long press acts only on the key field and passes 32, the other key length the
        // validators accept.
        switch (inputMode) {
            case 2:
                keyInput.setText(CryptoGenerators.KeyGenerator.instance.generate(32));
                includeKey = true;
                break;
        }

        return true;
    }

    public static void onContentResult(StreamCipherFragment owner, String key, Bundle bundle) {
        owner.applyContentResult(key, bundle);
    }

    /**
     * Fills the IV field from the "content" entry of the selection result. A missing entry leaves
     * the field and flag as they were.
     */
    private void applyContentResult(String key, Bundle bundle) {
        InitializationVector iv =
                (InitializationVector) bundle.getSerializable("content");
        if (iv != null) {
            ivInput.setText(iv.getIvContent());
            // An IV picked from storage is not forwarded to the result screen.
            includeIv = false;
        }
    }

    public static void onKeyResult(StreamCipherFragment owner, String key, Bundle bundle) {
        owner.applyKeyResult(key, bundle);
    }

    /**
     * Takes the key chosen on the key selection screen from the "key" entry and fills the key
     * field with it.
     */
    private void applyKeyResult(String key, Bundle bundle) {
        Key secretKey =
                (Key) bundle.getSerializable("key");
        keyInput.setText(secretKey.getKey());
        // A stored key is not forwarded to the result screen, matching how a stored IV is handled.
        includeKey = false;
    }

    public static CallbackResult onAuthResult(StreamCipherFragment owner, String key, Bundle bundle) {
        return owner.handleAuthResult(key, bundle);
    }

    private CallbackResult handleAuthResult(String key, Bundle bundle) {
        // Only a true "is_authenticated" flag opens key selection; otherwise nothing follows.
        if (bundle.getBoolean("is_authenticated")) {
            launchKeySelection();
        }
        // Always returns null.
        return null;
    }

    public static void onDataChipToggled(StreamCipherFragment owner, View keypad, View focusedView, boolean hasFocus) {
        owner.showDataPanel(keypad, focusedView, hasFocus);
    }

    /**
     * On focus it sets inputMode to 1, shows only the data chip and moves the keypad under the
     * data field. On blur it removes the keypad so another container can take it.
     */
    private void showDataPanel(View keypad, View focusedView, boolean hasFocus) {
        if (hasFocus) {
            inputMode = 1;

            dataChip.setVisibility(View.VISIBLE);
            keyChip.setVisibility(View.GONE);
            ivChip.setVisibility(View.GONE);

            // addView works only while the keypad has no parent, so this depends on the blur of
            // the previously focused field having removed it first.
            dataContainer.addView(keypad);
        } else {
            dataContainer.removeView(keypad);
        }
    }

    public static void onKeyChipToggled(StreamCipherFragment owner, View keypad, View focusedView, boolean hasFocus) {
        owner.showKeyPanel(keypad, focusedView, hasFocus);
    }

    /**
     * Key focus (mode 2) shows the key and IV chips, and the IV chip shows the secure vector
     * label.
     */
    private void showKeyPanel(View keypad, View focusedView, boolean hasFocus) {
        if (hasFocus) {
            inputMode = 2;

            dataChip.setVisibility(View.GONE);
            keyChip.setVisibility(View.VISIBLE);
            ivChip.setVisibility(View.VISIBLE);
            ivChip.setText(R.string.secure_vector);

            keyContainer.addView(keypad);
        } else {
            keyContainer.removeView(keypad);
        }
    }

    public static void onIvChipToggled(StreamCipherFragment owner, View keypad, View focusedView, boolean hasFocus) {
        owner.showIvPanel(keypad, focusedView, hasFocus);
    }

    /**
     * IV focus (mode 3) shows the same chips as key focus, but the IV chip shows the
     * initialization vector label.
     */
    private void showIvPanel(View keypad, View focusedView, boolean hasFocus) {
        if (hasFocus) {
            inputMode = 3;

            dataChip.setVisibility(View.GONE);
            keyChip.setVisibility(View.VISIBLE);
            ivChip.setVisibility(View.VISIBLE);
            ivChip.setText(R.string.initialization_vector);

            ivContainer.addView(keypad);
        } else {
            ivContainer.removeView(keypad);
        }
    }

    private void launchIvSelection() {
        // The result listener is registered before navigating, so the chosen IV is delivered under
        // this request key. Using this fragment as lifecycle owner ties the listener to this
        // fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("result_key_select_initialization_vector", this, new StreamCipherContentResultForwarder(this));

        Bundle bundle = new Bundle();
        // Asks the destination for stored content of the initialization vector type.
        bundle.putSerializable("content_type", ContentType.INITIALIZATION_VECTOR);

        NavHostFragment.findNavController(this).navigate(R.id.action_toolWrapperFragment_to_symmetricFragment, bundle);
    }

    public static void onAuthChanged(StreamCipherFragment owner, Boolean authenticated) {
        owner.updateLockState(authenticated);
    }

    /**
     * When not ad-free, the banner changes only while isAdShown is set.
     */
    private void updateLockState(Boolean authenticated) {
        // The observed value is unboxed. True passes true to updateAdView.
        if (authenticated) {
            updateAdView(true, binding.header.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    private void launchKeySelection() {
        // Registered before navigation so the key returned under "result_key_select_key" reaches
        // applyKeyResult.
        getParentFragmentManager().setFragmentResultListener("result_key_select_key", this, new StreamCipherKeyResultForwarder(this));

        Bundle bundle = new Bundle();
        // The destination receives the tool id, which onCreate set from cipherId.
        bundle.putString("tool_id", toolId);

        NavHostFragment.findNavController(this).navigate(R.id.action_toolWrapperFragment_to_cipherKeySelectionFragment, bundle);
    }
}
