/*
 * Gives typed access to the views of the filter_options layout: two buttons, three texts, five
 * check boxes, a toggle group and two nested bindings. inflate builds the tree and passes its root
 * to bind. bind checks sixteen ids in a fixed order and wraps searchBar and headerBar in their own
 * binding classes. It either returns a binding over a CoordinatorLayout root or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FilterOptionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdBannerBinding searchBarBinding;

  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout optionsRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final MaterialButtonToggleGroup filterGroup;

  @NonNull
  public final LinearLayout footerRow;

  private FilterOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding searchBarBinding, @NonNull ToolbarBinding headerBinding,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton resetButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull LinearLayout optionsRow, @NonNull NestedScrollView scrollView,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull CheckBox thirdCheckBox, @NonNull CheckBox fourthCheckBox,
      @NonNull CheckBox fifthCheckBox, @NonNull MaterialButtonToggleGroup filterGroup,
      @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.searchBarBinding = searchBarBinding;
    this.headerBinding = headerBinding;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.optionsRow = optionsRow;
    this.scrollView = scrollView;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.filterGroup = filterGroup;
    this.footerRow = footerRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being checked, so the code after a break reports exactly that one.
    // The order below therefore decides which id is named when several are missing.
    missingId: {
      // searchBar is wrapped in AdBannerBinding rather than stored as a plain view, as headerBar
      // is in ToolbarBinding.
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a view. An exception it
      // throws propagates as is instead of through the missing-id message.
      AdBannerBinding searchBarBinding = AdBannerBinding.bind(searchBar);

      id = R.id.headerBar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);

      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The field is resetButton but its view carries R.id.clearButton.
      id = R.id.clearButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Field titleText reads R.id.headingText, while R.id.titleText on the next lookup fills
      // subtitleText. Renaming either id in the layout means changing both lookups.
      id = R.id.headingText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // optionsRow is found under R.id.actionsRow.
      id = R.id.actionsRow;
      LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The five check boxes are looked up one by one. If the first three exist and fourthCheckBox
      // does not, the exception names fourthCheckBox and fifthCheckBox is never searched.
      id = R.id.firstCheckBox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.secondCheckBox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.thirdCheckBox;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.fourthCheckBox;
      CheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckBox == null) {
        break missingId;
      }

      id = R.id.fifthCheckBox;
      CheckBox fifthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fifthCheckBox == null) {
        break missingId;
      }

      // filterGroup comes from R.id.toggleGroup and is used directly as a
      // MaterialButtonToggleGroup, with no nested binding.
      id = R.id.toggleGroup;
      MaterialButtonToggleGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (five CheckBox,
      // three TextView, two MaterialButton), so a swap still compiles and binds the wrong view.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FilterOptionsBinding((CoordinatorLayout) rootView, searchBarBinding,
          headerBinding, applyButton, resetButton, titleText, subtitleText, countText, optionsRow,
          scrollView, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox,
          filterGroup, footerRow);
    }
    // getResourceName gives the full resource name of the failed id. The NullPointerException
    // message therefore names the view in layout terms rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
