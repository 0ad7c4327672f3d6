/*
 * Shows text read from a QR code and lets the user copy it or share it to another app. Scanning
 * itself is handed to the host activity through the listener. setResult puts the scanned text into
 * the result view and makes its layout visible. That visibility is the shared state the share
 * button checks, so sharing is refused with a toast until a result has been set. The options menu
 * adds or removes this screen as a favorite through the same listener, as the other tool screens
 * do.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DecodeQrCodeFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class DecodeQrCodeFragment extends Fragment {

    /**
     * Host activity cast in onAttach; it starts scans and stores favorites.
     */
    private OnFragmentInteractionListener mListener;

    TextView result;

    LinearLayout layoutResult;

    public DecodeQrCodeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_decode_qr_code, container, false);

        getActivity().setTitle(getString(R.string.title_decode_qr_code));

        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        // The share button belongs to the host activity; this screen sets its icon, visibility and
        // click handler each time its view is created.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden result layout means setResult has not run yet, so there is nothing to
                // share.
                if (layoutResult.getVisibility() == View.VISIBLE) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, result.getText().toString());
                    sendIntent.setType("text/plain");

                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // A stored package name other than "none" restricts the send intent to that
                    // app; otherwise every matching app can receive it.
                    String defaultApplicationPackageName = sharedPref.getString("directShare", "none");
                    if (!defaultApplicationPackageName.equals("none")){
                        sendIntent.setPackage(defaultApplicationPackageName);
                    }

                    // The intent is still wrapped in a chooser, even when a package has been set.
                    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_qr_code_content)));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                }
            }
        });

        result = (TextView) v.findViewById(R.id.result);
        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);

        LinearLayout scan = (LinearLayout) v.findViewById(R.id.layout_action_scan_qrcode);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a scan through the host activity, passing 2 as the input type; this
                // fragment only shows the text once setResult is called.
                mListener.scanQrCode(2);
            }
        });

        result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Hides the keyboard before copying the shown text so the snackbar is visible.
                hideKeyboard();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.ciphertext), result.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_qrcode_content), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Needs onCreateView to have run first, since both views are bound there; it also makes the
     * content shareable through the share button.
     */
    public void setResult(String t){
        result.setText(t);
        layoutResult.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the keyboard only when the fragment has a view and some view in the activity has
     * focus.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = getView();
        if (view != null) {
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu items are used without null checks, so the host's menu must contain them.
        MenuItem item3 = menu.findItem(R.id.action_analysis);
        item3.setEnabled(false).setVisible(false);

        MenuItem item4 = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(DecodeQrCodeFragment.class.getSimpleName())) {
            item4.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            item4.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Favorites are keyed by this class's simple name, the same value buildFavorite
                // stores, so the check, removal and icon stay in step.
                if (mListener.isFavorite(DecodeQrCodeFragment.class.getSimpleName())) {
                    mListener.removeFavorite(DecodeQrCodeFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                // Only the favorite item is handled here; other items return false.
                result = true;
                break;
        }
        return result;
    }

    private Favorite buildFavorite(){
        Favorite favorite = new Favorite();
        String name = DecodeQrCodeFragment.class.getSimpleName();
        String title = getString(R.string.title_decode_qr_code);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        // Files this screen under "tools", with no subtitle and no extra data.
        favorite.setCategory("tools");
        favorite.setExtra(null);

        return favorite;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        boolean isFavorite(String fragment);
        void saveFavorite(Favorite favorite);
        void removeFavorite(String fragment, boolean undo);
        /**
         * Starts a scan on behalf of this fragment; this fragment always passes 2 as inputType.
         */
        void scanQrCode(int inputType);
    }

}
