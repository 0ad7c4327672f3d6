/*
 * Looks up the certificate details screen's views once, by id, and hands them out as typed public
 * fields. inflate creates the view tree and passes its root to bind. bind finds each child in a
 * fixed order and wraps the app bar in a ToolbarBinding; only when every lookup succeeds does it
 * cast the root and call the private constructor. The first id that yields no view ends the search
 * and becomes the message of a NullPointerException, so callers get either a fully filled binding
 * or an exception, never a partial one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds the views of R.layout.sct_certificate_details, with the toolbar as a nested binding.
 * Every field is non-null once bind returns.
 */
public final class SctCertificateDetailsBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class before storing it;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Holds the ToolbarBinding that bind builds from the view with id app_bar, not that bare view.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView ownCertificateLabel;

  @NonNull
  public final TextView revokedLabel;

  @NonNull
  public final TextView commonNameText;

  @NonNull
  public final TextView organizationText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView issuerText;

  @NonNull
  public final TextView validFromText;

  @NonNull
  public final TextView validUntilText;

  @NonNull
  public final TextView algorithmText;

  @NonNull
  public final TextView keyLengthText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView fingerprintText;

  @NonNull
  public final TextView publicKeyText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final MaterialSwitch passwordAuthSwitch;

  @NonNull
  public final MaterialSwitch deviceAuthSwitch;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton feedbackButton;

  /**
   * Only bind calls this, and only after every lookup succeeded. Most parameters share the type
   * TextView, so the arguments in bind must follow this list exactly: swapping two of them still
   * compiles and silently binds each field to the other view.
   */
  private SctCertificateDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ToolbarBinding appBar, @NonNull TextView titleText,
      @NonNull NestedScrollView scrollView, @NonNull TextView ownCertificateLabel,
      @NonNull TextView revokedLabel, @NonNull TextView commonNameText,
      @NonNull TextView organizationText, @NonNull TextView countryText,
      @NonNull TextView issuerText, @NonNull TextView validFromText,
      @NonNull TextView validUntilText, @NonNull TextView algorithmText,
      @NonNull TextView keyLengthText, @NonNull TextView versionText, @NonNull TextView usageText,
      @NonNull TextView fingerprintText, @NonNull TextView publicKeyText,
      @NonNull TextView signatureText, @NonNull MaterialSwitch passwordAuthSwitch,
      @NonNull MaterialSwitch deviceAuthSwitch, @NonNull MaterialButton sendButton,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton feedbackButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.ownCertificateLabel = ownCertificateLabel;
    this.revokedLabel = revokedLabel;
    this.commonNameText = commonNameText;
    this.organizationText = organizationText;
    this.countryText = countryText;
    this.issuerText = issuerText;
    this.validFromText = validFromText;
    this.validUntilText = validUntilText;
    this.algorithmText = algorithmText;
    this.keyLengthText = keyLengthText;
    this.versionText = versionText;
    this.usageText = usageText;
    this.fingerprintText = fingerprintText;
    this.publicKeyText = publicKeyText;
    this.signatureText = signatureText;
    this.passwordAuthSwitch = passwordAuthSwitch;
    this.deviceAuthSwitch = deviceAuthSwitch;
    this.sendButton = sendButton;
    this.deleteButton = deleteButton;
    this.feedbackButton = feedbackButton;
  }

  /**
   * Returns the same object that was passed to bind, now typed as CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SctCertificateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params here; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sct_certificate_details, parent, false);
    // addView runs before bind, so if bind then throws for a missing view, the inflated root is
    // left attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout whose descendants hold all 24 ids looked up
   * below.
   */
  @NonNull
  public static SctCertificateDetailsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    int id;
    // The labeled block is left either by the return at its end or by a break. Control reaches the
    // lines after the block only through a break, with id still holding the value of the failed
    // lookup.
    missingId: {
      id = R.id.adView;
      // The target type comes from the assignment, so a view that has this id but is of another
      // class fails with a ClassCastException here instead of producing the missing-view message.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because it is only handed to ToolbarBinding.bind and is not
      // stored itself.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before title_text is looked up, so any exception from ToolbarBinding.bind surfaces
      // ahead of a missing-id error for any later view.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing, only the earliest one in
      // that order is reported.
      id = R.id.own_certificate_label;
      TextView ownCertificateLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownCertificateLabel == null) {
        break missingId;
      }

      id = R.id.revoked_label;
      TextView revokedLabel = ViewBindings.findChildViewById(rootView, id);
      if (revokedLabel == null) {
        break missingId;
      }

      id = R.id.common_name_text;
      TextView commonNameText = ViewBindings.findChildViewById(rootView, id);
      if (commonNameText == null) {
        break missingId;
      }

      id = R.id.organization_text;
      TextView organizationText = ViewBindings.findChildViewById(rootView, id);
      if (organizationText == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.issuer_text;
      TextView issuerText = ViewBindings.findChildViewById(rootView, id);
      if (issuerText == null) {
        break missingId;
      }

      id = R.id.valid_from_text;
      TextView validFromText = ViewBindings.findChildViewById(rootView, id);
      if (validFromText == null) {
        break missingId;
      }

      // Example: if valid_from_text exists but valid_until_text does not, id already holds
      // R.id.valid_until_text when the null test breaks, and the message ends with that view's
      // name, such as ...:id/valid_until_text.
      id = R.id.valid_until_text;
      TextView validUntilText = ViewBindings.findChildViewById(rootView, id);
      if (validUntilText == null) {
        break missingId;
      }

      id = R.id.algorithm_text;
      TextView algorithmText = ViewBindings.findChildViewById(rootView, id);
      if (algorithmText == null) {
        break missingId;
      }

      id = R.id.key_length_text;
      TextView keyLengthText = ViewBindings.findChildViewById(rootView, id);
      if (keyLengthText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.usage_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.fingerprint_text;
      TextView fingerprintText = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintText == null) {
        break missingId;
      }

      id = R.id.public_key_text;
      TextView publicKeyText = ViewBindings.findChildViewById(rootView, id);
      if (publicKeyText == null) {
        break missingId;
      }

      id = R.id.signature_text;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      // The switches and buttons are found after all text views, so a failure from here on means
      // every earlier lookup, including the app bar binding, already succeeded.
      id = R.id.password_auth_switch;
      MaterialSwitch passwordAuthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordAuthSwitch == null) {
        break missingId;
      }

      id = R.id.device_auth_switch;
      MaterialSwitch deviceAuthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceAuthSwitch == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      MaterialButton feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of the wrong class is reported
      // as a ClassCastException, never as a missing view.
      return new SctCertificateDetailsBinding((CoordinatorLayout) rootView, adView, binding_appBar,
          titleText, scrollView, ownCertificateLabel, revokedLabel, commonNameText,
          organizationText, countryText, issuerText, validFromText, validUntilText, algorithmText,
          keyLengthText, versionText, usageText, fingerprintText, publicKeyText, signatureText,
          passwordAuthSwitch, deviceAuthSwitch, sendButton, deleteButton, feedbackButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a raw number. The label and this local share the name missingId,
    // which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // concat needs a non-null argument. getResourceName either returns a name or throws
    // Resources.NotFoundException, so this call never receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
