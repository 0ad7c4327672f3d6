package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.beltalia.michael.crypto.R;

/**
 * Displays tips with useful information about the app
 */
public class HelpTipsFragment extends Fragment {

    /**
     * Sets the title, expands the app bar and inflates the layout
     * @return inflated view
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The app bar belongs to the host activity, so the activity must contain an R.id.appbar
        // view. The second argument animates the expansion.
        requireActivity().setTitle(R.string.title_help_tips);
        // Expand the app bar with animation
        AppBarLayout appBarLayout = requireActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        return inflater.inflate(R.layout.fragment_help_tips, container, false);
    }
}
