/*
 * Builds the help page for one of five tools, chosen by a string id. All five use
 * fragment_info_default and differ only in title and ToolInfo content. newInstance stores the id
 * under "tool_id", and a(...) reads it back into toolId. onCreateView checks the id, inflates the
 * layout, binds the views and fills them from a ToolInfo for that id. The host activity must
 * implement HelpLinkListener; onAttach stores it for the Wikipedia button, and p() clears it
 * again.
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

public class InfoMathematicsFragment extends Fragment {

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
    private InfoMathematicsFragment.HelpLinkListener helpLinkListener;

    // Helper method to create an instance
    public static InfoMathematicsFragment newInstance(String toolId) {
        final Bundle args = new Bundle();
        // Stored under "tool_id", the key a(...) reads back, so the two must match.
        args.putString("tool_id", toolId);

        final InfoMathematicsFragment fragment = new InfoMathematicsFragment();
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
            // Every id here inflates fragment_info_default, so the cases differ only in their
            // title string; for example, "gcd" sets title_gcd. Ids must match these literals
            // exactly, or default throws IllegalStateException.
            case "primality_test":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_primality_test);
                break;

            case "gcd":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_gcd);
                break;

            case "toitent":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_euler);
                break;

            case "prime_search":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_prime_search);
                break;

            case "find_divisors":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_find_divisors);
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

        // The Wikipedia button stays visible whatever ToolInfo reports for the link, unlike the
        // checksum and other-tools pages.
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

        // There is no null check, so fragment_info_default must contain button_wikipedia_info.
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
            helpLinkListener = (HelpLinkListener) activity;
        } catch (final ClassCastException e) {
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
