/*
 * Runs an interactive three-rotor Enigma screen where the user picks rotors, start letters,
 * reflector and plugboard. Each change is written straight into one EnigmaConfig, and the run
 * action reads it to build a fresh EnigmaMachine for encryption or decryption. Rotor slots are
 * filled from a shared row of digit chips: activeRow says which slot a chip click fills, and
 * chipIdsByRow remembers which chip each slot holds so it can be disabled while in use and
 * re-enabled when freed. Widget events arrive through listener objects constructed with the
 * fragment and through method references to its handlers. onConfigurationSelected takes a
 * configuration out of a result bundle, and refreshFromConfiguration replays it into the widgets
 * while the restoring flag suppresses vibration. The last run's plaintext and ciphertext stay in
 * fields so they can be copied and handed to other tool screens.
 */
package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.certificate.EnigmaConfig;

import app.ui.binding.FilterPanelBinding;
import app.cipher.listeners.EnigmaGroupOptionCheckedForwarder;
import app.cipher.listeners.EnigmaSpaceOptionCheckedForwarder;
import app.cipher.listeners.EnigmaRowTwoClickForwarder;
import app.cipher.listeners.EnigmaRowThreeClickForwarder;
import app.cipher.listeners.EnigmaShareClickForwarder;
import app.cipher.listeners.EnigmaPasteClickForwarder;
import app.cipher.listeners.EnigmaClearClickForwarder;
import app.cipher.listeners.EnigmaNormalizeClickForwarder;
import app.cipher.listeners.EnigmaRunClickForwarder;
import app.cipher.listeners.EnigmaCopyClickForwarder;
import app.cipher.listeners.EnigmaClickListener;
import app.cipher.listeners.EnigmaCloseSelectionClickListener;
import app.cipher.listeners.EnigmaRowOneClickListener;
import app.cipher.listeners.EnigmaInsetsForwarder;
import app.cipher.listeners.EnigmaLiveDataForwarder;
import app.cipher.listeners.EnigmaRotorOneLongClickForwarder;
import app.cipher.listeners.EnigmaRotorTwoLongClickForwarder;
import app.cipher.listeners.EnigmaRotorThreeLongClickForwarder;
import app.cipher.listeners.EnigmaMenuItemClickListener;
import app.cipher.listeners.EnigmaResultForwarder;
import app.cipher.listeners.EnigmaScrollForwarder;
import app.cipher.listeners.EnigmaToggleForwarder;

import app.billing.FragmentTransitions;

import app.share.ClipboardHelper;
import app.share.AppUtils;

import crypto.EnigmaMachine;

import repository.ConfigRepository;

import content.ContentType;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.util.ArrayList;

import base.BaseToolFragment;

/**
 * Lifecycle order matters here. onCreate creates the default configuration before any view exists,
 * and onCreateView inflates the binding. onViewCreated looks up widgets, attaches listeners and
 * only then sets the initial seek bar positions, so the seek bar listeners already exist when
 * those positions are applied.
 */
public class EnigmaFragment extends BaseToolFragment {
    /**
     * View binding for the layout. It is assigned in onCreateView and used from onViewCreated
     * onward for the app bar, scroll view, toggle group, header title and banner.
     */
    private FilterPanelBinding binding;
    /**
     * Holds every setting the run action reads. Widget listeners write into it as the user changes
     * things, and onConfigurationSelected can replace the whole object.
     */
    private EnigmaConfig enigmaConfig;

    /**
     * Text from the last successful run: the formatted output in encrypt mode, or the text that
     * was decrypted in decrypt mode. It is null until a run has happened.
     */
    private String ciphertext;
    /**
     * Counterpart of ciphertext: the encrypted input or the decrypted output of the last run.
     */
    private String plaintext;
    /**
     * True while encryption is selected in the toggle group. It decides which text run, copy,
     * share and the cipher-tool handoff use.
     */
    private boolean encryptMode = true;
    private EditText inputText;
    private TextInputLayout inputLayout;
    private LinearLayout resultLayout;
    private TextView outputText;
    private TextView modeLabel;
    private TextView reflectorLabel;
    private ChipGroup digitChipGroup;
    private ChipGroup reflectorChipGroup;
    private TextView rotorOneText;
    private TextView rotorTwoText;
    private TextView rotorThreeText;
    private AppCompatSeekBar rotorOneSeekBar;
    private AppCompatSeekBar rotorTwoSeekBar;
    private AppCompatSeekBar rotorThreeSeekBar;
    private EditText plugboardText;
    private Group rowGroup;
    private TextView sectionTitle;
    /**
     * Rotor slot that the next digit chip click fills: 1 is left, 2 middle, 3 right. It stays 0
     * until a slot is tapped or a configuration is replayed.
     */
    private int activeRow;
    private CheckBox stripSpacesCheckBox;
    private CheckBox groupFiveCheckBox;
    private ImageButton refreshButton;
    private LinearLayout rotorOneLayout;
    private LinearLayout rotorTwoLayout;
    private LinearLayout rotorThreeLayout;
    /**
     * Maps a slot number to the id of the digit chip placed in it, so that chip can be re-enabled
     * when the slot changes or is cleared.
     */
    private SparseIntArray chipIdsByRow;
    private Chip digitOneChip;
    private Chip digitTwoChip;
    private Chip digitThreeChip;
    private Chip digitFourChip;
    private Chip digitFiveChip;
    private Chip digitSixChip;
    private Chip digitSevenChip;
    private Chip digitEightChip;
    private Button runButton;
    private Button resetButton;
    private Button openToolButton;
    private Button pasteButton;
    private Button normalizeButton;
    private Button shareButton;
    private Button clearInputButton;
    private Button loadConfigButton;
    private Button prepareButton;
    private Button saveConfigButton;
    private boolean restoring; // set true while populating enigmaConfig
    private Chip encryptModeChip;
    private Chip decryptModeChip;
    private Chip optionChip;
    private View overlayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolId = "enigma_cipher";
        // A fresh configuration is created on each onCreate and reset to its defaults;
        // onViewCreated reads its start letters to place the seek bars.
        enigmaConfig = new EnigmaConfig();
        enigmaConfig.resetSettings();
        // The event name is built from toolId, so toolId must be set first; here the name becomes
        // view_tool_enigma_cipher.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
        FragmentTransitions.instance.setHorizontalAnimations(this, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is what the fragment shows.
        binding = FilterPanelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the horizontal transition setup on each resume, in addition to onCreate.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        binding.appBar.titleText.setText(R.string.enigma_cipher);

        // Navigation icon clicks and menu item clicks go through listener objects built with this
        // fragment.
        binding.appBar.toolbar.setNavigationOnClickListener(new EnigmaClickListener(this));
        binding.appBar.toolbar.inflateMenu(R.menu.tool_menu_sub);
        binding.appBar.toolbar.setOnMenuItemClickListener(new EnigmaMenuItemClickListener(this));
        Menu menu = binding.appBar.toolbar.getMenu();
        MenuItem questionsItem = menu.findItem(R.id.action_questions);
        // The questions item is forced enabled and visible. The documentation item goes to
        // setupFavoriteItem, and onToolbarMenuItemClick treats it as the favorite toggle.
        questionsItem.setEnabled(true).setVisible(true);
        MenuItem documentationItem = menu.findItem(R.id.action_documentation);
        setupFavoriteItem(documentationItem, "enigma_cipher");

        // Window insets and scroll events on the scroll view are handled by dedicated listener
        // objects; onScrollChange holds the title visibility logic.
        binding.scrollView.setOnApplyWindowInsetsListener(new EnigmaInsetsForwarder());
        binding.scrollView.setOnScrollChangeListener(new EnigmaScrollForwarder(this));
        View root = binding.getRoot();
        // Widgets are looked up by id from the bound root. Each id must exist in the inflated
        // layout, or the listener calls below fail on a null reference.
        inputText = root.findViewById(R.id.input_edittext);
        inputLayout = root.findViewById(R.id.text_input_edittext);
        resultLayout = root.findViewById(R.id.result_layout);
        outputText = root.findViewById(R.id.output_textview);
        modeLabel = root.findViewById(R.id.modeLabel);
        reflectorLabel = root.findViewById(R.id.reflectorLabel);
        digitChipGroup = root.findViewById(R.id.digit_chip_group);
        reflectorChipGroup = root.findViewById(R.id.reflector_chip_group);
        rotorOneText = root.findViewById(R.id.rotor1PositionText);
        rotorTwoText = root.findViewById(R.id.rotor2PositionText);
        rotorThreeText = root.findViewById(R.id.rotor3PositionText);
        rotorOneSeekBar = root.findViewById(R.id.rotor1SeekBar);
        rotorTwoSeekBar = root.findViewById(R.id.rotor2SeekBar);
        rotorThreeSeekBar = root.findViewById(R.id.rotor3SeekBar);
        plugboardText = root.findViewById(R.id.plugboardEditText);
        rowGroup = root.findViewById(R.id.rowGroup);
        sectionTitle = root.findViewById(R.id.selectionSectionTitle);
        refreshButton = root.findViewById(R.id.refresh_button);
        stripSpacesCheckBox = root.findViewById(R.id.spaceCheckBox);
        groupFiveCheckBox = root.findViewById(R.id.groupFiveCheckBox);
        rotorOneLayout = root.findViewById(R.id.rotor1Layout);
        rotorTwoLayout = root.findViewById(R.id.rotor2Layout);
        rotorThreeLayout = root.findViewById(R.id.rotor3Layout);
        digitOneChip = root.findViewById(R.id.digit_chip_one);
        digitTwoChip = root.findViewById(R.id.digit_chip_two);
        digitThreeChip = root.findViewById(R.id.digit_chip_three);
        digitFourChip = root.findViewById(R.id.digit_chip_four);
        digitFiveChip = root.findViewById(R.id.digit_chip_five);
        digitSixChip = root.findViewById(R.id.digit_chip_six);
        digitSevenChip = root.findViewById(R.id.digit_chip_seven);
        digitEightChip = root.findViewById(R.id.digit_chip_eight);
        runButton = root.findViewById(R.id.action_run);
        loadConfigButton = root.findViewById(R.id.action_load_config);
        pasteButton = root.findViewById(R.id.paste_button);
        normalizeButton = root.findViewById(R.id.action_normalize);
        shareButton = root.findViewById(R.id.action_share_cipher);
        clearInputButton = root.findViewById(R.id.action_clear_input);
        prepareButton = root.findViewById(R.id.action_prepare);
        saveConfigButton = root.findViewById(R.id.action_save_config);
        resetButton = root.findViewById(R.id.action_reset);
        openToolButton = root.findViewById(R.id.action_cryption);
        overlayView = root.findViewById(R.id.overlay_view);
        encryptModeChip = root.findViewById(R.id.encryptModeChip);
        decryptModeChip = root.findViewById(R.id.decryptModeChip);
        optionChip = root.findViewById(R.id.optionChip);
        // Shown regardless of its layout default; a click opens the cipher tool with the current
        // texts.
        optionChip.setVisibility(View.VISIBLE);
        binding.toggleGroup.addOnButtonCheckedListener(new EnigmaToggleForwarder(this));
        // The encrypt-mode chip sends outputText's current text to a content tool. The
        // decrypt-mode chip sends the same text together with this tool's id.
        encryptModeChip.setOnClickListener(this::onForwardOutputClick);
        decryptModeChip.setOnClickListener(this::onForwardOutputWithToolClick);
        optionChip.setOnClickListener(this::onOpenCipherToolClick);
        runButton.setOnClickListener(new EnigmaRunClickForwarder(this));
        pasteButton.setOnClickListener(new EnigmaPasteClickForwarder(this));
        normalizeButton.setOnClickListener(new EnigmaNormalizeClickForwarder(this));
        clearInputButton.setOnClickListener(new EnigmaClearClickForwarder(this));
        shareButton.setOnClickListener(new EnigmaShareClickForwarder(this));
        prepareButton.setOnClickListener(this::onPrepareClick);
        saveConfigButton.setOnClickListener(this::onSaveConfigClick);
        loadConfigButton.setOnClickListener(this::onLoadButtonClick);
        // A reflector chip change updates both the visible label and the reflector name stored in
        // the config.
        reflectorChipGroup.setOnCheckedChangeListener(this::onReflectorChecked);
        resultLayout.setOnClickListener(new EnigmaCopyClickForwarder(this));

        // Progress is turned into a start letter by indexing the alphabet, so progress 2 gives
        // "C". The letter goes to both the config and the label. Progress above 25 would make
        // charAt throw, so the bar's range must stay within 0 to 25.
        rotorOneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No feedback while restoring a configuration
                if (!restoring) {
                    AppUtils.vibrateIfEnabled(getActivity(),seekBar ,true);
                }
                String letter = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(progress));
                enigmaConfig.setInitialPositionLeft(letter);
                rotorOneText.setText(letter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The result is hidden when the drag ends rather than on each progress step.
                // Programmatic setProgress calls during a restore do not reach this method.
                hideResult();
            }
        });
        // Same letter mapping as the left rotor, stored as the middle start position.
        rotorTwoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No feedback while restoring a configuration
                if (!restoring) {
                    AppUtils.vibrateIfEnabled(getActivity(),seekBar ,true);
                }
                String letter = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(progress));
                enigmaConfig.setInitialPositionMiddle(letter);
                rotorTwoText.setText(letter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideResult();
            }
        });
        // Same letter mapping as the left rotor, stored as the right start position.
        rotorThreeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No feedback while restoring a configuration
                if (!restoring) {
                    AppUtils.vibrateIfEnabled(getActivity(),seekBar, true);
                }
                String letter = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(progress));
                enigmaConfig.setInitialPositionRight(letter);
                rotorThreeText.setText(letter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideResult();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the input hides the previous result, so an old output is not left
                // beside changed input.
                resultLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The overlay view is shown while the input has focus and hidden when it loses focus.
        inputText.setOnFocusChangeListener(this::onInitialStateChange);
        plugboardText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The stored plugboard follows the field text on each change. This includes the
                // setText call made during a restore.
                enigmaConfig.setPlugboard(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The refresh button closes the chip selection row.
        refreshButton.setOnClickListener(new EnigmaCloseSelectionClickListener(this));
        // Tapping a slot opens the chip row for it, and a long press clears the slot.
        rotorOneLayout.setOnClickListener(new EnigmaRowOneClickListener(this));
        rotorOneLayout.setOnLongClickListener(new EnigmaRotorOneLongClickForwarder(this));
        rotorTwoLayout.setOnClickListener(new EnigmaRowTwoClickForwarder(this));
        rotorTwoLayout.setOnLongClickListener(new EnigmaRotorTwoLongClickForwarder(this));
        rotorThreeLayout.setOnClickListener(new EnigmaRowThreeClickForwarder(this));
        rotorThreeLayout.setOnLongClickListener(new EnigmaRotorThreeLongClickForwarder(this));
        // All eight chips share one listener, which derives the digit from the clicked view's id.
        digitOneChip.setOnClickListener(digitChipListener);
        digitTwoChip.setOnClickListener(digitChipListener);
        digitThreeChip.setOnClickListener(digitChipListener);
        digitFourChip.setOnClickListener(digitChipListener);
        digitFiveChip.setOnClickListener(digitChipListener);
        digitSixChip.setOnClickListener(digitChipListener);
        digitSevenChip.setOnClickListener(digitChipListener);
        digitEightChip.setOnClickListener(digitChipListener);
        // Their handlers make the two formatting checkboxes exclude each other.
        stripSpacesCheckBox.setOnCheckedChangeListener(new EnigmaSpaceOptionCheckedForwarder(this));
        groupFiveCheckBox.setOnCheckedChangeListener(new EnigmaGroupOptionCheckedForwarder(this));
        // The label starts at reflector B; the chip group's initial checked state comes from the
        // layout.
        reflectorLabel.setText(EnigmaMachine.REFLECTOR_B);
        // Start positions come from the default config. setProgress reports a change only when the
        // value actually changes, so the labels are also set directly for the case where a bar
        // already sits at that position.
        rotorOneSeekBar.setProgress("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(enigmaConfig.getInitialPositionLeft()));
        rotorTwoSeekBar.setProgress("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(enigmaConfig.getInitialPositionMiddle()));
        rotorThreeSeekBar.setProgress("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(enigmaConfig.getInitialPositionRight()));
        rotorOneText.setText(enigmaConfig.getInitialPositionLeft());
        rotorTwoText.setText(enigmaConfig.getInitialPositionMiddle());
        rotorThreeText.setText(enigmaConfig.getInitialPositionRight());
        // Typed plugboard letters are uppercased as they are entered.
        plugboardText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Created after the chip listeners are attached but before any chip click can reach
        // resetChip, which reads it.
        chipIdsByRow = new SparseIntArray();

        if (getArguments() != null) {
            getArguments().containsKey("enigma_config");
        }

        // React to changes of the feature state
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new EnigmaLiveDataForwarder(this));
    }

    /**
     * One click per chip, row decides where it goes. We never add anything to the chip group.
     */
    private final View.OnClickListener digitChipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No feedback while restoring a configuration
            if (!restoring)
            {
                AppUtils.vibrateIfEnabled(getActivity(),v, true);
            }
            hideResult();
            int chipId = v.getId();
            String digit;
            // The digit is derived from the chip id; for example, digit_chip_three gives "3". An
            // id outside the eight chips leaves the digit empty.
            switch (chipId) {
                case R.id.digit_chip_one:
                    digit = "1"; break;
                case R.id.digit_chip_two:
                    digit = "2"; break;
                case R.id.digit_chip_three:
                    digit = "3"; break;
                case R.id.digit_chip_four:
                    digit = "4"; break;
                case R.id.digit_chip_five:
                    digit = "5"; break;
                case R.id.digit_chip_six:
                    digit = "6"; break;
                case R.id.digit_chip_seven:
                    digit = "7"; break;
                case R.id.digit_chip_eight:
                    digit = "8"; break;
                default:
                    digit = "";
            }

            // The order matters. The new chip is disabled first, then resetChip re-enables the
            // chip the slot held before, and only then is the new id stored. If the id were stored
            // before resetChip, resetChip would re-enable and forget the new chip instead.
            // Example: slot 1 held chip 2 and the user picks chip 5, so chip 5 is disabled, chip 2
            // is enabled and slot 1 maps to chip 5.
            Chip chip = digitChipGroup.findViewById(chipId);
            chip.setEnabled(false);                       // disable CLICK entry point
            resetChip(activeRow);                      // free chip used on this row before
            chipIdsByRow.put(activeRow, chipId);       // row -> chipId memory

            // Slot 1 sets the left rotor, 2 the middle and 3 the right. With any other activeRow
            // no rotor is stored, although the chip is still disabled and recorded.
            switch (activeRow) {
                case 1:
                    setRotorSelected(true, rotorOneLayout, chip);
                    enigmaConfig.setRotorLeft(digit);
                    break;
                case 2:
                    setRotorSelected(true, rotorTwoLayout, chip);
                    enigmaConfig.setRotorMiddle(digit);
                    break;
                case 3:
                    setRotorSelected(true, rotorThreeLayout, chip);
                    enigmaConfig.setRotorRight(digit);
                    break;
            }

            // The selection row closes after each pick.
            rowGroup.setVisibility(View.GONE);
        }
    };

    public static WindowInsets applyBottomInset(View view, WindowInsets insets) {
        // Pads only the bottom, by the system window inset, and returns the insets unconsumed.
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void onBackClick(View v) {
        // Navigates up one destination in the navigation graph.
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Hides the toolbar title while the header title is visible.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        // getLocalVisibleRect returns true when any part of the header title is on screen. The
        // toolbar title is then hidden so the title does not appear twice.
        if (binding.headerTitle.getLocalVisibleRect(rect)) {
            binding.appBar.titleText.setVisibility(View.GONE);
            return;
        }
        binding.appBar.titleText.setVisibility(View.VISIBLE);
    }

    public void onFeatureFlags(Boolean enabled) {
        // A true state updates the banner with true straight away.
        if (enabled) {
            updateAdView(true, binding.promoBanner.adView);
            return;
        }
        // When the flag is off, the banner is changed only if isAdShown reports true.
        if (adViewModel.isAdShown()) {
            updateAdView(false, binding.promoBanner.adView);
        }
    }

    public void onModeToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group reports both the unchecked and the checked button; only the checked one
        // is acted on.
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
            // The button with id action_reset selects encryption: hint, label and run text switch
            // to the encrypt wording and both formatting options become usable again. Any other
            // checked button selects decryption.
            if (checkedId == R.id.action_reset) {
                hideResult();
                inputLayout.setHint(getString(R.string.plaintext));
                modeLabel.setText(R.string.ciphertext);
                runButton.setText(R.string.encrypt);
                stripSpacesCheckBox.setEnabled(true);
                groupFiveCheckBox.setEnabled(true);
                encryptMode = true;
                return;
            }
            hideResult();
            inputLayout.setHint(getString(R.string.ciphertext));
            modeLabel.setText(R.string.plaintext);
            runButton.setText(R.string.decrypt);
            // Unchecking both options fires their change handlers, which hide the result again.
            // Removing spaces and grouping in fives are applied only to encryption output in
            // onRunClick.
            stripSpacesCheckBox.setChecked(false);
            stripSpacesCheckBox.setEnabled(false);
            groupFiveCheckBox.setChecked(false);
            groupFiveCheckBox.setEnabled(false);
            encryptMode = false;
        }
    }

    private void onReflectorChecked(ChipGroup group, int checkedId) {
        if (!restoring) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
        }
        hideResult();
        // NO_ID is reported when the selection is cleared. The B chip id is then passed
        // to g, and nothing is stored on this call.
        if (checkedId == View.NO_ID) {
            group.check(R.id.reflectorBChip);
        }
        // Each chip maps to a label and a stored name: none to "No Reflector", B to "ReflectorB"
        // and C to "ReflectorC". refreshFromConfiguration matches the same strings, so the two
        // places must stay in step.
        if (checkedId == R.id.reflectorNoneChip) {
            reflectorLabel.setText(EnigmaMachine.REFLECTOR_NONE);
            enigmaConfig.setReflector("No Reflector");
            return;
        }
        if (checkedId == R.id.reflectorBChip) {
            reflectorLabel.setText(EnigmaMachine.REFLECTOR_B);
            enigmaConfig.setReflector("ReflectorB");
            return;
        }
        if (checkedId == R.id.reflectorCChip) {
            reflectorLabel.setText(EnigmaMachine.REFLECTOR_C);
            enigmaConfig.setReflector("ReflectorC");
        }
    }

    private void onInitialStateChange(View v, boolean hasFocus) {
        if (hasFocus) {
            overlayView.setVisibility(View.VISIBLE);
            return;
        }
        overlayView.setVisibility(View.GONE);
    }

    public void onCloseSelectionClick(View v) {
        rowGroup.setVisibility(View.GONE);
    }

    public void onRowOneClick(View v) {
        AppUtils.hideKeyboard(getActivity());
        // Tapping the active slot while the chips are visible closes the row. Otherwise the row
        // title names the slot and activeRow switches, so the next chip click fills this slot.
        if (activeRow == 1 && digitChipGroup.getVisibility() == View.VISIBLE) {
            rowGroup.setVisibility(View.GONE);
            return;
        }
        sectionTitle.setText(R.string.select_rotor_left);
        rowGroup.setVisibility(View.VISIBLE);
        activeRow = 1;
    }

    public boolean onRotorOneLongClick(View v) {
        // Clears the left slot: its visuals reset, its chip is re-enabled and the rotor becomes an
        // empty string, which onRunClick treats as missing. Returning true consumes the long
        // press.
        setRotorSelected(false, rotorOneLayout, null);
        resetChip(1);
        enigmaConfig.setRotorLeft("");
        return true;
    }

    public void onRowTwoClick(View v) {
        AppUtils.hideKeyboard(getActivity());
        // Same toggle logic as the left slot, applied to the middle rotor.
        if (activeRow == 2 && digitChipGroup.getVisibility() == View.VISIBLE) {
            rowGroup.setVisibility(View.GONE);
            return;
        }
        sectionTitle.setText(R.string.select_rotor_middle);
        rowGroup.setVisibility(View.VISIBLE);
        activeRow = 2;
    }

    public boolean onRotorTwoLongClick(View v) {
        // Same clearing as the left slot, applied to the middle rotor.
        setRotorSelected(false, rotorTwoLayout, null);
        resetChip(2);
        enigmaConfig.setRotorMiddle("");
        return true;
    }

    public void onRowThreeClick(View v) {
        AppUtils.hideKeyboard(getActivity());
        // Same toggle logic as the left slot, applied to the right rotor.
        if (activeRow == 3 && digitChipGroup.getVisibility() == View.VISIBLE) {
            rowGroup.setVisibility(View.GONE);
            return;
        }
        sectionTitle.setText(R.string.select_rotor_right);
        rowGroup.setVisibility(View.VISIBLE);
        activeRow = 3;
    }

    public boolean onRotorThreeLongClick(View v) {
        // Same clearing as the left slot, applied to the right rotor.
        setRotorSelected(false, rotorThreeLayout, null);
        resetChip(3);
        enigmaConfig.setRotorRight("");
        return true;
    }

    public void onSpaceOptionChecked(CompoundButton button, boolean isChecked) {
        AppUtils.vibrateIfEnabled(getActivity(), button, true);
        hideResult();
        // Checking this unchecks the grouping option. That fires onGroupOptionChecked with false,
        // which only hides the result, so the two handlers do not loop.
        if (isChecked) {
            groupFiveCheckBox.setChecked(false);
        }
    }

    public void onGroupOptionChecked(CompoundButton button, boolean isChecked) {
        // Mirror of the space option, without vibration.
        hideResult();
        if (isChecked) {
            stripSpacesCheckBox.setChecked(false);
        }
    }

    public void onPasteClick(View v) {
        AppUtils.pasteIntoField(getActivity(), inputText);
    }

    public void onClearClick(View v) {
        // Clearing the field fires the input watcher, which hides the result.
        inputText.setText("");
    }

    /**
     * Replaces umlauts and removes everything but letters and whitespace.
     */
    public void onNormalizeClick(View v) {
        // Umlauts first become two letters, then anything that is not an ASCII letter or
        // whitespace is dropped. Next, newlines become spaces and each non-overlapping pair of
        // whitespace becomes one space. Example: "Grüße!\n" becomes "Grueße!\n", then "Gruee\n",
        // then "Gruee ". Three spaces in a row end up as two, because pairs are replaced in a
        // single pass.
        String normalized = inputText.getText().toString().replaceAll("\u00fc", "ue").replaceAll("\u00dc", "Ue")
                .replaceAll("\u00f6", "oe").replaceAll("\u00d6", "Oe").replaceAll("\u00e4", "ae")
                .replaceAll("\u00c4", "Ae").replaceAll("[^A-Za-z\\s]", "").replaceAll("\\n", " ")
                .replaceAll("\\s\\s", " ");
        inputText.setText(normalized);
    }

    public void onShareClick(View v) {
        String title;
        // The visible output text is shared; the title names it ciphertext when encrypting and
        // plaintext when decrypting.
        if (encryptMode) {
            title = getString(R.string.ciphertext);
        } else {
            title = getString(R.string.plaintext);
        }
        startActivity(Intent.createChooser(AppUtils.createSendTextIntent(getActivity(), outputText.getText().toString(), title, true),
                getString(R.string.share_via, title)));
    }

    private void onForwardOutputClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", outputText.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.action_to_content_tool, bundle);
    }

    private void onForwardOutputWithToolClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", outputText.getText().toString());
        bundle.putString("tool_id", "enigma_cipher");
        NavHostFragment.findNavController(this).navigate(R.id.action_to_tool_with_content, bundle);
    }

    private void onSaveConfigClick(View v) {
        saveConfiguration();
    }

    private void onLoadButtonClick(View v) {
        loadConfiguration();
    }

    private void onPrepareClick(View v) {
        prepareTransferData();
    }

    private void onOpenCipherToolClick(View v) {
        openInCipherToolWithData();
    }

    /**
     * Validate input, run Enigma (encrypt/decrypt), and update the UI.
     */
    public void onRunClick(View v) {
        // Checks run in a fixed order, and each failure shows a toast and leaves the result
        // hidden. The order is: empty input, characters other than letters and whitespace, any
        // rotor slot unset, then plugboard validity.
        AppUtils.hideKeyboard(getActivity());
        if (inputText.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.error_empty_input, Toast.LENGTH_SHORT).show();
            resultLayout.setVisibility(View.GONE);
            return;
        }
        // The pattern accepts only ASCII letters and whitespace, so "Hello World" passes and
        // "Grüße" fails; the normalize button can convert umlauts first.
        if (inputText.getText().toString().matches("^[a-zA-Z\\s]+$")) {
            if (!enigmaConfig.getRotorLeft().isEmpty() && !enigmaConfig.getRotorMiddle().isEmpty()
                    && !enigmaConfig.getRotorRight().isEmpty()) {
                if (isKeyValid()) {
                    if (encryptMode) {
                        // encryptPlaintext reads this field, so it must be set just before the
                        // call.
                        plaintext = inputText.getText().toString();
                        ciphertext = encryptPlaintext();
                        // A null result from the machine shows a generic toast and leaves the
                        // result layout as it was.
                        if (ciphertext == null) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (stripSpacesCheckBox.isChecked()) {
                            ciphertext = ciphertext.replaceAll("\\s", "");
                        } else if (groupFiveCheckBox.isChecked()) {
                            ciphertext = ciphertext.replaceAll("\\s", "");
                            // split into groups of five letters
                            ArrayList<String> groups = new ArrayList<>();
                            for (int start = 0; start < ciphertext.length(); start += 5) {
                                groups.add(ciphertext.substring(start, Math.min(start + 5, ciphertext.length())));
                            }
                            StringBuilder builder = new StringBuilder();
                            for (String group : groups) {
                                builder.append(group);
                                builder.append(" ");
                            }
                            ciphertext = builder.toString();
                        }
                        outputText.setText(ciphertext);
                    } else {
                        // The ciphertext is taken as typed, spaces included, and no formatting is
                        // applied to the plaintext output.
                        ciphertext = inputText.getText().toString();
                        plaintext = decryptCiphertext();
                        if (plaintext == null) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        outputText.setText(plaintext);
                    }
                    // Only a successful run reaches this line and shows the result.
                    resultLayout.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(getActivity(), R.string.error_invalid_plugboard, Toast.LENGTH_SHORT).show();
                hideResult();
                return;
            }
            Toast.makeText(getActivity(), R.string.error_missing_rotors, Toast.LENGTH_SHORT).show();
            hideResult();
            return;
        }
        Toast.makeText(getActivity(), R.string.error_invalid_characters, Toast.LENGTH_SHORT).show();
        hideResult();
    }

    /**
     * Sets a particular rotor slot to selected/unselected UI and cleans up the chip row.
     */
    private void setRotorSelected(boolean select, LinearLayout layout, Chip chip) {
        ImageView imageView;
        Chip chipView;
        // The layout id picks the slot's add icon and symbol chip; any other layout throws
        // IllegalStateException. Selecting needs a non-null chip because its text is copied.
        // Clearing passes null and also closes the chip row.
        switch (layout.getId()) {
            case R.id.rotor1Layout:
                imageView = layout.findViewById(R.id.rotor1Add);
                chipView = layout.findViewById(R.id.rotor1Symbol);
                break;
            case R.id.rotor2Layout:
                imageView = layout.findViewById(R.id.rotor2Add);
                chipView = layout.findViewById(R.id.rotor2Symbol);
                break;
            case R.id.rotor3Layout:
                imageView = layout.findViewById(R.id.rotor3Add);
                chipView = layout.findViewById(R.id.rotor3Symbol);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + layout.getId());
        }
        if (select) {
            layout.setBackgroundResource(R.drawable.active_selection_background);
            imageView.setVisibility(View.GONE);
            chipView.setText(chip.getText());
            chipView.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundResource(R.drawable.rotor_view_background);
            imageView.setVisibility(View.VISIBLE);
            chipView.setVisibility(View.GONE);
            rowGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables the chip used on the given row and forgets it.
     */
    private void resetChip(int row) {
        // SparseIntArray.get yields 0 for a slot with no stored chip. The entry is deleted only
        // when a chip with the stored id is found, and that chip becomes clickable again.
        int chipId = chipIdsByRow.get(row);
        Chip chipOne;
        chipOne = digitChipGroup.findViewById(chipId);
        if (chipOne != null) {
            chipOne.setEnabled(true);
            chipIdsByRow.delete(row);
        }
    }

    public void refreshFromConfiguration() {
        // Replays the config into the widgets. The setProgress, setText and check calls fire the
        // same listeners a user would, and those write the values back into enigmaConfig and
        // update the labels. restoring stays true throughout, so those listeners skip vibration.
        if (enigmaConfig != null) {
            // Suppress vibe while updating the UI and restoring config
            restoring = true;
            rotorOneSeekBar.setProgress("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(enigmaConfig.getInitialPositionLeft()));
            rotorTwoSeekBar.setProgress("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(enigmaConfig.getInitialPositionMiddle()));
            rotorThreeSeekBar.setProgress("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(enigmaConfig.getInitialPositionRight()));
            plugboardText.setText(enigmaConfig.getPlugboard());
            if (enigmaConfig.getReflector().equals("ReflectorB"))
                reflectorChipGroup.check(R.id.reflectorBChip);
            else if (enigmaConfig.getReflector().equals("No Reflector"))
                reflectorChipGroup.check(R.id.reflectorNoneChip);
            else reflectorChipGroup.check(R.id.reflectorCChip);
            // The chips held by all three slots are re-enabled first. Then activeRow is set for
            // each slot and the matching chip click is replayed through digitChipListener, which
            // stores the rotor. Example: rotors "3", "1", "5" click chips three, one and five for
            // left, middle and right, leaving activeRow at 3.
            resetChip(3);
            resetChip(2);
            resetChip(1);
            activeRow = 1;
            clickDigitChip(enigmaConfig.getRotorLeft());
            activeRow = 2;
            clickDigitChip(enigmaConfig.getRotorMiddle());
            activeRow = 3;
            clickDigitChip(enigmaConfig.getRotorRight());
        }
        // Cleared outside the null check, so the flag ends false in either case.
        restoring = false;
    }

    private void clickDigitChip(String rotor) {

        // Only "1" to "8" trigger a click. Any other value, including an empty rotor, clicks
        // nothing and leaves that slot without a chip entry.
        switch (rotor) {
            case "1":
                digitOneChip.performClick();
                break;

            case "2":
                digitTwoChip.performClick();
                break;

            case "3":
                digitThreeChip.performClick();
                break;

            case "4":
                digitFourChip.performClick();
                break;

            case "5":
                digitFiveChip.performClick();
                break;

            case "6":
                digitSixChip.performClick();
                break;

            case "7":
                digitSevenChip.performClick();
                break;

            case "8":
                digitEightChip.performClick();
                break;
        }
    }

    /**
     * Hides the result layout and the keyboard.
     */
    private void hideResult() {
        resultLayout.setVisibility(View.GONE);
        AppUtils.hideKeyboard(getActivity());
    }


    private String decryptCiphertext() {
        // Rotors and start positions are passed in right, middle, left order, the reverse of how
        // the UI lists them, and the plugboard is applied after construction. Decryption uses the
        // same process call as encryption, only on the ciphertext field.
        EnigmaMachine machine = new EnigmaMachine(
                enigmaConfig.getRotorRight(),
                enigmaConfig.getRotorMiddle(),
                enigmaConfig.getRotorLeft(),
                enigmaConfig.getReflector());
        machine.setInitialPositions(enigmaConfig.getInitialPositionRight(),
                enigmaConfig.getInitialPositionMiddle(),
                enigmaConfig.getInitialPositionLeft());
        machine.setPlugboard(enigmaConfig.getPlugboard());
        return machine.process(ciphertext);
    }

    private String encryptPlaintext() {
        // Same machine setup as decryptCiphertext, on the plaintext field. A new machine is built
        // per run, so each run starts from the configured start letters.
        EnigmaMachine machine = new EnigmaMachine(
                enigmaConfig.getRotorRight(),
                enigmaConfig.getRotorMiddle(),
                enigmaConfig.getRotorLeft(),
                enigmaConfig.getReflector());
        machine.setInitialPositions(enigmaConfig.getInitialPositionRight(),
                enigmaConfig.getInitialPositionMiddle(),
                enigmaConfig.getInitialPositionLeft());
        machine.setPlugboard(enigmaConfig.getPlugboard());
        return machine.process(plaintext);
    }

    /**
     * Builds a bundle with the ciphertext and the configuration.
     */
    private void prepareTransferData() {
        // Puts the last ciphertext and the whole config, the latter under the same "enigma_config"
        // key used for the save screen arguments.
        Bundle result = new Bundle();
        result.putString("ciphertext", ciphertext);
        result.putSerializable("enigma_config", enigmaConfig);
    }

    /**
     * Opens the cipher tool screen with the current texts.
     */
    private void openInCipherToolWithData() {
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        Bundle bundle = new Bundle();
        bundle.putString("cipher_id", "enigma_cipher");
        bundle.putString("ciphertext", this.ciphertext);
        bundle.putString("plaintext", this.plaintext);
        // Key, IV, mode and padding are sent as explicit null entries. is_encryption carries the
        // current mode.
        bundle.putString("key", null);
        bundle.putString("iv", null);
        bundle.putString("mode", null);
        bundle.putString("padding", null);
        bundle.putBoolean("is_encryption", encryptMode);
        NavHostFragment.findNavController(this).navigate(R.id.action_open_cipher_tool, bundle);
    }

    /**
     * Receive EnigmaConfig from the selection/result screen.
     */
    public void onConfigurationSelected(String requestKey, Bundle bundle) {
        // The config arrives under "content", and the cast assumes an EnigmaConfig is stored
        // there. The field is replaced before the refresh, so the widgets follow the loaded
        // settings.
        enigmaConfig = (EnigmaConfig) bundle.getSerializable("content");
        refreshFromConfiguration();
    }

    /**
     * Copy output text to the clipboard and show a snackbar.
     */
    public void onCopyClick(View v) {
        // Copies the stored field, not the visible text: the formatted ciphertext in encrypt mode,
        // the decrypted plaintext in decrypt mode. The snackbar appears only when ClipboardHelper
        // allows feedback and is anchored on tool_cipher_main_root in the host activity.
        if (encryptMode) {
            ClipboardHelper.copy(requireContext(), getString(R.string.ciphertext),
                    ciphertext);
            if (ClipboardHelper.shouldShowCopyFeedback())
                Snackbar.make(requireActivity().findViewById(R.id.tool_cipher_main_root), getString(R.string.text_copied_to,  getString(R.string.ciphertext)), Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            ClipboardHelper.copy(requireContext(), getString(R.string.plaintext),
                    plaintext);
            if (ClipboardHelper.shouldShowCopyFeedback())
                Snackbar.make(requireActivity().findViewById(R.id.tool_cipher_main_root), getString(R.string.text_copied_to,  getString(R.string.plaintext)), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    private boolean isKeyValid() {
        // Validates the field text, which the watcher keeps equal to the stored plugboard. Strings
        // longer than 38 characters fail at once. Otherwise a default machine checks the
        // characters and reports setPlugboard's boolean result, and both must be true. Both are
        // computed before combining, so setPlugboard runs even when the character check fails.
        String plugboard = plugboardText.getText().toString();

        if (plugboard.length() <= 38) {
            EnigmaMachine machine = new EnigmaMachine();
            boolean charactersOk = machine.isValidPlugboard(plugboard);
            boolean uniqueOk = machine.setPlugboard(plugboard);
            return charactersOk && uniqueOk;
        }
        return false;
    }

    /**
     * Handles the toolbar menu items.
     */
    public boolean onToolbarMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.action_documentation) {
            toggleFavorite("enigma_cipher", menuItem);
        } else if (id == R.id.action_questions) {
            openToolInfo("enigma_cipher");
        }
        // Returns false in each case, so the click is reported as not consumed even after it was
        // handled.
        return false;
    }

    private void saveConfiguration() {
        ConfigRepository repository = new ConfigRepository(requireContext());

        // The new name numbers configurations by the stored count plus one, so two saved
        // configurations give "3". The config's own summary becomes its description before it is
        // passed to the save screen.
        int enigmaConfigCount = repository.loadAll().size() + 1;
        enigmaConfig.setName(getString(R.string.enigma_configuration_with_id,
                String.valueOf(enigmaConfigCount)));
        enigmaConfig.setDescription(enigmaConfig.getConfigurationSummary(
                requireContext()));
        Bundle args = new Bundle();
        args.putSerializable("content_type", ContentType.ENIGMA_CONFIGURATION);
        args.putSerializable("enigma_config", enigmaConfig);
        NavHostFragment.findNavController(this).navigate(R.id.action_to_save_configuration, args);
    }

    /**
     * Open a selection screen for Enigma configs and register a result listener.
     */
    private void loadConfiguration() {
        // The listener is registered with this fragment as lifecycle owner before navigating. A
        // result set under "result_key_select_enigma_configuration" then reaches it once this
        // fragment is started again.
        getParentFragmentManager().setFragmentResultListener("result_key_select_enigma_configuration", this,
                new EnigmaResultForwarder(this));
        Bundle args = new Bundle();
        args.putSerializable("content_type", ContentType.ENIGMA_CONFIGURATION);
        NavHostFragment.findNavController(this).navigate(R.id.action_to_select_configuration, args);
    }
}
