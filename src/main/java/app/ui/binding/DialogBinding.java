/*
 * Binds the dialog layout, a NestedScrollView root holding buttons, text, guidelines and two
 * included sub-layouts, to typed fields. inflate creates the tree and forwards it to bind, which
 * checks each required id in turn, wraps the two includes in ContainerBinding and
 * ItemTitleBinding, and takes the scroll view from the root itself. Any missing id ends binding
 * with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

public final class DialogBinding {
  /**
   * Same object as contentScroll; both come from casting the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final ContainerBinding header;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ItemTitleBinding card;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  private DialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull TextView message, @NonNull ContainerBinding header,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline topGuideline, @NonNull Guideline bottomGuideline,
      @NonNull TextView titleText, @NonNull LinearLayout buttonBar,
      @NonNull NestedScrollView contentScroll, @NonNull ItemTitleBinding card,
      @NonNull TextView subtitle, @NonNull TextView caption) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.message = message;
    this.header = header;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.buttonBar = buttonBar;
    this.contentScroll = contentScroll;
    this.card = card;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the return value while parent still supplies layout params;
    // parent must be non-null if attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found leaves the block with its id.
    int id;
    // A break skips every remaining lookup, so for instance a missing negativeButton4 is reported
    // even if later views are missing too; only the first gap in this order is named.
    missingId: {
      id = R.id.positiveButton2;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton4;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // message is read from R.id.subheading, the id ChipPanelBinding stores as subheading; the
      // field name and the id differ here.
      id = R.id.subheading;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ContainerBinding.bind runs on the include root as soon as it is found, before the
      // guideline lookups.
      ContainerBinding headerBinding = ContainerBinding.bind(header);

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

      id = R.id.titleText3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // Cast, not looked up, because the scroll view is the root and a child search never matches
      // the root. The cast sits between lookups, so a root of another type throws
      // ClassCastException before cardInclude, subtitle4 and caption2 are checked.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      id = R.id.cardInclude;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      ItemTitleBinding cardBinding = ItemTitleBinding.bind(card);

      id = R.id.subtitle4;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption2;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Only reached once all lookups passed; rootView is cast a second time for the private root
      // field.
      return new DialogBinding((NestedScrollView) rootView, positiveButton, negativeButton, message,
          headerBinding, startGuideline, endGuideline, topGuideline, bottomGuideline, titleText,
          buttonBar, contentScroll, cardBinding, subtitle, caption);
    }
    // Rebuilds a readable package:type/entry name from the int id so the error points at the exact
    // view, for example one ending in id/caption2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
