/*
 * Shows an overview page with five tappable sections. Each click maps to a fixed help id and
 * replaces the current fragment with a HelpSctFragment for that id. onCreateView also sets the
 * title and expands the activity's app bar, which must contain a view with id appbar. Each
 * navigation adds a back-stack entry, so Back returns to this page.
 */
package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.beltalia.michael.crypto.R;

public class InfoSctFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_sct, container, false);

        // Set title
        getActivity().setTitle(R.string.sct_long);

        // Expand app bar layout
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        // Forces the app bar open with animation, in case it was left collapsed.
        appBarLayout.setExpanded(true, true);
        LinearLayout certificates = (LinearLayout) rootView.findViewById(R.id.layout_certificates);
        // The certificates row opens the sct_auth page; the id strings in the handlers below are
        // what HelpSctFragment.newInstance receives.
        certificates.setOnClickListener(v -> onAuthClicked(v));

        LinearLayout keyExchange = (LinearLayout) rootView.findViewById(R.id.layout_key_exchange);
        keyExchange.setOnClickListener(v -> onKeyExchangeClicked(v));

        LinearLayout encryption = (LinearLayout) rootView.findViewById(R.id.layout_encryption);
        encryption.setOnClickListener(v -> onEncryptionClicked(v));

        LinearLayout signature = (LinearLayout) rootView.findViewById(R.id.layout_signature);
        signature.setOnClickListener(v -> onSignatureClicked(v));

        LinearLayout fileEncryption = (LinearLayout) rootView.findViewById(R.id.layout_file_encryption);
        fileEncryption.setOnClickListener(v -> onFileEncryptionClicked(v));

        return rootView;
    }

    private void onAuthClicked(View v) {
        openHelpPage("sct_auth");
    }

    private void onKeyExchangeClicked(View v) {
        openHelpPage("sct_keyex");
    }

    private void onEncryptionClicked(View v) {
        openHelpPage("sct_aes");
    }

    private void onSignatureClicked(View v) {
        openHelpPage("sct_signature");
    }

    private void onFileEncryptionClicked(View v) {
        openHelpPage("sct_file_encryption");
    }

    /**
     * Every page opened from here is pushed under the same back-stack name, the simple class name
     * HelpSctFragment.
     */
    private void openHelpPage(String toolId) {
        HelpSctFragment helpSctFragment = HelpSctFragment.newInstance(toolId);

        FragmentManager fragmentManager = getFragmentManager();
        // setCustomAnimations gets only enter and exit animations, so popping back with Back runs
        // no custom animation.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, helpSctFragment)
                .addToBackStack(helpSctFragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }
}
