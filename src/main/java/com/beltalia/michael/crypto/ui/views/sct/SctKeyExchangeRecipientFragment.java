/*
 * Screen where the recipient of a key exchange pastes an encrypted payload, decrypts it with the
 * keystore key of their own certificate and, on success, passes the result as "key" to the message
 * screen. The own certificate arrives through LiveData from an activity-scoped view model, which
 * sets ownCertificate and certificateLoaded and fills a certificate card. Continue is refused
 * until the pasted text and the certificate are both present. If the certificate requires
 * authentication, an auth dialog runs first, and decryption happens only if its result reports
 * success. Listener objects built in onViewCreated receive this fragment, and an ad banner follows
 * the ad-free state.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import kotlin.TuplesKt;
import kotlin.Unit;

import app.auth.dialog.AuthDialogFragment;
import app.certificate.Certificate;
import app.crypto.CertCrypto;
import app.ui.binding.AdCardBinding;
import app.sct.listeners.*;
import types.RequestKey;
import callbacks.OnFragmentInteractionListener;
import navigation.NavigationHelper;
import app.billing.FragmentTransitions;
import app.billing.SurfaceColors;
import app.share.AppUtils;
import app.viewmodel.AdViewModel;
import app.viewmodel.SecurityToolViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.beltalia.michael.crypto.R;

public final class SctKeyExchangeRecipientFragment extends Fragment {
    /**
     * Taken from the host activity in onAttach; it is used only when the license menu item is
     * chosen.
     */
    private OnFragmentInteractionListener listener;
    private AdViewModel premiumViewModel;
    private SecurityToolViewModel securityToolViewModel;
    private AdCardBinding binding;
    /**
     * Set only by applyOwnCertificate. A later null emission clears certificateLoaded but leaves
     * the previous certificate stored here, so code must check the flag, not this field.
     */
    private Certificate ownCertificate;
    private boolean certificateLoaded;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException cce) {
            // Rethrown with the activity in the message, so a host that lacks the interface fails
            // as soon as the fragment attaches.
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so other fragments in the same activity
        // share these instances and their state.
        premiumViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        securityToolViewModel = new ViewModelProvider(requireActivity()).get(SecurityToolViewModel.class);

        Bundle eventBundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_sct_keyex_receipent", eventBundle);

        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = AdCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyThemeTint();

        binding.headerBinding.titleText.setText(R.string.title_sct_keyex_recipient);

        binding.headerBinding.toolbar.setNavigationOnClickListener(new KeyExchangeRecipientClickListener(this));
        binding.headerBinding.toolbar.inflateMenu(R.menu.menu_key_exchange_recipient);

        binding.headerBinding.toolbar.setOnMenuItemClickListener(new KeyExchangeRecipientMenuItemClickListener(this));

        binding.scrollView.setOnApplyWindowInsetsListener(
                new KeyExchangeRecipientWindowInsetsListener()
        );
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) new KeyExchangeRecipientScrollChangeListener(this));

        binding.positiveButton.setOnClickListener(new KeyExchangeRecipientShowPasteHintClickListener(this));
        binding.negativeButton.setOnClickListener(new KeyExchangeRecipientContinueClickListener(this));

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // never reach a binding for a dead view.
        securityToolViewModel.getOwnCertificate().observe(
                getViewLifecycleOwner(),
                new ObserverFunctionAdapter(new KeyExchangeRecipientValueCallback(this))
        );


        observePremium();
    }

    private void applyThemeTint() {
        int surfaceColor = new SurfaceColors(requireContext()).getSurface2();
        binding.container.setBackgroundTintList(ColorStateList.valueOf(surfaceColor));
    }

    public void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean handleMenuItem(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_gotoLicense) {
            listener.onFragmentInteraction("sct_keyex_receipent");
        }
        // Returning false reports every item as not handled, including the license item after it
        // has been forwarded.
        return false;
    }

    public static WindowInsets applyBottomInsetPadding(View v, WindowInsets insets) {
        // Replaces all four paddings: left, top and right become zero and bottom becomes the
        // system window inset. The insets are returned unchanged.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the subtitle has scrolled out of view.
    public void updateHintVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        // getLocalVisibleRect overwrites scrollBounds and returns true while any part of the
        // subtitle is on screen.
        if (binding.subtitleView.getLocalVisibleRect(scrollBounds)) {
            binding.headerBinding.titleText.setVisibility(View.GONE);
        } else {
            binding.headerBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void showPasteHint(View view) {
        Context context = getContext();

        boolean hasClipboard = AppUtils.pasteIfNotEmpty(context, binding.titleView);

        // pasteIfNotEmpty returns true when nothing was pasted, so the container and the continue
        // button are revealed only after a successful paste.
        if (!hasClipboard) {
            binding.container.setVisibility(View.VISIBLE);
            binding.negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public void onContinueClick(View view) {

        // An empty field or a missing certificate shows the "required" toast and stops before any
        // decryption is tried.
        if (binding.titleView.getText().toString().length() == 0
                || !certificateLoaded) {
            Toast.makeText(getActivity(), R.string.error_field_required, Toast.LENGTH_SHORT).show();
            return;
        }
        // Decryption is deferred here. The dialog's result comes back through the callback, and
        // handleAuthResult continues only when the result is authenticated.
        if (ownCertificate.requiresAuthentication()) {
            AuthDialogFragment.Factory.showWithCertificate(
                    RequestKey.SCT_DECRYPT_KEY_EXCHANGE,
                    getParentFragmentManager(),
                    new KeyExchangeRecipientBundleCallback(this),
                    ownCertificate
            );
            return;
        }
        submitKeyExchange();
    }

    private void submitKeyExchange() {
        String password;

        try {
            // The pasted text is decrypted as RSA with the certificate's keystore key. Any
            // exception shows the invalid-field toast and stops, so a malformed paste never
            // navigates.
            password = CertCrypto.Companion.decryptRsaWithKeyStore(
                    binding.titleView.getText().toString(),
                    ownCertificate
            );
        } catch (Exception e) {
            showErrorToast();
            e.printStackTrace();
            return;
        }
        // A null or empty result is also treated as a failed decryption.
        if (password == null || password.length() == 0) {
            showErrorToast();
        } else {
            Bundle bundle = new Bundle();
            // The message screen receives the decrypted value under "key", and the completion
            // event is logged only on this success path.
            bundle.putString("key", password);
            NavigationHelper.navigate(
                    NavHostFragment.findNavController(SctKeyExchangeRecipientFragment.this),
                    R.id.action_sctKeyExchangeFragment_to_altSctMessageFragment,
                    bundle
            );

            Bundle eventBundle = new Bundle();
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("sct_key_exchange_completed", eventBundle);
        }
    }

    private void showErrorToast() {
        Toast.makeText(getActivity(), getString(R.string.error_field_invalid), Toast.LENGTH_SHORT).show();
    }

    public Unit handleAuthResult(String requestKey, Bundle result) {
        // getBoolean returns false when the flag is absent, so a result without it counts as not
        // authenticated.
        if (result.getBoolean("is_authenticated")) {
            submitKeyExchange();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit so it fits a Kotlin function callback. A certificate fills and shows the card.
     * Null shows the button row and clears the flag, but the card keeps whatever visibility it had
     * before.
     */
    public Unit applyOwnCertificate(Certificate certificate) {
        if (certificate != null) {
            ownCertificate = certificate;
            certificateLoaded = true;
            bindCertificateDetails();
        } else {
            binding.buttonRow.setVisibility(View.VISIBLE);
            certificateLoaded = false;
        }
        return Unit.INSTANCE;
    }

    private void bindCertificateDetails() {
        binding.contentBinding.title.setText(
                ownCertificate.getCommonName()
        );
        binding.contentBinding.subtitle.setText(
                ownCertificate.getOrganization()
        );
        binding.contentBinding.label1.setText(
                getString(R.string.key_exchange_country_locality,
                        ownCertificate.getCountry(),
                        ownCertificate.getLocality()
                )
        );
        // The second label is shown only for an expired certificate. It is still bound and usable
        // for the key exchange.
        if (ownCertificate.isExpired()) {
            binding.contentBinding.label2.setVisibility(View.VISIBLE);
        } else {
            binding.contentBinding.label2.setVisibility(View.GONE);
        }
        // The card replaces the button row once a certificate is known.
        binding.buttonRow.setVisibility(View.GONE);
        binding.cardView.setVisibility(View.VISIBLE);
        // A transition name is set so the card can take part in the shared-element transition to
        // the details screen.
        binding.cardView.setTransitionName(getString(R.string.transition_certificate_card));
        binding.cardView.setOnClickListener(new KeyExchangeRecipientNavigateToCertificateClickListener(this));
    }

    public void navigateToCertificate(View view) {
        // Pairs the card view with the shared-element name "card_transition" for the navigation
        // below.
        FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(
                TuplesKt.to(binding.cardView, "card_transition"));
        Bundle bundle = new Bundle();
        bundle.putString(
                "certificate_type",
                "OWN_KEY_EXCHANGE"
        );
        // Certificate is passed serialized in the bundle, so the details screen gets the object
        // rather than a reference to this fragment's field.
        bundle.putSerializable("certificate", ownCertificate);
        NavigationHelper.navigate(
                NavHostFragment.findNavController(SctKeyExchangeRecipientFragment.this),
                R.id.action_sctKeyExchangeFragment_to_certificateDetailsFragment,
                bundle,
                null,
                extras
        );
    }


    private void observePremium() {
        premiumViewModel.getAdFreeState().observe(
                getViewLifecycleOwner(),
                new ObserverFunctionAdapter(new KeyExchangeRecipientBooleanCallback(this))
        );
    }

    public Unit setAdBannerVisible(boolean adFreeState) {
        // When the state is ad-free, the banner is hidden. Otherwise a new ad is requested only
        // when the view model reports ads are shown; if not, the banner's visibility is left as it
        // was.
        if (adFreeState) {
            binding.adView.setVisibility(View.GONE);
        } else {
            if (premiumViewModel.isAdShown()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
                binding.adView.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }

}
