/*
 * Shows the stored keys in a list, either straight away or only after an authentication dialog
 * succeeds, depending on what AppUtils.isFeatureReady reports in onCreate. onCreate records that
 * choice in needsAuthentication or pendingKeyLoad. onViewCreated wires the toolbar, scroll, inset
 * and button listeners, then calls checkAuthOnResume, which acts on the choice. Keys arrive
 * through LiveData from the activity-scoped KeyViewModel and go into KeyListAdapter. The maskKeys
 * flag sets how rows are shown, which fab icon appears, what the long-press dialog says and what
 * the pager screen receives. The public static methods take the fragment explicitly and handle
 * dialog buttons, menu items, scrolling, insets, auth results and LiveData updates.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import app.adapter.KeyListAdapter;

import app.auth.dialog.AuthDialogFragment;

import callbacks.OnFragmentInteractionListener;

import app.ui.binding.ScreenFormBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.certificate.Key;

import navigation.NavigationHelper;

import app.settings.SettingsStore;

import app.billing.FragmentTransitions;

import content.ContentType;
import types.RequestKey;

import app.share.AppUtils;

import app.viewmodel.AdViewModel;
import app.viewmodel.KeyViewModel;

import app.sct.listeners.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.R;

import java.util.List;

/**
 * Receives open, menu and long-press events for single keys from KeyListAdapter, which gets this
 * fragment as its listener in initKeyList.
 */
public final class KeystoreFragment extends Fragment implements KeyListAdapter.KeyItemListener {

    /**
     * Set in onCreateView, so any method that touches views must run after it.
     */
    private ScreenFormBinding binding;
    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity share them.
     */
    private KeyViewModel keystoreViewModel;
    private AdViewModel premiumViewModel;

    private KeyListAdapter keyAdapter;
    private OnFragmentInteractionListener listener;
    private SettingsStore preferences;
    /**
     * Starts true, is replaced by the saved preference in onCreate and is flipped by
     * toggleMaskKeys.
     */
    private boolean maskKeys = true;
    private boolean needsAuthentication;
    /**
     * True only when no authentication is needed, which lets checkAuthOnResume load keys without
     * waiting for an auth result.
     */
    private boolean pendingKeyLoad;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Checking here makes a host activity without the listener fail at attach time, not at the
        // first settings click.
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        premiumViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        keystoreViewModel = new ViewModelProvider(requireActivity()).get(KeyViewModel.class);
        Object companion = SettingsStore.Companion;
        preferences = new SettingsStore(requireContext());
        maskKeys = preferences.isKeystoreKeyMasking();
        // For example, if isFeatureReady returns false, needsAuthentication is false and
        // pendingKeyLoad becomes true, so keys load as soon as the view exists.
        needsAuthentication = AppUtils.isFeatureReady(requireContext());
        if (!needsAuthentication) {
            pendingKeyLoad = true;
        }
        FragmentTransitions.instance.applySlideHorizontal(this);
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_keystore", new Bundle());
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ScreenFormBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onOpen(@NonNull Key key) {
        Bundle bundle = new Bundle();
        // Passes the current mask flag so the pager shows the key masked or unmasked, as the list
        // does.
        bundle.putBoolean("mask_key", maskKeys);
        bundle.putSerializable("key", key);
        NavigationHelper.navigate(FragmentKt.findNavController(this), R.id.action_keystore_to_keystorePager, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMenu(@NonNull Key key) {
        Bundle args = new Bundle();
        // edit_mode together with content_type KEY opens the shared create screen to edit this key
        // rather than to create a new one.
        args.putBoolean("edit_mode", true);
        args.putSerializable("content_type", ContentType.KEY);
        args.putSerializable("key", key);
        NavigationHelper.navigate(FragmentKt.findNavController(this), R.id.action_keystore_to_unifiedCreate, args);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLongPress(@NonNull Key key) {
        String description;

        // When masked, the dialog shows the key's description, or a run of asterisks if that is
        // empty. When unmasked, it shows the raw key text.
        if (maskKeys) {
            description = key.getDescription();
            if (description.length() == 0) {
                description = "**************************";
            }
        } else {
            description = key.getKey();
        }

        // The positive button's listener is given this fragment and this key, so the delete acts
        // on the entry that was long-pressed.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.keystore_delete_entry_title)
                .setMessage(description)
                .setPositiveButton(R.string.action_delete, new KeystoreDeleteKeyDialogClickListener(this, key))
                .setNegativeButton(R.string.action_cancel, new KeystoreCloseDialogClickListener())
                .show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarBinding.titleText.setText(R.string.fragment_keystore_title);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new KeystoreClickListener(this));
        binding.toolbarBinding.toolbar.inflateMenu(R.menu.menu_keystore);
        binding.toolbarBinding.toolbar.setOnMenuItemClickListener(new KeystoreMenuItemClickListener(this));
        binding.scrollView.setOnApplyWindowInsetsListener(new KeystoreInsetsListener());
        // The cast is needed because the listener object is passed where a
        // View.OnScrollChangeListener is expected.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) new KeystoreScrollChangeListener(this));
        binding.fab.setOnClickListener(new KeystoreToggleMaskKeysClickListener(this));
        binding.primaryButton.setOnClickListener(new KeystoreAuthClickListener(this));
        binding.secondaryButton.setOnClickListener(new KeystoreOpenKeystoreSettingsClickListener(this));

        // The adapter must exist before checkAuthOnResume can load keys, because applyKeyList
        // writes to keyAdapter.
        initKeyList();
        checkAuthOnResume();
        // Passes false because the adapter gets the mask flag later, in applyKeyList, when the
        // list arrives.
        updateMaskIcon(false);
        observePremium();
    }

    private void showAuthentication() {
        // The auth dialog is shown on the parent fragment manager under the KEYSTORE_ACCESS
        // request key.
        AuthDialogFragment.Factory.show(RequestKey.KEYSTORE_ACCESS, getParentFragmentManager(),
                new KeystoreAuthCallback(this));
    }

    private void showConfirmDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.action_clear)
                .setMessage(R.string.keystore_confirm_clear)
                .setPositiveButton(R.string.action_delete, new KeystoreClearKeystoreDialogClickListener(this))
                .setNegativeButton(R.string.action_cancel, new KeystoreDismissDialogClickListener())
                .show();
    }

    private void initKeyList() {
        keyAdapter = new KeyListAdapter(requireContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so binding.scrollView, not the list, handles scrolling.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(keyAdapter);
    }

    private void loadKeys() {
        // Tying the observer to the view lifecycle stops updates after the view is destroyed, so
        // binding is never used while it is stale.
        keystoreViewModel.observeKeys().observe(getViewLifecycleOwner(),
                new ObserverWrapper(new KeystoreApplyKeyListCallback(this)));
        // Hides the auth prompt panel that checkAuthOnResume shows when authentication is needed.
        binding.leftPanel.setVisibility(View.GONE);
    }

    /**
     * When there are no items, the placeholder panel shows and the fab is hidden, so the mask
     * toggle is unavailable with an empty list.
     */
    private void setEmptyState(boolean hasItems) {
        if (hasItems) {
            binding.middlePanel.setVisibility(View.GONE);
            binding.fab.show();
        } else {
            binding.middlePanel.setVisibility(View.VISIBLE);
            binding.fab.hide();
        }
    }

    /**
     * Called from onViewCreated. When authentication is needed it shows the prompt panel and the
     * dialog. Otherwise it loads keys only if pendingKeyLoad is set.
     */
    private void checkAuthOnResume() {
        if (needsAuthentication) {
            binding.leftPanel.setVisibility(View.VISIBLE);
            showAuthentication();
        } else if (pendingKeyLoad) {
            loadKeys();
        }
    }

    /**
     * With animate false only the fab icon changes. With true the adapter also gets the new flag,
     * so visible rows re-mask.
     */
    private void updateMaskIcon(boolean animate) {
        int iconRes = maskKeys ? R.drawable.baseline_person_off_24 : R.drawable.baseline_person_24;
        binding.fab.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconRes));
        if (animate) {
            keyAdapter.setMasked(maskKeys);
        }
    }

    private void observePremium() {
        // Both the initial ad-free value and later changes go to updateAdBanner while the view
        // exists.
        premiumViewModel.getAdFreeState().observe(getViewLifecycleOwner(),
                new ObserverWrapper(new KeystoreUpdateAdBannerCallback(this)));
    }

    public static void clearKeystore(KeystoreFragment fragment, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The dialog callback reads the fragment's view model, so this must run after onCreate.
        KeyViewModel keyViewModel = fragment.keystoreViewModel;
        if (keyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keystoreViewModel");
            keyViewModel = null;
        }
        keyViewModel.clearKeys();
        // The snackbar is anchored to the activity's main view, so it
        // is not tied to the dialog being dismissed.
        Snackbar.make(fragment.requireActivity().findViewById(R.id.main), R.string.action_clear_completed, Snackbar.LENGTH_SHORT).show();
        // The dialog is dismissed only after the keys are cleared and the snackbar is shown.
        dialog.dismiss();
    }

    public static void deleteKey(KeystoreFragment fragment, Key entry, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        KeyViewModel keyViewModel = fragment.keystoreViewModel;
        if (keyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keystoreViewModel");
            keyViewModel = null;
        }
        // Deletes only the key captured when the dialog was built in onLongPress.
        keyViewModel.deleteKey(entry);
        Snackbar.make(fragment.requireActivity().findViewById(R.id.main), R.string.keystore_delete_entry_all_completed, Snackbar.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public static void navigateUp(KeystoreFragment fragment, View view) {
        // Used by the toolbar's navigation icon to go back one step in the nav graph.
        NavHostFragment.Companion.findNavController(fragment).navigateUp();
    }

    public static WindowInsets applyInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // Pads only the bottom by the system window inset, so the content's end stays clear of the
        // system bar. The insets are returned unchanged.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public static boolean handleMenuItem(KeystoreFragment fragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Clear asks for confirmation first, and settings is passed to the host activity. Any
        // other item id is ignored.
        if (itemId == R.id.action_clear) {
            fragment.showConfirmDialog();
        } else if (itemId == R.id.action_settings) {
            OnFragmentInteractionListener onFragmentInteractionListener = fragment.listener;
            if (onFragmentInteractionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                onFragmentInteractionListener = null;
            }
            // Sends the same "keystore" tool to the host as openKeystoreSettings does.
            onFragmentInteractionListener.onToolSelected("keystore");
        }
        // Returns false for every item, handled or not.
        return false;
    }

    public static Unit applyKeyList(KeystoreFragment fragment, List entries) {
        KeyListAdapter keyListAdapter = fragment.keyAdapter;
        if (keyListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyAdapter");
            keyListAdapter = null;
        }
        // The mask flag is set before submitList, so rows bound from the new list already use the
        // current setting.
        keyListAdapter.setMasked(fragment.maskKeys);
        KeyListAdapter keyListAdapter2 = fragment.keyAdapter;
        if (keyListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyAdapter");
            keyListAdapter2 = null;
        }
        keyListAdapter2.submitList(entries);
        // For example, an empty list gives setEmptyState(false), which shows the placeholder and
        // hides the fab.
        fragment.setEmptyState(!entries.isEmpty());
        return Unit.INSTANCE;
    }

    public static Unit handleAuthResult(KeystoreFragment fragment, String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        // A result bundle without the flag reads as false, so the prompt panel stays visible and
        // no keys load.
        boolean isAuthenticated = result.getBoolean("is_authenticated");
        if (isAuthenticated) {
            fragment.loadKeys();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only dismisses the dialog. Cancelling the clear confirmation changes no data.
     */
    public static void dismissDialog(DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    /**
     * Only dismisses the dialog. Cancelling the single-key delete leaves the key in place.
     */
    public static void closeDialog(DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    public static void toggleMaskKeys(KeystoreFragment fragment, View view) {
        // The flag is flipped before updateMaskIcon, so the icon and the adapter both get the new
        // value.
        fragment.maskKeys = !fragment.maskKeys;
        fragment.updateMaskIcon(true);
    }

    public static void openKeystoreSettings(KeystoreFragment fragment, View view) {
        OnFragmentInteractionListener onFragmentInteractionListener = fragment.listener;
        if (onFragmentInteractionListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            onFragmentInteractionListener = null;
        }
        onFragmentInteractionListener.onToolSelected("keystore");
    }

    public static void onAuthClicked(KeystoreFragment fragment, View view) {
        // Lets the user open the auth dialog again from the primary button after an earlier
        // attempt was dismissed or failed.
        fragment.showAuthentication();
    }

    public static Unit updateAdBanner(KeystoreFragment fragment, boolean isAdFree) {
        // Ad-free hides the banner. Otherwise an ad loads only when isAdShown is true. If neither
        // holds, the banner's visibility is left as it was.
        if (isAdFree) {
            fragment.binding.adView.setVisibility(View.GONE);
        } else if (fragment.premiumViewModel.isAdShown()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
            fragment.binding.adView.loadAd(adRequest);
            fragment.binding.adView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the scroll view's hit rectangle to test whether the in-page title is on screen. It
     * hides the toolbar title while that title shows and shows the toolbar title once it scrolls
     * away.
     */
    public static void updateFabVisibility(KeystoreFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (fragment.binding.titleText.getLocalVisibleRect(scrollBounds)) {
            fragment.binding.toolbarBinding.titleText.setVisibility(View.GONE);
        } else {
            fragment.binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);
        }
    }
}
