/*
 * Shows an information screen for the keystore tool and the tools whose ids start with "sct_",
 * chosen by the "tool_id" argument. onCreate reads the id and logs an analytics event with it, and
 * onCreateView inflates the shared detail binding. onViewCreated maps the id to a content layout
 * and a title string, inflates that layout into the list container and sets both the toolbar title
 * and the header title. Scrolling toggles the toolbar title, and the system bottom inset pads the
 * scroll view.
 */
package com.beltalia.michael.crypto.ui.views.info;

import app.billing.FragmentTransitions;

import app.ui.binding.ScreenDetailBinding;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

public class InfoSctFragment extends Fragment {
    private String toolId;
    private ScreenDetailBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a "tool_id" entry toolId stays null, and the switch in onViewCreated then throws.
        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");

        }
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle params = new Bundle();
        // For "sct_aes" the event name becomes "view_info_sct_sct_aes", because the id already
        // carries its own prefix.
        mFirebaseAnalytics.logEvent("view_info_sct_" + toolId, params);
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenDetailBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includedLayout.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.scrollView.setOnApplyWindowInsetsListener(InfoSctFragment::applyBottomInsets);
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateToolbarVisibility);

        LayoutInflater inflater = getLayoutInflater();
        int layout;
        String title;
        // Several ids share one screen: the three certificate ids map to one layout and title, and
        // so do the three key-exchange ids.
        switch (toolId) {
            case "sct_aes" -> {
                layout = R.layout.scroll_view_sct_info_aes;
                title = getString(R.string.aes_key);
            }
            case "sct_add_certificate", "sct_auth", "sct_share_certificate" -> {
                layout = R.layout.scroll_view_sct_info_certificate;
                title = getString(R.string.sct_auth_info_header);

            }
            case "sct_keyex", "sct_keyex_receipent", "sct_keyex_sender" -> {
                layout = R.layout.scroll_view_sct_info_keyex;
                title = getString(R.string.sct_keyex_info_header);

            }
            case "sct_signature" -> {
                layout = R.layout.scroll_view_sct_info_signature;
                title = getString(R.string.sct_signature_info_header);

            }
            case "sct_file_encryption" -> {
                layout = R.layout.scroll_view_sct_info_file_encryption;
                title = getString(R.string.encrypt_file_info_header);

            }
            case "keystore" -> {
                layout = R.layout.scroll_view_sct_info_keystore;
                title = getString(R.string.keystore_info_header);

            }
            // An id not listed above fails here, before any content layout has been inflated.
            default -> throw new IllegalStateException("Unexpected value: " + toolId);
        }
        // The chosen content goes into the binding's listContainer, below the header whose title
        // is set next.
        inflater.inflate(layout, binding.listContainer);
        // Both titles carry the same text; updateToolbarVisibility decides which of them is
        // visible.
        binding.includedLayout.titleText.setText(title);
        binding.titleText.setText(title);
    }

    private static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        // Replaces any layout padding with the bottom system inset alone, so a 48 px inset gives
        // (0, 0, 0, 48); the insets are returned unconsumed.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the large header title has scrolled out of view.
    private void updateToolbarVisibility(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect titleRect = new Rect();
        view.getHitRect(titleRect);
        if (binding.titleText.getLocalVisibleRect(titleRect)) {
            binding.includedLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.includedLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void navigateUp(View v) {
        // Goes back to the previous destination in the navigation graph that hosts this fragment.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
