/*
 * Shows the information screen for one mathematics tool, chosen by the "tool_id" argument. The
 * host must implement NoticeDialogListener while attached, and onDetach clears the stored
 * reference. onCreate reads the id and logs an analytics event. onViewCreated inflates the shared
 * extended layout into the binding container, sets the title and fills the bound views from a
 * ToolDescriptor for that id. Scrolling switches the title between header and app bar, and the
 * action button shows the tool description in an InfoDialog.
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

public class InfoMathematicsFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private NoticeDialogListener listener;
    private Button actionButton;
    private TextView titleView;
    private TextView noteView;
    private Chip chip;
    private LinearLayout extraLayout;
    private String toolId;
    private ScreenDetailBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast rejects a host that lacks NoticeDialogListener with a ClassCastException
            // during attach.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments toolId remains null. The logged event then ends in "null", and the
            // switch in onViewCreated throws NullPointerException.
            toolId = getArguments().getString("tool_id");
        }
        // Each creation logs one event named after the tool, for example
        // "view_info_mathematics_gcd".
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_info_mathematics_" + toolId, new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False lets the fragment manager attach the returned root to the container.
        binding = ScreenDetailBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.includedLayout.toolbar.setNavigationOnClickListener(this::onNavigateClicked);

        binding.scrollView.setOnApplyWindowInsetsListener(this::applyBottomInsets);

        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);

        LayoutInflater toolsLayoutInflater = getLayoutInflater();

        // Inflate the tool detail layout into the content layout
        View detailView;
        int descriptionId;
        // Every known id inflates the same extended generic layout, so only the title string
        // differs. Passing listContainer as parent attaches the layout and returns the container,
        // which bindViews then searches.
        switch (toolId) {
            case "find_divisors":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_mathematics_find_divisors;
                break;
            case "toitent":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_mathematics_toitent;
                break;
            case "gcd":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_mathematics_gcd;
                break;
            case "primality_test":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_mathematics_primality;
                break;

            case "prime_search":
                detailView = toolsLayoutInflater.inflate(R.layout.tool_detail_generic_extended, binding.listContainer);
                descriptionId = R.string.tool_mathematics_find_primes;
                break;
            default:
                // Ids other than these five end view creation with this exception.
                throw new IllegalStateException("Unexpected value: " + toolId);
        }

        // The fields set here are needed by the descriptor code below, so this call comes first.
        bindViews(detailView);

        // Show the formatted title in the app bar and in the header
        String text = getResources().getString(R.string.tool_info_category,
                getResources().getString(descriptionId));
        // tool_info_category takes the tool name as its format argument, and both title views get
        // the same text.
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
            // Unlike the action button, nothing here is hidden when the descriptor has no
            // description, so the button stays on screen.
            extraLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onNavigateClicked(View view) {
        navigateUp(view);
    }

    private WindowInsets applyBottomInsets(View view, WindowInsets insets) {
        // Only the bottom system inset becomes padding, and left, top and right padding are reset
        // to zero. The insets are passed back unconsumed.
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateScrollVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private void navigateUp(View v) {
        // findNavController needs an enclosing NavHostFragment and throws IllegalStateException
        // without one. navigateUp goes back to the previous destination.
        NavController navigationController = NavHostFragment.findNavController(this);
        navigationController.navigateUp();
    }

    // Shows the app bar title only once the header title has scrolled out of view
    private void updateScrollVisibility(View view, int scrollX, int scrollY,
                                        int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        // While any part of the header title is visible, the app bar copy is hidden. Once the
        // header is scrolled off, the app bar title is shown.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.includedLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.includedLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.titleView);
        chip = view.findViewById(R.id.chip);
        noteView = view.findViewById(R.id.noteView);
        extraLayout = view.findViewById(R.id.extraLayout);
        actionButton = view.findViewById(R.id.button_action);
        // No null check here, so the shared layout must contain a button_action view.
        actionButton.setOnClickListener(this::onShareClicked);
    }

    private void onShareClicked(View v) {
        shareToolInfo(v);
    }


    private void shareToolInfo(View api) {
        InfoDialog info = new InfoDialog(requireContext());
        ToolDescriptor desc = new ToolDescriptor(requireContext(), toolId);
        // Opens an InfoDialog with the description of a ToolDescriptor rebuilt for toolId on each
        // click. Nothing is shared with another app.
        info.show(desc.getDescription(), true);
    }


}
