package com.beltalia.michael.crypto.ui.views.help;

import app.ui.binding.SimpleScreenBinding;

import app.billing.FragmentTransitions;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.crypto.R;

/**
 * Static glossary page. Up navigation is its only interaction.
 */
public class HelpGlossaryFragment extends Fragment {

    private SimpleScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransitions.INSTANCE.trackScreen(this);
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
        binding.toolbar.title.setText(R.string.glossary);
        binding.title.setText(R.string.glossary);
        binding.toolbar.toolbar.setNavigationOnClickListener(this::navigateUp);
        // Pad the bottom by the system window inset
        binding.scrollView.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            // Returned unconsumed so other views still get the insets. Padding on the other three
            // sides is reset to 0.
            return insets;
        });
        binding.scrollView.setOnScrollChangeListener(this::updateBottomBarVisibility);
    }

    private void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // getLocalVisibleRect is true while any part of the page title is visible. The toolbar
        // title shows only after the page title scrolls off, which avoids a duplicate heading.
        if (binding.title.getLocalVisibleRect(hitRect)) {
            binding.toolbar.title.setVisibility(View.GONE);
        } else {
            binding.toolbar.title.setVisibility(View.VISIBLE);
        }
    }

    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
