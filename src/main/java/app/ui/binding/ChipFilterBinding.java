/*
 * Wraps the views of the chip_filter layout in one object, so callers reach them through typed
 * public fields instead of repeated lookups. inflate expands the layout, adds it to the parent if
 * asked, and hands the inflated root to bind. bind can also be called directly on a view that is
 * already inflated. bind looks up each required view in a fixed order and builds nested bindings
 * for the two included sections. It throws a NullPointerException naming the first view it cannot
 * find. The only constructor call sits behind a null check for every looked-up view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds view references and no other state; because the constructor is private, instances come
 * only from bind, directly or through inflate.
 */
public final class ChipFilterBinding {

    /**
     * The view handed to bind, cast to CoordinatorLayout; kept private and reached through
     * getRoot.
     */
    private final CoordinatorLayout rootView;
    /**
     * Built by AdBannerBinding.bind on the child found under R.id.section_header, so its own
     * fields come from that included layout.
     */
    public final AdBannerBinding sectionHeader;

    /**
     * Built by ToolbarBinding.bind on the child found under R.id.section_footer.
     */
    public final ToolbarBinding sectionFooter;

    /**
     * Looked up under R.id.heading_text.
     */
    public final TextView titleText;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * The nine Chip fields below are each looked up from the root, not through this group, so each
     * has its own missing-view check.
     */
    public final ChipGroup chipGroup;

    public final Chip chipOne;

    public final Chip chipTwo;

    public final Chip chipThree;

    public final Chip chipFour;

    public final Chip chipFive;

    public final Chip chipSix;

    public final Chip chipSeven;

    public final Chip chipEight;

    public final Chip chipNine;

    public final TextView labelOne;

    /**
     * Looked up under R.id.subtitle_text.
     */
    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextInputLayout inputLayout;

    public final LinearLayout rowLayout;

    public final TextInputEditText inputEdit;

    public final NestedScrollView scrollView;

    /**
     * Looked up under R.id.content_layout.
     */
    public final LinearLayout footerLayout;

    /**
     * Only bind calls this, after every lookup has succeeded; the parameters follow the field
     * order, so adding a view means changing this list and the single call in bind together.
     */
    private ChipFilterBinding(CoordinatorLayout rootView, AdBannerBinding sectionHeader, ToolbarBinding sectionFooter, TextView titleText, MaterialButton primaryButton, MaterialButton secondaryButton, ChipGroup chipGroup, Chip chipOne, Chip chipTwo, Chip chipThree, Chip chipFour, Chip chipFive, Chip chipSix, Chip chipSeven, Chip chipEight, Chip chipNine, TextView labelOne, TextView labelTwo, TextView labelThree, TextInputLayout inputLayout, LinearLayout rowLayout, TextInputEditText inputEdit, NestedScrollView scrollView, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
        this.sectionFooter = sectionFooter;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.chipGroup = chipGroup;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.chipFive = chipFive;
        this.chipSix = chipSix;
        this.chipSeven = chipSeven;
        this.chipEight = chipEight;
        this.chipNine = chipNine;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.inputLayout = inputLayout;
        this.rowLayout = rowLayout;
        this.inputEdit = inputEdit;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the view passed to bind; every public view field lies beneath it.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * it is false, parent may be null.
     */
    public static ChipFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view separately lets a non-null parent supply layout
        // parameters during inflation, while keeping the inflated root as the value given to bind.
        View root = inflater.inflate(R.layout.chip_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // This runs after any addView, so a missing view still throws even though root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * The view must have been inflated from chip_filter and must be a CoordinatorLayout; the cast
     * happens only after every lookup succeeds, so a wrong root type surfaces as
     * ClassCastException rather than as the missing-view error.
     */
    public static ChipFilterBinding bind(View view) {
        // missingId is set to the id of each lookup before that lookup runs, so the first failing
        // check leaves its own id here; for example, if chip_three is absent, missingId is
        // R.id.chip_three when control drops out of the nesting.
        int missingId = R.id.section_header;
        View child = ViewBindings.findChildViewById(view, R.id.section_header);
        if (child != null) {
            // Binding the header at this point means an error inside that included layout escapes
            // from AdBannerBinding.bind before the footer or any later view is checked.
            AdBannerBinding header = AdBannerBinding.bind(child);
            // The child variable is reused for the footer lookup, since the header child is no
            // longer needed once it is bound.
            missingId = R.id.section_footer;
            child = ViewBindings.findChildViewById(view, R.id.section_footer);
            if (child != null) {
                ToolbarBinding footer = ToolbarBinding.bind(child);
                missingId = R.id.heading_text;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.heading_text);
                if (titleText != null) {
                    missingId = R.id.primary_button;
                    MaterialButton primaryButton = ViewBindings.findChildViewById(view, R.id.primary_button);
                    if (primaryButton != null) {
                        missingId = R.id.secondary_button;
                        MaterialButton secondaryButton = ViewBindings.findChildViewById(view, R.id.secondary_button);
                        if (secondaryButton != null) {
                            missingId = R.id.chip_group;
                            ChipGroup chipGroup = ViewBindings.findChildViewById(view, R.id.chip_group);
                            if (chipGroup != null) {
                                missingId = R.id.chip_one;
                                Chip chipOne = ViewBindings.findChildViewById(view, R.id.chip_one);
                                if (chipOne != null) {
                                    missingId = R.id.chip_two;
                                    Chip chipTwo = ViewBindings.findChildViewById(view, R.id.chip_two);
                                    if (chipTwo != null) {
                                        missingId = R.id.chip_three;
                                        Chip chipThree = ViewBindings.findChildViewById(view, R.id.chip_three);
                                        if (chipThree != null) {
                                            missingId = R.id.chip_four;
                                            Chip chipFour = ViewBindings.findChildViewById(view, R.id.chip_four);
                                            if (chipFour != null) {
                                                missingId = R.id.chip_five;
                                                Chip chipFive = ViewBindings.findChildViewById(view, R.id.chip_five);
                                                if (chipFive != null) {
                                                    missingId = R.id.chip_six;
                                                    Chip chipSix = ViewBindings.findChildViewById(view, R.id.chip_six);
                                                    if (chipSix != null) {
                                                        missingId = R.id.chip_seven;
                                                        Chip chipSeven = ViewBindings.findChildViewById(view, R.id.chip_seven);
                                                        if (chipSeven != null) {
                                                            missingId = R.id.chip_eight;
                                                            Chip chipEight = ViewBindings.findChildViewById(view, R.id.chip_eight);
                                                            if (chipEight != null) {
                                                                missingId = R.id.chip_nine;
                                                                Chip chipNine = ViewBindings.findChildViewById(view, R.id.chip_nine);
                                                                // The nine chips are checked in name order from one
                                                                // to nine; only the first absent chip is reported,
                                                                // even when several are missing.
                                                                if (chipNine != null) {
                                                                    missingId = R.id.label_one;
                                                                    TextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
                                                                    if (labelOne != null) {
                                                                        missingId = R.id.subtitle_text;
                                                                        TextView labelTwo = ViewBindings.findChildViewById(view, R.id.subtitle_text);
                                                                        if (labelTwo != null) {
                                                                            missingId = R.id.label_three;
                                                                            TextView labelThree = ViewBindings.findChildViewById(view, R.id.label_three);
                                                                            if (labelThree != null) {
                                                                                missingId = R.id.input_layout;
                                                                                TextInputLayout inputLayout = ViewBindings.findChildViewById(view, R.id.input_layout);
                                                                                if (inputLayout != null) {
                                                                                    missingId = R.id.row_layout;
                                                                                    LinearLayout rowLayout = ViewBindings.findChildViewById(view, R.id.row_layout);
                                                                                    if (rowLayout != null) {
                                                                                        missingId = R.id.input_edit;
                                                                                        TextInputEditText inputEdit = ViewBindings.findChildViewById(view, R.id.input_edit);
                                                                                        if (inputEdit != null) {
                                                                                            missingId = R.id.scroll_view;
                                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                            if (scrollView != null) {
                                                                                                missingId = R.id.content_layout;
                                                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                                                                                                if (footerLayout != null) {
                                                                                                    // Reached only when all twenty-three
                                                                                                    // findChildViewById calls returned non-null.
                                                                                                    return new ChipFilterBinding((CoordinatorLayout)view, header, footer, titleText, primaryButton, secondaryButton, chipGroup, chipOne, chipTwo, chipThree, chipFour, chipFive, chipSix, chipSeven, chipEight, chipNine, labelOne, labelTwo, labelThree, inputLayout, rowLayout, inputEdit, scrollView, footerLayout);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check falls through to here; getResourceName turns the numeric id into its
        // full resource name, so the message identifies the view by name instead of by number.
        String resourceName = view.getResources().getResourceName(missingId);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
