/*
 * Computes HMAC values for a key and a message under ten algorithms and shows them as the user
 * types, with each result copyable by long press. The shared inputWatcher drives the flow: each
 * edit of either field either recomputes through computeHashes into the hashValue fields and shows
 * them, or hides the result panel when a field is empty. One chip row, inflated once, moves
 * between the key and message frames as focus changes, and its chips paste, clear, fill random
 * text or start key selection. Key selection may first pass an authentication dialog, then
 * navigates to a selection screen whose result fills the message field. Several public methods
 * here take the View or values that the Hmac* listener objects receive.
 */
package com.beltalia.michael.crypto.ui.views.tools.checksums;

import app.auth.dialog.AuthDialogFragment;
import app.certificate.Key;
import app.crypto.CryptoGenerators;
import app.settings.SettingsStore;
import app.ui.binding.FragmentSettingsBinding;
import app.viewmodel.AdViewModel;

import types.RequestKey;

import app.billing.StringPair;

import app.share.ClipboardHelper;
import app.share.AppUtils;

import callbacks.CallbackResult;

import app.checksums.listeners.HmacBooleanObserver;
import app.checksums.listeners.HmacNavigateBackClickListener;
import app.checksums.listeners.HmacFillRandom16ClickListener;
import app.checksums.listeners.HmacKeystoreClickListener;
import app.checksums.listeners.HmacOpenResultsClickListener;
import app.checksums.listeners.HmacClearFocusedFieldClickListener;
import app.checksums.listeners.HmacShowKeyKeyboardClickListener;
import app.checksums.listeners.HmacToggleKeyPopupFocusListener;
import app.checksums.listeners.HmacToggleMessagePopupFocusListener;
import app.checksums.listeners.HmacFragmentResultListener;
import app.checksums.listeners.HmacLongClickListener;
import app.checksums.listeners.HmacMenuItemListener;
import app.checksums.listeners.HmacResultBundleFunction;
import app.checksums.listeners.HmacScrollListener;
import app.checksums.listeners.HmacWindowInsetsListener;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import base.BaseToolFragment;

public class HmacFragment extends BaseToolFragment {
    private FragmentSettingsBinding binding;
    private EditText keyInput;
    private EditText messageInput;
    private TextView firstHashView;
    private TextView secondHashView;
    private TextView thirdHashView;
    private TextView fourthHashView;
    private TextView fifthHashView;
    private TextView sixthHashView;
    private TextView seventhHashView;
    private TextView eighthHashView;
    private TextView ninthHashView;
    private TextView tenthHashView;
    /**
     * Latest outputs of computeHashes, in display order; both the ten views and openResults read
     * them, so they must be filled before the FAB is shown.
     */
    private String hashValue1;
    private String hashValue2;
    private String hashValue3;
    private String hashValue4;
    private String hashValue5;
    private String hashValue6;
    private String hashValue7;
    private String hashValue8;
    private String hashValue9;
    private String hashValue10;
    private LinearLayout hashesContainer;
    private FrameLayout keyPopupFrame;
    private FrameLayout messagePopupFrame;
    private Chip keySelectChip;
    private Chip clearChip;
    private Chip generateChip;
    private Chip messageSelectChip;
    private AdViewModel viewModel;
    private final TextWatcher inputWatcher = new TextWatcher() {
        //     updates the hash values based on the key and message inputs
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke in either field, so all ten HMACs are recomputed per
            // character; typing into the key "k" with message "m" already present shows results at
            // once, and deleting the last character of either field hides them.
            if (hasBothInputs()) {
                showComputedHashes();
            } else {
                hideResultsPanel();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    //    setting passed on to every HMAC computation
    private boolean hasKeystore = false;

    //    copies the long-pressed hash value to the clipboard
    private final View.OnLongClickListener copyLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Haptic feedback comes first, so the press is felt even if no id below matches.
            ClipboardHelper.performHapticFeedback(v);

            // The view id picks the label; the copied text is whatever the view shows, not the
            // hashValue field.
            if (v.getId() == R.id.firstHashView) {
                copyToClipboard(getString(R.string.hmac_100), firstHashView.getText().toString());
            } else if (v.getId() == R.id.secondHashView) {
                copyToClipboard(getString(R.string.hmac_224), secondHashView.getText().toString());
            } else if (v.getId() == R.id.thirdHashView) {
                copyToClipboard(getString(R.string.hmac_256), thirdHashView.getText().toString());
            } else if (v.getId() == R.id.fourthHashView) {
                copyToClipboard(getString(R.string.hmac_384), fourthHashView.getText().toString());
            } else if (v.getId() == R.id.fifthHashView) {
                copyToClipboard(getString(R.string.hmac_512), fifthHashView.getText().toString());
            } else if (v.getId() == R.id.sixthHashView) {
                copyToClipboard(getString(R.string.hmac_sha3_224), sixthHashView.getText().toString());
            } else if (v.getId() == R.id.seventhHashView) {
                copyToClipboard(getString(R.string.hmac_sha3_256), seventhHashView.getText().toString());
            } else if (v.getId() == R.id.eighthHashView) {
                copyToClipboard(getString(R.string.hmac_sha3_384), eighthHashView.getText().toString());
            } else if (v.getId() == R.id.ninthHashView) {
                copyToClipboard(getString(R.string.hmac_sha3_512), ninthHashView.getText().toString());
            } else if (v.getId() == R.id.tenthHashView) {
                copyToClipboard(getString(R.string.hmac_blake3), tenthHashView.getText().toString());
            }
            // Always true, so the long press is consumed and no click follows it.
            return true;
        }
    };

    //    copies the clicked hash value to the clipboard
    private void copyToClipboard(String hmac, String hashValue) {
        // The label string goes to the clipboard along with the value and is reused in the
        // snackbar text.
        ClipboardHelper.copy(requireContext(), hmac, hashValue);
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            // Needs a view with id coordinatorLayout in the host activity, or Snackbar.make has no
            // parent to attach to.
            Snackbar.make(requireActivity().findViewById(R.id.coordinatorLayout), getString(R.string.common_019, hmac), Snackbar.LENGTH_SHORT).show();
        }
    }

    //    initializes the fragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the ad state is shared with other fragments of the same
        // activity rather than rebuilt per fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        // Tool id ("hmac")
        toolId = "hmac";
        SettingsStore settings = new SettingsStore(requireContext());
        // Read once per fragment creation, so a settings change takes effect only when the
        // fragment is created again.
        hasKeystore = settings.isHashValuesUppercase();
        // Logs the event name "view_tool_hmac", built from toolId set just above, so toolId must
        // be assigned first.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    // Compute HMAC values and show them immediately.
    private void showComputedHashes() {
        String key = keyInput.getText().toString();
        String message = messageInput.getText().toString();
        // Fills the hashValue fields; if encoding fails they keep their earlier values, which are
        // then shown again below.
        computeHashes(key, message);
        firstHashView.setText(hashValue1);
        secondHashView.setText(hashValue2);
        thirdHashView.setText(hashValue3);
        fourthHashView.setText(hashValue4);
        fifthHashView.setText(hashValue5);
        sixthHashView.setText(hashValue6);
        seventhHashView.setText(hashValue7);
        eighthHashView.setText(hashValue8);
        ninthHashView.setText(hashValue9);
        tenthHashView.setText(hashValue10);
        // The panel and FAB become visible only here, after all ten views hold fresh text.
        hashesContainer.setVisibility(View.VISIBLE);
        binding.fab.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.bodyInclude.titleText.setText(R.string.common_027);

        binding.bodyInclude.toolbar.setNavigationOnClickListener(new HmacNavigateBackClickListener(this));
        binding.bodyInclude.toolbar.inflateMenu(R.menu.menu_main);

        // Toolbar menu
        binding.bodyInclude.toolbar.setOnMenuItemClickListener(new HmacMenuItemListener(this));

        MenuItem microDescription = binding.bodyInclude.toolbar.getMenu().findItem(R.id.microDescription);
        setupFavoriteItem(microDescription, "hmac");
        // The insets listener pads the scroll view so content is not hidden behind the bottom
        // system bar (see applyBottomInset).
        binding.scrollView.setOnApplyWindowInsetsListener(new HmacWindowInsetsListener());

        // Scroll events drive handleScrollVisibility, which switches the toolbar title on and off.
        binding.scrollView.setOnScrollChangeListener(new HmacScrollListener(this));
        View root = binding.getRoot();
        // Hidden at start because openResults needs computed values; showComputedHashes is the
        // only code here that shows it.
        binding.fab.hide();
        binding.fab.setOnClickListener(new HmacOpenResultsClickListener(this));
        keyInput = root.findViewById(R.id.keyInput);
        messageInput = root.findViewById(R.id.messageInput);
//         result value display
        firstHashView = root.findViewById(R.id.firstHashView);
        secondHashView = root.findViewById(R.id.secondHashView);
        thirdHashView = root.findViewById(R.id.thirdHashView);
        fourthHashView = root.findViewById(R.id.fourthHashView);
        fifthHashView = root.findViewById(R.id.fifthHashView);
        sixthHashView = root.findViewById(R.id.sixthHashView);
        seventhHashView = root.findViewById(R.id.seventhHashView);
        eighthHashView = root.findViewById(R.id.eighthHashView);
        ninthHashView = root.findViewById(R.id.ninthHashView);
        tenthHashView = root.findViewById(R.id.tenthHashView);
        // One listener serves all ten views and tells them apart by view id.
        firstHashView.setOnLongClickListener(copyLongClickListener);
        secondHashView.setOnLongClickListener(copyLongClickListener);
        thirdHashView.setOnLongClickListener(copyLongClickListener);
        fourthHashView.setOnLongClickListener(copyLongClickListener);
        fifthHashView.setOnLongClickListener(copyLongClickListener);
        sixthHashView.setOnLongClickListener(copyLongClickListener);
        seventhHashView.setOnLongClickListener(copyLongClickListener);
        eighthHashView.setOnLongClickListener(copyLongClickListener);
        ninthHashView.setOnLongClickListener(copyLongClickListener);
        tenthHashView.setOnLongClickListener(copyLongClickListener);
        hashesContainer = root.findViewById(R.id.hashesContainer);
        keyPopupFrame = root.findViewById(R.id.keyPopupFrame);
        messagePopupFrame = root.findViewById(R.id.messagePopupFrame);

        LayoutInflater li = LayoutInflater.from(getActivity());
        View chipLayout = li.inflate(R.layout.chip_popup_menu, null);  // null root: the chips are attached to a frame on focus

        ChipGroup chipGroupChip = chipLayout.findViewById(R.id.chipGroup_chip);

        keySelectChip = chipGroupChip.findViewById(R.id.keySelectChip);

        messageSelectChip = chipGroupChip.findViewById(R.id.messageSelectChip);

        generateChip = chipGroupChip.findViewById(R.id.generateChip);
        clearChip = chipGroupChip.findViewById(R.id.clearChip);

        // Clears whichever input has focus, which in turn makes the watcher hide the results.
        clearChip.setOnClickListener(new HmacClearFocusedFieldClickListener(this));

        keySelectChip.setOnClickListener(new HmacShowKeyKeyboardClickListener(this));

        // A short click fills the message with 16 random characters.
        messageSelectChip.setOnClickListener(new HmacFillRandom16ClickListener(this));
        
        messageSelectChip.setOnLongClickListener(new HmacLongClickListener(this));
        
        // Starts key selection through onKeystoreClick, with or without authentication first.
        generateChip.setOnClickListener(new HmacKeystoreClickListener(this));



        // Both focus listeners get the same chipLayout, which moves between the two frames.
        keyInput.setOnFocusChangeListener(new HmacToggleKeyPopupFocusListener(this, chipLayout));

        messageInput.setOnFocusChangeListener(new HmacToggleMessagePopupFocusListener(this, chipLayout));

        // Watchers are added last, after every view they touch has been looked up, because a text
        // change reaches hashesContainer and the hash views.
        keyInput.addTextChangedListener(inputWatcher);
        messageInput.addTextChangedListener(inputWatcher);

        // Bound to the view lifecycle, so no updates arrive after the view is destroyed.
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), new HmacBooleanObserver(this));
    }

    public void onKeystoreClick(View v) {
        // When the check passes, navigation waits for the auth dialog, whose result reaches
        // onAuthResult; otherwise it goes straight to key selection.
        if (AppUtils.isFeatureReady(requireContext())) {
            AuthDialogFragment.Factory.show(RequestKey.KEYSTORE_SELECT_KEY, getParentFragmentManager(), new HmacResultBundleFunction(this));

        } else {
            navigateToKeySelection();
        }
    }

    //    hides the result views and the FAB
    private void hideResultsPanel() {
        // GONE rather than INVISIBLE, so the empty panel takes no layout space.
        hashesContainer.setVisibility(View.GONE);
        binding.fab.hide();
    }

    //    checks if both key and message inputs are filled
    private boolean hasBothInputs() {
        // Only emptiness is tested, so a field holding just a space counts as filled.
        return !keyInput.getText().toString().isEmpty()
                && !messageInput.getText().toString().isEmpty();
    }

    //    navigates back to the previous fragment
    public void navigateBack(View view) {
        // navigateUp follows the navigation back stack rather than finishing the activity.
        NavHostFragment.findNavController(HmacFragment.this).navigateUp();
    }

    //    handles the toolbar menu items
    public boolean handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        // Both branches pass the fixed tool id "hmac"; the method returns false for every item.
        if (id == R.id.microDescription) {
            toggleFavorite("hmac", item);
        } else if (id == R.id.logTool) {
            openToolInfo("hmac");
        }
        return false;
    }

    //    shows the chips for the key input while it has focus
    public void toggleKeyPopup(View chipLayout, View view, boolean hasKeyFocus) {
        // Only the key-select chip stays visible while the key field has focus.
        if (hasKeyFocus) {
            keySelectChip.setVisibility(View.VISIBLE);
            messageSelectChip.setVisibility(View.GONE);
            generateChip.setVisibility(View.GONE);
            // A view can have only one parent, so chipLayout must already have left the message
            // frame before this add; the focus-loss branch below does that removal.
            keyPopupFrame.addView(chipLayout);
        } else {
            keyPopupFrame.removeView(chipLayout);
        }
    }

    //    shows the chips for the message input while it has focus
    public void toggleMessagePopup(View chipLayout, View view, boolean hasMessageFocus) {
        if (hasMessageFocus) {
            keySelectChip.setVisibility(View.GONE);
            messageSelectChip.setVisibility(View.VISIBLE);
            generateChip.setVisibility(View.VISIBLE);
            // Sets the label on each message focus, since the same chip instance is shared with
            // the key frame.
            generateChip.setText(R.string.common_006);
            messagePopupFrame.addView(chipLayout);
        } else {
            messagePopupFrame.removeView(chipLayout);
        }
    }

    //    updates the header when the observed state changes
    public void onUnlockChanged(Boolean status) {
        // status is unboxed here, so a null value would throw; false updates the header only while
        // viewModel reports an ad as shown.
        if (status) {
            updateAdView(true, binding.headerInclude.adView);
        } else if (viewModel.isAdShown()) {
            updateAdView(false, binding.headerInclude.adView);
        }
    }

    /**
     * Replaces all padding, setting left, top and right to zero and bottom to the window inset,
     * and returns the insets so the caller can pass them on.
     */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // Pads the bottom by the system window inset
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void handleScrollVisibility(View vr, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // check if title is visible
        Rect scrollBounds = new Rect();
        // Fills scrollBounds with the scroll view's rectangle before the title check below.
        vr.getHitRect(scrollBounds); // get bounds of scroll view

        // getLocalVisibleRect returns true while any part of the large title is on screen, so the
        // toolbar title appears only once that title has scrolled away.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            // Title is visible → hide toolbar title
            binding.bodyInclude.titleText.setVisibility(View.GONE);
        } else {
            // Title is NOT visible → show toolbar title
            binding.bodyInclude.titleText.setVisibility(View.VISIBLE);
        }
    }

    //    opens a view that lists all hmac result values
    public void openResults(View v) {

        // The keyboard is closed before navigating so it does not stay over the results screen.
        AppUtils.hideKeyboard(getActivity());
        // The order of pairs matches the ten views; the labels pair with values by position only.
        ArrayList<StringPair> hashesList = new ArrayList<>();
        hashesList.add(new StringPair(getString(R.string.hmac_100), hashValue1));
        hashesList.add(new StringPair(getString(R.string.hmac_224), hashValue2));
        hashesList.add(new StringPair(getString(R.string.hmac_256), hashValue3));
        hashesList.add(new StringPair(getString(R.string.hmac_384), hashValue4));
        hashesList.add(new StringPair(getString(R.string.hmac_512), hashValue5));
        hashesList.add(new StringPair(getString(R.string.hmac_sha3_224), hashValue6));
        hashesList.add(new StringPair(getString(R.string.hmac_sha3_256), hashValue7));
        hashesList.add(new StringPair(getString(R.string.hmac_sha3_384), hashValue8));
        hashesList.add(new StringPair(getString(R.string.hmac_sha3_512), hashValue9));
        hashesList.add(new StringPair(getString(R.string.hmac_blake3), hashValue10));
        Bundle args = new Bundle();
        // The list is stored as Serializable under "hashes", with "mode" set to "hmac" for the
        // destination screen.
        args.putSerializable("hashes", hashesList);
        args.putString("mode", "hmac");
        NavHostFragment.findNavController(HmacFragment.this)
                .navigate(R.id.action_fragment_hmac_to_fragment_hashes, args);
    }

    public void clearFocusedField(View v) {
        // The key field wins if both report focus; with neither focused, nothing is cleared.
        if (keyInput.isFocused()) {
            keyInput.setText("");
        } else if (messageInput.isFocused()) {
            messageInput.setText("");
        }
    }

    public void showKeyKeyboard(View v) {
        // The target field is always keyInput, whichever field had focus.
        AppUtils.pasteIntoField(getActivity(), keyInput);
    }

    public void fillRandom16(View v) {
        // Setting the text fires inputWatcher, so new HMACs appear when the key field is also
        // filled.
        String key = CryptoGenerators.KeyGeneratorImpl.Companion.randomString(16);
        messageInput.setText(key);
    }

    /**
     * Same as fillRandom16 but with 32 characters; it returns true unconditionally.
     */
    public boolean fillRandom32(View v) {
        String key = CryptoGenerators.KeyGeneratorImpl.Companion.randomString(32);
        messageInput.setText(key);
        return true;
    }

    public CallbackResult onAuthResult(String key, Bundle result) {
        // A missing "is_authenticated" entry reads as false, so only an explicit success moves on
        // to key selection.
        boolean success = result.getBoolean("is_authenticated");
        if (success) {
            navigateToKeySelection();
        }
        // The null return carries no result back to the dialog's caller.
        return null;
    }

    private void navigateToKeySelection() {
        // Receive the key chosen on the selection screen
        getParentFragmentManager().setFragmentResultListener("result_key_select_key", this, new HmacFragmentResultListener(this));

        // Tell the selection screen which tool asks for a key
        Bundle args = new Bundle();
        args.putString("tool_id", "hmac");

        // The result listener above is registered before navigating, so the pick made on the
        // selection screen is delivered back here.
        NavHostFragment.findNavController(HmacFragment.this).navigate(R.id.select_key_frag, args);
    }

    public void handleSelectedKey(String key, Bundle result) {
        // Expects a Key object stored as Serializable under "key"; the cast fails on any other
        // type.
        Key item = (Key) result.getSerializable("key");
        // The selected key value goes into the message field, and the watcher then recomputes.
        messageInput.setText(item.getKey());
    }

    //    computes the hmac values of the two inputs with the various hash algorithms
    private void computeHashes(String key, String message) {
        try {
            // UTF-8 support is required of every Java platform, so the catch below is not expected
            // to run.
            byte[] keyBytes = key.getBytes("UTF-8");
            byte[] messageBytes = message.getBytes("UTF-8");
            // The companion acts as the calculator for all ten calls; hasKeystore is passed as the
            // last argument to every one of them.
            CryptoGenerators.HmacGenerator.Calculator hashInterface = CryptoGenerators.HmacGenerator.Companion;
            // The first three results come from computeMd with the selectors 2, 4 and 5.
            hashValue1 = hashInterface.computeMd(keyBytes, messageBytes, 2, hasKeystore);
            hashValue2 = hashInterface.computeMd(keyBytes, messageBytes, 4, hasKeystore);
            hashValue3 = hashInterface.computeMd(keyBytes, messageBytes, 5, hasKeystore);
            hashValue4 = hashInterface.computeSha1(keyBytes, messageBytes, hasKeystore);
            // computeSha2 is called three times, with 256, 384 and 512.
            hashValue5 = hashInterface.computeSha2(keyBytes, messageBytes, 256, hasKeystore);
            hashValue6 = hashInterface.computeSha2(keyBytes, messageBytes, 384, hasKeystore);
            hashValue7 = hashInterface.computeSha2(keyBytes, messageBytes, 512, hasKeystore);
            hashValue8 = hashInterface.computeSha3(keyBytes, messageBytes, hasKeystore);
            hashValue9 = hashInterface.computeWhirlpool(keyBytes, messageBytes, hasKeystore);
            hashValue10 = hashInterface.computeBlake2b(keyBytes, messageBytes, hasKeystore);


            return;
        } catch (UnsupportedEncodingException e) {
            // On failure the trace is printed and all ten hashValue fields keep their earlier
            // contents.
            e.printStackTrace();
            return;
        }
    }
}
