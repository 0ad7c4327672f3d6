/*
 * Lists keys from a KeyViewModel shared at activity scope so the user can pick one. The pick is
 * posted on the parent fragment manager as the "result_key_select_key" fragment result, with the
 * Key under "key", and the sheet then closes. onCreate gets the view model and reads the initial
 * masking flag from SettingsStore. onViewCreated wires the toggle button, builds the list, sets
 * the icon and then observes the keys. Each emission travels through BottomSheetSelectKeyObserver
 * and SelectKeyListListener into onKeysLoaded and showKeys. selectMode is the state shared by the
 * toggle, the icon and the adapter's masking.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import com.beltalia.michael.crypto.R;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ScreenListBinding;

import app.adapter.KeyPickerAdapter;

import app.ui.listeners.SelectKeyClickListener;
import app.ui.listeners.SelectKeyListListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.viewmodel.KeyViewModel;

import app.settings.SettingsStore;

import listeners.NoticeDialogListener;

import app.certificate.Key;

import java.util.List;
import androidx.core.content.ContextCompat;

public final class BottomSheetSelectKey extends BottomSheetDialogFragment implements KeyPickerAdapter.KeyPickerListener {
    /**
     * True means keys are shown masked; it picks ic_keys_masked and is passed to setMasked.
     * Toggling changes only this sheet and never writes back to SettingsStore.
     */
    private boolean selectMode;
    private ScreenListBinding binding;
    private KeyViewModel keystoreViewModel;
    /**
     * Created in setupRecyclerView and used without null checks by showKeys and
     * updateToggleIcon(true), so neither may run before onViewCreated has built it.
     */
    private KeyPickerAdapter selectKeyAdapter;
    private NoticeDialogListener listener;
    private SettingsStore cryptoSettings;

    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(DefaultConstructorMarker marker) {
            this();
        }
    }


    public static final Companion2 Companion = new Companion2(null);

    // Entry points used by the listener classes.
    public static void onToggleClicked(BottomSheetSelectKey sheet, View view) {
        toggleSelectMode(sheet, view);
    }

    public static Unit onKeysLoaded(BottomSheetSelectKey sheet, List list) {
        return showKeys(sheet, list);
    }

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        try {
            // Attach fails with a ClassCastException naming the activity unless the host
            // implements NoticeDialogListener.
            this.listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes from a provider built on requireActivity(), not on this fragment.
        this.keystoreViewModel = new ViewModelProvider(requireActivity()).get(KeyViewModel.class);
        Object settingsCompanion = SettingsStore.Companion;
        this.cryptoSettings = new SettingsStore(requireContext());
        // Read on each onCreate, so a recreated sheet starts again from the stored setting.
        this.selectMode = this.cryptoSettings.isKeystoreKeyMasking();
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_select_key", new Bundle());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ScreenListBinding pageListBinding = ScreenListBinding.inflate(inflater, viewGroup, false);
        this.binding = pageListBinding;
        if (pageListBinding != null) {
            return pageListBinding.getRootView();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ScreenListBinding screenListBinding = this.binding;
        if (screenListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        screenListBinding.firstButton.setOnClickListener(new SelectKeyClickListener(this));
        // The adapter must exist before the observer is registered, because the first emission can
        // reach showKeys, which calls it. updateToggleIcon(false) only sets the icon; the adapter
        // gets the mask state in showKeys.
        setupRecyclerView();
        updateToggleIcon(false);
        KeyViewModel keyViewModel = this.keystoreViewModel;
        if (keyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keystoreViewModel");
            throw null;
        }
        // Each emission reaches onKeysLoaded through SelectKeyListListener, with getViewLifecycleOwner() as the
        // lifecycle owner.
        keyViewModel.observeKeys().observe(getViewLifecycleOwner(), new BottomSheetSelectKeyObserver(new SelectKeyListListener(this)));
    }

    @Override
    public void onKeySelected(Key keystoreKey) {
        Intrinsics.checkNotNullParameter(keystoreKey, "key");
        FragmentManager fragmentManager = getParentFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", keystoreKey);
        fragmentManager.setFragmentResult("result_key_select_key", bundle);
        dismiss();
    }


    private final void setupRecyclerView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.selectKeyAdapter = new KeyPickerAdapter(context, this);
        RecyclerView recyclerView = this.binding.recyclerView;
        Context context1 = requireContext();
        // 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context1, 1, false));
        ScreenListBinding screenListBinding = this.binding;

        // screenListBinding is the same object as this.binding above; the list is kept out of
        // nested scrolling.
        screenListBinding.recyclerView.setNestedScrollingEnabled(false);
        screenListBinding.recyclerView.setAdapter(this.selectKeyAdapter);
    }

    private final void updateToggleIcon(boolean resetList) {
        // Example: with selectMode true the button shows ic_keys_masked, and with false it shows
        // ic_keys_visible.
        int kickerMode = this.selectMode ? R.drawable.ic_keys_masked : R.drawable.ic_keys_visible;
        binding.firstButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), kickerMode));

        // resetList is true only from toggleSelectMode, which pushes the new mask state to the
        // rows already in the adapter.
        if (resetList) {
            this.selectKeyAdapter.setMasked(this.selectMode);
        }
    }

    private static final void toggleSelectMode(BottomSheetSelectKey sheet, View view) {
        // Example: false becomes true, the icon switches to ic_keys_masked, and the adapter gets
        // setMasked(true).
        sheet.selectMode = !sheet.selectMode;
        sheet.updateToggleIcon(true);
    }

    private static final Unit showKeys(BottomSheetSelectKey bottomSheetSelectKey, List keyList) {
        // A null emission throws NullPointerException here instead of reaching the adapter.
        Intrinsics.checkNotNull(keyList);
        if (!keyList.isEmpty()) {
            // The mask is set before submitList so that new rows are drawn in the current mode.
            bottomSheetSelectKey.selectKeyAdapter.setMasked(bottomSheetSelectKey.selectMode);
            bottomSheetSelectKey.selectKeyAdapter.submitList(keyList);
            bottomSheetSelectKey.updateListVisibility(true);
        } else {
            // An empty list leaves the adapter's previous contents in place and only swaps
            // visibility.
            bottomSheetSelectKey.updateListVisibility(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * true shows the list and toggle and hides emptyText; false does the reverse, so the toggle is
     * hidden whenever there are no keys.
     */
    private final void updateListVisibility(boolean list) {
        if (list) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.firstButton.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.firstButton.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
