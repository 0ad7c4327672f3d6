/*
 * Gives typed access to the views of the activity_formula_editor layout. inflate creates the tree
 * and passes the root to bind, which finds each required view by id in field order. Three of those
 * views are included sub-layouts, wrapped in AdBannerBinding, ToolbarBinding and CardItemBinding
 * before the rest are looked up. The first absent id stops bind with an exception, so a returned
 * instance holds every view, each stored once in a final field.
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

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

public final class FormulaEditorBinding {
  /**
   * Exposed only through getRoot; bind casts the root it receives to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wrapped from the app_bar_layout view through AdBannerBinding.bind.
   */
  @NonNull
  public final AdBannerBinding appBarLayout;

  /**
   * Wrapped from the bottom_bar_layout view through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Bound from R.id.header_layout and wrapped as a CardItemBinding.
   */
  @NonNull
  public final CardItemBinding headerLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Bound from R.id.submit_button, whereas FormulaDetailBinding binds its field of the same name
   * from action_button.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleView;

  /**
   * The six formula fields map in order to ids formula_view_1 through formula_view_6, without the
   * detail_ prefix used in FormulaDetailBinding.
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

  /**
   * The inputs use input_field_1 to input_field_3 and input_layout_1 to input_layout_3; bind finds
   * each one directly by id.
   */
  @NonNull
  public final TextInputEditText inputField1;

  @NonNull
  public final TextInputEditText inputField2;

  @NonNull
  public final TextInputEditText inputField3;

  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final TextInputLayout inputLayout3;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Only bind calls this, once every lookup has returned a view; arguments are stored as passed.
   */
  private FormulaEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding appBarLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull CardItemBinding headerLayout, @NonNull ImageButton closeButton,
      @NonNull MaterialButton submitButton, @NonNull TextView titleView,
      @NonNull MathView formulaView1, @NonNull MathView formulaView2,
      @NonNull MathView formulaView3, @NonNull MathView formulaView4,
      @NonNull MathView formulaView5, @NonNull MathView formulaView6,
      @NonNull TextInputEditText inputField1, @NonNull TextInputEditText inputField2,
      @NonNull TextInputEditText inputField3, @NonNull TextInputLayout inputLayout1,
      @NonNull TextInputLayout inputLayout2, @NonNull TextInputLayout inputLayout3,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarLayout = toolbarLayout;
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
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormulaEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here; attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_formula_editor, parent, false);
    // parent is dereferenced when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormulaEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it; the return at its
    // end is reached only when every lookup has succeeded.
    missingId: {
      // id is updated before each lookup so it names the failing view at a break. For instance, a
      // missing header_layout is reported before close_button is ever searched.
      id = R.id.app_bar_layout;
      // findChildViewById gives null when no view below rootView has the id.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AdBannerBinding binding_appBarLayout = AdBannerBinding.bind(appBarLayout);

      id = R.id.bottom_bar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The card sub-layout's own children are resolved inside CardItemBinding.bind, with the
      // found header view as its root.
      CardItemBinding binding_headerLayout = CardItemBinding.bind(headerLayout);

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.formula_view_1;
      MathView formulaView1 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView1 == null) {
        break missingId;
      }

      id = R.id.formula_view_2;
      MathView formulaView2 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView2 == null) {
        break missingId;
      }

      id = R.id.formula_view_3;
      MathView formulaView3 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView3 == null) {
        break missingId;
      }

      id = R.id.formula_view_4;
      MathView formulaView4 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView4 == null) {
        break missingId;
      }

      id = R.id.formula_view_5;
      MathView formulaView5 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView5 == null) {
        break missingId;
      }

      id = R.id.formula_view_6;
      MathView formulaView6 = ViewBindings.findChildViewById(rootView, id);
      if (formulaView6 == null) {
        break missingId;
      }

      id = R.id.input_field_1;
      TextInputEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = R.id.input_field_2;
      TextInputEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = R.id.input_field_3;
      TextInputEditText inputField3 = ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
        break missingId;
      }

      id = R.id.input_layout_1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = R.id.input_layout_2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.input_layout_3;
      TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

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

      // The cast happens only after all lookups pass; a root that is not a CoordinatorLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FormulaEditorBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_toolbarLayout, binding_headerLayout, closeButton, submitButton, titleView,
          formulaView1, formulaView2, formulaView3, formulaView4, formulaView5, formulaView6,
          inputField1, inputField2, inputField3, inputLayout1, inputLayout2, inputLayout3,
          scrollView, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
