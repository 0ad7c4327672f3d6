/*
 * Holds typed references to the views of the profile2 layout. bind builds an instance only once
 * all eight required lookups have found their views. inflate creates the layout under an optional
 * parent and delegates to bind, and the view under R.id.contentBar is wrapped through
 * ToolbarBinding.bind. A missing view ends the lookups at the first gap and raises a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding2 {
  private final CoordinatorLayout rootView;

  public final ShapeableImageView avatarImage;

  /**
   * Built from the view under R.id.contentBar, the same id that the other binding classes here
   * wrap with ToolbarBinding.
   */
  public final ToolbarBinding toolbar;

  public final MaterialButton actionButton;

  public final TextView nameText;

  public final NestedScrollView scrollView;

  public final TextView subtitleText;

  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  private ProfileBinding2(CoordinatorLayout rootView,
      ShapeableImageView avatarImage, ToolbarBinding toolbar,
      MaterialButton actionButton, TextView nameText,
      NestedScrollView scrollView, TextView subtitleText,
      LinearLayout firstSection, LinearLayout secondSection) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind
    // requires; parent, if given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding2 bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      // The avatar is checked first, so if several views are absent the error names this one
      // before any other.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.contentBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(bottomBar);

      id = R.id.actionButton2;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.firstSection;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      // All eight lookups passed; the root must be a CoordinatorLayout or the cast throws
      // ClassCastException before any instance exists.
      return new ProfileBinding2((CoordinatorLayout) rootView, avatarImage, binding_toolbar,
          actionButton, nameText, scrollView, subtitleText, firstSection, secondSection);
    }
    // The labelled block is left only through one of the breaks above, each placed right after its
    // id was assigned, so the name resolved here is always that of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
