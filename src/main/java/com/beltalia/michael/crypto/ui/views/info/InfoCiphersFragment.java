/*
 * Shows the information screen for one cipher tool, picked by the "tool_id" argument. The host
 * must implement NoticeDialogListener, and onCreate reads the id and logs an analytics event.
 * onViewCreated maps the id to a detail layout and a title, inflates the layout into the binding's
 * list container and binds its views. It then fills them from a ToolDescriptor, including a
 * key-length section driven by the descriptor's security level. Scrolling swaps the title between
 * the header and the app bar. The share button shows the tool description in an InfoDialog, and an
 * optional help button shows a fixed general help text.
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

public class InfoCiphersFragment extends Fragment {

    private NoticeDialogListener listener;
    private Button helpButton;
    private Button shareButton;
    private TextView titleView;
    private TextView noteView;
    private Chip chip;
    private LinearLayout extraLayout;
    private LinearLayout keyLayout;
    /**
     * Drives the layout and title choice and the descriptor lookups. It stays null when no
     * arguments were supplied.
     */
    private String toolId;

    /* Member variable to hold ViewBinding instance for this fragment. */
    private ScreenDetailBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host without NoticeDialogListener is rejected here with a ClassCastException, at
            // attach time.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no "tool_id" argument toolId is null. Then the event name ends in "null", and
            // the switch in onViewCreated throws NullPointerException, because a null string never
            // reaches default.
            toolId = getArguments().getString("tool_id");
        }
        // Logs one event per creation that carries the tool id, for example
        // "view_info_ciphers_aes".
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_info_ciphers_" + toolId, new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False leaves attaching to the fragment manager, which places the returned root itself.
        binding = ScreenDetailBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar, insets and scroll hooks use only binding views, so they are set before any
        // tool layout is inflated.
        binding.includedLayout.toolbar.setNavigationOnClickListener(this::onNavigateClicked);

        binding.scrollView.setOnApplyWindowInsetsListener(this::applyBottomInsets);

        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);

        LayoutInflater toolsLayoutInflater = getLayoutInflater();

        // Inflate the tool detail layout into the content layout
        View detailView;
        int descriptionId;
        switch (toolId) {
            case "aes":
                // Inflating with a parent attaches the layout to listContainer and returns the
                // container, so bindViews searches the whole container. Eight ids share the
                // generic block cipher layout and three share the extended generic one. Caesar,
                // Enigma, Skytale and Vigenère each have their own layout.
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_aes;
                break;
            case "3des_cipher":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_3des;
                break;
            case "blowfish":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_blowfish;
                break;
            case "idea_cipher":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_idea;
                break;
            case "serpent_cipher":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_serpent;
                break;
            case "rc6_cipher":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_rc6;
                break;
            case "twofish":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_twofish;
                break;
            case "chacha":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_ciphers_chacha;
                break;
            case "rc4":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_ciphers_rc4;
                break;
            case "salsa20":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_ciphers_salsa20;
                break;
            case "caesar":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_caesar_cipher, binding.listContainer);
                descriptionId = R.string.tool_ciphers_caesar;
                break;
            case "des":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_blockcipher_generic, binding.listContainer);
                descriptionId = R.string.tool_ciphers_des;
                break;
            case "enigma_cipher":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_enigma, binding.listContainer);
                descriptionId = R.string.tool_ciphers_enigma;
                break;
            case "skytale":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_skytale, binding.listContainer);
                descriptionId = R.string.tool_ciphers_skytale;
                break;
            case "vigenere":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_ciphers_vigenere_cipher, binding.listContainer);
                descriptionId = R.string.tool_ciphers_vigenere;
                break;
            default:
                // An id outside these fifteen cases stops view creation with this exception.
                throw new IllegalStateException("Unexpected value: " + toolId);
        }

        // This must run before the descriptor is applied, because the fields it fills are used in
        // the lines below.
        bindViews(detailView);

        // Show the formatted title in the app bar and in the header
        String text = getResources().getString(R.string.tool_info_category,
                getResources().getString(descriptionId));
        // The title string fills the format argument of tool_info_category, and the same text goes
        // to both places so scrolling only toggles visibility.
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

        // The key section is filled last, from the descriptor's security level.
        updateKeyLayout(desc.getSecurityLevel());
    }

    private void onNavigateClicked(View view) {
        navigateUp(view);
    }

    private WindowInsets applyBottomInsets(View view, WindowInsets insets) {
        // Turns the bottom system inset into bottom padding so the last content clears the system
        // bars. The other three paddings are set to zero, and the insets are returned unconsumed.
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateScrollVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private void navigateUp(View v) {
        // findNavController throws IllegalStateException outside a NavHostFragment. navigateUp
        // returns to the previous destination.
        NavController navigationController = NavHostFragment.findNavController(this);
        navigationController.navigateUp();
    }

    // Shows the app bar title only once the header title has scrolled out of view
    private void updateScrollVisibility(View view, int scrollX, int scrollY,
                                        int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        // True while any part of the header title is visible, and then the app bar copy is hidden.
        // When the header has scrolled fully away, the app bar title is shown instead.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.includedLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.includedLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Share button and key layout are used without null checks, so every layout in the switch must
     * contain button_action and keyLayout. button_help is optional and is wired only when present.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.titleView);
        chip = view.findViewById(R.id.chip);
        noteView = view.findViewById(R.id.noteView);
        extraLayout = view.findViewById(R.id.extraLayout);
        keyLayout = view.findViewById(R.id.keyLayout);
        shareButton = view.findViewById(R.id.button_action);
        helpButton = view.findViewById(R.id.button_help);
        shareButton.setOnClickListener(this::onShareClicked);
        if (helpButton != null) {
            helpButton.setOnClickListener(this::onHelpClicked);
        }
    }

    private void onShareClicked(View v) {
        shareToolInfo(v);
    }

    private void onHelpClicked(View v) {
        showHelpText(v);
    }


    /**
     * Maps security levels 1, 2 and 3 to short, medium and long key text and shows the section.
     * For example, level 3 sets tool_card_key_long, then makes keyLayout visible. Level 0,
     * negative values or anything above 3 hide the section and return early.
     */
    private void updateKeyLayout(int securityLevel) {

        // key_info is searched only inside keyLayout, so it must be a descendant of that section.
        TextView textView = keyLayout.findViewById(R.id.key_info);
        switch (securityLevel) {
            case 1:
                textView.setText(R.string.tool_card_key_short);
                break;
            case 2:
                textView.setText(R.string.tool_card_key_medium);
                break;
            case 3:
                textView.setText(R.string.tool_card_key_long);
                break;
            default:
                keyLayout.setVisibility(View.GONE);
                return;
        }

        // Reached only for levels 1 to 3. Setting VISIBLE here also reverses a GONE left by an
        // earlier call on the same view.
        keyLayout.setVisibility(View.VISIBLE);

    }

    private void shareToolInfo(View api) {
        // Opens an InfoDialog with the description from a new ToolDescriptor for toolId, built on
        // each click.
        InfoDialog info = new InfoDialog(requireContext());
        ToolDescriptor desc = new ToolDescriptor(requireContext(), toolId);
        info.show(desc.getDescription(), true);
    }

    private void showHelpText(View api) {
        InfoDialog helpDialog = new InfoDialog(requireContext());
        // Help always shows the same general text, whichever cipher is displayed.
        int textId = R.string.info_general_card_help_body;
        String text = getString(textId);
        helpDialog.show(text, true);
    }
}
