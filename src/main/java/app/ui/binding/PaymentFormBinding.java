/*
 * Gives typed access to the views of the payment_form layout, including an AdView, text inputs,
 * progress views and three nested bindings. inflate builds the tree and hands its root to bind.
 * bind checks twenty-seven ids in a fixed order and wraps headerBar, footerBar and toggleGroup in
 * ToolbarBinding, GridButtonBinding and ToggleButtonsBinding; it stores the rest as typed views.
 * The result is a binding over a CoordinatorLayout root, or a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PaymentFormBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final GridButtonBinding footerBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout summaryRow;

  @NonNull
  public final ToggleButtonsBinding paymentBinding;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Private, so bind is the only way to get an instance. Every field is therefore set to a view or
   * nested binding that was actually found.
   */
  private PaymentFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding headerBinding, @NonNull ImageButton backButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton resetButton, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText emailInput,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout actionsRow,
      @NonNull GridButtonBinding footerBinding, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar loadingBar, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView hintText, @NonNull TextView errorText, @NonNull TextView priceText,
      @NonNull TextView totalText, @NonNull LinearLayout summaryRow,
      @NonNull ToggleButtonsBinding paymentBinding, @NonNull LinearLayout buttonRow,
      @NonNull LinearLayout bottomRow) {
    this.rootView = rootView;
    this.adView = adView;
    this.headerBinding = headerBinding;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.resetButton = resetButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.contentFrame = contentFrame;
    this.actionsRow = actionsRow;
    this.footerBinding = footerBinding;
    this.scrollView = scrollView;
    this.loadingBar = loadingBar;
    this.progressIndicator = progressIndicator;
    this.hintText = hintText;
    this.errorText = errorText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.summaryRow = summaryRow;
    this.paymentBinding = paymentBinding;
    this.buttonRow = buttonRow;
    this.bottomRow = bottomRow;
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
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent only lend layout params to the root. The real attach is the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_form, parent, false);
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
  public static PaymentFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id first, so after a break id is the one that failed. Views are searched
    // in the order written, so a missing adView ends the search before headerBar is looked at.
    missingId: {
      id = R.id.adView;
      // AdView is taken as a plain view here, with no nested binding around it.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // Only reached with a non-null headerBar. An exception thrown inside ToolbarBinding.bind
      // propagates directly and skips the missing-id message.
      ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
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

      // nameInput and nameLayout are looked up under separate ids, so each must exist on its own.
      // Finding the layout does not stand in for its edit text.
      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.actionsRow;
      LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }

      // footerBar is found as a plain View and then wrapped, so only its presence, not its type,
      // is checked here.
      id = R.id.footerBar;
      View footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }
      GridButtonBinding footerBinding = GridButtonBinding.bind(footerBar);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // loadingBar and progressIndicator are separate required views, one a ProgressBar and one a
      // CircularProgressIndicator, and both must be present.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The field is totalText but its view carries R.id.statusText.
      id = R.id.statusText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.summaryRow;
      LinearLayout summaryRow = ViewBindings.findChildViewById(rootView, id);
      if (summaryRow == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      // The local named paymentBinding holds the raw View and paymentBinding_ holds the wrapper
      // built from it. The wrapper is what reaches the constructor.
      View paymentBinding = ViewBindings.findChildViewById(rootView, id);
      if (paymentBinding == null) {
        break missingId;
      }
      ToggleButtonsBinding paymentBinding_ = ToggleButtonsBinding.bind(paymentBinding);

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // bottomRow reads R.id.footerRow, the id the other bindings here store as footerRow.
      id = R.id.footerRow;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Five TextView, five MaterialButton
      // and four LinearLayout arguments share types, so swapping two of a kind compiles and binds
      // the wrong view. The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new PaymentFormBinding((CoordinatorLayout) rootView, adView, headerBinding, backButton,
          saveButton, cancelButton, confirmButton, deleteButton, resetButton, titleText, iconImage,
          nameInput, nameLayout, emailInput, contentFrame, actionsRow, footerBinding, scrollView,
          loadingBar, progressIndicator, hintText, errorText, priceText, totalText, summaryRow,
          paymentBinding_, buttonRow, bottomRow);
    }
    // Runs only after a break. The resource name of the failed id makes the message readable, for
    // example naming saveButton's full resource name when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
