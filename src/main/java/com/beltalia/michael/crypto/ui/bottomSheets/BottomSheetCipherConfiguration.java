/*
 * Shows a bottom sheet where the user edits a copy of the shared cipher settings for the cipher
 * named by the "cipher_id" argument, and saveConfiguration hands that copy back to the
 * activity-scoped view model. onCreate reads the arguments and copies the settings. onViewCreated
 * binds the views and listeners, then runs applyCipherRules to enable or hide controls for the
 * cipher, and only after that runs populateSelections to check the chips and set the seek bar from
 * the copy. The public on...Selected methods write each chip choice into the copy, and
 * onModeSelected reruns updateTypeChips. All of them share the suppressListeners flag: they
 * vibrate only while it is true.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.certificate.CipherSettings;
import app.share.AppUtils;
import app.viewmodel.LiveDataViewModel;
import app.ui.listeners.CipherConfigurationChipListener;
import app.ui.listeners.CipherConfigurationPaddingChipListener;
import app.ui.listeners.CipherConfigurationTypeChipListener;
import app.ui.listeners.CipherConfigurationKeyLengthChipListener;
import app.ui.listeners.CipherConfigurationClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

public class BottomSheetCipherConfiguration extends BottomSheetDialogFragment {
    /**
     * Value of the "cipher_id" argument; applyCipherRules, updateKeySizeOptions,
     * populateSelections and onTypeSelected all branch on it, and it stays null when the sheet has
     * no arguments.
     */
    private String cipherId;
    /**
     * From the "for_encryption" argument, false when absent; it picks the save chip's text, and
     * when false updateTypeChips disables every padding chip.
     */
    private boolean forEncryption;
    /**
     * Starts true, and the handlers vibrate only while it is true, so populateSelections and
     * updateTypeChips set it false while they check chips from code.
     */
    private boolean suppressListeners = true;
    private LiveDataViewModel sharedViewModel;
    /**
     * Byte count set per cipher by applyCipherRules; it stays 0 for a cipher id the switch does
     * not list, and any value under 16 disables the GCM chip.
     */
    private int keySizeBytes;

    /**
     * Field names and layout ids do not line up. As populateSelections and the handlers show,
     * modeGroup holds the mode chips, typeGroup the padding chips, keyLengthGroup the IV length
     * chips and keySizeGroup the key size chips.
     */
    private ChipGroup modeGroup;
    private ChipGroup typeGroup;
    private ChipGroup keySizeGroup;
    private ChipGroup keyLengthGroup;
    private CipherSettings configuration;  //Holds the cipher settings
    private TextView keySizeLabel;
    private TextView keyValueView;      // Displays the selected key size
    private Group keySizeContainer;   // Container for the key size SeekBar
    private SeekBar keySizeSeekBar;     // SeekBar for flexible key size (e.g. Blowfish)
    private Chip saveButtonChip;

    // Lifecycle method called when the BottomSheet is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cipherId = getArguments().getString("cipher_id");
            forEncryption = getArguments().getBoolean("for_encryption");
        }
        // The provider is scoped to the activity, so this is the same view model instance the
        // activity and its other fragments get.
        sharedViewModel = new ViewModelProvider(getActivity()).get(LiveDataViewModel.class);
        // Only the current value is read, and only once. It may be null; populateSelections checks
        // for that before any setting is read. The sheet edits a copy, which Done hands back.
        configuration = (CipherSettings) sharedViewModel.getLiveData().getValue();
        if (configuration != null) configuration = configuration.copy();
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_cipher_configuration", new Bundle());

    }

    // Inflates the layout for the BottomSheet UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_cipher, null);
    }

    // Initializes all view components and listeners after view is created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        modeGroup = view.findViewById(R.id.chipGroupCipherConfig);
        typeGroup = view.findViewById(R.id.chipGroupModeCipherConfig);
        keyLengthGroup = view.findViewById(R.id.chipGroupType);
        keySizeGroup = view.findViewById(R.id.chipGroupKeySize);
        keySizeLabel = view.findViewById(R.id.fixedKeySizeLabel);
        keyValueView = view.findViewById(R.id.keySizeValue);
        keySizeSeekBar = view.findViewById(R.id.keySizeSeekBar);
        keySizeContainer = view.findViewById(R.id.keySizeSelectionGroup);
        saveButtonChip = view.findViewById(R.id.cipherSaveChip);

        // Assign listener methods to chip groups
        modeGroup.setOnCheckedChangeListener(new CipherConfigurationChipListener(this));
        typeGroup.setOnCheckedChangeListener(new CipherConfigurationPaddingChipListener(this));
        keyLengthGroup.setOnCheckedChangeListener(new CipherConfigurationTypeChipListener(this));
        keySizeGroup.setOnCheckedChangeListener(new CipherConfigurationKeyLengthChipListener(this));
        // Each progress change, from the user or from setProgress in populateSelections, rewrites
        // the label and the copy's key size, so configuration must be non-null before the seek bar
        // moves.
        keySizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Vibrate on change
                AppUtils.vibrateIfEnabled(getActivity(), seekBar, true);
                // Compute actual key size; progress 0 means 32 bits, progress n means 32 + n bits.
                int newKeySize = progress + 32;
                keyValueView.setText(String.valueOf(newKeySize)); // Update the dynamic view element
                configuration.setKeySize(newKeySize); // Save the computed key size value
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // Initialize the dynamic key value view with the default value and fix its width.
        keyValueView.setText(String.valueOf(keySizeSeekBar.getProgress() + 32));
        AppUtils.fixWidthToMeasured(keyValueView);
        Button saveButton = view.findViewById(R.id.saveCipherChip);
        // Assign listener methods to buttons
        saveButton.setOnClickListener(new CipherConfigurationClickListener(this));

        if(forEncryption)  saveButtonChip.setText(R.string.encrypt_message);
        else  saveButtonChip.setText(R.string.decrypt_message);

        // Apply UI/cipher restrictions
        applyCipherRules();
        // Populate dialog with default/previous values
        populateSelections();
    }


    // Adjusts the UI based on cipher-specific support (e.g., key size, padding)
    private void applyCipherRules() {

        // Each listed id sets a byte count and says whether the key size controls are fixed: des
        // and idea_cipher are fixed, the rest are unlocked. Example: "aes" sets 16 and unlocks the
        // 128/192/256 chips.
        switch (cipherId) {
            case "des":
                keySizeBytes = 8;
                updateKeySizeOptions(true);
                break;

            case "3des_cipher":
                keySizeBytes = 8;
                updateKeySizeOptions(false);
                break;

            case "aes":
                updateKeySizeOptions(false);
                keySizeBytes = 16;
                break;

            case "blowfish":
                keySizeBytes = 8;
                updateKeySizeOptions(false);
                break;

            case "twofish":
                keySizeBytes = 16;
                updateKeySizeOptions(false);
                break;

            case "serpent_cipher":
                keySizeBytes = 16;
                updateKeySizeOptions(false);
                break;

            case "idea_cipher":
                keySizeBytes = 8;
                updateKeySizeOptions(true);
                break;

            case "rc6_cipher":
                keySizeBytes = 16;
                updateKeySizeOptions(false);
                break;

        }

        // Example: des sets 8, so GCM is disabled and CBC is checked; an unlisted id leaves 0 and
        // gets the same result.
        if (keySizeBytes < 16) {
            modeGroup.findViewById(R.id.modeGCMCipherConfig).setEnabled(false);
            modeGroup.check(R.id.modeCBCCipherConfig);
        }

        // Padding chips depend on the checked mode, so this runs after the CBC check above.
        updateTypeChips();

    }

    // Updates UI elements related to key size and IV based on the selected cipher
    private void updateKeySizeOptions(boolean fix) {

        // true disables controls without hiding them: the seek bar for blowfish, otherwise the
        // first three key size chips. false shows the label and then either the seek bar group
        // (blowfish) or the chip group (any id but des).
        if (fix) {
            if (cipherId.equals("blowfish")) {
                keySizeSeekBar.setEnabled(false);

            }
            else {
                // Indexes 0 to 2 require keySizeGroup to hold at least three children.
                keySizeGroup.getChildAt(0).setEnabled(false);
                keySizeGroup.getChildAt(1).setEnabled(false);
                keySizeGroup.getChildAt(2).setEnabled(false);
            }
        } else {
            keySizeLabel.setVisibility(View.VISIBLE);
            if (cipherId.equals("blowfish")){
                keySizeContainer.setVisibility(View.VISIBLE);
                keySizeSeekBar.setEnabled(true);
            }
            else if (!cipherId.equals("des")) {
                keySizeGroup.setVisibility(View.VISIBLE);
                keySizeGroup.getChildAt(0).setEnabled(true);
                keySizeGroup.getChildAt(1).setEnabled(true);
                keySizeGroup.getChildAt(2).setEnabled(true);
                // 3des_cipher keeps the 128 and 192 chips; the 256 chip is hidden, though it was
                // just enabled.
                if (cipherId.equals("3des_cipher"))
                    keySizeGroup.findViewById(R.id.key256CipherConfig).setVisibility(View.GONE);
            }
        }
    }

    // Populates the chip groups and sliders with the saved configuration
    private void populateSelections() {

        // Cleared first so the programmatic checks below do not vibrate; the early return for a
        // null copy leaves it false.
        suppressListeners = false;

        // Must come before every getter below, since the copy from onCreate may be null.
        if(configuration == null){
            // show a toast and dismiss when no configuration is available
            Toast.makeText(getActivity(),R.string.key_manager_init_failed,Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
            return;

        }

        // Only ivLength values 1 to 4 have a chip, and any other value throws. Example: 3 checks
        // typeCCAH2Cipherconfig.
        switch ( configuration.getIvLength() ){
            case 1: keyLengthGroup.check(R.id.typeCPACipherConfig); break;
            case 2: keyLengthGroup.check(R.id.typeCPAwIPCipherConfig); break;
            case 3: keyLengthGroup.check(R.id.typeCCAH2Cipherconfig); break;
            case 4: keyLengthGroup.check(R.id.typeCCACipherConfig); break;
            default: throw new IllegalStateException("Unexpected value: " + configuration.getIvLength());
        }

        // Padding codes 100 to 103 match the setModeCode calls in onPaddingSelected; any other
        // code throws.
        switch ( configuration.getModeCode() ){
            case 100 -> typeGroup.check(R.id.PKCS7CipherConfig);
            case 101 -> typeGroup.check(R.id.PKCS5CipherConfig);
            case 102 -> typeGroup.check(R.id.noPaddingCipherConfig);
            case 103 -> typeGroup.check(R.id.ISO10126CipherConfig);
            default -> throw new IllegalStateException("Unexpected value: " + configuration.getModeCode());
        }

        if (cipherId.equals("blowfish")) {
            // Inverse of the seek bar mapping: a saved 128 sets progress 96, which the listener
            // turns back into 128.
            keySizeSeekBar.setProgress(configuration.getKeySize() - 32);
        }
        else {
            // Key sizes other than 128, 192 and 256 check no chip and throw nothing.
            switch (configuration.getKeySize()) {
                case 128: keySizeGroup.check(R.id.key128CipherConfig); break;
                case 192: keySizeGroup.check(R.id.key192CipherConfig); break;
                case 256: keySizeGroup.check(R.id.key256CipherConfig); break;
            }
        }

        // The mode string maps to a number before it maps to a chip, and the numbers are not in
        // chip order (ECB is 2, CFB is 1). An unknown mode gives -1, which checks no chip and
        // keeps the rules' choice.
        int cipherCode = switch ( configuration.getMode() ){
            case "CBC"-> 0;
            case "ECB"-> 2;
            case "CFB"-> 1;
            case "GCM"-> 3;
            case "OFB"-> 4;
            case "SIC"-> 5;
            default -> -1;
        };

        switch (cipherCode){
            case 0: modeGroup.check(R.id.modeCBCCipherConfig); break;
            case 1: modeGroup.check(R.id.modeCFBCipherConfig); break;
            case 2: modeGroup.check(R.id.modeECBCipherConfig); break;
            case 3: modeGroup.check(R.id.modeGCMCipherConfig); break;
            case 4: modeGroup.check(R.id.modeOFBCipherConfig); break;
            case 5: modeGroup.check(R.id.modeSICCipherConfig); break;
        }

        suppressListeners = true;

    }


    /**
     * Stores the mode name for the checked chip. An unknown id leaves the mode unchanged, and
     * updateTypeChips then sets the padding chips for the checked mode.
     */
    public void onModeSelected(ChipGroup group, int checkedId) {
        if (suppressListeners) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
        }
        switch (checkedId) {
            case R.id.modeCBCCipherConfig: configuration.setMode("CBC"); break;
            case R.id.modeCFBCipherConfig: configuration.setMode("CFB"); break;
            case R.id.modeECBCipherConfig: configuration.setMode("ECB"); break;
            case R.id.modeGCMCipherConfig: configuration.setMode("GCM"); break;
            case R.id.modeOFBCipherConfig: configuration.setMode("OFB"); break;
            case R.id.modeSICCipherConfig: configuration.setMode("SIC"); break;
        }
        updateTypeChips();
    }

    /**
     * Stores padding code 100 to 103 for the checked chip, the same codes populateSelections reads
     * back; unknown ids change nothing.
     */
    public void onPaddingSelected(ChipGroup group, int checkedId) {
        if (suppressListeners) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
        }
        switch (checkedId) {
            case R.id.PKCS7CipherConfig: configuration.setModeCode(100); break;
            case R.id.PKCS5CipherConfig: configuration.setModeCode(101); break;
            case R.id.noPaddingCipherConfig: configuration.setModeCode(102); break;
            case R.id.ISO10126CipherConfig: configuration.setModeCode(103); break;
        }
    }

    public void onTypeSelected(ChipGroup group, int checkedId) {
        if (suppressListeners) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
        }
        // Update the ivLength property based on user selection
        switch (checkedId) {
            case R.id.typeCPACipherConfig:  configuration.setIvLength(1); break;      // CPA selected
            case R.id.typeCPAwIPCipherConfig: configuration.setIvLength(2); break;     // CPAwIP selected
            case R.id.typeCCAH2Cipherconfig:    configuration.setIvLength(3); break;    // CCAH2 selected
            case R.id.typeCCACipherConfig: configuration.setIvLength(4); break;     // CCA selected
        }
        // If the selected cipher is neither DES nor IDEA, update key size options as needed
        if (!cipherId.equals("des") && !cipherId.equals("idea_cipher")) {
            // Keep key size options enabled for CPA or CPAwIP (values 1 or 2), otherwise disable them.
            boolean disableKeySizes = !(checkedId == R.id.typeCPACipherConfig || checkedId == R.id.typeCPAwIPCipherConfig);
            // Example for aes: picking CCA gives true, which disables the key size chips, and
            // picking CPA gives false, which shows and enables them again. des and idea_cipher
            // skip this step and keep the fixed state from applyCipherRules.
            updateKeySizeOptions(disableKeySizes);
        }
    }


    /**
     * Writes only the chip sizes 128, 192 or 256; the blowfish seek bar sets any other size
     * through its own listener.
     */
    public void onKeyLengthSelected(ChipGroup group, int checkedId) {
        if (suppressListeners) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
        }
        switch (checkedId) {
            case R.id.key128CipherConfig: configuration.setKeySize(128); break;
            case R.id.key192CipherConfig: configuration.setKeySize(192); break;
            case R.id.key256CipherConfig: configuration.setKeySize(256); break;
        }
    }


    /**
     * Edits reach the shared view model only here; closing the sheet any other way leaves the view
     * model's value as it was.
     */
    public void saveConfiguration(View view) {
        sharedViewModel.setCipherConfig(configuration);
        dismiss();
    }

    // Enables or disables padding chips based on cipher mode
    private void updateTypeChips() {
        // Cleared so the forced PKCS7 check below does not vibrate, and set back to true at the
        // end whatever its value on entry.
        suppressListeners = false;

        // In decryption all four padding chips are disabled, but whichever chip is checked stays
        // checked.
        if (!forEncryption) {
            // Disable all padding chips in decryption mode
            typeGroup.getChildAt(0).setEnabled(false);
            typeGroup.getChildAt(1).setEnabled(false);
            typeGroup.getChildAt(2).setEnabled(false);
            typeGroup.getChildAt(3).setEnabled(false);
        }
        else if (modeGroup.getCheckedChipId() == R.id.modeECBCipherConfig || modeGroup.getCheckedChipId() == R.id.modeCBCCipherConfig) {
            // Enable all available padding options for ECB/CBC modes
            typeGroup.getChildAt(0).setEnabled(true);
            typeGroup.getChildAt(1).setEnabled(true);
            typeGroup.getChildAt(2).setEnabled(true);
            typeGroup.getChildAt(3).setEnabled(true);
        }
        else {
            // Any other mode, or no checked mode (getCheckedChipId gives NO_ID), leaves only child
            // 0 usable. Example: CFB disables children 1 to 3 and forces the PKCS7 check.
            typeGroup.getChildAt(0).setEnabled(true);
            typeGroup.getChildAt(1).setEnabled(false);
            typeGroup.getChildAt(2).setEnabled(false);
            typeGroup.getChildAt(3).setEnabled(false);
            // Force select PKCS7 padding
            typeGroup.check(R.id.PKCS7CipherConfig);
        }

        suppressListeners = true;
    }

}
