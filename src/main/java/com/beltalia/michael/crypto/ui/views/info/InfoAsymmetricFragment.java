/*
 * Shows an info page for one asymmetric scheme selected by the tool_id argument. It follows the
 * same attach, argument, analytics, binding and descriptor flow as the analysis info page, with
 * two additions. For elgamal and dsa the inflated item holds MathView widgets that receive LaTeX
 * parameter constraints, coloured white on a dark theme and black otherwise; rsa and dh inflate
 * layouts without formulas. After the ToolDescriptor fills title, chip, detail and tags, the
 * action button that opens the InfoDialog is hidden whenever the descriptor has no description.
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
import app.share.AppUtils;

import listeners.NoticeDialogListener;

import io.github.kexanie.library.MathView;

public class InfoAsymmetricFragment extends Fragment {
    private ScreenDetailBinding binding;

    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout tagsLayout;
    private Chip chip;
    private NoticeDialogListener listener;
    /**
     * colorName is recomputed in every onViewCreated from the current theme, so a recreated view
     * picks up a theme change.
     */
    private String toolId, colorName;
    private Button actionButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host context does not implement NoticeDialogListener, attaching fails
            // immediately with a ClassCastException naming the context.
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // toolId stays null when the fragment was created without arguments.
            toolId = getArguments().getString("tool_id");
        }
        // The tool id is appended to the event name; for example, dsa logs
        // view_info_asymmetric_dsa.
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("view_info_asymmetric_" + toolId, new Bundle());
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
        // The cast gives the method reference View.OnScrollChangeListener as its target type.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateBottomBarVisibility);
        LayoutInflater layoutInflater = getLayoutInflater();
        View itemView;
        String title = "";

        // Theme detection
        if (AppUtils.isDarkTheme(requireContext())) {
            colorName = "white";
        } else {
            colorName = "black";
        }

        // Accepted ids are elgamal, dsa, rsa and dh. Any other id throws IllegalStateException,
        // and a null id fails the String switch with a NullPointerException.
        switch (toolId) {
            case "elgamal":
                // inflate with a root attaches the item and returns listContainer, so the
                // math_view lookups below search the container's children.
                itemView = layoutInflater.inflate(R.layout.list_item_latex3, binding.listContainer);
                // Four MathViews are filled here: math_view, math_view3, math_view4 and
                // math_view5. Each string is wrapped in \( and \) for inline math, inside \color
                // with the theme colour.
                title = getString(R.string.elgamal);
                ((MathView) itemView.findViewById(R.id.math_view))
                        .setText("\\( \\color{ " + colorName + " }{ p: \\text{prime} } \\)");
                ((MathView) itemView.findViewById(R.id.math_view3))
                        .setText("\\( \\color{ " + colorName + " }{ g: 1 < g < p } \\)");
                ((MathView) itemView.findViewById(R.id.math_view4))
                        .setText("\\( \\color{ " + colorName + " }{ k: 1 < k < p, \\ gcd \\big( k, p-1 \\big) = 1 } \\)");
                ((MathView) itemView.findViewById(R.id.math_view5))
                        .setText("\\( \\color{ " + colorName + " }{ r: 0 < r < p } \\)");
                break;
            case "dsa":
                itemView = layoutInflater.inflate(R.layout.list_item_latex4, binding.listContainer);
                // This layout takes five formulas, in math_view through math_view5, giving the
                // constraints on p, q, g, k and r.
                title = getString(R.string.dsa);
                ((MathView) itemView.findViewById(R.id.math_view))
                        .setText("\\( \\color{ " + colorName + " }{ p: \\text{prime}, \\ p - 1 \\ mod \\ q = 0 } \\)");
                ((MathView) itemView.findViewById(R.id.math_view2))
                        .setText("\\( \\color{ " + colorName + " }{ q: \\text{prime} } \\)");
                ((MathView) itemView.findViewById(R.id.math_view3))
                        .setText("\\( \\color{ " + colorName + " }{ g: 1 < g < p, \\ g^{q} \\ mod \\ p = 1 } \\)");
                ((MathView) itemView.findViewById(R.id.math_view4))
                        .setText("\\( \\color{ " + colorName + " }{ k: 1 < k < q } \\)");
                ((MathView) itemView.findViewById(R.id.math_view5))
                        .setText("\\( \\color{ " + colorName + " }{ r: 0 < r < q } \\)");
                break;
            case "rsa":
                // rsa and dh get no formulas; only the descriptor texts set below fill their
                // items.
                itemView = layoutInflater.inflate(R.layout.list_item_step2, binding.listContainer);
                title = getString(R.string.rsa);
                break;
            case "dh":
                itemView = layoutInflater.inflate(R.layout.list_item_block, binding.listContainer);
                title = getString(R.string.diffi_hellman);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }
        // Initialize the fields
        bindViews(itemView);
        // Set the title fields

        binding.includedLayout.titleText.setText(getString(R.string.info_format, title));
        // Both titles are formatted with info_format from the scheme name chosen in the switch.
        binding.titleText.setText(getString(R.string.info_format, title));

        // Built from the same toolId, so its help text, brief, detail and flags match the inflated
        // item.
        ToolDescriptor td = new ToolDescriptor(getContext(), toolId);
        titleView.setText(td.getHelpText());

        chip.setText(td.getBrief());
        // Without detail text, the description view keeps its layout visibility.
        if (td.getDetail() != null) {
            descriptionView.setText(td.getDetail());
            descriptionView.setVisibility(View.VISIBLE);
        }
        // The tags container is only made visible here, never hidden.
        if (td.isFeatured()) {
            tagsLayout.setVisibility(View.VISIBLE);
        }
        // A null description hides the action button; otherwise the button stays as laid out, with
        // its click already wired by bindViews.
        if (td.getDescription() == null) {
            actionButton.setVisibility(View.GONE);
        }
    }


    private void bindViews(View view) {
        titleView = view.findViewById(R.id.title);
        chip = view.findViewById(R.id.chip);
        descriptionView = view.findViewById(R.id.description);
        tagsLayout = view.findViewById(R.id.chips_container);
        actionButton = view.findViewById(R.id.action_button);
        // The null check lets a layout without an action_button be bound without failing at this
        // point.
        if (actionButton != null) {
            actionButton.setOnClickListener(this::shareResults);
        }
    }

    // Gibt den Titel der App aus wenn die Ansicht herunter gescrollt wurde
    private void updateBottomBarVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);
        // Returns false only when no part of the in-page title is on screen, and only then does
        // the toolbar title show.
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
        // A new descriptor is built on each click, and its description is what the dialog
        // displays.
        infoDialog.show(new ToolDescriptor(requireContext(), toolId).getDescription(), true);
    }
}
