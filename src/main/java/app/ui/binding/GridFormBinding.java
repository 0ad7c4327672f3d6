/*
 * Gives typed access to the views of the grid_form layout through the same pattern as the content
 * form: inflate inflates the layout and calls bind, and bind resolves each id in order before it
 * builds the instance. The header, the grid of rows and labels, and the two included sections
 * (wrapped by AdBannerBinding and ToolbarBinding) all become final fields. Several fields are
 * looked up under ids whose names differ from the field names, some of them ids that content_form
 * also uses. Renaming an id in the layout therefore breaks the lookup for whichever field reads
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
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

public final class GridFormBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdBannerBinding innerSection;

  @NonNull
  public final ToolbarBinding innerBar;

  /**
   * Filled from close_button; of the two form bindings, only this one has that view.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * Filled from the submit_button id, the same id that content_form binds as submitButton.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Filled from the title_text id, so the layout's header carries the same id as the content
   * form's title.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final LinearLayout topRow;

  /**
   * The grid container; the rows and labels below are looked up from the whole tree rather than
   * inside this grid, so bind does not show where they sit in the hierarchy.
   */
  @NonNull
  public final GridLayout gridContent;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Filled from fifth_row, not from a grid_row id like firstRow and secondRow.
   */
  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Filled from footer_label_four, not from a grid_label id like the five labels above it.
   */
  @NonNull
  public final TextView labelSix;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Private and reached only from bind, after all 21 views have been found.
   */
  private GridFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding innerSection, @NonNull ToolbarBinding innerBar,
      @NonNull ImageButton closeButton, @NonNull MaterialButton actionButton,
      @NonNull TextView headerText, @NonNull TextInputLayout searchLayout,
      @NonNull TextInputEditText searchField, @NonNull LinearLayout topRow,
      @NonNull GridLayout gridContent, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull NestedScrollView scrollView, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull LinearLayout bottomRow) {
    this.rootView = rootView;
    this.innerSection = innerSection;
    this.innerBar = innerBar;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.headerText = headerText;
    this.searchLayout = searchLayout;
    this.searchField = searchField;
    this.topRow = topRow;
    this.gridContent = gridContent;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.scrollView = scrollView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.bottomRow = bottomRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with parent gives the root layout params from parent while still returning the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.grid_form, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same contract as the other bind methods: the first missing id in the order below is reported
   * through NullPointerException, and a view of the wrong class fails with ClassCastException at
   * its assignment.
   */
  @NonNull
  public static GridFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // id is set before every lookup, so at any break it holds the id that was not found; for
    // example, a missing search_field breaks with id equal to R.id.search_field after the six
    // lookups before it succeed.
    missingId: {
      id = R.id.inner_section;
      View innerSection = ViewBindings.findChildViewById(rootView, id);
      if (innerSection == null) {
        break missingId;
      }
      AdBannerBinding innerSectionBinding = AdBannerBinding.bind(innerSection);

      id = R.id.inner_bar;
      View innerBar = ViewBindings.findChildViewById(rootView, id);
      if (innerBar == null) {
        break missingId;
      }
      ToolbarBinding innerBarBinding = ToolbarBinding.bind(innerBar);

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The local name follows the field, but the lookup uses submit_button; a layout with no view
      // of that id fails here.
      id = R.id.submit_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.grid_content;
      GridLayout gridContent = ViewBindings.findChildViewById(rootView, id);
      if (gridContent == null) {
        break missingId;
      }

      id = R.id.grid_row_one;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.grid_row_two;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // This lookup reads fifth_row even though the local is named thirdRow.
      id = R.id.fifth_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.grid_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.grid_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.grid_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.grid_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.grid_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // This lookup reads footer_label_four even though the local is named labelSix.
      id = R.id.footer_label_four;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every child lookup has passed, so a wrong
      // root type is reported as ClassCastException and not as a missing view.
      return new GridFormBinding((CoordinatorLayout) rootView, innerSectionBinding, innerBarBinding,
          closeButton, actionButton, headerText, searchLayout, searchField, topRow, gridContent,
          firstRow, secondRow, thirdRow, scrollView, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, bottomRow);
    }
    // Turns the id left by the break into its resource name, so the message says which view is
    // absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
