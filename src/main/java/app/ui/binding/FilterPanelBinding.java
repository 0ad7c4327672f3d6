/*
 * Wraps an inflated filter panel in typed references to its views. inflate builds the view tree
 * and passes it to bind. bind looks up each required child id in a fixed order and either returns
 * a binding whose fields all point into that one tree or throws, naming the first id it could not
 * find. The toolbar and banner bindings are built from their container views as soon as those are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds the views of R.layout.filter_panel that are reached through the binding, with the
 * toolbar and the ad banner as nested bindings. Every field is non-null once bind returns.
 */
public final class FilterPanelBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns this same object, and every
   * other field is a descendant of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final AdBannerBinding promoBanner;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private FilterPanelBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull AdBannerBinding promoBanner, @NonNull TextView headerTitle,
      @NonNull TextView resultText, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.promoBanner = promoBanner;
    this.headerTitle = headerTitle;
    this.resultText = resultText;
    this.scrollView = scrollView;
    this.toggleGroup = toggleGroup;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params here; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a required view is missing the exception
    // leaves root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below rootView and returns null when nothing matches, or when
      // rootView is not a ViewGroup, so a non-ViewGroup root fails at this first lookup.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its container is found; anything
      // ToolbarBinding.bind throws leaves this method before promo_banner or any later id is
      // checked.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.promo_banner;
      View promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }
      AdBannerBinding binding_promoBanner = AdBannerBinding.bind(promoBanner);

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a CoordinatorLayout then
      // fails here with ClassCastException rather than with the missing-view message.
      return new FilterPanelBinding((CoordinatorLayout) rootView, binding_appBar,
          binding_promoBanner, headerTitle, resultText, scrollView, toggleGroup);
    }
    // For example, a layout without header_title breaks with id still set to R.id.header_title, so
    // the message ends in that resource's package:id/header_title name; when several ids are
    // missing, only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
