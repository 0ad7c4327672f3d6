/*
 * Shows a certificate passed in through arguments as ASN.1 text, PEM text and a JWK derived from
 * its CertificateData, with one of the three visible at a time. L0 reads the arguments and builds
 * the JWK. k1 looks up the views, wires the handlers and fills the three texts. onFormatToggled
 * records the chosen format in selectedFormat, which the copy, share and export handlers then read
 * to pick their string. extractModulus cuts the RSA modulus out of the ASN.1 text, both for the
 * long-press copy and for navigating to the modulus converter.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import viewmodels.CertificateViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.models.CertificateData;

import k5.b_2;

import databinding.FragmentSctCertificateRepresentationsBinding;

import utils.AppUtils;

import w2.f_2;

import dialogs.Asn1ExportDialogFragment;
import dialogs.PemExportDialogFragment;

import callbacks.OnFragmentInteractionListener;

/**
 * Displays a certificate in its ASN.1, PEM and JWK representations.
 */
public class SctCertificateRepresentationsFragment extends Fragment {

    private FragmentSctCertificateRepresentationsBinding binding;
    /**
     * 1 stands for ASN.1, 2 for PEM and 3 for JWK, matching the cases in the copy, share and
     * export handlers. Starting at 1 means a copy or share before any toggle acts on the ASN.1
     * text.
     */
    private int selectedFormat = 1;
    private OnFragmentInteractionListener listener;
    /**
     * Each of these may be null when its argument is missing. jwkPublicKey also stays null when no
     * certificate was passed.
     */
    private String asn1Certificate;
    private String pemCertificate;
    private String jwkPublicKey;
    private CertificateData certificateData;
    private Button  modulusButton;

    private Button copyButton, exportButton, shareButton;

    private Button asn1ToggleButton, pemToggleButton, jwkToggleButton;
    private TextView asn1Text, pemText, jwkText, jwkHeaderText;
    private CertificateViewModel viewModel;

    /**
     * Required empty public constructor
     */
    public SctCertificateRepresentationsFragment() {
    }

    @Override
    public void H0(Activity activity) {
        // The host activity must implement OnFragmentInteractionListener; otherwise a
        // ClassCastException with a clearer message is thrown.
        super.H0(activity);
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);
        viewModel = new ViewModelProvider(F()).get(CertificateViewModel.class);

        // The arguments are read under the keys pem, asn1 and certificate; a missing key leaves
        // its field null.
        if (K() != null) {
            pemCertificate = K().getString("pem");
            asn1Certificate = K().getString("asn1");
            certificateData = (CertificateData)K().getSerializable("certificate");
            if (certificateData != null) {
                // The JWK is derived once from the certificate's stored Base64 public key and kept
                // in jwkPublicKey for display, copy and share.
                jwkPublicKey = certificateData.getPublicJWK();
            }
        }

        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Q1());
        Bundle viewItemParams = new Bundle();
        // Logs a view event with an empty parameter bundle each time L0 runs.
        mFirebaseAnalytics.logEvent("view_sct_certificate_representations", viewItemParams);

        X1(new b_2());
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // binding is read later by k1, updateScrollButtonVisibility and updateProgress, so it must
        // be assigned before any of them runs.
        binding = FragmentSctCertificateRepresentationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);

        binding.appBar.title.setText(R.string.title_sct_cert_representations);

        binding.appBar.toolbar.setNavigationOnClickListener(this::navigateBack);

        // Pads the bottom of the scroll view by the system window's bottom inset.
        binding.scrollView.setOnApplyWindowInsetsListener(SctCertificateRepresentationsFragment::applyBottomInset);

        binding.scrollView.setOnScrollChangeListener(this::updateScrollButtonVisibility);

        // The handlers wired below all use these view fields, so the lookups must come first.
        View rootView = binding.getRoot();
        asn1Text = (TextView) rootView.findViewById(R.id.asn1);
        pemText = (TextView) rootView.findViewById(R.id.pem);
        jwkText = (TextView) rootView.findViewById(R.id.jwk);
        jwkHeaderText = (TextView) rootView.findViewById(R.id.header_jwk);
        copyButton = (Button) rootView.findViewById(R.id.button_copy);
        exportButton = (Button) rootView.findViewById(R.id.button_export);
        shareButton = (Button) rootView.findViewById(R.id.button_share);

        modulusButton = (Button) rootView.findViewById(R.id.button_modulus_conversion);

        asn1ToggleButton = (Button) rootView.findViewById(R.id.button_asn1_toggle);
        pemToggleButton = (Button) rootView.findViewById(R.id.button_pem_toggle);
        jwkToggleButton = (Button) rootView.findViewById(R.id.button_jwk_toggle);



        copyButton.setOnClickListener(this::copyRepresentation);

        shareButton.setOnClickListener(this::shareRepresentation);

        exportButton.setOnClickListener(this::exportRepresentation);


        modulusButton.setOnClickListener(this::openModulusConverter);


        // onFormatToggled is attached to the toggle group and keeps the visible text and
        // selectedFormat in step.
        binding.toggleGroup.b(this::onFormatToggled);




        // Long-pressing the ASN.1 text copies the extracted modulus to the clipboard.
        asn1Text.setOnLongClickListener(this::onModulusLongClick);

        // A null string leaves its TextView empty.
        asn1Text.setText(asn1Certificate);
        pemText.setText(pemCertificate);
        jwkText.setText(jwkPublicKey);

        // updateProgress is attached to the view model's loading state for this view lifecycle.
        viewModel.getLoadingState().h(getViewLifecycleOwner(), this::updateProgress);


    }


    private void copyRepresentation(View view) {

        // Values other than 1 to 3 do nothing. The JWK case builds its snackbar text from a
        // placeholder string filled with the JWK name, while the two certificate cases show a
        // fixed message.
        switch (selectedFormat) {
            case 1:
                AppUtils.copyToClipboard(F(), n0(R.string.asn1_certificate), asn1Certificate);
                Snackbar.make(F().findViewById(R.id.snack_bar_container),
                        R.string.snackbar_cert_copied_clipboard, Snackbar.LENGTH_SHORT)
                        .U();
                break;
            case 2:
                AppUtils.copyToClipboard(F(), n0(R.string.pem_certificate), pemCertificate);
                Snackbar.make(F().findViewById(R.id.snack_bar_container),
                        R.string.snackbar_cert_copied_clipboard, Snackbar.LENGTH_SHORT)
                        .U();

                break;
            case 3:
                String jwkName = n0(R.string.jwk);
                AppUtils.copyToClipboard(F(), jwkName, jwkPublicKey);
                Snackbar.make(F().findViewById(R.id.snack_bar_container),
                        o0(R.string.ph_snackbar_clipboard, jwkName), Snackbar.LENGTH_SHORT)
                        .U();

                break;
        }

    }

    private void shareRepresentation(View view) {
        // Each case wraps the chosen string in a share intent and shows a chooser whose title
        // depends on the format.
        switch (selectedFormat) {

            case 1:
                Intent asn1Intent = AppUtils.createShareIntent(F(), asn1Certificate, n0(R.string.asn1_certificate), false);
                f2(Intent.createChooser(asn1Intent, n0
                        (R.string.send_asn1_certificate)));
                break;

            case 3:
                String jwkTitle = n0(R.string.jwk);
                Intent jwkIntent = AppUtils.createShareIntent(F(), jwkPublicKey, jwkTitle, false);

                f2(Intent.createChooser(jwkIntent, n0
                        (R.string.share_jwk_public_key)));
                break;

            case 2:
                Intent pemIntent = AppUtils.createShareIntent(F(), pemCertificate, n0(R.string.pem_certificate), false);
                f2(Intent.createChooser(pemIntent, n0
                        (R.string.send_pem_certificate)));
                break;
        }

    }


    private void exportRepresentation(View view) {
        // No export exists for the JWK; onFormatToggled also hides exportButton in that format.
        if (selectedFormat == 1) {
            showAsn1ExportDialog();
        } else if (selectedFormat == 2) {
            showPemExportDialog();
        }
    }

    public void showAsn1ExportDialog() {
        Bundle bundle = new Bundle();
        // Both export dialogs receive their text under the same key, cert.
        bundle.putString("cert", asn1Certificate);
        Asn1ExportDialogFragment asn1ExportDialogFragment = new Asn1ExportDialogFragment();

        asn1ExportDialogFragment.W1(bundle);


        asn1ExportDialogFragment.z2(L(), "export");

    }

    public void showPemExportDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("cert", pemCertificate);
        PemExportDialogFragment pemExportDialogFragment = new PemExportDialogFragment();

        pemExportDialogFragment.W1(bundle);

        pemExportDialogFragment.z2(L(), "export");

    }

    private void openModulusConverter (View view) {
        // With no ASN.1 text, an error is shown and navigation is skipped.
        if (asn1Certificate == null) {
            AppUtils.showErrorMessage(F(), "error_extracting_modulus");
            return;
        }

        String modulus = extractModulus();
        // Navigation happens only when extraction succeeded; a failed extraction has already shown
        // an error.
        if (modulus != null) {
            Bundle args = new Bundle();
            args.putString("modulus", modulus);
            NavHostFragment.findNavController(this).L(R.id.action_global_rsaModulusConverterFragment2, args);
        }
    }

    private String extractModulus () {
        String modulus = null;
        if (asn1Certificate == null) {
            AppUtils.showErrorMessage(F(), "error_extracting_modulus");
            return null;
        }
        // The +8 skips "Modulus" and one more character. For "Modulus: 00 ab\nExponent", start is
        // 8 (the space after the colon) and end is 15, so the substring is " 00 ab\n", which
        // cleans to "00ab". A missing "Modulus" gives a start of 7.
        int modulusIndexStart = asn1Certificate.indexOf("Modulus") + 8;
        int modulusIndexEnd = asn1Certificate.indexOf("Exponent");


        try {
            modulus = String.valueOf(asn1Certificate.subSequence(modulusIndexStart, modulusIndexEnd));
            // The \s pass also removes newlines, so the result is one unbroken string.
            modulus = modulus.replaceAll("\\n","");
            modulus = modulus.replaceAll("\\s","");
        } catch (Exception e) {
            AppUtils.showErrorMessage(F(), "error_extracting_modulus");
            e.printStackTrace();
            return null;
        }
        return modulus;


    }

    private void navigateBack (View view) {
        NavHostFragment.findNavController(this).Q();
    }

    private static WindowInsets applyBottomInset(View view, WindowInsets insets) {
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void updateScrollButtonVisibility (View view, int scrollX, int scrollY,
            int oldScrollX, int oldScrollY) {
        // getHitRect fills the scroll view's bounds. getLocalVisibleRect then overwrites the same
        // Rect and returns whether any part of headerTitle is visible.
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);

        if (binding.headerTitle.getLocalVisibleRect(scrollBounds)) {
            // Header title is on screen, so the toolbar title is hidden.

            binding.appBar.title.setVisibility(View.GONE);
        } else {

            // Once the header title has scrolled out of view, the toolbar shows the title instead.
            binding.appBar.title.setVisibility(View.VISIBLE);
        }
    }

    private boolean onModulusLongClick(View view) {
        // copy RSA Modulus
        String modulus = extractModulus();
        if (modulus != null) {
            AppUtils.copyToClipboard(F(), n0(R.string.rsa_modulus), modulus);
            Snackbar.make(F().findViewById(R.id.snack_bar_container),
                    n0(R.string.snackbar_rsa_modulus_copied), Snackbar.LENGTH_SHORT)
                    .U();
        }

        // Returning true consumes the long press even when extraction failed.
        return true;
    }

    private void onFormatToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only the newly checked button is acted on; the event for the button being unchecked is
        // ignored.
        if (isChecked) {
            AppUtils.applyToggleGroupState(F(), group, true);
            if (checkedId == R.id.button_asn1_toggle) {
                // set format
                pemText.setVisibility(View.GONE);
                jwkText.setVisibility(View.GONE);
                jwkHeaderText.setVisibility(View.GONE);

                asn1Text.setVisibility(View.VISIBLE);
                modulusButton.setVisibility(View.VISIBLE);
                exportButton.setVisibility(View.VISIBLE);
                selectedFormat = 1;
            } else if (checkedId == R.id.button_pem_toggle) {
                asn1Text.setVisibility(View.GONE);
                jwkText.setVisibility(View.GONE);
                jwkHeaderText.setVisibility(View.GONE);

                modulusButton.setVisibility(View.GONE);
                pemText.setVisibility(View.VISIBLE);
                exportButton.setVisibility(View.VISIBLE);
                selectedFormat = 2;
            } else {
                asn1Text.setVisibility(View.GONE);
                pemText.setVisibility(View.GONE);
                exportButton.setVisibility(View.GONE);
                modulusButton.setVisibility(View.GONE);

                jwkText.setVisibility(View.VISIBLE);
                jwkHeaderText.setVisibility(View.VISIBLE);
                selectedFormat = 3;
            }
        }
    }

    private void updateProgress(Boolean isLoading) {

        // While loading, the ad view is hidden. When not loading and shouldShowAds is false, its
        // visibility is left as it was.
        if (isLoading) {
            binding.adView.setVisibility(View.GONE);
        } else if (viewModel.shouldShowAds()) {
            f_2 adRequest = new f_2.a_2().c();
            binding.adView.b(adRequest);
            binding.adView.setVisibility(View.VISIBLE);
        }
    }

}
