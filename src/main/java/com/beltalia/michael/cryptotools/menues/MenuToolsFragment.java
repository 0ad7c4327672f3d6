/*
 * Shows a menu of tool cards and opens the chosen tool in the host's fragment container. onAttach
 * stores the host activity as a listener. onCreateView inflates the cards, resets shared host
 * views and wires each card to goToFunction with a fixed key. goToFunction maps that key to a
 * fragment class, creates it by reflection, reports its simple name to the listener and swaps it
 * in with a back-stack entry, so Back returns here. The options-menu callback hides three action
 * items while this menu is shown.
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
import com.beltalia.michael.cryptotools.functions.Base64EncodingFragment;
import com.beltalia.michael.cryptotools.functions.DecodePemCertificateFragment;
import com.beltalia.michael.cryptotools.functions.DecodeQrCodeFragment;
import com.beltalia.michael.cryptotools.functions.GenerateQrCodeFragment;
import com.beltalia.michael.cryptotools.sct.SctAesFragment;
import com.beltalia.michael.cryptotools.sct.SctAuthFragment;
import com.beltalia.michael.cryptotools.sct.SctKeyExchangeFragment;

/**
 * A hub for cryptography tools.
 * <p>
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class MenuToolsFragment extends Fragment {
    /**
     * Set in onAttach from the host activity and used by goToFunction on every card click, so the
     * fragment must be attached before any card can open a tool.
     */
    OnFragmentInteractionListener mListener;

    /**
     * Cards from this fragment's own layout, assigned in onCreateView; each one gets a click
     * listener that passes one fixed key to goToFunction.
     */
    CardView cardViewSctEnc;
    CardView cardViewSctAuth;
    CardView cardViewSctKeyEx;
    CardView cardViewDecodeQrCode;
    CardView cardViewGenerateQrCode;
    CardView cardViewEncodings;
    CardView cardViewBase64;

    public MenuToolsFragment() {
    }

    /**
     * Casts the host to the listener at attach time, so a host that lacks the interface fails here
     * with a message naming the activity rather than on the first click.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the view itself, then
     * resets host views that other screens may have changed. The host layout must provide the
     * nested_scroll_view, appbar, toolbar and fab_simple ids.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_tools, container, false);
        getActivity().setTitle(getString(R.string.title_tools));

        // These views belong to the activity layout, not to v, so they are looked up through
        // getActivity().
        NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        // Expands the app bar with animation; setElevation takes pixels, so 16 is not scaled for
        // screen density.
        appBarLayout.setExpanded(true, true);
        appBarLayout.setElevation(16);

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // Clears a subtitle that a previously shown tool may have left on the shared toolbar.
        toolbar.setSubtitle(null);

        FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
        // GONE rather than INVISIBLE, so the button takes no layout space on this screen.
        fab.setVisibility(View.GONE);

        cardViewSctAuth = (CardView) v.findViewById(R.id.cardview_auth);
        cardViewSctKeyEx = (CardView) v.findViewById(R.id.cardview_key_ex);
        cardViewSctEnc = (CardView) v.findViewById(R.id.cardview_enc);
        cardViewGenerateQrCode = (CardView) v.findViewById(R.id.cardview_generate_qrcode);
        cardViewDecodeQrCode = (CardView) v.findViewById(R.id.cardview_decode_qrcode);
        cardViewBase64 = (CardView) v.findViewById(R.id.cardview_base64_encoding);
        cardViewEncodings = (CardView) v.findViewById(R.id.cardview_encoding);

        // The key strings passed in these listeners must match a case in goToFunction's switch
        // exactly.
        cardViewSctAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("sct_auth");
            }
        });

        cardViewSctKeyEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("sct_key_ex");
            }
        });

        cardViewSctEnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("sct_enc");
            }
        });

        cardViewGenerateQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("generate_qr");
            }
        });

        cardViewDecodeQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("decode_qr");
            }
        });

        cardViewEncodings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction("encodings");
            }
        });

        cardViewBase64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFunction("base64");
            }
        });

        // Without this call the system does not invoke onCreateOptionsMenu for this fragment, and
        // the host's action items would stay visible.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Calls the selected fragment.
     *
     * @param function name of the fragment, to call
     */
    private void goToFunction(String function) {
        // Resolves the key to a class, creates it through its public no-argument constructor, logs
        // it, then replaces the fragment container. For example, "base64" gives
        // Base64EncodingFragment, which is logged and stored on the back stack as
        // "Base64EncodingFragment".
        Fragment fragment = null;
        Class fragmentClass = null;

        switch (function) {
            case "sct_auth":
                fragmentClass = SctAuthFragment.class;
                break;
            case "sct_key_ex":
                fragmentClass = SctKeyExchangeFragment.class;
                break;
            case "sct_enc":
                fragmentClass = SctAesFragment.class;
                break;
            case "decode_pem":
                fragmentClass = DecodePemCertificateFragment.class;
                break;
            case "generate_qr":
                fragmentClass = GenerateQrCodeFragment.class;
                break;
            case "decode_qr":
                fragmentClass = DecodeQrCodeFragment.class;
                break;
            case "encodings":
                fragmentClass = MenuEncodingFragment.class;
                break;
            case "base64":
                // The last case needs no break, because control leaves the switch after it anyway.
                fragmentClass = Base64EncodingFragment.class;
        }

        try {
            // Class.newInstance needs a public no-argument constructor; if creation fails, the
            // stack trace is printed and fragment stays null.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reports the simple class name, for example "SctAesFragment" for the key "sct_enc".
        mListener.logSelectFunction(fragmentClass.getSimpleName());

        FragmentManager fragmentManager = getFragmentManager();
        // The two-argument setCustomAnimations sets only enter and exit animators, so popping back
        // uses no custom pop animation; addToBackStack lets Back restore this menu.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment)
                .addToBackStack(fragmentClass.getSimpleName())
                .commit();
    }

    /**
     * Looks up three items in the menu passed in, which must already contain them, and both
     * disables and hides each one so none can be triggered from the menu screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        MenuItem info = menu.findItem(R.id.action_info);

        analysis.setEnabled(false).setVisible(false);
        favorite.setEnabled(false).setVisible(false);
        info.setEnabled(false).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        boolean isLoggingEnabled();

        /**
         * Called by goToFunction with the simple class name of the fragment just opened.
         */
        void logSelectFunction(String name);
    }
}
