package com.beltalia.michael.crypto.ui.views.tools.checksums;

import android.annotation.SuppressLint;

import app.crypto.CryptoGenerators;
import app.settings.SettingsStore;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.tools.BaseToolFragment;
import app.ui.binding.TextInputFormBinding;
import app.viewmodel.AdViewModel;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.io.UnsupportedEncodingException;

public class CRCFragment extends BaseToolFragment {
    private TextInputFormBinding binding;
    private EditText dataInput;
    private EditText keyInput;
    private TextInputLayout dataLayout;
    private TextView outputText;
    private LinearLayout resultContainer;
    private FrameLayout dataContainer;
    private FrameLayout keyContainer;
    private Chip extraChip;
    private Chip keyChip;
    private Chip dataChip;
    private Chip generateChip;
    private AdViewModel viewModel;
    private boolean hashValuesUppercase = false;

    /**
     * Shared by the data and key fields, so an edit in either one recomputes the checksum. If the
     * data field is empty, the result is hidden and the error is cleared, even when a key is set.
     * A key on its own never produces a checksum.
     */
    private  TextWatcher textWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!dataInput.getText().toString().isEmpty()) {
                updateChecksum();
            }else {
                dataLayout.setErrorEnabled(false);
                resultContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        // Read once per fragment creation, so a changed case setting only shows after the fragment
        // is recreated.
        hashValuesUppercase = new SettingsStore(requireContext()).isHashValuesUppercase();
        // Must be set before the analytics call, which builds the event name from it:
        // "view_tool_crc32".
        toolId = "crc32";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TextInputFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.title.setText(R.string.crc);
        binding.toolbar.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_item_help);
        binding.toolbar.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        MenuItem item = binding.toolbar.toolbar.getMenu().findItem(R.id.action_info);
        initMenuItem(item, "crc32");
        binding.scrollView.setOnApplyWindowInsetsListener(CRCFragment::applyBottomInset);

        binding.scrollView.setOnScrollChangeListener(this::updateToolbarVisibility);

        View rootView = binding.getRoot();
        dataInput = rootView.findViewById(R.id.dataInput);
        keyInput = rootView.findViewById(R.id.keyInput);
        dataLayout = rootView.findViewById(R.id.dataLayout);

        outputText = rootView.findViewById(R.id.resultTextView);
        resultContainer = rootView.findViewById(R.id.resultContainer);

        Button copyButton = rootView.findViewById(R.id.copyButton);
        copyButton.setOnClickListener(this::copyResult);

        Button shareButton = rootView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this::shareResult);

        dataContainer = rootView.findViewById(R.id.containerOne);
        keyContainer = rootView.findViewById(R.id.containerTwo);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because the focus listeners add and remove this row in two
        // different containers. addView throws if the row still has a parent.
        @SuppressLint("InflateParams")
        View chipGroupLayout = layoutInflater.inflate(R.layout.has_two_chip_group, null);
        ChipGroup chipGroup = chipGroupLayout.findViewById(R.id.chipGroup);

        dataChip = chipGroup.findViewById(R.id.btnInput1);
        keyChip = chipGroup.findViewById(R.id.btnInput2);
        extraChip = chipGroup.findViewById(R.id.btnRandomData1);
        generateChip = chipGroup.findViewById(R.id.btnRandomData2);
        // The chip held in generateChip clears the focused field on a tap and clears both fields
        // on a long press.
        generateChip.setOnClickListener(this::clearFocusedField);

        generateChip.setOnLongClickListener(this::clearAllFields);
        dataChip.setOnClickListener(this::pasteIntoDataField);
        keyChip.setOnClickListener(this::generateKey);

        // The chip row is moved into the container below whichever input has focus.
        dataInput.setOnFocusChangeListener((v, hasFocus) -> onDataFocusChanged(chipGroupLayout, v, hasFocus));
        keyInput.setOnFocusChangeListener((v, hasFocus) -> onKeyFocusChanged(chipGroupLayout, v, hasFocus));
        dataInput.addTextChangedListener(textWatcher);
        keyInput.addTextChangedListener(textWatcher);
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), this::onAdStateChanged);
    }
    /**
     * Both fields are encoded as UTF-8. An empty key is passed on as a zero-length array. A
     * successful run clears any error shown earlier.
     */
    private void updateChecksum() {
        try {
            byte[] data = dataInput.getText().toString().getBytes("UTF-8");
            byte[] key = keyInput.getText().toString().getBytes("UTF-8");
            String result = CryptoGenerators.Crc.INSTANCE.compute(data, key, hashValuesUppercase);
            dataLayout.setErrorEnabled(false);
            outputText.setText(result);
            resultContainer.setVisibility(View.VISIBLE);
        } catch (UnsupportedEncodingException e) {
            showError();
            throw new RuntimeException(e);
        }
    }
    // Keeps the scrolling content clear of the system navigation bar.
    public static android.view.WindowInsets applyBottomInset(
            View view,
            android.view.WindowInsets insets
    ) {
        // Overwrites any left, top and right padding with 0 and keeps only the bottom inset. The
        // insets are returned, not consumed.
        view.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        return insets;
    }
    private void navigateUp(View v) {
        NavHostFragment.findNavController(this).J();
    }
    private boolean onMenuItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_info) {
            handleMenuItem("crc32", item);
        } else if(itemId == R.id.action_share_metadata) {
            toolActionHandler.handle("crc32");
        }
        // Reports false for every item, including the two handled above.
        return false;
    }
    /**
     * While the data field has focus, the row shows the paste chip and hides the key chip. On
     * focus loss the row is removed so that the key field can attach it. addView there depends on
     * this removal having run first.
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
     * When ad-free, the ad layout is updated as ad-free. Otherwise it is only updated when an ad
     * is already being shown.
     */
    private void onAdStateChanged(Boolean adFree) {
        if (adFree) {
            updateAdLayout(
                    true,
                    binding.headerInclude.adContainer
            );
            return;
        }

        if (viewModel.isAdShown()) {
            updateAdLayout(
                    false,
                    binding.headerInclude.adContainer
            );
        }
    }
    /**
     * The toolbar title stays hidden while any part of errorText is visible inside the scroll
     * view. It reappears once errorText has scrolled out.
     */
    private void updateToolbarVisibility(View v, int x, int y, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (binding.errorText.getLocalVisibleRect(scrollBounds)) {
            binding.toolbar.title.setVisibility(View.GONE);
        } else {
            binding.toolbar.title.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Copies whatever text the result view holds. A hidden result keeps its last text here,
     * because the empty-data path only hides the container.
     */
    private void copyResult(View v) {
        AppUtils.hideKeyboard(getActivity());
        ClipboardHelper.Companion.copyToClipboard(
                requireActivity(),
                getString(R.string.crc),
                outputText.getText().toString()
        );
        if (ClipboardHelper.Companion.shouldShowCopyConfirmation()) {
            Snackbar
                    .make(
                            requireActivity().findViewById(R.id.fragmentContainer),
                            getString(
                                    R.string.copy_message,
                                    getString(R.string.crc)
                            ),
                            Snackbar.LENGTH_SHORT
                    )
                    .show();
        }
    }
    private void shareResult(View v) {
        AppUtils.hideKeyboard(getActivity());
        startActivity(Intent.createChooser(
                AppUtils.createSendTextIntent(
                        getActivity(),
                        outputText.getText().toString(),
                        getString(R.string.crc),
                        false
                ),
                getString(
                        R.string.send_message,
                        getString(R.string.crc)
                )
        ));
    }

    /**
     * Does nothing if neither field has focus. The cleared text fires the watcher, so clearing the
     * data field also hides the result.
     */
    private void clearFocusedField(View v) {
        if (dataInput.isFocused()) {
            dataInput.setText("");
        } else if (keyInput.isFocused()) {
            keyInput.setText("");
        }
    }
    /**
     * Returning true consumes the long press, so the tap handler does not also clear the focused
     * field.
     */
    @SuppressLint("SetTextI18n")
    private boolean clearAllFields(View v) {
        dataInput.setText("");
        keyInput.setText("");
        return true;
    }

    private void pasteIntoDataField(View v) {
        AppUtils.pasteIntoField(getActivity(), dataInput);
    }

    @SuppressLint("SetTextI18n")
    private void generateKey(View v) {
            // Setting the key fires the watcher, so a new checksum appears at once if the data
            // field is not empty.
            keyInput.setText(CryptoGenerators.random.generate(32));
    }

    private void showError() {
        dataLayout.setError(getString(R.string.crc_error));
        dataLayout.setErrorEnabled(true);
        resultContainer.setVisibility(View.GONE);
    }
}
