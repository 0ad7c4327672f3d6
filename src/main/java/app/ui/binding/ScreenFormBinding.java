/*
 * Binds the form layout into typed fields for an AdView, a toolbar include, buttons, two floating
 * action buttons, panels, a scroll container and a RecyclerView. inflate creates the tree from
 * R.layout.screen_form and passes it to bind. bind resolves twelve children in a fixed order under
 * a CoordinatorLayout root. Any absent child stops the sequence and raises a NullPointerException
 * naming that child's ID, so callers get either every field set or no holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScreenFormBinding {
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.adView2. bind only locates this view and does not load an ad into it.
   */
  public final AdView adView;

  public final ToolbarBinding toolbarBinding;

  /**
   * Typed as a plain Button while secondaryButton is a MaterialButton, so each lookup requires a
   * different class in the layout.
   */
  public final Button primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView titleText;

  public final ExtendedFloatingActionButton extendedFab;

  public final FloatingActionButton fab;

  public final LinearLayout leftPanel;

  /**
   * Unlike ScreenDashboardBinding, the scroll view here is a child looked up by
   * R.id.layoutAdContent, not the root.
   */
  public final NestedScrollView scrollView;

  public final LinearLayout middlePanel;

  public final RecyclerView recyclerView;

  public final LinearLayout bottomPanel;

  private ScreenFormBinding(CoordinatorLayout rootView, AdView adView,
      ToolbarBinding toolbarBinding, Button primaryButton,
      MaterialButton secondaryButton, TextView titleText,
      ExtendedFloatingActionButton extendedFab, FloatingActionButton fab,
      LinearLayout leftPanel, NestedScrollView scrollView,
      LinearLayout middlePanel, RecyclerView recyclerView,
      LinearLayout bottomPanel) {
    this.rootView = rootView;
    this.adView = adView;
    this.toolbarBinding = toolbarBinding;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.extendedFab = extendedFab;
    this.fab = fab;
    this.leftPanel = leftPanel;
    this.scrollView = scrollView;
    this.middlePanel = middlePanel;
    this.recyclerView = recyclerView;
    this.bottomPanel = bottomPanel;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static ScreenFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still lets the root's layout params be
    // derived from parent when one is given.
    View root = inflater.inflate(R.layout.screen_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenFormBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.adView2;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentBar;
      // The include is found as a plain View and passed to ToolbarBinding.bind. Missing children
      // inside it throw from that call.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.primaryButton2;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton3;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The titleText field is bound to R.id.descriptionText, the same ID that ScreenDetailBinding
      // and ScreenSummaryBinding read into their titleText.
      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extendedFab;
      ExtendedFloatingActionButton extendedFab =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (extendedFab == null) {
        break missingId;
      }

      id = R.id.fabButton;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.middlePanel;
      LinearLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // The root is cast last, so a ClassCastException for a root of the wrong type appears only
      // once every child is present.
      return new ScreenFormBinding((CoordinatorLayout) rootView, adView, binding_toolbarBinding,
          primaryButton, secondaryButton, titleText, extendedFab, fab, leftPanel, scrollView,
          middlePanel, recyclerView, bottomPanel);
    }
    // id holds the failed ID. For example, with no FAB in the layout the sequence breaks at
    // R.id.fabButton and the message ends in id/fabButton. If the resources do not know the ID,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
