/*
 * Gives typed access to the views of the activity_formula_detail layout: a header toolbar, close
 * and submit buttons, a title, thirteen formula views, an icon, two text inputs with their
 * layouts, and the containers around them. inflate creates the tree and passes its root to bind.
 * bind resolves each view by id in field order and fails on the first absent one, and the private
 * constructor then stores the results in final fields. Unlike FormulaEditorBinding, only one
 * included layout is wrapped here.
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
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

public final class FormulaDetailBinding {
  /**
   * Exposed only through getRoot; the cast in bind requires the layout's top element to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * headerLayout is bound from R.id.bottom_bar_layout as a ToolbarBinding, so it shares that id
   * with the bottom bar of the other bindings.
   */
  @NonNull
  public final ToolbarBinding headerLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Bound from R.id.action_button rather than from a submit id, so the field name and the layout
   * id differ.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleView;

  /**
   * The thirteen formula fields map in order to ids detail_formula_view_1 through
   * detail_formula_view_13; each is a MathView from the io.github.kexanie library.
   */
  @NonNull
  public final MathView formulaView1;

  @NonNull
  public final MathView formulaView2;

  @NonNull
  public final MathView formulaView3;

  @NonNull
  public final MathView formulaView4;

  @NonNull
  public final MathView formulaView5;

  @NonNull
  public final MathView formulaView6;

  @NonNull
  public final MathView formulaView7;

  @NonNull
  public final MathView formulaView8;

  @NonNull
  public final MathView formulaView9;

  @NonNull
  public final MathView formulaView10;

  @NonNull
  public final MathView formulaView11;

  @NonNull
  public final MathView formulaView12;

  @NonNull
  public final MathView formulaView13;

  @NonNull
  public final ImageView iconView;

  /**
   * The two input fields and the two TextInputLayouts are separate fields. bind looks each one up
   * directly below the root by its own detail_ id rather than going through the layout around it.
   */
  @NonNull
  public final TextInputEditText inputField1;

  @NonNull
  public final TextInputEditText inputField2;

  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputLayout inputLayout2;

  /**
   * Bound from detail_left_layout and detail_right_layout, whereas ChipFilterBinding3 uses
   * left_layout and right_layout for its fields of the same names.
   */
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Called only from bind once every view is found; values are stored as passed, in parameter
   * order.
   */
  private FormulaDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding headerLayout, @NonNull ImageButton closeButton,
      @NonNull MaterialButton submitButton, @NonNull TextView titleView,
      @NonNull MathView formulaView1, @NonNull MathView formulaView2,
      @NonNull MathView formulaView3, @NonNull MathView formulaView4,
      @NonNull MathView formulaView5, @NonNull MathView formulaView6,
      @NonNull MathView formulaView7, @NonNull MathView formulaView8,
      @NonNull MathView formulaView9, @NonNull MathView formulaView10,
      @NonNull MathView formulaView11, @NonNull MathView formulaView12,
      @NonNull MathView formulaView13, @NonNull ImageView iconView,
      @NonNull TextInputEditText inputField1, @NonNull TextInputEditText inputField2,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputLayout inputLayout2,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.formulaView1 = formulaView1;
    this.formulaView2 = formulaView2;
    this.formulaView3 = formulaView3;
    this.formulaView4 = formulaView4;
    this.formulaView5 = formulaView5;
    this.formulaView6 = formulaView6;
    this.formulaView7 = formulaView7;
    this.formulaView8 = formulaView8;
    this.formulaView9 = formulaView9;
    this.formulaView10 = formulaView10;
    this.formulaView11 = formulaView11;
    this.formulaView12 = formulaView12;
    this.formulaView13 = formulaView13;
    this.iconView = iconView;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormulaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attachment stays off here and is
    // done by the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_formula_detail, parent, false);
    // With attachToParent true, parent is dereferenced, so it must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing-view error is thrown with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FormulaDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks to the code after this labeled block. The only way out without an
    // exception is the return at its end, reached once all lookups succeed.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the failing id. For
      // example, if detail_formula_view_7 is absent, the error names it and views 8 through 13 are
      // never searched.
      id = R.id.bottom_bar_layout;
      // findChildViewById returns null when no view below rootView has this id.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Any check on the included layout's own views happens in ToolbarBinding.bind.
      ToolbarBinding binding_headerLayout = ToolbarBinding.bind(headerLayout);

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // titleView uses title_view, the same id that ChipFilterBinding3 binds as label7.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_1;
      MathView formulaView1 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView1 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_2;
      MathView formulaView2 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView2 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_3;
      MathView formulaView3 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView3 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_4;
      MathView formulaView4 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView4 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_5;
      MathView formulaView5 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView5 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_6;
      MathView formulaView6 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView6 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_7;
      MathView formulaView7 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView7 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_8;
      MathView formulaView8 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView8 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_9;
      MathView formulaView9 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView9 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_10;
      MathView formulaView10 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView10 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_11;
      MathView formulaView11 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView11 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_12;
      MathView formulaView12 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView12 == null) {
        break missingId;
      }

      id = R.id.detail_formula_view_13;
      MathView formulaView13 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView13 == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The input ids carry a detail_ prefix, unlike the input_field ids in FormulaEditorBinding.
      id = R.id.detail_input_field_1;
      TextInputEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = R.id.detail_input_field_2;
      TextInputEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = R.id.detail_input_layout_1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = R.id.detail_input_layout_2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.detail_left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.detail_right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // scroll_view and content_layout are unprefixed ids that the other bindings also use.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast happens only after every lookup passes; a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FormulaDetailBinding((CoordinatorLayout) rootView, binding_headerLayout,
          closeButton, submitButton, titleView, formulaView1, formulaView2, formulaView3,
          formulaView4, formulaView5, formulaView6, formulaView7, formulaView8, formulaView9,
          formulaView10, formulaView11, formulaView12, formulaView13, iconView, inputField1,
          inputField2, inputLayout1, inputLayout2, leftLayout, rightLayout, scrollView,
          contentLayout);
    }
    // getResourceName gives the package:type/entry name of the id, so the message names the layout
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
