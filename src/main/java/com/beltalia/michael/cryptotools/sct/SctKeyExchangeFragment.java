/*
 * Entry screen for the key exchange tool, with one card for sending a key and one for receiving
 * it. Tapping a card logs the choice through the host when logging is on. It then starts
 * ResultSimple with a "sender" extra naming the role. Because this uses the activity's
 * startActivityForResult, the activity rather than this fragment receives the result under
 * ResultSimple.ID. The view setup also adjusts shared views of the host activity, and the options
 * menu shows only the help item of the three it touches.
 */
package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.result.ResultSimple;

public class SctKeyExchangeFragment extends Fragment {
    CardView cardViewSender;
    LinearLayout layoutSenderIcon;
    LinearLayout layoutSenderText;
    CardView cardViewReceiver;
    private OnFragmentInteractionListener mListener;

    public SctKeyExchangeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //inflate view
        View v = inflater.inflate(R.layout.fragment_sct_key_exchange, container, false);
        // The calls from here to the floating button act on views owned by the host activity. Its
        // layout must contain nested_scroll_view, appbar and fab_simple, otherwise findViewById
        // returns null and the calls throw.
        getActivity().setTitle(getString(R.string.title_sct_key_exchange));

        //make NestedScrollView scroll again
        ((NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view)).setNestedScrollingEnabled(true);
        //make AppBar appear again
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
        // GONE removes the button from the layout as well as hiding it.
        fab.setVisibility(View.GONE);

        cardViewSender = v.findViewById(R.id.cardview_key_ex_sender);
        cardViewReceiver = v.findViewById(R.id.cardview_key_ex_receiver);

        //CardView listener
        cardViewSender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is recorded only when the host reports logging as enabled; the card
                // works the same either way.
                if (mListener.isLoggingEnabled()){
                    mListener.logSctUsage("Schlüssel senden");
                }
                Intent intent = new Intent(getActivity(), ResultSimple.class);
                // Only this extra differs between the two cards: SCT_KEY_EX_SENDER here and
                // SCT_KEY_EX_RECEIVER below.
                intent.putExtra("sender", "SCT_KEY_EX_SENDER");
                getActivity().startActivityForResult(intent, ResultSimple.ID);
            }
        });
        cardViewReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener.isLoggingEnabled()){
                    mListener.logSctUsage("Schlüssel empfangen");
                }
                Intent intent = new Intent(getActivity(), ResultSimple.class);
                intent.putExtra("sender", "SCT_KEY_EX_RECEIVER");
                getActivity().startActivityForResult(intent, ResultSimple.ID);
            }
        });

        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast if the host activity does not implement the listener, naming the activity
            // in the message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //enable help menu item
        MenuItem item_analysis = menu.findItem(R.id.action_analysis);
        // The items are looked up here, not inflated, so the host's menu must already contain
        // action_analysis, action_favorite and action_info, or findItem returns null and the calls
        // below throw.
        MenuItem item_favorite = menu.findItem(R.id.action_favorite);
        item_analysis.setEnabled(false).setVisible(false);
        item_favorite.setEnabled(false).setVisible(false);

        MenuItem help = menu.findItem(R.id.action_info);
        help.setEnabled(true).setVisible(true);
        help.setIcon(getResources().getDrawable(R.drawable.ic_help_white_24dp));
        super.onCreateOptionsMenu(menu, inflater);
    }

    public interface OnFragmentInteractionListener {
        void logSctUsage(String option);

        boolean isLoggingEnabled();
    }

}
