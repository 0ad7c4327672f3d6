/*
 * Shows the glossary screen. It inflates a simple scrolling layout and puts the glossary string
 * into both the toolbar title and the in-page title, hiding the toolbar title while the in-page
 * one is on screen. Back navigation, inset padding and scroll handling are wired in onViewCreated
 * through listener objects that receive this fragment, so the binding from onCreateView must exist
 * before those calls.
 */
package com.beltalia.michael.crypto.ui.views.help;

import app.ui.binding.SimpleScreenBinding;

import app.billing.FragmentTransitions;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.crypto.R;

import app.listeners.HelpGlossaryFragmentInsetsListener;
import app.listeners.HelpGlossaryFragmentNavigationClickListener;
import app.listeners.HelpGlossaryFragmentScrollListener;

public class HelpGlossaryFragment extends Fragment {

    /**
     * Assigned in onCreateView and read by onViewCreated and updateBottomBarVisibility.
     */
    private SimpleScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = SimpleScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both titles hold the same text; updateBottomBarVisibility decides which one is visible.
        binding.toolbar.titleText.setText(R.string.glossary);
        binding.title.setText(R.string.glossary);
        binding.toolbar.toolbar.setNavigationOnClickListener(new HelpGlossaryFragmentNavigationClickListener(this));
        binding.scrollView.setOnApplyWindowInsetsListener(new HelpGlossaryFragmentInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new HelpGlossaryFragmentScrollListener(this));
    }

    // Pad the bottom by the system window inset
    public static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Only the bottom padding follows the inset, and any padding the layout gave the other
        // sides is replaced by 0. The insets are passed on unconsumed.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // True while any part of the in-page title is on screen, so the toolbar title is hidden
        // then and shows once the title scrolls fully out. This call overwrites hitRect with the
        // title's visible area.
        if (binding.title.getLocalVisibleRect(hitRect)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void navigateUp(View view) {
        // Takes a View to match a click callback and pops one destination off the back stack.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
