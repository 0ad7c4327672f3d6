package com.beltalia.michael.crypto.ui.bottomSheets;

import app.billing.ToolDescriptor;
import app.ui.binding.DialogBinding;
import app.ui.listeners.InfoPreviewClickListener;
import app.ui.listeners.InfoPreviewPrimaryActionClickListener;

import listeners.NoticeDialogListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

/**
 * A modal bottom sheet dialog displaying information about a tool.
 * <p>
 * It adapts its content based on the {@code toolId} argument.
 */
public class BottomSheetInfoPreview extends BottomSheetDialogFragment {
    /**
     * Set in onAttach from the host context; the buttons call it without a null check.
     */
    private NoticeDialogListener listener;
    private String toolId;


    /**
     * Built only when arguments exist, yet every bind method reads it, so the sheet needs a
     * "tool_id" argument.
     */
    private ToolDescriptor toolInfo;

    private DialogBinding binding;

    /**
     * Reads the tool id and loads the tool's information.
     * @param savedInstanceState Previous state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");
            toolInfo = new ToolDescriptor(getActivity(), toolId);
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_info_preview", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Logic to populate the UI based on the requested tool.
     * @param view Root view.
     * @param savedInstanceState Previous state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.positiveButton.setOnClickListener(new InfoPreviewPrimaryActionClickListener(this));
        binding.negativeButton.setOnClickListener(new InfoPreviewClickListener(this));

        bindToolDetails();
        bindCategoryLabel();
        showExtraBadgeIfNeeded();
    }

    /**
     * Configure main title / summary / description,
     * with a per-tool override that shows the detail text and the title as caption.
     */
    private void bindToolDetails() {
        // Defaults
        binding.subtitle.setText(toolInfo.getTitle());
        // By default the title goes into subtitle and the summary into titleText; the field names
        // do not follow their content.
        binding.titleText.setText(toolInfo.getSummary());
        binding.message.setText(toolInfo.getHelpText());

        // A null toolId throws NullPointerException here. For the listed tools, the detail text
        // replaces the subtitle and the title moves into the caption.
        switch (toolId) {
            case "des":
            case "aes":
            case "3des_cipher":
            case "idea_cipher":
            case "rc4":
            case "rc6_cipher":
            case "hmac":
            case "hkdf":
            case "rsa":
            case "dsa":
            case "sha":
                binding.subtitle.setText(toolInfo.getDetail());
                binding.caption.setText(toolInfo.getTitle());
                binding.caption.setVisibility(View.VISIBLE);
                break;
            default:
                // Keep defaults
                break;
        }
    }

    /** Show the tool's category label, or hide it for other levels. */
    private void bindCategoryLabel() {
        // Only levels 1 to 3 have a label. Any other value hides the whole card container, not
        // just the text.
        switch (toolInfo.getSecurityLevel()) {
            case 1:
                binding.card.titleText.setText(R.string.category_block);
                break;
            case 2:
                binding.card.titleText.setText(R.string.category_stream);
                break;
            case 3:
                binding.card.titleText.setText(R.string.category_hash);
                break;
            default:
                binding.card.contentLayout.setVisibility(View.GONE);
                break;
        }
    }

    /** If the tool is featured, reveal the featured badge. */
    private void showExtraBadgeIfNeeded() {
        // A tool that is not featured leaves the badge as the layout sets it; nothing here hides
        // it.
        if (toolInfo.isFeatured())
            binding.header.container.setVisibility(View.VISIBLE);
    }

    /** Passes the tool id to the listener's secondary action and dismisses. */
    public void onSecondaryAction(View view) {
        listener.onSecondaryToolAction(toolId);
        dismiss();
    }

    /** Passes the tool id to the listener's primary action and dismisses. */
    public void onPrimaryAction(View view) {
        listener.onPrimaryToolAction(toolId);
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement NoticeDialogListener fails here at attach time,
            // before any button can be pressed.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

}
