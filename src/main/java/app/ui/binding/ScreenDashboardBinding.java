/*
 * Turns the dashboard layout into a holder whose public final fields point at its views. A caller
 * either uses inflate, which builds the tree and passes it to bind, or passes an already inflated
 * tree straight to bind. bind resolves each child by ID in a fixed order and then either returns a
 * holder with every field set or throws. The root must be a NestedScrollView, and it is reachable
 * both through getRootView and through the scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;

public final class ScreenDashboardBinding {
  /**
   * Same object that scrollView refers to. It is private and reached only through getRootView.
   */
  private final NestedScrollView rootView;

  public final TextView titleText;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final Guideline guidelineOne;

  public final Guideline guidelineTwo;

  public final Guideline guidelineThree;

  public final Guideline guidelineFour;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it never refers to a separate child
   * view.
   */
  public final NestedScrollView scrollView;

  public final TextView subtitleText;

  public final TextView footerText;

  public final View dividerView;

  private ScreenDashboardBinding(NestedScrollView rootView, TextView titleText,
      MaterialButton firstButton, MaterialButton secondButton,
      Guideline guidelineOne, Guideline guidelineTwo,
      Guideline guidelineThree, Guideline guidelineFour,
      NestedScrollView scrollView, TextView subtitleText,
      TextView footerText, View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  public NestedScrollView getRootView() {
    return rootView;
  }

  public static ScreenDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed while attach is false so the inflater can still derive layout params from
    // it, and the explicit addView below decides attachment. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.screen_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenDashboardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.titleText2;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class with this ID throws ClassCastException instead of reaching the
      // break.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstButton3;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.negativeButton3;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline guidelineFour = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFour == null) {
        break missingId;
      }

      // The root cast comes after the first seven lookups. A missing view among those is therefore
      // reported by ID before a root of the wrong type can throw ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.subtitleText4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statOne;
      // The footerText field is bound to R.id.statOne, so search by this ID, not the field name,
      // when editing the layout.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.dividerView2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ScreenDashboardBinding((NestedScrollView) rootView, titleText, firstButton,
          secondButton, guidelineOne, guidelineTwo, guidelineThree, guidelineFour, scrollView,
          subtitleText, footerText, dividerView);
    }
    // Reached only through a break, while id still holds the ID that just failed. For example, a
    // missing title gives a message ending in id/titleText2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
