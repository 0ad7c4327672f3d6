/*
 * Binds a MaterialButtonToggleGroup that is itself the root and contains two buttons. bind looks
 * up toggleButton1 and then toggleButton2 under that root, and throws a NullPointerException
 * naming the first one missing. Otherwise it casts the root to the group type and passes that one
 * object as both rootView and toggleGroup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleButtonsBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Holds the same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  private ToggleButtonsBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toggleGroup = toggleGroup;
  }

  @NonNull
  public static ToggleButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to the id that was not found. If
    // toggleButton1 exists but toggleButton2 does not, the message names toggleButton2.
    missingId: {
      id = R.id.toggleButton1;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.toggleButton2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a MaterialButtonToggleGroup. The button
      // lookups run first, so a missing button is reported before a wrong root type.
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) rootView;

      return new ToggleButtonsBinding((MaterialButtonToggleGroup) rootView, firstButton,
          secondButton, toggleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
