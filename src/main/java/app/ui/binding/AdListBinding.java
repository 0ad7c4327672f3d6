/*
 * Gives typed, final references to the views of the activity_ad_list layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by ID in a fixed order
 * and wraps the included toolbar in a ToolbarBinding. It then either returns a populated instance
 * or throws a NullPointerException naming the first ID it could not find. The constructor is
 * private and only bind calls it, so every instance has all seven fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;

public final class AdListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  private AdListBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding header, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerRow, @NonNull TextView titleText,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.adView = adView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.footerRow = footerRow;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent. When
    // attachToParent is true the root is added by hand, which needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID being sought,
    // so reaching the code after the block always means a view was missing. For example, if
    // ad_view and toolbar are present but titleText is absent, the break happens at R.id.titleText
    // and the exception names that ID.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // The root view must be a CoordinatorLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new AdListBinding((CoordinatorLayout) rootView, adView, headerBinding, recyclerView,
          footerRow, titleText, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
