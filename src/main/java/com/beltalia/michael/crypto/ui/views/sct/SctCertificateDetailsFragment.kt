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
import util.ClipboardUtils
import util.ShareUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import dialogs.AuthManager
import dialogs.FeedbackDialog
import interfaces.FragmentInteractionListener
import viewmodels.PremiumViewModel
import viewmodels.SecurityToolViewModel
import model.SctCertificateModel
import databinding.SctCertificateDetailsBinding
import enums.AuthType
import navigation.NavigationHelper
import helpers.ColorHelper
import helpers.TransitionHelper
import java.util.Date

/**
 * Shows one certificate. CertificateType decides where the certificate comes from, which extra
 * controls are shown and whether the auth switches are synced.
 */
class SctCertificateDetailsFragment : Fragment() {

    private lateinit var binding: SctCertificateDetailsBinding
    private lateinit var securityToolViewModel: SecurityToolViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    private var listener: FragmentInteractionListener? = null
    private lateinit var certificate: SctCertificateModel
    private var publicKeyExpanded = false
    private var signatureExpanded = false
    private var certificateType = CertificateType.OWN

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        try {
            listener = context as FragmentInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so the certificate selection and premium
        // state are shared with other fragments of that activity.
        premiumViewModel = ViewModelProvider(requireActivity()).get<PremiumViewModel>(
            PremiumViewModel::class.java
        )
        securityToolViewModel = ViewModelProvider(requireActivity()).get<SecurityToolViewModel>(
            SecurityToolViewModel::class.java
        )
        // With no arguments, certificate stays uninitialized, and the read in
        // bindCertificateDetails from onViewCreated would throw. Callers must always pass
        // arguments.
        if (arguments != null) {
            // A missing key falls back to OWN. A stored name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            certificateType =
                CertificateType.valueOf(requireArguments().getString("certificate_type", "OWN"))

            // Only USER certificates travel in the arguments as a Serializable. Every own type
            // reads the selection held by the activity-scoped view model.
            certificate = if (certificateType == CertificateType.USER) {
                requireArguments().getSerializable("certificate") as SctCertificateModel
            } else {
                securityToolViewModel.getSelectedCertificate()
            }
        }
        // This event is logged on every onCreate, including recreation after configuration
        // changes.
        Firebase.analytics.logEvent("view_sct_certificate_details", Bundle())
        TransitionHelper.setup(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SctCertificateDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.c.d.setNavigationOnClickListener { v: View -> this.navigateBack(v) }
        binding.V.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            this.applyBottomInset(v, insets)
        }
        binding.V.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            this.updateFabVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        binding.a0.setOnClickListener { v: View -> this.togglePublicKeyExpanded(v) }
        binding.d0.setOnClickListener { v: View -> this.toggleSignatureExpanded(v) }
        binding.a0.setOnLongClickListener { v: View ->
            this.copyPublicKey(
                v
            )
        }
        binding.d0.setOnLongClickListener { v: View -> this.copySignature(v) }
        binding.e.setOnClickListener { v: View -> this.sendCertificateAction(v) }
        binding.f.setOnClickListener { v: View -> this.showDeleteDialogAction(v) }
        binding.d.setOnClickListener { v: View -> this.showFeedbackDialog(v) }
        binding.f0.setOnClickListener { v: View -> this.togglePasswordAuth(v) }
        binding.g0.setOnClickListener { v: View -> this.toggleDeviceAuth(v) }
        updateTitle()
        bindCertificateDetails()
        updateSwitches()
        observePremium()
    }

    /**
     * Types of certificates that can be displayed
     */
    enum class CertificateType {
        OWN,
        OWN_KEY_EXCHANGE,
        OWN_SIGNATURE,
        USER
    }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_confirm_delete_certificate_user_title)
            .setMessage(R.string.dialog_confirm_delete_certificate_user_message)
            .setPositiveButton(R.string.dialog_delete) { dialog: DialogInterface, _: Int ->
                this.deleteCertificate(dialog)
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog: DialogInterface, _: Int ->
                this.dismissDialog(dialog)
            }
            .show()
    }

    private fun deleteCertificate(dialog: DialogInterface) {
        // The snackbar is attached to the activity's container, not this fragment's view, so it
        // stays visible after navigateUp pops this fragment.
        securityToolViewModel.deleteCertificate(certificate)
        Snackbar.make(
            requireActivity().findViewById<View>(R.id.snack_bar_container),
            getString(R.string.snackbar_cert_deleted),
            Snackbar.LENGTH_SHORT
        ).show()
        dialog.dismiss()
        findNavController().navigateUp()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun sendCertificate() {
        val bundle = Bundle()
        // The receiving fragment reads these keys, so renaming them here breaks the hand-off.
        bundle.putSerializable("user_certificate", certificate)
        bundle.putBoolean("forward_sender", true)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_global_sctKeyExchangeSenderFragment,
            bundle
        )
    }

    private fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    private fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
        // Only bottom padding is applied, equal to the system window inset. The insets are
        // returned unchanged so other listeners still see them.
        v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
        return insets
    }

    /**
     * The switch has already flipped when the click listener runs, so isChecked is the requested
     * state. If authentication fails, the switch is set back to its previous state.
     */
    private fun togglePasswordAuth(view: View) {
        if (binding.f0.isChecked) {
            AuthManager.requestAuth(
                AuthType.SCT_ENROLL_PASSWORD_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                { requestKey: String, result: Bundle ->
                    val isAuthenticated = result.getBoolean("is_authenticated")
                    if (isAuthenticated) {
                        certificate.setPasswordAuth(true)
                        securityToolViewModel.updateCertificate(certificate)
                        binding.f0.setChecked(true)
                        // The device auth switch is enabled only when ShareUtils reports
                        // availability. Enrolling a password alone does not enable it on other
                        // devices.
                        if (ShareUtils.isAvailable(requireContext())) {
                            binding.g0.setEnabled(true)
                        }
                    } else {
                        binding.f0.setChecked(false)
                    }
                },
                certificate
            )
        } else {
            AuthManager.requestAuth(
                AuthType.SCT_WITHDRAW_PASSWORD_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                { requestKey: String, result: Bundle ->
                    val isAuthenticated = result.getBoolean("is_authenticated")
                    if (isAuthenticated) {
                        certificate.setPasswordAuth(false)
                        // Device auth is only allowed on top of password auth. Withdrawing
                        // password auth therefore also clears and disables device auth, so the
                        // stored model keeps deviceAuth true only while passwordAuth is true.
                        certificate.setDeviceAuth(false)
                        securityToolViewModel.updateCertificate(certificate)
                        binding.f0.setChecked(false)
                        binding.g0.setChecked(false)
                        binding.g0.setEnabled(false)
                    } else {
                        binding.f0.setChecked(true)
                    }
                },
                certificate
            )
        }
    }

    private fun toggleDeviceAuth(view: View) {
        if (binding.g0.isChecked) {
            AuthManager.requestAuth(
                AuthType.SCT_ENROLL_DEVICE_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                { requestKey: String, result: Bundle ->
                    val isAuthenticated = result.getBoolean("is_authenticated")
                    if (isAuthenticated) {
                        certificate.setDeviceAuth(true)
                        securityToolViewModel.updateCertificate(certificate)
                        binding.g0.setChecked(true)
                    } else {
                        binding.g0.setChecked(false)
                    }
                },
                certificate
            )
        } else {
            AuthManager.requestAuth(
                AuthType.SCT_WITHDRAW_DEVICE_AUTH_FOR_OWN_CERTIFICATE,
                parentFragmentManager,
                { requestKey: String, result: Bundle ->
                    val isAuthenticated = result.getBoolean("is_authenticated")
                    if (isAuthenticated) {
                        certificate.setDeviceAuth(false)
                        securityToolViewModel.updateCertificate(certificate)
                        binding.g0.setChecked(false)
                    } else {
                        binding.g0.setChecked(true)
                    }
                },
                certificate
            )
        }
    }

    private fun updateFabVisibility(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        // getLocalVisibleRect returns true while any part of binding.k lies inside the scroll
        // view's hit rect. Both views get the same title in updateTitle, so binding.c.c is shown
        // only once binding.k has scrolled fully out of view.
        if (binding.k.getLocalVisibleRect(scrollBounds)) {
            binding.c.c.visibility = View.GONE
        } else {
            binding.c.c.visibility = View.VISIBLE
        }
    }

    private fun togglePublicKeyExpanded(view: View) {
        if (!publicKeyExpanded) {
            // Expanding drops the ellipsis and allows up to 100 lines. Collapsing restores 3 lines
            // with a trailing "…".
            binding.a0.ellipsize = null
            binding.a0.maxLines = 100
            publicKeyExpanded = true
        } else {
            binding.a0.ellipsize = TextUtils.TruncateAt.END
            binding.a0.maxLines = 3
            publicKeyExpanded = false
        }
    }

    private fun toggleSignatureExpanded(view: View) {
        if (!signatureExpanded) {
            binding.d0.ellipsize = null
            binding.d0.maxLines = 100
            signatureExpanded = true
        } else {
            binding.d0.ellipsize = TextUtils.TruncateAt.END
            binding.d0.maxLines = 3
            signatureExpanded = false
        }
    }

    /**
     * Returning true consumes the long press, so the click listener that toggles expansion does
     * not also fire.
     */
    private fun copyPublicKey(view: View): Boolean {
        ClipboardUtils.copyToClipboard(
            requireContext(),
            getString(R.string.public_key),
            binding.a0.text.toString()
        )
        // The snackbar appears only when ClipboardUtils reports that the copy happened.
        if (ClipboardUtils.hasCopied()) {
            Snackbar.make(
                requireActivity().findViewById<View>(R.id.snack_bar_container),
                getString(R.string.ph_snackbar_clipboard, getString(R.string.public_key)),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return true
    }

    private fun copySignature(view: View): Boolean {
        ClipboardUtils.copyToClipboard(
            requireContext(),
            getString(R.string.signature),
            binding.d0.text.toString()
        )
        if (ClipboardUtils.hasCopied()) {
            Snackbar.make(
                requireActivity().findViewById<View>(R.id.snack_bar_container),
                getString(R.string.ph_snackbar_clipboard, getString(R.string.signature)),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        return true
    }

    private fun showDeleteDialogAction(view: View) {
        showDeleteDialog()
    }

    private fun sendCertificateAction(view: View) {
        sendCertificate()
    }

    private fun showFeedbackDialog(view: View) {
        FeedbackDialog().show(parentFragmentManager, "")
    }

    private fun bindCertificateDetails() {
        binding.a0.setText(certificate.publicKey)
        binding.d0.setText(certificate.signature)
        binding.e0.setText(certificate.algorithm)
        binding.i.setText(certificate.commonName)
        binding.Z.setText(certificate.issuer)
        binding.j.setText(certificate.organization)
        binding.U.setText(certificate.country)
        // validFrom and validUntil are epoch milliseconds. Date.toString formats them in the
        // device's default time zone, e.g. "Mon Jan 05 10:00:00 CET 2026".
        binding.X.setText(Date(certificate.validFrom).toString())
        binding.W.setText(Date(certificate.validUntil).toString())
        binding.Q.setText(certificate.keyLength.toString())
        binding.h0.setText(certificate.fingerprint)
        binding.i0.setText(certificate.version.toString())
        binding.c0.setText(certificate.usage.toString())

        // The revoked marker is only ever shown, never hidden, because this runs once per view
        // creation.
        if (certificate.isRevoked) {
            binding.T.visibility = View.VISIBLE
        }
    }

    private fun updateSwitches() {
        // Only plain OWN certificates sync the switches. For other types they keep their layout
        // defaults.
        if (certificateType == CertificateType.OWN) {
            // Device auth is cleared and persisted when ShareUtils is no longer available, so a
            // stale flag does not outlive the capability.
            if (certificate.isDeviceAuth && !ShareUtils.isAvailable(requireContext())) {
                certificate.setDeviceAuth(false)
                securityToolViewModel.updateCertificate(certificate)
            }
            binding.f0.setChecked(certificate.isPasswordAuth)
            if (ShareUtils.isAvailable(requireContext())) {
                if (certificate.isPasswordAuth) {
                    binding.g0.setEnabled(true)
                }
                binding.g0.setChecked(certificate.isDeviceAuth)
            }
        }
    }

    private fun updateTitle() {
        // USER certificates get the send and delete actions. OWN certificates get the
        // accent-tinted binding.b0. Both other own types only set the title.
        val title: String? = when (certificateType) {
            CertificateType.OWN_KEY_EXCHANGE -> getString(R.string.your_certificate)
            CertificateType.OWN_SIGNATURE -> getString(R.string.your_certificate)
            CertificateType.USER -> {
                binding.e.visibility = View.VISIBLE
                binding.f.visibility = View.VISIBLE
                getString(R.string.user_certificate)
            }

            CertificateType.OWN -> {
                binding.b0.visibility = View.VISIBLE
                binding.b0.setBackgroundTintList(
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

        binding.c.c.text = title
        binding.k.text = title
    }

    private fun observePremium() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // never touches a binding from an earlier view.
        premiumViewModel.premiumStatus().observe(
            viewLifecycleOwner
        ) { isPremium ->
            if (isPremium) {
                binding.b.visibility = View.GONE
            } else {
                // A non-premium user for whom shouldShowAds is false leaves binding.b at its
                // layout visibility, with no ad loaded.
                if (premiumViewModel.shouldShowAds()) {
                    val adRequest = AdRequest.Builder().build()
                    binding.b.loadAd(adRequest)
                    binding.b.visibility = View.VISIBLE
                }
            }
        }
    }
}
