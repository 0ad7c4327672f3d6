/*
 * Binds a LinearLayout row whose only looked-up child is the title_text TextView, with the row
 * itself reused as contentLayout. bind uses the same break-to-throw pattern as the larger
 * bindings, so a missing title_text raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ItemTitleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  private ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes after the child lookup, so a missing title is reported before a root of the
      // wrong type could throw ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ItemTitleBinding((LinearLayout) rootView, titleText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
