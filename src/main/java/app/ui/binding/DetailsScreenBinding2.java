/*
 * Wraps the details_screen2 layout, whose root is a CoordinatorLayout, and exposes its views as
 * typed fields. bind walks the required ids in a fixed order; for included sub-layouts it finds
 * the include's root view and passes it straight to that sub-layout's own binding class, storing
 * the nested binding instead of the raw view. inflate only creates the tree and delegates to bind.
 * A missing id ends the walk at once with a NullPointerException naming the resource, so a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DetailsScreenBinding2 {
  /**
   * Nested binding built from the include found under R.id.appBar; its own fields give access to
   * the views inside that include.
   */
  @NonNull
  public final AdBannerBinding header;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView footnote;

  /**
   * Built from the view under R.id.inputRow, while footer comes from R.id.footer2; both are
   * sub-layout bindings rather than plain views.
   */
  @NonNull
  public final FieldBinding panel;

  @NonNull
  public final InputRowBinding2 footer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Private; bind is the only caller, so the argument order there must match this parameter list
   * exactly, and swapping two TextView arguments would still compile.
   */
  private DetailsScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding header, @NonNull ToolbarBinding toolbar, @NonNull TextView title,
      @NonNull FloatingActionButton fab, @NonNull ImageView image,
      @NonNull MaterialButton actionButton, @NonNull TextView subtitle, @NonNull TextView price,
      @NonNull TextView rating, @NonNull TextView description, @NonNull TextView date,
      @NonNull TextView author, @NonNull TextView location, @NonNull LinearLayout infoRow,
      @NonNull TextView footnote, @NonNull FieldBinding panel, @NonNull InputRowBinding2 footer,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView status,
      @NonNull LinearLayout buttonRow, @NonNull MaterialButton primaryButton,
      @NonNull ImageButton menuButton, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.title = title;
    this.fab = fab;
    this.image = image;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.price = price;
    this.rating = rating;
    this.description = description;
    this.date = date;
    this.author = author;
    this.location = location;
    this.infoRow = infoRow;
    this.footnote = footnote;
    this.panel = panel;
    this.footer = footer;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.status = status;
    this.buttonRow = buttonRow;
    this.primaryButton = primaryButton;
    this.menuButton = menuButton;
    this.toggleGroup = toggleGroup;
    this.bottomBar = bottomBar;
  }

  /**
   * Declared after the constructor but still final and assigned there; getRoot returns it, the
   * same object bind received.
   */
  private final CoordinatorLayout rootView;

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; false makes it return the inflated root,
    // which is what bind must receive, and the manual addView below then requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.details_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsScreenBinding2 bind(@NonNull View rootView) {
    // The first required child that cannot be found leaves the block with its id.
    int id;
    // Sub-layout bindings are created as soon as their include is found, so they already exist
    // when a later lookup fails; they are simply dropped when the block is left.
    missingId: {
      id = R.id.appBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include's root is handed to AdBannerBinding.bind right away, so its inner lookups run
      // before the rest of this screen's ids are checked.
      AdBannerBinding headerBinding = AdBannerBinding.bind(header);

      id = R.id.contentBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding wraps the include under R.id.contentBar, the same id the list and simple
      // screens use for their toolbars.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // Field names here need not match ids: title is read from R.id.descriptionText, the id that
      // ListScreenBinding2 stores as caption.
      id = R.id.descriptionText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.actionButton3;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.inputRow;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      FieldBinding panelBinding = FieldBinding.bind(panel);

      id = R.id.footer2;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      InputRowBinding2 footerBinding = InputRowBinding2.bind(footer);

      // Unlike the NestedScrollView-rooted layouts, the scroll view here is a child of the
      // CoordinatorLayout root, so it is found by its id, layoutAdContent, like any other view.
      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.primaryButton5;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.trailingIconButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.toggleGroup2;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // bottomLayout is an app-wide id also looked up by ChipPanelBinding, ListScreenBinding2 and
      // SimpleScreenBinding, each in its own layout.
      id = R.id.bottomLayout;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed; a root that is not a
      // CoordinatorLayout fails with ClassCastException at this point rather than with the
      // missing-id message.
      return new DetailsScreenBinding2((CoordinatorLayout) rootView, headerBinding, toolbarBinding,
          title, fab, image, actionButton, subtitle, price, rating, description, date, author,
          location, infoRow, footnote, panelBinding, footerBinding, scrollView, progressBar,
          progressIndicator, status, buttonRow, primaryButton, menuButton, toggleGroup, bottomBar);
    }
    // id still holds the last id assigned before the break, so, say, a missing progress indicator
    // yields a name ending in id/circularProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
