/*
 * Gives typed access to the views of the settings_form layout: five buttons, email and password
 * fields with their layouts, two switches, a toggle group, a progress indicator, and several rows
 * and texts. inflate builds the tree and passes its root to bind. bind checks twenty-seven ids in
 * a fixed order, wraps only headerBar in a nested ToolbarBinding, and keeps every other view as a
 * typed reference. The result is a binding over a CoordinatorLayout root, or a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final LinearLayout passwordRow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LinearLayout nameRow;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final LinearLayout confirmRow;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout switchRow;

  @NonNull
  public final MaterialSwitch firstSwitch;

  @NonNull
  public final MaterialSwitch secondSwitch;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * Private, so bind is the only way to get an instance. Every field is therefore set to a view or
   * nested binding that was actually found.
   */
  private SettingsFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding headerBinding, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialButton fourthButton, @NonNull MaterialButton fifthButton,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView errorText, @NonNull LinearLayout emailRow, @NonNull TextView helperText,
      @NonNull LinearLayout passwordRow, @NonNull LinearLayout actionRow,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText emailInput,
      @NonNull LinearLayout nameRow, @NonNull TextInputEditText passwordInput,
      @NonNull LinearLayout confirmRow, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView statusText, @NonNull LinearLayout switchRow,
      @NonNull MaterialSwitch firstSwitch, @NonNull MaterialSwitch secondSwitch,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.errorText = errorText;
    this.emailRow = emailRow;
    this.helperText = helperText;
    this.passwordRow = passwordRow;
    this.actionRow = actionRow;
    this.scrollView = scrollView;
    this.emailInput = emailInput;
    this.nameRow = nameRow;
    this.passwordInput = passwordInput;
    this.confirmRow = confirmRow;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
    this.switchRow = switchRow;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.toggleGroup = toggleGroup;
    this.footerRow = footerRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience path from a LayoutInflater; callers holding an already inflated view use bind
   * instead.
   */
  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent only lend layout params to the root. The real attach is the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but returns only when it is a CoordinatorLayout with all twenty-seven ids
   * found below it.
   */
  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the failed view. If the five buttons
    // exist but titleText does not, the message names titleText, and iconImage onward are not
    // searched.
    missingId: {
      // headerBar is wrapped in ToolbarBinding rather than kept as a plain view.
      id = R.id.headerBar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // Only reached with a non-null headerBar. An exception thrown inside ToolbarBinding.bind
      // propagates directly and skips the missing-id message.
      ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);

      // The five buttons differ only by id. Their order here decides which one is reported when
      // more than one is missing.
      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifthButton;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // emailLayout and passwordLayout are found under their own ids, separate from the edit texts
      // emailInput and passwordInput found further down.
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // errorText is filled from R.id.noticeText, not from an id named after the field.
      id = R.id.noticeText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.emailRow;
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.passwordRow;
      LinearLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // emailInput reads R.id.emailField, while passwordInput below reads R.id.passwordInput, so
      // the two fields follow different id names.
      id = R.id.emailField;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameRow;
      LinearLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmRow;
      LinearLayout confirmRow = ViewBindings.findChildViewById(rootView, id);
      if (confirmRow == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // statusText here is filled from R.id.statusText, the id the payment binding stores in
      // totalText.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // switchRow reads R.id.summaryRow, the id the payment binding stores as summaryRow.
      id = R.id.summaryRow;
      LinearLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      // firstSwitch and secondSwitch are separate required views, so a layout with only one switch
      // fails at secondSwitch.
      id = R.id.firstSwitch;
      MaterialSwitch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      MaterialSwitch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      // The payment binding wraps this same R.id.toggleGroup in ToggleButtonsBinding; here it is
      // taken directly as a MaterialButtonToggleGroup.
      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // footerRow is the last id checked, so it is reported only when every earlier view was
      // found.
      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Seven LinearLayout, five
      // MaterialButton and four TextView arguments share types, as do the pairs of switches,
      // inputs and input layouts. A swap within a type therefore compiles and binds the wrong
      // view. The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new SettingsFormBinding((CoordinatorLayout) rootView, headerBinding, firstButton,
          secondButton, thirdButton, fourthButton, fifthButton, titleText, iconImage, emailLayout,
          passwordLayout, errorText, emailRow, helperText, passwordRow, actionRow, scrollView,
          emailInput, nameRow, passwordInput, confirmRow, progressIndicator, statusText, switchRow,
          firstSwitch, secondSwitch, toggleGroup, footerRow);
    }
    // Runs only after a break. getResourceName gives the full resource name of the failed id, so
    // the NullPointerException message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
