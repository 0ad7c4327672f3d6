/*
 * Collects typed references to the views of the radio_options layout, whose root is itself a
 * NestedScrollView. inflate inflates the layout and calls bind. bind finds each required child ID
 * in order and throws naming the first missing one; otherwise it passes the views to the private
 * constructor. Unlike the other two bindings, it stores the root twice, once as rootView and once
 * as scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

public final class RadioOptionsBinding {

  /**
   * The same object as scrollView, so getRoot and the public field return one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton answerButton;

  @NonNull
  public final MaterialButton clearAnswersButton;

  /**
   * The four guidelines are bound in order from startGuideline, endGuideline, topGuideline and
   * bottomGuideline to firstVerticalGuideline, halfVerticalGuideline, secondVerticalGuideline and
   * thirdVerticalGuideline.
   */
  @NonNull
  public final Guideline firstVerticalGuideline;

  @NonNull
  public final RadioButton fourthRadioButton;

  /**
   * A LinearLayout bound from ID buttonBar, not a RadioButton.
   */
  @NonNull
  public final LinearLayout fullScreenRadioButton;

  @NonNull
  public final Guideline halfVerticalGuideline;

  @NonNull
  public final RadioButton nineRadioButton;

  @NonNull
  public final RadioButton oneRadioButton;

  /**
   * The radio buttons are found from the root, not through radioGroup, so how they are grouped
   * comes only from the layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Guideline secondVerticalGuideline;

  @NonNull
  public final Guideline thirdVerticalGuideline;

  @NonNull
  public final RadioButton threeRadioButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * rootView and scrollView receive the same argument from bind. The four Guideline parameters
   * share a type, so their order here decides which ID ends up in which field.
   */
  private RadioOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton answerButton, @NonNull MaterialButton clearAnswersButton,
      @NonNull Guideline firstVerticalGuideline, @NonNull Guideline halfVerticalGuideline,
      @NonNull Guideline secondVerticalGuideline, @NonNull Guideline thirdVerticalGuideline,
      @NonNull LinearLayout fullScreenRadioButton, @NonNull NestedScrollView scrollView,
      @NonNull RadioButton oneRadioButton, @NonNull RadioButton threeRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton nineRadioButton,
      @NonNull RadioButton fourthRadioButton) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.clearAnswersButton = clearAnswersButton;
    this.firstVerticalGuideline = firstVerticalGuideline;
    this.halfVerticalGuideline = halfVerticalGuideline;
    this.secondVerticalGuideline = secondVerticalGuideline;
    this.thirdVerticalGuideline = thirdVerticalGuideline;
    this.fullScreenRadioButton = fullScreenRadioButton;
    this.scrollView = scrollView;
    this.oneRadioButton = oneRadioButton;
    this.threeRadioButton = threeRadioButton;
    this.radioGroup = radioGroup;
    this.nineRadioButton = nineRadioButton;
    this.fourthRadioButton = fourthRadioButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called
   * directly. With attachToParent false, a null parent is accepted.
   */
  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, an
    // absent radioGroup passes the checks up to threeRadioButton and reports radioGroup.
    missingId: {
      id = R.id.answerButton;
      MaterialButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.clearAnswersButton;
      MaterialButton clearAnswersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAnswersButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline firstVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline halfVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline secondVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline thirdVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout fullScreenRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenRadioButton == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. When the root is not a NestedScrollView,
      // this throws ClassCastException after the earlier lookups have passed. id is not changed,
      // so a later missing ID is still reported correctly.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.oneRadioButton;
      RadioButton oneRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (oneRadioButton == null) {
        break missingId;
      }

      id = R.id.threeRadioButton;
      RadioButton threeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (threeRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.nineRadioButton;
      RadioButton nineRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nineRadioButton == null) {
        break missingId;
      }

      id = R.id.fourthRadioButton;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      // scrollView is passed as both rootView and scrollView, which keeps the two fields
      // identical.
      return new RadioOptionsBinding(scrollView, answerButton, clearAnswersButton,
          firstVerticalGuideline, halfVerticalGuideline, secondVerticalGuideline,
          thirdVerticalGuideline, fullScreenRadioButton, scrollView, oneRadioButton, threeRadioButton,
          radioGroup, nineRadioButton, fourthRadioButton);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the ID
    // is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
