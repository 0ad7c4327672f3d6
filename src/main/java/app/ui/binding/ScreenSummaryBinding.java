/*
 * Binds the summary layout under a CoordinatorLayout root into a toolbar include wrapped by
 * ToolbarBinding, a title, one action button, a scroll view and a bottom panel. inflate builds the
 * tree from R.layout.screen_summary and passes it to bind. bind checks five IDs in order and
 * throws on the first missing one.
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
import com.google.android.material.button.MaterialButton;

/**
 * ScreenDetailBinding binds this same include ID through ToolbarBinding too. All fields are
 * non-null after bind.
 */
public final class ScreenSummaryBinding {
  private final CoordinatorLayout rootView;

  /**
   * Built from the view found under R.id.contentBar, so it holds the toolbar's own typed fields
   * rather than a single view.
   */
  public final ToolbarBinding toolbarBinding;

  public final TextView titleText;

  public final MaterialButton actionButton;

  public final NestedScrollView scrollView;

  /**
   * Bound to R.id.bottomLayout, which ScreenDetailBinding exposes as footerLayout and
   * ScreenFormBinding as bottomPanel.
   */
  public final LinearLayout contentPanel;

  private ScreenSummaryBinding(CoordinatorLayout rootView,
      ToolbarBinding toolbarBinding, TextView titleText,
      MaterialButton actionButton, NestedScrollView scrollView,
      LinearLayout contentPanel) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.contentPanel = contentPanel;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static ScreenSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenSummaryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contentBar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // If the include exists but its own children are incomplete, the exception comes from
      // ToolbarBinding.bind. It then names a toolbar ID rather than one of this layout's.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton4;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      return new ScreenSummaryBinding((CoordinatorLayout) rootView, binding_toolbarBinding,
          titleText, actionButton, scrollView, contentPanel);
    }
    // getResourceName turns the stored int back into its full package:type/name form. For example,
    // a missing action button yields a message ending in id/actionButton4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
