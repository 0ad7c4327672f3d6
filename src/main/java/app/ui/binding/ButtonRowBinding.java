/*
 * Wraps a row layout and its four MaterialButtons so callers get typed references instead of
 * repeated id lookups. bind is the only way to build an instance. It resolves each button id under
 * the given root and throws at the first one that is absent. Otherwise it casts the root itself to
 * LinearLayout and passes that one object as both rootView and buttonRow.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  /**
   * Holds the same object as rootView, because bind casts the root view once and passes it for
   * both.
   */
  @NonNull
  public final LinearLayout buttonRow;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialButton fourthButton, @NonNull LinearLayout buttonRow) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.buttonRow = buttonRow;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, and id still holds the id
    // that was not found. For example, if button1 exists but rowButton2 does not, the message ends
    // with the resource name of rowButton2.
    missingId: {
      id = R.id.button1;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.rowButton2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.rowButton3;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout. The buttons are checked
      // first, so a missing button is reported before a wrong root type.
      LinearLayout buttonRow = (LinearLayout) rootView;

      return new ButtonRowBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton,
          fourthButton, buttonRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
