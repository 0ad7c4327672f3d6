/*
 * Wraps one inflated ad_chip_bar layout and gives typed references to its views, so callers read
 * fields instead of searching by id. inflate creates the view tree and passes its root to bind.
 * bind looks up each required child by id in a fixed order, wraps the contentBar view in a nested
 * ToolbarBinding, and only then calls the private constructor. Any absent view stops bind with a
 * NullPointerException that names that view's resource, so an instance exists only when all
 * eighteen child views were found.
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
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;

public final class AdChipBarBinding {
  /**
   * Root of the layout. bind casts the view it receives to CoordinatorLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Nested binding built from the view with id contentBar, not a single widget.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Bound to id firstButton2. secondButton and thirdButton use secondButton4 and thirdButton3, so
   * each id carries a suffix that the field name drops.
   */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final Chip chipFive;

  /**
   * Holds the view with id descriptionText, while the descriptionText field below holds
   * descriptionText2. Keep the two apart when editing the layout.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView descriptionText;

  /**
   * Bound to id layoutAdContent, the same id the other bindings in this package use for their
   * scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private AdChipBarBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull Chip chipOne, @NonNull Chip chipTwo, @NonNull Chip chipThree, @NonNull Chip chipFour,
      @NonNull Chip chipFive, @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull MaterialDivider divider, @NonNull TextView descriptionText,
      @NonNull NestedScrollView scrollView, @NonNull TextView footerText,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.toggleGroup = toggleGroup;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Returns the view that bind received, already cast. After inflate, this is the same object the
   * inflater created.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent can still supply layout parameters for the root
   * without the root being added to it. The root is then added by hand when asked. Passing true
   * with a null parent fails at parent.addView.
   */
  @NonNull
  public static AdChipBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_chip_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching. When a lookup returns null, the break leaves
   * id holding exactly the view that was not found. Lookups stop at the first miss, and later
   * views are not checked.
   */
  @NonNull
  public static AdChipBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentBar;
      // Fetched as a plain View and handed to ToolbarBinding.bind to build the nested binding. A
      // miss here is reported like any other view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. It is created even when
      // a later view is missing and bind then throws.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.firstButton2;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton4;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton3;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.chipOneChip;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chipTwoChip;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chipThreeChip;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chipFourChip;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chipFiveChip;
      Chip chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentLayout2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.descriptionText2;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerText3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toggleGroup3;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even though
      // every lookup succeeded.
      return new AdChipBarBinding((CoordinatorLayout) rootView, adView, binding_toolbar,
          firstButton, secondButton, thirdButton, chipOne, chipTwo, chipThree, chipFour, chipFive,
          titleText, contentLayout, divider, descriptionText, scrollView, footerText, toggleGroup,
          bottomLayout);
    }
    // Example: if firstButton2 is absent, id still holds R.id.firstButton2, and getResourceName
    // returns a name ending in id/firstButton2. The exception text is the fixed prefix followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
