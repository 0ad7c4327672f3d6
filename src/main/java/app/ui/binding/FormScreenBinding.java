package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a form screen rooted in a CoordinatorLayout, with two nested bindings, four buttons,
 * an email input and rows. It exists only when all fifteen children are found.
 */
public final class FormScreenBinding {
    private final CoordinatorLayout rootView;

    public final AdBannerBinding header;
    public final ToolbarBinding footer;
    public final Button cancelButton;
    public final ImageView avatarView;
    public final LinearLayout actionRow;
    public final LinearLayout bottomRow;
    public final LinearLayout formRow;
    public final MaterialButton confirmButton;
    public final MaterialButton deleteButton;
    public final MaterialButton saveButton;
    public final NestedScrollView scrollView;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView hintText;
    public final TextView titleText;

    /**
     * Three MaterialButtons, three LinearLayouts and two TextViews are matched by position. bind()
     * must pass them in this order, because a swap still compiles.
     */
    private FormScreenBinding(CoordinatorLayout rootView, AdBannerBinding adBannerBinding, ToolbarBinding appBarBinding, Button button, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, LinearLayout linearLayout, TextView textView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, LinearLayout linearLayout2, NestedScrollView nestedScrollView, ImageView imageView, TextView textView2, LinearLayout linearLayout3) {
        this.rootView = rootView;
        this.header = adBannerBinding;
        this.footer = appBarBinding;
        this.cancelButton = button;
        this.confirmButton = materialButton;
        this.deleteButton = materialButton2;
        this.saveButton = materialButton3;
        this.actionRow = linearLayout;
        this.titleText = textView;
        this.emailInput = textInputEditText;
        this.emailLayout = textInputLayout;
        this.formRow = linearLayout2;
        this.scrollView = nestedScrollView;
        this.avatarView = imageView;
        this.hintText = textView2;
        this.bottomRow = linearLayout3;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. That order decides which ID is
     * reported when several are missing.
     */
    public static FormScreenBinding bind(View root) {
        // Updated before each lookup so the error names the view whose lookup failed.
        int viewId = 2131296449;
        View adBanner = ViewBindings.findChildViewById(root, 2131296449);
        if (adBanner != null) {
            // Bound as soon as found, before the remaining lookups, and its own exceptions
            // propagate unchanged.
            AdBannerBinding header = AdBannerBinding.bind(adBanner);
            viewId = 2131296473;
            View bottomBar = ViewBindings.findChildViewById(root, 2131296473);
            if (bottomBar != null) {
                ToolbarBinding footer = ToolbarBinding.bind(bottomBar);
                viewId = 2131296541;
                // cancelButton only needs to be a Button, so a MaterialButton also satisfies this
                // cast. The three MaterialButton casts below require that class or a subclass.
                Button cancelButton = (Button) ViewBindings.findChildViewById(root, 2131296541);
                if (cancelButton != null) {
                    viewId = 2131296580;
                    MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(root, 2131296580);
                    if (confirmButton != null) {
                        viewId = 2131296612;
                        MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(root, 2131296612);
                        if (deleteButton != null) {
                            viewId = 2131296631;
                            MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, 2131296631);
                            if (saveButton != null) {
                                viewId = 2131296669;
                                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131296669);
                                if (actionRow != null) {
                                    viewId = 2131296946;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131296946);
                                    if (titleText != null) {
                                        viewId = 2131297191;
                                        TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(root, 2131297191);
                                        if (emailInput != null) {
                                            viewId = 2131297209;
                                            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(root, 2131297209);
                                            if (emailLayout != null) {
                                                viewId = 2131297299;
                                                LinearLayout formRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297299);
                                                if (formRow != null) {
                                                    viewId = 2131297485;
                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, 2131297485);
                                                    if (scrollView != null) {
                                                        viewId = 2131297602;
                                                        ImageView avatarView = (ImageView) ViewBindings.findChildViewById(root, 2131297602);
                                                        if (avatarView != null) {
                                                            viewId = 2131297603;
                                                            TextView hintText = (TextView) ViewBindings.findChildViewById(root, 2131297603);
                                                            if (hintText != null) {
                                                                viewId = 2131297940;
                                                                LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297940);
                                                                if (bottomRow != null) {
                                                                    // root is cast to CoordinatorLayout only after all
                                                                    // lookups succeed.
                                                                    return new FormScreenBinding((CoordinatorLayout) root, header, footer, cancelButton, confirmButton, deleteButton, saveButton, actionRow, titleText, emailInput, emailLayout, formRow, scrollView, avatarView, hintText, bottomRow);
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
        // getResourceName throws Resources.NotFoundException when the ID is unknown, which
        // replaces the intended message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached so bind() searches the inflated view rather than parent. parent must be
     * non-null when attachToParent is true, and the view is already attached if bind() then
     * throws.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131493034, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
