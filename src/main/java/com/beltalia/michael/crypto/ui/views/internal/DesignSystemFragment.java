/*
 * Shows an internal design-system sample screen built from DetailsBinding, which enters with a
 * Material fade-through transition. onViewCreated sets the fixed "Design System" header title,
 * wires up the toolbar's back navigation and the scroll view's listeners, and paints rowSix with
 * the elevation-5 surface color of the current theme.
 */
package com.beltalia.michael.crypto.ui.views.internal;

import app.ui.binding.DetailsBinding;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.transition.MaterialFadeThrough;

public class DesignSystemFragment extends Fragment {
    private DetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the transition is in place before the fragment's view enters.
        setEnterTransition(new MaterialFadeThrough());
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailsBinding.inflate(inflater, container, false);
        // Returns the binding's root; onViewCreated relies on binding being assigned here.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.header.titleText.setText("Design System");
        binding.header.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.scrollView.setOnApplyWindowInsetsListener(DesignSystemFragment::applyBottomInsets);
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateToolbarVisibility);
        // Resolved from requireContext when the view is created, so the color follows the active
        // theme, light or dark.
        int someColor = SurfaceColors.SURFACE_5.getColor(requireContext());
        binding.rowSix.setBackgroundColor(someColor);


    }

    private static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        // Keeps only bottom padding, equal to the system bottom inset; the insets are returned
        // unconsumed, so children also receive them.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the large header title has scrolled out of view.
    private void updateToolbarVisibility(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect titleRect = new Rect();
        view.getHitRect(titleRect);
        // Uses the body title binding.titleText as the marker, but toggles the title inside
        // binding.header.
        if (binding.titleText.getLocalVisibleRect(titleRect)) {
            binding.header.titleText.setVisibility(View.GONE);
        } else {
            binding.header.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
