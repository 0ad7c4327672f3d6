/*
 * Shows a bottom sheet of four buttons, each opening another screen with the text passed in the
 * "content" argument. onCreate reads that text and an optional "tool_id". onViewCreated attaches a
 * listener built on this fragment to each button, then hideUnsupportedButtons removes buttons for
 * the tool id. Each open...Screen method builds a one-entry bundle from the stored text and
 * navigates with this sheet's NavController.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.ui.listeners.ContentOptionsClickListener;
import app.ui.listeners.ContentOptionsOpenExportScreenClickListener;
import app.ui.listeners.ContentOptionsOpenDecryptScreenClickListener;
import app.ui.listeners.ContentOptionsOpenShareScreenClickListener;

public class BottomSheetContentOptions extends BottomSheetDialogFragment {

    /**
     * Null when the sheet has no arguments, in which case every open method puts a null string in
     * its bundle.
     */
    private String contentText;
    /**
     * Only "sct_aes" changes the button set; null and every other id keep all four buttons.
     */
    private String toolId;

    private Button navigateButton;
    private Button viewButton;
    private Button shareButton;
    private Button exportButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentText = getArguments().getString("content");
            toolId = getArguments().getString("tool_id");
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_content_options", new Bundle());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_nav_options, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navigateButton = view.findViewById(R.id.navigateButton);
        shareButton = view.findViewById(R.id.shareButton);
        viewButton = view.findViewById(R.id.viewButton);
        exportButton = view.findViewById(R.id.writeButton);

        viewButton.setOnClickListener(new ContentOptionsClickListener(this));
        // The listener classes on navigateButton, shareButton and exportButton do not carry those
        // buttons' names, and exportButton comes from the writeButton id.
        navigateButton.setOnClickListener(new ContentOptionsOpenShareScreenClickListener(this));
        shareButton.setOnClickListener(new ContentOptionsOpenExportScreenClickListener(this));
        exportButton.setOnClickListener(new ContentOptionsOpenDecryptScreenClickListener(this));

        // Runs after the listeners are attached, so the hidden buttons keep their listeners but
        // take no space while GONE.
        hideUnsupportedButtons();
    }

    private void hideUnsupportedButtons() {
        // A null tool_id hides nothing. For "sct_aes", the hidden buttons are the ones leading to
        // export and decrypt.
        if (toolId == null) {
            return;
        }
        switch (toolId) {
            case "sct_aes" -> {
                // hide share and export buttons for AES
                shareButton.setVisibility(View.GONE);
                exportButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The clicked view is unused; the four open methods differ only in bundle key and destination
     * id.
     */
    public void openContentScreen(View view) {
        Bundle bundle = new Bundle();
        // The content screen reads the text under "content", the share and export screens under
        // "message" and the AES screen under "shared_text".
        bundle.putString("content", contentText);
        NavHostFragment.findNavController(this).navigate(R.id.nav_view_content, bundle);
    }

    public void openShareScreen(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("message", contentText);
        NavHostFragment.findNavController(this).navigate(R.id.nav_share_content, bundle);
    }

    public void openExportScreen(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("message", contentText);
        NavHostFragment.findNavController(this).navigate(R.id.nav_export_content, bundle);
    }

    public void openDecryptScreen(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("shared_text", contentText);
        NavHostFragment.findNavController(this).navigate(R.id.nav_decrypt_message, bundle);
    }

}
