/*
 * Bottom sheet that lists saved IVs newest first and lets the user pick one or swipe one away.
 * setupDialog loads all IVs from the database, reverses them and binds them to a RecyclerView;
 * choosing a row goes through the adapter to sendIv, which hands the IV to the host activity and
 * dismisses. A swipe removes the row at once but deletes it from the database only after a
 * three-second undo window. The fields pos, deletedIv and undoClicked are shared between the swipe
 * handler, the delayed task and the undo listener, and the database opened in setupDialog is
 * closed in onDestroy.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Database;
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.support.Animations;
import com.beltalia.michael.cryptotools.support.IvListAdapter;

import java.util.ArrayList;

public class BottomSheetSelectIvFragment extends BottomSheetDialogFragment implements IvListAdapter.OnClickListener {

    /**
     * Milliseconds the undo bar stays before the swiped IV is deleted from the database.
     */
    private static final int UNDO_DELAY = 3000;
    /**
     * Content type passed with every logging call from this sheet.
     */
    private static final String TYPE = "IV";
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView title;
    TextView undo;
    LinearLayout layoutNoIv;
    LinearLayout layoutUndo;
    /**
     * State of the most recent swipe: pos is its adapter index, deletedIv the removed item, and
     * undoClicked turns true when undo is pressed; each new swipe overwrites all three.
     */
    private int pos;
    private boolean undoClicked = false;
    private Iv deletedIv;
    /**
     * List backing the adapter, newest first; swipe and undo remove and reinsert rows here
     * directly before notifying the adapter.
     */
    private ArrayList<Iv> ivs;
    Database db;
    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        View v = View.inflate(getContext(), R.layout.bottom_sheet_select_iv, null);
        appBarLayout = (AppBarLayout) v.findViewById(R.id.appbar);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_generic_close_white_24dp);
        toolbar.setTitle(getString(R.string.select_iv));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = (TextView) v.findViewById(R.id.title);
        undo = (TextView) v.findViewById(R.id.undo);
        undo.setOnClickListener(undoListener);
        layoutNoIv = (LinearLayout) v.findViewById(R.id.layout_no_iv_note);
        layoutUndo = (LinearLayout) v.findViewById(R.id.layout_undo);

        // Logging is guarded by the host's setting, and the same guard is used for the "delete"
        // and "use" events.
        if (mListener.isLoggingEnabled()) mListener.logUseOfSavedContent(TYPE, "view");

        db = new Database(getActivity());
        // Reversing the database order puts the last returned IV at the top; for example [a, b, c]
        // is shown as c, b, a.
        ivs = reverseList(db.getAllIvs());
        // With no saved IVs, the recycler view, adapter and swipe helper are never set up, and
        // only the empty note is shown.
        if (ivs.size() != 0) {
            recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
            adapter = new IvListAdapter(getActivity(), ivs, this);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            recyclerView.setLayoutManager(layoutManager);

            // Drag flags of 0 disable reordering, so onMove never runs a move; a swipe left or
            // right starts a deletion.
            ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                    // Reset on every swipe so that an undo pressed for an earlier swipe does not
                    // keep this one.
                    undoClicked = false;
                    pos = viewHolder.getAdapterPosition();
                    deletedIv = ivs.get(pos);
                    // Held in a final local so the delayed task deletes this swipe's IV even if a
                    // later swipe replaces deletedIv.
                    final Iv swipedIv = deletedIv;
                    ivs.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    // Rebinds the rows from pos to the end so their positions match the shortened
                    // list.
                    adapter.notifyItemRangeChanged(pos, ivs.size());

                    if (layoutUndo.getVisibility() != View.VISIBLE) {
                        Animations.expand(layoutUndo);
                    }

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The database delete happens only if the undo bar is still on screen
                            // when the delay ends and undoClicked is still false then; otherwise
                            // the row is gone only from the list.
                            if (layoutUndo.isShown()) {
                                if (layoutUndo.getVisibility() == View.VISIBLE) {
                                    Animations.collapse(layoutUndo);
                                }
                                if (!undoClicked) {
                                    db.deleteIv(swipedIv.getId());
                                    // The empty note appears only once the last deletion is
                                    // committed, not at the moment of the swipe.
                                    if (ivs.size() == 0) layoutNoIv.setVisibility(View.VISIBLE);
                                    if (mListener.isLoggingEnabled()) mListener.logUseOfSavedContent(TYPE, "delete");
                                }
                            }
                        }
                    }, UNDO_DELAY);
                }
            };

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            layoutNoIv.setVisibility(View.VISIBLE);
        }


        dialog.setContentView(v);

        // Set Bottom Sheet Behaviour
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) v.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }


    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, final int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    break;
                // Hiding the sheet by dragging dismisses the fragment, and full expansion swaps
                // the plain title for the toolbar with its close button.
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    appBarLayout.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                case BottomSheetBehavior.STATE_DRAGGING:
                default:
                    return;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Any offset below 1 means the sheet is no longer fully expanded, so the plain title
            // returns in place of the toolbar.
            if (slideOffset < 1) {
                appBarLayout.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Puts the removed IV back at its old index and hides the undo bar; because undoClicked is now
     * true, the pending task skips the database delete.
     */
    private View.OnClickListener undoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            undoClicked = true;
            ivs.add(pos, deletedIv);
            adapter.notifyItemInserted(pos);
            Animations.collapse(layoutUndo);
        }
    };

    @Override
    public void onDestroy() {
        // Closes the database opened in setupDialog before the fragment is destroyed.
        db.closeDB();
        super.onDestroy();
    }


    /**
     * Builds a new list in reverse order and leaves the input unchanged; an empty input gives an
     * empty list.
     */
    private ArrayList<Iv> reverseList(ArrayList<Iv> list) {
        ArrayList<Iv> reverseList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--)
            reverseList.add(list.get(i));
        return reverseList;
    }

    @Override
    public void sendIv(Iv iv) {
        mListener.sendIv(iv);
        if (mListener.isLoggingEnabled()) mListener.logUseOfSavedContent(TYPE, "use");
        dismiss();
    }

    public interface OnFragmentInteractionListener {
        boolean isLoggingEnabled();
        void logUseOfSavedContent(String type, String action);
        void sendIv(Iv iv);
    }

}
