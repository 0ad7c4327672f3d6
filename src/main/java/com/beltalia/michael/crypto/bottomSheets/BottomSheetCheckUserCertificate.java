/*
 * Bottom sheet that shows the fields of a serialized CertificateData passed as "data", including a
 * validity-exceeded warning. It offers two buttons that hand the same data back to the host
 * activity. The activity receives it through CertificateActionListener, which is bound in
 * onAttach, and the sheet dismisses itself after either callback. If the arguments or the data are
 * missing, the inflated layout is shown unfilled and its buttons get no click listeners.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.CertificateData;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.util.Date;

public class BottomSheetCheckUserCertificate extends BottomSheetDialogFragment {

    /**
     * The host activity, cast in onAttach; both button handlers call it, so attaching must succeed
     * before any click.
     */
    private CertificateActionListener listener;

    private TextView commonNameView;
    private TextView organizationView;
    private TextView countryView;
    private TextView localityView;
    private TextView notAfterView;
    private TextView signatureAlgorithmView;
    private TextView keySizeView;
    private LinearLayout validityExceededLayout;


    /**
     * Implemented by the host activity: onCertificateAction gets an action key plus the data, and
     * saveCertificate gets the data alone.
     */
    public interface CertificateActionListener {
        void onCertificateAction ( String type, CertificateData c );

        void saveCertificate ( CertificateData data );
    }

    @Override
    public void setupDialog ( Dialog dialog, int style ) {

        super.setupDialog( dialog, style );

        View contentView = View.inflate( getContext(), R.layout.bottomsheet_check_user_certificate, null );
        AppUtils.setupDialog( getActivity(), dialog, InitApplication.getInstance().isDarkTheme(), InitApplication.getInstance().isBlackTheme() );

        //get arguments
        if ( getArguments() != null ) {
            // getSerializable yields null for a missing key, which leaves every field view below
            // unset.
            CertificateData data = (CertificateData) getArguments().getSerializable( "data" );
            if ( data != null ) {
                commonNameView = contentView.findViewById( R.id.common_name );
                organizationView = contentView.findViewById( R.id.organization );
                countryView = contentView.findViewById( R.id.country );
                localityView = contentView.findViewById( R.id.locality );
                notAfterView = contentView.findViewById( R.id.not_after );
                signatureAlgorithmView = contentView.findViewById( R.id.signature_algorithm );
                keySizeView = contentView.findViewById( R.id.key_size );
                validityExceededLayout = contentView.findViewById( R.id.layout_validity_exceeded );

                commonNameView.setText( data.getCommonName() );
                organizationView.setText( data.getOrganization() );
                countryView.setText( data.getCountry() );
                localityView.setText( data.getLocality() );
                // getNotAfter is used as milliseconds since the epoch; Date.toString formats it in
                // the device's default time zone.
                notAfterView.setText( new Date( data.getNotAfter() ).toString() );
                signatureAlgorithmView.setText( data.getSignatureAlgorithm() );
                // The key size is converted to a string because setText with an int would be taken
                // as a string resource id.
                keySizeView.setText( String.valueOf( data.getKeySizeByPublicKey() ) );
                // The warning row is made visible or hidden explicitly, so the sheet doesn't
                // depend on the layout's default visibility.
                if ( data.isValidityExceeded() ) {
                    validityExceededLayout.setVisibility( View.VISIBLE );
                } else {
                    validityExceededLayout.setVisibility( View.GONE );
                }
                //setup key-exchange-Button
                ( (Button) contentView.findViewById( R.id.button_key_exchange ) )
                        .setOnClickListener( v -> onKeyExchangeClicked( data, v ) );

                //setup save-Button
                ( (Button) contentView.findViewById( R.id.button_save ) )
                        .setOnClickListener( v -> onSaveClicked( data, v ) );

            }
        }

        //set content view
        dialog.setContentView( contentView );
        ( (FrameLayout) dialog.getWindow().findViewById( R.id.design_bottom_sheet ) )
                .setBackgroundResource( R.drawable.background_bottomsheet );
    }

    private void onKeyExchangeClicked ( CertificateData cData, View v ) {
        // "sct_add_certificate" is the action key the activity receives; the sheet closes only
        // after the callback returns.
        listener.onCertificateAction( "sct_add_certificate", cData );
        dismiss();
    }

    private void onSaveClicked ( CertificateData data, View v ) {
        listener.saveCertificate( data );
        dismiss();
    }

    @Override
    public void onAttach ( Activity context ) {
        super.onAttach( context );
        try {
            // An activity that does not implement CertificateActionListener causes the attach to
            // fail with a ClassCastException.
            listener = (CertificateActionListener) context;
        } catch ( ClassCastException e ) {
            throw new ClassCastException( context.toString() + " must implement OnFragmentInteractionListener" );
        }
    }
}
