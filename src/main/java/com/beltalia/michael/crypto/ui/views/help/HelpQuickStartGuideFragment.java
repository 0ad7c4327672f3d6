package com.beltalia.michael.crypto.ui.views.help;

import app.ui.binding.ItemPageBinding;

import app.billing.FragmentTransitions;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

public class HelpQuickStartGuideFragment extends Fragment {

    private ItemPageBinding binding;

    /**
     * Stays false when there are no arguments or no from_home key, since getBoolean then returns
     * false.
     */
    private boolean fromHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_quick_start_guide", new Bundle());

        // Prüfe Argumente auf from_home
        if (getArguments() != null) {
            fromHome = getArguments().getBoolean("from_home");
        }

        // Opened from home, the screen is tracked normally. Any other entry, including a missing
        // flag, is tracked as a deep link.
        if (fromHome) {
            FragmentTransitions.INSTANCE.trackScreen(this);
        } else {
            FragmentTransitions.INSTANCE.trackScreenFromDeepLink(this);
        }
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = ItemPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.appBar.title.setText(R.string.quick_start_guide);
        binding.titleText.setText(R.string.quick_start_guide);
        binding.appBar.toolbar.setNavigationOnClickListener(this::navigateUp);
        // Pad the bottom by the system window inset
        binding.contentScroll.setOnApplyWindowInsetsListener((v, insets) -> {
            // Only bottom padding is kept; left, top and right are reset to 0. Returning the
            // insets lets other views still receive them.
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });
        binding.contentScroll.setOnScrollChangeListener(this::updateBottomBarVisibility);

    }

    private void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // The toolbar title is hidden while the page title is visible and shown once it scrolls
        // away, so the heading never appears twice.
        if (binding.titleText.getLocalVisibleRect(hitRect)) {
            binding.appBar.title.setVisibility(View.GONE);
        } else {
            binding.appBar.title.setVisibility(View.VISIBLE);
        }
    }

    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
