/*
 * Shows a decrypted plaintext taken from the "pt" argument, using the shared content_result layout
 * with its specs card hidden. A long press on the text copies it to the clipboard and confirms
 * with a snackbar in the activity's co_layout view. onAttach requires the host activity to
 * implement the fragment's interface.
 */
package com.beltalia.michael.cryptotools.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

public class ResultTabPlainText extends Fragment {

    TextView text;
    private OnFragmentInteractionListener mListener;

    /**
     * Only the text view uses this listener, so unlike the ciphertext tab it needs no switch on
     * the view id; it returns true to consume the long press.
     */
    private View.OnLongClickListener longClickListener =new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip;
            clip = ClipData.newPlainText(getString(R.string.plaintext),text.getText().toString());
            clipboard.setPrimaryClip(clip);
            Snackbar.make((getActivity().findViewById(R.id.co_layout)),getString(R.string.plaintext_copy_success),Snackbar.LENGTH_SHORT).show();
            return true;
        }
    };

    public ResultTabPlainText() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host lacks the interface, matching the
        // ciphertext tab.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        CardView specs;
        View v = inflater.inflate(R.layout.content_result, container, false);
        specs = (CardView) v.findViewById(R.id.cardview_specs);
        // Plaintext results have no key or IV to show, so the specs card is always hidden here.
        specs.setVisibility(View.GONE);
        text = (TextView) v.findViewById(R.id.text);
        String pt = getArguments().getString("pt");
        text.setText(pt);
        text.setOnLongClickListener(longClickListener);
        return v;
    }

    /**
     * A marker interface with no methods; the host still has to implement it to pass the check in
     * onAttach.
     */
    public interface OnFragmentInteractionListener{
    }
}
