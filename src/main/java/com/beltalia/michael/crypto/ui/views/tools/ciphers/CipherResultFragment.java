package com.beltalia.michael.crypto.ui.views.tools.ciphers;

import app.certificate.CipherSettings;
import app.certificate.InitializationVector;
import app.certificate.Key;

import app.ui.binding.AdChipBarBinding;
import app.cipher.listeners.CipherResultBooleanObserver;
import app.cipher.listeners.CipherResultClickListener;
import app.cipher.listeners.CipherResultCopyResultClickListener;
import app.cipher.listeners.CipherResultShareResultClickListener;
import app.cipher.listeners.CipherResultOpenResultEditorClickListener;
import app.cipher.listeners.CipherResultOpenCipherEditorClickListener;
import app.cipher.listeners.CipherResultOpenKeyScreenClickListener;
import app.cipher.listeners.CipherResultOpenIvScreenClickListener;
import app.cipher.listeners.CipherResultOpenConfigScreenClickListener;
import app.cipher.listeners.CipherResultLongClickListener;
import app.cipher.listeners.CipherResultCopyKeyLongClickListener;
import app.cipher.listeners.CipherResultCopyIvLongClickListener;
import app.cipher.listeners.CipherResultScrollChangeListener;
import app.cipher.listeners.CipherResultToggleGroupListener;
import app.cipher.listeners.CipherResultWindowInsetsListener;

import app.billing.FragmentTransitions;
import app.billing.ToolDescriptor;

import app.share.AppUtils;
import app.share.ClipboardHelper;

import content.ContentType;

import callbacks.OnFragmentInteractionListener;

import store.CipherConfigStore;

import app.viewmodel.AdViewModel;
import app.viewmodel.SettingsViewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

/**
 * A fragment for showing the results of a cipher operation.
 * Provides options for viewing, copying, sharing, or editing the result.
 */
public class CipherResultFragment extends Fragment {

    private static final String ARG_CIPHER_ID = "cipher_id";
    private static final String ARG_CIPHERTEXT = "ciphertext";
    private static final String ARG_PLAINTEXT = "plaintext";
    private static final String ARG_KEY = "key";
    private static final String ARG_IV = "iv";
    private static final String ARG_MAC = "mac";
    private static final String ARG_MODE = "mode";
    private static final String ARG_PADDING = "padding";
    private static final String ARG_ROUNDS = "rounds";
    private static final String ARG_IS_ENCRYPTION = "is_encryption";
    private static final String ARG_CIPHER_CONFIG = "cipher_config";

    private String cipherId;
    private String ciphertext;
    private String plaintext;
    private String key;
    private String initializationVector;
    private String mac;
    private String mode;
    private String padding;
    private int rounds;
    private boolean isEncryption;
    private CipherSettings cipherConfig;

    private AdViewModel premiumViewModel;
    private SettingsViewModel settingsViewModel;

    private AdChipBarBinding binding;

    private TextView keyText;
    private TextView ivText;
    private Button copyTextButton;
    private Button shareButton;
    private Button viewCiphertextButton;
    private Button viewPlaintextButton;

    private GridLayout keyGrid;
    private GridLayout ivGrid;

    private Button editCipherButton;
    private Button editResultButton;

    private Chip cipherNameChip;
    private Chip modeChip;
    private Chip cipherTypeChip;
    private Chip classicalKeyChip;
    private Chip roundsChip;

    private TextView macText;
    private Button editKeyButton;
    private Button editIvButton;
    private Button editConfigButton;
    private LinearLayout configLayout;

    private OnFragmentInteractionListener listener;

    private boolean showingCiphertext = false;

    private AdView adView;

    /**
     * Interface for communication with the parent activity.
     */
    public interface FragmentInteractionListener {
    }

    public CipherResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting activity must implement OnFragmentInteractionListener; otherwise attaching
            // fails here with a ClassCastException that names the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize ViewModels
        premiumViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);

        if (getArguments() != null) {
            cipherId = getArguments().getString(ARG_CIPHER_ID);
            ciphertext = getArguments().getString(ARG_CIPHERTEXT);
            plaintext = getArguments().getString(ARG_PLAINTEXT);
            key = getArguments().getString(ARG_KEY);
            initializationVector = getArguments().getString(ARG_IV);
            mac = getArguments().getString(ARG_MAC);
            mode = getArguments().getString(ARG_MODE);
            padding = getArguments().getString(ARG_PADDING);
            // A missing rounds argument reads as 0, which updateViews treats as "no rounds" and
            // leaves the rounds chip hidden.
            rounds = getArguments().getInt(ARG_ROUNDS);
            // Passing the field as the default keeps it false when the argument is absent, so the
            // screen then opens in decrypt mode.
            isEncryption = getArguments().getBoolean(ARG_IS_ENCRYPTION, isEncryption);
            cipherConfig = (CipherSettings) getArguments().getSerializable(ARG_CIPHER_CONFIG);
            // Copy and share read this flag rather than the displayed text, so it has to match the
            // initial mode before any toggle event arrives.
            showingCiphertext = isEncryption;
        }

        // String concatenation turns a null cipherId into the literal suffix "null" instead of
        // throwing.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_result_cipher_" + cipherId, new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);

        // Show interstitial ad if allowed
        if (premiumViewModel.shouldShowAds() && premiumViewModel.isAdShown() && settingsViewModel.isSettingThree()) {
            // The interstitial is shown only when all three conditions hold: ads should be shown,
            // isAdShown is set, and interstitials are enabled in the settings.
            premiumViewModel.showInterstitialAdQuaternary(requireActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment using ViewBinding
        binding = AdChipBarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up back button
        binding.toolbar.toolbar.setNavigationOnClickListener(new CipherResultClickListener(this));

        // Pad the scroll view by the bottom system window inset
        binding.scrollView.setOnApplyWindowInsetsListener(new CipherResultWindowInsetsListener());

        // Show the toolbar title once the headline has scrolled out of view
        binding.scrollView.setOnScrollChangeListener(new CipherResultScrollChangeListener(this));

        View rootView = binding.getRoot();
        adView = rootView.findViewById(R.id.adView);
        keyText = rootView.findViewById(R.id.key_text);
        ivText = rootView.findViewById(R.id.iv_text);
        copyTextButton = rootView.findViewById(R.id.copy_text_button);
        shareButton = rootView.findViewById(R.id.share_button);
        editKeyButton = rootView.findViewById(R.id.edit_key_button);
        editIvButton = rootView.findViewById(R.id.edit_iv_button);
        viewCiphertextButton = rootView.findViewById(R.id.view_ciphertext_button);
        viewPlaintextButton = rootView.findViewById(R.id.view_plaintext_button);
        keyGrid = rootView.findViewById(R.id.key_grid);
        ivGrid = rootView.findViewById(R.id.iv_grid);

        // Initialize UI components
        cipherNameChip = rootView.findViewById(R.id.cipher_name_chip);
        modeChip = rootView.findViewById(R.id.mode_chip);
        cipherTypeChip = rootView.findViewById(R.id.cipher_type_chip);
        classicalKeyChip = rootView.findViewById(R.id.cipher_classical_key);
        roundsChip = rootView.findViewById(R.id.rounds_chip);
        editCipherButton = rootView.findViewById(R.id.edit_cipher_button);
        editResultButton = rootView.findViewById(R.id.edit_result_button);
        macText = rootView.findViewById(R.id.mac_text);

        // Initialize the config action button
        editConfigButton = rootView.findViewById(R.id.edit_config_button);

        // Config layout
        configLayout = rootView.findViewById(R.id.config_layout);

        // Set up MaterialButtonToggleGroup for ciphertext/plaintext
        binding.toggleGroup.addOnButtonCheckedListener(new CipherResultToggleGroupListener(this));

        // Set up click listeners
        keyText.setOnLongClickListener(new CipherResultCopyKeyLongClickListener(this));
        ivText.setOnLongClickListener(new CipherResultCopyIvLongClickListener(this));
        copyTextButton.setOnClickListener(new CipherResultCopyResultClickListener(this));
        shareButton.setOnClickListener(new CipherResultShareResultClickListener(this));
        editResultButton.setOnClickListener(new CipherResultOpenResultEditorClickListener(this));
        editCipherButton.setOnClickListener(new CipherResultOpenCipherEditorClickListener(this));
        editKeyButton.setOnClickListener(new CipherResultOpenKeyScreenClickListener(this));
        editIvButton.setOnClickListener(new CipherResultOpenIvScreenClickListener(this));
        editConfigButton.setOnClickListener(new CipherResultOpenConfigScreenClickListener(this));

        // Set initial state based on isEncryption
        if (isEncryption) {
            binding.footerText.setText(ciphertext);
            binding.toggleGroup.check(R.id.view_ciphertext_button);
            binding.toolbar.titleText.setText(R.string.action_encrypt);
            binding.titleText.setText(R.string.action_encrypt);
        } else {
            binding.footerText.setText(plaintext);
            binding.toggleGroup.check(R.id.view_plaintext_button);
            binding.toolbar.titleText.setText(R.string.action_decrypt);
            binding.titleText.setText(R.string.action_decrypt);
        }

        // Observe ad-free state
        premiumViewModel.getAdFreeState().observe(getViewLifecycleOwner(),
                new CipherResultBooleanObserver(this));

        // Update UI with data
        updateViews();
    }

    /**
     * Pads the view at the bottom by the system window inset.
     */
    public static WindowInsets applyBottomInsets(View view, WindowInsets insets) {
        // The left, top and right padding are reset to 0, so any padding set in the layout on
        // those sides is lost.
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Navigates back when the back button is clicked.
     *
     * @param view The view that was clicked
     */
    public void goBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Handles a click on the key button.
     *
     * @param view The view that was clicked
     */
    public void openKeyScreen(View view) {
        openKeyEditor();
    }

    /**
     * Handles a click on the initialization vector button.
     *
     * @param view The view that was clicked
     */
    public void openIvScreen(View view) {
        openIvEditor();
    }

    /**
     * Handles a click on the cipher configuration button.
     *
     * @param view The view that was clicked
     */
    public void openConfigScreen(View view) {
        openConfigEditor();
    }

    /**
     * Updates the ad visibility based on the ad-free state.
     *
     * @param hasNoAds Whether ads are to be hidden
     */
    public void updateAdVisibility(Boolean hasNoAds) {
        // hasNoAds is unboxed here, so the observed value must not be null.
        if (hasNoAds) {
            adView.setVisibility(View.GONE);
        } else {
            // Load the banner only when ads and banner ads are enabled
            boolean shouldShowAd = premiumViewModel.isAdShown() && settingsViewModel.isSettingOne();

            // When ads are allowed but banners are off, the visibility is left as it is rather
            // than forced to GONE.
            if (shouldShowAd) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the toolbar title while the headline is visible and shows it otherwise.
     *
     * @param v         The view that scrolled
     * @param scrollX   The new scroll X position
     * @param scrollY   The new scroll Y position
     * @param oldScrollX The old scroll X position
     * @param oldScrollY The old scroll Y position
     */
    public void updateScrollButtonVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        // This is true while any part of the headline is on screen. The toolbar title therefore
        // only appears once the headline has scrolled fully out of view.
        if (binding.titleText.getLocalVisibleRect(rect)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the toggle button group selection change.
     *
     * @param group     The toggle button group
     * @param checkedId The ID of the newly checked button
     * @param isChecked Whether the button is checked
     */
    public void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Checking one button also sends an unchecked event for the other button; that event is
        // ignored here.
        if (isChecked) {
            AppUtils.vibrateIfEnabled(getActivity(), group, true);
            // Any checked id other than the ciphertext button is treated as the plaintext view.
            if (checkedId == R.id.view_ciphertext_button) {
                showingCiphertext = true;
                binding.footerText.setText(ciphertext);
            } else {
                showingCiphertext = false;
                binding.footerText.setText(plaintext);
            }
        }
    }

    /**
     * Copies the key text to the clipboard when long-clicked.
     */
    public boolean copyKey(View view) {
        ClipboardHelper.copy(requireContext(), getString(R.string.key), keyText.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback())
            Snackbar.make(requireActivity().findViewById(R.id.main_content), getString(R.string.value_copied, getString(R.string.key)), Snackbar.LENGTH_SHORT).show();
        // Returning true consumes the long click, so no regular click is delivered afterwards.
        return true;
    }

    /**
     * Copies the IV text to the clipboard when long-clicked.
     */
    public boolean copyIv(View view) {
        ClipboardHelper.copy(requireContext(), getString(R.string.iv), ivText.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback())
            Snackbar.make(requireActivity().findViewById(R.id.main_content), getString(R.string.value_copied, getString(R.string.iv)), Snackbar.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Copies the current result (ciphertext or plaintext) to the clipboard.
     *
     * @param view The view that was clicked
     */
    public void copyResult(View view) {
        String label;
        String content;

        // This copies the stored field, not the text on screen. The flag decides which one is
        // used.
        if (showingCiphertext) {
            label = getString(R.string.ciphertext);
            content = ciphertext;
        } else {
            label = getString(R.string.plaintext);
            content = plaintext;
        }

        ClipboardHelper.copy(requireContext(), label, content);
        if (ClipboardHelper.shouldShowCopyFeedback())
            Snackbar.make(requireActivity().findViewById(R.id.main_content), getString(R.string.value_copied, label), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shares the current result (ciphertext or plaintext) via intent.
     *
     * @param view The view that was clicked
     */
    public void shareResult(View view) {
        String label;
        String content;

        if (showingCiphertext) {
            label = getString(R.string.ciphertext);
            content = ciphertext;
        } else {
            label = getString(R.string.plaintext);
            content = plaintext;
        }

        Intent shareIntent = AppUtils.createSendTextIntent(getActivity(), content, label, true);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_value, label)));
    }

    /**
     * Opens the editor with the current result.
     *
     * @param view The view that was clicked
     */
    public void openResultEditor(View view) {
        // Unlike copy and share, this passes the text currently displayed in resultText.
        String content = binding.footerText.getText().toString();

        Bundle args = new Bundle();
        args.putString("content", content);

        NavHostFragment.findNavController(this).navigate(R.id.action_result_fragment_to_editor_fragment, args);
    }

    /**
     * Opens the cipher screen with the current result and the cipher's tool id.
     *
     * @param view The view that was clicked
     */
    public void openCipherEditor(View view) {
        String content = binding.footerText.getText().toString();

        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("tool_id", cipherId);

        NavHostFragment.findNavController(this).navigate(R.id.action_cipher_fragment_to_cipher_detail_fragment, args);
    }

    /**
     * Copies the MAC text to the clipboard when long-clicked.
     */
    public boolean copyMac(View view) {
        ClipboardHelper.copy(requireContext(), getString(R.string.mac_label), mac);
        if (ClipboardHelper.shouldShowCopyFeedback())
            Snackbar.make(requireActivity().findViewById(R.id.main_content), getString(R.string.value_copied, getString(R.string.mac)), Snackbar.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Names the cipher configuration by the count of stored entries and passes it on.
     */
    private void openConfigEditor() {
        // The name number is one more than the size of CipherConfigStore.getAll(). For example, with 3
        // entries the name becomes the custom_cipher string followed by " 4". The name is set on
        // cipherConfig itself, so every tap recomputes it.
        cipherConfig.setName(
                getString(R.string.custom_cipher) + " " + (new CipherConfigStore(requireContext()).getAll().size() + 1));

        Bundle args = new Bundle();
        // The key, IV and config editors all go to the same destination, and content_type tells
        // that screen which value it received.
        args.putSerializable("content_type", ContentType.CIPHER_CONFIGURATION);
        args.putSerializable("cipher_config", cipherConfig);

        navigateWithBundle(args);
    }

    /**
     * Opens the initialization vector editor with the current result.
     */
    private void openIvEditor() {
        Bundle args = new Bundle();
        args.putSerializable("content_type", ContentType.INITIALIZATION_VECTOR);
        // The IV is wrapped even when it is null. The IV grid holding this button is shown only
        // for a non-null IV.
        args.putSerializable("initialization_vector", new InitializationVector(initializationVector));

        navigateWithBundle(args);
    }

    /**
     * Opens the key editor with the current result.
     */
    private void openKeyEditor() {
        Bundle args = new Bundle();
        args.putSerializable("content_type", ContentType.KEY);
        args.putSerializable("key", new Key(key));

        navigateWithBundle(args);
    }

    /**
     * Updates the UI views with the provided data.
     */
    private void updateViews() {
        // Update key information
        if (key != null) {
            // The classical ciphers show their key as a chip. All other ciphers show it in the key
            // grid, which long-press can copy.
            if (cipherId.equals("caesar") ||
                    cipherId.equals("vigenere") ||
                    cipherId.equals("skytale")) {
                classicalKeyChip.setText(key);
                classicalKeyChip.setVisibility(View.VISIBLE);
            } else {
                keyText.setText(key);
                keyGrid.setVisibility(View.VISIBLE);
            }
        }

        // Update IV information
        if (initializationVector != null) {
            ivText.setText(initializationVector);
            ivGrid.setVisibility(View.VISIBLE);
        }

        // A cipher configuration fills both the type chip and the mode chip, and at line 549 it
        // also reveals the config layout.
        if (cipherConfig != null) {
            cipherTypeChip.setText(cipherConfig.getMode());
            modeChip.setText(cipherConfig.getModeName(getActivity()));
            modeChip.setVisibility(View.VISIBLE);
            cipherTypeChip.setVisibility(View.VISIBLE);
        }

        // Update rounds information
        if (rounds != 0) {
            roundsChip.setText(String.valueOf(rounds));
            roundsChip.setVisibility(View.VISIBLE);
        }

        // Update MAC information
        if (mac != null) {
            macText.setText(getString(R.string.mac_placeholder, mac));
            macText.setVisibility(View.VISIBLE);
            macText.setOnLongClickListener(new CipherResultLongClickListener(this));
        }

        // Show config layout if a cipher configuration was passed
        if (cipherConfig != null) {
            configLayout.setVisibility(View.VISIBLE);
        }

        // Set up chips
        ToolDescriptor toolInfo = new ToolDescriptor(requireContext(), cipherId);
        String cipherName = toolInfo.getTitle();
        cipherNameChip.setText(cipherName);
    }

    /**
     * Adds the cipher's tool id to the bundle and navigates with it.
     */
    private void navigateWithBundle(Bundle args) {
        // Any tool_id already in args is overwritten with this fragment's cipherId.
        args.putString("tool_id", cipherId);
        NavHostFragment.findNavController(this).navigate(R.id.action_cipher_fragment_to_edit_config_fragment, args);
    }

}
