/*
 * Builds the help page for one of seven tools, chosen by a string id. newInstance packs the id
 * into an arguments Bundle, and onCreate reads it into toolId. onCreateView then uses the id to
 * pick a layout and a title, binds the views and fills them from a ToolInfo built for the same id.
 * bindViews must run before any view field is touched, because it is what assigns them from the
 * newly inflated layout. The host activity has to implement HelpLinkListener; onAttach stores it,
 * and the Wikipedia button forwards the tool id to it.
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

public class InfoChecksumsFragment extends Fragment {

    private TextView shortDescription;
    private Chip categoryChip;
    private TextView fullName;
    private LinearLayout educationLayout;
    private Button wikipediaButton;

    // Tool id taken from the arguments
    private String toolId;

    /**
     * Assigned in onAttach from the host activity. onWikipediaClick calls it directly, so it must
     * be set before the button can be clicked.
     */
    private HelpLinkListener helpLinkListener;

    // Helper method to create an instance
    public static InfoChecksumsFragment newInstance(String toolId) {
        final Bundle args = new Bundle();
        // The id is stored under "tool_id", the same key read back in onCreate(), so the two
        // strings must stay in sync.
        args.putString("tool_id", toolId);

        // The id travels in the arguments Bundle rather than a constructor parameter because the
        // framework recreates fragments through the no-argument constructor and restores their
        // arguments.
        final InfoChecksumsFragment fragment = new InfoChecksumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no arguments were ever set, toolId stays null, and the switch in onCreateView then
        // throws NullPointerException.
        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");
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
            case "hash":
                rootView = inflater.inflate(R.layout.fragment_info_hash, container, false);
                toolName = getString(R.string.title_hash);
                break;

            case "sha":
                rootView = inflater.inflate(R.layout.fragment_info_hash, container, false);
                toolName = getString(R.string.title_sha);
                break;

            case "hmac":
                rootView = inflater.inflate(R.layout.fragment_info_hmac, container, false);
                toolName = getString(R.string.title_hmac);
                break;

            case "mac":
                rootView = inflater.inflate(R.layout.fragment_info_mac, container, false);
                toolName = getString(R.string.title_mac);
                break;

            case "hkdf":
                rootView = inflater.inflate(R.layout.fragment_info_hkdf, container, false);
                toolName = getString(R.string.title_hkdf);
                break;

            case "scrypt":
                rootView = inflater.inflate(R.layout.fragment_info_scrypt, container, false);
                toolName = getString(R.string.title_scrypt);
                break;

            case "crc32":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_crc32);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }

        // Bind views
        bindViews(rootView);

        // Set title
        requireActivity().setTitle(getString(R.string.title_help_page_ph, toolName));

        // Obtain the ToolInfo object
        final ToolInfo toolInfo = new ToolInfo(requireActivity(), toolId);

        // Set GUI content
        shortDescription.setText(
                toolInfo.getShortDescription());
        categoryChip.setText(
                toolInfo.getCategory());
        // The full name is only ever switched to VISIBLE. A null name leaves the view in whatever
        // state the layout gives it.
        if (toolInfo.getFullName() != null) {
            fullName.setText(toolInfo.getFullName());
            fullName.setVisibility(View.VISIBLE);
        }
        // The education panel is likewise only shown, never hidden, so the layout default applies
        // to non-educational tools.
        if (toolInfo.isEducational()) {
            educationLayout.setVisibility(View.VISIBLE);
        }
        // Only the button's visibility depends on the link. A click still sends the tool id, not
        // the link, to the listener.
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
        // Each lookup searches the layout chosen by the switch. A field stays null when that
        // layout lacks the id, and the later setText calls need these views.
        shortDescription = view.findViewById(R.id.short_description);
        categoryChip = view.findViewById(R.id.chip_tool_category);
        fullName = view.findViewById(R.id.full_name);
        educationLayout = view.findViewById(R.id.layout_education);
        wikipediaButton = view.findViewById(R.id.button_wikipedia_info);
        // The null check lets a layout without button_wikipedia_info be bound without a click
        // handler.
        if (wikipediaButton != null) {
            wikipediaButton.setOnClickListener(this::onWikipediaClick);
        }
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
     * onAttach runs before onCreate and onCreateView, so the listener is in place before any
     * button exists. If the host does not implement HelpLinkListener, the cast fails and a new
     * ClassCastException naming the activity is thrown.
     */
    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        try {
            helpLinkListener = (HelpLinkListener) activity;
        } catch (@NonNull final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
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
