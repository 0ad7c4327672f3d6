/*
 * Binds a LinearLayout that holds two MaterialButtons found by ID, and throws a
 * NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding {
    private final LinearLayout rootView;

    public final LinearLayout buttonRow;
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;

    /**
     * The first button argument becomes positiveButton and the second negativeButton. bind()
     * passes the view with ID R.id.firstButton3 first.
     */
    private ButtonPairBinding(LinearLayout layout, MaterialButton materialButton, MaterialButton materialButton2, LinearLayout linearLayout) {
        this.rootView = layout;
        this.positiveButton = materialButton;
        this.negativeButton = materialButton2;
        this.buttonRow = linearLayout;
    }

    /**
     * firstButton3 is checked first, so if both buttons are missing the error names firstButton3.
     * Each branch throws with its own ID, so no shared ID variable is needed.
     */
    public static ButtonPairBinding bind(View view) {
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.firstButton3);
        if (materialButton != null) {
            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, R.id.negativeButton3);
            if (materialButton2 != null) {
                // The cast happens only after both buttons are found, and the same LinearLayout
                // becomes both rootView and buttonRow.
                LinearLayout linearLayout = (LinearLayout) view;
                return new ButtonPairBinding(linearLayout, materialButton, materialButton2, linearLayout);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.negativeButton3)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.firstButton3)));
    }
}
