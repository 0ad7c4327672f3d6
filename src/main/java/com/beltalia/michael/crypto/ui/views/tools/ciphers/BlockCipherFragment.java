/*
 * Encrypts or decrypts typed text with one of eight block ciphers from the Spongy Castle library
 * and passes the result, key, IV and GCM tag on to a result screen. onCreate reads the cipher id,
 * and onViewCreated wires every widget to a listener object built around this fragment. The static
 * methods near the top let those objects reach the private handlers. The cipher settings live in
 * an activity-scoped view model; whenever they change, onCipherSettingsChanged stores them in
 * cipherConfig, which the validation and cipher code then reads. Processing always runs
 * onEncryptClicked, then runCipher's checks, then encryptData or decryptData, then
 * navigateToResult.
 */
package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.crypto.CryptoGenerators;

import app.crypto.InputWatchers;

import app.certificate.CipherSettings;

import app.certificate.InitializationVector;

import app.certificate.Key;

import app.ui.binding.ProfileFormBinding;

import types.RequestKey;

import content.ContentType;

import app.share.AppUtils;

import app.billing.FragmentTransitions;

import app.auth.dialog.AuthDialogFragment;

import callbacks.CallbackResult;

import app.viewmodel.LiveDataViewModel;

import app.cipher.listeners.BlockCipherClickListener;

import app.cipher.listeners.BlockCipherMenuItemClickListener;

import app.cipher.listeners.BlockCipherWindowInsetsListener;

import app.cipher.listeners.BlockCipherScrollChangeListener;

import app.cipher.listeners.BlockCipherPasteClickListener;

import app.cipher.listeners.BlockCipherGenerateClickListener;

import app.cipher.listeners.BlockCipherLongClickListener;

import app.cipher.listeners.BlockCipherKeyChipClickForwarder;

import app.cipher.listeners.BlockCipherClearFieldClickForwarder;

import app.cipher.listeners.BlockCipherLongClickForwarder;

import app.cipher.listeners.BlockCipherCipherSettingsResultForwarder;

import app.cipher.listeners.BlockCipherEncryptClickForwarder;

import app.cipher.listeners.BlockCipherTransformForwarder;

import app.cipher.listeners.BlockCipherIvResultForwarder;

import app.cipher.listeners.BlockCipherKeyResultForwarder;

import app.cipher.listeners.BlockCipherCipherConfigClickForwarder;

import app.cipher.listeners.BlockCipherInfoClickForwarder;

import app.cipher.listeners.BlockCipherToggleForwarder;

import app.cipher.listeners.BlockCipherDataChipFocusForwarder;

import app.cipher.listeners.BlockCipherKeyChipFocusForwarder;

import app.cipher.listeners.BlockCipherGmacChipFocusForwarder;

import app.cipher.listeners.BlockCipherCipherSettingsLiveDataForwarder;

import app.cipher.listeners.BlockCipherConnectivityLiveDataForwarder;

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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.beltalia.michael.crypto.R;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import base.BaseToolFragment;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.AESFastEngine;
import org.spongycastle.crypto.engines.BlowfishEngine;
import org.spongycastle.crypto.engines.DESEngine;
import org.spongycastle.crypto.engines.DESedeEngine;
import org.spongycastle.crypto.engines.IDEAEngine;
import org.spongycastle.crypto.engines.RC6Engine;
import org.spongycastle.crypto.engines.SerpentEngine;
import org.spongycastle.crypto.engines.TwofishEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.modes.CFBBlockCipher;
import org.spongycastle.crypto.modes.GCMBlockCipher;
import org.spongycastle.crypto.modes.OFBBlockCipher;
import org.spongycastle.crypto.modes.SICBlockCipher;
import org.spongycastle.crypto.paddings.BlockCipherPadding;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.paddings.TBCPadding;
import org.spongycastle.crypto.paddings.ZeroBytePadding;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.pqc.math.linearalgebra.ByteUtils;
import org.spongycastle.util.encoders.Hex;

public class BlockCipherFragment extends BaseToolFragment {
    static {
        // Runs once when the class loads and puts this provider first in the JCA provider order;
        // insertProviderAt changes nothing and returns -1 if a provider with the same name is
        // already registered.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Obtained from the activity's ViewModelProvider, so other screens in the same activity that
     * get the same view model class see the same cipher settings.
     */
    private LiveDataViewModel viewModel;
    /**
     * Tells which field has focus and so what the shared chips act on: 0 means none yet, 1 data, 2
     * key and 3 IV. The three focus handlers set it, and the generate, clear and keystore handlers
     * branch on it.
     */
    private int inputMode = 0;
    /**
     * When this is true the key is passed on to the result screen. A key picked from the keystore
     * sets it to false; typing in the key field sets it to true.
     */
    private boolean keyEdited;
    /**
     * True only when the IV came from one of the generators; picking a saved IV sets it back to
     * false. navigateToResult forwards the IV text only while this is true.
     */
    private boolean ivGenerated;
    /**
     * Set by onModeToggled; it picks the encryptData or decryptData path in runCipher and is sent
     * to the info and result screens.
     */
    private boolean forEncryption = true;
    /**
     * plaintext, ciphertext and mac are filled by encryptData or decryptData, and navigateToResult
     * reads them. mac is only set on the GCM paths, and onEncryptClicked resets it before each
     * run.
     */
    private String plaintext;
    private String ciphertext;
    private String mac;
    /**
     * Assigned only in onCipherSettingsChanged. Every validation and cipher method reads it, so
     * they rely on the view model observer having delivered a value first.
     */
    private CipherSettings cipherConfig;
    private String cipherId;

    /**
     * Cipher block length in bytes, set from cipherId by updateBlockSize: 16 for aes, rc6_cipher,
     * serpent_cipher and twofish, and 8 for the others. The code also uses it as a character count
     * for the data and IV fields.
     */
    private int blockSize;

    private ProfileFormBinding binding;
    private Button processButton, cipherConfigButton;
    private TextInputEditText dataInput, keyInput, ivInput;
    private TextInputLayout dataLayout, keyLayout, ivLayout;
    private TextView summaryText;
    private FrameLayout cipherContainer, cmacOptions, gmacOptions;
    /**
     * Chips of the shared row below the focused field: cipherChip pastes, ivChip generates (long
     * press for the longer variant), cipherChips opens the keystore or saved IVs, and
     * digestSizeChips clears.
     */
    private Chip cipherChip, ivChip, cipherChips, digestSizeChips;


    /**
     * Pads the view's bottom by the system window inset so the content stays clear of the
     * navigation bar, and returns the insets unconsumed so other views still receive them.
     */
    public static WindowInsets applyBottomInset(View view, WindowInsets insets) {
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Each static method in this group forwards to the private instance method of the same name,
     * so code holding a fragment reference can invoke the handlers without their being public.
     */
    public static boolean clearAllFields(BlockCipherFragment fragment, View view) {
        return fragment.clearAllFields(view);
    }

    public static void onCipherConfigClicked(BlockCipherFragment fragment, View view) {
        fragment.onCipherConfigClicked(view);
    }

    public static boolean onMenuItemSelected(BlockCipherFragment fragment, MenuItem item) {
        return fragment.onMenuItemSelected(item);
    }

    public static void onKeyChipClicked(BlockCipherFragment fragment, View view) {
        fragment.onKeyChipClicked(view);
    }

    public static void onGenerateClicked(BlockCipherFragment fragment, View view) {
        fragment.onGenerateClicked(view);
    }

    public static void onGmacChipToggled(BlockCipherFragment fragment, View view, View view1, boolean z) {
        fragment.onGmacChipToggled(view, view1, z);
    }

    public static void onEncryptClicked(BlockCipherFragment fragment, View view) {
        fragment.onEncryptClicked(view);
    }

    public static void onConnectivityChanged(BlockCipherFragment fragment, Boolean b1) {
        fragment.onConnectivityChanged(b1);
    }

    public static void onScrollChanged(BlockCipherFragment fragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void onBackClicked(BlockCipherFragment fragment, View view) {
        fragment.onBackClicked(view);
    }

    public static void onKeyChipToggled(BlockCipherFragment fragment, View view, View view1, boolean z) {
        fragment.onKeyChipToggled(view, view1, z);
    }

    public static void onCipherSettingsResult(BlockCipherFragment fragment, String requestKey, Bundle bundle) {
        fragment.onCipherSettingsResult(requestKey, bundle);
    }

    public static void onKeyResult(BlockCipherFragment fragment, String requestKey, Bundle bundle) {
        fragment.onKeyResult(requestKey, bundle);
    }

    public static void onInfoClicked(BlockCipherFragment fragment, View view) {
        fragment.onInfoClicked(view);
    }

    public static void onClearFieldClicked(BlockCipherFragment fragment, View view) {
        fragment.onClearFieldClicked(view);
    }

    public static CallbackResult onAuthResult(BlockCipherFragment fragment, String requestKey, Bundle bundle) {
        return fragment.onAuthResult(requestKey, bundle);
    }

    public static boolean onGenerateLongClick(BlockCipherFragment fragment, View view) {
        return fragment.onGenerateLongClick(view);
    }

    public static void onIvResult(BlockCipherFragment fragment, String requestKey, Bundle bundle) {
        fragment.onIvResult(requestKey, bundle);
    }

    public static void onCipherSettingsChanged(BlockCipherFragment fragment, CipherSettings c) {
        fragment.onCipherSettingsChanged(c);
    }

    public static void onDataChipToggled(BlockCipherFragment fragment, View view, View view1, boolean z) {
        fragment.onDataChipToggled(view, view1, z);
    }

    public static void onModeToggled(BlockCipherFragment fragment, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        fragment.onModeToggled(group, checkedId, isChecked);
    }

    public static void onPasteClicked(BlockCipherFragment fragment, View view) {
        fragment.onPasteClicked(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity() scopes the view model to the host activity, which is what lets the
        // configuration screen and this one share CipherSettings.
        viewModel = new ViewModelProvider(requireActivity()).get(LiveDataViewModel.class);

        if (getArguments() != null) {
            // "aes" is used only when an argument bundle exists but has no cipher_id entry.
            cipherId = getArguments().getString("cipher_id", "aes");
        }
        toolId = cipherId;
        // Logs one analytics event per opening, named after the tool, for example view_tool_aes.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());

        FragmentTransitions.instance.setHorizontalAnimations(this, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared settings so the next cipher screen opened in this activity does not
        // inherit this cipher's configuration; onViewCreated and onCipherSettingsChanged then fall
        // back to defaults.
        viewModel.setCipherConfig(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on resume so returning from a pushed screen keeps the horizontal
        // transition for the next navigation.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation goes up, and the menu's help and suggest items go to onMenuItemSelected;
        // setupFavoriteItem gets the help item so it can show this cipher's favorite state.
        binding.bottomBar.toolbar.setNavigationOnClickListener(new BlockCipherClickListener(this));
        binding.bottomBar.toolbar.inflateMenu(R.menu.menu_cipher);
        binding.bottomBar.toolbar.setOnMenuItemClickListener(new BlockCipherMenuItemClickListener(this));
        setupFavoriteItem(binding.bottomBar.toolbar.getMenu().findItem(R.id.action_help), cipherId);

        binding.scrollView.setOnApplyWindowInsetsListener(new BlockCipherWindowInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new BlockCipherScrollChangeListener(this));

        View view1 = binding.getRoot();

        // The views are found by id on the binding root; the field names, not the id names, say
        // what each view does in this class.
        processButton = view1.findViewById(R.id.paste_button);
        cipherConfigButton = view1.findViewById(R.id.changeAvatarButton);

        dataLayout = view1.findViewById(R.id.input_data);
        keyLayout = view1.findViewById(R.id.modulus_input);
        ivLayout = view1.findViewById(R.id.iv_input);
        dataInput = view1.findViewById(R.id.signature_input);
        keyInput = view1.findViewById(R.id.key_value_input);
        ivInput = view1.findViewById(R.id.padding_value_tv);
        summaryText = view1.findViewById(R.id.signature_output);

        cipherContainer = view1.findViewById(R.id.container);
        cmacOptions = view1.findViewById(R.id.blowfish_cmac_option);
        gmacOptions = view1.findViewById(R.id.blowfish_gmac_option);


        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated without a parent: the chip row is attached later by the focus handlers to the
        // container of whichever field gains focus.
        View chipLayout = inflater.inflate(R.layout.data_source_layout, null);
        ChipGroup chipGroup = chipLayout.findViewById(R.id.group);
        cipherChip = chipGroup.findViewById(R.id.text_chip);
        ivChip = chipGroup.findViewById(R.id.scan_chip);
        cipherChips = chipGroup.findViewById(R.id.keystore_chip);
        digestSizeChips = chipGroup.findViewById(R.id.emails_chip);

        cipherChip.setOnClickListener(new BlockCipherPasteClickListener(this));
        ivChip.setOnClickListener(new BlockCipherGenerateClickListener(this));

        ivChip.setOnLongClickListener(new BlockCipherLongClickListener(this));

        // cipherChips is shared by key and IV mode; onKeyChipClicked decides between keystore and
        // saved IV selection from inputMode.
        cipherChips.setOnClickListener(new BlockCipherKeyChipClickForwarder(this));

        // The clear chip has two actions: a tap clears only the focused field, while the
        // long-click forwarder is given the fragment, which can clear every field.
        digestSizeChips.setOnClickListener(new BlockCipherClearFieldClickForwarder(this));
        digestSizeChips.setOnLongClickListener(new BlockCipherLongClickForwarder(this));


        processButton.setOnClickListener(new BlockCipherEncryptClickForwarder(this));
        cipherConfigButton.setOnClickListener(new BlockCipherCipherConfigClickForwarder(this));
        binding.iconButton.setOnClickListener(new BlockCipherInfoClickForwarder(this));

        binding.toggleGroup.addOnButtonCheckedListener(new BlockCipherToggleForwarder(this));

        // Any edit of the data removes a stale error, such as a block size or Base64 error, as
        // soon as the user starts fixing it.
        dataInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataLayout.setErrorEnabled(false);
                dataLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Two watchers are attached: InputWatchers' watcher handles the key layout, and the second
        // marks the key as typed so navigateToResult forwards it.
        keyInput.addTextChangedListener(InputWatchers.keyWatcher(keyLayout));
        keyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for text set by code, so generated keys count as edited;
                // onKeyResult sets the flag back to false after its setText.
                keyEdited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivInput.addTextChangedListener(InputWatchers.ivWatcher(ivLayout));

        // Each focus forwarder receives the chip layout so it can move that single row under the
        // focused field.
        dataInput.setOnFocusChangeListener(new BlockCipherDataChipFocusForwarder(this, chipLayout));
        keyInput.setOnFocusChangeListener(new BlockCipherKeyChipFocusForwarder(this, chipLayout));
        ivInput.setOnFocusChangeListener(new BlockCipherGmacChipFocusForwarder(this, chipLayout));

        // Default settings are published before observing so the first value the observer gets is
        // a usable configuration for this cipher.
        if (viewModel.getLiveData().getValue() == null) {
            createDefaultSettings();
        }
        // Must run before any generation or validation, since those use blockSize; it also writes
        // the cipher name into the title and description.
        updateBlockSize();

        // Each new or changed CipherSettings reaches onCipherSettingsChanged; the second observer
        // reacts to the ad-free state and ends in onConnectivityChanged.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), new BlockCipherCipherSettingsLiveDataForwarder(this));
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new BlockCipherConnectivityLiveDataForwarder(this));

    }


    /**
     * A long press in key mode produces a 256-bit key (192-bit for 3des_cipher) for every cipher
     * except des and idea_cipher. A passphrase gets 256/8 = 32 characters and hex gets 64 digits,
     * or 24 characters and 48 digits for 3des_cipher. In IV mode only GCM gets an
     * IV, of blockSize * 2 characters, which is 32 for AES. Returning true consumes the press so
     * the normal click does not fire as well.
     */
    private boolean onGenerateLongClick(View view) {
        if (inputMode == 2) {
            if (!cipherId.equals("des") && !cipherId.equals("idea_cipher")) {
                if (cipherConfig.getIvLength() == 3) {
                    if (!cipherId.equals("des")) {
                        keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateKey(cipherId.equals("3des_cipher") ? 192 / 8 : 256 / 8));
                    }
                } else if (cipherConfig.getIvLength() == 4) {
                    keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateHexKey(cipherId.equals("3des_cipher") ? 192 : 256));
                } else {
                    keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateKeyByFormat(true));
                }
                keyEdited = true;
            }
        } else if (inputMode == 3) {
            if (cipherConfig.getMode().equals("GCM")) {
                ivInput.setText(CryptoGenerators.IvGenerator.instance.generateIv(blockSize * 2));
                ivGenerated = true;
            }
        }
        return true;
    }

    /**
     * Opens the key list only when the result bundle reports is_authenticated as true; a failed or
     * cancelled check leaves the screen as it is. The returned CallbackResult is always null.
     */
    private CallbackResult onAuthResult(String requestKey, Bundle result) {
        if (result.getBoolean("is_authenticated")) {
            openKeySelection();
        }
        return null;
    }

    /**
     * In key mode, a device where AppUtils.isFeatureReady is true must pass the authentication
     * dialog before the keystore opens; otherwise the keystore opens at once. In IV mode the saved
     * IV list opens instead, and in data mode nothing happens.
     */
    private void onKeyChipClicked(View v) {
        if (inputMode == 2) {
            if (AppUtils.isFeatureReady(requireContext())) {
                AuthDialogFragment.Factory.show(RequestKey.KEYSTORE_SELECT_KEY, getParentFragmentManager(), new BlockCipherTransformForwarder(this));
            } else {
                openKeySelection();
            }
        } else if (inputMode == 3) {
            openIvSelection();
        }
    }

    private void onBackClicked(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Every branch returns false: action_help toggles this cipher's favorite state and
     * action_suggest opens the tool info for cipherId.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_help) {
            toggleFavorite(cipherId, item);
            return false;
        } else if (itemId == R.id.action_suggest) {
            openToolInfo(cipherId);
            return false;
        }
        return false;
    }

    /**
     * Empties only the field chosen by inputMode; with mode 0, before any field had focus, nothing
     * is cleared.
     */
    private void onClearFieldClicked(View v) {
        if (inputMode == 1) {
            dataInput.setText("");
        } else if (inputMode == 2) {
            keyInput.setText("");
        } else if (inputMode == 3) {
            ivInput.setText("");
        }
    }

    /**
     * Empties all three fields and returns true, the value that marks a long press as consumed
     * when this serves as a long-click handler.
     */
    private boolean clearAllFields(View view) {
        AppUtils.hideKeyboard(getActivity());
        dataInput.setText("");
        keyInput.setText("");
        ivInput.setText("");
        return true;
    }

    private void onEncryptClicked(View view) {
        AppUtils.hideKeyboard(getActivity());
        clearErrors();
        // Cleared first so that a non-GCM run, which never sets mac, does not forward a tag left
        // over from an earlier GCM run.
        mac = null;
        // The data field is checked before the key, and the method returns at the first empty one,
        // so only one error is shown at a time.
        if (dataInput.getText().toString().isEmpty()) {
            dataLayout.setErrorEnabled(true);
            dataLayout.setError(getString(R.string.hint_tool_required));
            return;
        }
        if (keyInput.getText().toString().isEmpty()) {
            keyLayout.setErrorEnabled(true);
            keyLayout.setError(getString(R.string.hint_tool_required));
            return;
        }

        runCipher();
    }

    private void onCipherConfigClicked(View view) {
        AppUtils.hideKeyboard(getActivity());
        openCipherConfiguration();
    }

    private void onInfoClicked(View view) {
        AppUtils.hideKeyboard(getActivity());
        navigateToCipherInfo();
    }

    private void onModeToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the button that became unchecked; only the newly checked
        // button is acted on, so each switch is handled once.
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getContext(), group, true);

            // The button label, the data hint and forEncryption all change together; forEncryption
            // alone decides which path runCipher takes.
            if (checkedId == R.id.encrypt) {
                forEncryption = true;
                processButton.setText(getString(R.string.encrypt));
                dataLayout.setHint(getString(R.string.plaintext));
                clearErrors();
            } else if (checkedId == R.id.cancelButton2) {
                forEncryption = false;
                processButton.setText(getString(R.string.decrypt));
                dataLayout.setHint(getString(R.string.ciphertext));
                clearErrors();
            }
        }
    }

    /**
     * On focus gain this switches to data mode, where only the paste chip is shown, and adds the
     * chip row to cipherContainer. On focus loss the row is removed, so it can be added under the
     * next field, since a view can have only one parent.
     */
    private void onDataChipToggled(View v, View v1, boolean b) {
        if (b) {
            inputMode = 1;
            cipherChip.setVisibility(View.VISIBLE);
            ivChip.setVisibility(View.GONE);
            cipherChips.setVisibility(View.GONE);
            cipherContainer.addView(v);
        } else {
            cipherContainer.removeView(v);
        }
    }

    /**
     * A chosen saved IV fills the field and clears ivGenerated, so navigateToResult does not
     * forward it as a new IV; a missing "content" entry changes nothing.
     */
    private void onIvResult(String requestKey, Bundle result) {
        InitializationVector iv = (InitializationVector) result.getSerializable("content");
        if (iv != null) {
            ivInput.setText(iv.getIvContent());
            ivGenerated = false;
        }
    }

    /**
     * Key mode shows the generate and keystore chips, with the keystore chip labelled
     * use_keystore, and attaches the chip row to cmacOptions.
     */
    private void onKeyChipToggled(View view, View v1, boolean b) {
        if (b) {
            inputMode = 2;
            cipherChip.setVisibility(View.GONE);
            ivChip.setVisibility(View.VISIBLE);
            cipherChips.setVisibility(View.VISIBLE);
            cipherChips.setText(R.string.use_keystore);
            cmacOptions.addView(view);
        } else {
            cmacOptions.removeView(view);
        }
    }

    /**
     * IV mode uses the same chips as key mode, but the keystore chip gets the saved IV label, and
     * the row moves to gmacOptions.
     */
    private void onGmacChipToggled(View view, View v1, boolean b) {
        if (b) {
            inputMode = 3;
            cipherChip.setVisibility(View.GONE);
            ivChip.setVisibility(View.VISIBLE);
            cipherChips.setVisibility(View.VISIBLE);
            cipherChips.setText(R.string.block_cipher_keystore_chip);
            gmacOptions.addView(view);
        } else {
            gmacOptions.removeView(view);
        }
    }

    /**
     * A key taken from the keystore clears keyEdited after setText, because the text watcher set
     * it to true during the setText call.
     */
    private void onKeyResult(String requestKey, Bundle result) {
        Key key = (Key) result.getSerializable("key");
        keyInput.setText(key.getKey());
        keyEdited = false;
    }

    private void onPasteClicked(View v) {
        AppUtils.pasteIntoField(getContext(), dataInput);
    }

    /**
     * With passphrase format (getIvLength 3), generateKey gets a length of 64/8 = 8 for des and
     * 128/8 = 16 for the others, matching the lengths validateKey accepts. With hex format (4),
     * generateHexKey gets a bit count of 64 or 128. Other formats use generateKeyByFormat(false).
     */
    private void onGenerateClicked(View v) {
        if (inputMode == 2) {
            if (cipherConfig.getIvLength() == 3) {
                if (cipherId.equals("des")) {
                    keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateKey(64 / 8));
                } else {
                    keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateKey(128 / 8));
                }
            } else if (cipherConfig.getIvLength() == 4) {
                if (cipherId.equals("des")) {
                    keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateHexKey(64));
                } else {
                    keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateHexKey(128));
                }
            } else {
                keyInput.setText(CryptoGenerators.KeyGenerator.instance.generateKeyByFormat(false));
            }

            keyEdited = true;
        } else if (inputMode == 3) {
            // One IV of blockSize characters, for example 16 for AES, which is the exact length
            // validateIv requires in CBC mode.
            ivInput.setText(CryptoGenerators.IvGenerator.instance.generateIv(blockSize));
            ivGenerated = true;
        }
    }

    private void onCipherSettingsResult(String requestKey, Bundle result) {
        CipherSettings c = (CipherSettings) result.getSerializable("content");
        // A configuration that is null or not compatible with this cipher is dropped without a
        // message; an accepted one reaches the screen through the view model observer.
        if (c != null && c.isCompatible(cipherId)) {
            viewModel.setCipherConfig(c);
        }
    }

    /**
     * Applies only when getModeCode is 100, the no-padding code. With AES (blockSize 16), 10
     * characters fail as too short, 20 fail because 20 % 16 = 4, and 32 pass. The check counts
     * characters, not UTF-8 bytes.
     */
    private boolean validateBlockAligned() {
        // Without padding the input must fill whole blocks
        if (cipherConfig.getModeCode() == 100) {
            if (dataInput.getText().toString().length() < blockSize) {
                dataLayout.setErrorEnabled(true);
                dataLayout.setError(getString(R.string.invalid_input_short, String.valueOf(blockSize)));
                return false;
            }

            if (dataInput.getText().toString().length() % blockSize != 0) {
                dataLayout.setErrorEnabled(true);
                dataLayout.setError(getString(R.string.block_cipher_error_block_size, String.valueOf(blockSize)));
                return false;
            }
        }
        return true;
    }

    private void runCipher() {
        // The key is validated before the direction is known, so a bad key stops both encryption
        // and decryption.
        if (!validateKey()) {
            return;
        }

        // For encryption, CFB, OFB, SIC and GCM need only an IV check, CBC needs whole blocks and
        // an IV, and ECB needs only whole blocks. A mode string not listed matches no case, and
        // nothing runs.
        if (forEncryption) {
            switch (cipherConfig.getMode()) {
                case "SIC":
                case "CFB":
                case "GCM":
                case "OFB":
                    if (validateIv()) {
                        encryptAndShow();
                    }
                    return;
                case "CBC":
                    if (validateBlockAligned() && validateIv()) {
                        encryptAndShow();
                    }
                    return;
                case "ECB":
                    if (validateBlockAligned()) {
                        encryptAndShow();
                    }
                    return;
            }
        } else {
            // The whole input must be Base64 letters, digits, + or / and line breaks; '=' is not
            // accepted, which fits encryptData's NO_PADDING output. Decryption checks no block
            // alignment.
            String regex = "^[a-zA-Z0-9+/\\r\\n]+";
            if (!dataInput.getText().toString().matches(regex)) {
                dataLayout.setErrorEnabled(true);
                dataLayout.setError(getString(R.string.error_invalid_base64));
                return;
            }
            if (validateIv()) {
                decryptAndShow();
            }
        }
    }

    private void openCipherConfiguration() {
        // The listener is registered before navigating so the result the configuration screen
        // sends back under this key reaches onCipherSettingsResult. The registration is bound to
        // this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("result_key_select_cipher_configuration", this, new BlockCipherCipherSettingsResultForwarder(this));
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.CIPHER_CONFIGURATION);
        // The same destination serves configurations and IVs; the content_type argument chooses
        // what it lists.
        NavHostFragment.findNavController(this).navigate(R.id.generate_prime_number_row, bundle);
    }

    private void openIvSelection() {
        // IV selection gets cipherId as tool_id, while key selection below gets toolId; onCreate
        // makes the two equal.
        getParentFragmentManager().setFragmentResultListener("result_key_select_initialization_vector", this, new BlockCipherIvResultForwarder(this));
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", cipherId);
        bundle.putSerializable("content_type", ContentType.INITIALIZATION_VECTOR);
        NavHostFragment.findNavController(this).navigate(R.id.generate_prime_number_row, bundle);
    }

    private void openKeySelection() {
        getParentFragmentManager().setFragmentResultListener("result_key_select_key", this, new BlockCipherKeyResultForwarder(this));
        Bundle bundle = new Bundle();
        bundle.putString("tool_id", toolId);
        NavHostFragment.findNavController(this).navigate(R.id.keystore_select_fragment, bundle);
    }

    /**
     * Builds a configuration for this cipher with its default key size and mode, sets key format 1
     * (the one updateSummary labels share_subject_sha256), and publishes it through the view
     * model.
     */
    private void createDefaultSettings() {
        CipherSettings c = new CipherSettings(cipherId);
        c.applyDefaultKeySize();
        c.applyDefaultMode();
        c.setIvLength(1);
        viewModel.setCipherConfig(c);
    }

    /**
     * A null config, for example after onDestroy cleared it, is replaced by defaults. ECB
     * takes no IV, so the field is emptied and disabled. cipherConfig is assigned only here, after
     * the IV field is adjusted.
     */
    private void onCipherSettingsChanged(CipherSettings cipherSettings) {
        clearErrors();
        // A null value arrives after onDestroy, or from any other code that clears the shared
        // settings.
        if (cipherSettings == null) {
            createDefaultSettings();
        } else {
            if (cipherSettings.getMode().equals("ECB")) {
                ivInput.setText("");
                ivLayout.setEnabled(false);
            } else {
                ivLayout.setEnabled(true);
            }

            cipherConfig = cipherSettings;
            updateSummary();
        }
    }

    /**
     * Builds the one-line description of mode, padding and key format from cipherConfig and stores
     * it back in the settings object, so the result screen receives it with cipher_config.
     */
    private void updateSummary() {
        String mode = cipherConfig.getMode();
        String keyType;
        String bcMode;

        // Both counters are turned off first, and each switch below re-enables only the counter
        // its case needs, so no counter is left on from an earlier configuration.
        dataLayout.setCounterEnabled(false);
        keyLayout.setCounterEnabled(false);

        // getIvLength is used here as the key format: 1 and 2 are derived keys, 3 a passphrase
        // with a length counter, and 4 hex. Any other value throws IllegalStateException.
        switch (cipherConfig.getIvLength()) {
            case 1:
                keyType = getString(R.string.share_subject_sha256);
                break;
            case 2:
                keyType = getString(R.string.share_subject_sha3_256);
                break;
            case 3:
                keyType = getString(R.string.key_password);
                keyLayout.setCounterEnabled(true);
                break;
            case 4:
                keyType = getString(R.string.hex);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + cipherConfig.getIvLength());
        }

        // getModeCode picks the padding label: 100 none, 101 PKCS7, 102 TBC and 103 zero byte. The
        // same codes pick the padding object in createPadding.
        switch (cipherConfig.getModeCode()) {
            case 103:
                bcMode = getString(R.string.zerobyte_padding);
                break;
            case 101:
                bcMode = getString(R.string.pksc7_padding);
                break;
            case 102:
                bcMode = getString(R.string.tbc_padding);
                break;
            case 100:
                bcMode = getString(R.string.none);
                // The data counter helps only where validateBlockAligned enforces whole blocks,
                // which is ECB or CBC without padding.
                if (cipherConfig.isEcbOrCbc()) {
                    dataLayout.setCounterEnabled(true);
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + cipherConfig.getModeCode());
        }

        // Passphrase and hex keys take their length from the text itself, so their summary leaves
        // out the configured key size that derived keys use.
        if (cipherConfig.getIvLength() == 3 || cipherConfig.getIvLength() == 4) {
            summaryText.setText(getString(R.string.cipher_format_info_option_passphrase, mode, bcMode, keyType));
        } else {
            summaryText.setText(getString(R.string.cipher_format_info_option_key_with_length, mode, bcMode, keyType, String.valueOf(cipherConfig.getKeySize())));
        }

        cipherConfig.setDescription(summaryText.getText().toString());
    }

    /**
     * Each mode's rule: CBC needs exactly blockSize characters, GCM needs a nonempty IV, and SIC
     * needs 1 to blockSize characters (for AES, 12 passes and 20 fails). CFB, OFB and ECB are not
     * checked here.
     */
    private boolean validateIv() {
        switch (cipherConfig.getMode()) {
            case "CBC":
                if (ivInput.getText().toString().isEmpty()) {
                    ivLayout.setErrorEnabled(true);
                    ivLayout.setError(getString(R.string.hint_tool_required));
                    return false;
                }

                // An exact match is required because the CBC cipher in the library takes an IV of
                // exactly one block.
                if (ivInput.getText().toString().length() != blockSize) {
                    ivLayout.setErrorEnabled(true);
                    ivLayout.setError(getString(R.string.invalid_iv_size, String.valueOf(blockSize)));
                    return false;
                }
                break;
            case "GCM":
                if (ivInput.getText().toString().isEmpty()) {
                    ivLayout.setErrorEnabled(true);
                    ivLayout.setError(getString(R.string.hint_tool_required));
                    return false;
                }
                break;
            case "SIC":
                if (ivInput.getText().toString().isEmpty()) {
                    ivLayout.setErrorEnabled(true);
                    ivLayout.setError(getString(R.string.hint_tool_required));
                    return false;
                }
                if (ivInput.getText().toString().length() > blockSize) {
                    ivLayout.setErrorEnabled(true);
                    ivLayout.setError(getString(R.string.error_icv_length_mismatch));
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Only passphrase (3) and hex (4) keys are checked, because the derived formats produce a key
     * of the configured size from any text. A cipher id not listed in a switch passes unchecked.
     */
    private boolean validateKey() {
        if (cipherConfig.getIvLength() == 3) {
            int keyLength = keyInput.getText().toString().length();
            switch (cipherId) {
                case "aes":
                case "twofish":
                case "rc6_cipher":
                    // Passphrase lengths are counted in characters, and the cipher code uses the
                    // UTF-8 bytes of that text; for ASCII, 16, 24 and 32 characters give 128, 192
                    // and 256 bit keys.
                    if (keyLength != 16 && keyLength != 24 && keyLength != 32) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.aes_key));
                        return false;
                    }
                    break;
                case "3des_cipher":
                    if (keyLength != 16 && keyLength != 24) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.des_key));
                        return false;
                    }
                    break;
                case "blowfish":
                    if (keyLength < 4 || keyLength > 56) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.blowfish_key));
                        return false;
                    }
                    break;
                case "serpent_cipher":
                    // Serpent accepts 4 to 32 in steps of 4: 20 passes, 36 fails as too long, and
                    // 6 fails with the unacceptable-size message because 6 % 4 = 2.
                    if (keyLength > 32) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.serpent_key_size));
                        return false;
                    } else if (keyLength < 4 || keyLength % 4 != 0) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.key_size_unacceptable));
                        return false;
                    }
                    break;
                case "des":
                    if (keyLength != 8) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.des_key_passphrase));
                        return false;
                    }
                    break;
                case "idea_cipher":
                    if (keyLength != 16) {
                        keyLayout.setErrorEnabled(true);
                        keyLayout.setError(getString(R.string.idea_key_passphrase));
                        return false;
                    }
                    break;
            }
        } else if (cipherConfig.getIvLength() == 4) {
            String regex = "[0-9A-Fa-f]+";
            if (keyInput.getText().toString().matches(regex)) {
                // In hex mode the byte count after decoding is checked, so 48 hex digits give 24
                // bytes, which 3DES and AES accept. Text that is not all hex digits is rejected
                // first.
                byte[] key = ByteUtils.fromHexString(keyInput.getText().toString());
                int keyLength = key.length;
                switch (cipherId) {
                    case "aes":
                    case "twofish":
                    case "rc6_cipher":
                        if (keyLength != 16 && keyLength != 24 && keyLength != 32) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        }
                        break;
                    case "3des_cipher":
                        if (keyLength != 16 && keyLength != 24) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        }
                        break;
                    case "idea_cipher":
                        if (keyLength != 16) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        }
                        break;
                    case "blowfish":
                        if (keyLength < 4 || keyLength > 56) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        }
                        break;
                    case "des":
                        if (keyLength != 8) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        }
                        break;
                    case "serpent_cipher":
                        if (keyLength > 32) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        } else if (keyLength < 4 || keyLength % 4 != 0) {
                            keyLayout.setErrorEnabled(true);
                            keyLayout.setError(getString(R.string.invalid_key_size));
                            return false;
                        }
                        break;
                }
            } else {
                keyLayout.setErrorEnabled(true);
                keyLayout.setError(getString(R.string.invalid_hex_string));
                return false;
            }
        }
        return true;
    }

    /**
     * Sets blockSize and the cipher name shown in the bottom bar title and the page description.
     */
    private void updateBlockSize() {
        String cipherName;
        switch (cipherId) {
            case "aes":
                blockSize = 16;
                cipherName = getString(R.string.tool_name_aes);
                break;
            case "blowfish":
                blockSize = 8;
                cipherName = getString(R.string.tool_name_blowfish);
                break;
            case "des":
                blockSize = 8;
                cipherName = getString(R.string.tool_name_des);
                break;
            case "idea_cipher":
                blockSize = 8;
                cipherName = getString(R.string.idea);
                break;
            case "rc6_cipher":
                blockSize = 16;
                cipherName = getString(R.string.rc6);
                break;
            case "serpent_cipher":
                blockSize = 16;
                cipherName = getString(R.string.serpent);
                break;
            case "twofish":
                blockSize = 16;
                cipherName = getString(R.string.twofish);
                break;
            case "3des_cipher":
                blockSize = 8;
                cipherName = getString(R.string.too_name_des_3);
                break;
            // An unknown id leaves blockSize at its previous value (0 on a new fragment) and shows
            // an empty title.
            default:
                cipherName = "";
        }

        binding.bottomBar.titleText.setText(cipherName);
        binding.description.setText(cipherName);
    }

    /**
     * The info screen gets the cipher id and the current direction.
     */
    private void navigateToCipherInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", cipherId);
        bundle.putBoolean("for_encryption", forEncryption);
        NavHostFragment.findNavController(this).navigate(R.id.acronym_fragment, bundle);
    }

    private void clearErrors() {
        dataLayout.setErrorEnabled(false);
        dataLayout.setError(null);
        keyLayout.setErrorEnabled(false);
        keyLayout.setError(null);
        ivLayout.setErrorEnabled(false);
        ivLayout.setError(null);
    }

    /**
     * Despite its name, this handler reacts to the ad-free state. True updates the ad view with
     * true, and false updates it with false only while an ad is shown.
     */
    private void onConnectivityChanged(Boolean isConnected) {
        if (isConnected) {
            updateAdView(true, binding.appBar.adView);
        } else {
            if (adViewModel.isAdShown()) {
                updateAdView(false, binding.appBar.adView);
            }
        }
    }

    private void onScrollChanged(View v, int x, int y, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        // getLocalVisibleRect is true while any part of the description header is on screen. The
        // bar title is hidden then and shown once the header has scrolled away, so the name is
        // always visible once.
        if (binding.description.getLocalVisibleRect(scrollBounds)) {
            binding.bottomBar.titleText.setVisibility(View.GONE);
        } else {
            binding.bottomBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception from the cipher code, such as a key length the engine rejects or a wrapped
     * cipher error, ends in a short toast and no navigation.
     */
    private void encryptAndShow() {
        try {
            String encryptedData = encryptData();
            navigateToResult(encryptedData);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.cipher_error, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Also catches IllegalArgumentException from bad Base64 and the IllegalStateException that
     * decryptData throws when a GCM tag or padding check fails, so the user sees the generic
     * cipher error.
     */
    private void decryptAndShow() {
        try {
            String decryptedData = decryptData();
            navigateToResult(decryptedData);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.cipher_error, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private String decryptData() {
        String inputText = dataInput.getText().toString();
        String keyText = keyInput.getText().toString();
        String ivText = ivInput.getText().toString();

        // Decodes with the same flags encryptData encodes with, so its output can be pasted back
        // in and decrypted.
        byte[] inputBytes = Base64.decode(inputText, Base64.NO_PADDING | Base64.NO_WRAP);
        byte[] keyBytes = deriveKeyBytes(keyText);
        // The IV is the UTF-8 bytes of the typed text, not decoded hex or Base64, so a
        // 16-character ASCII IV gives 16 bytes.
        byte[] ivBytes = ivText.getBytes(StandardCharsets.UTF_8);

        BlockCipher blockCipher = createBlockCipherEngine();
        if (blockCipher == null) {
            return null;
        }
        // The key goes through SecretKeySpec only to come back as raw bytes in KeyParameter; the
        // algorithm name from the engine is just a label here.
        SecretKeySpec key = new SecretKeySpec(keyBytes, blockCipher.getAlgorithmName());
        KeyParameter keyParam = new KeyParameter(key.getEncoded());
        ParametersWithIV parametersWithIV = new ParametersWithIV(keyParam, ivBytes);


        // GCM is handled apart from padding: the configured padding code plays no part in it.
        if (cipherConfig.getMode().equals("GCM")) {
            GCMBlockCipher gcmBlockCipher = new GCMBlockCipher(blockCipher);
            gcmBlockCipher.init(false, parametersWithIV);
            // For decryption, getOutputSize subtracts the 16-byte tag the library uses by default
            // with ParametersWithIV, so 36 input bytes leave room for 20 bytes of plaintext.
            byte[] outputText = new byte[gcmBlockCipher.getOutputSize(inputBytes.length)];
            int outputLength = gcmBlockCipher.processBytes(inputBytes, 0, inputBytes.length, outputText, 0);
            try {
                // doFinal checks the tag, and a mismatch throws InvalidCipherTextException, which
                // is wrapped so decryptAndShow reports it.
                gcmBlockCipher.doFinal(outputText, outputLength);
            } catch (InvalidCipherTextException e) {
                throw new IllegalStateException(e);
            }

            mac = Base64.encodeToString(gcmBlockCipher.getMac(), Base64.NO_PADDING | Base64.NO_WRAP);
            // The bytes are turned into text with the platform default charset, while encryption
            // uses UTF-8 bytes.
            plaintext = new String(outputText);
            ciphertext = dataInput.getText().toString();
            return plaintext;
        } else {
            // First builds an unpadded cipher for the mode. When padding is configured, it is
            // rebuilt below around the same mode wrapper.
            BufferedBlockCipher cipher = null;

            switch (cipherConfig.getMode()) {
                case "CBC":
                    cipher = new BufferedBlockCipher(new CBCBlockCipher(blockCipher));
                    cipher.init(false, parametersWithIV);
                    break;
                case "OFB":
                    cipher = new BufferedBlockCipher(new OFBBlockCipher(blockCipher, blockCipher.getBlockSize() * 8));
                    cipher.init(false, parametersWithIV);
                    break;
                case "CFB":
                    cipher = new BufferedBlockCipher(new CFBBlockCipher(blockCipher, blockCipher.getBlockSize() * 8));
                    cipher.init(false, parametersWithIV);
                    break;
                case "SIC":
                    cipher = new BufferedBlockCipher(new SICBlockCipher(blockCipher));
                    cipher.init(false, parametersWithIV);
                    break;
                case "ECB":
                    cipher = new BufferedBlockCipher(blockCipher);
                    // ECB takes no IV, so it is initialized with the bare key.
                    cipher.init(false, keyParam);
                    break;
            }

            if (cipher == null) {
                return null;
            }
            if (cipherConfig.getModeCode() != 100) {
                // encryptData padded the input, so the same padding is removed again here.
                cipher = new PaddedBufferedBlockCipher(cipher.getUnderlyingCipher(), (BlockCipherPadding) createPadding());
                cipher.init(false, cipherConfig.getMode().equals("ECB") ? keyParam : parametersWithIV);
            }
            // processBytes writes only whole blocks, and doFinal adds the rest; adding its return
            // value to outputLen gives the true length once padding is removed. For example, a
            // PKCS7-padded AES block holding "hi" decrypts to outputLen 2.
            byte[] outputBytes = new byte[cipher.getOutputSize(inputBytes.length)];
            int outputLen = cipher.processBytes(inputBytes, 0, inputBytes.length, outputBytes, 0);


            try {
                outputLen += cipher.doFinal(outputBytes, outputLen);
            } catch (InvalidCipherTextException e) {
                throw new IllegalStateException(e);
            }
            // Only the first outputLen bytes are turned into text, so the spare room sized by
            // getOutputSize does not become trailing zeros.
            plaintext = new String(outputBytes, 0, outputLen);
            ciphertext = dataInput.getText().toString();
        }

        return plaintext;
    }

    /**
     * Returns Base64 of the ciphertext buffer and records both texts in the fields for
     * navigateToResult. There are three paths: GCM, padded, and unpadded.
     */
    private String encryptData() {
        String plaintextInput = dataInput.getText().toString();
        String keyText = keyInput.getText().toString();
        String ivText = ivInput.getText().toString();

        byte[] plaintextBytes = plaintextInput.getBytes(StandardCharsets.UTF_8);
        byte[] key = deriveKeyBytes(keyText);
        byte[] iv = ivText.getBytes(StandardCharsets.UTF_8);

        // Mode code 100 means no padding; the other codes go through PaddedBufferedBlockCipher.
        boolean isPaddingNeeded = cipherConfig.getModeCode() != 100;

        BlockCipher blockCipher = createBlockCipherEngine();
        if (blockCipher == null) {
            return null;
        }

        SecretKeySpec keySpec = new SecretKeySpec(key, blockCipher.getAlgorithmName());
        KeyParameter keyParam = new KeyParameter(keySpec.getEncoded());
        ParametersWithIV parametersWithIV = new ParametersWithIV(keyParam, iv);

        if (cipherConfig.getMode().equals("GCM")) {
            GCMBlockCipher gcmBlockCipher = new GCMBlockCipher(blockCipher);
            gcmBlockCipher.init(true, parametersWithIV);
            // For encryption, getOutputSize includes the 16-byte tag, which doFinal appends, so
            // the Base64 ciphertext holds the data followed by the tag.
            byte[] outputText = new byte[gcmBlockCipher.getOutputSize(plaintextBytes.length)];
            int outputLength = gcmBlockCipher.processBytes(plaintextBytes, 0, plaintextBytes.length, outputText, 0);
            try {
                gcmBlockCipher.doFinal(outputText, outputLength);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }

            // The tag is also kept apart in mac for the result screen.
            mac = Base64.encodeToString(gcmBlockCipher.getMac(), Base64.NO_PADDING | Base64.NO_WRAP);
            ciphertext = Base64.encodeToString(outputText, Base64.NO_PADDING | Base64.NO_WRAP);
            plaintext = dataInput.getText().toString();
            return ciphertext;
        } else if (isPaddingNeeded) {
            PaddedBufferedBlockCipher paddedCipher = null;

            switch (cipherConfig.getMode()) {
                case "CBC":
                    paddedCipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(blockCipher), (BlockCipherPadding) createPadding());
                    paddedCipher.init(true, parametersWithIV);
                    break;
                case "CFB":
                    paddedCipher = new PaddedBufferedBlockCipher(new CFBBlockCipher(blockCipher, blockCipher.getBlockSize() * 8), (BlockCipherPadding) createPadding());
                    paddedCipher.init(true, parametersWithIV);
                    break;
                case "OFB":
                    paddedCipher = new PaddedBufferedBlockCipher(new OFBBlockCipher(blockCipher, blockCipher.getBlockSize() * 8), (BlockCipherPadding) createPadding());
                    paddedCipher.init(true, parametersWithIV);
                    break;
                case "SIC":
                    paddedCipher = new PaddedBufferedBlockCipher(new SICBlockCipher(blockCipher), (BlockCipherPadding) createPadding());
                    paddedCipher.init(true, parametersWithIV);
                    break;
                case "ECB":
                    paddedCipher = new PaddedBufferedBlockCipher(blockCipher, (BlockCipherPadding) createPadding());
                    paddedCipher.init(true, keyParam);
                    break;
            }

            if (paddedCipher == null) {
                return null;
            }
            byte[] outputBytes = new byte[paddedCipher.getOutputSize(plaintextBytes.length)];
            int outputLen = paddedCipher.processBytes(plaintextBytes, 0, plaintextBytes.length, outputBytes, 0);
            try {
                // The count doFinal returns is not used: the whole buffer from getOutputSize is
                // encoded, which equals the padded length.
                paddedCipher.doFinal(outputBytes, outputLen);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
                return null;
            }
            ciphertext = Base64.encodeToString(outputBytes, Base64.NO_PADDING | Base64.NO_WRAP);
        } else {
            // Without padding, ECB and CBC input has already been checked to be whole blocks, so
            // for AES 32 characters give 32 bytes of output.
            BufferedBlockCipher cipher = null;

            switch (cipherConfig.getMode()) {
                case "CBC":
                    cipher = new BufferedBlockCipher(new CBCBlockCipher(blockCipher));
                    cipher.init(true, parametersWithIV);
                    break;
                case "CFB":
                    cipher = new BufferedBlockCipher(new CFBBlockCipher(blockCipher, blockCipher.getBlockSize() * 8));
                    cipher.init(true, parametersWithIV);
                    break;
                case "OFB":
                    cipher = new BufferedBlockCipher(new OFBBlockCipher(blockCipher, blockCipher.getBlockSize() * 8));
                    cipher.init(true, parametersWithIV);
                    break;
                case "SIC":
                    cipher = new BufferedBlockCipher(new SICBlockCipher(blockCipher));
                    cipher.init(true, parametersWithIV);
                    break;
                case "ECB":
                    cipher = new BufferedBlockCipher(blockCipher);
                    cipher.init(true, keyParam);
                    break;
            }
            if (cipher == null) {
                return null;
            }

            byte[] outputBytes = new byte[cipher.getOutputSize(plaintextBytes.length)];
            int outputLen = cipher.processBytes(plaintextBytes, 0, plaintextBytes.length, outputBytes, 0);
            try {
                cipher.doFinal(outputBytes, outputLen);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
                return null;
            }

            // Encodes the whole buffer from getOutputSize, with no padding characters and no line
            // breaks, which is the form runCipher's decryption check accepts.
            ciphertext = Base64.encodeToString(outputBytes, Base64.NO_PADDING | Base64.NO_WRAP);
        }
        // Both padded and unpadded paths store the typed text as plaintext after the ciphertext is
        // set.
        plaintext = dataInput.getText().toString();
        return ciphertext;
    }

    /**
     * A new engine is built for each call. An id not covered by the switch gives null, and the
     * encrypt and decrypt methods then return null.
     */
    private BlockCipher createBlockCipherEngine() {
        BlockCipher blockCipher = null;
        switch (cipherId) {
            case "3des_cipher":
                blockCipher = new DESedeEngine();
                break;
            case "aes":
                blockCipher = new AESFastEngine();
                break;
            case "blowfish":
                blockCipher = new BlowfishEngine();
                break;
            case "des":
                blockCipher = new DESEngine();
                break;
            case "idea_cipher":
                blockCipher = new IDEAEngine();
                break;
            case "rc6_cipher":
                blockCipher = new RC6Engine();
                break;
            case "serpent_cipher":
                blockCipher = new SerpentEngine();
                break;
            case "twofish":
                blockCipher = new TwofishEngine();
                break;
        }
        return blockCipher;
    }

    /**
     * getIvLength selects how the typed key becomes bytes. Format 3 uses the raw UTF-8 text and 4
     * decodes hex. Formats 2 and 1 pass the text to AesHelper's deriveKeyFromText or
     * deriveKeyFromHex with 256, then cut the hex-decoded result to getKeySize / 8 bytes.
     */
    private byte[] deriveKeyBytes(String keyText) {
        byte[] keyBytes;
        switch (cipherConfig.getIvLength()) {
            case 3:
                keyBytes = keyText.getBytes(StandardCharsets.UTF_8);
                break;
            case 2:
                // Arrays.copyOf truncates, or pads with zero bytes if the result is shorter; a key
                // size of 192 keeps the first 24 bytes.
                keyBytes = Arrays.copyOf(Hex.decode(CryptoGenerators.AesHelper.instance.deriveKeyFromText(keyText.getBytes(StandardCharsets.UTF_8), 256, false)), cipherConfig.getKeySize() / 8);
                break;
            case 1:
                keyBytes = Arrays.copyOf(Hex.decode(CryptoGenerators.AesHelper.instance.deriveKeyFromHex(keyText.getBytes(StandardCharsets.UTF_8), 256, false)), cipherConfig.getKeySize() / 8);
                break;
            case 4:
                keyBytes = ByteUtils.fromHexString(keyText);
                break;
            default:
                keyBytes = keyText.getBytes(StandardCharsets.UTF_8);
        }
        return keyBytes;
    }

    /**
     * Returns the padding for codes 101 to 103 as an Object that callers cast to
     * BlockCipherPadding. Code 100 yields null, and callers reach this only when the code is not
     * 100.
     */
    private Object createPadding() {
        Object padding = null;
        switch (cipherConfig.getModeCode()) {
            case 101:
                padding = new PKCS7Padding();
                break;
            case 102:
                padding = new TBCPadding();
                break;
            case 103:
                padding = new ZeroBytePadding();
                break;
        }
        return padding;
    }

    /**
     * Sends the cipher id, both texts, the direction, the settings and the optional key, IV and
     * tag to the result screen; entries left null are still put into the bundle.
     */
    private void navigateToResult(String resultData) {
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        String key = null, iv = null;
        // The key is forwarded only if it was typed or generated here, so a key taken from the
        // keystore is not sent to the result screen.
        if (keyEdited) {
            key = keyInput.getText().toString();
        }

        // Likewise, only a generated IV is forwarded; a typed or saved IV leaves the iv entry
        // null.
        if (ivGenerated) {
            iv = ivInput.getText().toString();
        }

        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", cipherId);
        bundle.putString("ciphertext", ciphertext);
        bundle.putString("plaintext", plaintext);
        bundle.putString("key", key);
        bundle.putString("iv", iv);
        bundle.putString("mac", mac);
        bundle.putBoolean("is_encryption", forEncryption);
        // Carries the settings with the description updateSummary stored in them.
        bundle.putSerializable("cipher_config", cipherConfig);
        NavHostFragment.findNavController(this).navigate(R.id.cipher_result_fragment, bundle);
    }
}
