/*
 * Builds the help page for one of fifteen cipher tools, chosen by a string id. It adds a
 * security-rating panel and a second link button to the pattern the other info pages follow.
 * newInstance places the id in a Bundle under "tool_id", and a(...) reads it back into toolId.
 * onCreateView maps the id to a layout and a title, binds the views, fills them from a ToolInfo
 * for the same id and then applies the rating. The host activity must implement
 * CipherLinkListener; onAttach stores it, and it receives the tool id from the info button and a
 * fixed link from the modes button.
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

public class InfoCiphersFragment extends Fragment {

    private TextView shortDescription;
    private Chip categoryChip;
    private TextView fullName;
    private LinearLayout educationLayout;
    private LinearLayout securityLayout;
    private Button wikipediaInfoButton;
    private Button wikipediaModesButton;

    // Tool id taken from the arguments
    private String toolId;

    /**
     * Assigned in onAttach from the host activity. Both click handlers call it directly, so it has
     * to be set before either button is clicked.
     */
    private CipherLinkListener listener;

    // Helper method to create an instance
    public static InfoCiphersFragment newInstance(String toolId) {
        final Bundle args = new Bundle();
        // Stored under "tool_id", the same key a(...) reads back, so the two strings must match.
        args.putString("tool_id", toolId);

        final InfoCiphersFragment fragment = new InfoCiphersFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(@Nullable final Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // If x() returns null, toolId is left null, and the switch in onCreateView throws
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
            // Eight ids, from "aes" through "3des_cipher", share fragment_info_block_cipher.
            // "rc4", "salsa20" and "chacha" share fragment_info_default, and the remaining four
            // have their own layouts. For example, "twofish" inflates the block-cipher layout with
            // title_twofish. Any id not listed reaches default and throws IllegalStateException.
            case "caesar":
                rootView = inflater.inflate(R.layout.fragment_info_caesar, container, false);
                toolName = getString(R.string.title_caesar);
                break;

            case "skytale":
                rootView = inflater.inflate(R.layout.fragment_info_skytale, container, false);
                toolName = getString(R.string.title_skytale);
                break;

            case "aes":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_aes);
                break;

            case "des":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_des);
                break;

            case "blowfish":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_blowfish);
                break;

            case "twofish":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_twofish);
                break;

            case "serpent_cipher":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_serpent);
                break;

            case "idea_cipher":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_idea);
                break;

            case "rc6_cipher":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_rc6);
                break;

            case "3des_cipher":
                rootView = inflater.inflate(R.layout.fragment_info_block_cipher, container, false);
                toolName = getString(R.string.title_3des);
                break;

            case "vigenere":
                rootView = inflater.inflate(R.layout.fragment_info_vigenere, container, false);
                toolName = getString(R.string.title_vigenere);
                break;

            case "enigma_cipher":
                rootView = inflater.inflate(R.layout.fragment_info_enigma, container, false);
                toolName = getString(R.string.title_enigma);
                break;

            case "rc4":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_rc4);
                break;

            case "salsa20":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_salsa20);
                break;

            case "chacha":
                rootView = inflater.inflate(R.layout.fragment_info_default, container, false);
                toolName = getString(R.string.title_chacha);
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
        // Shown only when ToolInfo has a full name; otherwise the layout's own visibility stands.
        if (toolInfo.getFullName() != null) {
            fullName.setText(toolInfo.getFullName());
            fullName.setVisibility(View.VISIBLE);
        }
        // The education panel is only ever made visible. This page, unlike the checksum one, never
        // hides the info button when ToolInfo has no Wikipedia link.
        if (toolInfo.isEducational()) {
            educationLayout.setVisibility(View.VISIBLE);
        }
        // Populate security layout
        setSecurityRating(
                toolInfo.getSecurityRating());

        return rootView;
    }

    /**
     * Takes the GUI root view and binds all class variables.
     *
     * @param view The GUI root view
     */
    private void bindViews(@NonNull final View view) {
        // Every layout picked by the switch must contain short_description, chip_tool_category,
        // full_name, layout_education, layout_security_rating and button_wikipedia_info. These
        // fields are used later without null checks.
        shortDescription = view.findViewById(R.id.short_description);
        categoryChip = view.findViewById(R.id.chip_tool_category);
        fullName = view.findViewById(R.id.full_name);
        educationLayout = view.findViewById(R.id.layout_education);
        securityLayout = view.findViewById(R.id.layout_security_rating);
        wikipediaInfoButton = view.findViewById(R.id.button_wikipedia_info);
        // button_wikipedia_modes may be absent from a layout. findViewById then returns null, and
        // the check below skips binding its handler.
        wikipediaModesButton = view.findViewById(R.id.button_wikipedia_modes);

        // The info button gets its handler unconditionally, so a layout lacking
        // button_wikipedia_info would throw NullPointerException here.
        wikipediaInfoButton.setOnClickListener(this::onWikipediaClick);
        if (wikipediaModesButton != null) {
            wikipediaModesButton.setOnClickListener(this::onModesClick);
        }
    }

    /**
     * Handle Wikipedia button event.
     *
     * @param view View - not used.
     */
    private void onWikipediaClick(final View view) {
        // Trigger callback function
        listener.onWikipediaRequested(toolId);
    }

    /**
     * Handle 'Modes of operation' button event.
     *
     * @param view View - not used.
     */
    private void onModesClick(final View view) {
        // Trigger callback function
        listener.onModesRequested(getString(R.string.link_cipher_modes));
    }

    /**
     * onAttach runs before onCreateView, so the listener exists before the handlers can fire. If
     * the host does not implement CipherLinkListener, the cast fails and a new ClassCastException
     * naming the activity is thrown.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        try {
            listener = (CipherLinkListener) activity;
        } catch (@NonNull final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Takes the object individual security rating and displays the specific text.
     * <p>
     * If the rating is not between 1 and 3, the security layout is hidden.
     *
     * @param securityRating The security rating of the object.
     */
    private void setSecurityRating(final int securityRating) {

        // The rating text is looked up inside securityLayout rather than the root, so its view
        // must sit within layout_security_rating.
        final TextView ratingField = securityLayout.findViewById(R.id.rating);

        // 3 maps to high, 2 to medium and 1 to low. For example, a rating of 2 shows
        // sec_rating_medium and then falls through to make the panel visible.
        switch (securityRating) {
            case 3:
                ratingField.setText(
                        R.string.sec_rating_high);
                break;
            case 2:
                ratingField.setText(
                        R.string.sec_rating_medium);
                break;
            case 1:
                ratingField.setText(
                        R.string.sec_rating_low);
                break;
            // Any other value, such as 0 or 4, hides the panel and returns early, so the VISIBLE
            // call below never runs.
            default:
                securityLayout.setVisibility(View.GONE);
                return;
        }

        // Reached only after one of the three text cases, so the panel is shown only with a rating
        // text in place.
        securityLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Specify a required interface bewteen the Fragment and its parent Activity.
     */
    public interface CipherLinkListener {
        /**
         * Receives the tool id from the info button, not a URL.
         */
        void onWikipediaRequested(String cipher);

        /**
         * Receives the text of link_cipher_modes, which is the same for every cipher, rather than
         * the tool id.
         */
        void onModesRequested(String link);
    }

}
