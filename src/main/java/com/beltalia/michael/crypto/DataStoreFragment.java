/*
 * Lets the user browse and delete stored items of one content type at a time inside a bottom sheet
 * that is found by id through C() rather than in the fragment's own inflated layout. Each selector
 * click sets contentType and calls loadContents. loadContents fetches the rows from
 * DatabaseHelper, or from the AppDatabase DAO for block cipher configs, reverses them and builds a
 * new ContentAdapter. contentType is the state shared by every later step: single deletes,
 * delete-all and the empty-state text all branch on it. onCreateView must run before onStart and
 * onStop, because they use the bottomSheetLayout it assigns.
 */
package com.beltalia.michael.crypto;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltalia.michael.crypto.adapters.ContentAdapter;
import com.beltalia.michael.crypto.adapters.ContentEvents;
import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.models.BlockCipherConfig;
import com.beltalia.michael.crypto.models.CryptoContent;
import com.beltalia.michael.crypto.models.DatabaseHelper;
import com.beltalia.michael.crypto.models.IvModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * this {@link Fragment} presents the user with options to view
 * and delete the stored content
 */
public class DataStoreFragment extends Fragment implements
        ContentAdapter.OnContentDeleteListener,
        ContentEvents.IvAdapterListener {

    /**
     * Starts empty, so the first click on any selector always passes the inequality check and
     * loads. Each switch below matches these exact strings, and a value missing from a switch
     * simply falls through with no action.
     */
    private String contentType = "";

    /**
     * This sheet does not belong to the fragment's view, so its visibility is switched by hand in
     * onStart and onStop.
     */
    private LinearLayout bottomSheetLayout;
    private BottomSheetBehavior bottomSheetBehavior;
    private AppDatabase mDb;
    private OnDataStoreInteractionListener mListener;

    /**
     * Rebuilt on every load. The delete handlers change it by index or clear it, then read the
     * adapter's item count.
     */
    private ArrayList<CryptoContent> contents;
    private ContentAdapter adapter;

    private TextView headerText;
    private RecyclerView recyclerView;
    private Button deleteAllButton;
    private Button exportButton;
    private TextView noContentText;
    private LinearLayout buttonsLayout;
    private LinearLayout ivLayout;
    private LinearLayout enigmaConfigsLayout;
    private LinearLayout blockCipherConfigsLayout;
    private LinearLayout asymmetricParamSetLayout;
    /**
     * Points to the indicator inside the most recently selected selector layout. It stays null
     * until the first selection sets it.
     */
    private ImageView selectionIndicator;
    private LinearLayout contentSelectionLayout;

    /**
     * The list, buttons and header are looked up inside bottomSheetLayout, not in
     * fragment_data_store, so those ids must exist in the sheet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_store, container, false);
        (C()).setTitle(R.string.title_data_store);

        mDb = AppDatabase.getInstance(C());

        contentSelectionLayout = view.findViewById(R.id.layout_content_selection);

        ivLayout = view.findViewById(R.id.layout_content_iv);
        enigmaConfigsLayout = view.findViewById(R.id.layout_content_enigma_configs);
        asymmetricParamSetLayout = view.findViewById(R.id.layout_content_asymmetric_parameter_set);
        blockCipherConfigsLayout = view.findViewById(R.id.layout_content_block_cipher_configs);

        bottomSheetLayout = C().findViewById(R.id.bottom_sheet_data_store);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.b(true);
        bottomSheetBehavior.a(false);
        bottomSheetBehavior.d(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.a(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {

            }

            @Override
            public void onStateChanged(View view, int newState) {
                // The null check covers the sheet being hidden before any selection has set an
                // indicator.
                if ((newState == BottomSheetBehavior.STATE_HIDDEN) && (selectionIndicator != null)) {
                    selectionIndicator.setVisibility(View.GONE);
                }
            }
        });

        headerText = bottomSheetLayout.findViewById(R.id.content_header);
        recyclerView = bottomSheetLayout.findViewById(R.id.recycler_view);
        deleteAllButton = bottomSheetLayout.findViewById(R.id.button_delete_all);
        exportButton = bottomSheetLayout.findViewById(R.id.button_export);
        noContentText = bottomSheetLayout.findViewById(R.id.note_no_content_stored);
        buttonsLayout = bottomSheetLayout.findViewById(R.id.layout_buttons);

        view.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);

        ivLayout.setOnClickListener(this::onIvSelected);
        enigmaConfigsLayout.setOnClickListener(this::onEnigmaSelected);
        blockCipherConfigsLayout.setOnClickListener(this::onBlockCipherSelected);
        asymmetricParamSetLayout.setOnClickListener(this::onAsymmetricSelected);

        deleteAllButton.setOnClickListener(this::onDeleteAllClicked);
        exportButton.setOnClickListener(this::onExportClicked);

        return view;
    }

    /**
     * Derives two spacings from the system window insets. The top inset plus dpToPx(16) is passed
     * to the sheet behaviour. The recycler's bottom margin becomes the bottom inset plus
     * dpToPx(20), so a 48px bottom inset gives dpToPx(20) + 48. The insets are returned unchanged.
     */
    private WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams btnLayoutParams = (LinearLayout.LayoutParams) contentSelectionLayout.getLayoutParams();
        bottomSheetBehavior.b(top + AppUtils.dpToPx(16));
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).bottomMargin = insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20);
        recyclerView.invalidate();
        return insets;
    }

    /**
     * Reloads when a different type is picked, or when the same type is picked while the check
     * against STATE_HIDDEN holds. Tapping the already shown type again does nothing, but reopening
     * a hidden sheet refetches the rows.
     */
    private void onIvSelected(View view) {
        if (!contentType.equals("content_type_iv") || bottomSheetBehavior.d() == BottomSheetBehavior.STATE_HIDDEN) {
            contentType = "content_type_iv";
            loadContents();
        }
    }

    /**
     * Same reload rule as onIvSelected, for enigma configurations.
     */
    private void onEnigmaSelected(View view) {
        if (!contentType.equals("content_type_enigma") || bottomSheetBehavior.d() == BottomSheetBehavior.STATE_HIDDEN) {
            contentType = "content_type_enigma";
            loadContents();
        }
    }

    /**
     * Same reload rule as onIvSelected, for block cipher configurations.
     */
    private void onBlockCipherSelected(View view) {
        if (!contentType.equals("content_type_block_cipher_config") || bottomSheetBehavior.d() == BottomSheetBehavior.STATE_HIDDEN) {
            contentType = "content_type_block_cipher_config";
            loadContents();
        }
    }

    /**
     * Same reload rule as onIvSelected, for asymmetric parameter sets.
     */
    private void onAsymmetricSelected(View view) {
        if (!contentType.equals("content_type_asymmetric_parameter_set") || bottomSheetBehavior.d() == BottomSheetBehavior.STATE_HIDDEN) {
            contentType = "content_type_asymmetric_parameter_set";
            loadContents();
        }
    }

    /**
     * Only asks for confirmation; the stores are cleared in deleteAll once OK is pressed.
     */
    private void onDeleteAllClicked(View view) {
        showDeleteAllDialog();
    }

    private void onExportClicked(View view) {
        switch (contentType) {
            case "content_type_iv":
                break;
            case "content_type_enigma":
                break;
            case "content_type_hash":
                break;
            case "content_type_asymmetric_parameter_set":
                break;
        }
    }

    /**
     * Refetches from storage on every call instead of caching, then reverses the list so the last
     * row returned comes first; rows [A, B, C] display as C, B, A. contents is set to a new empty
     * list first, so content_type_hash, which has no query, still yields an empty adapter and
     * reaches the empty-state path.
     */
    private void loadContents() {
        bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
        DatabaseHelper db = new DatabaseHelper(C());
        // The previous type's indicator is hidden before selectionIndicator is reassigned, because
        // the reference to it is overwritten below.
        if (selectionIndicator != null) {
            selectionIndicator.setVisibility(View.GONE);
        }
        contents = new ArrayList<>();
        switch (contentType) {
            case "content_type_iv":
                headerText.setText(R.string.ivs);
                selectionIndicator = ivLayout.findViewById(R.id.selection_indicator);
                contents = db.getIvs();
                break;
            case "content_type_enigma":
                headerText.setText(R.string.enigma_configurations);
                selectionIndicator = enigmaConfigsLayout.findViewById(R.id.selection_indicator);
                contents = db.getEnigmaConfigs();
                break;
            case "content_type_hash":
                headerText.setText(R.string.hash);
                break;
            case "content_type_asymmetric_parameter_set":
                headerText.setText(R.string.asymmetric_parameter_sets);
                selectionIndicator = asymmetricParamSetLayout.findViewById(R.id.selection_indicator);
                contents = db.getAsymmetricParameterSets();
                break;
            case "content_type_block_cipher_config":
                headerText.setText(R.string.block_cipher_configurations);
                selectionIndicator = blockCipherConfigsLayout.findViewById(R.id.selection_indicator);
                // Block cipher configs come from the Room-style DAO rather than DatabaseHelper.
                // Each one is wrapped in a CryptoContent so the adapter receives a single element
                // type.
                for (BlockCipherConfig config : mDb.blockCipherConfigDao().getAll()) {
                    contents.add(new CryptoContent(config));
                }
                break;
        }
        if (selectionIndicator != null) {
            selectionIndicator.setVisibility(View.VISIBLE);
        }

        Collections.reverse(contents);
        adapter = new ContentAdapter(C(), contents, contentType, this);

        updateRecyclerView();
    }

    /**
     * The adapter and layout manager are attached only when there is at least one item. With zero
     * items, the list and buttons are hidden and the note is shown instead.
     */
    private void updateRecyclerView() {
        if (adapter.getItemCount() > 0) {
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(C(), RecyclerView.VERTICAL, false));

            noContentText.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            updateEmptyState();
        }
    }

    /**
     * Callback from the adapter this fragment passes itself to. It builds a confirmation dialog
     * from dialog_delete_content, hides the title and puts the item's title into the message.
     */
    @Override
    public void onContentDeleteRequested(CryptoContent content, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(C(), R.style.DialogStyle);
        final View dialogView = C().getLayoutInflater().inflate(R.layout.dialog_delete_content, null);
        builder.b(dialogView);
        final Dialog dialog = builder.b();

        TextView title = dialogView.findViewById(R.id.title);
        TextView message = dialogView.findViewById(R.id.result_message);
        String messageText = getString(R.string.ph_dialog_message_confirm_deletion, content.getTitle());
        message.setText(messageText);
        message.setTextColor(F().getColor(R.color.primaryTextColor));

        title.setVisibility(View.GONE);

        View okBtn = dialogView.findViewById(R.id.button_ok);
        View cancelBtn = dialogView.findViewById(R.id.button_cancel);

        // The position is captured now, so the delete relies on it still matching the index in
        // contents when OK is pressed.
        okBtn.setOnClickListener(v -> confirmDeleteContent(content, position, dialog, v));

        cancelBtn.setOnClickListener(v -> cancelDeleteContent(dialog, v));

        dialog.show();
    }

    /**
     * Deletes the item by id from whichever store matches contentType, then removes the same index
     * from contents and calls adapter.f with it. If the adapter then reports zero items, the
     * empty-state note replaces the list.
     */
    private void confirmDeleteContent(CryptoContent content, int position, Dialog dialog, View v) {
        DatabaseHelper db = new DatabaseHelper(C());
        switch (contentType) {
            case "content_type_iv":
                db.deleteIv(content.getId());
                break;
            case "content_type_enigma":
                db.deleteEnigmaConfig(content.getId());
                break;
            case "content_type_hash":
                break;
            case "content_type_asymmetric_parameter_set":
                db.deleteAsymmetricParameterSet(content.getId());
                break;
            case "content_type_block_cipher_config":
                mDb.blockCipherConfigDao().deleteById(content.getId());
                break;
        }
        // Closed for every type, including block cipher configs, where this helper was not used.
        db.close();
        contents.remove(position);
        adapter.f(position);

        if (adapter.getItemCount() == 0) {
            updateEmptyState();
            if (bottomSheetBehavior.d() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        dialog.dismiss();
    }

    private static void cancelDeleteContent(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onContentChanged(IvModel oldIv) {
    }

    /**
     * Reuses the single-delete dialog layout, with the fixed delete-all message in place of an
     * item title.
     */
    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(C(), R.style.DialogStyle);
        final View dialogView = C().getLayoutInflater().inflate(R.layout.dialog_delete_content, null);
        builder.b(dialogView);
        final Dialog dialog = builder.b();

        TextView title = dialogView.findViewById(R.id.title);
        TextView message = dialogView.findViewById(R.id.result_message);

        String messageText = b(R.string.dialog_delete_all);
        message.setText(messageText);
        message.setTextColor(F().getColor(R.color.primaryTextColor));

        title.setVisibility(View.GONE);

        View okBtn = dialogView.findViewById(R.id.button_ok);
        View cancelBtn = dialogView.findViewById(R.id.button_cancel);

        okBtn.setOnClickListener(v -> deleteAll(dialog, v));

        cancelBtn.setOnClickListener(v -> cancelDeleteAll(dialog, v));

        dialog.show();
    }

    /**
     * Clears the whole store for the current contentType, then empties contents. The empty-state
     * branch runs only if the adapter reports zero items afterwards.
     */
    private void deleteAll(Dialog dialog, View v) {
        DatabaseHelper db = new DatabaseHelper(C());
        switch (contentType) {
            case "content_type_iv":
                db.deleteAllIvs();
                break;
            case "content_type_enigma":
                db.deleteAllEnigmaConfigs();
                break;
            case "content_type_hash":
                break;
            case "content_type_asymmetric_parameter_set":
                db.deleteAllAsymmetricParameterSets();
                break;
            case "content_type_block_cipher_config":
                mDb.blockCipherConfigDao().deleteAll();
                break;
        }
        db.close();
        contents.clear();
        if (adapter.getItemCount() == 0) {
            updateEmptyState();
            if (bottomSheetBehavior.d() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        dialog.dismiss();
    }

    private static void cancelDeleteAll(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Chooses the no-content message for contentType. For content_type_hash or any unmatched value
     * the previous text is kept, but the list and buttons are hidden in every case.
     */
    private void updateEmptyState() {
        switch (contentType) {
            case "content_type_iv":
                noContentText.setText(R.string.note_no_iv_saved);
                break;
            case "content_type_enigma":
                noContentText.setText(R.string.note_no_enigma_configurations_stored);
                break;
            case "content_type_hash":
                break;
            case "content_type_asymmetric_parameter_set":
                noContentText.setText(R.string.note_no_asymmetric_parameter_sets_stored);
                break;
            case "content_type_block_cipher_config":
                noContentText.setText(R.string.note_no_cipher_configurations_stored);
                break;
        }
        recyclerView.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.GONE);
        noContentText.setVisibility(View.VISIBLE);
    }

    /**
     * Requires the host activity to implement OnDataStoreInteractionListener; otherwise attachment
     * fails with a ClassCastException.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            mListener = (OnDataStoreInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The sheet is shown before super.onStart and hidden after super.onStop. Because it lives
     * outside the fragment's view, it would otherwise stay on screen while the fragment is
     * stopped.
     */
    @Override
    public void onStart() {
        bottomSheetLayout.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        bottomSheetLayout.setVisibility(View.GONE);
    }

    /**
     * Has no methods; onAttach only checks that the host implements it.
     */
    public interface OnDataStoreInteractionListener {
    }
}
