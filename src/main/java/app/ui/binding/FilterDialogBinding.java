/*
 * Gives typed references to the views of the filter_dialog layout, so callers need no id lookups
 * of their own. A caller either goes through inflate, which creates the tree and passes its root
 * to bind, or hands an already inflated root straight to bind. bind finds every required view by
 * id in a fixed order, turns the included toolbar into its own ToolbarBinding, and builds one
 * instance that holds them all. If any lookup fails, bind stops at that id and throws, so a caller
 * never gets a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind can create instances, because the constructor is private. Every field is final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
public final class FilterDialogBinding {
  /**
   * Kept private and typed as CoordinatorLayout because bind casts the root to that class. getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding for an included layout, not a View. It is found under R.id.contentBar
   * and converted with ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final CheckedTextView autoSaveCheck;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * The chips are found under chipOne, chipTwo and chipThree, and the group under chipGroup2.
   * Field names and ids do not always match, so search by id when changing the layout.
   */
  @NonNull
  public final Chip chipFilterOne;

  @NonNull
  public final Chip chipFilterTwo;

  @NonNull
  public final Chip chipFilterThree;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputName;

  /**
   * Bound to R.id.descriptionText, the same id that SettingsBinding2 reads into secondaryText.
   * Each binding searches only below its own root, so the shared id does not clash.
   */
  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextInputEditText lineOne;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilThree;

  @NonNull
  public final TextInputLayout tilFour;

  @NonNull
  public final TextInputLayout tilFive;

  @NonNull
  public final TextInputLayout tilSix;

  @NonNull
  public final TextInputLayout tilSeven;

  @NonNull
  public final TextInputLayout tilEight;

  @NonNull
  public final TextInputLayout tilNine;

  @NonNull
  public final TextInputEditText lineTwo;

  @NonNull
  public final TextInputEditText lineThree;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Found under R.id.layoutAdContent, which SettingsBinding2 also uses for tvContent.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Found under R.id.valueView.
   */
  @NonNull
  public final TextView labelHelper;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final TextInputEditText lineFour;

  @NonNull
  public final TextInputEditText lineFive;

  @NonNull
  public final TextInputEditText lineSix;

  @NonNull
  public final TextInputEditText lineSeven;

  /**
   * Found under R.id.seekBarView.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Found under R.id.bottomLayout, the same id SettingsBinding2 stores as updateBar.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Only stores references that bind has already checked. No lookup or null check happens here.
   */
  private FilterDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull CheckedTextView autoSaveCheck, @NonNull MaterialButton btnSave,
      @NonNull Chip chipFilterOne, @NonNull Chip chipFilterTwo, @NonNull Chip chipFilterThree,
      @NonNull ChipGroup chipGroup, @NonNull TextView labelTitle,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputName,
      @NonNull TextView labelSubtitle, @NonNull TextInputEditText lineOne,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilThree, @NonNull TextInputLayout tilFour,
      @NonNull TextInputLayout tilFive, @NonNull TextInputLayout tilSix,
      @NonNull TextInputLayout tilSeven, @NonNull TextInputLayout tilEight,
      @NonNull TextInputLayout tilNine, @NonNull TextInputEditText lineTwo,
      @NonNull TextInputEditText lineThree, @NonNull LinearLayout topContainer,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView labelHelper,
      @NonNull LinearLayout middleContainer, @NonNull TextInputEditText lineFour,
      @NonNull TextInputEditText lineFive, @NonNull TextInputEditText lineSix,
      @NonNull TextInputEditText lineSeven, @NonNull SeekBar seekBar,
      @NonNull LinearLayout bottomContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.autoSaveCheck = autoSaveCheck;
    this.btnSave = btnSave;
    this.chipFilterOne = chipFilterOne;
    this.chipFilterTwo = chipFilterTwo;
    this.chipFilterThree = chipFilterThree;
    this.chipGroup = chipGroup;
    this.labelTitle = labelTitle;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.labelSubtitle = labelSubtitle;
    this.lineOne = lineOne;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilThree = tilThree;
    this.tilFour = tilFour;
    this.tilFive = tilFive;
    this.tilSix = tilSix;
    this.tilSeven = tilSeven;
    this.tilEight = tilEight;
    this.tilNine = tilNine;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.topContainer = topContainer;
    this.nestedScroll = nestedScroll;
    this.labelHelper = labelHelper;
    this.middleContainer = middleContainer;
    this.lineFour = lineFour;
    this.lineFive = lineFive;
    this.lineSix = lineSix;
    this.lineSeven = lineSeven;
    this.seekBar = seekBar;
    this.bottomContainer = bottomContainer;
  }

  /**
   * Returns exactly the view that bind received. That is the view a caller attaches to a parent or
   * window.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because with true it is dereferenced by
   * addView.
   */
  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind needs
    // that root. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a filter_dialog tree and a CoordinatorLayout. Otherwise the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // This labeled block is the single failure exit. Any break skips the constructor call and
    // falls through to the error below, while a successful run returns from inside the block.
    missingId: {
      id = R.id.contentBar;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id. For an include, the result is the included layout's root.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.autoSaveCheck;
      // The generic lookup takes its type from the assignment. A view of another class under this
      // id still compiles, but fails with ClassCastException at runtime instead of reaching the
      // missing-view error.
      CheckedTextView autoSaveCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveCheck == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chipOne;
      Chip chipFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterOne == null) {
        break missingId;
      }

      id = R.id.chipTwo;
      Chip chipFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterTwo == null) {
        break missingId;
      }

      id = R.id.chipThree;
      Chip chipFilterThree = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterThree == null) {
        break missingId;
      }

      // Only checks that some view with this id exists. It does not verify that the three chips
      // sit inside it.
      id = R.id.chipGroup2;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.lineOne;
      TextInputEditText lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      // Each TextInputLayout is looked up separately from the edit texts. Nothing here ties a
      // particular til field to a particular line or input field.
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilThree;
      TextInputLayout tilThree = ViewBindings.findChildViewById(rootView, id);
      if (tilThree == null) {
        break missingId;
      }

      id = R.id.tilFour;
      TextInputLayout tilFour = ViewBindings.findChildViewById(rootView, id);
      if (tilFour == null) {
        break missingId;
      }

      id = R.id.tilFive;
      TextInputLayout tilFive = ViewBindings.findChildViewById(rootView, id);
      if (tilFive == null) {
        break missingId;
      }

      id = R.id.tilSix;
      TextInputLayout tilSix = ViewBindings.findChildViewById(rootView, id);
      if (tilSix == null) {
        break missingId;
      }

      id = R.id.tilSeven;
      TextInputLayout tilSeven = ViewBindings.findChildViewById(rootView, id);
      if (tilSeven == null) {
        break missingId;
      }

      id = R.id.tilEight;
      TextInputLayout tilEight = ViewBindings.findChildViewById(rootView, id);
      if (tilEight == null) {
        break missingId;
      }

      id = R.id.tilNine;
      TextInputLayout tilNine = ViewBindings.findChildViewById(rootView, id);
      if (tilNine == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      TextInputEditText lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.lineThree;
      TextInputEditText lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView labelHelper = ViewBindings.findChildViewById(rootView, id);
      if (labelHelper == null) {
        break missingId;
      }

      id = R.id.middleContainer;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.lineFour;
      TextInputEditText lineFour = ViewBindings.findChildViewById(rootView, id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.lineFive;
      TextInputEditText lineFive = ViewBindings.findChildViewById(rootView, id);
      if (lineFive == null) {
        break missingId;
      }

      id = R.id.lineSix;
      TextInputEditText lineSix = ViewBindings.findChildViewById(rootView, id);
      if (lineSix == null) {
        break missingId;
      }

      id = R.id.lineSeven;
      TextInputEditText lineSeven = ViewBindings.findChildViewById(rootView, id);
      if (lineSeven == null) {
        break missingId;
      }

      id = R.id.seekBarView;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. Keep the argument order exactly in step with the
      // constructor: long runs share a type, such as the TextInputLayout and TextInputEditText
      // groups, so a swap would still compile.
      return new FilterDialogBinding((CoordinatorLayout) rootView, binding_appBar, autoSaveCheck,
          btnSave, chipFilterOne, chipFilterTwo, chipFilterThree, chipGroup, labelTitle,
          inputEmail, inputName, labelSubtitle, lineOne, tilEmail, tilName, tilThree, tilFour,
          tilFive, tilSix, tilSeven, tilEight, tilNine, lineTwo, lineThree, topContainer,
          nestedScroll, labelHelper, middleContainer, lineFour, lineFive, lineSix, lineSeven,
          seekBar, bottomContainer);
    }
    // getResourceName turns the id into its full package:type/entry name; for example, a missing
    // btnSave yields a message ending in id/btnSave. Only the first missing view in lookup order
    // is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
