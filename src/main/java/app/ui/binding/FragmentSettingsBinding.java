/*
 * Holds typed references to the views of the fragment_settings layout, whose root is a
 * CoordinatorLayout. Two included sub-layouts are exposed as nested binding objects rather than as
 * plain views: bind finds each included root by id and immediately passes it to that sub-layout's
 * own bind method. All other required children are looked up one by one, and the instance is
 * constructed only after every lookup succeeds. A missing id ends bind with an exception naming
 * it.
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

import app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field and the next hold binding objects for included layouts, not views; callers reach
   * the included views through them.
   */
  @NonNull
  public final AdBannerBinding headerInclude;

  @NonNull
  public final ToolbarBinding bodyInclude;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView footerText;

  /**
   * The parameter order differs from the field order, and many parameters are TextViews (eleven),
   * so a swapped argument in bind would compile and quietly bind the wrong label or value.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding headerInclude, @NonNull ToolbarBinding bodyInclude,
      @NonNull TextView titleText, @NonNull FloatingActionButton fab,
      @NonNull TextView subtitleText, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputEdit, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout buttonRow, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull NestedScrollView scrollView,
      @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree,
      @NonNull TextView valueFour, @NonNull FrameLayout footerFrame,
      @NonNull TextView footerText, @NonNull LinearLayout footerRow,
      @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.bodyInclude = bodyInclude;
    this.buttonRow = buttonRow;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueFour = valueFour;
    this.valueOne = valueOne;
    this.valueThree = valueThree;
    this.valueTwo = valueTwo;
    this.fab = fab;
    this.footerFrame = footerFrame;
    this.footerRow = footerRow;
    this.footerLabel = footerLabel;
    this.footerText = footerText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The included layout is first found as a plain View under the include's id, and only then
      // wrapped in its own binding.
      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before any later lookups. If it throws,
      // that exception leaves this method directly instead of through the missingId path, and the
      // views checked later are never examined.
      AdBannerBinding binding_headerInclude = AdBannerBinding.bind(headerInclude);

      id = R.id.body_include;
      View bodyInclude = ViewBindings.findChildViewById(rootView, id);
      if (bodyInclude == null) {
        break missingId;
      }
      // The second include is handled the same way: a lookup, a null check, and then the nested
      // bind before the lookups that follow.
      ToolbarBinding binding_bodyInclude = ToolbarBinding.bind(bodyInclude);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // Here scrollView is a child found by lookup, not the root, so the layout must contain a
      // descendant with this id.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.valueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.valueTwo;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.valueThree;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.valueFour;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.footerFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, and the cast runs only after all lookups succeed.
      // The nested bindings are passed in place of the included views.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, binding_headerInclude,
          binding_bodyInclude, titleText, fab, subtitleText, inputLayout, inputEdit, contentFrame,
          buttonRow, labelOne, labelTwo, labelThree, scrollView, valueOne, valueTwo, valueThree,
          valueFour, footerFrame, footerText, footerRow, footerLabel);
    }
    // Reached only through a break, so id holds the failed lookup; for example, a missing fab
    // yields a message ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
