/*
 * Shows the information screen for one checksum or key-derivation tool, picked by the "tool_id"
 * argument. onAttach requires the host to implement NoticeDialogListener, and onCreate reads the
 * id and logs an analytics event. onViewCreated inflates that tool's detail layout into the shared
 * ScreenDetailBinding container, binds its views and fills them from a ToolDescriptor built for
 * the same id. The title appears both in the app bar and in a scrolling header, and the scroll
 * listener toggles the app bar copy against the header. The action button builds the descriptor
 * again and shows its description in an InfoDialog.
 */
package com.beltalia.michael.crypto.ui.views.info;

import app.ui.binding.ScreenDetailBinding;

import app.billing.ToolDescriptor;

import app.billing.FragmentTransitions;

import app.share.InfoDialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import listeners.NoticeDialogListener;

public class InfoChecksumsFragment extends Fragment {

    private NoticeDialogListener listener;
    private Button actionButton;
    private TextView titleView;
    private TextView noteView;
    private Chip chip;
    private LinearLayout extraLayout;
    /**
     * Selects both the detail layout in onViewCreated and the descriptor read by shareToolInfo. It
     * stays null when the fragment is created without arguments.
     */
    private String toolId;

    /* Member variable to hold ViewBinding instance for this fragment. */
    private ScreenDetailBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast is the check: a host that does not implement NoticeDialogListener fails at
            // attach time with a ClassCastException.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without a "tool_id" entry toolId stays null. The event name then ends in "null", and
            // the string switch in onViewCreated throws NullPointerException instead of reaching
            // default.
            toolId = getArguments().getString("tool_id");
        }
        // One event is logged per creation, named after the tool, for example
        // "view_info_checksums_sha".
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_info_checksums_" + toolId, new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned root to
        // the container itself.
        binding = ScreenDetailBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation, window insets and scrolling are all hooked on binding views before the tool
        // content is built.
        binding.includedLayout.toolbar.setNavigationOnClickListener(this::onNavigateClicked);

        binding.scrollView.setOnApplyWindowInsetsListener(this::applyBottomInsets);

        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);

        LayoutInflater toolsLayoutInflater = getLayoutInflater();

        // Inflate the tool detail layout into the content layout
        View detailView;
        int stringId;
        switch (toolId) {
            case "scrypt":
                // Because a parent is passed, inflate attaches the layout to listContainer and
                // returns listContainer itself. So detailView is the container, and bindViews
                // searches everything inside it. "sha" and "hash" share one layout and differ only
                // in their title string.
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_checksums_key, binding.listContainer);
                stringId = R.string.tool_checksums_scrypt;
                break;
            case "crc32":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                stringId = R.string.tool_checksums_crc32;
                break;
            case "mac":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_checksums_mac, binding.listContainer);
                stringId = R.string.tool_checksums_mac;
                break;
            case "sha":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_checksums_generic, binding.listContainer);
                stringId = R.string.tool_checksums_sha;
                break;
            case "hash":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_checksums_generic, binding.listContainer);
                stringId = R.string.tool_checksums_hash;
                break;
            case "hkdf":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_checksums_multiple_keys, binding.listContainer);
                stringId = R.string.tool_checksums_hkdf;
                break;
            case "hmac":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_checksums_key_optional, binding.listContainer);
                stringId = R.string.tool_checksums_hmac;
                break;
            default:
                // Any id outside these seven cases ends view creation here.
                throw new IllegalStateException("Unexpected value: " + toolId);
        }

        bindViews(detailView);

        // Show the formatted title in the app bar and in the header
        String text = getResources().getString(R.string.tool_info_category,
                getResources().getString(stringId));
        // The tool name fills the format argument of tool_info_category. Both title views get the
        // same text, so the scroll handler only has to switch visibility.
        binding.includedLayout.titleText.setText(text);
        binding.titleText.setText(text);


        // Get meta data about the tool from its descriptor
        ToolDescriptor desc = new ToolDescriptor(getActivity(), toolId);

        // Set main description into a TextView
        titleView.setText(desc.getHelpText());

        // Show the brief text in the chip
        chip.setText(desc.getBrief());

        // Show the optional note when there is one
        if (desc.getDetail() != null) {
            noteView.setText(desc.getDetail());
            noteView.setVisibility(View.VISIBLE);
        }

        // Show the extra section for featured tools
        if (desc.isFeatured()) {
            extraLayout.setVisibility(View.VISIBLE);
        }

        // Hide button, if there is no description
        if (desc.getDescription() == null) {
            // GONE removes the button from the layout entirely, so a tool without a description
            // offers no dialog to open.
            actionButton.setVisibility(View.GONE);
        }
    }

    private void onNavigateClicked(View view) {
        navigateUp(view);
    }

    private WindowInsets applyBottomInsets(View view, WindowInsets insets) {
        // Only the bottom system inset becomes padding, so the end of the content is not covered
        // by the system bars. Left, top and right padding are reset to zero. The insets are
        // returned unconsumed.
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateScrollVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private void navigateUp(View v) {
        // findNavController walks up to the enclosing NavHostFragment and throws
        // IllegalStateException when there is none. navigateUp then leaves this screen for the
        // previous destination.
        NavController navigationController = NavHostFragment.findNavController(this);
        navigationController.navigateUp();
    }

    // Shows the app bar title only once the header title has scrolled out of view
    private void updateScrollVisibility(View view, int scrollX, int scrollY,
                             int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        // getLocalVisibleRect is true while any part of the header title is on screen, and then
        // the app bar copy is hidden. Once the header has scrolled fully out, the app bar title is
        // shown in its place.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.includedLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.includedLayout.titleText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Looks up the common detail views by id. For a layout that lacks one of these ids, the
     * matching field becomes null.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.titleView);
        chip = view.findViewById(R.id.chip);
        noteView = view.findViewById(R.id.noteView);
        extraLayout = view.findViewById(R.id.extraLayout);
        actionButton = view.findViewById(R.id.button_action);
        // The click listener is set only when the inflated layout contains a button_action view.
        if (actionButton != null) {
            actionButton.setOnClickListener(this::onShareClicked);
        }
    }

    private void onShareClicked(View v) {
        shareToolInfo(v);
    }


    private void shareToolInfo(View api) {
        // Despite the share name, this opens an InfoDialog holding the description. That
        // description comes from a fresh ToolDescriptor for the current toolId, rebuilt on every
        // click.
        InfoDialog info = new InfoDialog(requireContext());
        ToolDescriptor desc = new ToolDescriptor(requireContext(), toolId);
        info.show(desc.getDescription(), true);
    }
}
