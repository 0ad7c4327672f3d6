package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a LinearLayout row that holds a text input layout and its edit field. The root doubles as
 * inputRow.
 */
public final class InputRowBinding2 {
    private final LinearLayout rootView;

    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final LinearLayout inputRow;

    private InputRowBinding2(LinearLayout linearLayout, TextInputLayout textInputLayout, TextInputEditText textInputEditText, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.inputLayout = textInputLayout;
        this.inputField = textInputEditText;
        this.inputRow = linearLayout2;
    }

    /**
     * The layout is looked up before the edit field, so when both are missing the error names
     * inputLayout3. Each failure throws at once with its own ID. The root is cast only after both
     * children are found.
     */
    public static InputRowBinding2 bind(View view) {
        TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, R.id.inputLayout3);
        if (textInputLayout != null) {
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(view, R.id.notesField);
            if (textInputEditText != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                return new InputRowBinding2(linearLayout, textInputLayout, textInputEditText, linearLayout);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.notesField)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.inputLayout3)));
    }
}
