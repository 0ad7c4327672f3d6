package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

/**
 * Shows a description of how the SCT certificates work
 */
public class HelpSctCertificatesFragment extends Fragment {

    /**
     * Inflates the layout and sets the title
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_help_sct_certificates, container, false);
        // This fragment uses the same layout and title as the certificate ids handled in
        // HelpSctFragment.
        requireActivity().setTitle(R.string.title_help_sct_auth);
        return v;
    }

}
