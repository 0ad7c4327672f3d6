/*
 * Shows the fields of a certificate passed in through the fragment arguments and offers two
 * actions on it. onCreateView reads the CertificateData and two origin flags from the arguments,
 * binds and fills the text views, and wires the save and key exchange buttons. Both actions, and
 * all usage logging, go through the host activity, which onAttach casts to
 * OnFragmentInteractionListener. That cast must succeed before any button is tapped, because every
 * click handler calls mListener.
 */
package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.CertificateContact;
import com.beltalia.michael.cryptotools.data.CertificateData;

import java.util.Date;

public class SctAuthCheckCertFragment extends Fragment {
    LinearLayout layoutActionSaveCert;
    LinearLayout layoutActionKeyEx;
    TextView commonName;
    TextView organization;
    TextView country;
    TextView locality;
    TextView publicKey;
    TextView signature;
    TextView notBefore;
    TextView notAfter;
    /**
     * Host activity, set in onAttach; the click handlers below rely on it being non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Expansion state of the public key view. Each tap flips this flag and the view's single-line
     * setting together, so the two stay in step.
     */
    private boolean publickeyToggle = false;
    private boolean signatureToggle = false;
    /**
     * Origin flags read from the arguments in onCreateView and forwarded to saveContact, so the
     * host can tell how the certificate reached this screen.
     */
    private boolean wasFromShortcut = false;
    private boolean isFromTextInput = false;

    public SctAuthCheckCertFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sct_auth_check_cert, container, false);
        getActivity().setTitle(getString(R.string.certificate));

        // The app bar belongs to the activity layout; it is expanded with animation each time this
        // view is created.
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true,true);

        /*
        certificate data object passed in by the caller
         */
        final CertificateData certificateData = (CertificateData) getArguments().getSerializable("icon_certificate");

        //whether the fragment was opened from the shortcut
        wasFromShortcut = getArguments().getBoolean("shortcut", false);

        /*
        also check if certificate comes from a (text based) copy paste manual input
         */
        isFromTextInput = getArguments().getBoolean("isFromTextInput", false);

        dataBuilder:
        {
            // The views are kept in fields because the click listeners below toggle them after
            // onCreateView has returned.
            commonName = (TextView) v.findViewById(R.id.cert_cn);
            organization = (TextView) v.findViewById(R.id.cert_o);
            country = (TextView) v.findViewById(R.id.cert_c);
            locality = (TextView) v.findViewById(R.id.cert_l);
            publicKey = (TextView) v.findViewById(R.id.cert_public_key);
            signature = (TextView) v.findViewById(R.id.cert_signature);
            notBefore = (TextView) v.findViewById(R.id.cert_not_before);
            notAfter = (TextView) v.findViewById(R.id.cert_not_after);

            publicKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap lets the long key wrap over several lines, and the next tap
                    // collapses it back to one line.
                    if (!(publickeyToggle)) {
                        publicKey.setSingleLine(false);
                        publickeyToggle = true;
                    } else {
                        publicKey.setSingleLine(true);
                        publickeyToggle = false;
                    }

                }
            });

            signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(signatureToggle)) {
                        signature.setSingleLine(false);
                        signatureToggle = true;
                    } else {
                        signature.setSingleLine(true);
                        signatureToggle = false;
                    }
                }
            });

            // Any failure while filling the views ends in a toast instead of a crash. This
            // includes a missing certificate argument that leaves certificateData null. Views
            // filled before the failure keep their text.
            try {
                commonName.setText(certificateData.getCn());
                organization.setText(certificateData.getO());
                country.setText(certificateData.getC());
                locality.setText(certificateData.getL());
                publicKey.setText(certificateData.getKey());
                signature.setText(certificateData.getSig());
                // Date(long) reads the validity bounds as epoch milliseconds, and Date.toString
                // formats them in the device's default time zone.
                notBefore.setText(new Date(certificateData.getnBefore()).toString());
                notAfter.setText(new Date(certificateData.getnAfter()).toString());
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Error: Invalid Input", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }//ENDOF dataBuilder

        layoutActionSaveCert = (LinearLayout) v.findViewById(R.id.layout_action_save_cert);
        layoutActionSaveCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.logSctUsage("Kontakt speichern");

                // The shortcut flag is checked first, so if both flags are set, saveContact gets
                // true for shortcut and false for text input.
                if (wasFromShortcut) {
                    mListener.saveContact(certificateData, true, false);
                } else if (isFromTextInput) {
                    mListener.saveContact(certificateData, false, true);//fromTextViewInput
                } else {
                    mListener.saveContact(certificateData, false, false);
                }
            }
        });

        layoutActionKeyEx = (LinearLayout) v.findViewById(R.id.layout_action_key_exchange);
        layoutActionKeyEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The certificate is wrapped in a new CertificateContact before it is handed over.
                // The usage entry is logged only after goToKeyExchange returns.
                mListener.goToKeyExchange(new CertificateContact(certificateData));//create Contact Object
                mListener.logSctUsage("Schlüsselaustausch durchführen (New Contact)");
            }
        });

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time, with a message naming the activity, rather than later at the
            // first click.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Callbacks the host activity must provide. saveContact receives the two origin flags exactly
     * as chosen in the save handler.
     */
    public interface OnFragmentInteractionListener {
        void saveContact(CertificateData newContact, boolean wasFromShortcut, boolean isFromTextInput);
        void goToKeyExchange(CertificateContact c);
        void logSctUsage(String message);
        boolean isLoggingEnabled();
    }
}
