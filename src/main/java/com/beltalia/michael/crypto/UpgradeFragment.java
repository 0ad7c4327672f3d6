/*
 * Shows the upgrade screen and forwards a purchase request to the host activity, which must
 * implement UpgradeListener. onCreateView inflates the layout, pads the app bar for the top system
 * inset and the scroll view for the bottom one, and shows the toolbar title only once the header
 * has scrolled out of view. The back and purchase actions are wired here. The price is filled from
 * the host's SkuDetails when it has any.
 */
package com.beltalia.michael.crypto;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import databinding.FragmentUpgradeBinding;

import com.android.billingclient.api.SkuDetails;

import utils.ViewUtils;

import transition.ScreenTransition;

public class UpgradeFragment extends Fragment {
    private UpgradeListener listener;

    private FragmentUpgradeBinding binding;
    private TextView headerView;
    private TextView toolbarTitle;

    /**
     * Gives the app bar the left, top and right system insets with no bottom padding, and passes
     * the insets on unchanged.
     */
    private static WindowInsets applyTopPadding(View v, WindowInsets insets) {
        v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
        return insets;
    }

    /**
     * The extra ViewUtils.dpToPx(80) on top of the bottom inset keeps the end of the content clear
     * of anything drawn over the lower edge.
     */
    private static WindowInsets applyBottomPadding(@NonNull View v, @NonNull WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom() + ViewUtils.dpToPx(80) );
        return insets;
    }

    /**
     * getLocalVisibleRect returns true while any part of the header is on screen, so the toolbar
     * title appears only after the header is fully scrolled away. The scroll offsets are unused;
     * the signature only matches the scroll listener.
     */
    private void updateTitleVisibility(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (headerView.getLocalVisibleRect(scrollBounds)) {
            toolbarTitle.setVisibility(View.GONE);
        } else
            toolbarTitle.setVisibility(View.VISIBLE);
    }

    private void navigateBack(View view) {
        B().onBackPressed();
    }

    private void purchase(View view) {
        listener.onUpgradeRequested();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        try {
            listener = (UpgradeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        b2(new ScreenTransition());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = FragmentUpgradeBinding.inflate(inflater, container, false);
        binding.appBar.appBarLayout.setOnApplyWindowInsetsListener(UpgradeFragment::applyTopPadding);
        binding.scrollView.setOnApplyWindowInsetsListener(UpgradeFragment::applyBottomPadding);
        binding.scrollView.setOnScrollChangeListener(this::updateTitleVisibility);
        headerView = binding.headerView;
        toolbarTitle = binding.appBar.toolbarTitle;
        toolbarTitle.setText(R.string.title_upgrade_crypto);
        binding.appBar.toolbar.setNavigationOnClickListener(this::navigateBack);
        binding.purchaseButton.setOnClickListener(this::purchase);
        // Relies on onAttach having set listener; a null result leaves priceText as the layout
        // defines it.
        SkuDetails details = listener.getSkuDetails();
        if(details != null)
            binding.priceText.setText(details.b());
        return binding.getRoot();
    }

    /**
     * Contract the host activity must meet for onAttach to succeed: it starts the purchase and
     * supplies the product details for the price.
     */
    public interface UpgradeListener {
      void onUpgradeRequested();
      SkuDetails getSkuDetails();
    }
}
