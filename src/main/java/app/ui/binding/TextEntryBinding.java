/*
 * Binds the seven required views of text_entry to final fields under a LinearLayout root: a cancel
 * and confirm button pair, two input layouts each with its own edit field, and a hint text.
 * inflate inflates the layout and passes its root to bind. bind looks the views up one by one and
 * either returns the binding or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextEntryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Each input field and its layout come from separate ids, giving two independent pairs; bind
   * fails if any of the four is missing.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText secondInputField;

  @NonNull
  public final TextView hintText;

  private TextEntryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputEditText secondInputField, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.secondInputLayout = secondInputLayout;
    this.secondInputField = secondInputField;
    this.hintText = hintText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root for bind, and
    // parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.text_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // Setting id before every lookup is what lets the throw below name the exact view that
      // failed.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // input_field is looked up before input_layout, the reverse of the second pair's order; this
      // only matters for which id is named when several are missing.
      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.second_input_layout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.second_input_field;
      TextInputEditText secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TextEntryBinding((LinearLayout) rootView, cancelButton, confirmButton, inputField,
          inputLayout, secondInputLayout, secondInputField, hintText);
    }
    // id is the last value assigned before the break, so the name is that of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
