/*
 * Holds typed references to the question layout: three included sub-layouts, eight MathView
 * widgets, and four text input layouts with four edit fields, plus buttons, a title and
 * containers. inflate builds the layout and delegates to bind, which walks twenty-four ids in a
 * fixed order. bind converts each included layout through its own binding class as soon as its
 * root is found. Any absent view stops the walk and raises a NullPointerException naming that id,
 * so only a complete set produces an instance. Fields are public and final, so callers read views
 * directly but cannot replace them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

public final class QuestionBinding {
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view under R.id.appBar through AdBannerBinding.bind; the field named appBar below
   * comes from R.id.contentBar instead.
   */
  public final AdBannerBinding header;

  public final ToolbarBinding appBar;

  /**
   * Wraps the included view under R.id.footerInclude through CardItemBinding.bind.
   */
  public final CardItemBinding footer;

  public final ImageButton backButton;

  public final MaterialButton submitButton;

  public final TextView titleText;

  /**
   * The MathView fields follow lookup order, not id names: mathView1 and mathView2 come from
   * R.id.formulaView3View and R.id.fourthAnswerView, and mathView5 to mathView7 come from the ids
   * ending in 52, 62 and 72.
   */
  public final MathView mathView1;

  public final MathView mathView2;

  public final MathView mathView3;

  public final MathView mathView4;

  public final MathView mathView5;

  public final MathView mathView6;

  public final MathView mathView7;

  public final MathView mathView8;

  /**
   * inputLayout1 to inputLayout4 and inputField1 to inputField4 are looked up as separate views;
   * bind does not check that a field sits inside the matching layout.
   */
  public final TextInputLayout inputLayout1;

  public final TextInputLayout inputLayout2;

  public final TextInputLayout inputLayout3;

  public final TextInputLayout inputLayout4;

  public final NestedScrollView scrollView;

  public final TextInputEditText inputField1;

  public final TextInputEditText inputField2;

  public final TextInputEditText inputField3;

  public final TextInputEditText inputField4;

  public final LinearLayout contentLayout;

  private QuestionBinding(CoordinatorLayout rootView, AdBannerBinding header,
      ToolbarBinding appBar, CardItemBinding footer,
      ImageButton backButton, MaterialButton submitButton,
      TextView titleText, MathView mathView1, MathView mathView2,
      MathView mathView3, MathView mathView4, MathView mathView5,
      MathView mathView6, MathView mathView7, MathView mathView8,
      TextInputLayout inputLayout1, TextInputLayout inputLayout2,
      TextInputLayout inputLayout3, TextInputLayout inputLayout4,
      NestedScrollView scrollView, TextInputEditText inputField1,
      TextInputEditText inputField2, TextInputEditText inputField3,
      TextInputEditText inputField4, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.header = header;
    this.appBar = appBar;
    this.footer = footer;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.mathView1 = mathView1;
    this.mathView2 = mathView2;
    this.mathView3 = mathView3;
    this.mathView4 = mathView4;
    this.mathView5 = mathView5;
    this.mathView6 = mathView6;
    this.mathView7 = mathView7;
    this.mathView8 = mathView8;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.inputLayout4 = inputLayout4;
    this.scrollView = scrollView;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.inputField4 = inputField4;
    this.contentLayout = contentLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static QuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.question, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      // Included layouts are fetched as plain View, so only the presence of their root is checked
      // here before it is passed to the nested binding's bind.
      View app_bar = ViewBindings.findChildViewById(rootView, id);
      if (app_bar == null) {
        break missingId;
      }
      AdBannerBinding binding_header = AdBannerBinding.bind(app_bar);

      id = R.id.contentBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(bottomBar);

      id = R.id.footerInclude;
      View inputSection = ViewBindings.findChildViewById(rootView, id);
      if (inputSection == null) {
        break missingId;
      }
      CardItemBinding binding_footer = CardItemBinding.bind(inputSection);

      id = R.id.closeButton2;
      // Typed lookups like this one cast to the assigned type, so a view of another class under
      // the id throws ClassCastException instead of the missing-view error.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.submitButton3;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The math views are checked in field order; if both formulaView3View and mathView52 were
      // absent, the error would name formulaView3View because the walk stops at the first gap.
      id = R.id.formulaView3View;
      MathView mathView1 = ViewBindings.findChildViewById(rootView, id);
      if (mathView1 == null) {
        break missingId;
      }

      id = R.id.fourthAnswerView;
      MathView mathView2 = ViewBindings.findChildViewById(rootView, id);
      if (mathView2 == null) {
        break missingId;
      }

      id = R.id.mathView3View;
      MathView mathView3 = ViewBindings.findChildViewById(rootView, id);
      if (mathView3 == null) {
        break missingId;
      }

      id = R.id.mathView4View;
      MathView mathView4 = ViewBindings.findChildViewById(rootView, id);
      if (mathView4 == null) {
        break missingId;
      }

      id = R.id.mathView52;
      MathView mathView5 = ViewBindings.findChildViewById(rootView, id);
      if (mathView5 == null) {
        break missingId;
      }

      id = R.id.mathView62;
      MathView mathView6 = ViewBindings.findChildViewById(rootView, id);
      if (mathView6 == null) {
        break missingId;
      }

      id = R.id.mathView72;
      MathView mathView7 = ViewBindings.findChildViewById(rootView, id);
      if (mathView7 == null) {
        break missingId;
      }

      id = R.id.mathView8View;
      MathView mathView8 = ViewBindings.findChildViewById(rootView, id);
      if (mathView8 == null) {
        break missingId;
      }

      id = R.id.inputLayout1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = R.id.inputLayout2Layout;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.inputLayout3Layout;
      TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = R.id.inputLayout4;
      TextInputLayout inputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout4 == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The edit fields are checked after the scroll container, so a missing scroll view is
      // reported ahead of any missing field.
      id = R.id.inputField1;
      TextInputEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = R.id.inputField2;
      TextInputEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = R.id.inputField3;
      TextInputEditText inputField3 = ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
        break missingId;
      }

      id = R.id.inputField4;
      TextInputEditText inputField4 = ViewBindings.findChildViewById(rootView, id);
      if (inputField4 == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups; argument order must match the constructor,
      // since many neighbours share a type and a swap would still compile.
      return new QuestionBinding((CoordinatorLayout) rootView, binding_header, binding_appBar,
          binding_footer, backButton, submitButton, titleText, mathView1, mathView2, mathView3,
          mathView4, mathView5, mathView6, mathView7, mathView8, inputLayout1, inputLayout2,
          inputLayout3, inputLayout4, scrollView, inputField1, inputField2, inputField3, inputField4,
          contentLayout);
    }
    // id is the last value assigned before the break, which is the first missing view;
    // getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
