/*
 * Binds the guides layout, rooted at a ConstraintLayout, into four Guideline fields, three text
 * views, a LinearLayout panel and a RecyclerView. inflate builds the tree from
 * R.layout.screen_guides and passes it to bind. bind resolves the nine children in declaration
 * order. It either returns a holder with every field non-null or throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.crypto.R;

public final class ScreenGuidesBinding {
  /**
   * Kept private, and no public field repeats it, so getRootView is the only way to reach the
   * ConstraintLayout itself.
   */
  private final ConstraintLayout rootView;

  public final Guideline guidelineTop;

  public final Guideline guidelineUpper;

  public final Guideline guidelineLower;

  public final Guideline guidelineBottom;

  public final TextView titleText;

  /**
   * Filled from R.id.buttonBar, so the field name and layout ID differ; check the ID when editing
   * the layout.
   */
  public final LinearLayout contentPanel;

  public final TextView subtitleText;

  public final TextView footerText;

  public final RecyclerView recyclerView;

  private ScreenGuidesBinding(ConstraintLayout rootView,
      Guideline guidelineTop, Guideline guidelineUpper,
      Guideline guidelineLower, Guideline guidelineBottom,
      TextView titleText, LinearLayout contentPanel,
      TextView subtitleText, TextView footerText,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.guidelineUpper = guidelineUpper;
    this.guidelineLower = guidelineLower;
    this.guidelineBottom = guidelineBottom;
    this.titleText = titleText;
    this.contentPanel = contentPanel;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ScreenGuidesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root for parent. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.screen_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenGuidesBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.startGuideline;
      // Guideline IDs R.id.startGuideline to R.id.bottomGuideline are consecutive. ScreenDashboardBinding looks up
      // the same four IDs under different field names.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline guidelineUpper = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUpper == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline guidelineLower = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLower == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // ScreenListBinding looks up this same R.id.caption as its headerText.
      id = R.id.caption;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.subtitleText3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText2;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.recyclerView4;
      // Each lookup returns the first match found below rootView, so a duplicate ID in the layout
      // binds whichever view the search reaches first.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast is the final step. A root that is not a ConstraintLayout throws
      // ClassCastException only when all nine children were found.
      return new ScreenGuidesBinding((ConstraintLayout) rootView, guidelineTop, guidelineUpper,
          guidelineLower, guidelineBottom, titleText, contentPanel, subtitleText, footerText,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
