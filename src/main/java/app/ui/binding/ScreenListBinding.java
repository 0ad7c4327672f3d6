/*
 * Binds the list layout, whose root is a NestedScrollView, into two image buttons, a container,
 * two text views and a RecyclerView. inflate creates the tree and hands it to bind. bind checks
 * the children in order and throws on the first one missing. The root also serves as the
 * scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.crypto.R;

public final class ScreenListBinding {
  private final NestedScrollView rootView;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final LinearLayout layoutContainer;

  public final TextView headerText;

  /**
   * Same object as the root, filled by a cast in bind rather than by a lookup.
   */
  public final NestedScrollView scrollView;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  private ScreenListBinding(NestedScrollView rootView,
      ImageButton firstButton, ImageButton secondButton,
      LinearLayout layoutContainer, TextView headerText,
      NestedScrollView scrollView, TextView emptyText,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.layoutContainer = layoutContainer;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  public NestedScrollView getRootView() {
    return rootView;
  }

  public static ScreenListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.firstButton4;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton3;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Taken from the root because the lookups search only below it. It sits after the caption
      // lookup, so a missing earlier view is reported by ID before a root of the wrong type can
      // throw ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.middlePanel;
      // emptyText is bound to R.id.middlePanel and must be a TextView in this layout, while
      // ScreenFormBinding requires a LinearLayout under that ID in its own layout.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ScreenListBinding((NestedScrollView) rootView, firstButton, secondButton,
          layoutContainer, headerText, scrollView, emptyText, recyclerView);
    }
    // If firstButton4 is absent, id still equals R.id.firstButton4 at the break, and the message
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
