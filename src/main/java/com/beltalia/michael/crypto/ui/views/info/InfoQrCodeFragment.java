/*
 * Shows an information screen for the two QR tools, chosen by the "tool_id" argument. onCreate
 * reads that id and logs an analytics event with it, and onCreateView inflates the shared detail
 * binding. onViewCreated then inflates the info content into the binding's list container, fills
 * the titles and texts from a ToolDescriptor, and wires up the toolbar, the scroll view and the
 * buttons. A show-note switch is kept in step with the "pref_codora_show_note" default preference,
 * and two buttons open InfoDialog screens.
 */
package com.beltalia.michael.crypto.ui.views.info;

import app.billing.FragmentTransitions;
import app.billing.ToolDescriptor;

import app.share.AppUtils;

import app.share.InfoDialog;

import app.ui.binding.ScreenDetailBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import listeners.NoticeDialogListener;

public class InfoQrCodeFragment extends Fragment {
    /**
     * Read from the arguments in onCreate; it picks the subtitle and the ToolDescriptor content,
     * and it is appended to the analytics event name.
     */
    private String toolId;
    private NoticeDialogListener listener;
    private ScreenDetailBinding binding;
    private MaterialSwitch noteSwitch;
    private TextView titleView;
    private TextView descriptionView;
    private Chip nameChip;
    private LinearLayout noteLayout;
    /**
     * Assigned in onViewCreated before the switch listener is attached, so onNoteCheckedChanged
     * has it when it writes.
     */
    private SharedPreferences preferences;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting activity must implement NoticeDialogListener; if it does not, attaching
            // fails with a ClassCastException that names the context.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a "tool_id" entry toolId stays null, so the switch in onViewCreated throws a
        // NullPointerException.
        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");

        }
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle params = new Bundle();
        // For "qr_decoder" the event name becomes "view_info_other_tools_qr_decoder"; the empty
        // params bundle adds no extra fields.
        mFirebaseAnalytics.logEvent("view_info_other_tools_" + toolId, params);
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenDetailBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includedLayout.toolbar.setNavigationOnClickListener(v -> navigateUp(v));
        binding.scrollView.setOnApplyWindowInsetsListener(InfoQrCodeFragment::applyBottomInsets);
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateToolbarVisibility);

        LayoutInflater inflater = this.getLayoutInflater();
        String subTitle;
        // With a non-null root, inflate attaches the layout to listContainer and returns that
        // container, so scrollView and the later findViewById calls search the whole list
        // container.
        View scrollView = inflater.inflate(R.layout.scroll_view_codora_info, binding.listContainer);
        switch (toolId) {
            case "qr_generator" -> subTitle = getString(R.string.qr_code);
            case "qr_decoder" -> subTitle = getString(R.string.qr_code_intercept);
            default -> throw new IllegalStateException("Unexpected value: " + toolId);
        }
        // Must run before the descriptor values below are applied, because it assigns titleView,
        // nameChip, descriptionView and noteLayout.
        bindViews(scrollView);

        // The toolbar title and the large header get the same formatted text;
        // updateToolbarVisibility decides which of the two is visible.
        binding.includedLayout.titleText.setText(getString(R.string.info_header_other, subTitle));
        binding.titleText.setText(getString(R.string.info_header_other, subTitle));
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean showNote = preferences.getBoolean("pref_codora_show_note", true);
        noteSwitch = scrollView.findViewById(R.id.switch_show_note);
        // The listener is attached before setChecked, so if the stored value differs from the
        // switch's inflated state, the listener runs once and writes that same value back.
        noteSwitch.setOnCheckedChangeListener(InfoQrCodeFragment.this::onNoteCheckedChanged);
        noteSwitch.setChecked(showNote);
        ((Button) scrollView.findViewById(R.id.buttonInfoCodora)).setOnClickListener(v -> onInfoClicked(v));

        ToolDescriptor descriptor = new ToolDescriptor(this.getActivity(), this.toolId);

        this.titleView.setText(descriptor.getHelpText());
        nameChip.setText(descriptor.getBrief());
        // When there is no detail text, the description view keeps the visibility set in its
        // layout.
        if (descriptor.getDetail() != null) {
            descriptionView.setText(descriptor.getDetail());
            descriptionView.setVisibility(View.VISIBLE);
        }

        if (descriptor.isFeatured()) {
            noteLayout.setVisibility(View.VISIBLE);

        }
    }

    private static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        // Overwrites any layout padding: for a 48 px bottom inset the padding becomes (0, 0, 0,
        // 48). The insets are returned unconsumed, so child views still receive them.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the large header title has scrolled out of view.
    private void updateToolbarVisibility(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect titleRect = new Rect();
        view.getHitRect(titleRect);
        if (binding.titleText.getLocalVisibleRect(titleRect)) {
            binding.includedLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.includedLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void onNoteCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.vibrateIfEnabled(this.getActivity(), buttonView, true);
        preferences.edit().putBoolean("pref_codora_show_note", isChecked).apply();
    }

    private void onInfoClicked(View v) {
        showCodoraInfo();
    }

    /**
     * Builds a new ToolDescriptor for the current toolId on each click instead of reusing the one
     * built in onViewCreated.
     */
    private void onActionClicked(View view) {
        ToolDescriptor info = new ToolDescriptor(requireContext(), toolId);
        new InfoDialog(requireContext()).showText(info.getDescription(), true);
    }

    private void bindViews(View root) {
        this.titleView = root.findViewById(R.id.another_header_title);
        this.nameChip = root.findViewById(R.id.chip_algorithm_name);
        this.descriptionView = root.findViewById(R.id.description_text);
        this.noteLayout = root.findViewById(R.id.note_layout);
        ((Button) root.findViewById(R.id.button_action)).setOnClickListener(InfoQrCodeFragment.this::onActionClicked);
    }

    private void showCodoraInfo() {
        new InfoDialog(requireActivity()).show(InfoDialog.InfoDialogType.CODORA);
    }

    private void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
