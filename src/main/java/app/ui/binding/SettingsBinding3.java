/*
 * Gives typed access to the views of the settings3 layout. inflate builds R.layout.settings3 and
 * calls bind, and bind can also take a root built elsewhere. bind checks each required id under
 * the root in a fixed order. Right after finding them, it wraps four included sections (topBar,
 * header, inputRow, switchSection) in their own binding classes. It stops at the first id not
 * found and throws a NullPointerException carrying that id's resource name. Only when every lookup
 * succeeds does it cast the root to CoordinatorLayout and store all references through the private
 * constructor.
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

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsBinding3 {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Sub-binding made by AdBannerBinding.bind from R.id.appBar, which is the first view bind looks
   * up.
   */
  @NonNull
  public final AdBannerBinding topBar;

  @NonNull
  public final ToolbarBinding header;

  /**
   * Looked up by R.id.cancelButton2.
   */
  @NonNull
  public final MaterialButton saveButton;

  /**
   * Looked up by R.id.cancelButtonInline.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Looked up by R.id.deleteButton2.
   */
  @NonNull
  public final MaterialButton deleteButton;

  /**
   * Bound from R.id.descriptionText.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Sub-binding made by FieldBinding.bind from R.id.inputRow.
   */
  @NonNull
  public final FieldBinding inputRow;

  /**
   * nameLayout and emailLayout come from R.id.secondInputLayout and R.id.inputLayout3.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Bound from R.id.secondEditText.
   */
  @NonNull
  public final TextInputEditText nameField;

  @NonNull
  public final LinearLayout detailsRow;

  /**
   * Bound from R.id.thirdLayout.
   */
  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final TextInputEditText notesField;

  /**
   * Bound from R.id.layoutAdContent.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Sub-binding made by ButtonRowBinding.bind from R.id.switchSection.
   */
  @NonNull
  public final ButtonRowBinding switchSection;

  @NonNull
  public final TextView helpView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final MaterialSwitch enabledSwitch;

  @NonNull
  public final MaterialSwitch notifySwitch;

  /**
   * Bound from R.id.toggleSection and held directly as the toggle group, with no sub-binding in
   * this layout.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Bound from R.id.bottomLayout.
   */
  @NonNull
  public final LinearLayout footerRow;

  /**
   * Only stores references that bind has already found and null-checked.
   */
  private SettingsBinding3(@NonNull CoordinatorLayout root, @NonNull AdBannerBinding topBar,
      @NonNull ToolbarBinding header, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteButton,
      @NonNull TextView titleView, @NonNull FieldBinding inputRow,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText nameField, @NonNull LinearLayout detailsRow,
      @NonNull LinearLayout extraRow, @NonNull TextInputEditText notesField,
      @NonNull NestedScrollView scrollView, @NonNull ButtonRowBinding switchSection,
      @NonNull TextView helpView, @NonNull TextView errorView,
      @NonNull MaterialSwitch enabledSwitch, @NonNull MaterialSwitch notifySwitch,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull LinearLayout footerRow) {
    this.root = root;
    this.topBar = topBar;
    this.header = header;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.titleView = titleView;
    this.inputRow = inputRow;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.nameField = nameField;
    this.detailsRow = detailsRow;
    this.extraRow = extraRow;
    this.notesField = notesField;
    this.scrollView = scrollView;
    this.switchSection = switchSection;
    this.helpView = helpView;
    this.errorView = errorView;
    this.enabledSwitch = enabledSwitch;
    this.notifySwitch = notifySwitch;
    this.toggleGroup = toggleGroup;
    this.footerRow = footerRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * parent, when given, supplies layout parameters. It must be non-null if attachToParent is true,
   * since the root is then added to it.
   */
  @NonNull
  public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent.
    // Attaching is done by hand below, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.settings3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding3 bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id holding the id that failed. The success
    // path returns from inside, so the throw after the block runs only on failure.
    missingId: {
      id = R.id.appBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included bar is bound before R.id.contentBar is searched, so an exception from
      // AdBannerBinding.bind comes before any other id is checked.
      AdBannerBinding βindingTopBar = AdBannerBinding.bind(topBar);

      id = R.id.contentBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding βindingHeader = ToolbarBinding.bind(header);

      // The field saveButton receives the view found by R.id.cancelButton2.
      id = R.id.cancelButton2;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButtonInline;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton2;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.inputRow;
      View inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }
      FieldBinding βindingInputRow = FieldBinding.bind(inputRow);

      id = R.id.secondInputLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout3;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.detailsRow;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.notesField;
      TextInputEditText notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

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
      // Built as soon as the section is found, so later lookups run only after
      // ButtonRowBinding.bind has returned.
      ButtonRowBinding βindingSwitchSection = ButtonRowBinding.bind(switchSection);

      id = R.id.helpView;
      TextView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      MaterialSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      MaterialSwitch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.toggleSection;
      // R.id.toggleSection is taken as the toggle group itself. A view of another type under that
      // id makes this cast throw ClassCastException.
      MaterialButtonToggleGroup toggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a CoordinatorLayout fails at
      // this cast with ClassCastException.
      return new SettingsBinding3((CoordinatorLayout) rootView, βindingTopBar, βindingHeader,
          saveButton, cancelButton, deleteButton, titleView, βindingInputRow, nameLayout,
          emailLayout, nameField, detailsRow, extraRow, notesField, scrollView, βindingSwitchSection,
          helpView, errorView, enabledSwitch, notifySwitch, toggleGroup, footerRow);
    }
    // getResourceName turns the id that failed into its qualified package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so a missing view fails at bind time instead of leaving a null field
    // for later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
