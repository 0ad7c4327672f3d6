/*
 * Shows an info page for one analysis tool selected by the tool_id argument. onAttach requires the
 * host context to implement NoticeDialogListener. onCreate reads tool_id, logs a view event named
 * after it and sets the slide transition. onViewCreated inflates a step item into the list
 * container, finds its views with bindViews and fills them from a ToolDescriptor built for the
 * same id. The action button opens an InfoDialog showing the descriptor's description, and the
 * toolbar title only appears once the in-page title has scrolled out of view.
 */
package com.beltalia.michael.crypto.ui.views.info;

import app.ui.binding.ScreenDetailBinding;

import app.billing.FragmentTransitions;
import app.billing.ToolDescriptor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.share.InfoDialog;

import listeners.NoticeDialogListener;

public class InfoAnalysisFragment extends Fragment {
    /**
     * Inflated in onCreateView; onViewCreated and the scroll callback read it.
     */
    private ScreenDetailBinding binding;

    /**
     * These five views are looked up inside the inflated item by bindViews and stay null until
     * onViewCreated has run it.
     */
    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout tagsLayout;
    private Chip chip;
    private NoticeDialogListener listener;
    /**
     * Read from the arguments in onCreate; it stays null if no arguments were given.
     */
    private String toolId;
    private Button actionButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host context is not a NoticeDialogListener, attaching fails at once with a
            // ClassCastException whose message names the context.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");
        }
        // The event name ends with the tool id; for example, frequency_analysis gives
        // view_info_analysis_frequency_analysis.
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_info_analysis_" + toolId, new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = ScreenDetailBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includedLayout.toolbar.setNavigationOnClickListener(this::navigateUp);
        // Pad the bottom by the system window inset
        binding.scrollView.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });
        // The cast makes View.OnScrollChangeListener the target type of the method reference,
        // whose five parameters match onScrollChange.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateBottomBarVisibility);
        LayoutInflater layoutInflater = getLayoutInflater();
        String title = "";
        View itemView;
        // Only break_caesar, frequency_analysis and factorization are accepted. Any other id
        // throws IllegalStateException, and a null id fails the String switch with a
        // NullPointerException.
        switch (toolId) {
            case "break_caesar":
                // inflate with a root attaches the item to listContainer and returns that root.
                // itemView is therefore the container itself, and bindViews searches all of its
                // children.
                itemView = layoutInflater.inflate(R.layout.list_item_step, binding.listContainer);
                title = getString(R.string.breaking_caesar);
                break;
            case "frequency_analysis":
                itemView = layoutInflater.inflate(R.layout.list_item_step, binding.listContainer);
                title = getString(R.string.frequency_analysis);
                break;
            case "factorization":
                itemView = layoutInflater.inflate(R.layout.list_item_step, binding.listContainer);
                title = getString(R.string.pq_factorization);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }
        // Initialize the fields
        bindViews(itemView);
        // Set the title fields
        binding.includedLayout.titleText.setText(getString(R.string.info_format, title));
        // info_format is filled with the tool name and set on both the toolbar title and the
        // in-page title, the pair that the scroll callback switches between.
        binding.titleText.setText(getString(R.string.info_format, title));

        // The descriptor is built from the same toolId that chose the switch case, so its texts
        // belong to the inflated item.
        ToolDescriptor td = new ToolDescriptor(getContext(), toolId);
        titleView.setText(td.getHelpText());

        chip.setText(td.getBrief());
        // With no detail text, the description view keeps whatever visibility the layout gives it;
        // with detail text it is filled and shown.
        if (td.getDetail() != null) {
            descriptionView.setText(td.getDetail());
            descriptionView.setVisibility(View.VISIBLE);
        }
        // The tags container is only ever made visible here, never hidden, so a tool that is not
        // featured keeps the layout's default visibility.
        if (td.isFeatured()) {
            tagsLayout.setVisibility(View.VISIBLE);
        }

    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.title);
        chip = view.findViewById(R.id.chip);
        descriptionView = view.findViewById(R.id.description);
        tagsLayout = view.findViewById(R.id.chips_container);
        actionButton = view.findViewById(R.id.action_button);

        // The action button's clicks open the info dialog for this toolId.
        actionButton.setOnClickListener(this::shareResults);

    }

    // Gibt den Titel der App aus wenn die Ansicht herunter gescrollt wurde
    private void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // True while any part of the in-page title is visible, so the toolbar title is hidden
        // then; hitRect is overwritten with the visible area.
        if (binding.titleText.getLocalVisibleRect(hitRect)) {
            binding.includedLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.includedLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    private void shareResults(View view) {
        InfoDialog infoDialog = new InfoDialog(requireContext());
        // Each click builds a new ToolDescriptor from toolId and passes its description to the
        // dialog.
        infoDialog.show(new ToolDescriptor(requireContext(), toolId).getDescription(), true);
    }
}
