/*
 * Shows the help page for one SCT tool, chosen by a tool id passed through newInstance. The id is
 * read from the arguments in onCreate. In onCreateView the id is mapped to a layout and an
 * activity title, and several ids share one page. An id that is not listed throws, so create this
 * fragment only through newInstance with a known id.
 */
package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

/**
 * Shows a description of how the SCT tools work
 */
public class HelpSctFragment extends Fragment {
    /**
     * Tool id from the arguments; it stays null when the fragment has no arguments, and switching
     * on a null string in onCreateView throws a NullPointerException.
     */
    private String mParam1;

    public HelpSctFragment() {
        // Required empty public constructor
    }

    public static HelpSctFragment newInstance(String param1) {
        HelpSctFragment fragment = new HelpSctFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putString("tool_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("tool_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        // Sender, recipient and general key exchange ids share one page, as do the share, add and
        // auth certificate ids; for example, "sct_add_certificate" inflates the certificates
        // layout and sets the auth title.
        switch (mParam1){
            case "sct_aes":
                v = inflater.inflate(R.layout.fragment_help_sct_encryption, container, false);
                requireActivity().setTitle(R.string.title_help_sct_text_encryption);
                break;
            case "sct_keyex_sender":
            case "sct_keyex_receipent":
            case "sct_keyex":
                v = inflater.inflate(R.layout.fragment_help_sct_key_exchange, container, false);
                requireActivity().setTitle(R.string.title_help_sct_key_ex);
                break;
            case "keystore":
                v = inflater.inflate(R.layout.fragment_help_sct_keystore, container, false);
                requireActivity().setTitle(R.string.title_help_sct_keystore);
                break;
            case "sct_signature":
                v = inflater.inflate(R.layout.fragment_help_sct_signature, container, false);
                requireActivity().setTitle(R.string.title_help_sct_signature);
                break;
            case "sct_share_certificate":
            case "sct_add_certificate":
            case "sct_auth":
                v = inflater.inflate(R.layout.fragment_help_sct_certificates, container, false);
                requireActivity().setTitle(R.string.title_help_sct_auth);
                break;
            case "sct_file_encryption":
                v = inflater.inflate(R.layout.fragment_help_sct_file_encryption, container, false);
                requireActivity().setTitle(R.string.title_help_sct_file_encryption);
                break;
            default:
                // Any other id fails here instead of showing a blank page.
                throw new IllegalStateException("Unexpected value: " + mParam1);
        }


        return v;
    }
}
