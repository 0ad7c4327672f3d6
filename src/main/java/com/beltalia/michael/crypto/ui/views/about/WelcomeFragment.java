/*
 * Shows a one-time welcome screen whose confirm button records that the first start is done and
 * then returns to the previous destination. The only state it touches outside itself is the
 * pref_is_first_start key in the default SharedPreferences.
 */
package com.beltalia.michael.crypto.ui.views.about;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import app.billing.FragmentTransitions;
import app.ui.binding.ResultBinding;

import app.about.listeners.WelcomeFragmentClickListener;
import app.about.listeners.WelcomeFragmentInsetsListener;

public class WelcomeFragment extends Fragment {

    private ResultBinding binding;

    // Static entry point used by the click listener class.
    public static void dispatchMarkFirstStartDoneAndNavigate(WelcomeFragment fragment, View view) {
        fragment.markFirstStartDoneAndNavigate(view);
    }

    private void markFirstStartDoneAndNavigate(View view) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The key is written before navigating, and apply updates the in-memory preferences at
        // once while writing to disk in the background, so anything reading the key after
        // navigateUp already sees false.
        sharedPref.edit().putBoolean("pref_is_first_start", false).apply();
        NavHostFragment.findNavController(WelcomeFragment.this).navigateUp();
    }

    public static WindowInsets applyBottomInsetPadding(View view, WindowInsets windowInsets) {
        // Sets left, top and right padding to zero and bottom padding to the system window inset,
        // and returns the insets unconsumed.
        view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransitions.Transitions transitions = FragmentTransitions.instance;
        transitions.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ResultBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.scrollView.setOnApplyWindowInsetsListener(new WelcomeFragmentInsetsListener());

        // The click listener is given this fragment, the receiver that
        // dispatchMarkFirstStartDoneAndNavigate needs.
        binding.confirmButton.setOnClickListener(new WelcomeFragmentClickListener(this));
    }
}
