/*
 * Shows the quick start guide screen. onCreate logs a view event, reads an optional from_home flag
 * from the arguments and applies the horizontal slide. onCreateView inflates the page binding, and
 * onViewCreated fills both titles and wires back navigation, bottom inset padding and scroll
 * handling through listener objects that get this fragment. The toolbar title stays hidden until
 * the in-page title scrolls off screen.
 */
package com.beltalia.michael.crypto.ui.views.help;

import app.ui.binding.ItemPageBinding;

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

import app.listeners.HelpQuickStartGuideFragmentInsetsListener;
import app.listeners.HelpQuickStartGuideFragmentNavigationClickListener;
import app.listeners.HelpQuickStartGuideFragmentScrollListener;

public class HelpQuickStartGuideFragment extends Fragment {

    private ItemPageBinding binding;

    /**
     * False unless the arguments carry from_home set to true; only onCreate reads it.
     */
    private boolean fromHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_quick_start_guide", new Bundle());

        // Prüfe Argumente auf from_home
        if (getArguments() != null) {
            // getBoolean returns false when the key is absent, so a bundle without from_home acts
            // the same as having no arguments.
            fromHome = getArguments().getBoolean("from_home");
        }

        // Opened from home or from any other entry (including a missing flag), the screen gets
        // the same horizontal slide.
        if (fromHome) {
            FragmentTransitions.instance.applySlideHorizontal(this);
        } else {
            FragmentTransitions.instance.applySlideHorizontal(this);
        }
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        binding = ItemPageBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.appBar.titleText.setText(R.string.quick_start_guide);
        // The in-page title repeats the toolbar text so that scrolling only changes which copy is
        // visible.
        binding.titleText.setText(R.string.quick_start_guide);
        binding.appBar.toolbar.setNavigationOnClickListener(new HelpQuickStartGuideFragmentNavigationClickListener(this));
        binding.contentScroll.setOnApplyWindowInsetsListener(new HelpQuickStartGuideFragmentInsetsListener());
        binding.contentScroll.setOnScrollChangeListener(new HelpQuickStartGuideFragmentScrollListener(this));

    }

    // Pad the bottom by the system window inset
    public static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // With a bottom inset of 0, as when there is no navigation bar, the scroll view ends up
        // with no padding on any side. The insets are returned unconsumed.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // Only whether the in-page title is at least partly visible matters. The scroll offsets
        // are ignored, and hitRect is overwritten with the title's visible area.
        if (binding.titleText.getLocalVisibleRect(hitRect)) {
            binding.appBar.titleText.setVisibility(View.GONE);
        } else {
            binding.appBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void navigateUp(View view) {
        // Returns to whichever destination opened this screen.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
