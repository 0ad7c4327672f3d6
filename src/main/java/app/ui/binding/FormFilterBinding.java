/*
 * Binds the views of layout form_filter to typed fields so callers can reach them without repeated
 * id lookups. inflate builds the view tree and passes it to bind. bind looks up every required id
 * below the root, wraps the ad_banner and app_bar includes in their own binding classes, and hands
 * all results to the private constructor. If any id is not found, bind stops at that id and throws
 * a NullPointerException naming it, so a returned binding has every field set. The root must be a
 * CoordinatorLayout or the final cast fails.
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

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.form_filter, including two included layouts that are wrapped as
 * AdBannerBinding and ToolbarBinding.
 */
public final class FormFilterBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRootView. bind casts it to
   * CoordinatorLayout, so another root type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by AdBannerBinding.bind from the view with id ad_banner, so the banner's own views are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final AdBannerBinding headerInclude;

  /**
   * Filled from the view with id button_secondary.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final ChipGroup firstChipGroup;

  /**
   * Filled from field_input_one. secondInputField and thirdInputField come from field_input_two
   * and field_input_three in the same way.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextInputEditText secondInputField;

  @NonNull
  public final ChipGroup secondChipGroup;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from title_text, while hintText comes from header_text.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final TextInputEditText thirdInputField;

  @NonNull
  public final FrameLayout frameTwo;

  /**
   * Filled from the LinearLayout with id content_layout.
   */
  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Chip chipFour;

  /**
   * The TextInputLayout with id field_name. emailLayout and phoneLayout come from field_email and
   * field_phone.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final Chip chipFive;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Chip chipSix;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Chip chipSeven;

  @NonNull
  public final Chip chipEight;

  /**
   * Private, so within this class only bind creates instances, and bind calls this only after
   * every lookup returned non-null. The parameters are in a different order from the lookups in
   * bind, so a new view must be added to this list and to the call at the end of bind in matching
   * positions.
   */
  private FormFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding headerInclude, @NonNull MaterialButton actionButton,
      @NonNull ToolbarBinding appBar, @NonNull ChipGroup firstChipGroup,
      @NonNull TextInputEditText inputField, @NonNull FrameLayout frameOne,
      @NonNull LinearLayout footerLayout, @NonNull TextInputEditText secondInputField,
      @NonNull ChipGroup secondChipGroup, @NonNull Chip chipOne,
      @NonNull NestedScrollView scrollView, @NonNull TextView labelText, @NonNull Chip chipTwo,
      @NonNull Chip chipThree, @NonNull TextInputEditText thirdInputField,
      @NonNull FrameLayout frameTwo, @NonNull LinearLayout buttonRow, @NonNull TextView hintText,
      @NonNull Chip chipFour, @NonNull TextInputLayout nameLayout, @NonNull Chip chipFive,
      @NonNull TextInputLayout emailLayout, @NonNull Chip chipSix,
      @NonNull TextInputLayout phoneLayout, @NonNull Chip chipSeven, @NonNull Chip chipEight) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.firstChipGroup = firstChipGroup;
    this.inputField = inputField;
    this.frameOne = frameOne;
    this.footerLayout = footerLayout;
    this.secondInputField = secondInputField;
    this.secondChipGroup = secondChipGroup;
    this.chipOne = chipOne;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.thirdInputField = thirdInputField;
    this.frameTwo = frameTwo;
    this.buttonRow = buttonRow;
    this.hintText = hintText;
    this.chipFour = chipFour;
    this.nameLayout = nameLayout;
    this.chipFive = chipFive;
    this.emailLayout = emailLayout;
    this.chipSix = chipSix;
    this.phoneLayout = phoneLayout;
    this.chipSeven = chipSeven;
    this.chipEight = chipEight;
  }

  /**
   * Returns the root view that bind received, typed as CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FormFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent, when given, only supplies layout params.
    // Attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.form_filter, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This step reads parent, so attachToParent true
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFilterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The labeled block is left either by the return at its end or by a break, and a break leaves
    // id set to the lookup that failed. Lookups run in a fixed order, so when several views are
    // missing only the first is reported: with chip_two and footer_layout both absent, the error
    // names chip_two.
    missingId: {
      id = R.id.ad_banner;
      View adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }
      // The include is bound right after its view is found and before later ids are checked, so
      // AdBannerBinding.bind runs even when a later lookup here fails and the result is discarded.
      AdBannerBinding binding_headerInclude = AdBannerBinding.bind(adBanner);

      View appBar;
      id = R.id.app_bar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar include found by app_bar follows the same pattern.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.button_secondary;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.chip_group_one;
      ChipGroup chipGroupOne = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOne == null) {
        break missingId;
      }

      id = R.id.chip_group_two;
      ChipGroup chipGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTwo == null) {
        break missingId;
      }

      id = R.id.chip_one;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chip_two;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chip_three;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chip_four;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chip_five;
      Chip chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.chip_six;
      Chip chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = R.id.chip_seven;
      Chip chipSeven = ViewBindings.findChildViewById(rootView, id);
      if (chipSeven == null) {
        break missingId;
      }

      id = R.id.chip_eight;
      Chip chipEight = ViewBindings.findChildViewById(rootView, id);
      if (chipEight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.field_input_one;
      TextInputEditText fieldInputOne = ViewBindings.findChildViewById(rootView, id);
      if (fieldInputOne == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextInputLayout fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_email;
      TextInputLayout fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_phone;
      TextInputLayout fieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhone == null) {
        break missingId;
      }

      id = R.id.field_input_two;
      TextInputEditText fieldInputTwo = ViewBindings.findChildViewById(rootView, id);
      if (fieldInputTwo == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.field_input_three;
      TextInputEditText fieldInputThree = ViewBindings.findChildViewById(rootView, id);
      if (fieldInputThree == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup succeeded. The arguments follow the
      // constructor's order, not the order of the lookups.
      return new FormFilterBinding((CoordinatorLayout) rootView, binding_headerInclude,
          actionButton, binding_appBar, chipGroupOne, fieldInputOne, frameOne, footerLayout,
          fieldInputTwo, chipGroupTwo, chipOne, scrollView, labelText, chipTwo, chipThree,
          fieldInputThree, frameTwo, buttonRow, hintText, chipFour, fieldName, chipFive, fieldEmail,
          chipSix, fieldPhone, chipSeven, chipEight);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name. No binding is created, so a caller never
    // holds one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
