/*
 * Shows a card menu of six hash, MAC and key-derivation tools and opens the chosen one in the host
 * activity's fragment container. onAttach stores the host activity as the listener, onCreateView
 * prepares the shared activity widgets and binds each card to goToFunction with a fixed key, and
 * goToFunction builds the tool, reports its class name and commits a back-stacked replace
 * transaction. The host must implement the nested interface and must provide the shared widget ids
 * and menu items this class looks up. onCreateOptionsMenu hides three activity menu items for as
 * long as this screen is shown.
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
import com.beltalia.michael.cryptotools.functions.HashFragment;
import com.beltalia.michael.cryptotools.functions.HkdfFragment;
import com.beltalia.michael.cryptotools.functions.HmacFragment;
import com.beltalia.michael.cryptotools.functions.MacFragment;
import com.beltalia.michael.cryptotools.functions.ScryptFragment;
import com.beltalia.michael.cryptotools.functions.ShaFragment;

public class MenuHashFragment extends Fragment {

    public interface OnFragmentInteractionListener {

        void logSelectFunction(String functionName);

        boolean isLoggingEnabled();

    }

    /**
     * Assigned in onAttach; goToFunction calls it on each card click, so it must be set before the
     * view can be interacted with.
     */
    OnFragmentInteractionListener mListener;

    public MenuHashFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails when the host does not implement the interface, and the rethrown
            // exception names the offending activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Each card corresponds to one key in goToFunction; all are found in this fragment's own
     * inflated layout, not the activity's.
     */
    CardView sha, hash, hmac, mac, hkdf, scrypt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_menu_hash, container, false);

        final Activity activity = getActivity();
        activity.setTitle(getString(R.string.title_hash_mac_kdf));

        // Looked up in the activity, not in v, because the scroll view, app bar, toolbar and
        // floating button belong to the host layout. Each id must exist there, or findViewById
        // returns null and the following call throws.
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        //Animation for the Toolbar
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        appBarLayout.setElevation(16f);

        // Clears a subtitle that may remain on the shared toolbar, so only the title set above is
        // shown.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setSubtitle(null);

        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        sha = (CardView) v.findViewById(R.id.menu_fragment_item_sha);
        hash = (CardView) v.findViewById(R.id.menu_fragment_item_hash);
        hmac = (CardView) v.findViewById(R.id.menu_fragment_item_hmac);
        mac = (CardView) v.findViewById(R.id.menu_fragment_item_mac);
        hkdf = (CardView) v.findViewById(R.id.menu_fragment_item_hkdf);
        scrypt = (CardView) v.findViewById(R.id.menu_fragment_item_scrypt);

        // The key strings here must match the case labels in goToFunction exactly; e.g. "HMAC"
        // opens an HmacFragment.
        sha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("SHA");
            }
        });

        hash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("HASH");
            }
        });

        hmac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("HMAC");
            }
        });

        mac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("MAC");
            }
        });

        hkdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction("HKDF");
            }
        });

        scrypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction("SCRYPT");
            }
        });

        // Required for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Chooses the tool fragment and its simple class name from the key, logs that name through the
     * host, then swaps the tool into R.id.fragment. A key that matches no case leaves fragment
     * null and name as the empty string.
     */
    private void goToFunction(String function){
        Fragment fragment = null;
        Bundle args = new Bundle();
        String name = "";

        switch (function){

            case "SHA": {
                fragment = new ShaFragment();
                name = ShaFragment.class.getSimpleName();
                break;
            }
            case "HASH": {
                fragment = new HashFragment();
                name = HashFragment.class.getSimpleName();
                break;
            }
            case "HMAC": {
                fragment = new HmacFragment();
                name = HmacFragment.class.getSimpleName();
                break;
            }
            case "MAC": {
                fragment = new MacFragment();
                name = MacFragment.class.getSimpleName();
                break;
            }
            case "HKDF": {
                fragment = new HkdfFragment();
                name = HkdfFragment.class.getSimpleName();
                break;
            }
            case "SCRYPT": {
                fragment = new ScryptFragment();
                // Only the scrypt screen receives arguments: fromKeystore is set to false when it
                // is opened from this menu. The arguments must be attached before the fragment is
                // added by the transaction below.
                args.putBoolean("fromKeystore", false);
                fragment.setArguments(args);
                name = ScryptFragment.class.getSimpleName();
                break;
            }
        }

        // The logged name doubles as the back-stack entry name, e.g. "ScryptFragment" for the
        // SCRYPT card.
        mListener.logSelectFunction(name);

        FragmentManager fragmentManager = getFragmentManager();
        // The replace is added to the back stack, so Back returns to this menu; the two-argument
        // setCustomAnimations gives no animation when that entry is popped.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment)
                .addToBackStack(name)
                .commit();
    }

    /**
     * Depends on the activity's menu already holding all three ids, because findItem returns null
     * for a missing id; disabling and hiding them keeps them from being selected on this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuItem mMenuItemAnalysis = menu.findItem(R.id.action_analysis);
        MenuItem mMenuItemFavorite = menu.findItem(R.id.action_favorite);
        MenuItem mMenuItemInfo = menu.findItem(R.id.action_info);

        mMenuItemAnalysis.setEnabled(false).setVisible(false);
        mMenuItemFavorite.setEnabled(false).setVisible(false);
        mMenuItemInfo.setEnabled(false).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
