/*
 * Screen that takes certificate text, parses it as PEM and hands the result to the next navigation
 * destination. The fragment keeps the host activity cast to OnFragmentInteractionListener, the
 * activity-scoped AdViewModel and its view binding. onAttach, onCreate and onCreateView set these
 * in that order, before onViewCreated wires the views to listener objects. The public static
 * helpers take the fragment as an argument and do the per-event work: revealing the input form,
 * asking for camera permission, validating and submitting the text, padding for insets, toggling
 * the toolbar title on scroll, going back, and showing or hiding the banner ad.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.certificate.Certificate;
import app.crypto.CertCrypto;
import app.ui.binding.ContentAdsBinding;
import callbacks.OnFragmentInteractionListener;
import navigation.NavigationHelper;
import app.billing.FragmentTransitions;
import app.share.AppUtils;
import app.viewmodel.AdViewModel;
import app.sct.listeners.AddUserCertificateBooleanHandler;
import app.sct.listeners.AddUserCertificateClickListener;
import app.sct.listeners.AddUserCertificateInsetsListener;
import app.sct.listeners.AddUserCertificateScrollListener;
import app.sct.listeners.AddUserCertificateSecondaryClickListener;
import app.sct.listeners.AddUserCertificateTertiaryClickListener;
import app.sct.listeners.SctAddUserCertificateNavigateBackClickListener;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.beltalia.michael.crypto.R;

import java.security.cert.X509Certificate;

/**
 * mListener is set in onAttach, premiumViewModel in onCreate and binding in onCreateView; the
 * static helpers read these fields directly and fail with UninitializedPropertyAccessException if
 * called before they are set.
 */
public final class SctAddUserCertificateFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    private OnFragmentInteractionListener mListener;
    private ContentAdsBinding binding;
    private AdViewModel premiumViewModel;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        try {
            // The cast fails unless the host activity implements OnFragmentInteractionListener;
            // the rethrown exception names the activity in its message.
            this.mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity through requireActivity(), so other fragments of the same
        // activity get the same AdViewModel instance; it must be set here, before onViewCreated
        // and loadAdView read it.
        AdViewModel adViewModel = new ViewModelProvider(this.requireActivity()).get(AdViewModel.class);
        this.premiumViewModel = adViewModel;

        // Logs a screen-view analytics event with an empty parameter bundle each time onCreate
        // runs.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_sct_add_certificate", new Bundle());

        FragmentTransitions.instance.applyFadeTransition(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ContentAdsBinding inflate = ContentAdsBinding.inflate(inflater, container, false);
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    private final boolean hasCameraPermission() {
        // Compares against 0, the value of PackageManager.PERMISSION_GRANTED, for the CAMERA
        // permission.
        return requireActivity().checkSelfPermission("android.permission.CAMERA") == 0;
    }

    /**
     * Puts the given text into titleView, where submitCertificate later reads it, and reveals the
     * same group and thirdButton that revealFormIfNeeded shows when nothing is pasted. The view
     * must already exist, since binding is read three times.
     */
    public final void setScannedContent(String scannedContent) {
        Intrinsics.checkNotNullParameter(scannedContent, "scannedContent");
        ContentAdsBinding contentAdsBinding = this.binding;
        if (contentAdsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentAdsBinding = null;
        }
        contentAdsBinding.titleView.setText(scannedContent);
        ContentAdsBinding contentAdsBinding2 = this.binding;
        if (contentAdsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentAdsBinding2 = null;
        }
        contentAdsBinding2.group.setVisibility(View.VISIBLE);
        ContentAdsBinding contentAdsBinding3 = this.binding;
        if (contentAdsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentAdsBinding3 = null;
        }
        contentAdsBinding3.thirdButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ContentAdsBinding contentAdsBinding = this.binding;
        if (contentAdsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentAdsBinding = null;
        }

        // updateScrollButtonVisibility later hides and shows this toolbar title.
        contentAdsBinding.includedBar.titleText.setText(R.string.key_input);

        // Each listener object is built with this fragment, matching the static helpers below that
        // take the fragment as their first argument.
        contentAdsBinding.includedBar.toolbar.setNavigationOnClickListener(new SctAddUserCertificateNavigateBackClickListener(this));
        contentAdsBinding.scrollView.setOnApplyWindowInsetsListener(new AddUserCertificateInsetsListener());
        contentAdsBinding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) new AddUserCertificateScrollListener(this));
        contentAdsBinding.thirdButton.setOnClickListener(new AddUserCertificateClickListener(this));
        contentAdsBinding.firstButton.setOnClickListener(new AddUserCertificateSecondaryClickListener(this));
        contentAdsBinding.secondButton.setOnClickListener(new AddUserCertificateTertiaryClickListener(this));

        AdViewModel adViewModel = this.premiumViewModel;
        if (adViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
            adViewModel = null;
        }
        // For each emitted ad-free value the observer runs AddUserCertificateBooleanHandler. It is
        // bound to the view lifecycle owner rather than the fragment, so it lives only as long as
        // the view.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new FunctionObserver(new AddUserCertificateBooleanHandler(view, this)));
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Acts only for request code 12, the code requestCameraAndScan passes, and only when the
        // first result is a grant; an empty grantResults array or a denial leaves the screen
        // unchanged.
        if (requestCode == 12
                && grantResults.length != 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            OnFragmentInteractionListener onFragmentInteractionListener = this.mListener;
            if (onFragmentInteractionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                onFragmentInteractionListener = null;
            }
            // Same tab switch that requestCameraAndScan makes when the permission is already held,
            // so both paths end in switchTab(3).
            onFragmentInteractionListener.switchTab(3);
        }
    }

    /**
     * Tries to paste clipboard content into titleView through AppUtils.pasteIfNotEmpty. When that
     * returns false, the hidden input group and thirdButton are made visible so text can be
     * entered by hand; when it returns true, their visibility is not changed here.
     */
    public static void revealFormIfNeeded(SctAddUserCertificateFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        ContentAdsBinding buttonRow = fragment.binding;
        if (buttonRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            buttonRow = null;
        }
        boolean clipboardPasted = AppUtils.pasteIfNotEmpty(activity, buttonRow.titleView);
        if (!clipboardPasted) {
            ContentAdsBinding formGroup = fragment.binding;
            if (formGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formGroup = null;
            }
            formGroup.group.setVisibility(View.VISIBLE);
            ContentAdsBinding primaryAction = fragment.binding;
            if (primaryAction == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                primaryAction = null;
            }
            primaryAction.thirdButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without the camera permission, this asks for it with request code 12 and stops; the answer
     * arrives in onRequestPermissionsResult. With the permission already granted, it switches
     * straight to tab 3.
     */
    public static void requestCameraAndScan(SctAddUserCertificateFragment fragment, View it) {
        if (!fragment.hasCameraPermission()) {
            fragment.requestPermissions(new String[]{"android.permission.CAMERA"},
                    12);
        } else if (fragment.hasCameraPermission()) {
            OnFragmentInteractionListener onFragmentInteractionListener = fragment.mListener;
            if (onFragmentInteractionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                onFragmentInteractionListener = null;
            }
            onFragmentInteractionListener.switchTab(3);
        }
    }

    public static void submitCertificate(SctAddUserCertificateFragment fragment, View it) {
        ContentAdsBinding contentAdsBinding = fragment.binding;
        if (contentAdsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentAdsBinding = null;
        }
        String string = contentAdsBinding.titleView.getText().toString();

        // Trims characters with code 32 or less from both ends by hand: i moves right past leading
        // ones, then length moves left past trailing ones. Example: for "  ab " (length 5), i
        // stops at 2, length drops from 4 to 3, and the substring is "ab". Empty or all-blank text
        // gives an empty result.
        boolean startFound = false;
        int i = 0;
        int length = string.length() - 1;
        while (i <= length) {
            boolean white = Intrinsics.compare((int) string.charAt(!startFound ? i : length), 32) <= 0;
            if (!startFound) {
                if (white) {
                    i++;
                } else {
                    startFound = true;
                }
            } else if (!white) {
                break;
            } else {
                length--;
            }
        }
        String titleWhole = string.subSequence(i, length + 1).toString();
        // Only a non-empty trimmed text is parsed; blank input goes straight to the
        // invalid-certificate toast.
        if (titleWhole.length() > 0) {
            // The keyboard is hidden before parsing, so it is already closed when an error toast
            // is shown.
            AppUtils.hideKeyboard(fragment.requireActivity());
            ContentAdsBinding contentAdsBinding2 = fragment.binding;
            if (contentAdsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                contentAdsBinding2 = null;
            }
            // Re-reads the full, untrimmed text. The trimmed copy serves only the emptiness check
            // above, so the parser receives any surrounding whitespace.
            String userPublicKey = contentAdsBinding2.titleView.getText().toString();

            // Any exception thrown while parsing is caught, shown once and ends the check.
            X509Certificate parsedCert = null;
            try {
                parsedCert = CertCrypto.Companion.parsePemCertificate(userPublicKey);
            } catch (Exception e) {
                Toast.makeText(fragment.requireContext(), R.string.invalid_certificate_please_select_key, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            }

            // A null result from parsePemCertificate shows the same toast as a parse exception or
            // blank input, so all three failures look alike to the user.
            if (parsedCert != null) {
                Certificate deviceCert = Certificate.Companion.fromX509Certificate(parsedCert);
                Bundle argsBundle = new Bundle();
                // Stored under the key "certificate". putSerializable requires Certificate to
                // stay Serializable.
                argsBundle.putSerializable("certificate",
                        deviceCert);
                // Reached only with a non-null parsed certificate; the bundle is passed as the
                // destination's arguments.
                NavigationHelper.navigate(FragmentKt.findNavController(fragment), R.id.action_addUserCertificateToolFragment_to_generalKey, argsBundle);
            } else {
                Toast.makeText(fragment.requireContext(), R.string.invalid_certificate_please_select_key, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.requireContext(), R.string.invalid_certificate_please_select_key, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces all four paddings: left, top and right become 0 and bottom equals the system window
     * bottom inset, e.g. a 48 px inset gives padding (0, 0, 0, 48). Returning the same insets
     * object leaves them unconsumed.
     */
    public static WindowInsets applyBottomPadding(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        int systemBottom = insets.getSystemWindowInsetBottom();
        v.setPadding(0, 0, 0, systemBottom);
        return insets;
    }

    /**
     * Hides the toolbar title while any part of subtitleView is visible on
     * screen. Shows it again (0) once subtitleView has scrolled fully out of view. The scroll
     * offsets are not used; the check is redone on every scroll event.
     */
    public static void updateScrollButtonVisibility(SctAddUserCertificateFragment fragment, View v, int x, int y, int oldX, int oldY) {
        Intrinsics.checkNotNullParameter(v, "v");

        // rect is filled from v's hit rectangle and then overwritten by getLocalVisibleRect, so
        // only the boolean result decides the branch.
        Rect rect = new Rect();
        v.getHitRect(rect);
        ContentAdsBinding contentAdsBinding = fragment.binding;
        if (contentAdsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentAdsBinding = null;
        }
        View titleTextView = contentAdsBinding.subtitleView;
        ContentAdsBinding contentAdsBinding2 = null;
        if (titleTextView.getLocalVisibleRect(rect)) {
            if (contentAdsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                contentAdsBinding2 = contentAdsBinding;
            }
            contentAdsBinding2.includedBar.titleText.setVisibility(View.GONE);
        } else {
            ContentAdsBinding contentAdsBinding3 = fragment.binding;
            if (contentAdsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                contentAdsBinding2 = contentAdsBinding3;
            }
            contentAdsBinding2.includedBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pops the top destination of the enclosing NavController. The boolean result of popBackStack
     * is ignored, so nothing more happens if there was nothing to pop.
     */
    public static void navigateBack(SctAddUserCertificateFragment fragment, View view) {
        NavController navController = NavHostFragment.Companion.findNavController(fragment);
        navController.popBackStack();
    }

    /**
     * Hides the banner ad when ad-free, otherwise loads and shows it if ads are enabled.
     */
    public static Unit loadAdView(
            View view,
            SctAddUserCertificateFragment fragment,
            boolean isAdFree
    ) {
        // findViewById searches the given root view, not binding, and returns null if no child has
        // R.id.ad_view; the calls below would then throw.
        AdView adView = view.findViewById(R.id.ad_view);
        AdRequest adRequest;
        if (isAdFree) {
            adView.setVisibility(View.GONE);
        } else {
            AdViewModel premiumViewModel = fragment.premiumViewModel;
            AdViewModel adViewModel = premiumViewModel;
            if (premiumViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("premiumViewModel");
                adViewModel = null;
            }
            // When the state is not ad-free but isAdShown is false, the AdView keeps whatever
            // visibility it had. Otherwise a new request is built and loaded on every such
            // emission.
            if (adViewModel.isAdShown()) {
                adRequest = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
