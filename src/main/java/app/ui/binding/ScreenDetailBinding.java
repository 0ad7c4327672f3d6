/*
 * Binds the detail layout, whose root is a CoordinatorLayout, into typed fields, with the toolbar
 * include wrapped in its own ToolbarBinding. inflate builds the tree and passes it to bind. bind
 * finds each child by ID in order and either returns a complete holder or throws, naming the first
 * absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.crypto.R;

public final class ScreenDetailBinding {
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view, produced by ToolbarBinding.bind on the view found under
   * R.id.contentBar.
   */
  public final ToolbarBinding includedLayout;

  public final TextView titleText;

  public final LinearLayout listContainer;

  public final NestedScrollView scrollView;

  public final LinearLayout footerLayout;

  private ScreenDetailBinding(CoordinatorLayout rootView,
      ToolbarBinding includedLayout, TextView titleText,
      LinearLayout listContainer, NestedScrollView scrollView,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.titleText = titleText;
    this.listContainer = listContainer;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static ScreenDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView below, never inside the inflater.
    View root = inflater.inflate(R.layout.screen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contentBar;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A broken toolbar include therefore
      // throws from ToolbarBinding before a missing description, list or footer view can be
      // reported.
      ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listContainerLayout;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a root that is not a
      // CoordinatorLayout throws ClassCastException here and nowhere earlier.
      return new ScreenDetailBinding((CoordinatorLayout) rootView, binding_includedLayout, titleText,
          listContainer, scrollView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
