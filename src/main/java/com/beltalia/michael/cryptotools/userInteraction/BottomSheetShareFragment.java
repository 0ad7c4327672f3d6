/*
 * Bottom sheet for sending the ciphertext, plaintext, key or IV to another app. setupDialog reads
 * the four strings from the arguments, shows a preview row for each non-empty one, and attaches
 * one click listener to each row. Each listener builds a plain-text ACTION_SEND intent. When the
 * "directShare" preference names a package, the intent is limited to that package before a chooser
 * opens with a title for that row. All four argument strings must be non-null, since each is
 * checked with isEmpty.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

public class BottomSheetShareFragment extends BottomSheetDialogFragment {

    /**
     * Rows rl_1 to rl_4 hold ciphertext, plaintext, key and IV in that order; each gets its
     * listener even while it is hidden.
     */
    RelativeLayout relativeLayoutCipher;
    RelativeLayout relativeLayoutPlain;
    RelativeLayout relativeLayoutKey;
    RelativeLayout relativeLayoutIv;

    TextView cipherTextView;
    TextView plainTextView;
    TextView keyTextView;
    TextView ivTextView;

    /**
     * Copied from the arguments in setupDialog and read later by the listeners, so a click sends
     * the text as it was when the sheet was built.
     */
    private String ciphertext;
    private String plaintext;
    private String key;
    private String iv;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View v = View.inflate(getContext(), R.layout.bottom_sheet_share, null);
        relativeLayoutCipher = (RelativeLayout) v.findViewById(R.id.rl_1);
        relativeLayoutCipher.setOnClickListener(copyCiphertext);
        relativeLayoutPlain = (RelativeLayout) v.findViewById(R.id.rl_2);
        relativeLayoutPlain.setOnClickListener(copyPlaintext);
        relativeLayoutKey = (RelativeLayout) v.findViewById(R.id.rl_3);
        relativeLayoutKey.setOnClickListener(copyKey);
        relativeLayoutIv = (RelativeLayout) v.findViewById(R.id.rl_4);
        relativeLayoutIv.setOnClickListener(copyIv);

        Bundle args = getArguments();
        ciphertext = args.getString("ciphertext");
        plaintext = args.getString("plaintext");
        key = args.getString("key");
        iv = args.getString("iv");


        // An empty string leaves the row at the layout's visibility and leaves its preview view
        // unassigned.
        if (!ciphertext.isEmpty()) {
            cipherTextView = (TextView) v.findViewById(R.id.share_ciphertext_preview);
            cipherTextView.setText(ciphertext);
            relativeLayoutCipher.setVisibility(View.VISIBLE);
        }
        if (!plaintext.isEmpty()) {
            plainTextView = (TextView) v.findViewById(R.id.share_plaintext_preview);
            plainTextView.setText(plaintext);
            relativeLayoutPlain.setVisibility(View.VISIBLE);
        }
        if (!key.isEmpty()) {
            keyTextView = (TextView) v.findViewById(R.id.share_key_preview);
            keyTextView.setText(key);
            relativeLayoutKey.setVisibility(View.VISIBLE);
        }
        if (!iv.isEmpty()) {
            ivTextView = (TextView) v.findViewById(R.id.share_iv_preview);
            ivTextView.setText(iv);
            relativeLayoutIv.setVisibility(View.VISIBLE);
        }

        dialog.setContentView(v);
    }



    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, final int newState) {
            if( newState == BottomSheetBehavior.STATE_HIDDEN )
                dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };



    /**
     * Despite its name, this sends the ciphertext through the system chooser instead of putting it
     * on the clipboard.
     */
    private View.OnClickListener copyCiphertext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, ciphertext);
            sendIntent.setType("text/plain");

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The value "none", which is also returned when the preference is unset, leaves every
            // matching app in the chooser; any other value is used as a package name, and only
            // that app can receive the text.
            String packageName = sharedPref.getString("directShare", "none");
            if (!packageName.equals("none")) {
                sendIntent.setPackage(packageName);
            }

            // The chooser title comes from send_ciphertext; the other three listeners differ only
            // in the extra text and the title string.
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_ciphertext)));
        }
    };
    /**
     * Same flow as the ciphertext listener, but it sends the plaintext with the send_plaintext
     * title.
     */
    private View.OnClickListener copyPlaintext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, plaintext);
            sendIntent.setType("text/plain");

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String packageName = sharedPref.getString("directShare", "none");
            if (!packageName.equals("none")) {
                sendIntent.setPackage(packageName);
            }
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_plaintext)));
        }
    };
    /**
     * Same flow, sending the key text under the send_key title.
     */
    private View.OnClickListener copyKey = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, key);
            sendIntent.setType("text/plain");

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String packageName = sharedPref.getString("directShare", "none");
            if (!packageName.equals("none")) {
                sendIntent.setPackage(packageName);
            }
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_key)));
        }
    };
    /**
     * Same flow, sending the IV text under the send_iv title.
     */
    private View.OnClickListener copyIv = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, iv);
            sendIntent.setType("text/plain");

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String packageName = sharedPref.getString("directShare", "none");
            if (!packageName.equals("none")) {
                sendIntent.setPackage(packageName);
            }
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_iv)));
        }
    };


}
