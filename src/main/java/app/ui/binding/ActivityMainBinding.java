/*
 * Holds typed references to the views of the activity_main layout, so callers reach each view
 * through a field instead of searching the hierarchy again. A caller either calls inflate, which
 * builds the layout and passes its root to bind, or hands an existing hierarchy straight to bind.
 * bind resolves every required child by resource id and calls the private constructor only once
 * all of them are found, so a returned instance never holds a null view. The root passed to bind
 * must be a CoordinatorLayout, because bind casts it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances cannot change after construction: every field is final and is assigned once in the
 * constructor, and only bind can create an instance.
 */
public final class ActivityMainBinding {
  /**
   * The root is the object passed to bind, cast to CoordinatorLayout, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view fields are public and final, so callers read them directly but cannot replace them;
   * each holds the view found under the matching id in bind.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final MaterialCardView cardFive;

  @NonNull
  public final MaterialCardView cardFour;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardSeven;

  @NonNull
  public final MaterialCardView cardSix;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * The four guideline fields come from the ids guide_bottom, guide_left, guide_right and
   * guide_top, which use underscores unlike the other ids this class looks up.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * This field is filled from the lookup of R.id.scrollView, so the field name and the layout id
   * differ; a search for an id named mainScroll will not find it.
   */
  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final MaterialCardView cardEight;

  @NonNull
  public final MaterialCardView cardEleven;

  @NonNull
  public final MaterialCardView cardNine;

  @NonNull
  public final MaterialCardView cardTen;

  @NonNull
  public final MaterialCardView cardThirteen;

  @NonNull
  public final MaterialCardView cardTwelve;

  @NonNull
  public final MaterialButton actionFive;

  @NonNull
  public final MaterialButton actionFour;

  @NonNull
  public final MaterialButton actionSeven;

  @NonNull
  public final MaterialButton actionSix;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final MaterialButton actionThree;

  @NonNull
  public final Chip filterChip;

  @NonNull
  public final MaterialButton actionTwo;

  @NonNull
  public final MaterialButton actionEight;

  @NonNull
  public final MaterialButton actionOne;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ImageButton iconButton;

  /**
   * The parameter order follows neither the field order nor the lookup order in bind. Many
   * parameters share a type (thirteen card views, eight material buttons and six image buttons),
   * so two swapped arguments would still compile and would silently bind one view to another's
   * field.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull MaterialCardView cardFive, @NonNull MaterialCardView cardFour,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardSeven,
      @NonNull MaterialCardView cardSix, @NonNull MaterialCardView cardThree,
      @NonNull MaterialCardView cardTwo, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout footerContainer, @NonNull Guideline guideBottom,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull NestedScrollView mainScroll, @NonNull LinearLayout listContainer,
      @NonNull ImageButton menuButton, @NonNull MaterialCardView cardEight,
      @NonNull MaterialCardView cardEleven, @NonNull MaterialCardView cardNine,
      @NonNull MaterialCardView cardTen, @NonNull MaterialCardView cardThirteen,
      @NonNull MaterialCardView cardTwelve, @NonNull MaterialButton actionFive,
      @NonNull MaterialButton actionFour, @NonNull MaterialButton actionSeven,
      @NonNull MaterialButton actionSix, @NonNull RecyclerView primaryList,
      @NonNull ImageButton settingsButton, @NonNull RecyclerView secondaryList,
      @NonNull MaterialButton actionThree, @NonNull Chip filterChip,
      @NonNull MaterialButton actionTwo, @NonNull MaterialButton actionEight,
      @NonNull MaterialButton actionOne, @NonNull ImageButton helpButton,
      @NonNull ImageButton shareButton, @NonNull TextInputEditText searchInput,
      @NonNull ImageButton iconButton) {
    // No checks happen here; the non-null contract holds only because bind returns early for any
    // child it cannot find.
    this.rootView = rootView;
    this.adView = adView;
    this.cardFive = cardFive;
    this.cardFour = cardFour;
    this.cardOne = cardOne;
    this.cardSeven = cardSeven;
    this.cardSix = cardSix;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.footerContainer = footerContainer;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.mainScroll = mainScroll;
    this.listContainer = listContainer;
    this.menuButton = menuButton;
    this.cardEight = cardEight;
    this.cardEleven = cardEleven;
    this.cardNine = cardNine;
    this.cardTen = cardTen;
    this.cardThirteen = cardThirteen;
    this.cardTwelve = cardTwelve;
    this.actionFive = actionFive;
    this.actionFour = actionFour;
    this.actionSeven = actionSeven;
    this.actionSix = actionSix;
    this.primaryList = primaryList;
    this.settingsButton = settingsButton;
    this.secondaryList = secondaryList;
    this.actionThree = actionThree;
    this.filterChip = filterChip;
    this.actionTwo = actionTwo;
    this.actionEight = actionEight;
    this.actionOne = actionOne;
    this.helpButton = helpButton;
    this.shareButton = shareButton;
    this.searchInput = searchInput;
    this.iconButton = iconButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the top-level view of the bound layout, which is the object to attach to whatever
    // hosts this layout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes inflate return the layout's own root rather
    // than the parent, which bind needs. The parent, when given, still supplies the layout
    // parameters for the new root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to the parent, so if a required child is missing,
    // the exception is thrown with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block carries the failure path: each missing child triggers break missingId,
    // which skips the return at the end of the block and falls through to the throw below. No
    // exception is thrown inside the block itself.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if adView is found but closeButton is not, id equals R.id.closeButton when
      // control reaches the throw.
      id = R.id.adView;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches; that null is the only failure signal this method checks.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are missing. If both
      // adView and filterChip are absent, only adView is named, because it is checked first and
      // the break stops all later lookups.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionOne;
      MaterialButton actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.actionTwo;
      MaterialButton actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.actionThree;
      MaterialButton actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.actionFour;
      MaterialButton actionFour = ViewBindings.findChildViewById(rootView, id);
      if (actionFour == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.actionFive;
      MaterialButton actionFive = ViewBindings.findChildViewById(rootView, id);
      if (actionFive == null) {
        break missingId;
      }

      id = R.id.actionSix;
      MaterialButton actionSix = ViewBindings.findChildViewById(rootView, id);
      if (actionSix == null) {
        break missingId;
      }

      id = R.id.actionSeven;
      MaterialButton actionSeven = ViewBindings.findChildViewById(rootView, id);
      if (actionSeven == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.actionEight;
      MaterialButton actionEight = ViewBindings.findChildViewById(rootView, id);
      if (actionEight == null) {
        break missingId;
      }

      id = R.id.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.cardThree;
      MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.cardFour;
      MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.cardFive;
      MaterialCardView cardFive = ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }

      id = R.id.cardSix;
      MaterialCardView cardSix = ViewBindings.findChildViewById(rootView, id);
      if (cardSix == null) {
        break missingId;
      }

      id = R.id.cardSeven;
      MaterialCardView cardSeven = ViewBindings.findChildViewById(rootView, id);
      if (cardSeven == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Here the id is scrollView while the local and field are named mainScroll; a change to the
      // layout id must be made on this line.
      id = R.id.scrollView;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.cardEight;
      MaterialCardView cardEight = ViewBindings.findChildViewById(rootView, id);
      if (cardEight == null) {
        break missingId;
      }

      id = R.id.cardNine;
      MaterialCardView cardNine = ViewBindings.findChildViewById(rootView, id);
      if (cardNine == null) {
        break missingId;
      }

      id = R.id.cardTen;
      MaterialCardView cardTen = ViewBindings.findChildViewById(rootView, id);
      if (cardTen == null) {
        break missingId;
      }

      id = R.id.cardEleven;
      MaterialCardView cardEleven = ViewBindings.findChildViewById(rootView, id);
      if (cardEleven == null) {
        break missingId;
      }

      id = R.id.cardTwelve;
      MaterialCardView cardTwelve = ViewBindings.findChildViewById(rootView, id);
      if (cardTwelve == null) {
        break missingId;
      }

      id = R.id.cardThirteen;
      MaterialCardView cardThirteen = ViewBindings.findChildViewById(rootView, id);
      if (cardThirteen == null) {
        break missingId;
      }

      id = R.id.filterChip;
      Chip filterChip = ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout and runs only after every child
      // lookup has succeeded. The arguments must line up positionally with the constructor's
      // parameter list, not with the order of the lookups above.
      return new ActivityMainBinding((CoordinatorLayout) rootView, adView, cardFive, cardFour,
          cardOne, cardSeven, cardSix, cardThree, cardTwo, closeButton, contentLayout, emptyText,
          footerContainer, guideBottom, guideLeft, guideRight, guideTop, mainScroll, listContainer,
          menuButton, cardEight, cardEleven, cardNine, cardTen, cardThirteen, cardTwelve,
          actionFive, actionFour, actionSeven, actionSix, primaryList, settingsButton,
          secondaryList, actionThree, filterChip, actionTwo, actionEight, actionOne, helpButton,
          shareButton, searchInput, iconButton);
    }
    // Reached only through a break, so id is the last id tried. getResourceName turns it into the
    // full resource name in package:type/entry form, for example ending in id/closeButton when
    // that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
