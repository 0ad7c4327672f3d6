/*
 * Binds the profile layout to typed fields. inflate creates R.layout.profile and passes its root
 * to bind, which checks each required id under that root in a fixed order. Five included sections
 * (header, navRow, bannerSection, switchSection, toggleSection) are wrapped in their own binding
 * classes right after their views are found, so their inner views are reached through those
 * sub-bindings. If an id is absent, the lookups stop there and a NullPointerException names that
 * id by resource name; otherwise the root is cast to CoordinatorLayout and the private constructor
 * stores each reference once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ToolbarBinding header;

  /**
   * Looked up by R.id.primaryButton3.
   */
  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Bound from R.id.shareButton2.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Bound from R.id.descriptionText.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Sub-binding made by InputRowBinding.bind from the view with R.id.navRow.
   */
  @NonNull
  public final InputRowBinding navRow;

  /**
   * searchLayout and searchField come from R.id.secondInputLayout and R.id.secondEditText. Both
   * are looked up from the root, not through a sub-binding.
   */
  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchField;

  /**
   * Bound from R.id.secondEditFrame.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bound from R.id.thirdLayout.
   */
  @NonNull
  public final LinearLayout listRow;

  /**
   * Sub-binding made by GridButtonBinding.bind from R.id.bannerSection.
   */
  @NonNull
  public final GridButtonBinding bannerSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonRowBinding switchSection;

  /**
   * labelOne and labelTwo come from R.id.helpView and R.id.errorView.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Bound from R.id.bottomFrame.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Here the view with R.id.toggleSection is wrapped in ToggleButtonsBinding instead of being held
   * as a raw view.
   */
  @NonNull
  public final ToggleButtonsBinding toggleSection;

  @NonNull
  public final LinearLayout bottomRow;

  private ProfileBinding(@NonNull CoordinatorLayout root, @NonNull AdView adView,
      @NonNull ToolbarBinding header, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView titleView,
      @NonNull InputRowBinding navRow, @NonNull TextInputLayout searchLayout,
      @NonNull TextInputEditText searchField, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout listRow, @NonNull GridButtonBinding bannerSection,
      @NonNull NestedScrollView scrollView, @NonNull ButtonRowBinding switchSection,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull FrameLayout overlayFrame,
      @NonNull ToggleButtonsBinding toggleSection, @NonNull LinearLayout bottomRow) {
    this.root = root;
    this.adView = adView;
    this.header = header;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
    this.navRow = navRow;
    this.searchLayout = searchLayout;
    this.searchField = searchField;
    this.contentFrame = contentFrame;
    this.listRow = listRow;
    this.bannerSection = bannerSection;
    this.scrollView = scrollView;
    this.switchSection = switchSection;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.overlayFrame = overlayFrame;
    this.toggleSection = toggleSection;
    this.bottomRow = bottomRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root itself and not parent. When
    // attachToParent is true, parent must be non-null, because the root is then added to it here.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. The
    // success path returns from inside, so the throw below runs only on failure.
    missingId: {
      id = R.id.adView2;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Each sub-binding is built as soon as its view is found. An exception from its bind
      // therefore comes before any later id is checked.
      ToolbarBinding βindingHeader = ToolbarBinding.bind(header);

      id = R.id.primaryButton3;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.shareButton2;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.navRow;
      View navRow = ViewBindings.findChildViewById(rootView, id);
      if (navRow == null) {
        break missingId;
      }
      InputRowBinding βindingNavRow = InputRowBinding.bind(navRow);

      id = R.id.secondInputLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.secondEditFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout listRow = ViewBindings.findChildViewById(rootView, id);
      if (listRow == null) {
        break missingId;
      }

      id = R.id.bannerSection;
      View bannerSection = ViewBindings.findChildViewById(rootView, id);
      if (bannerSection == null) {
        break missingId;
      }
      GridButtonBinding βindingBannerSection = GridButtonBinding.bind(bannerSection);

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchSection;
      View switchSection = ViewBindings.findChildViewById(rootView, id);
      if (switchSection == null) {
        break missingId;
      }
      ButtonRowBinding βindingSwitchSection = ButtonRowBinding.bind(switchSection);

      id = R.id.helpView;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.toggleSection;
      View toggleSection = ViewBindings.findChildViewById(rootView, id);
      if (toggleSection == null) {
        break missingId;
      }
      ToggleButtonsBinding βindingToggleSection = ToggleButtonsBinding.bind(toggleSection);

      id = R.id.bottomLayout;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to CoordinatorLayout is
      // done here, after all ids were found.
      return new ProfileBinding((CoordinatorLayout) rootView, adView, βindingHeader, primaryButton,
          secondaryButton, titleView, βindingNavRow, searchLayout, searchField, contentFrame,
          listRow, βindingBannerSection, scrollView, βindingSwitchSection, labelOne, labelTwo,
          overlayFrame, βindingToggleSection, bottomRow);
    }
    // Names the failing id by its full resource name, for example one ending in id/navRow if that
    // row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
