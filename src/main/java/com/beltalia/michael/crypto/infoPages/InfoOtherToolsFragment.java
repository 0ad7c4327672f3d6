/*
 * Builds the help page for one of six tools, chosen by a string id. newInstance stores the id
 * under "tool_id", and a(...) reads it back into toolId. onCreateView maps the id to a layout and
 * title, binds the views, fills them from a ToolInfo for the same id, and hides the Wikipedia
 * button when ToolInfo has no link. The host activity must implement HelpLinkListener; onAttach
 * stores it, the button sends the tool id to it, and p() clears it.
 */
package com.beltalia.michael.crypto.infoPages;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.ToolInfo;

public class InfoOtherToolsFragment extends Fragment {

    private TextView shortDescription;
    private Chip categoryChip;
    private TextView fullName;
    private LinearLayout educationLayout;
    private Button wikipediaButton;

    // Tool id taken from the arguments
    private String toolId;

    /**
     * Set in onAttach and cleared in p(). onWikipediaClick calls it directly, so a click only
     * works while it is assigned.
     */
    private InfoOtherToolsFragment.HelpLinkListener helpLinkListener;

    // Helper method to create an instance
    public static InfoOtherToolsFragment newInstance(String toolId) {
        final Bundle args = new Bundle();
        // Stored under "tool_id", which a(...) reads back, so the two strings must match.
        args.putString("tool_id", toolId);

        final InfoOtherToolsFragment fragment = new InfoOtherToolsFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(@Nullable final Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // If x() returns null, toolId stays null, and the switch in onCreateView throws
        // NullPointerException.
        if (x() != null) {
            toolId = x().getString("tool_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View rootView;
        String toolName;

        // Load GUI and get information base on tool Id
        switch (toolId) {
            // "bitcoin_address" has its own layout, and the other five ids share
            // fragment_info_default. For example, "base64" uses the default layout titled with
            // title_base64_encoding. Any id not listed reaches default and throws
            // IllegalStateException.
            case "bitcoin_address":
                rootView = inflater.inflate(R.layout.fragment_info_bitcoin_address, container, false);
                toolName = getString(R.string.title_bitcoin_address);
                break;

            case "encoding":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_encoding);
                break;

            case "base64":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_base64_encoding);
                break;

            case "pem_decoder":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_pem_certificate_decoder);
                break;

            case "rsa_converter":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_rsa_modulus_converter);
                break;

            case "morse_code":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_morse_code);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }

        // Bind views
        bindViews(rootView);

        // Set title
        C().setTitle(getString(R.string.title_help_page_ph, toolName));

        // Obtain the ToolInfo object
        final ToolInfo toolInfo = new ToolInfo(C(), toolId);

        // Set GUI content
        shortDescription.setText(
                toolInfo.getShortDescription());
        categoryChip.setText(
                toolInfo.getCategory());
        // Shown only when a full name exists; otherwise the layout default applies.
        if (toolInfo.getFullName() != null) {
            fullName.setText(toolInfo.getFullName());
            fullName.setVisibility(View.VISIBLE);
        }
        // The education panel is only ever made visible, never hidden.
        if (toolInfo.isEducational()) {
            educationLayout.setVisibility(View.VISIBLE);
        }
        // GONE removes the button from the layout entirely. The click handler attached in
        // bindViews stays set but cannot be reached.
        if (toolInfo.getWikipediaLink() == null) {
            // There is no Wikipedia link, remove
            wikipediaButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Takes the GUI root view and binds all class variables.
     *
     * @param view The GUI root view
     */
    private void bindViews(@NonNull final View view) {
        shortDescription = view.findViewById(R.id.short_description);
        categoryChip = view.findViewById(R.id.chip_tool_category);
        fullName = view.findViewById(R.id.full_name);
        educationLayout = view.findViewById(R.id.layout_education);
        wikipediaButton = view.findViewById(R.id.button_wikipedia_info);

        // There is no null check, so both layouts used here must contain button_wikipedia_info.
        wikipediaButton.setOnClickListener(this::onWikipediaClick);
    }

    /**
     * Handle Wikipedia button event.
     *
     * @param view View - not used.
     */
    private void onWikipediaClick(final View view) {
        // Trigger callback function
        helpLinkListener.onWikipediaRequested(toolId);
    }

    /**
     * If the host does not implement HelpLinkListener, the cast fails and a new ClassCastException
     * naming the activity is thrown.
     */
    @Override
    public void onAttach(final @NonNull Activity activity) {
        super.onAttach(activity);
        try {
            helpLinkListener = (InfoOtherToolsFragment.HelpLinkListener) activity;
        } catch (@NonNull final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void p() {
        super.p();

        // Drops the reference to the activity stored in onAttach, so this fragment no longer holds
        // it.
        helpLinkListener = null;
    }

    /**
     * Specify a required interface between the Fragment and its parent Activity.
     */
    public interface HelpLinkListener {
        /**
         * Receives the tool id, not a URL.
         */
        void onWikipediaRequested(String tool);
    }

}
