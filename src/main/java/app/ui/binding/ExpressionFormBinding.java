/*
 * Gathers the views of the expression_form layout behind typed public fields. Three included
 * sections each get their own nested binding, built from the matching child view. inflate expands
 * the layout, adds it to the parent when requested, and passes the inflated root to bind. bind
 * checks each required view in a fixed order, starting with the three sections, then the buttons
 * and texts, then the eight MathView formulas, and finally the inputs and scroll container. The
 * first absent view stops the work with a NullPointerException carrying that view's resource name,
 * and the constructor is reached only when every check passes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

/**
 * Holds view references only; the private constructor means instances exist only through bind or
 * inflate.
 */
public final class ExpressionFormBinding {

    /**
     * The view given to bind, cast to CoordinatorLayout after all lookups succeed; returned by
     * getRoot.
     */
    private final CoordinatorLayout rootView;
    /**
     * Built by AdBannerBinding.bind on the child under R.id.section_header.
     */
    public final AdBannerBinding sectionHeader;

    /**
     * Built by ToolbarBinding.bind on the child under R.id.section_footer.
     */
    public final ToolbarBinding sectionFooter;

    /**
     * Built by CardItemBinding.bind on the child under R.id.section_keypad.
     */
    public final CardItemBinding sectionKeypad;

    public final TextView titleText;

    public final MaterialButton confirmButton;

    public final ImageButton backButton;

    public final MaterialButton clearButton;

    public final TextView subtitleText;

    /**
     * The eight MathView fields are looked up one by one from the root, each with its own
     * missing-view check, in order from formula_one to formula_eight.
     */
    public final MathView formulaOne;

    public final MathView formulaTwo;

    public final MathView formulaThree;

    public final MathView formulaFour;

    public final MathView formulaFive;

    public final MathView formulaSix;

    public final MathView formulaSeven;

    public final MathView formulaEight;

    /**
     * The three TextInputLayout fields and the three TextInputEditText fields are separate lookups
     * from the root; nothing here links editOne to inputOne.
     */
    public final TextInputLayout inputOne;

    public final TextInputLayout inputTwo;

    public final TextInputLayout inputThree;

    public final NestedScrollView scrollView;

    public final TextInputEditText editOne;

    public final TextInputEditText editTwo;

    public final TextInputEditText editThree;

    /**
     * Looked up under R.id.content_layout, and last of all, so it is reported only after every
     * other view has been found.
     */
    public final LinearLayout contentLayout;

    /**
     * Called only from bind once every view is present; the parameter order matches the field
     * order, so adding a view means editing this signature and the single call in bind together.
     */
    private ExpressionFormBinding(CoordinatorLayout rootView, AdBannerBinding sectionHeader, ToolbarBinding sectionFooter, CardItemBinding sectionKeypad, TextView titleText, MaterialButton confirmButton, ImageButton backButton, MaterialButton clearButton, TextView subtitleText, MathView formulaOne, MathView formulaTwo, MathView formulaThree, MathView formulaFour, MathView formulaFive, MathView formulaSix, MathView formulaSeven, MathView formulaEight, TextInputLayout inputOne, TextInputLayout inputTwo, TextInputLayout inputThree, NestedScrollView scrollView, TextInputEditText editOne, TextInputEditText editTwo, TextInputEditText editThree, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
        this.sectionFooter = sectionFooter;
        this.sectionKeypad = sectionKeypad;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.subtitleText = subtitleText;
        this.formulaOne = formulaOne;
        this.formulaTwo = formulaTwo;
        this.formulaThree = formulaThree;
        this.formulaFour = formulaFour;
        this.formulaFive = formulaFive;
        this.formulaSix = formulaSix;
        this.formulaSeven = formulaSeven;
        this.formulaEight = formulaEight;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.scrollView = scrollView;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the view bind was given, under which every public view field sits.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it; with
     * false, a null parent is accepted.
     */
    public static ExpressionFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the inflated root as the return value, while a non-null
        // parent still supplies layout parameters; the separate addView then performs the optional
        // attach.
        View root = inflater.inflate(R.layout.expression_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so a missing view throws even though root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * The view must come from expression_form and be a CoordinatorLayout; the cast happens only at
     * the end, so a wrong root type shows as ClassCastException only when all lookups succeed.
     */
    public static ExpressionFormBinding bind(View view) {
        // Each lookup first stores its id here, so the first failed check leaves exactly that id;
        // for example, if formula_four is missing, missingId is R.id.formula_four when control
        // falls out of the nesting.
        int missingId = R.id.section_header;
        View child = ViewBindings.findChildViewById(view, R.id.section_header);
        if (child != null) {
            // AdBannerBinding.bind runs before the footer lookup. An error inside the header layout
            // therefore surfaces from there, even if later views are also absent.
            AdBannerBinding header = AdBannerBinding.bind(child);
            missingId = R.id.section_footer;
            child = ViewBindings.findChildViewById(view, R.id.section_footer);
            if (child != null) {
                // ToolbarBinding.bind can likewise throw from inside its own layout before the
                // keypad lookup runs.
                ToolbarBinding footer = ToolbarBinding.bind(child);
                missingId = R.id.section_keypad;
                child = ViewBindings.findChildViewById(view, R.id.section_keypad);
                if (child != null) {
                    // CardItemBinding.bind can throw from inside the keypad layout before the
                    // title lookup runs.
                    CardItemBinding keypad = CardItemBinding.bind(child);
                    missingId = R.id.title_text;
                    // From here on, each result is used as a direct child view rather than being
                    // wrapped in another binding.
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                    if (titleText != null) {
                        missingId = R.id.confirm_button;
                        MaterialButton confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_button);
                        if (confirmButton != null) {
                            missingId = R.id.back_button;
                            ImageButton backButton = ViewBindings.findChildViewById(view, R.id.back_button);
                            if (backButton != null) {
                                missingId = R.id.clear_button;
                                MaterialButton clearButton = ViewBindings.findChildViewById(view, R.id.clear_button);
                                if (clearButton != null) {
                                    missingId = R.id.subtitle_text;
                                    TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
                                    if (subtitleText != null) {
                                        missingId = R.id.formula_one;
                                        // The formulas are checked in name order; when several are
                                        // missing, only the lowest-numbered one appears in the
                                        // error.
                                        MathView formulaOne = ViewBindings.findChildViewById(view, R.id.formula_one);
                                        if (formulaOne != null) {
                                            missingId = R.id.formula_two;
                                            MathView formulaTwo = ViewBindings.findChildViewById(view, R.id.formula_two);
                                            if (formulaTwo != null) {
                                                missingId = R.id.formula_three;
                                                MathView formulaThree = ViewBindings.findChildViewById(view, R.id.formula_three);
                                                if (formulaThree != null) {
                                                    missingId = R.id.formula_four;
                                                    MathView formulaFour = ViewBindings.findChildViewById(view, R.id.formula_four);
                                                    if (formulaFour != null) {
                                                        missingId = R.id.formula_five;
                                                        MathView formulaFive = ViewBindings.findChildViewById(view, R.id.formula_five);
                                                        if (formulaFive != null) {
                                                            missingId = R.id.formula_six;
                                                            MathView formulaSix = ViewBindings.findChildViewById(view, R.id.formula_six);
                                                            if (formulaSix != null) {
                                                                missingId = R.id.formula_seven;
                                                                MathView formulaSeven = ViewBindings.findChildViewById(view, R.id.formula_seven);
                                                                if (formulaSeven != null) {
                                                                    missingId = R.id.formula_eight;
                                                                    MathView formulaEight = ViewBindings.findChildViewById(view, R.id.formula_eight);
                                                                    if (formulaEight != null) {
                                                                        missingId = R.id.input_one;
                                                                        TextInputLayout inputOne = ViewBindings.findChildViewById(view, R.id.input_one);
                                                                        if (inputOne != null) {
                                                                            missingId = R.id.input_two;
                                                                            TextInputLayout inputTwo = ViewBindings.findChildViewById(view, R.id.input_two);
                                                                            if (inputTwo != null) {
                                                                                missingId = R.id.input_three;
                                                                                TextInputLayout inputThree = ViewBindings.findChildViewById(view, R.id.input_three);
                                                                                if (inputThree != null) {
                                                                                    missingId = R.id.scroll_view;
                                                                                    // The scroll view is checked before the three edit
                                                                                    // fields, so its absence is reported even if those
                                                                                    // are also missing.
                                                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                    if (scrollView != null) {
                                                                                        missingId = R.id.edit_one;
                                                                                        TextInputEditText editOne = ViewBindings.findChildViewById(view, R.id.edit_one);
                                                                                        if (editOne != null) {
                                                                                            missingId = R.id.edit_two;
                                                                                            TextInputEditText editTwo = ViewBindings.findChildViewById(view, R.id.edit_two);
                                                                                            if (editTwo != null) {
                                                                                                missingId = R.id.edit_three;
                                                                                                TextInputEditText editThree = ViewBindings.findChildViewById(view, R.id.edit_three);
                                                                                                if (editThree != null) {
                                                                                                    missingId = R.id.content_layout;
                                                                                                    LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                                                                                                    if (contentLayout != null) {
                                                                                                        // Reached only when all twenty-four
                                                                                                        // findChildViewById calls returned non-null.
                                                                                                        return new ExpressionFormBinding((CoordinatorLayout)view, header, footer, keypad, titleText, confirmButton, backButton, clearButton, subtitleText, formulaOne, formulaTwo, formulaThree, formulaFour, formulaFive, formulaSix, formulaSeven, formulaEight, inputOne, inputTwo, inputThree, scrollView, editOne, editTwo, editThree, contentLayout);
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
        }

        // Every failed branch falls through to here; getResourceName converts the numeric id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // Throwing instead of returning null ensures that a caller never holds a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
