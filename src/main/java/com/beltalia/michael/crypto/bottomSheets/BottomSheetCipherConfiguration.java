/*
 * Bottom sheet for editing block-cipher settings that are shared with the host activity through an
 * activity-scoped view model. onCreate reads the cipher id and direction from the arguments and
 * takes the current config from the view model. setupDialog wires the chip groups and the seek
 * bar, whose listeners write each choice into that config. It then runs setupBlockSize before
 * restoreSelections, so the controls fit the cipher before the saved values are checked. Only the
 * Done button passes the config back with setConfig. The listening flag mutes haptic feedback
 * while the code itself checks chips.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.viewmodel.CipherConfigurationViewModel;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.models.BlockCipherConfig;

public class BottomSheetCipherConfiguration extends BottomSheetDialogFragment {

    private CipherConfigurationListener listener;
    private BlockCipherConfig settings;
    private ChipGroup modeGroup, paddingGroup, keyModeGroup, keyLengthGroup;
    private TextView keyLengthHeader, keyLengthLabel;
    private SeekBar keyLengthSeekBar;
    private Group keyLengthSeekBarGroup;
    private Chip operationChip;
    private boolean forEncryption;
    private String cipherId;
    private int blockSize;
    private CipherConfigurationViewModel viewModel;

    /**
     * When false, the chip listeners skip haptic feedback but still run their setters, so chips
     * checked by the code write their values without vibrating.
     */
    private boolean listening = true;

    /**
     * Both values travel in the arguments bundle so they survive re-creation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static BottomSheetCipherConfiguration newInstance(String cipherId, boolean forEncryption) {
        Bundle args = new Bundle();
        args.putString("cipher_id", cipherId);
        args.putBoolean("for_encryption", forEncryption);
        BottomSheetCipherConfiguration fragment = new BottomSheetCipherConfiguration();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cipherId = getArguments().getString("cipher_id");
            forEncryption = getArguments().getBoolean("for_encryption");
        }
        // Scoped to the activity, so the host sees the same view model; getActivity must be
        // non-null here. The cast throws ClassCastException if the stored config is not a
        // BlockCipherConfig.
        viewModel = new ViewModelProvider(getActivity()).get(CipherConfigurationViewModel.class);
        settings = (BlockCipherConfig) viewModel.getConfig().getValue();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_cipher_configuration, null);
        AppUtils.applyDialogStyle(getActivity(), dialog, InitApplication.getInstance().getThemeStyle(),
                InitApplication.getInstance().getNavigationStyle());

        modeGroup = contentView.findViewById(R.id.chip_group_cipher_mode);
        paddingGroup = contentView.findViewById(R.id.chip_group_cipher_padding);
        keyModeGroup = contentView.findViewById(R.id.chip_group_key_mode);
        keyLengthGroup = contentView.findViewById(R.id.chip_group_key_length);
        keyLengthHeader = contentView.findViewById(R.id.header_key_length);
        keyLengthLabel = contentView.findViewById(R.id.label_key_length);
        keyLengthSeekBar = contentView.findViewById(R.id.seekbar_key_length);
        keyLengthSeekBarGroup = contentView.findViewById(R.id.group_seekbar_key_length);
        operationChip = contentView.findViewById(R.id.chip_operation);

        modeGroup.setOnCheckedChangeListener(this::onCipherModeChanged);
        paddingGroup.setOnCheckedChangeListener(this::onPaddingChanged);
        keyModeGroup.setOnCheckedChangeListener(this::onKeyModeChanged);
        keyLengthGroup.setOnCheckedChangeListener(this::onKeyLengthChanged);
        keyLengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppUtils.hapticFeedback(getActivity(), seekBar, true);
                // Progress is offset by 32 bits: progress 0 gives a 32-bit key, progress 96 gives
                // 128. Programmatic setProgress from restoreSelections also lands here and writes
                // the same length back.
                keyLengthLabel.setText(String.valueOf(progress + 32));
                settings.setKeyLength(progress + 32);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Sets the label before any restore; a later setProgress in restoreSelections updates it
        // again through the listener.
        keyLengthLabel.setText(String.valueOf(keyLengthSeekBar.getProgress() + 32));
        AppUtils.styleTextView(keyLengthLabel);

        Button doneButton = contentView.findViewById(R.id.button_done);
        doneButton.setOnClickListener(this::onDoneClicked);

        if (forEncryption) operationChip.setText(R.string.encryption);
        else operationChip.setText(R.string.decryption);

        // Order matters: setupBlockSize disables GCM and shows the key-length controls, then
        // restoreSelections checks the saved values against those controls.
        setupBlockSize();
        restoreSelections();

        dialog.setContentView(contentView);

        // design_bottom_sheet is the Material bottom sheet container, whose background is replaced
        // here.
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * An unmatched id, such as the one a group reports when nothing is checked, leaves the mode
     * unchanged. Padding is always re-evaluated afterwards, because only ECB and CBC accept
     * padding.
     */
    private void onCipherModeChanged(ChipGroup chipGroup, int id) {
        if (listening) AppUtils.hapticFeedback(getActivity(), chipGroup, true);
        switch (id) {
            case R.id.chip_ecb:
                settings.setOperationMode("ECB");
                break;
            case R.id.chip_cbc:
                settings.setOperationMode("CBC");
                break;
            case R.id.chip_gcm:
                settings.setOperationMode("GCM");
                break;
            case R.id.chip_ofb:
                settings.setOperationMode("OFB");
                break;
            case R.id.chip_cfb:
                settings.setOperationMode("CFB");
                break;
            case R.id.chip_sic:
                settings.setOperationMode("SIC");
                break;
        }
        updatePaddingOptions();
    }

    /**
     * Padding codes 100 to 103 must match the mapping in restoreSelections, which throws on any
     * other code.
     */
    private void onPaddingChanged(ChipGroup chipGroup, int id) {
        if (listening) AppUtils.hapticFeedback(getActivity(), chipGroup, true);
        switch (id) {
            case R.id.chip_none:
                settings.setPadding(100);
                break;
            case R.id.chip_tbc:
                settings.setPadding(102);
                break;
            case R.id.chip_zero_byte:
                settings.setPadding(103);
                break;
            case R.id.chip_pkcs7:
                settings.setPadding(101);
                break;
        }
    }

    /**
     * Key-mode codes 1 to 4 must match restoreSelections. A NullPointerException follows below if
     * no cipher_id argument was given.
     */
    private void onKeyModeChanged(ChipGroup chipGroup, int id) {
        if (listening) AppUtils.hapticFeedback(getActivity(), chipGroup, true);
        switch (id) {
            case R.id.chip_sha2_hash:
                settings.setKeyMode(1);
                break;
            case R.id.chip_sha3_hash:
                settings.setKeyMode(2);
                break;
            case R.id.chip_raw:
                settings.setKeyMode(3);
                break;
            case R.id.chip_derived:
                settings.setKeyMode(4);
                break;
        }

        // DES and IDEA keep their key-length controls as setupBlockSize left them. For other
        // ciphers a hash mode fixes the length: choosing SHA-2 on AES disables the three chips,
        // and choosing raw enables them again.
        if (!cipherId.equals("des") && !cipherId.equals("idea_cipher")) {
            boolean hashIsSelected = id == R.id.chip_sha2_hash || id == R.id.chip_sha3_hash;
            updateKeyLengthOptions(hashIsSelected);
        }
    }

    /**
     * Chip ids map to key lengths in bits; any other id leaves the length as it was.
     */
    private void onKeyLengthChanged(ChipGroup chipGroup, int id) {
        if (listening) AppUtils.hapticFeedback(getActivity(), chipGroup, true);
        switch (id) {
            case R.id.chip_128:
                settings.setKeyLength(128);
                break;
            case R.id.chip_192:
                settings.setKeyLength(192);
                break;
            case R.id.chip_256:
                settings.setKeyLength(256);
                break;
        }
    }

    /**
     * This is the only path that calls setConfig, so view-model observers hear of the edits only
     * when Done is pressed.
     */
    private void onDoneClicked(View view) {
        viewModel.setConfig(settings);
        dismiss();
    }

    /**
     * Key mode and padding must hold a known code, or setup throws IllegalStateException. Key mode
     * is restored first so that its listener sets up the key-length controls.
     */
    private void restoreSelections() {
        listening = false;

        switch (settings.getKeyMode()) {
            case 4:
                keyModeGroup.check(R.id.chip_derived);
                break;
            case 3:
                keyModeGroup.check(R.id.chip_raw);
                break;
            case 1:
                keyModeGroup.check(R.id.chip_sha2_hash);
                break;
            case 2:
                keyModeGroup.check(R.id.chip_sha3_hash);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + settings.getKeyMode());
        }
        switch (settings.getPadding()) {
            case 100:
                paddingGroup.check(R.id.chip_none);
                break;
            case 101:
                paddingGroup.check(R.id.chip_pkcs7);
                break;
            case 102:
                paddingGroup.check(R.id.chip_tbc);
                break;
            case 103:
                paddingGroup.check(R.id.chip_zero_byte);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + settings.getPadding());
        }
        // Blowfish stores its length on the seek bar, minus the 32 offset. Other ciphers restore
        // only 128, 192 or 256, and any other length leaves no chip checked.
        if (cipherId.equals("blowfish"))
            keyLengthSeekBar.setProgress(settings.getKeyLength() - 32);
        else
            switch (settings.getKeyLength()) {
                case 128:
                    keyLengthGroup.check(R.id.chip_128);
                    break;
                case 192:
                    keyLengthGroup.check(R.id.chip_192);
                    break;
                case 256:
                    keyLengthGroup.check(R.id.chip_256);
                    break;
            }

        // Mode is restored last. Its listener runs updatePaddingOptions, so when encrypting with
        // GCM, OFB, CFB or SIC the padding restored above is replaced by none (100). An unknown
        // mode leaves no chip checked.
        switch (settings.getOperationMode()) {
            case "ECB":
                modeGroup.check(R.id.chip_ecb);
                break;
            case "CBC":
                modeGroup.check(R.id.chip_cbc);
                break;
            case "GCM":
                modeGroup.check(R.id.chip_gcm);
                break;
            case "OFB":
                modeGroup.check(R.id.chip_ofb);
                break;
            case "CFB":
                modeGroup.check(R.id.chip_cfb);
                break;
            case "SIC":
                modeGroup.check(R.id.chip_sic);
                break;
            default:
                break;
        }

        listening = true;
    }

    /**
     * Block size is in bytes. An unlisted id leaves blockSize at 0, which counts as an 8-byte
     * cipher below, and skips updateKeyLengthOptions.
     */
    private void setupBlockSize() {
        switch (cipherId) {
            case "aes":
                blockSize = 16;
                updateKeyLengthOptions(false);
                break;
            case "des":
                blockSize = 8;
                updateKeyLengthOptions(true);
                break;
            case "3des_cipher":
                blockSize = 8;
                updateKeyLengthOptions(false);
                break;
            case "idea_cipher":
                blockSize = 8;
                updateKeyLengthOptions(true);
                break;
            case "serpent_cipher":
                blockSize = 16;
                updateKeyLengthOptions(false);
                break;
            case "twofish":
                blockSize = 16;
                updateKeyLengthOptions(false);
                break;
            case "blowfish":
                blockSize = 8;
                updateKeyLengthOptions(false);
                break;
            case "rc6_cipher":
                blockSize = 16;
                updateKeyLengthOptions(false);
                break;
        }
        // Checking CBC fires onCipherModeChanged, which overwrites the mode, and
        // updatePaddingOptions may force padding to none, so both are saved first. A saved GCM on
        // an 8-byte cipher is not written back: Blowfish with saved GCM ends with mode CBC.
        String savedMode = settings.getOperationMode();
        int savedPadding = settings.getPadding();
        if (blockSize < 16) {
            modeGroup.findViewById(R.id.chip_gcm).setEnabled(false);
            modeGroup.check(R.id.chip_cbc);
        }
        // For 16-byte ciphers no mode chip is checked yet, so when encrypting this takes the
        // non-ECB/CBC branch and sets padding 100 until the saved padding is written back.
        updatePaddingOptions();
        if (blockSize >= 16 || !"GCM".equals(savedMode)) settings.setOperationMode(savedMode);
        settings.setPadding(savedPadding);
    }

    /**
     * true disables the controls but leaves the visibility set by the layout; false shows the
     * header and the control that fits the cipher. DES never shows the chips, and 3DES hides the
     * 256 chip. Children 0 to 2 are treated as the three length chips.
     */
    private void updateKeyLengthOptions(boolean fixedKeyLength) {
        if (fixedKeyLength) {
            if (cipherId.equals("blowfish"))
                keyLengthSeekBar.setEnabled(false);
            else {
                keyLengthGroup.getChildAt(0).setEnabled(false);
                keyLengthGroup.getChildAt(1).setEnabled(false);
                keyLengthGroup.getChildAt(2).setEnabled(false);
            }
        } else {
            keyLengthHeader.setVisibility(View.VISIBLE);
            if (cipherId.equals("blowfish")) {
                keyLengthSeekBarGroup.setVisibility(View.VISIBLE);
                keyLengthSeekBar.setEnabled(true);
            } else if (!cipherId.equals("des")) {
                keyLengthGroup.setVisibility(View.VISIBLE);
                keyLengthGroup.getChildAt(0).setEnabled(true);
                keyLengthGroup.getChildAt(1).setEnabled(true);
                keyLengthGroup.getChildAt(2).setEnabled(true);
                if (cipherId.equals("3des_cipher")) {
                    keyLengthGroup.findViewById(R.id.chip_256).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Encryption with ECB or CBC enables all four padding chips. Other modes leave only the first
     * child enabled and check none. Decryption disables all four and keeps the current selection.
     * listening is cleared so the forced check does not vibrate.
     */
    private void updatePaddingOptions() {
        listening = false;
        if (forEncryption) {
            if (modeGroup.getCheckedChipId() == R.id.chip_ecb || modeGroup.getCheckedChipId() == R.id.chip_cbc) {
                paddingGroup.getChildAt(0).setEnabled(true);
                paddingGroup.getChildAt(1).setEnabled(true);
                paddingGroup.getChildAt(2).setEnabled(true);
                paddingGroup.getChildAt(3).setEnabled(true);
            } else {
                paddingGroup.getChildAt(0).setEnabled(true);
                paddingGroup.getChildAt(1).setEnabled(false);
                paddingGroup.getChildAt(2).setEnabled(false);
                paddingGroup.getChildAt(3).setEnabled(false);
                paddingGroup.check(R.id.chip_none);
            }
        } else {
            paddingGroup.getChildAt(0).setEnabled(false);
            paddingGroup.getChildAt(1).setEnabled(false);
            paddingGroup.getChildAt(2).setEnabled(false);
            paddingGroup.getChildAt(3).setEnabled(false);
        }
        listening = true;
    }

    /**
     * The host activity must implement CipherConfigurationListener, or attaching throws
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            listener = (CipherConfigurationListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    /**
     * Has no methods; implementing it is only a requirement for attaching this sheet.
     */
    public interface CipherConfigurationListener {
    }
}
