/*
 * Displays one stored certificate as a QR code, lets the user share its PEM text, and shows or
 * hides a banner ad according to the ad-free state. onAttach takes the host activity as the
 * interaction listener. onCreate obtains two activity-scoped view models, and onCreateView
 * inflates the binding. onViewCreated wires the toolbar, inset, scroll and click listeners and
 * subscribes to the view models' LiveData. Certificate updates cache the PEM text in pemFormat and
 * draw the QR image, and the share action later reads that cached text.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import callbacks.OnFragmentInteractionListener;

import app.crypto.CertCrypto;

import app.certificate.Certificate;

import app.ui.binding.AdLayoutBinding;

import dialogs.ErrorDialog;

import app.billing.FragmentTransitions;

import types.ErrorType;

import app.share.AppUtils;

import app.viewmodel.AdViewModel;
import app.viewmodel.SecurityToolViewModel;

import app.sct.listeners.SctShareCertificateNavigateBackClickListener;
import app.sct.listeners.SctShareCertificateInsetsListener;
import app.sct.listeners.SctShareCertificateMenuItemListener;
import app.sct.listeners.SctShareCertificateScrollChangeListener;
import app.sct.listeners.ShareCertificateBooleanHandler;
import app.sct.listeners.ShareCertificateClickListener;
import app.sct.listeners.ShareCertificateResultHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.security.cert.X509Certificate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requires its host activity to implement OnFragmentInteractionListener; attaching to any other
 * activity throws ClassCastException in onAttach.
 */
public final class SctShareCertificateFragment extends Fragment {

    /**
     * Set in onAttach from the host activity; handleMenuItem throws
     * UninitializedPropertyAccessException if it is read before then.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the PEM text of the last certificate that loaded successfully. It stays unset until
     * applyCertificate runs, so tapping share before then does nothing.
     */
    private String pemFormat;
    /**
     * Created in onCreateView; every helper that touches views throws
     * UninitializedPropertyAccessException when called before that.
     */
    private AdLayoutBinding binding;
    /**
     * Set in onCreate and read by applyPremiumState to decide whether an ad should be loaded.
     */
    private AdViewModel premiumViewModel;
    /**
     * Activity-scoped source of the current certificate entry and of the X.509 certificate loaded
     * by alias; set in onCreate.
     */
    private SecurityToolViewModel securityToolViewModel;

    public static final Companion Companion = new Companion(null);

    /**
     * Forwards a tap on the settings item to the host activity with the tag
     * "sct_share_certificate" and ignores every other item. It returns false in every case, the
     * settings case included, so the click is never reported as consumed.
     */
    public static boolean handleMenuItem(SctShareCertificateFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.action_settings) {
            OnFragmentInteractionListener listener = fragment.mListener;
            if (listener == null) {
                // The Kotlin helper throws UninitializedPropertyAccessException, so the null
                // assignment after it is never reached; the same holds for every such check below.
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                listener = null;
            }
            listener.onFragmentInteraction("sct_share_certificate");
        }
        return false;
    }

    /**
     * Replaces all padding with a bottom padding equal to the system window inset, so left, top
     * and right become 0; for example, an inset of 48 gives padding 0,0,0,48. The insets are
     * returned unconsumed so other views still receive them.
     */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the large title has scrolled out of view.
    public static void updateShareButtonVisibility(SctShareCertificateFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        // getLocalVisibleRect overwrites rect with the visible part of the description view and
        // returns true while any part of it is on screen; the scroll offsets passed in are not
        // consulted.
        Rect rect = new Rect();
        v.getHitRect(rect);
        AdLayoutBinding adLayoutBinding = fragment.binding;
        if (adLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding = null;
        }
        if (adLayoutBinding.description.getLocalVisibleRect(rect)) {
            AdLayoutBinding adLayoutBinding2 = fragment.binding;
            if (adLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                adLayoutBinding2 = null;
            }
            // The toolbar title is hidden exactly while the large title shows.
            adLayoutBinding2.header.titleText.setVisibility(View.GONE);
            return;
        }
        // For example, once scrolling moves the description fully out of the viewport the check is
        // false and the toolbar title becomes visible; scrolling back hides it again.
        AdLayoutBinding adLayoutBinding3 = fragment.binding;
        if (adLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding3 = null;
        }
        adLayoutBinding3.header.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a send-text intent that carries the cached PEM and the email title string, then opens
     * it through a chooser. The title and the activity are fetched before the null check, so
     * requireActivity throws IllegalStateException if the fragment is detached, even when there is
     * nothing to share.
     */
    public static void shareCertificate(SctShareCertificateFragment fragment, View view) {
        String string = fragment.getString(R.string.email_sct_certificate_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        FragmentActivity fragmentActivityRequireActivity = fragment.requireActivity();
        String str = fragment.pemFormat;
        if (str == null) {
            return;
        }
        Intent intentCreateSendTextIntent = AppUtils.createSendTextIntent(fragmentActivityRequireActivity, str, string, false);
        fragment.startActivity(Intent.createChooser(intentCreateSendTextIntent, fragment.getString(R.string.share_certificate_chooser_title)));
    }

    /**
     * A null entry, or a view model that reports no certificate, leaves the screen and pemFormat
     * unchanged. Otherwise the certificate is loaded by the entry's alias. On success its PEM text
     * is cached and passed to AppUtils.createQrCode with the argument 1000 for the logo image. On
     * failure an error dialog appears, and any PEM cached from an earlier certificate stays
     * shareable.
     */
    public static Unit applyCertificate(SctShareCertificateFragment fragment, Certificate certificateEntry) {
        if (certificateEntry != null) {
            SecurityToolViewModel securityToolViewModel = fragment.securityToolViewModel;
            if (securityToolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("securityToolViewModel");
                securityToolViewModel = null;
            }
            if (securityToolViewModel.hasCertificate()) {
                SecurityToolViewModel securityToolViewModel2 = fragment.securityToolViewModel;
                if (securityToolViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("securityToolViewModel");
                    securityToolViewModel2 = null;
                }
                X509Certificate x509CertificateLoadCertificate = securityToolViewModel2.loadCertificate(certificateEntry.getAlias());
                if (x509CertificateLoadCertificate != null) {
                    // pemFormat is set before the image is drawn from it, so the shared text and
                    // the QR code come from the same certificate.
                    fragment.pemFormat = CertCrypto.Companion.certificateToPem(x509CertificateLoadCertificate);
                    AdLayoutBinding adLayoutBinding2 = fragment.binding;
                    if (adLayoutBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        adLayoutBinding2 = null;
                    }
                    ImageView imageView = adLayoutBinding2.imageLogo;
                    String str = fragment.pemFormat;
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pemFormat");
                        str = null;
                    }
                    imageView.setImageBitmap(AppUtils.createQrCode(str, 1000));
                } else {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the load fails.
                    Context contextRequireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    new ErrorDialog(contextRequireContext, ErrorType.CERTIFICATE_RELATED).show();
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * When the flag is true, the ad view is hidden and nothing is loaded. When it is false, a
     * fresh default AdRequest is loaded and the view shown, but only while isAdShown reports true;
     * otherwise the view's visibility is left as it was.
     */
    public static Unit applyPremiumState(SctShareCertificateFragment fragment, boolean z) {
        // Starts as null and is replaced only by a non-null binding, because the null branch
        // throws first.
        AdLayoutBinding adLayoutBinding = null;
        if (z) {
            AdLayoutBinding adLayoutBinding2 = fragment.binding;
            if (adLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                adLayoutBinding = adLayoutBinding2;
            }
            adLayoutBinding.adView.setVisibility(View.GONE);
        } else {
            AdViewModel adViewModel = fragment.premiumViewModel;
            if (adViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
                adViewModel = null;
            }
            if (adViewModel.isAdShown()) {
                AdRequest adRequestBuild = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(adRequestBuild, "build(...)");
                AdLayoutBinding adLayoutBinding3 = fragment.binding;
                if (adLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    adLayoutBinding3 = null;
                }
                adLayoutBinding3.adView.loadAd(adRequestBuild);
                AdLayoutBinding adLayoutBinding4 = fragment.binding;
                if (adLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    adLayoutBinding = adLayoutBinding4;
                }
                adLayoutBinding.adView.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Moves up one destination in the enclosing navigation graph; the clicked view is not used.
     */
    public static void navigateBack(SctShareCertificateFragment fragment, View view) {
        NavHostFragment.Companion.findNavController(fragment).navigateUp();
    }

    /**
     * Uses the Activity overload of onAttach; a failed cast is rethrown with a message naming the
     * activity and the interface it must implement.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        try {
            this.mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Both view models come from a ViewModelProvider keyed on the activity, so they outlive this
     * fragment and are shared with other fragments of that activity. onViewCreated relies on both
     * being set here first.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        this.premiumViewModel = new ViewModelProvider(fragmentActivity).get(AdViewModel.class);
        FragmentActivity fragmentActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "requireActivity(...)");
        this.securityToolViewModel = new ViewModelProvider(fragmentActivity2).get(SecurityToolViewModel.class);
        // Logs one event per fragment creation, with an empty parameter bundle.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_sct_share_certificate", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        AdLayoutBinding adLayoutBindingInflate = AdLayoutBinding.inflate(inflater, container, false);
        this.binding = adLayoutBindingInflate;
        if (adLayoutBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBindingInflate = null;
        }
        return adLayoutBindingInflate.getRoot();
    }

    /**
     * Requires the binding from onCreateView and the view models from onCreate. Both observers use
     * the view lifecycle owner, so they detach when the view is destroyed and register again if it
     * is recreated. LiveData hands each new active observer its latest value, so an already-set
     * certificate or ad-free flag is applied at once.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AdLayoutBinding adLayoutBinding = this.binding;
        if (adLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding = null;
        }
        adLayoutBinding.header.titleText.setText(R.string.action_share_certificate);
        AdLayoutBinding adLayoutBinding2 = this.binding;
        if (adLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding2 = null;
        }
        adLayoutBinding2.header.toolbar.setNavigationOnClickListener(new SctShareCertificateNavigateBackClickListener(this));
        AdLayoutBinding adLayoutBinding3 = this.binding;
        if (adLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding3 = null;
        }
        adLayoutBinding3.header.toolbar.inflateMenu(R.menu.fragment_sct);
        AdLayoutBinding adLayoutBinding4 = this.binding;
        if (adLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding4 = null;
        }
        adLayoutBinding4.header.toolbar.setOnMenuItemClickListener(new SctShareCertificateMenuItemListener(this));
        AdLayoutBinding adLayoutBinding5 = this.binding;
        if (adLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding5 = null;
        }
        adLayoutBinding5.layoutAdContent.setOnApplyWindowInsetsListener(new SctShareCertificateInsetsListener());
        AdLayoutBinding adLayoutBinding6 = this.binding;
        if (adLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding6 = null;
        }
        adLayoutBinding6.layoutAdContent.setOnScrollChangeListener((View.OnScrollChangeListener) new SctShareCertificateScrollChangeListener(this));
        AdLayoutBinding adLayoutBinding7 = this.binding;
        if (adLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adLayoutBinding7 = null;
        }
        adLayoutBinding7.manageSubscriptionButton.setOnClickListener(new ShareCertificateClickListener(this));
        SecurityToolViewModel securityToolViewModel = this.securityToolViewModel;
        if (securityToolViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("securityToolViewModel");
            securityToolViewModel = null;
        }
        LiveData<Certificate> certificate = securityToolViewModel.getCertificate();
        LifecycleOwner lifecycleOwnerViewLifecycleOwner = getViewLifecycleOwner();
        final Function1<Certificate, Unit> shareCertificateResultHandler = new ShareCertificateResultHandler(this);
        certificate.observe(lifecycleOwnerViewLifecycleOwner, new FunctionObserver<>(shareCertificateResultHandler));
        AdViewModel adViewModel = this.premiumViewModel;
        if (adViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
            adViewModel = null;
        }
        LiveData<Boolean> adFreeState = adViewModel.getAdFreeState();
        LifecycleOwner lifecycleOwnerViewLifecycleOwner2 = getViewLifecycleOwner();
        final Function1<Boolean, Unit> shareCertificateBooleanHandler = new ShareCertificateBooleanHandler(this);
        adFreeState.observe(lifecycleOwnerViewLifecycleOwner2, new FunctionObserver<>(shareCertificateBooleanHandler));
    }

    /**
     * Declares no members, and its only instance is the static Companion field. The public
     * constructor taking a DefaultConstructorMarker simply delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
