/*
 * Gives typed, final references to the views of the activity_details layout: an included toolbar,
 * a title, a scroll container, an action button, six detail text rows and a footer row. inflate
 * creates the view tree and passes its root to bind. bind checks each ID in turn and either builds
 * an instance with every field set or throws a NullPointerException naming the first ID that has
 * no view.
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

import app.R;

import com.google.android.material.button.MaterialButton;

public final class DetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView rowFive;

  @NonNull
  public final TextView rowFour;

  @NonNull
  public final TextView rowOne;

  @NonNull
  public final TextView rowSix;

  @NonNull
  public final TextView rowThree;

  @NonNull
  public final TextView rowTwo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * The six row parameters come in the order five, four, one, six, three, two rather than by their
   * numbering, and the whole list differs from the lookup order in bind. The call in bind must
   * therefore match this list position by position.
   */
  private DetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding header,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout footerRow,
      @NonNull TextView rowFive, @NonNull TextView rowFour, @NonNull TextView rowOne,
      @NonNull TextView rowSix, @NonNull TextView rowThree, @NonNull TextView rowTwo,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.header = header;
    this.actionButton = actionButton;
    this.footerRow = footerRow;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowSix = rowSix;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root rather than parent. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Lookups run toolbar, titleText, scrollView, actionButton, detailRowOne to detailRowSix, then
    // footerRow, and the first null ends the block. If both detailRowTwo and footerRow are absent,
    // id is R.id.detailRowTwo at the break, so only that ID is reported.
    missingId: {
      // The header field is the ToolbarBinding included under R.id.toolbar.
      id = R.id.toolbar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detailRowOne;
      // The fields rowOne to rowSix are filled from R.id.detailRowOne to R.id.detailRowSix, not
      // from IDs that share the field names.
      TextView rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.detailRowTwo;
      TextView rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.detailRowThree;
      TextView rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.detailRowFour;
      TextView rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.detailRowFive;
      TextView rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.detailRowSix;
      TextView rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // This cast succeeds only when the layout root is a CoordinatorLayout; any other root throws
      // ClassCastException here.
      return new DetailsBinding((CoordinatorLayout) rootView, headerBinding, actionButton,
          footerRow, rowFive, rowFour, rowOne, rowSix, rowThree, rowTwo, scrollView, titleText);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null; its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
