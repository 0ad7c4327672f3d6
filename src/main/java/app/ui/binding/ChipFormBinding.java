/*
 * Collects typed references to the views of the chip_form layout so other code can reach them
 * without its own lookups. inflate inflates that layout and passes the root to bind. bind looks up
 * each required ID beneath the root in a fixed order. It stops at the first ID it cannot find and
 * throws an exception carrying that ID's resource name. When all lookups succeed, bind gives every
 * view to the private constructor, which only stores them; the two included bars are wrapped in
 * their own binding objects before they are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The class is final and its only constructor is private, so instances come only from inflate or
 * bind. Each instance has therefore passed every null check in bind, and its final fields stay
 * non-null for the object's lifetime.
 */
public final class ChipFormBinding {

  /**
   * Cast from the view handed to bind, so the top-level element of the layout must be a
   * CoordinatorLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view with ID appBar in AdBannerBinding, so callers reach the bar's own children
   * through this object rather than through a bare view.
   */
  @NonNull
  public final AdBannerBinding appBar;

  /**
   * Wraps the view with ID contentBar in ToolbarBinding, in the same way appBar is wrapped.
   */
  @NonNull
  public final ToolbarBinding contentBar;

  /**
   * Bound from ID negativeButton2, so a layout search under the field name alone will not find
   * this view.
   */
  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton neutralButton;

  /**
   * Bound from ID positiveButton3.
   */
  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Each of the fifteen chips is looked up directly from the root by its own ID. No chip is tied
   * in code to a ChipGroup, so which group a chip sits in is set only by the layout.
   */
  @NonNull
  public final Chip chipEight;

  @NonNull
  public final Chip chipEleven;

  @NonNull
  public final Chip chipFifteen;

  @NonNull
  public final Chip chipFive;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final Chip chipFourteen;

  @NonNull
  public final Chip chipNine;

  /**
   * Bound from ID chipOne3.
   */
  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipSeven;

  @NonNull
  public final Chip chipSix;

  @NonNull
  public final Chip chipTen;

  @NonNull
  public final Chip chipThirteen;

  /**
   * Bound from ID chipThree2.
   */
  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipTwelve;

  /**
   * Bound from ID chipTwo3.
   */
  @NonNull
  public final Chip chipTwo;

  /**
   * The five ChipGroups are found independently of the chips. Removing a group from the layout
   * fails bind even if its chips are still present elsewhere.
   */
  @NonNull
  public final ChipGroup fifthChipGroup;

  @NonNull
  public final ChipGroup firstChipGroup;

  /**
   * A MaterialButtonToggleGroup, not a text field, bound from ID firstInput2.
   */
  @NonNull
  public final MaterialButtonToggleGroup firstInput;

  @NonNull
  public final ChipGroup fourthChipGroup;

  /**
   * Bound from ID layoutAdContent.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ChipGroup secondChipGroup;

  @NonNull
  public final ChipGroup thirdChipGroup;

  /**
   * Bound from ID headerText2.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Bound from ID firstInputLayout2. The edit texts and their frames below are found from the root
   * as well, not through this layout.
   */
  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final FrameLayout firstEditFrame;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final FrameLayout secondEditFrame;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  /**
   * Bound from ID helpView.
   */
  @NonNull
  public final TextView summaryText;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Bound from ID bottomLayout.
   */
  @NonNull
  public final LinearLayout horizontalLinearLayout;

  /**
   * The parameters come in a different order from the field declarations, and many share a type
   * such as Chip or ChipGroup. A call that passed them in field order would still compile but
   * store views in the wrong fields, so bind supplies them in exactly this parameter order.
   */
  private ChipFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding appBar,
      @NonNull ToolbarBinding contentBar, @NonNull MaterialButton negativeButton,
      @NonNull MaterialButton neutralButton, @NonNull MaterialButton positiveButton,
      @NonNull Chip chipEight, @NonNull Chip chipEleven, @NonNull Chip chipFifteen,
      @NonNull Chip chipFive, @NonNull Chip chipFour, @NonNull Chip chipFourteen,
      @NonNull ChipGroup fifthChipGroup, @NonNull ChipGroup firstChipGroup,
      @NonNull ChipGroup fourthChipGroup, @NonNull ChipGroup secondChipGroup,
      @NonNull ChipGroup thirdChipGroup, @NonNull Chip chipNine, @NonNull Chip chipOne,
      @NonNull Chip chipSeven, @NonNull Chip chipSix, @NonNull Chip chipTen,
      @NonNull Chip chipThirteen, @NonNull Chip chipThree, @NonNull Chip chipTwelve,
      @NonNull Chip chipTwo, @NonNull TextView headerText, @NonNull TextView descriptionText,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputEditText firstEditText, @NonNull FrameLayout firstEditFrame,
      @NonNull TextInputEditText secondEditText, @NonNull FrameLayout secondEditFrame,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView summaryText,
      @NonNull FrameLayout bottomFrame, @NonNull MaterialButtonToggleGroup firstInput,
      @NonNull LinearLayout horizontalLinearLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentBar = contentBar;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.chipEight = chipEight;
    this.chipEleven = chipEleven;
    this.chipFifteen = chipFifteen;
    this.chipFive = chipFive;
    this.chipFour = chipFour;
    this.chipFourteen = chipFourteen;
    this.fifthChipGroup = fifthChipGroup;
    this.firstChipGroup = firstChipGroup;
    this.fourthChipGroup = fourthChipGroup;
    this.secondChipGroup = secondChipGroup;
    this.thirdChipGroup = thirdChipGroup;
    this.chipNine = chipNine;
    this.chipOne = chipOne;
    this.chipSeven = chipSeven;
    this.chipSix = chipSix;
    this.chipTen = chipTen;
    this.chipThirteen = chipThirteen;
    this.chipThree = chipThree;
    this.chipTwelve = chipTwelve;
    this.chipTwo = chipTwo;
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstEditText = firstEditText;
    this.firstEditFrame = firstEditFrame;
    this.secondEditText = secondEditText;
    this.secondEditFrame = secondEditFrame;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.bottomFrame = bottomFrame;
    this.firstInput = firstInput;
    this.horizontalLinearLayout = horizontalLinearLayout;
  }

  /**
   * Returns the CoordinatorLayout that bind received, which is the layout's root rather than any
   * of the bound children.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the attach step calls
   * parent.addView on it directly. When attachToParent is false, a null parent is accepted.
   */
  @NonNull
  public static ChipFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets a non-null parent supply layout params
    // for the root. Whether to attach is then decided in the next step, and the root is bound
    // either way.
    View root = inflater.inflate(R.layout.chip_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first ID that is absent. Throws ClassCastException when
   * a found view, or the root, has a different class from its field. Lookups search only beneath
   * rootView, so a root without children fails at the first ID.
   */
  @NonNull
  public static ChipFormBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be reported by name.
    int id;
    // Each step assigns id before it searches, so a break out of this block leaves id holding the
    // ID that failed. The return inside the block is reached only when every lookup succeeds, and
    // the code after the block runs only on failure. For example, if chipFive is absent, the
    // checks for appBar through chipFifteen pass, id equals R.id.chipFive at the break, and that
    // name ends up in the message.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants and returns null on a miss. Every null
      // check that follows relies on that null.
      View app_bar = ViewBindings.findChildViewById(rootView, id);
      if (app_bar == null) {
        break missingId;
      }
      // The bar is wrapped only after its view is known to exist. Any exception from
      // AdBannerBinding.bind leaves this method unchanged, because nothing here catches it.
      AdBannerBinding appBarBinding = AdBannerBinding.bind(app_bar);

      id = R.id.contentBar;
      View content_bar = ViewBindings.findChildViewById(rootView, id);
      if (content_bar == null) {
        break missingId;
      }
      ToolbarBinding contentBarBinding = ToolbarBinding.bind(content_bar);

      id = R.id.negativeButton2;
      // The generic result is cast to MaterialButton when it is assigned. A view with this ID but
      // another class throws ClassCastException here, before the null check runs.
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      MaterialButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positiveButton3;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.chipEight;
      Chip chipEight = ViewBindings.findChildViewById(rootView, id);
      if (chipEight == null) {
        break missingId;
      }

      id = R.id.chipEleven;
      Chip chipEleven = ViewBindings.findChildViewById(rootView, id);
      if (chipEleven == null) {
        break missingId;
      }

      id = R.id.chipFifteen;
      Chip chipFifteen = ViewBindings.findChildViewById(rootView, id);
      if (chipFifteen == null) {
        break missingId;
      }

      id = R.id.chipFive;
      Chip chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.chipFour;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chipFourteen;
      Chip chipFourteen = ViewBindings.findChildViewById(rootView, id);
      if (chipFourteen == null) {
        break missingId;
      }

      // The ChipGroups are looked up partway through the chips. On success the order changes
      // nothing; it only decides which missing ID gets reported when several are absent.
      id = R.id.fifthChipGroup;
      ChipGroup fifthChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (fifthChipGroup == null) {
        break missingId;
      }

      id = R.id.firstChipGroup;
      ChipGroup firstChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstChipGroup == null) {
        break missingId;
      }

      id = R.id.fourthChipGroup;
      ChipGroup fourthChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (fourthChipGroup == null) {
        break missingId;
      }

      id = R.id.secondChipGroup;
      ChipGroup secondChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondChipGroup == null) {
        break missingId;
      }

      id = R.id.thirdChipGroup;
      ChipGroup thirdChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdChipGroup == null) {
        break missingId;
      }

      id = R.id.chipNine;
      Chip chipNine = ViewBindings.findChildViewById(rootView, id);
      if (chipNine == null) {
        break missingId;
      }

      // The ID carries a suffix that the field name lacks, so renaming either side has to keep
      // this line in step.
      id = R.id.chipOne3;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chipSeven;
      Chip chipSeven = ViewBindings.findChildViewById(rootView, id);
      if (chipSeven == null) {
        break missingId;
      }

      id = R.id.chipSix;
      Chip chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = R.id.chipTen;
      Chip chipTen = ViewBindings.findChildViewById(rootView, id);
      if (chipTen == null) {
        break missingId;
      }

      id = R.id.chipThirteen;
      Chip chipThirteen = ViewBindings.findChildViewById(rootView, id);
      if (chipThirteen == null) {
        break missingId;
      }

      id = R.id.chipThree2;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chipTwelve;
      Chip chipTwelve = ViewBindings.findChildViewById(rootView, id);
      if (chipTwelve == null) {
        break missingId;
      }

      id = R.id.chipTwo3;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.headerText2;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.firstInputLayout2;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.firstEditText;
      TextInputEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.firstEditFrame;
      FrameLayout firstEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstEditFrame == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      TextInputEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.secondEditFrame;
      FrameLayout secondEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondEditFrame == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.helpView;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.firstInput2;
      MaterialButtonToggleGroup firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout horizontalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLinearLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root of the wrong type whose children
      // are all present therefore fails here with ClassCastException rather than with a missing-ID
      // error.
      return new ChipFormBinding((CoordinatorLayout) rootView, appBarBinding, contentBarBinding,
          negativeButton, neutralButton, positiveButton, chipEight, chipEleven, chipFifteen,
          chipFive, chipFour, chipFourteen, fifthChipGroup, firstChipGroup, fourthChipGroup,
          secondChipGroup, thirdChipGroup, chipNine, chipOne, chipSeven, chipSix, chipTen,
          chipThirteen, chipThree, chipTwelve, chipTwo, headerText, descriptionText,
          firstInputLayout, secondInputLayout, firstEditText, firstEditFrame, secondEditText,
          secondEditFrame, firstLayout, secondLayout, thirdLayout, fourthLayout, scrollView,
          summaryText, bottomFrame, firstInput, horizontalLinearLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, and it throws Resources.NotFoundException if the root's resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, so an absent chipTen gives a
    // message ending in id/chipTen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
