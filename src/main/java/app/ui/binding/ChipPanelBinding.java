/*
 * Inflates or wraps the chip_panel layout and hands back typed references to its views, so callers
 * reach them without their own lookups. Both entry points end in bind: inflate builds the view
 * tree, then bind looks up each required child by id in a fixed order and stops at the first one
 * missing. The finished object only stores what bind found and changes nothing after construction.
 * The layout root must be a NestedScrollView, which is exposed twice, as getRoot() and as
 * contentScroll.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class ChipPanelBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Private, so bind is the only way to build one, and every argument has already passed its null
   * check there.
   */
  private ChipPanelBinding(@NonNull NestedScrollView rootView, @NonNull Barrier topBarrier,
      @NonNull Barrier bottomBarrier, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull Chip firstChip, @NonNull Chip secondChip, @NonNull TextView heading,
      @NonNull TextView subheading, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull Guideline topGuideline,
      @NonNull Guideline bottomGuideline, @NonNull TextView caption,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon,
      @NonNull NestedScrollView contentScroll, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.heading = heading;
    this.subheading = subheading;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.caption = caption;
    this.constraintLayout = constraintLayout;
    this.icon = icon;
    this.contentScroll = contentScroll;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent yet return
    // the inflated root itself; with true it would return parent, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.chip_panel, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipPanelBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found leaves the block with its id.
    int id;
    // Each step stores the id before looking it up, so a break leaves the failing id behind. For
    // example, if topBarrier is found but bottomBarrier is not, the block is left with id equal to
    // R.id.bottomBarrier and no later lookup runs.
    missingId: {
      id = R.id.topBarrier;
      // findChildViewById searches below rootView, not rootView itself, so a match on the root's
      // own id would not count here.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.firstButton3;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton2;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.firstChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The scroll view is the root, so it is taken by a cast instead of a child lookup, which
      // would never find it; there is no null check because the cast cannot yield null. A root of
      // another type throws ClassCastException here, before bottomLayout is checked.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      // R.id values are shared across layouts by name, so this same id is also looked up by
      // DetailsScreenBinding2, ListScreenBinding2 and SimpleScreenBinding, each in its own layout.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all fields are non-null as their
      // annotations claim.
      return new ChipPanelBinding((NestedScrollView) rootView, topBarrier, bottomBarrier,
          firstButton, secondButton, thirdButton, firstChip, secondChip, heading, subheading,
          startGuideline, endGuideline, topGuideline, bottomGuideline, caption, constraintLayout,
          icon, contentScroll, bottomLayout);
    }
    // getResourceName turns the int back into a readable package:type/entry name, so the
    // bottomBarrier example above reports a name ending in id/bottomBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised rather than returning a partial binding, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
