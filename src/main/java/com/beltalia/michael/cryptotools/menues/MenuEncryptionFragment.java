/*
 * Shows a card menu of ten cipher tools and, when a card is tapped, swaps the matching tool screen
 * into the host activity's fragment container. onAttach binds the host activity as the listener
 * that goToFunction later calls, so the host must implement the nested interface before any card
 * can be used. onCreateView inflates the cards and resets shared widgets that live in the activity
 * rather than in this layout: the title, toolbar subtitle, app bar, scroll view and floating
 * button. It then wires each card to goToFunction with a fixed key, and onCreateOptionsMenu hides
 * three activity menu items while this menu is shown.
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

import com.google.android.gms.ads.AdView;
import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.functions.AesFragment;
import com.beltalia.michael.cryptotools.functions.BlowfishFragment;
import com.beltalia.michael.cryptotools.functions.CaesarFragment;
import com.beltalia.michael.cryptotools.functions.ChaChaFragment;
import com.beltalia.michael.cryptotools.functions.DesFragment;
import com.beltalia.michael.cryptotools.functions.Rc4Fragment;
import com.beltalia.michael.cryptotools.functions.Salsa20Fragment;
import com.beltalia.michael.cryptotools.functions.SkytaleFragment;
import com.beltalia.michael.cryptotools.functions.TwofishFragment;
import com.beltalia.michael.cryptotools.functions.VignereFragment;

public class MenuEncryptionFragment extends Fragment {

    AdView adViewBanner;

    public MenuEncryptionFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach from the host activity; goToFunction dereferences it on every card click, so
     * it must be non-null by then.
     */
    OnFragmentInteractionListener mListener;

    /**
     * Contract the host activity must implement to show this menu; of its two methods, only
     * logSelectFunction is called from this class.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Receives the simple class name of the tool screen being opened, e.g. "AesFragment" for
         * the AES card.
         */
        void logSelectFunction(String functionName);

        boolean isLoggingEnabled();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails here at attach time, with a message
        // naming the activity, rather than later on a click.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * One card per tool; each is looked up in the inflated layout and given a listener that passes
     * its own key to goToFunction.
     */
    CardView caesar, vigenere, skytale, des, aes, blowfish, twofish, rc4, chacha, salsa20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_menu_encryption, container, false);

        final Activity activity = getActivity();
        activity.setTitle(getString(R.string.encryption));

        // These widgets are looked up in the activity, not in v, because they belong to the
        // activity's layout and are shared with other screens. The host layout must contain each
        // id, otherwise findViewById returns null and the call on the next line throws.
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // Clears any subtitle left on the shared toolbar so only the title set above is shown.
        toolbar.setSubtitle(null);

        //Animation for the Toolbar
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        // Expands the app bar with animation so it is fully shown even if it was left collapsed,
        // and sets its elevation to 16 pixels.
        appBarLayout.setExpanded(true, true);
        appBarLayout.setElevation(16f);

        caesar = v.findViewById(R.id.enc_func_caesar);
        vigenere = v.findViewById(R.id.enc_func_vigenere);
        skytale = v.findViewById(R.id.enc_func_skytale);

        des = v.findViewById(R.id.enc_func_des);
        aes = v.findViewById(R.id.enc_func_aes);
        blowfish = v.findViewById(R.id.enc_func_blowfish);
        twofish = v.findViewById(R.id.enc_func_twofish);
        rc4 = v.findViewById(R.id.enc_func_rc4);
        chacha = v.findViewById(R.id.enc_func_chacha);
        salsa20 = v.findViewById(R.id.enc_func_salsa20);

        // Each key must match a case label in goToFunction exactly, including letter case; e.g.
        // "AES" from the AES card builds an AesFragment.
        caesar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("CAESAR");
            }
        });

        vigenere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("VIGENERE");
            }
        });

        skytale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("SKYTALE");
            }
        });

        des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("DES");
            }
        });

        aes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("AES");
            }
        });

        blowfish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("BLOWFISH");
            }
        });

        twofish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("TWOFISH");
            }
        });

        rc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("RC4");
            }
        });

        chacha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("CHACHA");
            }
        });

        salsa20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("SALSA20");
            }
        });

        // Without this call, onCreateOptionsMenu below is never invoked for this fragment and the
        // activity's items stay visible.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Maps a key to a new tool fragment and its simple class name, reports that name to the host,
     * then replaces the container's content with the tool. Only the ten keys passed by the card
     * listeners are handled; any other key leaves both fragment and name null.
     */
    private void goToFunction(String function){
        Fragment fragment = null;
        String name = null;

        switch(function){

            case "CAESAR": {
                fragment = new CaesarFragment();
                name = CaesarFragment.class.getSimpleName();
                break;
            }

            case "VIGENERE": {
                fragment = new VignereFragment();
                name = VignereFragment.class.getSimpleName();
                break;
            }

            case "SKYTALE": {
                fragment = new SkytaleFragment();
                name = SkytaleFragment.class.getSimpleName();
                break;
            }

            case "DES": {
                fragment = new DesFragment();
                name = DesFragment.class.getSimpleName();
                break;
            }

            case "AES": {
                fragment = new AesFragment();
                name = AesFragment.class.getSimpleName();
                break;
            }

            case "BLOWFISH": {
                fragment = new BlowfishFragment();
                name = BlowfishFragment.class.getSimpleName();
                break;
            }

            case "TWOFISH": {
                fragment = new TwofishFragment();
                name = TwofishFragment.class.getSimpleName();
                break;
            }

            case "RC4": {
                fragment = new Rc4Fragment();
                name = Rc4Fragment.class.getSimpleName();
                break;
            }

            case "CHACHA": {
                fragment = new ChaChaFragment();
                name = ChaChaFragment.class.getSimpleName();
                break;
            }

            case "SALSA20": {
                fragment = new Salsa20Fragment();
                name = Salsa20Fragment.class.getSimpleName();
                break;
            }

        }


        // The same name serves as the logged label here and as the back-stack entry name below,
        // e.g. "Salsa20Fragment" for the SALSA20 card.
        mListener.logSelectFunction(name);

        FragmentManager fragmentManager = getFragmentManager();
        // Replaces whatever is in R.id.fragment with the tool and records the transaction on the
        // back stack, so Back pops it and restores this menu. Only enter and exit animations are
        // given, so popping uses no custom animation.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment)
                .addToBackStack(name)
                .commit();
    }

    /**
     * menu.findItem returns null for an id the menu lacks, so this relies on the activity having
     * already added all three items. Disabling as well as hiding them means they cannot be
     * selected while this screen is shown.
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
