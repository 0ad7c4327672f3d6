/*
 * Binds the math_screen layout, a CoordinatorLayout screen with a toolbar panel, two text inputs,
 * four row layouts, three labels, thirteen MathView widgets, three buttons and a button toggle
 * group, into one object of typed fields. inflate creates the view tree and passes its root to
 * bind. bind resolves each id under that root in a fixed order, wraps the panel view in a
 * ToolbarBinding, and fills the private constructor. The first id that cannot be found stops the
 * process with a NullPointerException naming it, so callers either get every field set or no
 * binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

/**
 * Holds only final references filled once by bind, and there is no way to rebind an existing
 * instance to other views.
 */
public final class MathScreenBinding {
  /**
   * getRoot exposes this view. bind fills it by casting the passed root, so the layout's top view
   * must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view, built from the view found under R.id.panel.
   */
  @NonNull
  public final ToolbarBinding panelBinding;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final LinearLayout actionRow;

  /**
   * Comes from R.id.input1; secondInputLayout comes from R.id.input2. The matching edit texts are
   * held in firstInput and secondInput, from R.id.edit1 and R.id.edit2.
   */
  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  /**
   * The four row layouts come from R.id.input3 to R.id.input6, in that order, and each must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final LinearLayout thirdRowLayout;

  @NonNull
  public final LinearLayout fourthRowLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Comes from R.id.label3, while firstLabel and secondLabel come from R.id.label1 and
   * R.id.label2.
   */
  @NonNull
  public final TextView resultLabel;

  /**
   * firstMathView through thirteenthMathView map one to one, in order, onto R.id.mathView1 to
   * R.id.mathView13.
   */
  @NonNull
  public final MathView firstMathView;

  @NonNull
  public final MathView secondMathView;

  @NonNull
  public final MathView thirdMathView;

  @NonNull
  public final MathView fourthMathView;

  @NonNull
  public final MathView fifthMathView;

  @NonNull
  public final MathView sixthMathView;

  @NonNull
  public final MathView seventhMathView;

  @NonNull
  public final MathView eighthMathView;

  @NonNull
  public final MathView ninthMathView;

  @NonNull
  public final MathView tenthMathView;

  @NonNull
  public final MathView eleventhMathView;

  @NonNull
  public final MathView twelfthMathView;

  @NonNull
  public final MathView thirteenthMathView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  /**
   * Comes from R.id.toggleButton2. secondButton and thirdButton come from R.id.mathButton1 and
   * R.id.mathButton2.
   */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Comes from R.id.toggleButtonGroup as a child of the root. In ToggleButtonsBinding, by
   * contrast, the group is the root view passed to bind.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private MathScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding panelBinding, @NonNull LinearLayout rowLayout,
      @NonNull LinearLayout actionRow, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputLayout secondInputLayout, @NonNull LinearLayout firstRowLayout,
      @NonNull LinearLayout secondRowLayout, @NonNull LinearLayout thirdRowLayout,
      @NonNull LinearLayout fourthRowLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView resultLabel,
      @NonNull MathView firstMathView, @NonNull MathView secondMathView,
      @NonNull MathView thirdMathView, @NonNull MathView fourthMathView,
      @NonNull MathView fifthMathView, @NonNull MathView sixthMathView,
      @NonNull MathView seventhMathView, @NonNull MathView eighthMathView,
      @NonNull MathView ninthMathView, @NonNull MathView tenthMathView,
      @NonNull MathView eleventhMathView, @NonNull MathView twelfthMathView,
      @NonNull MathView thirteenthMathView, @NonNull LinearLayout footerLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText firstInput,
      @NonNull TextInputEditText secondInput, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.panelBinding = panelBinding;
    this.rowLayout = rowLayout;
    this.actionRow = actionRow;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.resultLabel = resultLabel;
    this.firstMathView = firstMathView;
    this.secondMathView = secondMathView;
    this.thirdMathView = thirdMathView;
    this.fourthMathView = fourthMathView;
    this.fifthMathView = fifthMathView;
    this.sixthMathView = sixthMathView;
    this.seventhMathView = seventhMathView;
    this.eighthMathView = eighthMathView;
    this.ninthMathView = ninthMathView;
    this.tenthMathView = tenthMathView;
    this.eleventhMathView = eleventhMathView;
    this.twelfthMathView = twelfthMathView;
    this.thirteenthMathView = thirteenthMathView;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toggleGroup = toggleGroup;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the new layout root, not the parent, is what inflate
   * returns and bind receives. Passing attachToParent true requires a non-null parent, because the
   * code calls addView on it.
   */
  @NonNull
  public static MathScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though nothing is attached here, so the layout parameters in the
    // XML are created for that parent's type.
    View root = inflater.inflate(R.layout.math_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids under a CoordinatorLayout root, whether or not
   * it came from inflate.
   */
  @NonNull
  public static MathScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw after it. id is reassigned before
    // every lookup, so at that point it holds exactly the id whose view was not found.
    missingId: {
      View panelBinding;
      id = R.id.panel;
      panelBinding = ViewBindings.findChildViewById(rootView, id);
      if (panelBinding == null) {
        break missingId;
      }
      // The panel view is handed to ToolbarBinding.bind, so the views inside it are looked up there
      // rather than here.
      ToolbarBinding binding_panelBinding = ToolbarBinding.bind(panelBinding);

      // After the panel, lookups run in this fixed sequence. When several views are missing, only
      // the first one in this order is reported. For example, with both label2 and mathView5
      // missing, the message names label2.
      id = R.id.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.toggleButton2;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.mathButton1;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.mathButton2;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      // The thirteen MathView lookups run in numeric id order. If mathView7 is missing, the method
      // stops there, never looks up mathView8 onward, and names mathView7 in the message.
      id = R.id.mathView1;
      MathView firstMathView = ViewBindings.findChildViewById(rootView, id);
      if (firstMathView == null) {
        break missingId;
      }

      id = R.id.mathView2;
      MathView secondMathView = ViewBindings.findChildViewById(rootView, id);
      if (secondMathView == null) {
        break missingId;
      }

      id = R.id.mathView3;
      MathView thirdMathView = ViewBindings.findChildViewById(rootView, id);
      if (thirdMathView == null) {
        break missingId;
      }

      id = R.id.mathView4;
      MathView fourthMathView = ViewBindings.findChildViewById(rootView, id);
      if (fourthMathView == null) {
        break missingId;
      }

      id = R.id.mathView5;
      MathView fifthMathView = ViewBindings.findChildViewById(rootView, id);
      if (fifthMathView == null) {
        break missingId;
      }

      id = R.id.mathView6;
      MathView sixthMathView = ViewBindings.findChildViewById(rootView, id);
      if (sixthMathView == null) {
        break missingId;
      }

      id = R.id.mathView7;
      MathView seventhMathView = ViewBindings.findChildViewById(rootView, id);
      if (seventhMathView == null) {
        break missingId;
      }

      id = R.id.mathView8;
      MathView eighthMathView = ViewBindings.findChildViewById(rootView, id);
      if (eighthMathView == null) {
        break missingId;
      }

      id = R.id.mathView9;
      MathView ninthMathView = ViewBindings.findChildViewById(rootView, id);
      if (ninthMathView == null) {
        break missingId;
      }

      id = R.id.mathView10;
      MathView tenthMathView = ViewBindings.findChildViewById(rootView, id);
      if (tenthMathView == null) {
        break missingId;
      }

      id = R.id.mathView11;
      MathView eleventhMathView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhMathView == null) {
        break missingId;
      }

      id = R.id.mathView12;
      MathView twelfthMathView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthMathView == null) {
        break missingId;
      }

      id = R.id.mathView13;
      MathView thirteenthMathView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthMathView == null) {
        break missingId;
      }

      id = R.id.input1;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.input2;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.input3;
      // These ids are read into LinearLayout variables. A view of another type under input3 to
      // input6 therefore fails the cast on assignment rather than being reported as missing.
      LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = R.id.input4;
      LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = R.id.input5;
      LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLayout == null) {
        break missingId;
      }

      id = R.id.input6;
      LinearLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.edit1;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.edit2;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.toggleButtonGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Arguments are matched by position, and this order differs from the lookup order above.
      // Swapping two arguments of one type, such as two MathViews, would compile but attach fields
      // to the wrong views.
      return new MathScreenBinding((CoordinatorLayout) rootView, binding_panelBinding, rowLayout,
          actionRow, firstInputLayout, secondInputLayout, firstRowLayout, secondRowLayout,
          thirdRowLayout, fourthRowLayout, firstLabel, secondLabel, resultLabel, firstMathView,
          secondMathView, thirdMathView, fourthMathView, fifthMathView, sixthMathView,
          seventhMathView, eighthMathView, ninthMathView, tenthMathView, eleventhMathView,
          twelfthMathView, thirteenthMathView, footerLayout, scrollView, firstInput, secondInput,
          firstButton, secondButton, thirdButton, toggleGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view, for example ending in id/mathView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
