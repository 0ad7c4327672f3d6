/*
 * Binds the option rows of layout list_options to typed fields, together with the toolbar include,
 * a header text, the scroll view and a footer. inflate builds the tree without attaching it and
 * passes the root to bind. bind finds each required id below the root in order and throws a
 * NullPointerException naming the first missing id, so a returned binding never has a null field.
 * The root has to be a CoordinatorLayout for the final cast.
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

public final class ListOptionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TextView headerText;

  /**
   * Holds the row with id row_scan. secondRow through fifthRow hold row_edit, row_sync,
   * row_reports and row_logout, in that order.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the LinearLayout with id footer_layout, not another option row.
   */
  @NonNull
  public final LinearLayout sixthRow;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ListOptionsBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull TextView headerText, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout sixthRow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerText = headerText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.scrollView = scrollView;
    this.sixthRow = sixthRow;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the layout root instead of parent. parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.list_options, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOptionsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // When a lookup breaks out, id still holds that lookup's id. The code after the block turns it
    // into a resource name for the message.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      // The app_bar view is wrapped by ToolbarBinding before any later id is checked. That binding
      // is built even if a later lookup fails.
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.row_scan;
      LinearLayout rowScan = ViewBindings.findChildViewById(rootView, id);
      if (rowScan == null) {
        break missingId;
      }

      id = R.id.row_edit;
      LinearLayout rowEdit = ViewBindings.findChildViewById(rootView, id);
      if (rowEdit == null) {
        break missingId;
      }

      id = R.id.row_sync;
      LinearLayout rowSync = ViewBindings.findChildViewById(rootView, id);
      if (rowSync == null) {
        break missingId;
      }

      id = R.id.row_reports;
      LinearLayout rowReports = ViewBindings.findChildViewById(rootView, id);
      if (rowReports == null) {
        break missingId;
      }

      id = R.id.row_logout;
      LinearLayout rowLogout = ViewBindings.findChildViewById(rootView, id);
      if (rowLogout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The rows are passed in lookup order, so row_scan lands in firstRow and footer_layout in
      // sixthRow.
      return new ListOptionsBinding((CoordinatorLayout) rootView, binding_appBar, headerText,
          rowScan, rowEdit, rowSync, rowReports, rowLogout, scrollView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
