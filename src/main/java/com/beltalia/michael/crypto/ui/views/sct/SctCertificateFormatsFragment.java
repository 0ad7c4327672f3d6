/*
 * Shows one certificate, taken from an activity-scoped view model, in three text forms (an ASN.1
 * dump, PEM and JWK), and lets the user pick which form is shown and then copy, share or export
 * it. It can also cut the RSA modulus out of the ASN.1 text, to copy it or pass it to a converter
 * screen. The public static methods each take the fragment plus a view listener's own parameters,
 * so the listener objects built in onViewCreated, each given this fragment, can route events to
 * them. Those handlers all read the three cached strings and certificateFormat; only
 * onFormatToggled changes the format after construction. onCreate must set the view models and
 * onCreateView the binding before onViewCreated wires anything, and handleCertificate and
 * handlePremium are fed by LiveData observers tied to the view lifecycle.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.beltalia.michael.crypto.R;

import app.auth.dialog.CertExportFragment;
import app.auth.dialog.TextExportFragment;
import app.billing.FragmentTransitions;
import app.certificate.Certificate;
import app.crypto.CertCrypto;
import app.sct.listeners.CertificateFormatsBooleanCallback;
import app.sct.listeners.CertificateFormatsClickListener;
import app.sct.listeners.CertificateFormatsModulusConverterClickListener;
import app.sct.listeners.CertificateFormatsCopyClickListener;
import app.sct.listeners.CertificateFormatsLongClickListener;
import app.sct.listeners.CertificateFormatsScrollChangeListener;
import app.sct.listeners.CertificateFormatsExportClickListener;
import app.sct.listeners.CertificateFormatsShareClickListener;
import app.sct.listeners.CertificateFormatsToggleListener;
import app.sct.listeners.CertificateFormatsValueCallback;
import app.sct.listeners.CertificateFormatsWindowInsetsListener;
import app.share.AppUtils;
import app.ui.binding.SctCertificateFormatsBinding;
import app.viewmodel.SecurityToolViewModel;

import enums.ToolErrorType;

import errors.ErrorNotifier;

import callbacks.OnFragmentInteractionListener;

import java.security.cert.X509Certificate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import model.SctCertificateModel;

import navigation.NavigationHelper;

import app.share.ClipboardHelper;

import viewmodels.PremiumViewModel;

public final class SctCertificateFormatsFragment extends Fragment {

    /**
     * Set in onCreateView. Every later read first checks for null and throws
     * UninitializedPropertyAccessException naming "binding", so no handler may run before the view
     * is inflated.
     */
    private SctCertificateFormatsBinding binding;
    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity share these instances and their LiveData.
     */
    private PremiumViewModel premiumViewModel;
    private SecurityToolViewModel securityToolViewModel;
    private OnFragmentInteractionListener listener;

    /**
     * Starts as ASN1, so copy, share and export act on the ASN.1 text until the toggle group
     * reports another checked button.
     */
    private CertificateFormat certificateFormat = CertificateFormat.ASN1;

    /**
     * The three strings stay empty until handleCertificate fills them. An empty value is what the
     * fallback parse in handleCertificate and the modulus actions test for.
     */
    private String pemCertificate = "";
    private String asn1Certificate = "";
    private String jwkKey = "";

    /**
     * The host activity must implement OnFragmentInteractionListener. Otherwise attaching throws
     * ClassCastException and the fragment never runs.
     */
    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        // The cast is guarded by instanceof, so the exception below is the only outcome for an
        // activity that lacks the interface.
        if (activity instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) activity;
            return;
        }
        throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained here rather than in onViewCreated because onViewCreated starts observing their
        // LiveData and would throw if these were still null.
        this.premiumViewModel = new ViewModelProvider(requireActivity()).get(PremiumViewModel.class);
        this.securityToolViewModel = new ViewModelProvider(requireActivity()).get(SecurityToolViewModel.class);

        // Logged with an empty parameter bundle each time onCreate runs, which includes recreation
        // after a configuration change.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_sct_certificate_representations", new Bundle());

        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. Passing the container only supplies layout parameters.
        SctCertificateFormatsBinding inflate = SctCertificateFormatsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The root is a CoordinatorLayout, which is what this method hands back as the fragment's
        // view.
        CoordinatorLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        SctCertificateFormatsBinding sctCertificateFormatsBinding = this.binding;
        if (sctCertificateFormatsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding = null;
        }
        // The title starts with this text. updateFooterVisibility later hides or shows it as the
        // content scrolls.
        sctCertificateFormatsBinding.appBar.titleText.setText(R.string.title_sct_certificate_formats);

        SctCertificateFormatsBinding sctCertificateFormatsBinding2 = this.binding;
        if (sctCertificateFormatsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding2 = null;
        }
        // Toolbar navigation clicks go to a listener holding this fragment; navigateBack below has
        // the matching click signature plus the fragment.
        sctCertificateFormatsBinding2.appBar.toolbar.setNavigationOnClickListener(new CertificateFormatsClickListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding3 = this.binding;
        if (sctCertificateFormatsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding3 = null;
        }
        // This listener receives no fragment; applyBottomInsets has the matching static signature
        // and needs only the view and the insets.
        sctCertificateFormatsBinding3.scrollView.setOnApplyWindowInsetsListener(new CertificateFormatsWindowInsetsListener());

        SctCertificateFormatsBinding sctCertificateFormatsBinding4 = this.binding;
        if (sctCertificateFormatsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding4 = null;
        }
        // View.OnScrollChangeListener exists from API 23. The cast selects that interface for
        // setOnScrollChangeListener.
        sctCertificateFormatsBinding4.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) new CertificateFormatsScrollChangeListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding5 = this.binding;
        if (sctCertificateFormatsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding5 = null;
        }
        sctCertificateFormatsBinding5.actionButtons.copyButton.setOnClickListener(new CertificateFormatsCopyClickListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding6 = this.binding;
        if (sctCertificateFormatsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding6 = null;
        }
        sctCertificateFormatsBinding6.actionButtons.shareButton.setOnClickListener(new CertificateFormatsShareClickListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding7 = this.binding;
        if (sctCertificateFormatsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding7 = null;
        }
        sctCertificateFormatsBinding7.exportButton.setOnClickListener(new CertificateFormatsExportClickListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding8 = this.binding;
        if (sctCertificateFormatsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding8 = null;
        }
        sctCertificateFormatsBinding8.modulusButton.setOnClickListener(new CertificateFormatsModulusConverterClickListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding9 = this.binding;
        if (sctCertificateFormatsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding9 = null;
        }
        // addOnButtonCheckedListener adds a listener and does not replace any earlier one.
        // MaterialButtonToggleGroup calls it both when a button becomes checked and when one is
        // unchecked, which onFormatToggled filters.
        sctCertificateFormatsBinding9.formatToggleGroup.addOnButtonCheckedListener(new CertificateFormatsToggleListener(this));

        SctCertificateFormatsBinding sctCertificateFormatsBinding10 = this.binding;
        if (sctCertificateFormatsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding10 = null;
        }
        // A long press on the ASN.1 text copies the extracted modulus; onModulusLongClicked has
        // the matching long-click shape.
        sctCertificateFormatsBinding10.asn1Text.setOnLongClickListener(new CertificateFormatsLongClickListener(this));

        SecurityToolViewModel securityToolViewModel = this.securityToolViewModel;
        if (securityToolViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("securityToolViewModel");
            securityToolViewModel = null;
        }
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        // LiveData also redelivers its latest value when the view starts, which fills the texts
        // for a certificate chosen before this screen opened.
        securityToolViewModel.getCertificate().observe(getViewLifecycleOwner(), new FunctionObserver(new CertificateFormatsValueCallback(this)));

        PremiumViewModel premiumViewModel = this.premiumViewModel;
        if (premiumViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
            premiumViewModel = null;
        }
        // Each emission decides the ad view state through handlePremium, including the first value
        // delivered when observation starts.
        premiumViewModel.isPremiumLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new CertificateFormatsBooleanCallback(this)));
    }

    /**
     * Shows the three forms of the selected certificate; a null certificate leaves the texts as
     * they are.
     */
    public Unit handleCertificate(Certificate certificate) {
        // The model is built only for a non-null certificate, so a null emission returns before
        // any field or text is touched.
        SctCertificateModel model = certificate != null ? new SctCertificateModel(certificate) : null;
        if (model == null) {
            return Unit.INSTANCE;
        }

        // The model's values are taken first. Parsing the raw certificate happens only when at
        // least one of them is empty.
        SctCertificateFormatsFragment.this.pemCertificate = model.getPem();
        SctCertificateFormatsFragment.this.asn1Certificate = model.getAsn1();
        SctCertificateFormatsFragment.this.jwkKey = model.getJwk();

        // Fall back to parsing the raw certificate when any representation is missing
        if (SctCertificateFormatsFragment.this.pemCertificate.length() == 0 || SctCertificateFormatsFragment.this.asn1Certificate.length() == 0 || SctCertificateFormatsFragment.this.jwkKey.length() == 0) {
            SecurityToolViewModel toolViewModel = SctCertificateFormatsFragment.this.securityToolViewModel;
            if (toolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("securityToolViewModel");
                toolViewModel = null;
            }
            // Parsing is attempted only when the view model allows it. Otherwise the model's
            // values are kept, even empty ones, and shown as they are.
            if (toolViewModel.canParseCertificate()) {
                SecurityToolViewModel toolViewModel2 = SctCertificateFormatsFragment.this.securityToolViewModel;
                if (toolViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("securityToolViewModel");
                    toolViewModel2 = null;
                }
                // A null result from parsing leaves the three fields as the model gave them.
                X509Certificate parseCertificate = toolViewModel2.parseCertificate(model.getRaw());
                if (parseCertificate != null) {
                    SctCertificateFormatsFragment sctCertificateFormatsFragment = SctCertificateFormatsFragment.this;
                    CertCrypto.Companion certificateFieldExtractorImpl = CertCrypto.Companion;
                    // A successful parse replaces all three fields, not only the empty ones. For
                    // example, a model with PEM and ASN.1 text but an empty JWK ends up with all
                    // three taken from the parsed certificate.
                    sctCertificateFormatsFragment.pemCertificate = certificateFieldExtractorImpl.certificateToPem(parseCertificate);
                    sctCertificateFormatsFragment.asn1Certificate = certificateFieldExtractorImpl.certificateToString(parseCertificate);
                    sctCertificateFormatsFragment.jwkKey = certificateFieldExtractorImpl.certificateToJson(parseCertificate);
                }
            }
        }

        SctCertificateFormatsBinding formatsBinding = SctCertificateFormatsFragment.this.binding;
        if (formatsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formatsBinding = null;
        }
        // All three texts are set on every update whatever format is chosen; onFormatToggled
        // controls which one is visible.
        formatsBinding.asn1Text.setText(SctCertificateFormatsFragment.this.asn1Certificate);
        SctCertificateFormatsBinding formatsBinding2 = SctCertificateFormatsFragment.this.binding;
        if (formatsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formatsBinding2 = null;
        }
        formatsBinding2.pemText.setText(SctCertificateFormatsFragment.this.pemCertificate);
        SctCertificateFormatsBinding formatsBinding3 = SctCertificateFormatsFragment.this.binding;
        if (formatsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formatsBinding3 = null;
        }
        formatsBinding3.jwkText.setText(SctCertificateFormatsFragment.this.jwkKey);
        return Unit.INSTANCE;
    }

    /**
     * Like handleCertificate, returns Unit so it can serve as a Kotlin callback.
     */
    public Unit handlePremium(boolean isPremium) {
        // For premium users the ad view is hidden and no ad request is made.
        if (isPremium) {
            SctCertificateFormatsBinding formatsBinding = SctCertificateFormatsFragment.this.binding;
            if (formatsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formatsBinding = null;
            }
            formatsBinding.adView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
        PremiumViewModel premiumModel = SctCertificateFormatsFragment.this.premiumViewModel;
        if (premiumModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
            premiumModel = null;
        }
        // For non-premium users an ad is requested only when the view model allows ads; if not,
        // the ad view keeps whatever visibility it already had.
        if (premiumModel.shouldShowAds()) {
            // Each false emission that passes the check builds and loads a fresh AdRequest before
            // the view is shown.
            AdRequest adRequest = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");

            SctCertificateFormatsBinding formatsBinding2 = SctCertificateFormatsFragment.this.binding;
            if (formatsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formatsBinding2 = null;
            }
            formatsBinding2.adView.loadAd(adRequest);

            SctCertificateFormatsBinding formatsBinding3 = SctCertificateFormatsFragment.this.binding;
            if (formatsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formatsBinding3 = null;
            }
            formatsBinding3.adView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Copies text under the given clipboard label. The snackbar is shown only when the helper
     * reports that the copy happened.
     */
    private void copyToClipboard(String label, String snackbarMessage, String text) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The copy always happens; only the feedback depends on the helper.
        ClipboardHelper.copy(requireContext, label, text);

        if (ClipboardHelper.shouldShowCopyFeedback()) {
            // The anchor view is looked up in the activity, not in this fragment's layout, so the
            // activity layout must contain snack_bar_container.
            Snackbar.make(requireActivity().findViewById(R.id.snack_bar_container), snackbarMessage, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the cached ASN.1 text under the "cert" key to a text export dialog. It runs only for
     * the ASN1 format.
     */
    private void exportAsn1() {
        Bundle arguments = new Bundle();
        arguments.putString("cert", this.asn1Certificate);
        TextExportFragment dialog = new TextExportFragment();
        dialog.setArguments(arguments);
        // Shown through the parent fragment manager with the tag "export", the same tag exportPem
        // uses.
        dialog.show(getParentFragmentManager(), "export");
    }

    /**
     * Same shape as exportAsn1, but the PEM text goes to CertExportFragment under the same "cert"
     * key.
     */
    private void exportPem() {
        Bundle arguments = new Bundle();
        arguments.putString("cert", this.pemCertificate);
        CertExportFragment dialog = new CertExportFragment();
        dialog.setArguments(arguments);
        dialog.show(getParentFragmentManager(), "export");
    }

    /**
     * Returns the modulus with all whitespace removed, or null after showing an EXTRACTING_MODULUS
     * error. Callers treat null as the signal that they should do nothing more.
     */
    private String extractModulus() {
        // With no ASN.1 text there is nothing to search, so the error is shown at once.
        if (this.asn1Certificate.length() == 0) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            new ErrorNotifier(requireContext, ToolErrorType.EXTRACTING_MODULUS).show();
            return null;
        }

        try {
            // The modulus lies between the "Modulus" label (plus its separator) and the "Exponent" label
            int startIndex = StringsKt.indexOf((CharSequence) this.asn1Certificate, "Modulus", 0, false) + 8;
            int endIndex = StringsKt.indexOf((CharSequence) this.asn1Certificate, "Exponent", 0, false);

            // If a label is missing, indexOf gives -1 and subSequence throws. The start also ends
            // up past the end when "Exponent" comes before "Modulus". Both cases fall into the
            // catch below.
            String extractedModulus = this.asn1Certificate.subSequence(startIndex, endIndex).toString();

            // Line breaks are removed first, then any remaining whitespace, so " ab cd\n" becomes
            // "abcd".
            return new Regex("\\s").replace(new Regex("\\n").replace(extractedModulus, ""), "");
        } catch (Exception e) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            new ErrorNotifier(requireContext, ToolErrorType.EXTRACTING_MODULUS).show();
            // The stack trace goes to standard error and the method returns null, so callers take
            // no further action.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Records which text view is shown and thus which cached string copy, share and export act on.
     */
    private enum CertificateFormat {
        ASN1,
        PEM,
        JWK
    }


    public static void navigateBack(SctCertificateFormatsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // navigateUp returns to the previous destination of the NavController that hosts this
        // fragment.
        NavHostFragment.findNavController(fragment).navigateUp();
    }


    public static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // Left, top and right padding are set to zero, replacing any the layout gave. The bottom
        // padding equals the system window inset so the end of the content clears the navigation
        // bar.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        // The insets are returned unconsumed, so views inside the scroll view still receive them.
        return insets;
    }


    public static void updateFooterVisibility(SctCertificateFormatsFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(v, "v");
        // getHitRect only seeds the rectangle; getLocalVisibleRect below overwrites it with the
        // part of scrollContent that is visible. The scroll offsets passed in are not used for
        // this decision.
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);

        SctCertificateFormatsBinding sctCertificateFormatsBinding = fragment.binding;
        if (sctCertificateFormatsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding = null;
        }
        // While any part of scrollContent is on screen, the sticky toolbar title is GONE. Once
        // it has scrolled out, the title becomes VISIBLE.
        if (sctCertificateFormatsBinding.scrollContent.getLocalVisibleRect(scrollBounds)) {
            SctCertificateFormatsBinding sctCertificateFormatsBinding2 = fragment.binding;
            if (sctCertificateFormatsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sctCertificateFormatsBinding2 = null;
            }
            sctCertificateFormatsBinding2.appBar.titleText.setVisibility(View.GONE);
        } else {
            SctCertificateFormatsBinding sctCertificateFormatsBinding3 = fragment.binding;
            if (sctCertificateFormatsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sctCertificateFormatsBinding3 = null;
            }
            sctCertificateFormatsBinding3.appBar.titleText.setVisibility(View.VISIBLE);
        }
    }


    public static void onCopyClicked(SctCertificateFormatsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The label and message follow the current format, and the copied text is the cached
        // string, which is empty before any certificate has arrived.
        switch (fragment.certificateFormat) {
            case ASN1:
                String asn1Label = fragment.getString(R.string.asn1_certificate);
                Intrinsics.checkNotNullExpressionValue(asn1Label, "getString(R.string.asn1_certificate)");
                // ASN1 and PEM share one snackbar message. JWK instead fills a placeholder message
                // with the JWK name.
                String asn1MessageTemplate = fragment.getString(R.string.snackbar_cert_copied_clipboard);
                Intrinsics.checkNotNullExpressionValue(asn1MessageTemplate, "getString(R.string.snackbar_cert_copied_clipboard)");
                fragment.copyToClipboard(asn1Label, asn1MessageTemplate, fragment.asn1Certificate);
                return;
            case PEM:
                String pemLabel = fragment.getString(R.string.pem_certificate);
                Intrinsics.checkNotNullExpressionValue(pemLabel, "getString(R.string.pem_certificate)");
                String pemMessageTemplate = fragment.getString(R.string.snackbar_cert_copied_clipboard);
                Intrinsics.checkNotNullExpressionValue(pemMessageTemplate, "getString(R.string.snackbar_cert_copied_clipboard)");
                fragment.copyToClipboard(pemLabel, pemMessageTemplate, fragment.pemCertificate);
                return;
            case JWK:
                String jwkLabel = fragment.getString(R.string.jwk);
                Intrinsics.checkNotNullExpressionValue(jwkLabel, "getString(R.string.jwk)");
                String jwkMessageTemplate = fragment.getString(R.string.ph_snackbar_clipboard, fragment.getString(R.string.jwk));
                Intrinsics.checkNotNullExpressionValue(jwkMessageTemplate, "getString(R.string.ph_sn\u2026 getString(R.string.jwk))");
                fragment.copyToClipboard(jwkLabel, jwkMessageTemplate, fragment.jwkKey);
                return;
            // All three enum values are handled above, so this branch does nothing in practice.
            default:
                return;
        }
    }


    public static void onShareClicked(SctCertificateFormatsFragment fragment, View view) {
        Intent shareIntent;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Each case wraps a send-text intent for the chosen string in a system chooser with a
        // format-specific title.
        switch (fragment.certificateFormat) {
            case ASN1:
                shareIntent = AppUtils.createSendTextIntent(fragment.requireActivity(), fragment.asn1Certificate, fragment.getString(R.string.asn1_certificate), false);
                Intrinsics.checkNotNullExpressionValue(shareIntent, "getShareTextIntent(\n    …lse\n                    )");
                fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.send_asn1_certificate)));
                return;
            case PEM:
                shareIntent = AppUtils.createSendTextIntent(fragment.requireActivity(), fragment.pemCertificate, fragment.getString(R.string.pem_certificate), false);
                Intrinsics.checkNotNullExpressionValue(shareIntent, "getShareTextIntent(\n    …lse\n                    )");
                fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.send_pem_certificate)));
                return;
            case JWK:
                shareIntent = AppUtils.createSendTextIntent(fragment.requireActivity(), fragment.jwkKey, fragment.getString(R.string.jwk), false);
                Intrinsics.checkNotNullExpressionValue(shareIntent, "getShareTextIntent(requi…ing(R.string.jwk), false)");
                fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share_jwk_public_key)));
                return;
            default:
                // The three enum values are all covered, so this branch does not run while
                // certificateFormat holds one of them.
                throw new NoWhenBranchMatchedException();
        }
    }


    public static void onExportClicked(SctCertificateFormatsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // JWK has no export here, which matches onFormatToggled hiding the export button for JWK.
        if (fragment.certificateFormat == CertificateFormat.ASN1) {
            fragment.exportAsn1();
        } else if (fragment.certificateFormat == CertificateFormat.PEM) {
            fragment.exportPem();
        }
    }


    public static void onModulusConverterClicked(SctCertificateFormatsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Shows the same error extractModulus would, without running the search.
        if (fragment.asn1Certificate.length() == 0) {
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            new ErrorNotifier(requireContext, ToolErrorType.EXTRACTING_MODULUS).show();
            return;
        }

        // A null result means extractModulus already showed its error, so no navigation happens.
        String modulus = fragment.extractModulus();
        if (modulus != null) {
            Bundle arguments = new Bundle();
            arguments.putString("modulus", modulus);
            // The modulus goes to the converter screen through a global navigation action under
            // the "modulus" argument key.
            NavigationHelper.navigate(FragmentKt.findNavController(fragment), R.id.action_global_rsaModulusConverterFragment, arguments);
        }
    }


    public static void onFormatToggled(SctCertificateFormatsFragment fragment, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The group also reports the button losing its check when the selection moves. Ignoring
        // those events means each switch is handled once, for the newly checked button.
        if (!isChecked) {
            return;
        }

        // Haptic feedback is tied to the toggle group view.
        AppUtils.vibrateIfEnabled(fragment.requireContext(), group, true);
        SctCertificateFormatsBinding sctCertificateFormatsBinding = fragment.binding;
        SctCertificateFormatsBinding sctCertificateFormatsBinding2 = null;
        if (sctCertificateFormatsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sctCertificateFormatsBinding = null;
        }
        LinearLayout linearLayout = sctCertificateFormatsBinding.transitionContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.transitionContainer");
        // The slide transition is started before the visibility changes below, so those changes
        // happen under it.
        FragmentTransitions.instance.beginSlideTransition(linearLayout);

        // Any checked id other than the ASN.1 and PEM buttons is treated as JWK. ASN1 shows its
        // text, the modulus button and the export button. PEM shows its text and the export button
        // only. JWK shows its label and text and hides both buttons.
        if (checkedId == R.id.button_asn1_toggle) {
                SctCertificateFormatsBinding sctCertificateFormatsBinding3 = fragment.binding;
                if (sctCertificateFormatsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding3 = null;
                }
                sctCertificateFormatsBinding3.asn1Text.setVisibility(View.VISIBLE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding4 = fragment.binding;
                if (sctCertificateFormatsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding4 = null;
                }
                sctCertificateFormatsBinding4.pemText.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding5 = fragment.binding;
                if (sctCertificateFormatsBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding5 = null;
                }
                sctCertificateFormatsBinding5.jwkText.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding6 = fragment.binding;
                if (sctCertificateFormatsBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding6 = null;
                }
                sctCertificateFormatsBinding6.jwkLabel.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding7 = fragment.binding;
                if (sctCertificateFormatsBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding7 = null;
                }
                sctCertificateFormatsBinding7.modulusButton.setVisibility(View.VISIBLE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding19 = fragment.binding;
                if (sctCertificateFormatsBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding19 = null;
                }
                sctCertificateFormatsBinding19.exportButton.setVisibility(View.VISIBLE);
                // The format is recorded after the views change, so copy, share and export follow
                // the newly shown text.
                fragment.certificateFormat = CertificateFormat.ASN1;
        } else if (checkedId == R.id.button_pem_toggle) {
                SctCertificateFormatsBinding sctCertificateFormatsBinding8 = fragment.binding;
                if (sctCertificateFormatsBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding8 = null;
                }
                sctCertificateFormatsBinding8.asn1Text.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding9 = fragment.binding;
                if (sctCertificateFormatsBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding9 = null;
                }
                sctCertificateFormatsBinding9.jwkText.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding10 = fragment.binding;
                if (sctCertificateFormatsBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding10 = null;
                }
                sctCertificateFormatsBinding10.pemText.setVisibility(View.VISIBLE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding11 = fragment.binding;
                if (sctCertificateFormatsBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding11 = null;
                }
                sctCertificateFormatsBinding11.jwkLabel.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding12 = fragment.binding;
                if (sctCertificateFormatsBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding12 = null;
                }
                sctCertificateFormatsBinding12.modulusButton.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding20 = fragment.binding;
                if (sctCertificateFormatsBinding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding20 = null;
                }
                sctCertificateFormatsBinding20.exportButton.setVisibility(View.VISIBLE);
                fragment.certificateFormat = CertificateFormat.PEM;
        } else {
                SctCertificateFormatsBinding sctCertificateFormatsBinding13 = fragment.binding;
                if (sctCertificateFormatsBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding13 = null;
                }
                sctCertificateFormatsBinding13.asn1Text.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding14 = fragment.binding;
                if (sctCertificateFormatsBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding14 = null;
                }
                sctCertificateFormatsBinding14.pemText.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding15 = fragment.binding;
                if (sctCertificateFormatsBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding15 = null;
                }
                sctCertificateFormatsBinding15.jwkText.setVisibility(View.VISIBLE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding16 = fragment.binding;
                if (sctCertificateFormatsBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding16 = null;
                }
                sctCertificateFormatsBinding16.jwkLabel.setVisibility(View.VISIBLE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding17 = fragment.binding;
                if (sctCertificateFormatsBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sctCertificateFormatsBinding17 = null;
                }
                sctCertificateFormatsBinding17.exportButton.setVisibility(View.GONE);
                SctCertificateFormatsBinding sctCertificateFormatsBinding18 = fragment.binding;
                if (sctCertificateFormatsBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    sctCertificateFormatsBinding2 = sctCertificateFormatsBinding18;
                }
                sctCertificateFormatsBinding2.modulusButton.setVisibility(View.GONE);
                fragment.certificateFormat = CertificateFormat.JWK;
        }
    }


    /**
     * Copies the extracted modulus under the RSA modulus label, with a snackbar when the clipboard
     * helper asks for feedback.
     */
    public static boolean onModulusLongClicked(SctCertificateFormatsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String modulus = fragment.extractModulus();
        if (modulus != null) {
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String label = fragment.getString(R.string.rsa_modulus);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.rsa_modulus)");
            ClipboardHelper.copy(requireContext, label, modulus);

            if (ClipboardHelper.shouldShowCopyFeedback()) {
                Snackbar.make(fragment.requireActivity().findViewById(R.id.snack_bar_container), fragment.getString(R.string.snackbar_rsa_modulus_copied), Snackbar.LENGTH_SHORT).show();
            }
        }
        // Always returns true, so the long click counts as handled even when extraction failed and
        // only the error was shown.
        return true;
    }
}
