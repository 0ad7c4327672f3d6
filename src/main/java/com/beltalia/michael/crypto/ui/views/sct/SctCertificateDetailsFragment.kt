/*
 * Shows one certificate held as an SctCertificateModel and lets the user change its password and
 * device authentication flags, copy its public key or signature, send or delete it, and leave
 * feedback. onCreate resolves the certificate type and the certificate from the arguments or from
 * the activity-scoped SecurityToolViewModel. onViewCreated then attaches listener objects built
 * with this fragment and fills the views in a fixed order. Each authentication change goes through
 * AuthManager.requestAuth. The matching on...Enrolled or on...Withdrawn method reads
 * "is_authenticated" from the result bundle, writes the certificate back through
 * updateCertificate, and moves the switch back if authentication failed. Ads are shown or hidden
 * from the activity's PremiumViewModel.
 */
package com.beltalia.michael.crypto.ui.views.sct

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.share.AppUtils
import app.share.ClipboardHelper
import app.billing.FragmentTransitions
import app.certificate.Certificate
import app.sct.listeners.CertificateDetailsBundleCallback
import app.sct.listeners.CertificateDetailsClickListener
import app.sct.listeners.CertificateDetailsSendCertificateActionClickListener
import app.sct.listeners.CertificateDetailsLongClickListener
import app.sct.listeners.CertificateDetailsResultCallback
import app.sct.listeners.CertificateDetailsCopySignatureLongClickListener
import app.sct.listeners.CertificateDetailsSecondaryClickListener
import app.sct.listeners.CertificateDetailsTertiaryClickListener
import app.sct.listeners.CertificateDetailsToggleSignatureExpandedClickListener
import app.sct.listeners.SctCertificateDetailsActionClickListener
import app.sct.listeners.SctCertificateDetailsBooleanCallback
import app.sct.listeners.SctCertificateDetailsBundleCallback
import app.sct.listeners.SctCertificateDetailsClickListener
import app.sct.listeners.SctCertificateDetailsDialogListener
import app.sct.listeners.SctCertificateDetailsDialogStaticListener
import app.sct.listeners.SctCertificateDetailsInsetsListener
import app.sct.listeners.SctCertificateDetailsScrollListener
import app.sct.listeners.SctCertificateDetailsSecondBundleCallback
import app.sct.listeners.SctCertificateDetailsTapClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import dialogs.AuthManager
import dialogs.FeedbackDialog
import callbacks.OnFragmentInteractionListener
import viewmodels.PremiumViewModel
import app.viewmodel.SecurityToolViewModel
import model.SctCertificateModel
import app.ui.binding.SctCertificateDetailsBinding
import types.RequestKey
import navigation.NavigationHelper
import helpers.ColorHelper
import java.util.Date

class SctCertificateDetailsFragment : Fragment() {

    /**
     * Set in onCreateView. Every view-touching method reads it, so calling one before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SctCertificateDetailsBinding
    /**
     * Scoped to the host activity, so other fragments of the same activity reach the same instance
     * and the same selected certificate.
     */
    private lateinit var securityToolViewModel: SecurityToolViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    /**
     * Set in onAttach from the host activity.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Assigned in onCreate from the arguments. The auth handlers and updateSwitches change it in
     * place and then persist it through securityToolViewModel.updateCertificate.
     */
    private lateinit var certificate: SctCertificateModel
    /**
     * Both expansion flags start collapsed. Each toggle method flips its own flag, so the first
     * tap on a text expands it.
     */
    private var publicKeyExpanded = false
    private var signatureExpanded = false
    /**
     * Replaced in onCreate by the "certificate_type" argument. This value decides the title, which
     * actions are shown and whether the auth switches are bound.
     */
    private var certificateType = CertificateType.OWN

    /**
     * The host must implement OnFragmentInteractionListener. A failed cast is rethrown with a
     * message that names the host.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        try {
            listener = context as OnFragmentInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity's ViewModelProvider, so they outlive this
        // fragment's back-stack entry.
        premiumViewModel = ViewModelProvider(requireActivity()).get<PremiumViewModel>(
            PremiumViewModel::class.java
        )
        securityToolViewModel = ViewModelProvider(requireActivity()).get<SecurityToolViewModel>(
            SecurityToolViewModel::class.java
        )
        if (arguments != null) {
            // A missing key yields "OWN". valueOf throws IllegalArgumentException for any string
            // that is not exactly one of the four constant names.
            certificateType =
                CertificateType.valueOf(requireArguments().getString("certificate_type", "OWN"))

            // Only USER certificates arrive serialized under "certificate" and are wrapped here.
            // Every own type reads the view model's currently selected certificate instead.
            certificate = if (certificateType == CertificateType.USER) {
                SctCertificateModel(requireArguments().getSerializable("certificate") as Certificate)
            } else {
                securityToolViewModel.getSelectedCertificate()
            }
        }
        // Logged on every creation, including recreation after a configuration change, with an
        // empty parameter bundle.
        Firebase.analytics.logEvent("view_sct_certificate_details", Bundle())
        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = SctCertificateDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener object receives this fragment. The public methods below that take a View,
        // or a request key and result bundle, have the shapes those listeners and callbacks need.
        binding.appBar.toolbar.setNavigationOnClickListener(CertificateDetailsSecondaryClickListener(this))
        binding.scrollView.setOnApplyWindowInsetsListener(SctCertificateDetailsInsetsListener())
        binding.scrollView.setOnScrollChangeListener(SctCertificateDetailsScrollListener(this) as View.OnScrollChangeListener)
        binding.publicKeyText.setOnClickListener(CertificateDetailsClickListener(this))
        binding.signatureText.setOnClickListener(CertificateDetailsToggleSignatureExpandedClickListener(this))
        binding.publicKeyText.setOnLongClickListener(CertificateDetailsLongClickListener(this))
        binding.signatureText.setOnLongClickListener(CertificateDetailsCopySignatureLongClickListener(this))
        binding.sendButton.setOnClickListener(CertificateDetailsSendCertificateActionClickListener(this))
        binding.deleteButton.setOnClickListener(SctCertificateDetailsActionClickListener(this))
        binding.feedbackButton.setOnClickListener(CertificateDetailsTertiaryClickListener(this))
        binding.passwordAuthSwitch.setOnClickListener(SctCertificateDetailsClickListener(this))
        binding.deviceAuthSwitch.setOnClickListener(SctCertificateDetailsTapClickListener(this))
        // All four steps need binding and certificate in place. updateSwitches may also persist a
        // changed device-auth flag before the switches are drawn.
        updateTitle()
        bindCertificateDetails()
        updateSwitches()
        observePremium()
    }

    /**
     * Types of certificates that can be displayed
     */
    enum class CertificateType {
        /**
         * OWN is the only type for which updateSwitches binds the auth switches and updateTitle
         * shows ownCertificateLabel. USER alone gets the send and delete buttons.
         */
        OWN,
        OWN_KEY_EXCHANGE,
        OWN_SIGNATURE,
        USER
    }

    /**
     * The positive button gets a listener built with this fragment. The negative button uses a
     * listener that holds no fragment reference.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_confirm_delete_certificate_user_title)
            .setMessage(R.string.dialog_confirm_delete_certificate_user_message)
            .setPositiveButton(R.string.dialog_delete, SctCertificateDetailsDialogListener(this))
            .setNegativeButton(R.string.dialog_cancel, SctCertificateDetailsDialogStaticListener())
            .show()
    }

    /**
     * The steps run in order: delete through the view model, announce, dismiss, then leave the
     * screen. The snackbar is attached to the activity's snack_bar_container, so it stays visible
     * after navigateUp removes this fragment's view.
     */
    fun deleteCertificate(dialog: DialogInterface) {
        securityToolViewModel.deleteCertificate(certificate)
        Snackbar.make(
            requireActivity().findViewById<View>(R.id.snack_bar_container),
            getString(R.string.snackbar_cert_deleted),
            Snackbar.LENGTH_SHORT
        ).show()
        dialog.dismiss()
        findNavController().navigateUp()
    }


    /**
     * Passes the wrapped raw Certificate, not the model, under "user_certificate", together with
     * forward_sender set to true, to the global key-exchange sender destination.
     */
    private fun sendCertificate() {
        val bundle = Bundle()
        bundle.putSerializable("user_certificate", certificate.certificate)
        bundle.putBoolean("forward_sender", true)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_global_sctKeyExchangeSenderFragment,
            bundle
        )
    }

    fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }


    /**
     * A Switch flips its checked state before its click listener runs, so isChecked here is the
     * state the user asked for. The switch stays in that position until the result handler
     * confirms it or moves it back.
     */
    fun togglePasswordAuth(view: View) {
        if (binding.passwordAuthSwitch.isChecked) {
            AuthManager.requestAuth(
                RequestKey.SCT_ENROLL_PASSWORD_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                CertificateDetailsBundleCallback(this),
                certificate
            )
        } else {
            AuthManager.requestAuth(
                RequestKey.SCT_WITHDRAW_PASSWORD_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                SctCertificateDetailsBundleCallback(this),
                certificate
            )
        }
    }

    /**
     * getBoolean returns false for a missing key, so a result without "is_authenticated" counts as
     * a failed enrollment and turns the switch back off.
     */
    fun onPasswordAuthEnrolled(requestKey: String, result: Bundle) {
        val isAuthenticated = result.getBoolean("is_authenticated")
        if (isAuthenticated) {
            certificate.setPasswordAuth(true)
            securityToolViewModel.updateCertificate(certificate)
            binding.passwordAuthSwitch.setChecked(true)
            // The device auth switch is enabled only when device authentication is available
            // (Play services). Enrolling a password alone does not enable it on other devices.
            if (AppUtils.isDeviceAuthenticationAvailable(requireContext())) {
                binding.deviceAuthSwitch.setEnabled(true)
            }
        } else {
            binding.passwordAuthSwitch.setChecked(false)
        }
    }

    /**
     * Withdrawing password auth also clears and disables device auth, because updateSwitches only
     * enables the device switch while password auth is set. On failure the password switch is
     * checked again, since the withdrawal did not happen.
     */
    fun onPasswordAuthWithdrawn(requestKey: String, result: Bundle) {
        val isAuthenticated = result.getBoolean("is_authenticated")
        if (isAuthenticated) {
            certificate.setPasswordAuth(false)
            certificate.setDeviceAuth(false)
            securityToolViewModel.updateCertificate(certificate)
            binding.passwordAuthSwitch.setChecked(false)
            binding.deviceAuthSwitch.setChecked(false)
            binding.deviceAuthSwitch.setEnabled(false)
        } else {
            binding.passwordAuthSwitch.setChecked(true)
        }
    }

    /**
     * Works like togglePasswordAuth: a checked switch means enroll, and an unchecked one means
     * withdraw, each with its own request key and callback object.
     */
    fun toggleDeviceAuth(view: View) {
        if (binding.deviceAuthSwitch.isChecked) {
            AuthManager.requestAuth(
                RequestKey.SCT_ENROLL_DEVICE_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                CertificateDetailsResultCallback(this),
                certificate
            )
        } else {
            AuthManager.requestAuth(
                RequestKey.SCT_WITHDRAW_DEVICE_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                SctCertificateDetailsSecondBundleCallback(this),
                certificate
            )
        }
    }

    /**
     * Only a confirmed result stores the flag. Otherwise the switch returns to off, matching the
     * unchanged certificate.
     */
    fun onDeviceAuthEnrolled(requestKey: String, result: Bundle) {
        val isAuthenticated = result.getBoolean("is_authenticated")
        if (isAuthenticated) {
            certificate.setDeviceAuth(true)
            securityToolViewModel.updateCertificate(certificate)
            binding.deviceAuthSwitch.setChecked(true)
        } else {
            binding.deviceAuthSwitch.setChecked(false)
        }
    }

    /**
     * A failed withdrawal re-checks the switch, because the stored device-auth flag is still true.
     */
    fun onDeviceAuthWithdrawn(requestKey: String, result: Bundle) {
        val isAuthenticated = result.getBoolean("is_authenticated")
        if (isAuthenticated) {
            certificate.setDeviceAuth(false)
            securityToolViewModel.updateCertificate(certificate)
            binding.deviceAuthSwitch.setChecked(false)
        } else {
            binding.deviceAuthSwitch.setChecked(true)
        }
    }

    /**
     * Despite its name, this changes only the app bar title, based on whether the large titleText
     * is still on screen.
     */
    fun updateFabVisibility(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // getHitRect fills scrollBounds with v's bounds in its parent's coordinates before the
        // visibility test below.
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        // getLocalVisibleRect returns true while any part of binding.titleText lies inside the scroll
        // view's hit rect. Both views get the same title in updateTitle, so binding.appBar.titleText is shown
        // only once binding.titleText has scrolled fully out of view.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.titleText.visibility = View.GONE
        } else {
            binding.appBar.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Expanded means no ellipsis and up to 100 lines. Collapsed means 3 lines with an ellipsis at
     * the end.
     */
    fun togglePublicKeyExpanded(view: View) {
        if (!publicKeyExpanded) {
            binding.publicKeyText.ellipsize = null
            binding.publicKeyText.maxLines = 100
            publicKeyExpanded = true
        } else {
            binding.publicKeyText.ellipsize = TextUtils.TruncateAt.END
            binding.publicKeyText.maxLines = 3
            publicKeyExpanded = false
        }
    }

    /**
     * Same two states as the public key: 100 lines with no ellipsis, or 3 lines ending in an
     * ellipsis.
     */
    fun toggleSignatureExpanded(view: View) {
        if (!signatureExpanded) {
            binding.signatureText.ellipsize = null
            binding.signatureText.maxLines = 100
            signatureExpanded = true
        } else {
            binding.signatureText.ellipsize = TextUtils.TruncateAt.END
            binding.signatureText.maxLines = 3
            signatureExpanded = false
        }
    }

    /**
     * Copies whatever text the view currently holds, labelled with the public_key string. It
     * returns true, the value a long-click handler uses to mark the event as consumed.
     */
    fun copyPublicKey(view: View): Boolean {
        ClipboardHelper.copy(
            requireContext(),
            getString(R.string.public_key),
            binding.publicKeyText.text.toString()
        )
        // The snackbar appears only when ClipboardHelper reports that the copy happened.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(
                requireActivity().findViewById<View>(R.id.snack_bar_container),
                getString(R.string.ph_snackbar_clipboard, getString(R.string.public_key)),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return true
    }

    /**
     * Same flow as copyPublicKey. The clip label and the snackbar placeholder both use the
     * signature string.
     */
    fun copySignature(view: View): Boolean {
        ClipboardHelper.copy(
            requireContext(),
            getString(R.string.signature),
            binding.signatureText.text.toString()
        )
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(
                requireActivity().findViewById<View>(R.id.snack_bar_container),
                getString(R.string.ph_snackbar_clipboard, getString(R.string.signature)),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return true
    }

    /**
     * Thin View-taking entry points that forward to the private actions.
     */
    fun showDeleteDialogAction(view: View) {
        showDeleteDialog()
    }

    fun sendCertificateAction(view: View) {
        sendCertificate()
    }

    fun showFeedbackDialog(view: View) {
        // The dialog is shown on the parent fragment manager with an empty tag.
        FeedbackDialog().show(parentFragmentManager, "")
    }

    /**
     * validFrom and validUntil are passed to Date(long) as epoch milliseconds and printed with
     * Date.toString in the default time zone. For example, 0 prints as "Thu Jan 01 00:00:00 UTC
     * 1970" when the zone is UTC.
     */
    private fun bindCertificateDetails() {
        binding.publicKeyText.setText(certificate.publicKey)
        binding.signatureText.setText(certificate.signature)
        binding.algorithmText.setText(certificate.algorithm)
        binding.commonNameText.setText(certificate.commonName)
        binding.issuerText.setText(certificate.issuer)
        binding.organizationText.setText(certificate.organization)
        binding.countryText.setText(certificate.country)
        binding.validFromText.setText(Date(certificate.validFrom).toString())
        binding.validUntilText.setText(Date(certificate.validUntil).toString())
        binding.keyLengthText.setText(certificate.keyLength.toString())
        binding.fingerprintText.setText(certificate.fingerprint)
        binding.versionText.setText(certificate.version.toString())
        binding.usageText.setText(certificate.usage.toString())

        // The revoked label is only ever made visible here. A certificate that is not revoked
        // keeps the layout's own visibility.
        if (certificate.isRevoked) {
            binding.revokedLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing for any type other than OWN, so the switches of the other types keep their
     * layout state. Example: password auth off, device auth stored true and device authentication
     * available gives a device switch that is checked but not enabled here.
     */
    private fun updateSwitches() {
        if (certificateType == CertificateType.OWN) {
            // Device auth is cleared and persisted when device authentication (Play services) is
            // no longer available, so a stale flag does not outlive the capability.
            if (certificate.isDeviceAuth && !AppUtils.isDeviceAuthenticationAvailable(requireContext())) {
                certificate.setDeviceAuth(false)
                securityToolViewModel.updateCertificate(certificate)
            }
            binding.passwordAuthSwitch.setChecked(certificate.isPasswordAuth)
            // When device authentication is unavailable, the device switch is neither checked nor
            // enabled here. Its stored flag was already cleared just above.
            if (AppUtils.isDeviceAuthenticationAvailable(requireContext())) {
                if (certificate.isPasswordAuth) {
                    binding.deviceAuthSwitch.setEnabled(true)
                }
                binding.deviceAuthSwitch.setChecked(certificate.isDeviceAuth)
            }
        }
    }

    /**
     * OWN_KEY_EXCHANGE and OWN_SIGNATURE share the your_certificate title with OWN.
     */
    private fun updateTitle() {
        // USER certificates get the send and delete actions. OWN certificates get the
        // accent-tinted binding.ownCertificateLabel. Both other own types only set the title.
        val title: String? = when (certificateType) {
            CertificateType.OWN_KEY_EXCHANGE -> getString(R.string.your_certificate)
            CertificateType.OWN_SIGNATURE -> getString(R.string.your_certificate)
            CertificateType.USER -> {
                binding.sendButton.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
                getString(R.string.user_certificate)
            }

            CertificateType.OWN -> {
                binding.ownCertificateLabel.visibility = View.VISIBLE
                binding.ownCertificateLabel.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ColorHelper(
                            requireContext()
                        ).accentColor()
                    )
                )
                getString(R.string.your_certificate)
            }

            else -> null
        }

        // Both title views get the same text, so updateFabVisibility can swap between them without
        // the wording changing.
        binding.appBar.titleText.text = title
        binding.titleText.text = title
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is dropped when this view is destroyed,
     * and a recreated view registers a new one.
     */
    private fun observePremium() {
        premiumViewModel.premiumStatus().observe(
            viewLifecycleOwner,
            FunctionObserver(SctCertificateDetailsBooleanCallback(this))
        )
    }

    /**
     * Example: a non-premium user with shouldShowAds true builds and loads a fresh AdRequest each
     * time this runs with false. A premium user always has the ad view hidden.
     */
    fun onPremiumChanged(isPremium: Boolean) {
        if (isPremium) {
            binding.adView.visibility = View.GONE
        } else {
            // A non-premium user for whom shouldShowAds is false leaves binding.adView at its
            // layout visibility, with no ad loaded.
            if (premiumViewModel.shouldShowAds()) {
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)
                binding.adView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
            // Padding is replaced, not added to. Left, top and right become 0, and the bottom
            // equals the system window bottom inset. The insets are returned unchanged, so they
            // still reach other views.
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }
}
