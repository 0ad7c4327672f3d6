/*
 * Binds the expression editor screen rooted in a CoordinatorLayout: nested ad banner and toolbar
 * bindings, four chips, a close button, title and subtitle text, three text inputs with their
 * layouts, three MathView formulas, two row layouts, a label, hint text, a scroll view and a
 * content layout. inflate builds the expression_editor layout, attaches it to the parent only on
 * request, then calls bind. bind resolves each view by ID in a fixed sequence and throws a
 * NullPointerException naming the first absent ID, so a returned binding has no null field.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

public final class ExpressionEditorBinding {
    private final CoordinatorLayout rootView;

    /**
     * Wraps the AdView found under ID appBar; adBanner.adView is that same view.
     */
    public final AdBannerBinding adBanner;

    public final Chip chipFour;

    public final Chip chipOne;

    public final Chip chipThree;

    public final Chip chipTwo;

    public final ImageButton closeButton;

    public final TextView hintView;

    public final TextInputEditText inputOne;

    public final TextInputEditText inputThree;

    public final TextInputEditText inputTwo;

    public final MathView formulaOne;

    public final MathView formulaTwo;

    public final MathView formulaThree;

    public final TextInputLayout inputLayoutOne;

    public final TextInputLayout inputLayoutTwo;

    public final TextInputLayout inputLayoutThree;

    public final NestedScrollView scrollView;

    public final ToolbarBinding toolbar;

    public final TextView labelView;

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Arguments follow the lookup order in bind rather than the field order; the three inputs are
     * split, with inputThree near the end, and several neighbours share a type, so a swapped
     * argument compiles without error.
     */
    private ExpressionEditorBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AdBannerBinding adBanner, @NonNull ToolbarBinding toolbar, @NonNull Chip chipOne,
        @NonNull Chip chipTwo, @NonNull Chip chipThree, @NonNull Chip chipFour,
        @NonNull ImageButton closeButton, @NonNull TextView titleView,
        @NonNull TextView subtitleView, @NonNull TextInputEditText inputOne,
        @NonNull TextInputEditText inputTwo,@NonNull MathView formulaOne, @NonNull MathView formulaTwo,@NonNull MathView formulaThree, @NonNull TextInputLayout inputLayoutOne,
        @NonNull TextInputLayout inputLayoutTwo, @NonNull TextInputLayout inputLayoutThree,       @NonNull LinearLayout rowOne,
        @NonNull LinearLayout rowTwo, @NonNull TextView labelView,
        @NonNull TextInputEditText inputThree, @NonNull NestedScrollView scrollView,
        @NonNull TextView hintView, @NonNull LinearLayout contentLayout) {
      this.rootView = rootView;
      this.adBanner = adBanner;
      this.toolbar = toolbar;
      this.chipOne = chipOne;
      this.chipTwo = chipTwo;
      this.chipThree = chipThree;
      this.chipFour = chipFour;
      this.closeButton = closeButton;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.inputOne = inputOne;
      this.inputTwo = inputTwo;
      this.formulaOne = formulaOne;
        this.formulaTwo = formulaTwo;
        this.formulaThree = formulaThree;
      this.inputLayoutOne = inputLayoutOne;
      this.inputLayoutTwo = inputLayoutTwo;
      this.inputLayoutThree = inputLayoutThree;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.labelView = labelView;
      this.inputThree = inputThree;
      this.scrollView = scrollView;
      this.hintView = hintView;
      this.contentLayout = contentLayout;
    }
    @NonNull
    public CoordinatorLayout getRoot() {
      // Returns the CoordinatorLayout that bind received as rootView, the same view inflate
      // created when it was used.
      return rootView;
    }
    @NonNull
    public static ExpressionEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching lets the parent supply only the layout params; the optional
      // attach follows and bind then runs on the root in both cases.
      View root = inflater.inflate(R.layout.expression_editor, parent, false);
      // attachToParent true with a null parent throws NullPointerException from addView.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
    /**
     * Holds the view with ID bottomLayout; declared after the methods, it is still final and
     * assigned in the constructor with the rest.
     */
    public final LinearLayout contentLayout;
    @NonNull
    public static ExpressionEditorBinding bind(@NonNull View rootView) {
      int id;
      // Each required child is looked up by resource ID; the first missing one is reported below.
      missingId: {
        // The appBar view is found as a plain View and passed to AdBannerBinding.bind, which casts
        // it to AdView; a wrong class there throws ClassCastException, not the missing-view error.
        id = R.id.appBar;
        View adBanner = ViewBindings.findChildViewById(rootView, id);
        if (adBanner == null) {
          break missingId;
        }
        AdBannerBinding binding_adBanner = AdBannerBinding.bind(adBanner);
        id = R.id.contentBar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }
        // ToolbarBinding.bind runs as soon as the contentBar view exists, before any chip is
        // checked.
        ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
        // The chips use IDs chipOne2, chipTwo2, chipThree3 and chipFour2, so error messages name
        // those IDs, not the field names.
        id = R.id.chipOne2;
        Chip chipOne = ViewBindings.findChildViewById(rootView, id);
        if (chipOne == null) {
          break missingId;
        }
        id = R.id.chipTwo2;
        Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
        if (chipTwo == null) {
          break missingId;
        }
        id = R.id.chipThree3;
        Chip chipThree = ViewBindings.findChildViewById(rootView, id);
        if (chipThree == null) {
          break missingId;
        }
        id = R.id.chipFour2;
        Chip chipFour = ViewBindings.findChildViewById(rootView, id);
        if (chipFour == null) {
          break missingId;
        }
        id = R.id.closeButton3;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }
        // titleView is bound to ID descriptionText, the same ID EquationEditorBinding uses for its
        // subtitleView, so a missing title is reported as descriptionText.
        id = R.id.descriptionText;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }
        id = R.id.subtitleView4;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
          break missingId;
        }
        id = R.id.inputOne;
        TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
        if (inputOne == null) {
          break missingId;
        }
        id = R.id.inputTwo;
        TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
        if (inputTwo == null) {
          break missingId;
        }
          // The formulas are resolved between the second input and the first input layout; a view
          // under these IDs that is not a MathView throws ClassCastException at the assignment.
          id = R.id.formulaOne;
          MathView formulaOne = ViewBindings.findChildViewById(rootView, id);
          if (formulaOne == null) {
              break missingId;
          }

          id = R.id.formulaTwo;
          MathView formulaTwo = ViewBindings.findChildViewById(rootView, id);
          if (formulaTwo == null) {
              break missingId;
          }

          id = R.id.formulaThreeView;
          MathView formulaThree = ViewBindings.findChildViewById(rootView, id);
          if (formulaThree == null) {
              break missingId;
          }
        id = R.id.inputLayoutOneLayout;
        TextInputLayout inputLayoutOne = ViewBindings.findChildViewById(rootView, id);
        if (inputLayoutOne == null) {
          break missingId;
        }
        id = R.id.inputLayoutTwo;
        TextInputLayout inputLayoutTwo = ViewBindings.findChildViewById(rootView, id);
        if (inputLayoutTwo == null) {
          break missingId;
        }
        id = R.id.inputLayoutThree;
        TextInputLayout inputLayoutThree = ViewBindings.findChildViewById(rootView, id);
        if (inputLayoutThree == null) {
          break missingId;
        }
        id = R.id.rowOneLayout;
        LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
        if (rowOne == null) {
          break missingId;
        }
        id = R.id.rowTwoLayout;
        LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
        if (rowTwo == null) {
          break missingId;
        }
        id = R.id.labelView2;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView == null) {
          break missingId;
        }
        // inputThree is looked up only after both rows and the label, so it is reported missing
        // only when those three exist.
        id = R.id.inputThreeInput;
        TextInputEditText inputThree = ViewBindings.findChildViewById(rootView, id);
        if (inputThree == null) {
          break missingId;
        }
        id = R.id.layoutAdContent;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }
        // hintView comes from ID errorView, and a missing one is reported as errorView.
        id = R.id.errorView;
        TextView hintView = ViewBindings.findChildViewById(rootView, id);
        if (hintView == null) {
          break missingId;
        }
          id = R.id.bottomLayout;
          LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
          if (contentLayout == null) {
              break missingId;
          }

          // The root is cast to CoordinatorLayout only after every child was found, so a root of
          // another type fails with ClassCastException only once all lookups pass.
          return new ExpressionEditorBinding((CoordinatorLayout) rootView, binding_adBanner,
                  binding_toolbar, chipOne, chipTwo, chipThree, chipFour, closeButton, titleView, subtitleView,
                  inputOne, inputTwo, formulaOne, formulaTwo, formulaThree, inputLayoutOne, inputLayoutTwo,
                  inputLayoutThree, rowOne, rowTwo, labelView, inputThree, scrollView, hintView, contentLayout);
      }
      // For example, if inputTwo is absent, the lookups through inputOne succeed, id is left at
      // R.id.inputTwo and the message ends with id/inputTwo; nothing after it is checked.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
