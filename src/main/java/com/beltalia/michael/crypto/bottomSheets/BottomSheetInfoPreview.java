/*
 * Builds a bottom sheet preview of one tool, identified by a string id, showing its title, intro
 * header, description, security rating and an optional education section. Two buttons hand the id
 * back to the hosting activity. newInstance stores the id in a Bundle, and a(Bundle) reads it back
 * and builds a ToolInfo from it. setupDialog then inflates the layout, captures the view
 * references and runs the three bind methods, which all read that ToolInfo. The host must
 * implement ToolPreviewListener, which onAttach checks, because both button handlers call the
 * listener without a null check.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.ToolInfo;
import com.beltalia.michael.crypto.utils.AppUtils;

public class BottomSheetInfoPreview extends BottomSheetDialogFragment {

    /**
     * Bundle key written by newInstance and read back in a(Bundle); changing only one side leaves
     * toolId unset.
     */
    private static final java.lang.String ARG_TOOL_ID = "tool_id";

    private String toolId;
    private ToolInfo tool;
    private ToolPreviewListener listener;

    private TextView nameView;
    private TextView shortNameView;
    private TextView introHeaderView;
    private TextView descriptionView;
    private TextView ratingView;
    private LinearLayout securityRatingLayout;
    private LinearLayout educationLayout;
    private Button moreInfoButton;

    public static BottomSheetInfoPreview newInstance(String toolId) {
        BottomSheetInfoPreview fragment = new BottomSheetInfoPreview();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TOOL_ID, toolId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceStatate) {
        super.a(savedInstanceStatate);
        // The bind methods in setupDialog dereference tool, so the fragment must be created
        // through newInstance for this branch to run and fill toolId and tool first.
        if (x() != null) {
            this.toolId = x().getString(ARG_TOOL_ID);
            this.tool = new ToolInfo(C(), toolId);
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(A(), R.layout.bottomsheet_info_preview, null);
        AppUtils.applyDialogTheme(C(), dialog, InitApplication.getInstance().getThemeOption(),
                InitApplication.getInstance().getStyleOption());
        nameView = view.findViewById(R.id.tool_name);
        shortNameView = view.findViewById(R.id.tool_short_name);
        introHeaderView = view.findViewById(R.id.intro_header);
        descriptionView = view.findViewById(R.id.description);
        ratingView = view.findViewById(R.id.rating);
        securityRatingLayout = view.findViewById(R.id.layout_security_rating);
        educationLayout = view.findViewById(R.id.layout_education);
        moreInfoButton = view.findViewById(R.id.button_more_information);
        moreInfoButton.setOnClickListener(this::onMoreInfoClicked);
        Button startToolButton = view.findViewById(R.id.button_use_tool);
        startToolButton.setOnClickListener(this::onUseToolClicked);
        // Binding runs only after every view field has been looked up, because each bind method
        // writes into those fields.
        bindToolTexts();
        bindSecurityRating();
        bindEducation();
        dialog.setContentView(view);
        // The background is set after setContentView, once the content has been placed in the
        // dialog's design_bottom_sheet frame.
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    /**
     * Passes the toolId restored in a(Bundle) to the host, then calls k().
     */
    private void onMoreInfoClicked(View view) {
        listener.showInformation(this.toolId);
        k();
    }

    private void onUseToolClicked(View view) {
        // Opens the tool with no extra Bundle and with launchedFromBar set to true, then calls
        // k().
        listener.openTool(this.toolId, null, true);
        k();
    }

    private void bindToolTexts() {
        this.nameView.setText(this.tool.getTitle());
        this.introHeaderView.setText(this.tool.getIntroHeader());
        this.descriptionView.setText(this.tool.getDescription());
        // Tools known by an abbreviation show the full name as title and the abbreviation below it
        switch (this.toolId) {
            // There is no default case. For toolId "aes", nameView ends up showing getFullTitle()
            // and shortNameView shows getTitle(). Any other id keeps getTitle() from above as the
            // only title and leaves shortNameView's visibility as the layout sets it.
            case "aes":
            case "3des_cipher":
            case "des":
            case "rc4":
            case "rsa":
            case "dsa":
            case "idea_cipher":
            case "rc6_cipher":
            case "sha":
            case "hmac":
            case "hkdf":
                this.nameView.setText(this.tool.getFullTitle());
                this.shortNameView.setText(this.tool.getTitle());
                this.shortNameView.setVisibility(View.VISIBLE);
        }
    }

    private void bindSecurityRating() {
        // Ratings 1, 2 and 3 map to the low, medium and high texts. Any other value, for example
        // 0, hides the whole rating row instead.
        switch (this.tool.getSecurityRating()) {
            case 1:
                this.ratingView.setText(R.string.sec_rating_low);
                break;
            case 2:
                this.ratingView.setText(R.string.sec_rating_medium);
                break;
            case 3:
                this.ratingView.setText(R.string.sec_rating_high);
                break;
            default:
                this.securityRatingLayout.setVisibility(View.GONE);
        }
    }

    private void bindEducation() {
        // This method only ever makes the section visible and never hides it, so the layout's own
        // visibility decides what tools without education content show.
        if (this.tool.hasEducationContent()) {
            this.educationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time, rethrowing with the activity's name, when the host does
        // not implement ToolPreviewListener; this lets the click handlers use listener directly.
        try {
            this.listener = (ToolPreviewListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Callbacks the host activity provides; both receive the toolId of the previewed tool.
     */
    public interface ToolPreviewListener {

        void showInformation(String toolId);

        void openTool(String toolId, Bundle bundle, boolean launchedFromBar);
    }
}
