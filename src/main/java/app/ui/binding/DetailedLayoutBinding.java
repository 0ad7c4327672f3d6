/*
 * Gives callers typed, never-null references to every required view of the detailed_layout screen,
 * so they don't have to look views up by id themselves. inflate builds the view tree from
 * R.layout.detailed_layout, can add it to a parent, and then hands the root to bind. bind also
 * works on a tree inflated elsewhere. It checks each required id in a fixed order and wraps the
 * banner subtree in a ToolbarBinding. If every view is present it calls the private constructor;
 * if not, it throws NullPointerException naming the first missing id. A binding only holds
 * references: each field is final, is set once, and getRoot returns the CoordinatorLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one final reference per required view, so no field can be null after a successful bind and
 * no later lookup is needed. Instances come only from bind, because the constructor is private.
 */
public final class DetailedLayoutBinding {
  /**
   * Kept private and typed as CoordinatorLayout. bind casts the given root to this type, so a root
   * of any other class fails there with ClassCastException before any instance exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * adView is the first view bind looks up, so when it is absent the exception message names
   * adView, whatever other views are also missing.
   */
  @NonNull
  public final AdView adView;

  /**
   * banner is not the banner view itself but a ToolbarBinding made from it, so the banner's own
   * children are reached through this nested object.
   */
  @NonNull
  public final ToolbarBinding banner;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton actionOne;

  @NonNull
  public final MaterialButton actionTwo;

  @NonNull
  public final MaterialButton actionThree;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final MaterialCardView detailCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  /**
   * The six ImageViews are looked up separately by their own ids, so removing any one of them from
   * the layout makes bind fail.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout rowA;

  @NonNull
  public final LinearLayout rowB;

  @NonNull
  public final LinearLayout rowC;

  @NonNull
  public final LinearLayout rowD;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final NestedScrollView bodyScroll;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subheaderText;

  @NonNull
  public final TextView tagText;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or items.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout footerRow;

  private DetailedLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding banner, @NonNull ImageButton backButton,
      @NonNull MaterialButton actionOne, @NonNull MaterialButton actionTwo,
      @NonNull MaterialButton actionThree, @NonNull ImageButton menuButton,
      @NonNull ImageButton shareButton, @NonNull MaterialButton saveButton,
      @NonNull ImageButton previousButton, @NonNull ImageButton nextButton,
      @NonNull MaterialCardView detailCard, @NonNull TextView nameText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull FloatingActionButton fab,
      @NonNull TextView infoText, @NonNull TextView detailText, @NonNull TextView noteText,
      @NonNull TextView priceText, @NonNull TextView ratingText, @NonNull TextView countText,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull TextView labelText, @NonNull LinearLayout rowA, @NonNull LinearLayout rowB,
      @NonNull LinearLayout rowC, @NonNull LinearLayout rowD, @NonNull TextView footnoteText,
      @NonNull NestedScrollView bodyScroll, @NonNull TextView headerText,
      @NonNull TextView subheaderText, @NonNull TextView tagText, @NonNull RecyclerView listView,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.adView = adView;
    this.banner = banner;
    this.backButton = backButton;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.menuButton = menuButton;
    this.shareButton = shareButton;
    this.saveButton = saveButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.detailCard = detailCard;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.fab = fab;
    this.infoText = infoText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.labelText = labelText;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.footnoteText = footnoteText;
    this.bodyScroll = bodyScroll;
    this.headerText = headerText;
    this.subheaderText = subheaderText;
    this.tagText = tagText;
    this.listView = listView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.footerRow = footerRow;
  }

  /**
   * Returns the same root view bind received, typed as CoordinatorLayout. When inflate ran with
   * attachToParent false, this is the view the caller must add to a parent itself.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot stays false, so the inflater builds layout params for
    // the root from parent without attaching it, and a later addView uses those params. parent may
    // be null, in which case no such params are made.
    View root = inflater.inflate(R.layout.detailed_layout, parent, false);
    // Attaching here rather than through the inflater keeps bind receiving the layout's root,
    // because the inflater would return parent when attaching. With true, parent must be non-null,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, and with attachToParent true the root has already
    // been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout holding all the required ids, whether
   * it came from inflate or elsewhere. Each call returns a new binding; none is cached.
   */
  @NonNull
  public static DetailedLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Each step assigns id before its lookup, so a break leaves id equal to the missing view's id.
    // For example, if adView and banner are found but back_button is not, id is R.id.back_button
    // when control reaches the throw, and the later ids are never checked.
    missingId: {
      id = R.id.adView;
      // findChildViewById is generic, so each result is cast to the declared local type. A view
      // that has this id but is of another class fails with ClassCastException rather than being
      // reported as missing.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.banner;
      // Read as a plain View because only its presence is checked here; its contents are handled
      // by ToolbarBinding.bind.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Called only after the null check, so ToolbarBinding.bind never receives null. Any
      // exception it throws leaves this bind at once, before the remaining views are looked up.
      ToolbarBinding bannerBinding = ToolbarBinding.bind(banner);

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.action_one;
      MaterialButton actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.action_two;
      MaterialButton actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.action_three;
      MaterialButton actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.detail_card;
      MaterialCardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.row_a;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.row_b;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.row_c;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.row_d;
      LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.footnote_text;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.body_scroll;
      NestedScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subheader_text;
      TextView subheaderText = ViewBindings.findChildViewById(rootView, id);
      if (subheaderText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // footer_row is the last check, so its id is reported only when every earlier view was
      // found.
      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Reached only when no break fired, so every local here is non-null. The cast of rootView is
      // the one step that can still fail at this point.
      return new DetailedLayoutBinding((CoordinatorLayout) rootView, adView, bannerBinding,
          backButton, actionOne, actionTwo, actionThree, menuButton, shareButton, saveButton,
          previousButton, nextButton, detailCard, nameText, dateText, statusText, fab, infoText,
          detailText, noteText, priceText, ratingText, countText, imageOne, imageTwo, imageThree,
          imageFour, imageFive, imageSix, labelText, rowA, rowB, rowC, rowD, footnoteText,
          bodyScroll, headerText, subheaderText, tagText, listView, leftText, rightText, footerRow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required view fails at bind time with that view's
    // name, instead of leaving a null field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
