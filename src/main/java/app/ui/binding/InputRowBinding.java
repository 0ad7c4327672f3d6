/*
 * Binds a LinearLayout row containing a text input layout and its edit field; bind casts the root,
 * finds the two children in order, and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputRowBinding {

    private final LinearLayout rootView;
    /**
     * The same object as the root; bind passes the cast view for both fields.
     */
    public final LinearLayout container;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputEdit;

    private InputRowBinding(LinearLayout rootView, LinearLayout container, TextInputLayout inputLayout, TextInputEditText inputEdit) {
        this.rootView = rootView;
        this.container = container;
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
    }

    public static InputRowBinding bind(View view) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing child is reported.
        LinearLayout rootLayout = (LinearLayout)view;
        int missingId = R.id.input_layout;
        TextInputLayout inputLayout = ViewBindings.findChildViewById(view, R.id.input_layout);
        if (inputLayout != null) {
            missingId = R.id.input_edit;
            TextInputEditText inputEdit = ViewBindings.findChildViewById(view, R.id.input_edit);
            if (inputEdit != null) {
                // Reached only when both lookups returned non-null.
                return new InputRowBinding(rootLayout, rootLayout, inputLayout, inputEdit);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
