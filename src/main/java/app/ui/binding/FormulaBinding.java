/*
 * Holds typed references to the views of the formula layout so callers can reach them without
 * repeated lookups. inflate creates the layout and passes its root to bind. bind looks up thirteen
 * ids in a fixed order and hands the included view under R.id.contentBar to ToolbarBinding.bind.
 * It builds an instance only once every lookup has succeeded; the first absent view stops the
 * search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

import io.github.kexanie.library.MathView;

public final class FormulaBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view bind received, cast to
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view found under R.id.contentBar, converted through ToolbarBinding.bind rather than
   * kept as a bare View.
   */
  public final ToolbarBinding appBar;

  public final MaterialButton submitButton;

  public final TextView titleText;

  /**
   * The seven MathView fields match R.id.mathView1View through R.id.mathView7View in order.
   */
  public final MathView mathView1;

  public final MathView mathView2;

  public final MathView mathView3;

  public final MathView mathView4;

  public final MathView mathView5;

  public final MathView mathView6;

  public final MathView mathView7;

  public final ImageView imageView;

  public final NestedScrollView scrollView;

  public final LinearLayout contentLayout;

  private FormulaBinding(CoordinatorLayout rootView, ToolbarBinding appBar,
      MaterialButton submitButton, TextView titleText,
      MathView mathView1, MathView mathView2, MathView mathView3,
      MathView mathView4, MathView mathView5, MathView mathView6,
      MathView mathView7, ImageView imageView,
      NestedScrollView scrollView, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.mathView1 = mathView1;
    this.mathView2 = mathView2;
    this.mathView3 = mathView3;
    this.mathView4 = mathView4;
    this.mathView5 = mathView5;
    this.mathView6 = mathView6;
    this.mathView7 = mathView7;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FormulaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.formula, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormulaBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The included layout's root is turned into its own binding at once; the found View itself
      // is not stored.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(bottomBar);

      id = R.id.submitButton2;
      // The lookup takes its type from the variable it is assigned to, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mathView1View;
      MathView mathView1 = ViewBindings.findChildViewById(rootView, id);
      if (mathView1 == null) {
        break missingId;
      }

      id = R.id.mathView2View;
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

      id = R.id.mathView5View;
      MathView mathView5 = ViewBindings.findChildViewById(rootView, id);
      if (mathView5 == null) {
        break missingId;
      }

      id = R.id.mathView6View;
      MathView mathView6 = ViewBindings.findChildViewById(rootView, id);
      if (mathView6 == null) {
        break missingId;
      }

      id = R.id.mathView7View;
      MathView mathView7 = ViewBindings.findChildViewById(rootView, id);
      if (mathView7 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a CoordinatorLayout.
      return new FormulaBinding((CoordinatorLayout) rootView, binding_appBar, submitButton,
          titleText, mathView1, mathView2, mathView3, mathView4, mathView5, mathView6, mathView7,
          imageView, scrollView, contentLayout);
    }
    // id still holds the lookup that failed; for example, if mathView3View is absent the checks
    // stop there and the message ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
