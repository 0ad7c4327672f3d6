/*
 * Gives typed, named access to the views of the activity_chip_filter_2 layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required view by id in a fixed order,
 * wraps the two included sub-layouts in their own binding classes, and hands the results to the
 * private constructor. A null lookup stops bind at that view and throws, so any instance that is
 * returned holds a view for every field. All fields are final and set once.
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

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChipFilterBinding3 {
  /**
   * Exposed only through getRoot; bind casts the view it receives to CoordinatorLayout, so the
   * layout's top element has to be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a plain view: bind finds the view with id app_bar_layout and wraps it through
   * AdBannerBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final AdBannerBinding appBarLayout;

  /**
   * Wrapped the same way from the bottom_bar_layout view, via ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * Bound from R.id.title_view rather than from a label id, so look for title_view when changing
   * the layout.
   */
  @NonNull
  public final TextView label7;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final LinearLayout contentLayout;

  private ChipFilterBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding appBarLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton resetButton,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull ChipGroup chipGroup, @NonNull Chip chip3, @NonNull Chip chip4,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull FloatingActionButton fabButton,
      @NonNull LinearLayout footerLayout, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarLayout = toolbarLayout;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chipGroup = chipGroup;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.fabButton = fabButton;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.toggleGroup = toggleGroup;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent fixed to false lets the inflater build layout params from
    // the parent without attaching; attaching, if asked for, is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_chip_filter_2, parent, false);
    // parent may be null only when attachToParent is false; with true it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFilterBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Only a full pass
    // through every lookup reaches the return inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // id is set before each lookup so that, at a break, it still names the view that failed. For
      // example, if chip_3 is absent, bind breaks with id equal to R.id.chip_3 and never looks up
      // chip_4 or anything after it.
      id = R.id.app_bar_layout;
      // findChildViewById returns null when no view below rootView carries the id.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The included layout's own children are resolved inside AdBannerBinding.bind, with the
      // found view as its root.
      AdBannerBinding binding_appBarLayout = AdBannerBinding.bind(appBarLayout);

      id = R.id.bottom_bar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.chip_1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip_2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip_4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root of any type other than CoordinatorLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ChipFilterBinding3((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_toolbarLayout, applyButton, resetButton, leftLayout, rightLayout, chip1, chip2,
          chipGroup, chip3, chip4, label1, label2, label3, label4, label5, label6, label7, fabButton,
          footerLayout, scrollView, toggleGroup, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a name such as one ending in id/chip_3 instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
