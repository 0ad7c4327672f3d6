/*
 * Holds typed references to the views of the activity_content_ads layout, so callers reach each
 * child through a final field instead of repeated lookups. inflate builds the layout and passes
 * its root to bind. bind looks up every required child by resource id in a fixed order, wraps the
 * included toolbar in its own ToolbarBinding, and only then calls the private constructor. A
 * missing child stops the lookups and raises a NullPointerException naming the failed id, so the
 * constructor only receives views that were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class ContentAdsBinding {
  /**
   * Exposed only through getRoot; it is the exact view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * A nested binding that ToolbarBinding.bind builds from the included_bar container view, rather
   * than a single widget looked up directly.
   */
  @NonNull
  public final ToolbarBinding includedBar;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final Guideline guidelineFour;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Only bind calls this, after each view has been found. The arguments are positional and several
   * share a type (three MaterialButtons, four TextViews, four Guidelines), so swapping two of them
   * here or at the call in bind still compiles but fills the wrong fields.
   */
  private ContentAdsBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding includedBar, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialDivider divider, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull Group group, @NonNull Guideline guidelineOne,
      @NonNull Guideline guidelineTwo, @NonNull Guideline guidelineThree,
      @NonNull Guideline guidelineFour, @NonNull TextView messageView,
      @NonNull NestedScrollView scrollView, @NonNull TextView footerView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.includedBar = includedBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.group = group;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.messageView = messageView;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ContentAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; a non-null parent still
    // supplies layout params. With true, inflate would return parent instead, and bind would
    // search and cast the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_content_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it, and id is
    // assigned before each search so it still holds the id that failed. Example: if ad_view and
    // included_bar resolve but first_button does not, the break leaves id equal to
    // R.id.first_button and the message names that resource.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.included_bar;
      // Fetched as a plain View because only the container is needed; a null result breaks out
      // before ToolbarBinding.bind runs.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      ToolbarBinding includedBarBinding = ToolbarBinding.bind(includedBar);

      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline_one;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guideline_two;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guideline_three;
      Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.guideline_four;
      Guideline guidelineFour = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFour == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means every id above resolved.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a CoordinatorLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ContentAdsBinding((CoordinatorLayout) rootView, adView, includedBarBinding,
          firstButton, secondButton, thirdButton, divider, titleView, subtitleView, group,
          guidelineOne, guidelineTwo, guidelineThree, guidelineFour, messageView, scrollView,
          footerView, contentLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
