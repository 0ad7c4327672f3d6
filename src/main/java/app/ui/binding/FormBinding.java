/*
 * Binds the form layout, a NestedScrollView holding a button, a label, a text input and a
 * container, to typed fields. inflate builds the tree and calls bind, which looks up each child by
 * id and fails with a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  private FormBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton button,
      @NonNull TextView label, @NonNull TextInputEditText input, @NonNull LinearLayout container,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
    this.input = input;
    this.container = container;
    this.scrollView = scrollView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the form root; when attachToParent is
    // true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found leaves the block with its id.
    int id;
    // Lookup order decides which id is reported: if both input and containerLayout are missing,
    // only input is named.
    missingId: {
      id = R.id.buttonButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The scroll view is the root itself, taken by casting because child lookups skip the root;
      // a root of another type throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FormBinding((NestedScrollView) rootView, button, label, input, container,
          scrollView);
    }
    // id holds the id of the failed lookup when control falls out of the block; a successful run
    // returns inside it and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
