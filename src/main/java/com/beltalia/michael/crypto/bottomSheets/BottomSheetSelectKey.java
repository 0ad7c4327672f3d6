/*
 * Lists the stored keys in a bottom sheet so the user can pick one for the tool named by
 * "tool_id". setupDialog reads the saved visibility preference before loadKeys builds the adapter,
 * so the adapter starts with the right keysVisible flag. The eye button then toggles that flag on
 * the adapter. A pick goes through onKeyChosen to the host activity's KeySelectListener with
 * toolId. sheetCallback, registered on the sheet's behavior, reacts to hiding and sliding.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.adapters.KeyListAdapter;
import com.beltalia.michael.crypto.models.DatabaseHelper;
import com.beltalia.michael.crypto.models.KeyModel;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class BottomSheetSelectKey extends BaseBottomSheet implements KeyListAdapter.KeyAdapterListener {

    private RecyclerView recyclerView;

    /**
     * Host activity, cast in onAttach; receives the chosen key and toolId.
     */
    private KeySelectListener listener;

    private KeyListAdapter adapter;
    private String toolId;
    /**
     * Whether the adapter shows keys in the clear; loaded from "pref_keystore_key_visibility"
     * (default false) and flipped by the eye button without being written back to preferences.
     */
    private boolean keysVisible;
    private ImageButton keystoreButton;
    private ImageButton visibilityButton;
    private TextView noteNoKeys;
    private LinearLayout headerLayout;

    /**
     * Top system inset from onApplyInsets, used by onSlide; 0 until insets are applied.
     */
    private int insetTop;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (x() != null) {
            toolId = x().getString("tool_id");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(), R.layout.bottomsheet_select_key, null);

        visibilityButton = contentView.findViewById(R.id.button_key_visibility);
        keystoreButton = contentView.findViewById(R.id.button_keystore);
        recyclerView =  contentView.findViewById(R.id.recycler_view);
        noteNoKeys = contentView.findViewById(R.id.note_no_keys);
        headerLayout = contentView.findViewById(R.id.header_layout);

        contentView.setOnApplyWindowInsetsListener((v, insets) -> onApplyInsets(v, insets));

        visibilityButton.setOnClickListener(this::onVisibilityClick);
        keystoreButton.setOnClickListener(this::onKeystoreClick);

        // Must be read before loadKeys, which passes keysVisible to the adapter's constructor.
        keysVisible = PreferenceManager.getDefaultSharedPreferences(C()).getBoolean("pref_keystore_key_visibility", false);

        // The layout's initial icon is only replaced when keys start visible; the hidden state
        // keeps whatever the layout defines.
        if (keysVisible) {
            visibilityButton.setImageDrawable(C().getDrawable(R.drawable.icon_eye));
        }

        loadKeys();

        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).a(sheetCallback);
        }
    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {

        this.insetTop = insets.getSystemWindowInsetTop();

        // Bottom padding equals the bottom system inset plus dpToPx(20), keeping the last key
        // clear of the navigation area.
        recyclerView.setPadding(0, AppUtils.dpToPx(8), 0, insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noteNoKeys.getLayoutParams();
        layoutParams.bottomMargin = insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20);

        return insets;
    }

    /**
     * Flips keysVisible, swaps the icon to match and pushes the new flag to the adapter; the
     * button is hidden when no keys exist, so an adapter is present whenever it can be clicked.
     */
    private void onVisibilityClick(View view) {
        if(keysVisible){
            keysVisible = false;
            visibilityButton.setImageDrawable(C().getDrawable(R.drawable.icon_eye_off));
        } else {
            keysVisible = true;
            visibilityButton.setImageDrawable(C().getDrawable(R.drawable.icon_eye));
        }

        adapter.setKeysVisible(keysVisible);
    }

    private void onKeystoreClick(View view) {
        k();
    }

    /**
     * Reads all keys, reverses them in place, and closes the database at once because nothing else
     * in this sheet touches it.
     */
    private void loadKeys() {
        DatabaseHelper database = new DatabaseHelper(C());
        ArrayList<KeyModel> keyModelArrayList = database.getKeys();
        Collections.reverse(keyModelArrayList);

        database.close();

        // With no keys the visibility toggle is hidden and the empty note shown, and no adapter is
        // created.
        if (keyModelArrayList.size() > 0) {
            adapter = new KeyListAdapter(C(), keyModelArrayList, keysVisible, this);

            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(C()) {
                @Override
                public boolean g() {
                    return true;
                }
            };

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            visibilityButton.setVisibility(View.GONE);
            noteNoKeys.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the chosen key and toolId to the host, then calls k().
     */
    @Override
    public void onKeyChosen(KeyModel key) {
        listener.onKeyChosen(key, toolId);
        k();
    }

    /**
     * On STATE_HIDDEN the sheet calls k(); other states do nothing.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    k();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

            // Header movement is skipped entirely on versions before Android O.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            // Moves the header down with the slide so it clears the status bar inset
            if (slideOffset >= 0f) {
                int marginTop = (int) (slideOffset * (insetTop / 1.5));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                layoutParams.topMargin = marginTop;
                headerLayout.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Fails attachment with a ClassCastException when the host activity does not implement
     * KeySelectListener.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            listener = (KeySelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NoticeDialogListener");
        }
    }

    public interface KeySelectListener {
        void onKeyChosen(KeyModel e, String s);
    }
}
