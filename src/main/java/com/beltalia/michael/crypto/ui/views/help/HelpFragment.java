/*
 * Shows the top-level help screen and hands the user on to the quick start guide, SCT help and
 * glossary destinations through Navigation component actions. onCreate logs an analytics event and
 * sets the slide transition. onCreateView creates the binding, and onViewCreated, which depends on
 * that binding, wires the toolbar back button, inset padding, scroll handling and the row clicks.
 * The scroll and row listeners receive this fragment, and the public methods take a View so they
 * fit click and scroll callbacks. The toolbar title stays hidden while the in-page caption is on
 * screen.
 */
package com.beltalia.michael.crypto.ui.views.help;

import app.ui.binding.ListScreenBinding2;

import app.billing.FragmentTransitions;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.listeners.HelpFragmentGlossaryClickListener;
import app.listeners.HelpFragmentInsetsListener;
import app.listeners.HelpFragmentQuickStartGuideClickListener;
import app.listeners.HelpFragmentSctClickListener;
import app.listeners.HelpFragmentScrollListener;

public class HelpFragment extends Fragment {

    /**
     * Assigned in onCreateView; onViewCreated and updateBottomBarVisibility both read it, so
     * neither may run before the view exists.
     */
    private ListScreenBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so each new instance of this screen logs one view_help event.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_help", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = ListScreenBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title and the caption get the same string, and updateBottomBarVisibility
        // shows one or the other depending on scroll.
        binding.toolbar.titleText.setText(R.string.help);
        binding.caption.setText(R.string.help);
        binding.toolbar.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.scrollView.setOnApplyWindowInsetsListener(new HelpFragmentInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new HelpFragmentScrollListener(this));
        // Click has no action
        binding.email.setOnClickListener(v -> {
        });
        binding.address.setOnClickListener(new HelpFragmentQuickStartGuideClickListener(this));
        binding.phone.setOnClickListener(new HelpFragmentSctClickListener());
        binding.name.setOnClickListener(new HelpFragmentGlossaryClickListener(this));
    }

    // Pad the bottom by the system window inset
    public static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Left, top and right padding are reset to 0 and only the bottom follows the inset. For
        // example, a 48 px navigation bar gives 48 px of bottom padding so the last row can scroll
        // clear of it. The insets are returned unchanged, so none are consumed.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // getLocalVisibleRect overwrites hitRect with the caption's own visible area and returns
        // true while any part of it is on screen; the scroll offsets are never read. Once the
        // caption has scrolled fully above the viewport it returns false and the toolbar title
        // becomes VISIBLE.
        if (binding.caption.getLocalVisibleRect(hitRect)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void navigateUp(View view) {
        // Pops one destination off the nav back stack.
        NavHostFragment.findNavController(this).navigateUp();
    }

    public void navigateToQuickStart(View view) {
        // The action id is resolved against the NavController's current destination.
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_help_to_quickStartGuide);
    }

    public void navigateToSct(View view) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_help_to_sctHelp);
    }

    public void navigateToGlossary(View view) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_help_to_glossary);
    }
}
