/*
 * Gives typed fields for the views of the ad_screen layout, so callers do not need repeated
 * findViewById calls. inflate builds R.layout.ad_screen and passes its root to bind, and bind can
 * also be called on a tree inflated some other way. bind looks up each required id under the root
 * in a fixed order. It wraps three included sections (header, statusRow, inputRow) in their own
 * binding classes as soon as each is found. The first id that is absent stops the lookups and is
 * reported by resource name in a NullPointerException; otherwise the private constructor stores
 * every reference once in final fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from inflate or bind because the constructor is private. Each one holds view
 * references and keeps no other state.
 */
public final class AdScreenBinding {
  /**
   * Kept private and returned by getRoot. It is typed as CoordinatorLayout because bind casts the
   * root view to that type before storing it.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Found by R.id.adView2, which is the first id bind checks.
   */
  @NonNull
  public final AdView adView;

  /**
   * Sub-binding built by ToolbarBinding.bind from the view with this id. Its children are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final ToolbarBinding header;

  /**
   * Looked up by R.id.saveButton2. The other buttons also use ids ending in a digit, such as
   * R.id.cancelButton3 and R.id.confirmButton4, so the field names do not match the ids exactly.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialCardView cardTop;

  @NonNull
  public final MaterialCardView cardBottom;

  /**
   * Sub-binding made by DialogDetailsBinding.bind from the view with R.id.statusRow. Views inside
   * that section are reached through it, not through fields here.
   */
  @NonNull
  public final DialogDetailsBinding statusRow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  /**
   * Bound from R.id.descriptionText, not from an id named after the field.
   */
  @NonNull
  public final TextView footerView;

  /**
   * The four guidelines come from R.id.startGuideline, R.id.endGuideline, R.id.topGuideline and
   * R.id.bottomGuideline.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Sub-binding made by FieldBinding.bind from R.id.inputRow. inputField and inputLayout are
   * separate lookups from the root and are not taken from this sub-binding.
   */
  @NonNull
  public final FieldBinding inputRow;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout leadingRow;

  @NonNull
  public final LinearLayout middleRow;

  @NonNull
  public final LinearLayout trailingRow;

  @NonNull
  public final TextView labelView;

  /**
   * Bound from R.id.layoutAdContent.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final LinearLayout optionsRow;

  /**
   * Bound from R.id.actionsRowLayout.
   */
  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final TextView statOne;

  @NonNull
  public final TextView statTwo;

  @NonNull
  public final TextView statThree;

  @NonNull
  public final TextView statFour;

  /**
   * Bound from R.id.toggleSection and held directly as a toggle group, with no sub-binding wrapped
   * around it in this layout.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Bound from R.id.bottomLayout.
   */
  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Only stores references. Every lookup and null check happens in bind before this runs, so each
   * argument is already non-null when it arrives.
   */
  private AdScreenBinding(@NonNull CoordinatorLayout root, @NonNull AdView adView,
      @NonNull ToolbarBinding header, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton shareButton, @NonNull MaterialButton resetButton,
      @NonNull MaterialButton confirmButton, @NonNull MaterialCardView cardTop,
      @NonNull MaterialCardView cardBottom, @NonNull DialogDetailsBinding statusRow,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView subtitleView,
      @NonNull TextView captionView, @NonNull TextView footerView,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineBottom,
      @NonNull FieldBinding inputRow, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout leadingRow,
      @NonNull LinearLayout middleRow, @NonNull LinearLayout trailingRow,
      @NonNull TextView labelView, @NonNull NestedScrollView scrollView,
      @NonNull TextView detailView, @NonNull TextView noteView, @NonNull TextView hintView,
      @NonNull LinearLayout optionsRow, @NonNull LinearLayout actionsRow,
      @NonNull TextView statOne, @NonNull TextView statTwo, @NonNull TextView statThree,
      @NonNull TextView statFour, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull LinearLayout bottomRow) {
    this.root = root;
    this.adView = adView;
    this.header = header;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.resetButton = resetButton;
    this.confirmButton = confirmButton;
    this.cardTop = cardTop;
    this.cardBottom = cardBottom;
    this.statusRow = statusRow;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.footerView = footerView;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.inputRow = inputRow;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.leadingRow = leadingRow;
    this.middleRow = middleRow;
    this.trailingRow = trailingRow;
    this.labelView = labelView;
    this.scrollView = scrollView;
    this.detailView = detailView;
    this.noteView = noteView;
    this.hintView = hintView;
    this.optionsRow = optionsRow;
    this.actionsRow = actionsRow;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.statFour = statFour;
    this.toggleGroup = toggleGroup;
    this.bottomRow = bottomRow;
  }

  /**
   * Returns the root view bind received, which is the top of this layout's tree.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * parent, when given, supplies layout parameters to the inflater. It must be non-null when
   * attachToParent is true, because the root is then added to it with addView.
   */
  @NonNull
  public static AdScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. With true, LayoutInflater.inflate returns parent
    // instead of the layout root, and bind would then search and cast the wrong view. Attaching by
    // hand on the next lines keeps root equal to the layout's own top view.
    View root = inflater.inflate(R.layout.ad_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, wherever it was inflated, as long as it is a CoordinatorLayout that holds
   * every id below. A root of another type makes the final cast throw ClassCastException.
   */
  @NonNull
  public static AdScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The labeled block gives one shared exit. A failed lookup breaks out with id still holding
    // the id that failed, and the code after the block turns it into an exception. Success returns
    // from inside the block, so the throw is reached only on failure.
    missingId: {
      id = R.id.adView2;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type at the assignment, so a view of another type under this id
      // throws ClassCastException instead of yielding null.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The sub-binding is built right away, before the next lookup. Any exception from
      // ToolbarBinding.bind therefore comes before later ids are checked.
      ToolbarBinding βindingHeader = ToolbarBinding.bind(header);

      // Lookups run strictly in this order, so when several ids are absent the message names only
      // the earliest. For example, if both R.id.saveButton2 and R.id.cardTop are missing,
      // R.id.saveButton2 is reported.
      id = R.id.saveButton2;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton3;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton3;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.shareButton2;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.resetButton2;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.confirmButton4;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cardTop;
      MaterialCardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.cardBottom;
      MaterialCardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.statusRow;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      // Like the header, this section is bound as soon as its view is found. The statusRow passed
      // to the constructor is this sub-binding, not the raw view.
      DialogDetailsBinding βindingStatusRow = DialogDetailsBinding.bind(statusRow);

      id = R.id.titleView2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView3;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The local and field named footerView take the view with R.id.descriptionText.
      id = R.id.descriptionText;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.inputRow;
      View inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }
      // FieldBinding.bind runs before R.id.inputFieldInput and R.id.inputLayout2 are checked.
      // Those two are searched from rootView, independently of this sub-binding.
      FieldBinding βindingInputRow = FieldBinding.bind(inputRow);

      id = R.id.inputFieldInput;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputLayout2;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.leadingRow;
      LinearLayout leadingRow = ViewBindings.findChildViewById(rootView, id);
      if (leadingRow == null) {
        break missingId;
      }

      id = R.id.middleRow;
      LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
      if (middleRow == null) {
        break missingId;
      }

      id = R.id.trailingRow;
      LinearLayout trailingRow = ViewBindings.findChildViewById(rootView, id);
      if (trailingRow == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.noteView2;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.hintView3;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.optionsRow;
      LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow == null) {
        break missingId;
      }

      id = R.id.actionsRowLayout;
      LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }

      id = R.id.statOne;
      TextView statOne = ViewBindings.findChildViewById(rootView, id);
      if (statOne == null) {
        break missingId;
      }

      id = R.id.statTwo;
      TextView statTwo = ViewBindings.findChildViewById(rootView, id);
      if (statTwo == null) {
        break missingId;
      }

      id = R.id.statThree;
      TextView statThree = ViewBindings.findChildViewById(rootView, id);
      if (statThree == null) {
        break missingId;
      }

      id = R.id.statFour;
      TextView statFour = ViewBindings.findChildViewById(rootView, id);
      if (statFour == null) {
        break missingId;
      }

      id = R.id.toggleSection;
      // R.id.toggleSection is taken as the toggle group itself. A view of another type under that
      // id makes this cast throw ClassCastException.
      MaterialButtonToggleGroup toggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView to CoordinatorLayout
      // happens here, last, so a root of the wrong type is noticed only after all ids were found.
      return new AdScreenBinding((CoordinatorLayout) rootView, adView, βindingHeader, saveButton,
          cancelButton, deleteButton, shareButton, resetButton, confirmButton, cardTop, cardBottom,
          βindingStatusRow, titleView, iconView, subtitleView, captionView, footerView,
          guidelineStart, guidelineEnd, guidelineTop, guidelineBottom, βindingInputRow, inputField,
          inputLayout, leadingRow, middleRow, trailingRow, labelView, scrollView, detailView,
          noteView, hintView, optionsRow, actionsRow, statOne, statTwo, statThree, statFour,
          toggleGroup, bottomRow);
    }
    // getResourceName turns the numeric id that failed into its qualified package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so a missing view fails at bind time instead of leaving a null field
    // to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
