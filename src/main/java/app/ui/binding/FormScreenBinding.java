/*
 * Binds a form layout rooted at a CoordinatorLayout, holding a text input, four buttons and
 * several rows, to typed fields. inflate() creates the view from form_screen and passes it to
 * bind(). bind() looks up fifteen children in nested order and builds nested bindings for appBar
 * and contentBar along the way. Many of its IDs are the same ones ActionSheetBinding binds. The
 * first missing child ends the walk with a NullPointerException naming its ID.
 */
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

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding {
    /**
     * The same instance as the root passed to bind(), returned by getRoot().
     */
    private final CoordinatorLayout rootView;

    /**
     * Built from the appBar view as soon as it is found, so AdBannerBinding.bind runs even if a
     * later child turns out to be missing.
     */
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
     * The argument order here differs from the field order. Three MaterialButton, three
     * LinearLayout and two TextView parameters share types, so bind() must keep this exact order,
     * or views land in the wrong fields without a compile error.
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
     * Each step writes the next ID to viewId before its lookup; a null result skips the rest of
     * the nesting, and the throw reads viewId. For example, if appBar through confirmButton2 are
     * found but searchButton is missing, viewId is R.id.searchButton and that name appears in the
     * message.
     */
    public static FormScreenBinding bind(View root) {
        int viewId = R.id.appBar;
        View adBanner = ViewBindings.findChildViewById(root, R.id.appBar);
        if (adBanner != null) {
            AdBannerBinding header = AdBannerBinding.bind(adBanner);
            viewId = R.id.contentBar;
            View bottomBar = ViewBindings.findChildViewById(root, R.id.contentBar);
            if (bottomBar != null) {
                ToolbarBinding footer = ToolbarBinding.bind(bottomBar);
                viewId = R.id.secondaryButton2;
                // cancelButton is typed as a plain Button, and the generic lookup result is cast
                // on assignment, so a view of an unrelated class with this ID throws
                // ClassCastException.
                Button cancelButton = ViewBindings.findChildViewById(root, R.id.secondaryButton2);
                if (cancelButton != null) {
                    viewId = R.id.confirmButton2;
                    MaterialButton confirmButton = ViewBindings.findChildViewById(root, R.id.confirmButton2);
                    if (confirmButton != null) {
                        viewId = R.id.searchButton;
                        // Fields take views by the IDs used here: deleteButton from searchButton,
                        // saveButton from negativeButton3, titleText from descriptionText and
                        // hintText from captionText2.
                        MaterialButton deleteButton = ViewBindings.findChildViewById(root, R.id.searchButton);
                        if (deleteButton != null) {
                            viewId = R.id.negativeButton3;
                            MaterialButton saveButton = ViewBindings.findChildViewById(root, R.id.negativeButton3);
                            if (saveButton != null) {
                                viewId = R.id.buttonRowLayout;
                                LinearLayout actionRow = ViewBindings.findChildViewById(root, R.id.buttonRowLayout);
                                if (actionRow != null) {
                                    viewId = R.id.descriptionText;
                                    TextView titleText = ViewBindings.findChildViewById(root, R.id.descriptionText);
                                    if (titleText != null) {
                                        viewId = R.id.inputFieldInput;
                                        // The edit field is looked up before its TextInputLayout,
                                        // so if both are missing the error names inputFieldInput.
                                        TextInputEditText emailInput = ViewBindings.findChildViewById(root, R.id.inputFieldInput);
                                        if (emailInput != null) {
                                            viewId = R.id.inputLayout2;
                                            TextInputLayout emailLayout = ViewBindings.findChildViewById(root, R.id.inputLayout2);
                                            if (emailLayout != null) {
                                                viewId = R.id.detailsLayout;
                                                LinearLayout formRow = ViewBindings.findChildViewById(root, R.id.detailsLayout);
                                                if (formRow != null) {
                                                    viewId = R.id.layoutAdContent;
                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.layoutAdContent);
                                                    if (scrollView != null) {
                                                        viewId = R.id.imageLogo;
                                                        ImageView avatarView = ViewBindings.findChildViewById(root, R.id.imageLogo);
                                                        if (avatarView != null) {
                                                            viewId = R.id.captionText2;
                                                            TextView hintText = ViewBindings.findChildViewById(root, R.id.captionText2);
                                                            if (hintText != null) {
                                                                viewId = R.id.bottomLayout;
                                                                LinearLayout bottomRow = ViewBindings.findChildViewById(root, R.id.bottomLayout);
                                                                if (bottomRow != null) {
                                                                    // The root is cast to CoordinatorLayout only after
                                                                    // all fifteen lookups succeed; a root of another
                                                                    // class throws ClassCastException here.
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
        // Reached from any failed lookup; getResourceName resolves viewId to its full resource
        // name for the message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates form_screen without attaching, then calls addView itself when attachToParent is
     * true, which needs a non-null parent. Binding happens after attaching, so a bind failure
     * leaves the view in parent.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.form_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
