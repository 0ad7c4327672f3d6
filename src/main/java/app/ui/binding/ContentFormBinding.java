/*
 * Gives typed access to the views of the content_form layout, so callers reach them as fields
 * instead of looking each one up by id. An instance comes from bind, either directly on a tree
 * that is already inflated or through inflate, which inflates the layout and then calls bind. bind
 * looks up each view in a fixed order and wraps the two included sections in their own binding
 * classes. Only when every lookup succeeds does it call the private constructor, so a constructed
 * instance has all of its fields set. If any lookup fails, bind throws and no instance is
 * produced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentFormBinding {
  /**
   * The top of the inflated tree, kept private and exposed only through getRoot; bind casts the
   * view it is given to CoordinatorLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the view found under inner_section; that view's own children are resolved
   * by AdBannerBinding.bind, not by this class.
   */
  @NonNull
  public final AdBannerBinding innerSection;

  /**
   * Nested binding for the view found under inner_bar, built by ToolbarBinding.bind, which
   * requires that view to be an AppBarLayout containing toolbar_title and toolbar views.
   */
  @NonNull
  public final ToolbarBinding innerBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout optionsRow;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioButton radioThird;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView footerLabelOne;

  @NonNull
  public final TextView footerLabelTwo;

  @NonNull
  public final TextView footerLabelThree;

  @NonNull
  public final TextView footerLabelFour;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument as given and
   * checks nothing itself, relying on bind to have rejected any null lookup first.
   */
  private ContentFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding innerSection, @NonNull ToolbarBinding innerBar,
      @NonNull MaterialButton submitButton, @NonNull TextView titleText,
      @NonNull LinearLayout firstRow, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow, @NonNull TextView hintText,
      @NonNull TextInputEditText inputField, @NonNull NestedScrollView scrollView,
      @NonNull TextView captionText, @NonNull LinearLayout optionsRow,
      @NonNull RadioButton radioFirst, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioSecond, @NonNull RadioButton radioThird,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull LinearLayout footerRow,
      @NonNull TextView footerLabelOne, @NonNull TextView footerLabelTwo,
      @NonNull TextView footerLabelThree, @NonNull TextView footerLabelFour,
      @NonNull LinearLayout bottomRow) {
    this.rootView = rootView;
    this.innerSection = innerSection;
    this.innerBar = innerBar;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.firstRow = firstRow;
    this.emailLayout = emailLayout;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.hintText = hintText;
    this.inputField = inputField;
    this.scrollView = scrollView;
    this.captionText = captionText;
    this.optionsRow = optionsRow;
    this.radioFirst = radioFirst;
    this.radioGroup = radioGroup;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.footerRow = footerRow;
    this.footerLabelOne = footerLabelOne;
    this.footerLabelTwo = footerLabelTwo;
    this.footerLabelThree = footerLabelThree;
    this.footerLabelFour = footerLabelFour;
    this.bottomRow = bottomRow;
  }

  /**
   * Returns the view that was passed to bind, or that inflate produced, which is the view to place
   * on screen.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates content_form and binds it; parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static ContentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root and not
    // parent; parent is still passed so that the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.content_form, parent, false);
    // Attaching is done here, after inflation, so root stays the layout's own view when it is
    // handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in the listed order and throws NullPointerException
   * naming the first id that is not found; once one id is missing, the ids after it are not
   * checked. A view that has the right id but a different class fails instead with
   * ClassCastException at its typed assignment.
   */
  @NonNull
  public static ContentFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // The labeled block works as a jump target: each failed lookup breaks out with id still
    // holding the id it just searched, because id is reassigned before every lookup. For example,
    // if hint_text is missing, the ten lookups before it succeed, id equals R.id.hint_text at the
    // break, and the message names that resource.
    missingId: {
      id = R.id.inner_section;
      View innerSection = ViewBindings.findChildViewById(rootView, id);
      if (innerSection == null) {
        break missingId;
      }
      // The included section is wrapped as soon as it is found, so its own binding runs before the
      // remaining lookups of this layout.
      AdBannerBinding innerSectionBinding = AdBannerBinding.bind(innerSection);

      id = R.id.inner_bar;
      View innerBar = ViewBindings.findChildViewById(rootView, id);
      if (innerBar == null) {
        break missingId;
      }
      ToolbarBinding innerBarBinding = ToolbarBinding.bind(innerBar);

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifth_row;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.options_row;
      LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow == null) {
        break missingId;
      }

      id = R.id.radio_first;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_second;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_third;
      RadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.footer_label_one;
      TextView footerLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (footerLabelOne == null) {
        break missingId;
      }

      id = R.id.footer_label_two;
      TextView footerLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerLabelTwo == null) {
        break missingId;
      }

      id = R.id.footer_label_three;
      TextView footerLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (footerLabelThree == null) {
        break missingId;
      }

      id = R.id.footer_label_four;
      TextView footerLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (footerLabelFour == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the root is cast here, so a root that is not a
      // CoordinatorLayout fails with ClassCastException even though every child was found.
      return new ContentFormBinding((CoordinatorLayout) rootView, innerSectionBinding,
          innerBarBinding, submitButton, titleText, firstRow, emailLayout, secondRow, thirdRow,
          fourthRow, fifthRow, hintText, inputField, scrollView, captionText, optionsRow, radioFirst,
          radioGroup, radioSecond, radioThird, labelOne, labelTwo, footerRow, footerLabelOne,
          footerLabelTwo, footerLabelThree, footerLabelFour, bottomRow);
    }
    // Reachable only through a break; getResourceName turns the numeric id into its qualified
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what keeps the non-null result that bind
    // declares.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
