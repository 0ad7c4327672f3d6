/*
 * Runs an HKDF tool screen: three text fields, plus a hash family and an output size chosen from
 * chip groups, feed CryptoGenerators.Hkdf, and the result is shown, copied, shared, or passed on
 * as a Key to the cipher tool creator. Every edit to the fields and every change of either chip
 * group calls updateDerivedKey, which hides the result until all three fields are non-empty. Most
 * callbacks are method references to private methods; the menu and ad-state handlers are public
 * and match the listener objects built with this fragment. As on the CRC screen, one chip row
 * moves between containers on focus and the uppercase setting is read once in onCreate.
 */
package com.beltalia.michael.crypto.ui.views.tools.checksums;

import android.annotation.SuppressLint;

import app.certificate.Key;
import content.ContentType;
import app.crypto.CryptoGenerators;
import app.crypto.CryptoGenerators.Hkdf.HashFamily;
import app.settings.SettingsStore;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import base.BaseToolFragment;
import app.ui.binding.FormFilterBinding;
import app.checksums.listeners.HkdfBooleanObserver;
import app.checksums.listeners.HkdfMenuItemListener;
import app.checksums.listeners.HkdfWindowInsetsListener;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.io.UnsupportedEncodingException;

public class HkdfFragment extends BaseToolFragment {

    /**
     * Inflated in onCreateView; its root view supplies every findViewById below.
     */
    private FormFilterBinding binding;
    private EditText dataInput;
    private EditText keyInput;
    private EditText ivInput;
    private ChipGroup algorithmChips;
    private ChipGroup keySizeChips;
    private TextView outputText;
    private LinearLayout resultContainer;
    private Chip generateKeyChip;
    private FrameLayout dataContainer;
    private FrameLayout keyContainer;
    private Chip dataChip;
    private Chip keyChip;
    private Chip extraChip;
    /**
     * Read once in onCreate and passed to each derive call, so a settings change applies only on a
     * new fragment.
     */
    private boolean hashValuesUppercase = false;
    /**
     * Shared by all three fields; any edit reruns updateDerivedKey, which checks for itself
     * whether all inputs are present.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateDerivedKey();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hashValuesUppercase = new SettingsStore(requireContext()).isHashValuesUppercase();
        // Set before logging, since the event name is view_tool_ plus this id, giving
        // view_tool_hkdf.
        toolId = "hkdf";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormFilterBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.appBar.titleText.setText(R.string.hkdf);
        binding.appBar.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.appBar.toolbar.inflateMenu(R.menu.menu_item_help);
        binding.appBar.toolbar.setOnMenuItemClickListener(new HkdfMenuItemListener(this));
        MenuItem item = binding.appBar.toolbar.getMenu().findItem(R.id.action_info);
        setupFavoriteItem(item, "hkdf");
        binding.scrollView.setOnApplyWindowInsetsListener(new HkdfWindowInsetsListener());

        // The cast fixes which listener interface the method reference implements.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateToolbarVisibility);
        View rootView = binding.getRootView();

        dataInput = rootView.findViewById(R.id.secretInput);
        keyInput = rootView.findViewById(R.id.keyInput);
        ivInput = rootView.findViewById(R.id.ivInput);
        algorithmChips = rootView.findViewById(R.id.algorithmChips);
        keySizeChips = rootView.findViewById(R.id.keySizeChips);
        resultContainer = rootView.findViewById(R.id.resultContainer);
        outputText = rootView.findViewById(R.id.outputText);

        // Both groups recompute on every selection change; a cleared selection arrives as NO_ID,
        // which the handlers replace with a default chip.
        algorithmChips.setOnCheckedChangeListener(this::onAlgorithmChecked);
        keySizeChips.setOnCheckedChangeListener(this::onKeySizeChecked);

        Button copyButton = rootView.findViewById(R.id.copyButton);
        copyButton.setOnClickListener(this::copyResult);

        Button shareButton = rootView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this::shareResult);

        Button openButton = rootView.findViewById(R.id.openButton);
        openButton.setOnClickListener(this::openAsKey);

        dataContainer = rootView.findViewById(R.id.containerSecret);
        keyContainer = rootView.findViewById(R.id.containerTwo);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams")
        View chipGroupLayout = layoutInflater.inflate(R.layout.has_two_chip_group, null);
        ChipGroup chipGroup = chipGroupLayout.findViewById(R.id.chipGroup);
        dataChip = chipGroup.findViewById(R.id.btnInput1);
        keyChip = chipGroup.findViewById(R.id.btnInput2);
        extraChip = chipGroup.findViewById(R.id.btnRandomData1);
        generateKeyChip = chipGroup.findViewById(R.id.btnRandomData2);

        // generateKeyChip clears the focused field on tap and all fields on long press; keyChip
        // sets a new random key on tap and on long press alike.
        generateKeyChip.setOnClickListener(this::clearFocusedField);
        generateKeyChip.setOnLongClickListener(this::clearAllFields);
        dataChip.setOnClickListener(this::pasteIntoDataField);
        keyChip.setOnClickListener(this::generateKey);
        keyChip.setOnLongClickListener(this::regenerateKey);

        // The chip row is moved into the container below whichever input has focus.
        dataInput.setOnFocusChangeListener((v, hasFocus) -> onDataFocusChanged(chipGroupLayout, v, hasFocus));
        keyInput.setOnFocusChangeListener((v, hasFocus) -> onKeyFocusChanged(chipGroupLayout, v, hasFocus));

        // ivInput gets no focus handler, so the chip row is never shown under it.
        dataInput.addTextChangedListener(textWatcher);
        keyInput.addTextChangedListener(textWatcher);
        ivInput.addTextChangedListener(textWatcher);
        // Tied to the view lifecycle owner, so ad-state updates stop once this view is destroyed.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new HkdfBooleanObserver(this));
    }

    // ================= HKDF LOGIC =================

    private void updateDerivedKey() {
        // Runs on every edit and chip change. All three fields must be non-empty, otherwise the
        // result is hidden and its text cleared, so a missing field never leaves an old result on
        // screen.
        if (!hasAllInputs()) {
           hideResult();
            return;
        }

        try {
            // Each field is encoded as UTF-8, so a multibyte character contributes several bytes.
            byte[] data = dataInput.getText().toString()
                    .getBytes("UTF-8");

            byte[] key = keyInput.getText().toString()
                    .getBytes("UTF-8");

            byte[] iv = ivInput.getText().toString()
                    .getBytes("UTF-8");

            // Both choices are read from the chip groups at call time, falling back to 256 bits
            // and SHA2 when nothing matches.
            int keySizeBits = getKeySizeBits();

            HashFamily algorithm = getHashAlgorithm();

            // The size goes in bits, not bytes: the 192 chip passes 192. The returned string is
            // shown as is.
            String hkdfHex = CryptoGenerators.Hkdf.INSTANCE.derive(data, key, iv, keySizeBits, algorithm, hashValuesUppercase);

            showResult(hkdfHex);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * chipSha2, any unknown id and NO_ID all give SHA2, so a result can be computed even before
     * the group is re-checked.
     */
    private HashFamily getHashAlgorithm() {
        switch (algorithmChips.getCheckedChipId()) {
            case R.id.chipSha1:
                return HashFamily.SHA1;
            case R.id.chipSha2:
                return HashFamily.SHA2;
            case R.id.chipSha3:
                return HashFamily.SHA3;
            default:
                return HashFamily.SHA2;
        }
    }

    /**
     * Returns the size in bits: 64, 128, 192 or 512 for those chips, and 256 for anything else,
     * which covers chip256 and no selection.
     */
    private int getKeySizeBits() {
        switch (keySizeChips.getCheckedChipId()) {
            case R.id.chip64:
                return 64;
            case R.id.chip128:
                return 128;
            case R.id.chip192:
                return 192;
            case R.id.chip512:
                return 512;
            default:
                return 256;
        }
    }

    private void showResult(String hkdfHex) {
        outputText.setText(hkdfHex);
        resultContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the text means copy, share and open read an empty string rather than a stale result
     * while inputs are incomplete.
     */
    private void hideResult() {
        resultContainer.setVisibility(View.GONE);
        outputText.setText("");
    }

    private boolean hasAllInputs() {
        // Whitespace counts as content; only a completely empty field fails.
        return !dataInput.getText().toString().isEmpty() &&
                !keyInput.getText().toString().isEmpty() &&
                !ivInput.getText().toString().isEmpty();
    }
    // Keeps the scrolling content clear of the system navigation bar.
    public static android.view.WindowInsets applyBottomInset(
            View view,
            android.view.WindowInsets insets
    ) {
        // Replaces all padding on the view: left, top and right become 0 and only the bottom takes
        // the inset.
        view.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        return insets;
    }
    private void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }
    public boolean onMenuItemSelected(MenuItem item) {
        // Always returns false after acting. action_info toggles the hkdf favorite,
        // action_share_metadata opens the tool info, and any other id does nothing.
        final int id = item.getItemId();
        if (id == R.id.action_info) {
            toggleFavorite("hkdf", item);
        } else if(id == R.id.action_share_metadata) {
            openToolInfo("hkdf");
        }
        return false;
    }
    @SuppressLint("SetTextI18n")
    private boolean clearAllFields(View v) {
        dataInput.setText("");
        keyInput.setText("");
        ivInput.setText("");
        return true;
    }

    private void pasteIntoDataField(View v) {
        AppUtils.pasteIntoField(getActivity(), dataInput);
    }

    @SuppressLint("SetTextI18n")
    private void generateKey(View v) {
        // Puts a random string from CryptoGenerators, called with 16, into the key field; the
        // watcher recomputes if the other fields are filled.
        keyInput.setText(CryptoGenerators.Companion.generateRandomString(16));
    }
    private boolean regenerateKey(View v) {
        // Same as generateKey, but returns true so the long click counts as consumed.
        keyInput.setText(CryptoGenerators.Companion.generateRandomString(16));
        return true;
    }
    /**
     * c is the shared chip row. On focus it joins dataContainer with only dataChip visible; on
     * focus loss it is removed, which must happen before keyContainer can add it, since a view
     * with a parent cannot be added again.
     */
    private void onDataFocusChanged(View c, View v, boolean f) {
        if (f) {
            dataChip.setVisibility(View.VISIBLE);
            keyChip.setVisibility(View.GONE);
            dataContainer.addView(c);
        } else {
            dataContainer.removeView(c);
        }
    }
    /**
     * Mirror for the key field: keyChip shown, dataChip hidden, row moved into keyContainer.
     */
    private void onKeyFocusChanged(View c, View v, boolean f) {
        if (f) {
            dataChip.setVisibility(View.GONE);
            keyChip.setVisibility(View.VISIBLE);
            keyContainer.addView(c);
        } else {
            keyContainer.removeView(c);
        }
    }
    /**
     * adFree is unboxed, so it must not be null. Ad-free updates the ad view with true; otherwise
     * it is updated with false only if an ad is reported as shown.
     */
    public void onAdStateChanged(Boolean adFree) {
        if (adFree) {
            updateAdView(
                    true,
                    binding.headerInclude.adView
            );
            return;
        }

        if (adViewModel.isAdShown()) {
            updateAdView(
                    false,
                    binding.headerInclude.adView
            );
        }
    }
    /**
     * Hides the toolbar title while getLocalVisibleRect reports any part of hintText on screen,
     * and shows it once that view scrolls out.
     */
    private void updateToolbarVisibility(View v, int x, int y, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (binding.hintText.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.titleText.setVisibility(View.GONE);
        } else {
            binding.appBar.titleText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Vibrates if enabled; when the selection was cleared (id NO_ID) chipSha2 is checked again, so
     * a hash family always stays selected, then the key is recomputed.
     */
    private void onAlgorithmChecked(ChipGroup g, int id) {
        AppUtils.vibrateIfEnabled(getActivity(), g, true);
        if (id == View.NO_ID) {
            g.check(R.id.chipSha2);
        }

        updateDerivedKey();
    }
    /**
     * Same rule for sizes: unchecking the selected chip, say 512, checks chip256 again and the
     * output goes back to 256 bits.
     */
    private void onKeySizeChecked(ChipGroup g, int id) {
        AppUtils.vibrateIfEnabled(getActivity(), g, true);
        if (id == View.NO_ID) {
            g.check(R.id.chip256);
        }

        updateDerivedKey();
    }
    /**
     * Copies whatever the result view shows, labelled with the HKDF result name; a Snackbar in the
     * activity's fragmentContainer appears only when ClipboardHelper asks for copy feedback.
     */
    private void copyResult(View v) {
        AppUtils.hideKeyboard(getActivity());
        ClipboardHelper.copy(
                requireActivity(),
                getString(R.string.hkdf_result),
                outputText.getText().toString()
        );
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar
                    .make(
                            requireActivity().findViewById(R.id.fragmentContainer),
                            getString(
                                    R.string.copy_message,
                                    getString(R.string.hkdf_result)
                            ),
                            Snackbar.LENGTH_SHORT
                    )
                    .show();
        }
    }
    /**
     * Hides the keyboard, then offers the displayed result through a system chooser titled with
     * the send_key string.
     */
    private void shareResult(View v) {
        AppUtils.hideKeyboard(getActivity());
        startActivity(Intent.createChooser(
                AppUtils.createSendTextIntent(
                        getActivity(),
                        outputText.getText().toString(),
                        getString(R.string.hkdf_result),
                        false
                ),
                getString(R.string.send_key)
        ));
    }
    /**
     * Passes ContentType.KEY and a Key built from the displayed text to the cipher tool creator;
     * both go in as Serializable. The text is taken as shown, so it is empty while the result is
     * hidden.
     */
    private void openAsKey(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "content_type",
                ContentType.KEY
        );
        bundle.putSerializable(
                "key",
                new Key(outputText.getText().toString())
        );
        NavHostFragment.findNavController(this)
                .navigate(
                        R.id.action_toolFragmentNavigatorAction_to_cipherToolCreatorFragment,
                        bundle
                );
    }
    /**
     * Clears only the data or key field, whichever has focus; the iv field is never cleared here,
     * and nothing changes when neither has focus.
     */
    private void clearFocusedField(View v) {
        if (dataInput.isFocused()) {
            dataInput.setText("");
        } else if (keyInput.isFocused()) {
            keyInput.setText("");
        }
    }
}
