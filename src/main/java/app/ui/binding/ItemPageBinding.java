/*
 * Binds the views of layout item_page, including a toolbar include wrapped as ToolbarBinding, to
 * typed fields. inflate creates the tree and calls bind, which looks up the five required ids
 * below the root in a fixed order. bind throws a NullPointerException naming the first one not
 * found. A successful bind casts the root to CoordinatorLayout, so the layout must use that root
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ItemPageBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final Button actionButton;

  /**
   * Filled from the view with id header_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from scroll_view.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout footerLayout;

  private ItemPageBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull Button actionButton, @NonNull TextView titleText,
      @NonNull NestedScrollView contentScroll, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.contentScroll = contentScroll;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind needs. Attaching
    // to parent happens below, and only when asked.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // A break leaves id on the failed lookup. With both header_text and footer_layout absent, the
    // message names header_text, since it is checked first.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups succeed and throws
      // ClassCastException for any other root type.
      return new ItemPageBinding((CoordinatorLayout) rootView, binding_appBar, actionButton,
          titleText, contentScroll, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
