/*
 * Collects typed references to the views of the math_input layout. inflate inflates the layout and
 * calls bind. bind finds each required ID beneath the root in a fixed order and throws with the
 * resource name of the first one that is missing; otherwise it hands every view to the private
 * constructor, which only stores them. The two bars are wrapped by AdBannerBinding and
 * ToolbarBinding. The other fields are plain views, among them six MathViews and three
 * TextInputLayout and TextInputEditText fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

/**
 * Instances exist only after bind has found every view, so none of the fields needs a null check.
 */
public final class MathInputBinding {

  /**
   * Cast from the argument given to bind, so the layout root must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdBannerBinding appBar;

  @NonNull
  public final ToolbarBinding contentBar;

  @NonNull
  public final MathView firstAnswerView;

  /**
   * The three TextInputLayouts are found from the root independently of the three
   * TextInputEditText fields, so neither kind is read through the other.
   */
  @NonNull
  public final TextInputLayout firstInputText;

  @NonNull
  public final MathView fourthAnswerView;

  /**
   * Bound from ID bottomLayout.
   */
  @NonNull
  public final LinearLayout horizontalLinearLayout;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final MathView questionView;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final MathView secondAnswerView;

  @NonNull
  public final TextInputLayout secondInputText;

  /**
   * Bound from ID layoutAdContent.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MathView thirdAnswerView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputLayout thirdInputText;

  /**
   * Bound from ID inputTitleText.
   */
  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final TextInputEditText firstValueInput;

  @NonNull
  public final TextInputEditText secondValueInput;

  @NonNull
  public final TextInputEditText thirdValueInput;

  /**
   * Bound from ID resultText2.
   */
  @NonNull
  public final TextView resultText;

  /**
   * A MathView bound from ID totientOutput.
   */
  @NonNull
  public final MathView resultView;

  /**
   * The parameter order differs from the field order. Six MathViews, three TextInputLayouts and
   * three TextInputEditTexts share types, so arguments swapped within a type would compile but
   * land in the wrong fields.
   */
  private MathInputBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding appBar,
      @NonNull ToolbarBinding contentBar, @NonNull ImageButton leftButton,
      @NonNull ImageButton rightButton, @NonNull TextView descriptionText,
      @NonNull MathView firstAnswerView, @NonNull MathView fourthAnswerView,
      @NonNull MathView questionView, @NonNull MathView secondAnswerView,
      @NonNull MathView thirdAnswerView, @NonNull TextInputLayout firstInputText,
      @NonNull TextInputLayout secondInputText, @NonNull TextInputLayout thirdInputText,
      @NonNull NestedScrollView scrollView, @NonNull TextView inputTitle,
      @NonNull TextInputEditText firstValueInput, @NonNull TextInputEditText secondValueInput,
      @NonNull TextInputEditText thirdValueInput, @NonNull TextView resultText,
      @NonNull MathView resultView, @NonNull LinearLayout horizontalLinearLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentBar = contentBar;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.descriptionText = descriptionText;
    this.firstAnswerView = firstAnswerView;
    this.fourthAnswerView = fourthAnswerView;
    this.questionView = questionView;
    this.secondAnswerView = secondAnswerView;
    this.thirdAnswerView = thirdAnswerView;
    this.firstInputText = firstInputText;
    this.secondInputText = secondInputText;
    this.thirdInputText = thirdInputText;
    this.scrollView = scrollView;
    this.inputTitle = inputTitle;
    this.firstValueInput = firstValueInput;
    this.secondValueInput = secondValueInput;
    this.thirdValueInput = thirdValueInput;
    this.resultText = resultText;
    this.resultView = resultView;
    this.horizontalLinearLayout = horizontalLinearLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the attach step calls
   * parent.addView directly. When it is false, a non-null parent only supplies the root's layout
   * params.
   */
  @NonNull
  public static MathInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.math_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID. Throws ClassCastException when a found
   * view, or the root, has a class that differs from its field.
   */
  @NonNull
  public static MathInputBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed. For example, with questionView absent,
    // the checks for appBar through fourthAnswerView pass and the message names questionView.
    missingId: {
      id = R.id.appBar;
      View app_bar = ViewBindings.findChildViewById(rootView, id);
      if (app_bar == null) {
        break missingId;
      }
      // The bar is wrapped only after its view is found. Any exception from ToolbarBinding.bind or
      // AdBannerBinding.bind propagates out of this method unchanged.
      AdBannerBinding appBarBinding = AdBannerBinding.bind(app_bar);

      id = R.id.contentBar;
      View content_bar = ViewBindings.findChildViewById(rootView, id);
      if (content_bar == null) {
        break missingId;
      }
      ToolbarBinding contentBarBinding = ToolbarBinding.bind(content_bar);

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.firstAnswerView;
      // The generic result is cast to MathView when it is assigned, so a view with this ID but
      // another class fails here, before the null check.
      MathView firstAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswerView == null) {
        break missingId;
      }

      id = R.id.fourthAnswerView;
      MathView fourthAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (fourthAnswerView == null) {
        break missingId;
      }

      id = R.id.questionView;
      MathView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.secondAnswerView;
      MathView secondAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (secondAnswerView == null) {
        break missingId;
      }

      id = R.id.thirdAnswerView;
      MathView thirdAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAnswerView == null) {
        break missingId;
      }

      id = R.id.firstInputText;
      TextInputLayout firstInputText = ViewBindings.findChildViewById(rootView, id);
      if (firstInputText == null) {
        break missingId;
      }

      id = R.id.secondInputText;
      TextInputLayout secondInputText = ViewBindings.findChildViewById(rootView, id);
      if (secondInputText == null) {
        break missingId;
      }

      id = R.id.thirdInputText;
      TextInputLayout thirdInputText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputText == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.inputTitleText;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.firstValueInput;
      TextInputEditText firstValueInput = ViewBindings.findChildViewById(rootView, id);
      if (firstValueInput == null) {
        break missingId;
      }

      id = R.id.secondValueInput;
      TextInputEditText secondValueInput = ViewBindings.findChildViewById(rootView, id);
      if (secondValueInput == null) {
        break missingId;
      }

      id = R.id.thirdValueInput;
      TextInputEditText thirdValueInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueInput == null) {
        break missingId;
      }

      id = R.id.resultText2;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.totientOutput;
      MathView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout horizontalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLinearLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type is reported
      // as ClassCastException, not as a missing ID.
      return new MathInputBinding((CoordinatorLayout) rootView, appBarBinding, contentBarBinding,
          leftButton, rightButton, descriptionText, firstAnswerView, fourthAnswerView,
          questionView, secondAnswerView, thirdAnswerView, firstInputText, secondInputText,
          thirdInputText, scrollView, inputTitle, firstValueInput, secondValueInput,
          thirdValueInput, resultText, resultView, horizontalLinearLayout);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException if the root's
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
