/*
 * Gives typed access to the views of the details_screen layout, whose root must be a
 * CoordinatorLayout. inflate creates the layout and hands its root to bind. bind finds each of the
 * required views by id in a fixed order beneath that root, turns the two includes into
 * AdBannerBinding and ToolbarBinding objects, and passes everything to a private constructor with
 * forty positional parameters. A missing id stops the lookups and raises a NullPointerException
 * naming that id, so either every field is filled or no instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class DetailsScreenBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout, and returned unchanged by getRoot.
     */
    private final CoordinatorLayout rootView;

    /**
     * Built from the include with id R.id.adBanner. The field named toolbarBinding is the one read
     * from R.id.headerBinding, so the id and the field name do not line up for either include.
     */
    public final AdBannerBinding headerBinding;

    /**
     * Read from R.id.detailsTitle, and subtitleView from R.id.detailsSubtitle. The view under
     * R.id.subtitleView goes into valueThree instead, so editing the layout's ids means checking
     * the id line in bind, not the field name.
     */
    public final TextView titleView;

    public final ToolbarBinding toolbarBinding;

    public final TextView subtitleView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final MaterialDivider divider;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    /**
     * A ConstraintLayout Group. Changing its visibility also changes the visibility of the views
     * it references in the layout. Which views those are is set in the layout, not here.
     */
    public final Group group;

    /**
     * The four guidelines are layout anchors that other views constrain against. They are held
     * here only so their positions can be read or changed at run time.
     */
    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    public final TextView valueFour;

    public final TextView valueFive;

    public final TextView valueSix;

    public final TextView valueSeven;

    public final TextView valueEight;

    public final TextView valueNine;

    public final TextView valueTen;

    public final TextView valueEleven;

    public final TextView valueTwelve;

    public final TextView valueThirteen;

    /**
     * The scrolling container is looked up like any other child. The search does not stop at it,
     * so views inside it are found by the same descendant search.
     */
    public final NestedScrollView scrollView;

    public final TextView valueFourteen;

    public final TextView valueFifteen;

    public final TextView valueSixteen;

    /**
     * The four rows are ConstraintLayouts looked up by their own ids. Whether the value and label
     * views above sit inside them is fixed by the layout, not by this class.
     */
    public final ConstraintLayout rowOne;

    public final ConstraintLayout rowTwo;

    public final ConstraintLayout rowThree;

    public final ConstraintLayout rowFour;

    public final LinearLayout footerRow;

    /**
     * Arguments are matched by position only. Twenty-two of them are TextViews, so swapping two
     * neighbours in the call in bind still compiles and silently puts the wrong view in a field;
     * the order in that call must follow this list.
     */
    private DetailsScreenBinding(CoordinatorLayout rootView, AdBannerBinding headerBinding,
            TextView titleView, ToolbarBinding toolbarBinding, TextView subtitleView,
            MaterialButton primaryButton, MaterialButton secondaryButton,
            MaterialButton tertiaryButton, TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, MaterialDivider divider, TextView valueOne, TextView valueTwo,
            TextView valueThree, Group group, Guideline guidelineStart, Guideline guidelineEnd,
            Guideline guidelineTop, Guideline guidelineBottom, TextView valueFour,
            TextView valueFive, TextView valueSix, TextView valueSeven, TextView valueEight,
            TextView valueNine, TextView valueTen, TextView valueEleven, TextView valueTwelve,
            TextView valueThirteen, NestedScrollView scrollView, TextView valueFourteen,
            TextView valueFifteen, TextView valueSixteen, ConstraintLayout rowOne,
            ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout rowFour,
            LinearLayout footerRow) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.toolbarBinding = toolbarBinding;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.divider = divider;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.group = group;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.valueThirteen = valueThirteen;
        this.scrollView = scrollView;
        this.valueFourteen = valueFourteen;
        this.valueFifteen = valueFifteen;
        this.valueSixteen = valueSixteen;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.footerRow = footerRow;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static DetailsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the inflated root, not parent,
        // while parent still supplies layout params; the view is added by hand afterwards. A null
        // parent is allowed only when attachToParent is false, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.details_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in the same order as the constructor's parameters and keeps each result in a
     * local. No field is assigned until every lookup has succeeded, so a failure never leaves a
     * partly filled object.
     */
    public static DetailsScreenBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Breaking out of the labelled block skips the return and reaches the failure code with id
        // still set to the lookup that failed. For example, if both rowOne and footerRow are
        // absent, the message names rowOne, because the lookups stop there.
        missingId: {
            id = R.id.adBanner;
            // Matches the first descendant, in child order, carrying the id; the root view itself
            // is never matched. A lookup that finds a view of another class throws
            // ClassCastException at the assignment instead of taking the missing-view path.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // AdBannerBinding.bind runs its own lookups inside the included view. Anything it
            // throws passes straight out of this method.
            AdBannerBinding binding_headerBinding = AdBannerBinding.bind(headerBinding);

            id = R.id.detailsTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.headerBinding;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The second include is bound to ToolbarBinding, a different type from the first
            // include, so the two header fields cannot be interchanged at the constructor call.
            ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

            id = R.id.detailsSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.tertiaryButton;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = R.id.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = R.id.valueTwo;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            // Group and Guideline are found the same way as visible views, so removing either
            // helper from the layout makes bind fail just as a missing TextView would.
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.valueFour;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = R.id.valueFive;
            TextView valueFive = ViewBindings.findChildViewById(rootView, id);
            if (valueFive == null) {
                break missingId;
            }

            id = R.id.valueSix;
            TextView valueSix = ViewBindings.findChildViewById(rootView, id);
            if (valueSix == null) {
                break missingId;
            }

            id = R.id.valueSeven;
            TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
            if (valueSeven == null) {
                break missingId;
            }

            id = R.id.valueEight;
            TextView valueEight = ViewBindings.findChildViewById(rootView, id);
            if (valueEight == null) {
                break missingId;
            }

            id = R.id.valueNine;
            TextView valueNine = ViewBindings.findChildViewById(rootView, id);
            if (valueNine == null) {
                break missingId;
            }

            id = R.id.valueTen;
            TextView valueTen = ViewBindings.findChildViewById(rootView, id);
            if (valueTen == null) {
                break missingId;
            }

            id = R.id.valueEleven;
            TextView valueEleven = ViewBindings.findChildViewById(rootView, id);
            if (valueEleven == null) {
                break missingId;
            }

            id = R.id.valueTwelve;
            TextView valueTwelve = ViewBindings.findChildViewById(rootView, id);
            if (valueTwelve == null) {
                break missingId;
            }

            id = R.id.valueThirteen;
            TextView valueThirteen = ViewBindings.findChildViewById(rootView, id);
            if (valueThirteen == null) {
                break missingId;
            }

            // Found after valueThirteen and before valueFourteen. That order only decides which id
            // is reported when several are missing.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.valueFourteen;
            TextView valueFourteen = ViewBindings.findChildViewById(rootView, id);
            if (valueFourteen == null) {
                break missingId;
            }

            id = R.id.valueFifteen;
            TextView valueFifteen = ViewBindings.findChildViewById(rootView, id);
            if (valueFifteen == null) {
                break missingId;
            }

            id = R.id.valueSixteen;
            TextView valueSixteen = ViewBindings.findChildViewById(rootView, id);
            if (valueSixteen == null) {
                break missingId;
            }

            // A view whose class differs from ConstraintLayout under this id fails with
            // ClassCastException, even if it is a layout of another kind.
            id = R.id.rowOne;
            ConstraintLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.rowTwo;
            ConstraintLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.rowThree;
            ConstraintLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.rowFour;
            ConstraintLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The cast then throws
            // ClassCastException if the layout root is not a CoordinatorLayout.
            return new DetailsScreenBinding((CoordinatorLayout) rootView, binding_headerBinding,
                    titleView, binding_toolbarBinding, subtitleView, primaryButton, secondaryButton,
                    tertiaryButton, labelOne, labelTwo, labelThree, labelFour, divider, valueOne,
                    valueTwo, valueThree, group, guidelineStart, guidelineEnd, guidelineTop,
                    guidelineBottom, valueFour, valueFive, valueSix, valueSeven, valueEight,
                    valueNine, valueTen, valueEleven, valueTwelve, valueThirteen, scrollView,
                    valueFourteen, valueFifteen, valueSixteen, rowOne, rowTwo, rowThree, rowFour,
                    footerRow);
        }
        // getResourceName returns the full package:type/entry form, so the message ends with, for
        // example, id/footerRow when that lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
