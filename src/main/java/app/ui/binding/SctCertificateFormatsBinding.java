/*
 * Looks up the certificate formats screen's views by id and exposes them as typed fields, with two
 * nested bindings: a ToolbarBinding for app_bar and a SummaryBinding for the copy and share row
 * under action_buttons. inflate builds the tree and passes its root to bind. bind searches in a
 * fixed order and stops at the first id with no view, throwing a NullPointerException that names
 * it. SummaryBinding.bind then searches inside the action_buttons view with the same scheme, so a
 * gap there is reported by that method with its own id.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds the views of R.layout.sct_certificate_formats, with the toolbar and the copy/share row as
 * nested bindings. Every field is non-null once bind returns.
 */
public final class SctCertificateFormatsBinding {
  /**
   * Declared as CoordinatorLayout to match the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final AdView adView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView scrollContent;

  @NonNull
  public final LinearLayout transitionContainer;

  /**
   * Found under R.id.toggle_group, an id that does not follow the field name.
   */
  @NonNull
  public final MaterialButtonToggleGroup formatToggleGroup;

  /**
   * asn1Text, pemText, jwkLabel and jwkText are bound to the ids asn1, pem, header_jwk and jwk.
   * The field names differ from the ids, so search bind by id when changing the layout.
   */
  @NonNull
  public final TextView asn1Text;

  @NonNull
  public final TextView pemText;

  @NonNull
  public final TextView jwkLabel;

  @NonNull
  public final TextView jwkText;

  /**
   * Found under R.id.button_modulus_conversion.
   */
  @NonNull
  public final MaterialButton modulusButton;

  @NonNull
  public final MaterialButton exportButton;

  /**
   * A SummaryBinding over the view with id action_buttons. That view must be a LinearLayout
   * holding copy_button and share_button, as SummaryBinding.bind requires.
   */
  @NonNull
  public final SummaryBinding actionButtons;

  /**
   * Only bind calls this. Several parameters share a type, such as the four TextViews after the
   * toggle group, so the arguments in bind must follow this list or fields silently swap views.
   */
  private SctCertificateFormatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull AdView adView, @NonNull NestedScrollView scrollView,
      @NonNull TextView scrollContent, @NonNull LinearLayout transitionContainer,
      @NonNull MaterialButtonToggleGroup formatToggleGroup, @NonNull TextView asn1Text,
      @NonNull TextView pemText, @NonNull TextView jwkLabel, @NonNull TextView jwkText,
      @NonNull MaterialButton modulusButton, @NonNull MaterialButton exportButton,
      @NonNull SummaryBinding actionButtons) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.adView = adView;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.transitionContainer = transitionContainer;
    this.formatToggleGroup = formatToggleGroup;
    this.asn1Text = asn1Text;
    this.pemText = pemText;
    this.jwkLabel = jwkLabel;
    this.jwkText = jwkText;
    this.modulusButton = modulusButton;
    this.exportButton = exportButton;
    this.actionButtons = actionButtons;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SctCertificateFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params here; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sct_certificate_formats, parent, false);
    // The root is added to parent before bind runs, so a missing view leaves it attached when the
    // exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout containing all thirteen ids below, and the
   * action_buttons view must itself contain copy_button and share_button.
   */
  @NonNull
  public static SctCertificateFormatsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The app bar is looked up first here, so when both app_bar and adView are missing, the
      // message names app_bar.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      TextView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.transition_container;
      LinearLayout transitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transitionContainer == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup formatToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (formatToggleGroup == null) {
        break missingId;
      }

      id = R.id.asn1;
      TextView asn1Text = ViewBindings.findChildViewById(rootView, id);
      if (asn1Text == null) {
        break missingId;
      }

      id = R.id.pem;
      TextView pemText = ViewBindings.findChildViewById(rootView, id);
      if (pemText == null) {
        break missingId;
      }

      id = R.id.header_jwk;
      TextView jwkLabel = ViewBindings.findChildViewById(rootView, id);
      if (jwkLabel == null) {
        break missingId;
      }

      id = R.id.jwk;
      TextView jwkText = ViewBindings.findChildViewById(rootView, id);
      if (jwkText == null) {
        break missingId;
      }

      id = R.id.button_modulus_conversion;
      MaterialButton modulusButton = ViewBindings.findChildViewById(rootView, id);
      if (modulusButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      MaterialButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      // Looked up as a plain View; its class is checked later by the LinearLayout cast inside
      // SummaryBinding.bind.
      id = R.id.action_buttons;
      View actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      // Example: if action_buttons exists but has no share_button, SummaryBinding.bind breaks with
      // id set to R.id.share_button and throws its own NullPointerException naming share_button,
      // so this method never reaches its return.
      SummaryBinding binding_actionButtons = SummaryBinding.bind(actionButtons);

      // The root cast runs only after every lookup, including both nested binds, has succeeded.
      return new SctCertificateFormatsBinding((CoordinatorLayout) rootView, binding_appBar, adView,
          scrollView, scrollContent, transitionContainer, formatToggleGroup, asn1Text, pemText,
          jwkLabel, jwkText, modulusButton, exportButton, binding_actionButtons);
    }
    // Reached only through a break, when id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
