/*
 * Binds the progress_detail layout, whose root is a CoordinatorLayout, to typed fields for its
 * views; four of those fields are themselves bindings built from sub-views. bind looks up every id
 * in a fixed order. It wraps appBar in AdBannerBinding, contentBar in ToolbarBinding, inputRow in
 * FieldBinding and footer2 in InputRowBinding2, each right after its view is found. The rest are
 * stored as the widgets they are cast to. inflate only creates the tree and delegates to bind, and
 * a single missing view aborts the whole binding with a NullPointerException carrying its resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.crypto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding over the view with id appBar.
   */
  @NonNull
  public final AdBannerBinding header;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Holds the view with id descriptionText, as titleText does in the other bindings of this
   * package.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Bound to the view with id infoRow.
   */
  @NonNull
  public final LinearLayout listLayout;

  /**
   * Nested FieldBinding built from the view with id inputRow.
   */
  @NonNull
  public final FieldBinding progress;

  /**
   * Nested InputRowBinding2 built from the view with id footer2.
   */
  @NonNull
  public final InputRowBinding2 footer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * Bound to id status.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * textOne to textFive hold the views with ids hashSha1, hashSha224, hashSha256, hashSha384 and
   * hashSha512, in that order. textSix to textNine hold hashSha224Base64 through hashSha512Base64.
   * Renumbering either list must keep bind's assignments and the constructor argument order in
   * step.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  /**
   * Bound to id primaryButton5, so this field and actionButton (id actionButton3) cannot be told
   * apart by their names alone.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Bound to id trailingIconButton.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * Uses id toggleGroup2, while AdChipBarBinding reads toggleGroup3.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Takes twenty-eight references in the same order as the fields. Its only caller is bind, which
   * passes them only after each has passed its null check.
   */
  private ProgressDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerBinding header, @NonNull ToolbarBinding toolbar,
      @NonNull TextView titleText, @NonNull FloatingActionButton fab, @NonNull ImageView imageView,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout listLayout,
      @NonNull FieldBinding progress, @NonNull InputRowBinding2 footer,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull CircularProgressIndicator circularProgress, @NonNull TextView statusText,
      @NonNull LinearLayout buttonLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull MaterialButton secondaryButton,
      @NonNull ImageButton closeButton, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.fab = fab;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.listLayout = listLayout;
    this.progress = progress;
    this.footer = footer;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.circularProgress = circularProgress;
    this.statusText = statusText;
    this.buttonLayout = buttonLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.toggleGroup = toggleGroup;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets parent shape the root's layout parameters without
   * adding the root. The explicit addView then attaches it, and that call needs a non-null parent.
   */
  @NonNull
  public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup first stores its id, so at the break id names the failing view. Views after it
   * are never searched, and nested bindings made before it have already been built.
   */
  @NonNull
  public static ProgressDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built before contentBar is even searched, so the header binding exists even if bind later
      // fails.
      AdBannerBinding binding_header = AdBannerBinding.bind(header);

      id = R.id.contentBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.descriptionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.actionButton3;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.infoRow;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.inputRow;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The plain View from inputRow is only passed on; the binding keeps just the nested
      // FieldBinding.
      FieldBinding binding_progress = FieldBinding.bind(progress);

      id = R.id.footer2;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      InputRowBinding2 binding_footer = InputRowBinding2.bind(footer);

      id = R.id.layoutAdContent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.hashSha1;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.hashSha224;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.hashSha256;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.hashSha384;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.hashSha512;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.hashSha224Base64;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.hashSha256Base64;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.hashSha384Base64;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.hashSha512Base64;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.primaryButton5;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.trailingIconButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toggleGroup2;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many arguments share a
      // type, so a swap, such as textOne with textTwo, would compile but bind the wrong view.
      return new ProgressDetailBinding((CoordinatorLayout) rootView, binding_header, binding_toolbar,
          titleText, fab, imageView, actionButton, listLayout, binding_progress, binding_footer,
          scrollView, progressBar, circularProgress, statusText, buttonLayout, textOne, textTwo,
          textThree, textFour, textFive, textSix, textSeven, textEight, textNine, secondaryButton,
          closeButton, toggleGroup, bottomLayout);
    }
    // Example: without a trailingIconButton view, id holds R.id.trailingIconButton here, and the
    // message ends with id/trailingIconButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
