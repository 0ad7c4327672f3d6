/*
 * Asks for the current password and a new password in a dialog and compares the entered current
 * password with the value stored for user record 1 in the app database. The save button's listener
 * is replaced after the dialog is shown, so the dialog stays open when the new password is
 * rejected as too short and closes in the other cases. The hosting activity must implement the
 * nested listener interface, which onAttach enforces.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Database;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChangePasswordDialog extends DialogFragment {


    EditText currentPw, newPw;
    TextInputLayout inputLayoutNewPw;
    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message so that a host activity without the interface fails as soon
            // as the fragment attaches.
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_save_key_iv, null);

        builder.setView(v);

        currentPw = (EditText) v.findViewById(R.id.input_current_pw);
        newPw = (EditText) v.findViewById(R.id.input_new_pw);

        inputLayoutNewPw = (TextInputLayout) v.findViewById(R.id.input_layout_new_pw);

        getArguments().getString("current");

        // Holds the save logic and is invoked from the button listener set in onShow, not given to
        // the builder. If either field is empty the dialog closes; a new password under 8
        // characters, such as 7, shows an error and keeps the dialog open; 8 or more runs the
        // check and closes it.
        final DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // If either field is empty, the dialog just closes.
                if (currentPw.getText().toString().isEmpty() || newPw.getText().toString().isEmpty()) {
                    dismiss();
                } else {
                    if (newPw.getText().toString().length() < 8) {
                        inputLayoutNewPw.setErrorEnabled(true);
                        inputLayoutNewPw.setError(getString(R.string.error_pw_too_short));
                    } else {
                        checkPassword(currentPw.getText().toString());
                        dismiss();
                    }
                }
            }
        };
        // A null listener still creates the button. Its click handling is attached in onShow,
        // because a listener passed to the builder would close the dialog even after a length
        // error.
        builder.setPositiveButton(R.string.dialog_save, null);

        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        // getButton only returns the button once the dialog has been shown, which is why the
        // listener is attached in onShow.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveListener.onClick(alertDialog, AlertDialog.BUTTON_POSITIVE);
                    }
                });
            }
        });
        return alertDialog;
    }

    /**
     * Reads the stored value under key pw from user record 1, closes the database before
     * comparing, and returns whether that value equals pw exactly, including case.
     */
    private boolean checkPassword(String pw) {

        Database db = new Database(getActivity());
        Bundle b = db.getUserCertById(1);
        db.closeDB();

        String digest = b.getString("pw");

        if (digest.equals(pw))
            return true;
        return false;
    }

    private String getPassword(String pw) {
        MessageDigest md = null;
        StringBuffer hexString = new StringBuffer();

        try {
            md = MessageDigest.getInstance("SHA-512");

            // pass "input" to digest method
            md.update(pw.getBytes());

            // digest() method is called to calculate message digest of the input string
            // returned as array of byte
            byte byteData[] = md.digest();
            hexString = new StringBuffer();
            for (byte aByteData : byteData) {
                hexString.append(String.format("%02x", 0xFF & aByteData));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexString.toString();
    }

    public interface OnFragmentInteractionListener {
    }
}
