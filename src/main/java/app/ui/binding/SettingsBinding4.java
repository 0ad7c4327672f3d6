/*
 * Holds typed references to the settings4 layout: AdBannerBinding and ToolbarBinding includes, two
 * buttons, an input layout with its field, three switches, a toggle group, two text views and
 * containers. inflate creates the layout and passes its root to bind. bind looks up seventeen ids
 * in order and builds an instance only when all are present. The first missing view stops binding
 * with a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsBinding4 {
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view under R.id.appBar through AdBannerBinding.bind, while appBar below is built
   * from R.id.contentBar.
   */
  public final AdBannerBinding header;

  public final ToolbarBinding appBar;

  /**
   * Both buttons come from ids with the cancel prefix: primaryButton from R.id.cancelButton2 and
   * secondaryButton from R.id.cancelButtonInline.
   */
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView titleText;

  public final TextInputLayout inputLayout;

  public final TextInputEditText inputField;

  public final LinearLayout leftSection;

  public final LinearLayout rightSection;

  public final NestedScrollView scrollView;

  /**
   * labelText holds the view under R.id.helpView, and valueText holds the one under
   * R.id.errorView.
   */
  public final TextView labelText;

  public final TextView valueText;

  /**
   * switch1 and switch2 map to R.id.enabledSwitch and R.id.notifySwitch; only switch3 shares its
   * field name with its id.
   */
  public final MaterialSwitch switch1;

  public final MaterialSwitch switch2;

  public final MaterialSwitch switch3;

  public final MaterialButtonToggleGroup toggleGroup;

  public final LinearLayout footerLayout;

  private SettingsBinding4(CoordinatorLayout rootView, AdBannerBinding header,
      ToolbarBinding appBar, MaterialButton primaryButton,
      MaterialButton secondaryButton, TextView titleText,
      TextInputLayout inputLayout, TextInputEditText inputField,
      LinearLayout leftSection, LinearLayout rightSection,
      NestedScrollView scrollView, TextView labelText,
      TextView valueText, MaterialSwitch switch1,
      MaterialSwitch switch2, MaterialSwitch switch3,
      MaterialButtonToggleGroup toggleGroup, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.header = header;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.toggleGroup = toggleGroup;
    this.footerLayout = footerLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding4 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind casts,
    // while parent still lends its layout params.
    View root = inflater.inflate(R.layout.settings4, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding4 bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      View app_bar = ViewBindings.findChildViewById(rootView, id);
      if (app_bar == null) {
        break missingId;
      }
      // The banner include is bound before the toolbar, so when both are missing the error names
      // R.id.appBar.
      AdBannerBinding binding_header = AdBannerBinding.bind(app_bar);

      id = R.id.contentBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(bottomBar);

      id = R.id.cancelButton2;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.cancelButtonInline;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      // The edit field is found from the root on its own, apart from inputLayout; bind does not
      // verify that it is nested inside that layout.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.detailsRow;
      LinearLayout leftSection = ViewBindings.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout rightSection = ViewBindings.findChildViewById(rootView, id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.helpView;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      MaterialSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      MaterialSwitch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      MaterialSwitch switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.toggleSection;
      // The toggle group is only found and stored; no checked state or listener is set during
      // binding.
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the CoordinatorLayout cast throws ClassCastException if
      // bind was given a root of another type.
      return new SettingsBinding4((CoordinatorLayout) rootView, binding_header, binding_appBar,
          primaryButton, secondaryButton, titleText, inputLayout, inputField, leftSection,
          rightSection, scrollView, labelText, valueText, switch1, switch2, switch3, toggleGroup,
          footerLayout);
    }
    // Builds the message from the id of the first failed lookup; for example, a layout lacking
    // R.id.notifySwitch but holding every view checked before it yields the notifySwitch resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
