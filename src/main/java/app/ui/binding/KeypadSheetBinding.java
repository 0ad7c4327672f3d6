/*
 * Binds a keypad sheet layout rooted at a CoordinatorLayout to typed fields. These cover two image
 * buttons, a confirm button, two text inputs with their layouts, a grid, four rows, several
 * labels, and header and footer bindings. inflate() builds the view from keypad_sheet and passes
 * it to bind(), which checks 23 children one at a time in nested order. viewId holds the ID being
 * searched, so the first missing child is named in the NullPointerException, and the constructor
 * runs only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class KeypadSheetBinding {
    /**
     * Private, and callers reach it through getRoot(); it is the view given to bind(), cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Wraps the appBar subview; AdBannerBinding.bind runs as soon as that view is found, before
     * any other child is checked.
     */
    public final AdBannerBinding header;
    /**
     * Wraps the contentBar subview through ToolbarBinding.bind.
     */
    public final ToolbarBinding footer;
    /**
     * The rows are looked up by their own IDs, and bind() does not check that they sit inside this
     * grid.
     */
    public final GridLayout keypadGrid;
    public final ImageButton closeButton;
    public final ImageButton backButton;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout bottomRow;
    public final MaterialButton confirmButton;
    public final NestedScrollView scrollView;
    /**
     * searchInput and passwordInput come from IDs startInput and endInput, and their layouts from
     * searchLayout and passwordLayout2.
     */
    public final TextInputEditText searchInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout searchLayout;
    public final TextInputLayout passwordLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerLabel;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;

    /**
     * The parameter order differs from the field order: the two input layouts come before
     * passwordInput, and the rows sit between the grid and the labels. Many parameters share a
     * type: seven TextView, five LinearLayout, and two each of ImageButton, TextInputLayout and
     * TextInputEditText. bind() must therefore pass them in exactly this order, since a swap
     * compiles and binds the wrong view.
     */
    private KeypadSheetBinding(CoordinatorLayout rootView, AdBannerBinding adBannerBinding, ToolbarBinding appBarBinding, ImageButton imageButton, ImageButton imageButton2, MaterialButton materialButton, TextView textView, TextView textView2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputEditText textInputEditText2, GridLayout gridLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, NestedScrollView nestedScrollView, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout5) {
        this.rootView = rootView;
        this.header = adBannerBinding;
        this.footer = appBarBinding;
        this.closeButton = imageButton;
        this.backButton = imageButton2;
        this.confirmButton = materialButton;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.searchInput = textInputEditText;
        this.searchLayout = textInputLayout;
        this.passwordLayout = textInputLayout2;
        this.passwordInput = textInputEditText2;
        this.keypadGrid = gridLayout;
        this.row1 = linearLayout;
        this.row2 = linearLayout2;
        this.row3 = linearLayout3;
        this.row4 = linearLayout4;
        this.scrollView = nestedScrollView;
        this.footerLabel = textView3;
        this.label1 = textView4;
        this.label2 = textView5;
        this.label3 = textView6;
        this.label4 = textView7;
        this.bottomRow = linearLayout5;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds the binding through a nested chain of 23 lookups. Before each lookup, viewId is set
     * to that lookup's ID, so when one returns null, control leaves every enclosing if with viewId
     * still naming it. For example, if everything up to keypadGrid is found but row1 is missing,
     * viewId is R.id.row1, and the later rows, scroll view and labels are never searched.
     */
    public static KeypadSheetBinding bind(View root) {
        int viewId = R.id.appBar;
        View adBanner = ViewBindings.findChildViewById(root, R.id.appBar);
        if (adBanner != null) {
            AdBannerBinding header = AdBannerBinding.bind(adBanner);
            viewId = R.id.contentBar;
            View bottomBar = ViewBindings.findChildViewById(root, R.id.contentBar);
            if (bottomBar != null) {
                ToolbarBinding footer = ToolbarBinding.bind(bottomBar);
                viewId = R.id.closeButton2;
                // Each generic lookup is cast on assignment to the declared type, so an ID found
                // on a view of another class throws ClassCastException instead of the missing-view
                // error.
                ImageButton closeButton = ViewBindings.findChildViewById(root, R.id.closeButton2);
                if (closeButton != null) {
                    viewId = R.id.columnButton;
                    ImageButton backButton = ViewBindings.findChildViewById(root, R.id.columnButton);
                    if (backButton != null) {
                        viewId = R.id.searchButton;
                        // confirmButton comes from ID searchButton, the same ID that
                        // FormScreenBinding binds to deleteButton.
                        MaterialButton confirmButton = ViewBindings.findChildViewById(root, R.id.searchButton);
                        if (confirmButton != null) {
                            viewId = R.id.differenceText;
                            // titleText is taken from ID differenceText and subtitleText from
                            // descriptionText, the ID the other screen bindings use for their own
                            // text.
                            TextView titleText = ViewBindings.findChildViewById(root, R.id.differenceText);
                            if (titleText != null) {
                                viewId = R.id.descriptionText;
                                TextView subtitleText = ViewBindings.findChildViewById(root, R.id.descriptionText);
                                if (subtitleText != null) {
                                    viewId = R.id.startInput;
                                    TextInputEditText searchInput = ViewBindings.findChildViewById(root, R.id.startInput);
                                    if (searchInput != null) {
                                        viewId = R.id.searchLayout;
                                        TextInputLayout searchLayout = ViewBindings.findChildViewById(root, R.id.searchLayout);
                                        if (searchLayout != null) {
                                            viewId = R.id.passwordLayout2;
                                            // This pair is looked up layout first, then edit
                                            // field, the reverse of the startInput and
                                            // searchLayout pair above. So if both passwordLayout2
                                            // and endInput are missing, the error names
                                            // passwordLayout2.
                                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(root, R.id.passwordLayout2);
                                            if (passwordLayout != null) {
                                                viewId = R.id.endInput;
                                                TextInputEditText passwordInput = ViewBindings.findChildViewById(root, R.id.endInput);
                                                if (passwordInput != null) {
                                                    viewId = R.id.keypadGrid;
                                                    GridLayout keypadGrid = ViewBindings.findChildViewById(root, R.id.keypadGrid);
                                                    if (keypadGrid != null) {
                                                        viewId = R.id.row1;
                                                        // The rows are checked in the order row1, row2,
                                                        // thirdLayout, row4, and row3 is bound from ID
                                                        // thirdLayout.
                                                        LinearLayout row1 = ViewBindings.findChildViewById(root, R.id.row1);
                                                        if (row1 != null) {
                                                            viewId = R.id.row2;
                                                            LinearLayout row2 = ViewBindings.findChildViewById(root, R.id.row2);
                                                            if (row2 != null) {
                                                                viewId = R.id.thirdLayout;
                                                                LinearLayout row3 = ViewBindings.findChildViewById(root, R.id.thirdLayout);
                                                                if (row3 != null) {
                                                                    viewId = R.id.row4;
                                                                    LinearLayout row4 = ViewBindings.findChildViewById(root, R.id.row4);
                                                                    if (row4 != null) {
                                                                        viewId = R.id.layoutAdContent;
                                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.layoutAdContent);
                                                                        if (scrollView != null) {
                                                                            viewId = R.id.noResultsText;
                                                                            // footerLabel and label1 to label4 come from IDs
                                                                            // noResultsText, truncatedText, bitLengthText,
                                                                            // label32 and timeText, in that order.
                                                                            TextView footerLabel = ViewBindings.findChildViewById(root, R.id.noResultsText);
                                                                            if (footerLabel != null) {
                                                                                viewId = R.id.truncatedText;
                                                                                TextView label1 = ViewBindings.findChildViewById(root, R.id.truncatedText);
                                                                                if (label1 != null) {
                                                                                    viewId = R.id.bitLengthText;
                                                                                    TextView label2 = ViewBindings.findChildViewById(root, R.id.bitLengthText);
                                                                                    if (label2 != null) {
                                                                                        viewId = R.id.label32;
                                                                                        TextView label3 = ViewBindings.findChildViewById(root, R.id.label32);
                                                                                        if (label3 != null) {
                                                                                            viewId = R.id.timeText;
                                                                                            TextView label4 = ViewBindings.findChildViewById(root, R.id.timeText);
                                                                                            if (label4 != null) {
                                                                                                viewId = R.id.bottomLayout;
                                                                                                LinearLayout bottomRow = ViewBindings.findChildViewById(root, R.id.bottomLayout);
                                                                                                if (bottomRow != null) {
                                                                                                    // The cast to CoordinatorLayout happens only here,
                                                                                                    // after all 23 lookups pass; a root of another class
                                                                                                    // then throws ClassCastException.
                                                                                                    return new KeypadSheetBinding((CoordinatorLayout) root, header, footer, closeButton, backButton, confirmButton, titleText, subtitleText, searchInput, searchLayout, passwordLayout, passwordInput, keypadGrid, row1, row2, row3, row4, scrollView, footerLabel, label1, label2, label3, label4, bottomRow);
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
        // Reached only through a null lookup, since the success path returns inside the nesting;
        // getResourceName expands viewId to its full resource name.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates keypad_sheet with attach set to false, so parent only supplies layout params, then
     * adds the view when attachToParent is true. A null parent with true throws
     * NullPointerException at addView. bind() runs after the add, so a missing child throws while
     * the view stays attached.
     */
    public static KeypadSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.keypad_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
