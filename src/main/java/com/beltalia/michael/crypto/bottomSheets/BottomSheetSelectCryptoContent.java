/*
 * Lists the saved items of one content type, such as IVs, Enigma configurations, asymmetric
 * parameter sets or block cipher configurations, so the user can pick one. onCreate reads the tool
 * id and type and opens the database, and setupDialog inflates the layout, loads the list and
 * hooks the slide callback into the sheet's behavior. loadContents fills the list for the
 * requested type, reverses it and wraps it in an adapter, and updateList then shows either the
 * list or a note for that type. A tap arrives through onItemSelected and is passed, together with
 * the tool id, to the host activity captured in onAttach.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.adapters.CryptoContentAdapter;
import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.models.BlockCipherConfig;
import com.beltalia.michael.crypto.models.CryptoContent;
import com.beltalia.michael.crypto.models.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BottomSheetSelectCryptoContent extends BaseBottomSheet implements CryptoContentAdapter.ContentClickListener {

    private TextView noteView;

    private ArrayList<CryptoContent> contents;

    private RecyclerView recyclerView;

    private BottomSheetBehavior behavior;

    private CryptoContentAdapter adapter;

    private String toolId;

    private AppDatabase database;

    /**
     * Defaults to empty, so a sheet created without arguments matches no case in loadContents or
     * showEmptyNote.
     */
    private String contentType = "";

    private TextView titleView;

    /**
     * Written by the insets listener and read by onSlide; it stays 0 until insets are delivered.
     */
    private int statusBarHeight;

    private ContentSelectionListener listener;

    /**
     * Create new instance of the BottomSheetSelectCryptoContent
     *
     * @param toolId      tool id passed back together with the selected content
     * @param contentType type of the content to display
     */
    public static BottomSheetSelectCryptoContent newInstance(String toolId, String contentType) {
        Bundle arguments = new Bundle();
        arguments.putString("tool_id", toolId);
        arguments.putString("content_type", contentType);
        BottomSheetSelectCryptoContent fragment = new BottomSheetSelectCryptoContent();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");
            contentType = getArguments().getString("content_type");
        }

        //Initialize AppDatabase
        database = AppDatabase.getInstance(C());
        // Starts empty because the block cipher branch appends to this list, while the other
        // branches replace it.
        contents = new ArrayList<>();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {

        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(), R.layout.bottomsheet_select_crypto_content, null);

        noteView = (TextView) contentView.findViewById(R.id.note_no_ivs);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        titleView = (TextView) contentView.findViewById(R.id.title);

        contentView.setOnApplyWindowInsetsListener((v, insets) -> onApplyInsets(v, insets));

        // Needs the title, note and list views looked up above, since it writes to all of them.
        loadContents();

        dialog.setContentView(contentView);
        // The behavior sits on the layout params of contentView's parent, which exists only after
        // setContentView has placed the view in the sheet.
        CoordinatorLayout.Behavior parentBehavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (parentBehavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) parentBehavior).a(sheetCallback);
        behavior = (BottomSheetBehavior) parentBehavior;
    }

    /**
     * Applies window insets to the view
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        // Stored for onSlide, which offsets the title by a share of this height.
        statusBarHeight = insets.getSystemWindowInsetTop();
        // The bottom padding is the bottom inset plus 20 dp, so the last item can scroll clear of
        // the system bar.
        recyclerView.setPadding(0, AppUtils.dpToPx(8), 0, insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noteView.getLayoutParams();
        layoutParams.bottomMargin = insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20);
        return insets;
    }

    /**
     * Loads the contents of the requested type and displays them in the dialog
     */
    private void loadContents() {
        DatabaseHelper databaseHelper = new DatabaseHelper(C());
        // Each branch sets the title for its type; only the types with stored data put anything
        // into the list.
        switch (contentType) {
            case "content_type_iv": {
                titleView.setText(R.string.select_iv);
                contents = databaseHelper.getIvs();
                break;
            }
            case "content_type_enigma": {
                titleView.setText(R.string.select_enigma_configuration);
                contents = databaseHelper.getEnigmaConfigurations();
                break;
            }
            case "content_type_asymmetric_parameter_set": {
                titleView.setText(R.string.select_asymmetric_parameter_set);
                contents = databaseHelper.getAsymmetricParameterSets();
                break;
            }
            // Only the title is set here, so the list stays empty and the empty note is shown, and
            // showEmptyNote has no text of its own for this type.
            case "content_type_hash": {
                titleView.setText(R.string.hash);
                break;
            }
            case "content_type_block_cipher_config": {
                titleView.setText(R.string.select_block_cipher_configuration);
                // Each stored configuration is wrapped in a CryptoContent so that one adapter can
                // list every type.
                for (BlockCipherConfig cipherConfig : database.blockCipherConfigDao().getAll())
                    contents.add(new CryptoContent(cipherConfig));
                break;
            }
        }
        /*
          Reverse the order of the contents.
         */
        java.util.Collections.reverse(contents);
        adapter = new CryptoContentAdapter(C(), contents, contentType, this);
        updateList();
    }

    /**
     * Decides which view to display: an empty note or the list of contents
     */
    private void updateList() {
        // The layout manager and adapter are attached only when there is something to show;
        // otherwise the list stays hidden.
        if (adapter.getItemCount() > 0) {
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(C(), LinearLayoutManager.VERTICAL, false));
            noteView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            showEmptyNote();
        }
    }

    /**
     * Show note on the dialog to notify the user that there are no
     * saved contents of the requested type.
     */
    private void showEmptyNote() {
        switch (contentType) {
            case "content_type_iv": {
                noteView.setText(R.string.note_no_iv_saved);
                break;
            }
            case "content_type_enigma": {
                noteView.setText(R.string.note_no_enigma_configurations_stored);
                break;
            }
            case "content_type_asymmetric_parameter_set": {
                noteView.setText(R.string.note_no_asymmetric_parameter_sets_stored);
                break;
            }
            case "content_type_block_cipher_config": {
                noteView.setText(R.string.note_no_cipher_configurations_stored);
                break;
            }
        }
        // The list is hidden and the note shown for any type, including those whose note text was
        // not set above.
        recyclerView.setVisibility(View.GONE);
        noteView.setVisibility(View.VISIBLE);
    }

    /**
     * Select a content item in the view
     *
     * @param content the content to return
     */
    @Override
    public void onItemSelected(CryptoContent content) {
        // The tool id is returned unchanged so the host can route the selection to the tool that
        // opened this sheet.
        listener.onCryptoContentSelected(toolId, content);
        k();
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement ContentSelectionListener fails here with a
            // ClassCastException naming the activity.
            listener = (ContentSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    public interface ContentSelectionListener {
        void onCryptoContentSelected(String toolId, CryptoContent content);
    }

    /**
     * Dismisses the sheet once it is hidden and moves the title down
     * by a share of the status bar height while the sheet slides.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Only the hidden state is handled; the other states need no action here.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                k();
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // An offset of 1 means fully expanded and skips the update, so the margin keeps its
            // last value below 1; offsets below zero give a negative margin.
            if (slideOffset < 1) {
                // Margin is the offset times the status bar height divided by 1.5; with a 72 px
                // status bar and an offset of 0.5 that is 0.5 × 48 = 24 px.
                int margin = (int) (slideOffset * (statusBarHeight / 1.5));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = margin;
                titleView.setLayoutParams(layoutParams);
            }
        }
    };
}
