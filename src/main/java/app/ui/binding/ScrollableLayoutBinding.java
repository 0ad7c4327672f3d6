/*
 * Gives typed, never-null references to the views of scrollable_layout under a CoordinatorLayout
 * root. Two of its parts, banner and summary_panel, are wrapped in their own nested bindings.
 * inflate builds the tree and passes its root to bind. bind checks each id in a fixed order, turns
 * the two nested subtrees into ToolbarBinding and ButtonPairBinding, and calls the private
 * constructor only when everything was found. Otherwise it throws NullPointerException naming the
 * first missing id, and the instance it returns only holds references set once.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ScrollableLayoutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * banner and summaryPanel hold nested bindings rather than views, so their inner children are
   * reached through those objects and were checked by their own bind calls.
   */
  @NonNull
  public final ToolbarBinding banner;

  @NonNull
  public final TextView captionText;

  /**
   * The buttons are declared and looked up in the order five, four, one, three, two. When several
   * are missing, the one reported follows that order, not their numbering.
   */
  @NonNull
  public final MaterialButton buttonFive;

  @NonNull
  public final MaterialButton buttonFour;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final ButtonPairBinding summaryPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView bodyScroll;

  @NonNull
  public final TextView valueText;

  /**
   * The toggle group is bound as its own field, apart from the buttons; bind does not check which
   * buttons sit inside it.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * Only bind calls this, once every argument has passed its null check; each value is stored as
   * given.
   */
  private ScrollableLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding banner, @NonNull TextView captionText,
      @NonNull MaterialButton buttonFive, @NonNull MaterialButton buttonFour,
      @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonThree,
      @NonNull MaterialButton buttonTwo, @NonNull ButtonPairBinding summaryPanel,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull NestedScrollView bodyScroll, @NonNull TextView valueText,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.adView = adView;
    this.banner = banner;
    this.captionText = captionText;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.summaryPanel = summaryPanel;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.bodyScroll = bodyScroll;
    this.valueText = valueText;
    this.toggleGroup = toggleGroup;
    this.rowOne = rowOne;
    this.footerRow = footerRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind, while a
    // non-null parent still supplies layout params. A true attachToParent needs a non-null parent
    // for the addView that follows.
    View root = inflater.inflate(R.layout.scrollable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // A break leaves id at the value set just before the failed lookup. For example, if
    // button_five is found but button_four is missing, id is R.id.button_four at the throw, and
    // button_one through footer_row are never checked.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.banner;
      // Kept as a plain View because it is only checked for presence and then handed to
      // ToolbarBinding.bind.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      ToolbarBinding bannerBinding = ToolbarBinding.bind(banner);

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.button_five;
      MaterialButton buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.button_four;
      MaterialButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.button_one;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_three;
      MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.button_two;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.summary_panel;
      View summaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanel == null) {
        break missingId;
      }
      // Runs only after summaryPanel passed its null check. Any exception from
      // ButtonPairBinding.bind ends this bind before status_text and the later views are looked
      // up.
      ButtonPairBinding summaryPanelBinding = ButtonPairBinding.bind(summaryPanel);

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.body_scroll;
      NestedScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Reached only when no break fired. The cast requires the root to be a CoordinatorLayout and
      // throws ClassCastException otherwise.
      return new ScrollableLayoutBinding((CoordinatorLayout) rootView, adView, bannerBinding,
          captionText, buttonFive, buttonFour, buttonOne, buttonThree, buttonTwo,
          summaryPanelBinding, statusText, subtitleText, titleText, bodyScroll, valueText,
          toggleGroup, rowOne, footerRow);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
