/*
 * Shows a card menu of three number-theory tools, primality, gcd and Euler, and opens the chosen
 * one in the host activity's fragment container. The host activity becomes the listener in
 * onAttach, and onCreateView resets the shared activity widgets and binds each card to
 * goToFunction. goToFunction then creates the tool, reports its name and commits a replace
 * transaction that Back can undo. onCreateOptionsMenu hides three of the activity's menu items
 * while this menu is visible.
 */
package com.beltalia.michael.cryptotools.menues;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.functions.MathEulerFragment;
import com.beltalia.michael.cryptotools.functions.MathGcdFragment;
import com.beltalia.michael.cryptotools.functions.MathPrimeFragment;

public class MenuMathFragment extends Fragment {

    public interface OnFragmentInteractionListener {

        void logSelectFunction(String functionName);

        boolean isLoggingEnabled();

    }

    /**
     * Filled in by onAttach; goToFunction uses it for every card click, so the host must be
     * attached first.
     */
    OnFragmentInteractionListener mListener;

    public MenuMathFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails at attach time with a message naming the
            // activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Cards for the three tools, taken from this fragment's own layout.
     */
    CardView prime, gcd, euler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_menu_math, container, false);

        final Activity activity = getActivity();
        activity.setTitle(getString(R.string.mathematics));

        // The scroll view, app bar, toolbar and floating button are fetched from the activity
        // because they sit outside this fragment's layout. Each id must be present there, or the
        // call on the next line throws on a null view.
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        //Animation for the Toolbar
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        appBarLayout.setElevation(16f);

        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setSubtitle(null);

        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        prime = (CardView) v.findViewById(R.id.menu_fragment_item_primality);
        gcd = (CardView) v.findViewById(R.id.menu_fragment_item_gcd);
        euler = (CardView) v.findViewById(R.id.menu_fragment_item_euler);

        // Keys here are lowercase and must match the case labels in goToFunction exactly; e.g.
        // "gcd" opens a MathGcdFragment.
        prime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction("primality");
            }
        });

        gcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction("gcd");
            }
        });

        euler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction("euler");
            }
        });

        // Needed so the fragment's onCreateOptionsMenu below runs and can hide the activity items.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Turns a key into a new tool fragment and its simple class name. An unmatched key leaves
     * fragment null and name as the empty string.
     */
    private void goToFunction(String function){
        Fragment fragment = null;
        Bundle args = new Bundle();
        String name = "";

        switch (function){

            case "primality": {
                fragment = new MathPrimeFragment();
                name = MathPrimeFragment.class.getSimpleName();
                break;
            }
            case "gcd": {
                fragment = new MathGcdFragment();
                name = MathGcdFragment.class.getSimpleName();
                break;
            }
            case "euler": {
                fragment = new MathEulerFragment();
                name = MathEulerFragment.class.getSimpleName();
                break;
            }
        }

        // The name is used both for logging and as the back-stack entry, e.g. "MathEulerFragment"
        // for the euler card.
        mListener.logSelectFunction(name);

        FragmentManager fragmentManager = getFragmentManager();
        // Back pops this entry and restores the menu, without a custom animation, since no pop
        // animations are passed.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment)
                .addToBackStack(name)
                .commit();
    }

    /**
     * findItem returns null for an id the menu lacks, so this relies on the activity's menu
     * already containing all three items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hide the activity's menu items in this menu screen
        MenuItem mMenuItemAnalysis = menu.findItem(R.id.action_analysis);
        MenuItem mMenuItemFavorite = menu.findItem(R.id.action_favorite);
        MenuItem mMenuItemInfo = menu.findItem(R.id.action_info);

        mMenuItemAnalysis.setEnabled(false).setVisible(false);
        mMenuItemFavorite.setEnabled(false).setVisible(false);
        mMenuItemInfo.setEnabled(false).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
