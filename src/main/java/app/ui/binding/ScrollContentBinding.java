/*
 * Wraps layout scroll_content, whose root is a NestedScrollView with no other bound children, so
 * bind needs no id lookups and only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.R;

public final class ScrollContentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView contentScroll;

  private ScrollContentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView contentScroll) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure apart from the cast below, since there are no
    // child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentScroll and rootView are the same object. A root of another type throws
    // ClassCastException here.
    NestedScrollView contentScroll = (NestedScrollView) rootView;

    return new ScrollContentBinding((NestedScrollView) rootView, contentScroll);
  }
}
