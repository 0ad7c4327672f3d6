/*
 * Binds a layout whose root is a GridLayout holding an action button and a label; bind checks the
 * two children in that order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;

public final class GridButtonBinding {

    private final GridLayout rootView;
    public final MaterialButton actionButton;

    public final TextView label;

    /**
     * The same object as the root; bind passes the cast view for both, so this field has no lookup
     * or missing-view check.
     */
    public final GridLayout grid;

    private GridButtonBinding(GridLayout rootView, MaterialButton actionButton, TextView label, GridLayout grid) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.label = label;
        this.grid = grid;
    }

    /**
     * The root is cast to GridLayout only after both lookups succeed, so a wrong root type shows
     * as ClassCastException rather than as the missing-view error.
     */
    public static GridButtonBinding bind(View view) {
        int missingId = R.id.action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.action_button);
        if (actionButton != null) {
            missingId = R.id.label;
            TextView label = ViewBindings.findChildViewById(view, R.id.label);
            if (label != null) {
                return new GridButtonBinding((GridLayout)view, actionButton, label, (GridLayout)view);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
