/*
 * Exposes the views of the text_input_form layout as typed fields. inflate builds the tree and
 * calls bind. bind wraps the appBar and contentBar views in nested AdBannerBinding and
 * ToolbarBinding objects and looks up nine more widgets by id. It reports the first missing one by
 * its resource name in a NullPointerException. The root must be a CoordinatorLayout, because bind
 * casts to one.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdBannerBinding header;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView labelText;

  /**
   * Holds the view with id descriptionText, the id the other bindings store as titleText.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Bound to id thirdLayout.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found by its own id search from the root, not reached through inputLayout.
   */
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final FrameLayout frameOne;

  /**
   * Bound to id bottomFrame, while frameOne uses id frameOne.
   */
  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final LinearLayout bottomLayout;

  private TextInputFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AdBannerBinding header,
      @NonNull ToolbarBinding toolbar, @NonNull TextView labelText, @NonNull TextView errorText,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout formLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText inputEditText,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.labelText = labelText;
    this.errorText = errorText;
    this.inputLayout = inputLayout;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.inputEditText = inputEditText;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each search, so a break leaves it on the view that failed, and
   * searching stops at that point.
   */
  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before contentBar is searched, so it is created even if a
      // later lookup fails.
      AdBannerBinding binding_header = AdBannerBinding.bind(header);

      id = R.id.contentBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputLayout5;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after all lookups. A wrong root type
      // therefore surfaces as a ClassCastException, not the missing-view error.
      return new TextInputFormBinding((CoordinatorLayout) rootView, binding_header, binding_toolbar,
          labelText, errorText, inputLayout, formLayout, scrollView, inputEditText, frameOne,
          frameTwo, bottomLayout);
    }
    // Example: if inputLayout5 is absent, getResourceName yields a name ending in id/inputLayout5,
    // and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
