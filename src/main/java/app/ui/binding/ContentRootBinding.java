/*
 * Wraps a layout whose root is itself a LinearLayout and exposes that same view as contentLayout;
 * bind looks up no children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ContentRootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private ContentRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ContentRootBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException that names the argument, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout, and rootView and contentLayout
    // end up as the same object.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ContentRootBinding((LinearLayout) rootView, contentLayout);
  }
}
