/*
 * Binds the equation editor screen rooted in a CoordinatorLayout: an ad banner and a toolbar held
 * as nested bindings, back and next buttons, title and subtitle text, seven MathView formulas,
 * four text inputs with their layouts, result and hint text, a scroll view and a content layout.
 * inflate builds the equation_editor layout without attaching, optionally adds it to the parent,
 * then calls bind. bind looks up each view by ID in a fixed order, builds each nested binding as
 * soon as its view is found, and stops at the first absent view with a NullPointerException naming
 * its ID, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

public final class EquationEditorBinding {
    private final CoordinatorLayout rootView;

    /**
     * Nested binding for the view found under ID appBar; that view must itself be an AdView for
     * AdBannerBinding.bind to succeed.
     */
    public final AdBannerBinding adBanner;

    public final MathView formulaFive;

    public final MathView formulaFour;

    public final MathView formulaOne;

    public final MathView formulaSeven;

    public final MathView formulaSix;

    public final MathView formulaThree;

    public final MathView formulaTwo;

    public final TextView hintView;

    public final TextInputEditText inputFour;

    public final TextInputEditText inputOne;

    public final TextInputLayout inputLayoutFour;

    public final TextInputLayout inputLayoutOne;

    public final TextInputLayout inputLayoutThree;

    public final TextInputLayout inputLayoutTwo;

    public final TextInputEditText inputThree;

    public final TextInputEditText inputTwo;

    public final ImageButton nextButton;

    public final TextView resultView;

    public final TextView subtitleView;

    public final NestedScrollView scrollView;

    /**
     * Nested binding built by ToolbarBinding.bind from the view found under ID contentBar.
     */
    public final ToolbarBinding toolbar;

    public final TextView titleView;

    public final ImageButton backButton;

    /**
     * Arguments follow the lookup order in bind, not the field order, and many neighbours share a
     * type (four TextInputLayouts, seven MathViews), so a swapped argument here or in the call in
     * bind still compiles.
     */
    private EquationEditorBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull AdBannerBinding adBanner, @NonNull ToolbarBinding toolbar,
                                  @NonNull ImageButton backButton, @NonNull ImageButton nextButton,
                                  @NonNull TextView titleView, @NonNull TextView subtitleView,
                                  @NonNull MathView formulaOne, @NonNull MathView formulaTwo,
                                  @NonNull MathView formulaThree, @NonNull MathView formulaFour,
                                  @NonNull MathView formulaFive, @NonNull MathView formulaSix,
                                  @NonNull MathView formulaSeven, @NonNull TextView resultView,
                                  @NonNull TextInputEditText inputOne,
                                  @NonNull TextInputLayout inputLayoutOne,
                                  @NonNull TextInputLayout inputLayoutTwo,
                                  @NonNull TextInputLayout inputLayoutThree,
                                  @NonNull TextInputLayout inputLayoutFour,
                                  @NonNull TextInputEditText inputTwo,
                                  @NonNull TextInputEditText inputThree,
                                  @NonNull TextInputEditText inputFour, @NonNull TextView hintView,
                                  @NonNull NestedScrollView scrollView,
                                  @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.formulaOne = formulaOne;
        this.formulaTwo = formulaTwo;
        this.formulaThree = formulaThree;
        this.formulaFour = formulaFour;
        this.formulaFive = formulaFive;
        this.formulaSix = formulaSix;
        this.formulaSeven = formulaSeven;
        this.resultView = resultView;
        this.inputOne = inputOne;
        this.inputLayoutOne = inputLayoutOne;
        this.inputLayoutTwo = inputLayoutTwo;
        this.inputLayoutThree = inputLayoutThree;
        this.inputLayoutFour = inputLayoutFour;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.hintView = hintView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static EquationEditorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply only the layout params; the
        // optional attach follows, and bind runs on the root in both cases.
        View root = inflater.inflate(R.layout.equation_editor, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the lookups, so inflate throws the same NullPointerException when the
        // equation_editor layout lacks a required view.
        return bind(root);
    }

    /**
     * Returns the CoordinatorLayout that bind cast from its argument, the same view inflate
     * created when it was used.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Holds the view with ID bottomLayout; declared apart from the other fields, it is still final
     * and assigned once in the constructor.
     */
    public final LinearLayout contentLayout;

    @NonNull
    public static EquationEditorBinding bind(@NonNull View rootView) {
        int id;
        // Each required child is looked up by resource ID; the first missing one is reported below.
        missingId:
        {
            // The app bar is found as a plain View and handed to AdBannerBinding.bind, which casts
            // it to AdView; a view of another class throws ClassCastException there, before any
            // later lookup runs.
            id = R.id.appBar;
            View adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }
            AdBannerBinding binding_adBanner = AdBannerBinding.bind(adBanner);

            id = R.id.contentBar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs as soon as the contentBar view exists, before the back and
            // next buttons are looked up.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.backButton2;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.titleView3;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // subtitleView is bound to ID descriptionText, so a missing subtitle is reported as
            // descriptionText, not by the field name.
            id = R.id.descriptionText;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Seven MathView lookups follow in sequence; each result is cast to MathView on
            // assignment, so a view of another class under one of these IDs throws
            // ClassCastException rather than being reported missing.
            id = R.id.formulaOneView;
            MathView formulaOne = ViewBindings.findChildViewById(rootView, id);
            if (formulaOne == null) {
                break missingId;
            }

            id = R.id.formulaTwoView;
            MathView formulaTwo = ViewBindings.findChildViewById(rootView, id);
            if (formulaTwo == null) {
                break missingId;
            }

            id = R.id.formulaThree;
            MathView formulaThree = ViewBindings.findChildViewById(rootView, id);
            if (formulaThree == null) {
                break missingId;
            }

            id = R.id.formulaFour;
            MathView formulaFour = ViewBindings.findChildViewById(rootView, id);
            if (formulaFour == null) {
                break missingId;
            }

            id = R.id.formulaFive;
            MathView formulaFive = ViewBindings.findChildViewById(rootView, id);
            if (formulaFive == null) {
                break missingId;
            }

            id = R.id.formulaSix;
            MathView formulaSix = ViewBindings.findChildViewById(rootView, id);
            if (formulaSix == null) {
                break missingId;
            }

            id = R.id.formulaSeven;
            MathView formulaSeven = ViewBindings.findChildViewById(rootView, id);
            if (formulaSeven == null) {
                break missingId;
            }

            id = R.id.resultView;
            TextView resultView = ViewBindings.findChildViewById(rootView, id);
            if (resultView == null) {
                break missingId;
            }

            // Inputs and layouts are not looked up in pairs: all four layouts are found between
            // inputOne and inputTwo, so a missing inputTwo is reported only after every layout was
            // found.
            id = R.id.inputOneInput;
            TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = R.id.inputLayoutOne;
            TextInputLayout inputLayoutOne = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutOne == null) {
                break missingId;
            }

            id = R.id.inputLayoutTwoLayout;
            TextInputLayout inputLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTwo == null) {
                break missingId;
            }

            id = R.id.inputLayoutThree;
            TextInputLayout inputLayoutThree = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutThree == null) {
                break missingId;
            }

            id = R.id.inputLayoutFour;
            TextInputLayout inputLayoutFour = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutFour == null) {
                break missingId;
            }

            id = R.id.inputTwoInput;
            TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = R.id.inputThree;
            TextInputEditText inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = R.id.inputFour;
            TextInputEditText inputFour = ViewBindings.findChildViewById(rootView, id);
            if (inputFour == null) {
                break missingId;
            }

            id = R.id.hintView2;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // The root here is a CoordinatorLayout, so the NestedScrollView is a descendant found
            // under ID layoutAdContent rather than the root.
            id = R.id.layoutAdContent;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only now, so a root of another type fails with
            // ClassCastException only after every child was found.
            return new EquationEditorBinding((CoordinatorLayout) rootView, binding_adBanner,
                    binding_toolbar, backButton, nextButton, titleView, subtitleView, formulaOne, formulaTwo,
                    formulaThree, formulaFour, formulaFive, formulaSix, formulaSeven, resultView, inputOne,
                    inputLayoutOne, inputLayoutTwo, inputLayoutThree, inputLayoutFour, inputTwo, inputThree, inputFour, hintView,
                    scrollView, contentLayout);
        }
        // For example, if hintView2 is absent, every lookup through inputFour succeeds, the break
        // leaves id at R.id.hintView2 and the message ends with id/hintView2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
