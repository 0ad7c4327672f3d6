package com.beltalia.michael.cryptotools.sct;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

/**
 * SctKeyExchangeSenderResultFragment
 * Provides the encrypted key to exchange.
 */
public class SctKeyExchangeSenderResultFragment extends Fragment {

    // reference to listener
    private OnFragmentInteractionListener mListener;

    TextView resultView;

    /**
     * Initializes the views and their listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sct_key_exchange_sender_result, container, false);
        // set title
        getActivity().setTitle(getString(R.string.title_sct_key_exchange_sender));
        // expand toolbar
        AppBarLayout appBarLayout = (AppBarLayout) getActivity()
                .findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        // get result
        final String result = getArguments().getString("result");
        // show result in textView
        resultView = (TextView) v.findViewById(R.id.result);
        resultView.setText(result);

        // set copy clickListener
        resultView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is the ciphertext title string. The clip content is the exact result
                // text.
                ClipData clip = ClipData.newPlainText(getString(R.string.ciphertext), result);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.snackbar_ciphertext_copied), Snackbar.LENGTH_SHORT).show();
                // Returning true consumes the long press so no further click handling follows.
                return true;
            }
        });

        // set sharing clickListener
        FloatingActionButton fab = (FloatingActionButton) v.findViewById(R.id.fab_share_ciphertext);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, result);
                sendIntent.setType("text/plain");

                // check if a certain app is preset and set as target in intent
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // The "directShare" preference holds a package name, or "none" for no preset
                // target.
                String target = pref.getString("directShare", "none");
                // setPackage limits the intent, and so the chooser, to activities of that single
                // app.
                if (!target.equals("none"))
                    sendIntent.setPackage(target);
                // Logged before the chooser opens, so a cancelled share is still counted.
                mListener.logSctUsage("Schlüssel teilen");

                // share intent with chooser
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_ciphertext)));
            }
        });

        return v;
    }

    /**
     * Sets the listener to communicate with the activity or parent fragment
     *
     * @param activity Points to the activity displaying the fragment (or parent)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time if the hosting activity does not implement the interface,
            // rather than at the first share.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void logSctUsage(String message);
    }
}
