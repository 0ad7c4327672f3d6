/*
 * Shows the stored IVs in a bottom sheet, lets the user pick one, and deletes an IV when its row
 * is swiped left or right. a(...) reads "tool_id" first; setupDialog then loads the IVs in reverse
 * database order, wires the adapter and swipe handler, and registers sheetCallback with the
 * sheet's behavior. A pick reaches onIvChosen, which forwards the IV and toolId to the host
 * activity's IvSelectListener, checked in onAttach. ivDatabase is opened in setupDialog and kept
 * open until T() because swipe deletions go through it.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.adapters.ContentEvents;
import com.beltalia.michael.crypto.models.DatabaseHelper;
import com.beltalia.michael.crypto.models.IvModel;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.ArrayList;

public class BottomSheetSelectIv extends BaseBottomSheet implements ContentEvents.IvAdapterListener {

    private RecyclerView recyclerView;

    /**
     * Host activity, cast in onAttach; receives the chosen IV together with toolId.
     */
    private IvSelectListener listener;

    /**
     * List handed to the adapter; the swipe handler removes entries from it by position, so it
     * must stay in the same order as the rows on screen.
     */
    private ArrayList<IvModel> ivs;
    private ContentEvents adapter;
    private int selectedPosition;
    private IvModel selectedIv;
    /**
     * Opened in setupDialog and closed in T(), so it serves every swipe deletion made while the
     * sheet is shown.
     */
    private DatabaseHelper ivDatabase;

    /**
     * Returned unchanged with the chosen IV; it stays null when x() returned null.
     */
    private String toolId;

    private TextView title;
    private TextView noteNoIvs;

    private BottomSheetBehavior behavior;

    /**
     * Most recent top system inset, written by onApplyInsets and read by onSlide; it is 0 until
     * the first insets arrive.
     */
    private int insetTop;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The argument lookup is skipped when x() returns null, leaving toolId null.
        if (x() != null) {
            toolId = x().getString("tool_id");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(A(), R.layout.bottomsheet_select_iv, null);

        noteNoIvs = contentView.findViewById(R.id.note_no_ivs);
        recyclerView =  contentView.findViewById(R.id.recycler_view);
        title = contentView.findViewById(R.id.title);

        contentView.setOnApplyWindowInsetsListener((v, insets) -> onApplyInsets(v,insets));

        ivDatabase = new DatabaseHelper(C());
        // Reversed copy of the database result, e.g. rows [A, B, C] are shown as C, B, A.
        ivs = reverseList(ivDatabase.getIvs());

        // The adapter and swipe handling are only set up when at least one IV exists; otherwise
        // only the empty note is shown.
        if (ivs.size() > 0) {
            adapter = new ContentEvents(C(), ivs,this);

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

            // Swiping an IV to either side deletes it from the database
            ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override

                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // The IV is read before it is removed from ivs, because removal shifts later
                    // entries down and the same index would then point at the next IV.
                    selectedPosition = viewHolder.g();
                    selectedIv = ivs.get(selectedPosition);

                    ivs.remove(selectedPosition);
                    adapter.f(selectedPosition);

                    // The database row is deleted by the removed IV's id, so the deletion persists
                    // after the sheet closes.
                    ivDatabase.deleteIv(selectedIv.getId());

                    // After the last row is swiped away, the list is swapped for the empty note.
                    if (ivs.size() == 0) {
                        showEmptyNote();
                    }
                }
            };

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);

        } else {
            showEmptyNote();
        }


        dialog.setContentView(contentView);

        // contentView only has a parent after dialog.setContentView, so this lookup must come
        // after it; the behavior lives on that parent's CoordinatorLayout params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).a(sheetCallback);
        }

        this.behavior = (BottomSheetBehavior) behavior;
    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {

        // Stored so onSlide can scale the title margin by it.
        this.insetTop = insets.getSystemWindowInsetTop();

        // Bottom padding keeps the last rows above the navigation inset, e.g. an inset of 48 plus
        // dpToPx(20) returning 40 gives 88.
        recyclerView.setPadding(0, AppUtils.dpToPx(8), 0, insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noteNoIvs.getLayoutParams();
        layoutParams.bottomMargin = insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(20);

        return insets;
    }

    private void showEmptyNote() {
        recyclerView.setVisibility(View.GONE);
        noteNoIvs.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new list by walking the input from its last index down to 0, e.g. [A, B, C] becomes
     * [C, B, A]; an empty input yields an empty list.
     */
    private ArrayList<IvModel> reverseList(ArrayList<IvModel> list){
        ArrayList<IvModel> reversedIvList = new ArrayList<>();

        for (int i = list.size() - 1; i >= 0; i--) {
            reversedIvList.add(list.get(i));
        }

        return reversedIvList;
    }

    /**
     * Forwards the pick to the host with toolId, then calls k().
     */
    @Override
    public void onIvChosen(IvModel iv) {
        listener.onIvChosen(iv, toolId);
        k();
    }

    /**
     * Closes the helper opened in setupDialog before the superclass runs its own T().
     */
    @Override
    public void T() {
        ivDatabase.close();
        super.T();
    }

    /**
     * Calls k() once the sheet reaches STATE_HIDDEN and ignores every other state.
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
            // Moves the title down with the slide so it clears the status bar inset
            if (slideOffset < 1f) {
                // The margin grows with the slide, e.g. insetTop 72 and offset 0.5 give 0.5 × 48 =
                // 24, with the int cast dropping any fraction; offsets of 1 leave the last margin
                // in place.
                int marginTop = (int) (slideOffset * (insetTop / 1.5));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                layoutParams.topMargin = marginTop;
                title.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Attaching to an activity that does not implement IvSelectListener fails with a
     * ClassCastException naming that activity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            listener = (IvSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NoticeDialogListener");
        }
    }

    public interface IvSelectListener {
        void onIvChosen(IvModel iv, String s);
    }
}
