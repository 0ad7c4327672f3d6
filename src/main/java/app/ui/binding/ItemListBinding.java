/*
 * Holds typed references to the views of the item_list layout, whose root is a NestedScrollView
 * that is also exposed as scrollView. bind casts the root first, then looks up three required
 * children and builds an instance only if all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ItemListBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView headerText;

  private ItemListBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView footerText, @NonNull RecyclerView itemList, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.itemList = itemList;
    this.headerText = headerText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even before a missing child could be reported.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The field footerText is filled from the id footertText exactly as spelled, so the layout
      // must declare that id.
      id = R.id.footertText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The same root object is passed twice, as both rootView and scrollView.
      return new ItemListBinding(scrollView, scrollView, footerText, itemList, headerText);
    }
    // id holds the last lookup tried, so the message names the first of the three ids that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
