/*
 * Binds the simple_screen layout, a CoordinatorLayout root with an included toolbar, a title, a
 * scroll view and a content layout, to typed fields. bind checks its ids in a fixed order, wraps
 * the toolbar include in ToolbarBinding and casts the root last; inflate builds the tree and calls
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.crypto.R;

public final class SimpleScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  private SimpleScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView title,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned for bind; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.simple_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleScreenBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found leaves the block with its id.
    int id;
    missingId: {
      id = R.id.contentBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested ToolbarBinding is created before the remaining ids are checked and is dropped
      // if one of them is missing.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.descriptionText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all lookups succeed, so a root of another
      // type shows up as ClassCastException, not as a missing id.
      return new SimpleScreenBinding((CoordinatorLayout) rootView, toolbarBinding, title,
          scrollView, contentLayout);
    }
    // If, say, only bottomLayout is missing, id still equals R.id.bottomLayout here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
