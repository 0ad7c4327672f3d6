/*
 * Binds a card item whose root is a MaterialCardView, finding its button, content layout, text
 * views and icon by resource ID and keeping them in public final fields. bind is the only way in;
 * the private constructor just stores what bind found. The first lookup that returns null stops
 * the search and ends in a NullPointerException naming that ID, so a returned binding has no null
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding {
  private final MaterialCardView rootView;

  public final MaterialButton actionButton;

  public final MaterialCardView cardView;

  public final LinearLayout contentLayout;

  public final TextView captionView;

  public final TextView detailView;

  public final TextView footerView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  private CardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView detailView,
      @NonNull TextView captionView, @NonNull ImageView iconView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.captionView = captionView;
    this.iconView = iconView;
    this.footerView = footerView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    // Each required child is looked up by resource ID; the first missing one is reported below.
    missingId: {
      id = R.id.answerButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The card is the root itself, cast rather than looked up, since findChildViewById searches
      // only below the root; a root of another type throws ClassCastException here, after
      // actionButton was found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.contentLayout3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleView5;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView5;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailView2;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.captionView2;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.iconView4;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // cardView is passed both as the private root and as the public cardView field, so the two
      // refer to the same view.
      return new CardItemBinding(cardView, actionButton, cardView, contentLayout,
          titleView, subtitleView, detailView, captionView, iconView, footerView);
    }
    // Reached only through a break. For example, if footerView is absent, every earlier lookup
    // succeeded, id is R.id.footerView and the message ends with id/footerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
