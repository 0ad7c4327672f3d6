/*
 * Binds the chip_filter2 layout, a CoordinatorLayout screen with a header, a panel, a group of
 * five chips, two text inputs, four buttons, three seek bars and several text views, into one
 * object of typed fields. inflate builds the view tree and hands its root to bind. bind looks up
 * every required id in a fixed order, wraps the header and panel views in their own binding types,
 * and passes the results to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds only final view references, so the set of views is fixed once bind returns.
 */
public final class ChipFilterBinding2 {
  /**
   * getRoot returns this view. bind fills it by casting the passed root, so the layout's top view
   * must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a view: AdBannerBinding.bind builds it from the view found under
   * R.id.header.
   */
  @NonNull
  public final AdBannerBinding headerBinding;

  /**
   * This is a nested binding that ToolbarBinding.bind builds from the view found under R.id.panel.
   */
  @NonNull
  public final ToolbarBinding panelBinding;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final Chip fourthChip;

  @NonNull
  public final Chip fifthChip;

  /**
   * Comes from R.id.filterInput1. The edit text for it is held separately in firstInput, from
   * R.id.filterEdit1; the second pair uses filterInput2 and filterEdit2.
   */
  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Comes from R.id.label3, while firstLabel and secondLabel come from R.id.filterLabel1 and
   * R.id.filterLabel2.
   */
  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  /**
   * The four buttons come from R.id.button1 through R.id.button4, in that order.
   */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  /**
   * The three seek bars come from R.id.seekBar1 through R.id.seekBar3, in that order.
   */
  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final SeekBar thirdSeekBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument is non-null.
   */
  private ChipFilterBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding headerBinding, @NonNull ToolbarBinding panelBinding,
      @NonNull ChipGroup chipGroup, @NonNull Chip firstChip, @NonNull Chip secondChip,
      @NonNull Chip thirdChip, @NonNull Chip fourthChip, @NonNull Chip fifthChip,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull LinearLayout contentRow, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull TextView titleText, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView hintText, @NonNull TextView summaryText,
      @NonNull TextView footerText, @NonNull LinearLayout footerLayout,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull SeekBar firstSeekBar, @NonNull SeekBar secondSeekBar,
      @NonNull SeekBar thirdSeekBar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.panelBinding = panelBinding;
    this.chipGroup = chipGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.fourthChip = fourthChip;
    this.fifthChip = fifthChip;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.contentRow = contentRow;
    this.scrollView = scrollView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.titleText = titleText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.hintText = hintText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
  }

  /**
   * Returns the same CoordinatorLayout object that bind received, not a copy.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards. When attaching during
   * inflation, LayoutInflater returns the parent rather than the new layout root, and bind needs
   * the new root. Passing attachToParent true requires a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static ChipFilterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the layout parameters declared in the XML are built for
    // that parent type, even though the view is not attached here.
    View root = inflater.inflate(R.layout.chip_filter2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures surface here as the NullPointerException from bind, after the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these ids, not only one made by inflate. The only extra
   * rule is that the root itself must be a CoordinatorLayout for the final cast.
   */
  @NonNull
  public static ChipFilterBinding2 bind(@NonNull View rootView) {
    int id;
    // Every failed lookup uses break to leave this block and reach the throw after it. Because id
    // is overwritten before each lookup, it always holds the id that was being searched when the
    // break happened.
    missingId: {
      View headerBinding;
      id = R.id.header;
      headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // AdBannerBinding.bind resolves the header's inner views at this point, before any later id
      // in this method is checked.
      AdBannerBinding binding_headerBinding = AdBannerBinding.bind(headerBinding);

      View panelBinding;
      id = R.id.panel;
      panelBinding = ViewBindings.findChildViewById(rootView, id);
      if (panelBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_panelBinding = ToolbarBinding.bind(panelBinding);

      // The lookup order decides which id is reported when several are absent. For example, if
      // both chip3 and seekBar2 are missing, the exception names chip3, because it is tried first
      // and the method stops there.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button1;
      // The variable's declared type is applied when the generic result is assigned, so a view of
      // another class under this id fails with ClassCastException rather than being treated as
      // missing.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip1;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip fourthChip = ViewBindings.findChildViewById(rootView, id);
      if (fourthChip == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip fifthChip = ViewBindings.findChildViewById(rootView, id);
      if (fifthChip == null) {
        break missingId;
      }

      id = R.id.filterLabel1;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.filterLabel2;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.filterInput1;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.filterInput2;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.contentRow;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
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

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.filterEdit1;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.frame1;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.filterEdit2;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar firstSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      SeekBar thirdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeekBar == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The constructor matches arguments by position, and its order differs from the lookup order
      // above. Swapping two arguments of the same type, such as firstChip and secondChip, would
      // still compile but would bind the wrong views.
      return new ChipFilterBinding2((CoordinatorLayout) rootView, binding_headerBinding,
          binding_panelBinding, chipGroup, firstChip, secondChip, thirdChip, fourthChip, fifthChip,
          firstInputLayout, secondInputLayout, contentRow, scrollView, firstFrame, secondFrame,
          titleText, firstLabel, secondLabel, thirdLabel, hintText, summaryText, footerText,
          footerLayout, firstInput, secondInput, firstButton, secondButton, thirdButton,
          fourthButton, firstSeekBar, secondSeekBar, thirdSeekBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view, for example ending in id/seekBar2,
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
