/*
 * Holds typed references to the views of the dialog_input layout, whose root is a
 * NestedScrollView. inflate builds the layout and passes its root to bind, and bind looks up each
 * required child by id before constructing an instance. A failed lookup ends bind with an
 * exception naming the missing id. The root is exposed both through getRoot and as the field
 * scrollContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Holds the same object as rootView: bind takes it from the root by casting rather than by a
   * lookup.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Guideline bottomGuide;

  /**
   * Several parameters share a type (four guidelines, two text inputs and two input layouts), so
   * the argument order in bind must match this list exactly or views are silently bound to the
   * wrong fields.
   */
  private DialogInputBinding(@NonNull NestedScrollView rootView, @NonNull ImageView avatarImage,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull Guideline endGuide, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull Guideline startGuide, @NonNull MaterialButton submitButton,
      @NonNull TextView titleText, @NonNull Guideline topGuide, @NonNull Guideline bottomGuide) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.endGuide = endGuide;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.scrollContainer = scrollContainer;
    this.startGuide = startGuide;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.topGuide = topGuide;
    this.bottomGuide = bottomGuide;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The field titleText is filled from the id dialogTitle, so the field name and the layout id
      // differ.
      id = R.id.dialogTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The guideline ids map to differently named fields: guide_bottom to bottomGuide, guide_left
      // to startGuide, guide_right to endGuide and guide_top to topGuide.
      id = R.id.guide_bottom;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // passwordLayout is filled from the id inputLayout, not from an id named after the field.
      id = R.id.inputLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root is not searched for, because it is this view itself. The cast throws
      // ClassCastException if the root is not a NestedScrollView, and that happens only after
      // every child lookup has succeeded.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      // The root is cast twice, and the same object is stored as both rootView and
      // scrollContainer.
      return new DialogInputBinding((NestedScrollView) rootView, avatarImage, emailInput,
          emailLayout, endGuide, passwordInput, passwordLayout, scrollContainer, startGuide,
          submitButton, titleText, topGuide, bottomGuide);
    }
    // Only a break reaches this point, so id names the lookup that failed, for example the
    // dialogTitle id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
