/*
 * Binds the views of layout page_header, whose root is a NestedScrollView, to typed fields: two
 * buttons, four guidelines, an icon and two texts. bind looks up each id below the root in a fixed
 * order and throws a NullPointerException naming the first missing id. inflate only creates the
 * tree and delegates to bind. The root itself is stored twice, once as rootView and once as
 * scrollContainer, and is never looked up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;

public final class PageHeaderBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * The four Guideline fields come from guide_start, guide_top, guide_end and guide_bottom.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Filled from the view with id caption_text.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from subtitle_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the order in which the fields are declared. bind passes its
   * arguments in exactly this order, so an added view needs the same position in both places.
   */
  private PageHeaderBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
      @NonNull Guideline endGuideline, @NonNull Guideline bottomGuideline,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.scrollContainer = scrollContainer;
    this.footerText = footerText;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root, not parent. parent still supplies
    // layout params when it is non-null, and attaching happens below.
    View root = inflater.inflate(R.layout.page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_primary;
      MaterialButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The scroll container is the root view cast to NestedScrollView, so no lookup or missing-id
      // check applies to it. A different root type throws ClassCastException here, before
      // caption_text is checked.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      id = R.id.caption_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView and scrollContainer end up as the same object.
      return new PageHeaderBinding((NestedScrollView) rootView, buttonPrimary, buttonSecondary,
          guideStart, guideTop, guideEnd, guideBottom, titleText, iconImage, scrollContainer,
          footerText);
    }
    // Converts the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
