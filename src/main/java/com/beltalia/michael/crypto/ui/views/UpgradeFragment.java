/*
 * Shows the upgrade page for the PRO product and starts its purchase. onCreate gets the
 * activity-scoped BillingViewModel, reads the "origin" argument, logs two analytics events and
 * sets a fade transition. onCreateView inflates the binding, and onViewCreated then tints the
 * first section, sets the toolbar title and wires the navigation, inset, scroll and
 * purchase-button listeners. It also observes the PRO product's LiveData so the subtitle shows its
 * formatted price. Every method that reads binding must run after onCreateView; billingViewModel
 * is read only after onCreate has set it.
 */
package com.beltalia.michael.crypto.ui.views;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.binding.ProfileBinding2;

import app.product.ProductType;

import app.share.AppUtils;

import com.google.android.material.elevation.SurfaceColors;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.R;

import app.viewmodel.BillingViewModel;

import app.billing.FragmentTransitions;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class UpgradeFragment extends Fragment {

    public static final Companion Companion = new Companion(null);
    private ProfileBinding2 binding;
    private BillingViewModel billingViewModel;
    /**
     * Stays "origin_undefined" unless onCreate finds arguments. It is part of the second analytics
     * event name and is passed to launchPurchaseFlow.
     */
    private String origin = "origin_undefined";

    /**
     * Public entry used as the app bar's OnApplyWindowInsetsListener method reference in
     * onViewCreated.
     */
    public static WindowInsets applySystemInsets(View view, WindowInsets insets) {
        return applySystemInsetsPadding(view, insets);
    }

    private static final WindowInsets applySystemInsetsPadding(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");

        Intrinsics.checkNotNullParameter(insets, "insets");

        // Left, top and right padding follow the system window insets, while the bottom stays 0.
        // Returning the same insets object passes them on unchanged.
        v.setPadding(insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                0);
        return insets;
    }

    /**
     * Public entry used as the scroll view's OnApplyWindowInsetsListener method reference in
     * onViewCreated.
     */
    public static WindowInsets applyScrollInsets(View view, WindowInsets insets) {
        return applyBottomInsets(view, insets);
    }

    private static final WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");

        Intrinsics.checkNotNullParameter(insets, "insets");
        // Bottom padding is the system bottom inset plus 80 dp converted to pixels. For example, a
        // 48 px inset and a dpToPx(80) result of 160 give 208 px of padding.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom() + AppUtils.dpToPx(80));

        return insets;
    }

    private final void applySurfaceTint() {
        // Resolves the SURFACE_2 elevation color for this context and applies it as the background
        // tint of firstSection.
        int color = SurfaceColors.SURFACE_2.getColor(requireContext());
        ProfileBinding2 profileBinding2 = this.binding;
        // binding is set only in onCreateView. Reading it earlier always throws, so the null assignment
        // after the throw is never reached.
        if (profileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding2 = null;
        }
        profileBinding2.firstSection.setBackgroundTintList(ColorStateList.valueOf(color));

    }

    /**
     * Pops back to the previous destination of the fragment's NavController.
     */
    private static final void navigateUp(UpgradeFragment fragment, View it) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    /**
     * Static bridge that the scroll listener lambda in onViewCreated calls.
     */
    public static void handleScrollChange(UpgradeFragment fragment,
                                          NestedScrollView v, int scrollX,
                                          int scrollY, int oldScrollX, int oldScrollY) {
        updateTitleVisibility(fragment, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Static bridge that the toolbar navigation lambda in onViewCreated calls.
     */
    public static void handleNavigationClick(UpgradeFragment fragment, View v) {
        navigateUp(fragment, v);
    }

    private static final void updateTitleVisibility(UpgradeFragment fragment,
                                                    NestedScrollView v,
                                                    int scrollX,
                                                    int scrollY,
                                                    int oldScrollX,
                                                    int oldScrollY) {
        ProfileBinding2 profileBinding2;

        Intrinsics.checkNotNullParameter(v, "v");

        Rect rect = new Rect();
        v.getHitRect(rect);
        ProfileBinding2 profileBinding22 = fragment.binding;
        if (profileBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding2 = null;
        } else {
            profileBinding2 = profileBinding22;
        }
        // getLocalVisibleRect returns true while any part of nameText is on screen. The toolbar
        // title is therefore hidden while the name is visible and shown once it has scrolled fully
        // out of view.
        if (profileBinding2.nameText.getLocalVisibleRect(rect)) {
            ProfileBinding2 profileBinding23 = fragment.binding;
            if (profileBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                profileBinding23 = null;
            }
            profileBinding23.toolbar.titleText.setVisibility(View.GONE);
        } else {
            ProfileBinding2 profileBinding24 = fragment.binding;
            if (profileBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                profileBinding24 = null;
            }
            profileBinding24.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static bridge that the action button's click lambda in onViewCreated calls.
     */
    public static void handlePurchaseClick(UpgradeFragment fragment, View v) {
        onPurchaseClicked(fragment, v);
    }


    private static final void onPurchaseClicked(UpgradeFragment fragment, View it) {
        BillingViewModel billingViewModel2 = fragment.billingViewModel;
        BillingViewModel billingViewModel3 = null;
        if (billingViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            billingViewModel2 = null;
        }
        // When isPremium() returns false, a short Snackbar with msg_free_err is shown on the
        // activity's layoutContent view and no purchase flow starts.
        if (!billingViewModel2.isPremium()) {
            Snackbar.make(fragment.requireActivity().findViewById(R.id.layoutContent), R.string.msg_free_err, Snackbar.LENGTH_SHORT).show();
            return;
        }
        BillingViewModel billingViewModel4 = fragment.billingViewModel;
        if (billingViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
        } else {
            billingViewModel3 = billingViewModel4;
        }
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Passes the origin recorded in onCreate along with the PRO product type.
        billingViewModel3.launchPurchaseFlow(requireActivity, ProductType.PRO, fragment.origin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Scoped to the activity, so this fragment shares its billing state with other users of
        // that owner.
        this.billingViewModel = new ViewModelProvider(requireActivity).get(BillingViewModel.class);
        // The key's default also covers arguments that exist but lack "origin".
        if (getArguments() != null) {
            String origin2 = requireArguments().getString("origin", "origin_undefined");
            Intrinsics.checkNotNullExpressionValue(origin2, "getString(...)");
            this.origin = origin2;
        }
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_upgrade", new Bundle());
        Firebase analyticsEvent = Firebase.INSTANCE;
        // Runs after origin is set, so an origin of "settings" produces the event
        // "upgrade_page_call_settings".
        AnalyticsKt.getAnalytics(analyticsEvent).logEvent("upgrade_page_call_" + this.origin, new Bundle());
        FragmentTransitions.instance.applyFadeTransition(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = ProfileBinding2.inflate(inflater, container, false);
        ProfileBinding2 profileBinding2 = this.binding;
        if (profileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding2 = null;
        }
        CoordinatorLayout root = profileBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public static Unit bindProductDetails(UpgradeFragment fragment, ProductDetails details) {
        return bindProductTitle(fragment, details);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BillingViewModel billingViewModel3;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Must follow onCreateView, because it reads binding.
        applySurfaceTint();

        ProfileBinding2 profileBinding2 = this.binding;
        if (profileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding2 = null;
        }
        profileBinding2.toolbar.titleText.setText(R.string.label_upgrade_title);
        ProfileBinding2 profileBinding23 = this.binding;
        if (profileBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding23 = null;
        }
        // The lambdas capture this and pass it to the static bridges.
        profileBinding23.toolbar.toolbar.setNavigationOnClickListener(v -> handleNavigationClick(this, v));
        ProfileBinding2 profileBinding24 = this.binding;
        if (profileBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding24 = null;
        }
        profileBinding24.toolbar.appBar.setOnApplyWindowInsetsListener(UpgradeFragment::applySystemInsets);
        ProfileBinding2 profileBinding25 = this.binding;
        if (profileBinding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding25 = null;
        }
        profileBinding25.scrollView.setOnApplyWindowInsetsListener(UpgradeFragment::applyScrollInsets);
        ProfileBinding2 profileBinding26 = this.binding;
        if (profileBinding26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding26 = null;
        }
        // The cast selects NestedScrollView's own listener type over View's, which the lambda
        // would otherwise match ambiguously.
        profileBinding26.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> handleScrollChange(this, v, scrollX, scrollY, oldScrollX, oldScrollY));
        ProfileBinding2 profileBinding27 = this.binding;
        if (profileBinding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            profileBinding27 = null;
        }
        profileBinding27.actionButton.setOnClickListener(v -> handlePurchaseClick(this, v));
        BillingViewModel billingViewModel2 = this.billingViewModel;
        if (billingViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            billingViewModel3 = null;
        } else {
            billingViewModel3 = billingViewModel2;
        }
        // Using the view lifecycle owner ties the observation to the view. It stops when the view
        // is destroyed and is registered again with each new view.
        LiveData observePurchase = billingViewModel3.observePurchase(ProductType.PRO);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The LiveData is raw, so each emitted value is cast to ProductDetails before
        // bindProductDetails receives it.
        UpgradeFragmentObserver upgradeFragmentObserver = new UpgradeFragmentObserver(details -> bindProductDetails(this, (ProductDetails) details));
        observePurchase.observe(viewLifecycleOwner, upgradeFragmentObserver);
    }

    /**
     * Returns Unit so it fits the Function1 that UpgradeFragmentObserver wraps.
     */
    private static final Unit bindProductTitle(UpgradeFragment fragment, ProductDetails proProduct) {
        ProductDetails.OneTimePurchaseOfferDetails title;
        // The subtitle changes only when both the product and its one-time offer details are non-null.
        // Otherwise it keeps its current text.
        if (proProduct != null && (title = proProduct.getOneTimePurchaseOfferDetails()) != null) {
            ProfileBinding2 profileBinding2 = fragment.binding;
            if (profileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                profileBinding2 = null;
            }
            profileBinding2.subtitleText.setText(title.getFormattedPrice());
        }
        return Unit.INSTANCE;
    }

    /**
     * Has no members besides its constructors; the public one ignores its marker and calls the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
