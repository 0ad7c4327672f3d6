/*
 * Shows the changelog layout under a toolbar whose back arrow pops the navigation stack. When the
 * fragment is created it logs a "view_changelog" analytics event and sets a vertical slide
 * transition.
 */
package com.beltalia.michael.crypto.ui.views.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.billing.FragmentTransitions;
import app.ui.binding.ToolbarBinding;

/**
 * What's new screen, opened from About: what the version About shows holds, by tool group.
 */
public class ChangelogFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so each recreate of the fragment, such as after a rotation, logs the
        // view again.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_changelog", new Bundle());
        // Set in onCreate, before the view exists, so the transitions apply when this fragment
        // enters and leaves.
        FragmentTransitions.instance.applySlideVertical(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.changelog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(view.findViewById(R.id.contentBar));
        toolbarBinding.titleText.setText(R.string.lbl_material_button1);
        toolbarBinding.toolbar.setNavigationOnClickListener(
                v -> NavHostFragment.findNavController(this).navigateUp());
    }
}
