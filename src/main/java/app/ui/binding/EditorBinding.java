/*
 * Gives typed, final references to the 26 child views and included layouts of activity_editor, the
 * largest set among these bindings. inflate builds the view tree and passes its root to bind. bind
 * resolves each ID in a fixed order and wraps three included layouts in their own binding classes.
 * It then either returns an instance with every field set or throws a NullPointerException naming
 * the first absent ID. Several fields are named differently from the IDs they are read from, so
 * the ID used in bind, not the field name, tells which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditorBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * header is the included layout under R.id.header, wrapped in AdBannerBinding. toolbar below is
   * the one under R.id.toolbar, wrapped in ToolbarBinding. Both are required.
   */
  @NonNull
  public final AdBannerBinding header;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialDivider divider;

  /**
   * The four Guideline fields are ConstraintLayout helpers that are not drawn. bind still requires
   * each of them, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final InputRowBinding fieldSection;

  @NonNull
  public final FrameLayout firstInputContainer;

  @NonNull
  public final TextInputEditText firstInput;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references;
   * this field is the helper itself, not those views.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout secondInputContainer;

  @NonNull
  public final FrameLayout sliderContainer;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Parameter order here differs from the lookup order in bind; for example, firstInputContainer
   * comes before firstInput although firstInput is found first. The return call must follow this
   * list, and because many parameters share a type, a swapped pair still compiles.
   */
  private EditorBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding header,
      @NonNull ToolbarBinding toolbar, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialDivider divider, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineBottom, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputLayout secondInputLayout, @NonNull InputRowBinding fieldSection,
      @NonNull FrameLayout firstInputContainer, @NonNull TextInputEditText firstInput,
      @NonNull Group group, @NonNull TextView hintText, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout secondInputContainer, @NonNull FrameLayout sliderContainer,
      @NonNull TextInputEditText secondInput, @NonNull SeekBar seekBar,
      @NonNull LinearLayout footerRow, @NonNull TextView summaryText, @NonNull TextView titleText,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.divider = divider;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineBottom = guidelineBottom;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.fieldSection = fieldSection;
    this.firstInputContainer = firstInputContainer;
    this.firstInput = firstInput;
    this.group = group;
    this.hintText = hintText;
    this.scrollView = scrollView;
    this.secondInputContainer = secondInputContainer;
    this.sliderContainer = sliderContainer;
    this.secondInput = secondInput;
    this.seekBar = seekBar;
    this.footerRow = footerRow;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.toggleGroup = toggleGroup;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root itself.
    // Attaching happens separately below, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Each of the 26 lookups below breaks to the throw on a null result, leaving id at the ID that
    // failed. If header and toolbar are present but saveButton is missing, id is R.id.saveButton
    // at the break and the message names it, even if later views such as seekBar are missing too.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header view is handed to AdBannerBinding.bind as soon as it is found, before
      // the remaining lookups run.
      AdBannerBinding headerBinding = AdBannerBinding.bind(header);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // firstButton and secondButton are read from R.id.saveButton and R.id.cancelButton, while
      // thirdButton uses R.id.thirdButton.
      id = R.id.saveButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.firstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      // secondInputLayout here, and secondInput further down, come from R.id.inputLayout and
      // R.id.inputEdit. The first pair uses R.id.firstInputLayout and R.id.firstInput.
      id = R.id.inputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.fieldSection;
      View fieldSection = ViewBindings.findChildViewById(rootView, id);
      if (fieldSection == null) {
        break missingId;
      }
      // fieldSection is an included layout, so it is exposed as an InputRowBinding rather than as
      // a plain View.
      InputRowBinding fieldSectionBinding = InputRowBinding.bind(fieldSection);

      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstInputContainer;
      FrameLayout firstInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstInputContainer == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondInputContainer;
      FrameLayout secondInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondInputContainer == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The summaryText field is filled from R.id.summaryLabel.
      id = R.id.summaryLabel;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sliderContainer;
      FrameLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      // The toggleGroup field is filled from R.id.modeToggleGroup.
      id = R.id.modeToggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new EditorBinding((CoordinatorLayout) rootView, headerBinding, toolbarBinding,
          firstButton, secondButton, thirdButton, divider, guidelineStart, guidelineTop,
          guidelineEnd, guidelineBottom, firstInputLayout, secondInputLayout, fieldSectionBinding,
          firstInputContainer, firstInput, group, hintText, scrollView, secondInputContainer,
          sliderContainer, secondInput, seekBar, footerRow, summaryText, titleText, toggleGroup);
    }
    // Reached only through a break from the block; getResourceName turns the numeric ID left by
    // the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
