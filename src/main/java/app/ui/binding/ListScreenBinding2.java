/*
 * Binds the list_screen2 layout, rooted in a CoordinatorLayout, to typed fields for its contact
 * text views, an included toolbar, a caption, a scroll view and a content layout. bind looks up
 * the ids in a fixed order, turns the toolbar include into a ToolbarBinding, and casts the root
 * only after every lookup succeeds; inflate just builds the tree first. A missing id ends binding
 * with a NullPointerException naming that id.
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
import com.beltalia.michael.crypto.R;

public final class ListScreenBinding2 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView website;

  /**
   * The included toolbar is exposed through its own ToolbarBinding rather than as a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView caption;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  private ListScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView name,
      @NonNull TextView email, @NonNull TextView phone, @NonNull TextView address,
      @NonNull TextView website, @NonNull ToolbarBinding toolbar, @NonNull TextView caption,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.address = address;
    this.website = website;
    this.toolbar = toolbar;
    this.caption = caption;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params from parent but returns the inflated
    // root, which bind needs; attaching is then done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // The first required child that cannot be found leaves the block with its id.
    int id;
    // Example: with nameText and email present but phone absent, control leaves the block with id
    // set to R.id.phone, and address, website and the later ids are never looked up.
    missingId: {
      id = R.id.nameText;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.contentBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs on the include root as soon as it is found, so its inner lookups
      // happen before descriptionText is checked.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // caption comes from R.id.descriptionText, the same id DetailsScreenBinding2 and
      // SimpleScreenBinding store as title.
      id = R.id.descriptionText;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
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

      // The root is cast to CoordinatorLayout only here, after all children were found; a root of
      // another type throws ClassCastException instead of the missing-id message.
      return new ListScreenBinding2((CoordinatorLayout) rootView, name, email, phone, address,
          website, toolbarBinding, caption, scrollView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
