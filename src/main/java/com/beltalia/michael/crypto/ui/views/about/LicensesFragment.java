/*
 * Shows the licenses screen: it inflates ScreenSummaryBinding, wires the toolbar's up action,
 * insets and scroll callbacks on scrollView, and a button that launches the open-source licenses
 * activity. Listener classes are given this fragment and reach the private handlers through the
 * static dispatch methods. binding is set in onCreateView and must exist before any handler that
 * reads it runs.
 */
package com.beltalia.michael.crypto.ui.views.about;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.billing.FragmentTransitions;
import app.ui.binding.ScreenSummaryBinding;

import app.about.listeners.LicensesFragmentNavigateBackClickListener;
import app.about.listeners.LicensesFragmentScrollListener;
import app.about.listeners.LicensesFragmentOpenOssLicensesMenuClickListener;
import app.about.listeners.LicensesFragmentWindowInsetsListener;

public class LicensesFragment extends Fragment {

    private ScreenSummaryBinding binding;

    // Static entry points used by the listener classes.
    public static void dispatchUpdateFabVisibility(LicensesFragment fragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateFabVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void dispatchNavigateBack(LicensesFragment fragment, View view) {
        fragment.navigateBack(view);
    }

    public static void dispatchOpenOssLicensesMenu(LicensesFragment fragment, View view) {
        fragment.openOssLicensesMenu(view);
    }

    private void navigateBack(View view) {
        NavHostFragment.findNavController(LicensesFragment.this).navigateUp();
    }

    // Shows the toolbar title only once the header has scrolled out of view.
    private void updateFabVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        // getHitRect fills the rect with the scroll view's bounds in its parent's coordinates;
        // getLocalVisibleRect then overwrites it while testing titleText.
        v.getHitRect(scrollBounds);
        // Title stays hidden while any part of titleText is visible inside the scroll view's
        // bounds.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.toolbarBinding.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void openOssLicensesMenu(View view) {
        // OssLicensesMenuActivity comes from the Play services oss-licenses library and is started
        // as a separate activity rather than as a navigation destination, so returning from it
        // lands back on this screen.
        startActivity(new Intent(requireContext(), OssLicensesMenuActivity.class));
    }

    public static WindowInsets applyBottomInsetPadding(View view, WindowInsets windowInsets) {
        // Sets left, top and right padding to zero and bottom padding to the system window inset,
        // and returns the insets unconsumed so children still see them.
        view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("view_licenses", bundle);

        FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        // Only the vertical slide is applied here, where the about screen sets both a horizontal
        // slide and vertical animations.
        transitions.applySlideVertical(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ScreenSummaryBinding.inflate(inflater, container, false);
        return this.binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarBinding.titleText.setText(R.string.settings_licenses_title);

        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new LicensesFragmentNavigateBackClickListener(this));
        binding.scrollView.setOnApplyWindowInsetsListener(new LicensesFragmentWindowInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new LicensesFragmentScrollListener(this));

        // Build.VERSION_CODES.R is API 30, so the button is gone on API 30 and below and shown
        // from API 31; the click listener is attached either way, but a GONE view receives no
        // taps.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            binding.actionButton.setVisibility(View.GONE);
        }
        binding.actionButton.setOnClickListener(new LicensesFragmentOpenOssLicensesMenuClickListener(this));
    }
}
