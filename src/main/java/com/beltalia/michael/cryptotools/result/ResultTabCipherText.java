/*
 * Shows an encryption result: the ciphertext, and for non-simple types also the key and IV, all
 * read from the fragment's arguments. In simple mode the specs card is hidden. Otherwise the IV
 * row is hidden when the "iv" argument is empty. Long-pressing any of the three text views copies
 * its text to the clipboard and confirms with a snackbar. The two save buttons pass the key or IV
 * text to the host activity through the listener interface, which onAttach requires the host to
 * implement.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

public class ResultTabCipherText extends Fragment {

    /**
     * KEY and IV are the mode strings given to openSaveDialog, so the host can tell which value is
     * being saved; SIMPLE is compared with the "type" argument.
     */
    private static final String KEY = "key";
    private static final String IV = "iv";
    private static final String SIMPLE = "simple";
    /**
     * These views are assigned in onCreateView, and the listeners read their current text, so the
     * listeners only work once the view has been created.
     */
    TextView text;
    TextView key;
    TextView iv;

    ImageButton buttonSaveKey;
    ImageButton buttonSaveIv;

    /**
     * Set to the host activity in onAttach; the save button listeners call into it.
     */
    private OnFragmentInteractionListener mListener;

    public ResultTabCipherText() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException if the host does not implement the interface, so mListener is
        // non-null once the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * One listener is shared by the text, key and IV views; it switches on the view id to choose
     * the clip label, the copied text and the confirmation message, and returns true to consume
     * the long press.
     */
    private View.OnLongClickListener longClickListener =new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip;
            switch (v.getId()){
                case R.id.text:
                    clip = ClipData.newPlainText(getString(R.string.ciphertext),text.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    // The snackbar is anchored to the activity's co_layout view, so the hosting
                    // layout must contain that id.
                    Snackbar.make((getActivity().findViewById(R.id.co_layout)),getString(R.string.ciphertext_copy_success),Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.key:
                    clip = ClipData.newPlainText(getString(R.string.key),key.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make((getActivity().findViewById(R.id.co_layout)),getString(R.string.key_copy_success),Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.iv:
                    clip = ClipData.newPlainText(getString(R.string.iv),iv.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make((getActivity().findViewById(R.id.co_layout)),getString(R.string.iv_copy_success),Snackbar.LENGTH_SHORT).show();
                    break;
                default:break;
            }
            return true;
        }
    };

    private View.OnClickListener saveKeyListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            mListener.openSaveDialog(KEY,key.getText().toString());
        }
    };


    private View.OnClickListener saveIvListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.openSaveDialog(IV,iv.getText().toString());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the same content_result layout that ResultTabPlainText uses.
        View v = inflater.inflate(R.layout.content_result, container, false);

        CardView specs = (CardView) v.findViewById(R.id.cardview_specs);
        RelativeLayout layoutIv = (RelativeLayout) v.findViewById(R.id.layout_iv);
        String type;
        // The "type" argument must be present, because equals is called on it below; when it is
        // SIMPLE, key and IV are never filled in.
        type =getArguments().getString("type");

        text = (TextView) v.findViewById(R.id.text);
        key = (TextView) v.findViewById(R.id.key);
        iv = (TextView) v.findViewById(R.id.iv);

        buttonSaveKey = (ImageButton)v.findViewById(R.id.button_save_key);
        buttonSaveIv = (ImageButton)v.findViewById(R.id.button_save_iv);

        text.setText(getArguments().getString("ct"));
        if(type.equals(SIMPLE)){
            specs.setVisibility(View.GONE);
        } else{
            key.setText(getArguments().getString("key"));
            // Any type other than simple needs a non-null "iv" argument; an empty string hides the
            // IV row instead of showing a blank value.
            if(getArguments().getString("iv").length()!=0){
                iv.setText(getArguments().getString("iv"));
            }
            else{
                layoutIv.setVisibility(View.GONE);
            }
        }
        // The listeners are attached even to views inside hidden containers; a hidden view gets no
        // touches, so nothing is copied from it.
        text.setOnLongClickListener(longClickListener);
        key.setOnLongClickListener(longClickListener);
        iv.setOnLongClickListener(longClickListener);

        buttonSaveKey.setOnClickListener(saveKeyListener);
        buttonSaveIv.setOnClickListener(saveIvListener);
        return v;
    }


    /**
     * The host receives mode KEY or IV together with the text to save.
     */
    public interface OnFragmentInteractionListener{
        void openSaveDialog(String mode,String message);
    }
}
