/*
 * Gives typed access to the views of the input_form layout, whose root must be a
 * CoordinatorLayout. inflate creates the layout and passes its root to bind. bind looks up each
 * required view by id beneath the root and turns four includes into ToolbarBinding,
 * DialogDetailsBinding, FieldBinding and GridButtonBinding objects. It builds the instance only
 * once all lookups succeed; the first missing id ends the search and raises a NullPointerException
 * naming it.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
    private final CoordinatorLayout rootView;

    public final AdView adView;

    /**
     * Built by ToolbarBinding.bind from the view under R.id.headerBinding; the raw included view
     * is not kept.
     */
    public final ToolbarBinding headerBinding;

    public final MaterialButton saveButton;

    public final MaterialButton deleteButton;

    public final MaterialButton shareButton;

    public final MaterialCardView cardView;

    /**
     * Read from R.id.contentBinding. The field name and the id differ, so a search by field name
     * will not find the id line in bind.
     */
    public final DialogDetailsBinding contentPanel;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * The include under R.id.inputBinding, wrapped by FieldBinding.bind. inputField and
     * inputLayout are looked up separately from the root, not taken from this binding.
     */
    public final FieldBinding inputBinding;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final TextView hintView;

    /**
     * Built by GridButtonBinding.bind from the view under R.id.footerBinding.
     */
    public final GridButtonBinding footerBinding;

    public final NestedScrollView scrollView;

    /**
     * Read from R.id.footerRow, not from an id named buttonRow.
     */
    public final LinearLayout buttonRow;

    private InputFormBinding(CoordinatorLayout rootView, AdView adView, ToolbarBinding headerBinding,
            MaterialButton saveButton, MaterialButton deleteButton, MaterialButton shareButton,
            MaterialCardView cardView, DialogDetailsBinding contentPanel, TextView titleView,
            TextView subtitleView, FieldBinding inputBinding, TextInputEditText inputField,
            TextInputLayout inputLayout, TextView hintView, GridButtonBinding footerBinding,
            NestedScrollView scrollView, LinearLayout buttonRow) {
        this.rootView = rootView;
        this.adView = adView;
        this.headerBinding = headerBinding;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.cardView = cardView;
        this.contentPanel = contentPanel;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputBinding = inputBinding;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.hintView = hintView;
        this.footerBinding = footerBinding;
        this.scrollView = scrollView;
        this.buttonRow = buttonRow;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root for bind, while parent still
        // supplies layout params. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFormBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break skips the return and leaves id set to the failed lookup. Only the first missing
        // view in this order is ever reported.
        missingId: {
            id = R.id.adView;
            // Matches the first descendant in child order with this id, never the root itself. A
            // view of another class under the id throws ClassCastException here.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.headerBinding;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);

            // saveButton is filled from R.id.negativeButton, while deleteButton and shareButton
            // use ids matching their names.
            id = R.id.negativeButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.contentBinding;
            View contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }
            DialogDetailsBinding binding_contentPanel = DialogDetailsBinding.bind(contentPanel);

            // titleView comes from R.id.inputTitle, but subtitleView from R.id.subtitleView.
            id = R.id.inputTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.inputBinding;
            View inputBinding = ViewBindings.findChildViewById(rootView, id);
            if (inputBinding == null) {
                break missingId;
            }
            // FieldBinding.bind does its own lookups inside the include; its exceptions are not
            // caught here.
            FieldBinding binding_inputBinding = FieldBinding.bind(inputBinding);

            id = R.id.inputField;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.footerBinding;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            GridButtonBinding binding_footerBinding = GridButtonBinding.bind(footerBinding);

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.footerRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            // Sixteen positional arguments after the root, several of the same type, so their
            // order must match the constructor's list. The cast fails with ClassCastException if
            // the layout root is not a CoordinatorLayout.
            return new InputFormBinding((CoordinatorLayout) rootView, adView, binding_headerBinding,
                    saveButton, deleteButton, shareButton, cardView, binding_contentPanel,
                    titleView, subtitleView, binding_inputBinding, inputField, inputLayout,
                    hintView, binding_footerBinding, scrollView, buttonRow);
        }
        // For example, a missing R.id.hintView leaves id at that value, and the message ends with
        // the resource name id/hintView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
