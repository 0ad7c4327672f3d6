/*
 * Shows read-only certificate details in an alert dialog. The caller supplies seven strings as
 * fragment arguments, and onCreateDialog inflates the layout, copies each argument into its
 * TextView and adds one close button that dismisses the fragment. The arguments must be set before
 * the dialog is created, because onCreateDialog reads them without checking.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

public class AboutCertificateDialog extends DialogFragment {

    /**
     * Label views filled in onCreateDialog from the argument keys of the same names; they point
     * into the most recently inflated layout.
     */
    TextView type;
    TextView version;
    TextView serial;
    TextView notBefore;
    TextView notAfter;
    TextView sigAlg;
    TextView keySize;

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener interface; otherwise attaching fails with
        // a ClassCastException whose message names the activity.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
        // The layout is inflated with no parent because the AlertDialog builder takes ownership of
        // it through setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_about_certificate, null);

        builder.setView(v);
        type = (TextView) v.findViewById(R.id.cert_type);
        version = (TextView) v.findViewById(R.id.cert_version);
        serial = (TextView) v.findViewById(R.id.cert_serial);
        notBefore = (TextView) v.findViewById(R.id.cert_not_before);
        notAfter = (TextView) v.findViewById(R.id.cert_not_after);
        sigAlg = (TextView) v.findViewById(R.id.cert_sig_alg);
        keySize = (TextView) v.findViewById(R.id.cert_key_size);

        // Each value is read straight from the arguments Bundle; a key that was never put gives
        // null from getString.
        type.setText(getArguments().getString("type"));
        version.setText(getArguments().getString("version"));
        serial.setText(getArguments().getString("serial"));
        notBefore.setText(getArguments().getString("notBefore"));
        notAfter.setText(getArguments().getString("notAfter"));
        sigAlg.setText(getArguments().getString("sigAlg"));
        keySize.setText(getArguments().getString("keySize"));

        // Add action buttons
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {

            // The close button only dismisses the fragment and reports nothing to the host.
            public void onClick(DialogInterface dialog, int id) {
                AboutCertificateDialog.this.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Declares no methods, so the cast in onAttach only requires the host to declare that it
     * implements it.
     */
    public interface OnFragmentInteractionListener {
    }

}
