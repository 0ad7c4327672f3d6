/*
 * Gives typed, final references to the 16 views and included layouts of activity_settings_form.
 * These are an ad banner header, a toolbar, save and cancel buttons, a text input with its layout,
 * two sections, two switches, a mode toggle group, title, summary and footer texts, a scroll
 * container and an actions row. inflate creates the view tree and hands its root to bind. bind
 * resolves each ID in a fixed order and either returns an instance with every field set or throws
 * a NullPointerException naming the first ID without a view.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding2 {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * header and toolbar are both included layouts, wrapped in AdBannerBinding and ToolbarBinding
   * respectively.
   */
  @NonNull
  public final AdBannerBinding header;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * actionsRow is read from R.id.footerRow, not from an ID named after the field. footerText below
   * is a separate TextView under R.id.footerText.
   */
  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialSwitch firstSwitch;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialButtonToggleGroup modeToggleGroup;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialSwitch secondSwitch;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final TextView footerText;

  /**
   * Parameters follow the lookup order in bind rather than the field declaration order above, so
   * this signature and the return call must stay in step. The pairs saveButton and cancelButton,
   * topSection and bottomSection, and firstSwitch and secondSwitch each share a type, so swapping
   * either member of a pair still compiles.
   */
  private SettingsFormBinding2(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding header,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton cancelButton, @NonNull TextView titleText,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputEdit,
      @NonNull LinearLayout topSection, @NonNull LinearLayout bottomSection,
      @NonNull NestedScrollView scrollView, @NonNull TextView summaryText,
      @NonNull TextView footerText, @NonNull MaterialSwitch firstSwitch,
      @NonNull MaterialSwitch secondSwitch, @NonNull MaterialButtonToggleGroup modeToggleGroup,
      @NonNull LinearLayout actionsRow) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.inputEdit = inputEdit;
    this.topSection = topSection;
    this.bottomSection = bottomSection;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.modeToggleGroup = modeToggleGroup;
    this.actionsRow = actionsRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False as the attach argument makes inflate return the inflated root instead of parent. The
    // root is attached afterwards only when attachToParent is true, which then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // The first null result breaks out of this block and later views are never checked. If
    // saveButton is present but cancelButton is absent, the break leaves id at R.id.cancelButton.
    // The exception message is then "Missing required view with ID: " followed by that ID's
    // resource name.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The found header view is passed straight to AdBannerBinding.bind; the toolbar below is
      // handled the same way with ToolbarBinding.
      AdBannerBinding headerBinding = AdBannerBinding.bind(header);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.topSection;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      MaterialSwitch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      MaterialSwitch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.modeToggleGroup;
      MaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }

      id = R.id.footerRow;
      // The LinearLayout found under R.id.footerRow becomes actionsRow; the local name follows the
      // field, not the ID.
      LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new SettingsFormBinding2((CoordinatorLayout) rootView, headerBinding, toolbarBinding,
          saveButton, cancelButton, titleText, inputLayout, inputEdit, topSection, bottomSection,
          scrollView, summaryText, footerText, firstSwitch, secondSwitch, modeToggleGroup,
          actionsRow);
    }
    // Reached only through a break; getResourceName turns the numeric id left by the failed lookup
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
