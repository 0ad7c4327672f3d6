/*
 * Runs a CRC tool screen: it reads a data field and a key field, recomputes the checksum through
 * CryptoGenerators.Crc on every edit, and shows the result with copy and share actions. Listener
 * objects from another package are built with this fragment, so the callbacks they may reach are
 * public methods here. onViewCreated assigns the view fields before attaching the text watcher,
 * and the watcher and callbacks depend on that order. One chip row is inflated once and moved
 * between the two field containers as focus changes, with its visible chips swapped to match. The
 * uppercase setting is read once in onCreate, so a later change applies only when the fragment is
 * created again.
 */
package com.beltalia.michael.crypto.ui.views.tools.checksums;

import android.annotation.SuppressLint;

import app.crypto.CryptoGenerators;
import app.settings.SettingsStore;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import base.BaseToolFragment;
import app.ui.binding.TextInputFormBinding;
import app.viewmodel.AdViewModel;
import app.checksums.listeners.CrcBooleanObserver;
import app.checksums.listeners.CrcClickListener;
import app.checksums.listeners.CrcGenerateKeyClickListener;
import app.checksums.listeners.CrcCopyResultClickListener;
import app.checksums.listeners.CrcClearFocusedFieldClickListener;
import app.checksums.listeners.CrcNavigateUpClickListener;
import app.checksums.listeners.CrcDataFocusListener;
import app.checksums.listeners.CrcKeyFocusListener;
import app.checksums.listeners.CrcLongClickListener;
import app.checksums.listeners.CrcMenuItemListener;
import app.checksums.listeners.CrcScrollListener;
import app.checksums.listeners.CrcSecondaryClickListener;
import app.checksums.listeners.CrcWindowInsetsListener;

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
    /**
     * Set in onCreateView; later methods reach views through it or through fields looked up from
     * its root.
     */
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
    /**
     * Read once from SettingsStore in onCreate and passed to every compute call.
     */
    private boolean hashValuesUppercase = false;

    /**
     * Shared by the data and key fields, so editing either one reruns the check; s is ignored and
     * both fields are reread. It reads dataInput and other view fields, which works only because
     * it is attached after onViewCreated assigns them.
     */
    private  TextWatcher textWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the data field decides: with data empty the result is hidden even if a key is
            // typed, and with data present an empty key is still passed. Example: typing into the
            // key while data is blank just hides the result again.
            if (!dataInput.getText().toString().isEmpty()) {
                updateChecksum();
            }else {
                // Clears any error left by showError before hiding the result.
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
        // Obtained from the activity, so the same instance and ad-free state are shared with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        hashValuesUppercase = new SettingsStore(requireContext()).isHashValuesUppercase();
        // toolId must be set before logging, since the event name is built from it, giving
        // view_tool_crc32.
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
        binding.toolbar.titleText.setText(R.string.crc);
        binding.toolbar.toolbar.setNavigationOnClickListener(new CrcNavigateUpClickListener(this));
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_item_help);
        binding.toolbar.toolbar.setOnMenuItemClickListener(new CrcMenuItemListener(this));
        MenuItem item = binding.toolbar.toolbar.getMenu().findItem(R.id.action_info);
        // The action_info item serves as the favorite toggle for the crc32 id; onMenuItemSelected
        // toggles it with the same id.
        setupFavoriteItem(item, "crc32");
        binding.scrollView.setOnApplyWindowInsetsListener(new CrcWindowInsetsListener());

        binding.scrollView.setOnScrollChangeListener(new CrcScrollListener(this));

        View rootView = binding.getRoot();
        dataInput = rootView.findViewById(R.id.dataInput);
        keyInput = rootView.findViewById(R.id.keyInput);
        dataLayout = rootView.findViewById(R.id.dataLayout);

        outputText = rootView.findViewById(R.id.resultTextView);
        resultContainer = rootView.findViewById(R.id.resultContainer);

        Button copyButton = rootView.findViewById(R.id.copyButton);
        copyButton.setOnClickListener(new CrcCopyResultClickListener(this));

        Button shareButton = rootView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new CrcClickListener(this));

        dataContainer = rootView.findViewById(R.id.containerOne);
        keyContainer = rootView.findViewById(R.id.containerTwo);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent, so layout attributes on the row's root are dropped and each
        // container's defaults apply when the row is added.
        @SuppressLint("InflateParams")
        View chipGroupLayout = layoutInflater.inflate(R.layout.has_two_chip_group, null);
        ChipGroup chipGroup = chipGroupLayout.findViewById(R.id.chipGroup);

        // These chips sit inside the detached row, so their listeners keep working wherever the
        // row is moved.
        dataChip = chipGroup.findViewById(R.id.btnInput1);
        keyChip = chipGroup.findViewById(R.id.btnInput2);
        extraChip = chipGroup.findViewById(R.id.btnRandomData1);
        generateChip = chipGroup.findViewById(R.id.btnRandomData2);
        generateChip.setOnClickListener(new CrcClearFocusedFieldClickListener(this));

        generateChip.setOnLongClickListener(new CrcLongClickListener(this));
        dataChip.setOnClickListener(new CrcSecondaryClickListener(this));
        keyChip.setOnClickListener(new CrcGenerateKeyClickListener(this));

        // The chip row is moved into the container below whichever input has focus.
        dataInput.setOnFocusChangeListener(new CrcDataFocusListener(this, chipGroupLayout));
        keyInput.setOnFocusChangeListener(new CrcKeyFocusListener(this, chipGroupLayout));
        dataInput.addTextChangedListener(textWatcher);
        keyInput.addTextChangedListener(textWatcher);
        // Tied to the view lifecycle owner, so updates stop once this view is destroyed.
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), new CrcBooleanObserver(this));
    }
    /**
     * Encodes both fields as UTF-8 and passes them with the uppercase flag to
     * CryptoGenerators.Crc, showing the returned string as is. Reached only from the watcher, when
     * the data field is non-empty.
     */
    private void updateChecksum() {
        try {
            byte[] data = dataInput.getText().toString().getBytes("UTF-8");
            byte[] key = keyInput.getText().toString().getBytes("UTF-8");
            String result = CryptoGenerators.Crc.INSTANCE.compute(data, key, hashValuesUppercase);
            // Clears a previous error before showing the new result.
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
        // Replaces all padding on the view: left, top and right become 0 and only the bottom takes
        // the inset, so padding from the layout is overwritten.
        view.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        // Returned unchanged, without consuming them.
        return insets;
    }
    public void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }
    /**
     * Always returns false after acting. action_info toggles the crc32 favorite,
     * action_share_metadata opens the tool info, and any other id does nothing.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_info) {
            toggleFavorite("crc32", item);
        } else if(itemId == R.id.action_share_metadata) {
            openToolInfo("crc32");
        }
        return false;
    }
    /**
     * c is the shared chip row. On gaining focus the data field shows only dataChip and takes the
     * row; on losing focus the row is removed. A view that still has a parent cannot be added
     * again, so the row must leave keyContainer before this adds it.
     */
    public void onDataFocusChanged(View c, View v, boolean f) {
        if (f) {
            dataChip.setVisibility(View.VISIBLE);
            keyChip.setVisibility(View.GONE);
            dataContainer.addView(c);
        } else {
            dataContainer.removeView(c);
        }
    }
    /**
     * Mirror of onDataFocusChanged for the key field: keyChip shown, dataChip hidden, and the row
     * moves into keyContainer.
     */
    public void onKeyFocusChanged(View c, View v, boolean f) {
        if (f) {
            dataChip.setVisibility(View.GONE);
            keyChip.setVisibility(View.VISIBLE);
            keyContainer.addView(c);
        } else {
            keyContainer.removeView(c);
        }
    }
    /**
     * adFree is unboxed, so it must not be null. When ad-free the ad view is updated with true and
     * the method returns; otherwise it is updated with false only if the view model reports an ad
     * as shown, and left alone if not.
     */
    public void onAdStateChanged(Boolean adFree) {
        if (adFree) {
            updateAdView(
                    true,
                    binding.header.adView
            );
            return;
        }

        if (viewModel.isAdShown()) {
            updateAdView(
                    false,
                    binding.header.adView
            );
        }
    }
    /**
     * Hides the toolbar title while getLocalVisibleRect reports any part of errorText on screen,
     * and shows it once that view scrolls out. The scroll positions passed in are not used.
     */
    public void updateToolbarVisibility(View v, int x, int y, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (binding.errorText.getLocalVisibleRect(scrollBounds)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Copies whatever the result view currently shows, labelled with the CRC name. A Snackbar,
     * anchored to the activity's fragmentContainer, appears only when ClipboardHelper asks for
     * copy feedback.
     */
    public void copyResult(View v) {
        AppUtils.hideKeyboard(getActivity());
        ClipboardHelper.copy(
                requireActivity(),
                getString(R.string.crc),
                outputText.getText().toString()
        );
        if (ClipboardHelper.shouldShowCopyFeedback()) {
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
    /**
     * Hides the keyboard, then offers the displayed result through a system chooser whose title
     * names the CRC tool.
     */
    public void shareResult(View v) {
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
     * Clears only the field that has focus, and nothing if neither has it. Emptying the data field
     * fires the watcher, which hides the result.
     */
    public void clearFocusedField(View v) {
        if (dataInput.isFocused()) {
            dataInput.setText("");
        } else if (keyInput.isFocused()) {
            keyInput.setText("");
        }
    }
    @SuppressLint("SetTextI18n")
    public boolean clearAllFields(View v) {
        dataInput.setText("");
        keyInput.setText("");
        return true;
    }

    public void pasteIntoDataField(View v) {
        AppUtils.pasteIntoField(getActivity(), dataInput);
    }

    @SuppressLint("SetTextI18n")
    public void generateKey(View v) {
            // Fills the key field with a fresh random string from CryptoGenerators, called with
            // 32; the watcher then recomputes if data is present.
            keyInput.setText(CryptoGenerators.Companion.generateRandomString(32));
    }

    /**
     * Marks the data field with the CRC error and hides the result. A later successful compute, or
     * the data field becoming empty, disables the error again.
     */
    private void showError() {
        dataLayout.setError(getString(R.string.crc_error));
        dataLayout.setErrorEnabled(true);
        resultContainer.setVisibility(View.GONE);
    }
}
