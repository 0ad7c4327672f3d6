/*
 * Lets the user either sign a typed message with their own certificate or check a pasted signature
 * and data against a contact certificate, then navigates to a result screen. onCreate takes two
 * activity-scoped view models and an optional "message" argument, onCreateView inflates the
 * binding, and onViewCreated wires the views to listener objects and starts the observers, so the
 * binding must exist before any companion function runs. The own certificate arrives through the
 * security view model's LiveData and the contact certificate through a fragment result; each sets
 * a has-flag that guards reading its lateinit field. Submitting branches on isCreateMode: create
 * may first pass through an authentication dialog whose result leads to onAuthResult, while verify
 * calls the crypto code directly. The companion functions take the fragment as receiver or
 * parameter and can reach its private fields, as companion members may.
 */
package com.beltalia.michael.crypto.ui.views.sct

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.dialog.AuthDialogFragment
import app.ui.binding.AdScreenBinding
import app.certificate.Certificate
import com.google.android.gms.ads.AdRequest
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.crypto.R
import app.crypto.CertCrypto
import app.crypto.CryptoGenerators
import app.billing.FragmentTransitions
import app.billing.SurfaceColors
import dialogs.ErrorDialog
import callbacks.OnFragmentInteractionListener
import navigation.NavigationHelper
import types.ErrorType
import types.RequestKey
import app.share.AppUtils
import app.share.ClipboardHelper
import app.viewmodel.AdViewModel
import app.viewmodel.SecurityToolViewModel
import java.util.Date
import app.sct.listeners.*

/**
 * Creates a signature for a message with the own certificate, or verifies a signature
 * against a selected certificate.
 */
class SctSignatureFragment : Fragment() {
    // Set in onAttach from the hosting activity; handleMenuItem uses it to open help, so the
    // activity must implement the interface or attaching fails.
    private lateinit var listener: OnFragmentInteractionListener
    private lateinit var binding: AdScreenBinding
    // Taken from the activity, so the ad-free state is shared with other fragments of the same
    // activity; read by observePremiumStatus and updateAdsVisibility.
    private lateinit var premiumViewModel: AdViewModel
    // Also activity-scoped; its ownCertificate LiveData is observed in onViewCreated and supplies
    // the signing certificate.
    private lateinit var securityToolViewModel: SecurityToolViewModel
    private var anchorView: View? = null
    // Starts in create mode and changes only in onModeToggled; onSubmitClick branches on it.
    private var isCreateMode = true
    // Meaningful only while hasOwnCertificate is true; reading it before the first non-null
    // certificate arrives throws UninitializedPropertyAccessException.
    private lateinit var ownCertificate: Certificate
    // Gate for ownCertificate; cleared again when the observed certificate becomes null, while the
    // lateinit field keeps its last value.
    private var hasOwnCertificate = false
    // Set only by showUserCertificate and never cleared, so once a contact certificate has been
    // picked the verify check passes for the rest of the fragment's life.
    private var hasUserCertificate = false
    private lateinit var userCertificate: Certificate
    // Optional text passed in as the "message" argument; copied into the input field when the view
    // is created.
    private var message: String? = null

    /** Tints the two paste containers with the surface color. */
    private fun applyTintColors() {
        // One ColorStateList is shared by both rows, which showSignatureError and showDataError
        // make visible after a paste.
        val tint =
            ColorStateList.valueOf(
                SurfaceColors(this.requireContext()).surfaceColor,
            )
        binding.actionsRow.backgroundTintList = tint
        binding.optionsRow.backgroundTintList = tint
    }

    /** Wires the UI listeners and observers. */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyTintColors()
        binding.header.titleText
            .setText(R.string.sct_signature)
        binding.header.toolbar
            .setNavigationOnClickListener(SignatureClickListener(this))
        binding.header.toolbar.inflateMenu(R.menu.toolbar_menu)
        binding.header.toolbar
            .setOnMenuItemClickListener(SctSignatureMenuListener(this))
        binding.scrollView
            .setOnApplyWindowInsetsListener(SctSignatureInsetsListener())
        binding.scrollView
            .setOnScrollChangeListener(SctSignatureScrollListener(this))
        anchorView = binding.root.findViewById(com.beltalia.michael.crypto.R.id.anchor_view)
        binding.inputRow.clearChip
            .setOnClickListener(SctSignatureDoneClickListener(this))
        binding.inputRow.pasteChip
            .setOnClickListener(SctSignatureEditClickListener(this))
        binding.inputRow.encodeChip
            .setOnClickListener(SignatureTertiaryClickListener(this))
        binding.deleteButton
            .setOnClickListener(SignatureQuaternaryClickListener(this))
        binding.cancelButton
            .setOnClickListener(SignatureSecondaryClickListener(this))
        binding.resetButton
            .setOnClickListener(SignatureQuinaryClickListener(this))
        // Opens the contact certificates; the choice comes back through
        // listenForCertificateSelection.
        binding.confirmButton
            .setOnClickListener { selectUserCertificate() }
        binding.toggleGroup
            .addOnButtonCheckedListener(SctSignatureToggleListener(this))
        binding.shareButton
            .setOnClickListener(SctSignatureClickListener(this))
        // Any edit clears the inline error that onSubmitClick sets for an empty message, so the
        // error disappears as soon as the user types.
        binding.inputField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {}

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int,
                ) {
                    binding.inputLayout.isErrorEnabled = false
                    binding.inputLayout.error = null
                }

                override fun afterTextChanged(editable: Editable) {}
            },
        )
        binding.inputField
            .setOnFocusChangeListener(SctSignatureFocusListener(this))
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; LiveData
        // delivers its current value to the new observer after the view is recreated, so the
        // own-certificate card is filled again.
        securityToolViewModel
            .ownCertificate
            .observe(viewLifecycleOwner, ObserverFunctionAdapter(SctSignatureResultCallback(this)))
        // Runs after the TextWatcher is attached, so this setText also triggers onTextChanged,
        // which leaves the field without an error.
        if (message != null) {
            binding.inputField
                .setText(message)
        }
        observePremiumStatus()
        // A fragment result is delivered only once the lifecycle is at least started, so
        // showUserCertificate finds the binding already inflated.
        listenForCertificateSelection()
    }

    /** Obtains the view models, reads the optional message argument and logs the screen view. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity, so their state outlives this fragment and is
        // shared with other fragments of that activity.
        premiumViewModel =
            ViewModelProvider(this.requireActivity())[AdViewModel::class.java]
        securityToolViewModel =
            ViewModelProvider(this.requireActivity())[SecurityToolViewModel::class.java]
        // getString returns null when the key is absent, so message stays null and the field is
        // left untouched.
        if (arguments != null) {
            message = requireArguments().getString("message")
        }
        // Logged on every onCreate, including recreation after a configuration change.
        Firebase.analytics
            .logEvent("view_sct_signature", Bundle())
        // Transitions are set up in onCreate, before the view exists.
        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    /** Inflates the [binding] layout. */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            AdScreenBinding.inflate(
                layoutInflater,
                viewGroup,
                false,
            )
        return binding.root
    }

    // Holds the screen logic as extension functions or as functions taking the fragment; being
    // companion members, they can read and write the fragment's private fields and binding.
    companion object {
        /** Shows the details of the own certificate. */
        private fun SctSignatureFragment.showOwnCertificate() {
            // Fills the top card; the caller must have set ownCertificate first, as
            // onOwnCertificateSelected does.
            binding.statusRow.title.text = ownCertificate.commonName
            binding.statusRow.subtitle.text = ownCertificate.organization
            val country = ownCertificate.country
            binding.statusRow.label1.text =
                getString(
                    R.string.country_locality,
                    country,
                    ownCertificate.locality
                )
            // The second label is shown only for an expired certificate.
            binding.statusRow.label2
                .setVisibility(
                    if (ownCertificate.isExpired) {
                        View
                            .VISIBLE
                    } else {
                        View
                            .GONE
                    },
                )
            binding.cardTop.visibility = View.VISIBLE
            // Gives the card a transition name so it can take part in a shared-element transition.
            binding.cardTop.transitionName = getString(R.string.transition_certificate_card)
        }

        /** Observes ad-free state. */
        private fun SctSignatureFragment.observePremiumStatus() {
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed
            // and a new one is added in the next onViewCreated.
            premiumViewModel.adFreeState.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(SignatureBooleanHandler(this)),
            )
        }

        /** Listens for the certificate selected for verification. */
        private fun SctSignatureFragment.listenForCertificateSelection() {
            // The key must match the one the picker sets its result under; with this fragment as
            // lifecycle owner, results arrive only while it is at least started and the listener
            // is removed when it is destroyed.
            parentFragmentManager.setFragmentResultListener(
                "result_key_select_user_certificate",
                this,
                SignatureBundleListener(this),
            )
        }

        /** Opens the contact certificates to pick the one a signature is verified with. */
        private fun SctSignatureFragment.selectUserCertificate() {
            // No arguments are passed; the chosen certificate comes back under
            // "result_key_select_user_certificate" rather than through this call.
            NavigationHelper.navigateSafe(
                findNavController(),
                R.id.bottomSheetSelectPublicKey,
                null,
            )
        }

        /** Navigates up. */
        fun navigateUp(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            // The clicked view is not used; the nav controller goes back one destination.
            sctSignatureFragment
                .findNavController()
                .navigateUp()
        }

        /** Switches between create and verify mode. */
        fun onModeToggled(
            sctSignatureFragment: SctSignatureFragment,
            materialButtonToggleGroup: MaterialButtonToggleGroup,
            i: Int,
            z: Boolean,
        ) {
            // The toggle group reports both the button that was unchecked and the one that was
            // checked; only the checked event switches the mode, so each change is handled once.
            if (z) {
                ClipboardHelper.performHapticFeedback(sctSignatureFragment.requireContext(), materialButtonToggleGroup)
                ClipboardHelper.hideKeyboard(sctSignatureFragment.requireActivity())
                // Any checked id other than the create button counts as verify mode. Create shows
                // leadingRow and verify shows trailingRow, and the submit button's text follows
                // the mode.
                if (i == R.id.b_create_sct) {
                    sctSignatureFragment.isCreateMode = true
                    sctSignatureFragment.binding.trailingRow
                        .setVisibility(View.GONE)
                    sctSignatureFragment.binding.leadingRow
                        .setVisibility(View.VISIBLE)
                    sctSignatureFragment.binding.shareButton
                        .setText(R.string.create)
                } else {
                    sctSignatureFragment.isCreateMode = false
                    sctSignatureFragment.binding.leadingRow
                        .setVisibility(View.GONE)
                    sctSignatureFragment.binding.trailingRow
                        .setVisibility(View.VISIBLE)
                    sctSignatureFragment.binding.shareButton
                        .setText(R.string.maintenance_action_verify)
                }
            }
        }

        /** Verifies the signature and shows the result. */
        private fun SctSignatureFragment.verifySignature(
            value: String,
            value2: String,
        ) {
            // value is the trimmed statThree text and value2 the trimmed statOne text; an
            // exception thrown here reaches onSubmitClick's catch, which shows the invalid-input
            // toast, so nothing is navigated or logged.
            val isValid =
                CertCrypto
                    .verifySignature(value, value2, userCertificate)
            // The result screen gets the contact's common name and the boolean outcome; a false
            // result still navigates and logs.
            val bundle = Bundle()
            bundle.putString("common_name", userCertificate.commonName)
            bundle.putBoolean(
                "signature_validity",
                isValid,
            )
            NavigationHelper.navigateSafe(
                findNavController(),
                R.id.action_nav_certificate_message,
                bundle,
            )
            Firebase.analytics
                .logEvent("sct_signature_verified", Bundle())
        }

        /** Creates or verifies a signature depending on the selected mode. */
        fun SctSignatureFragment.onSubmitClick() {
            // Verify mode needs text in both pasted fields and a picked contact certificate; if
            // any is missing, the incomplete-input toast is shown and the method returns.
            if (!isCreateMode) {
                if (binding.statThree.text!!
                        .length <= 0 ||
                    binding.statOne.text!!
                        .length <= 0 ||
                    !hasUserCertificate
                ) {
                    Toast
                        .makeText(
                            activity,
                            R.string.incomplete_input,
                            Toast.LENGTH_SHORT,
                        ).show()
                    return
                }
                try {
                    // trim with it <= ' ' strips leading and trailing spaces and control
                    // characters, so "  AbC\n" becomes "AbC".
                    verifySignature(
                        binding.statThree.text
                            .toString()
                            .trim { it <= ' ' },
                        binding.statOne.text
                            .toString()
                            .trim { it <= ' ' },
                    )
                } catch (e: java.lang.Exception) {
                    Toast
                        .makeText(
                            activity,
                            R.string
                                .invalid_input,
                            Toast.LENGTH_SHORT,
                        ).show()
                    e.printStackTrace()
                }
            } else if (binding.inputField.text
                    .toString()
                    .length <= 0
            ) {
                // In create mode an empty message gets an inline error instead of a toast; the
                // TextWatcher clears it on the next edit.
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error =
                    getString(R.string.invalid_input)
            } else if (hasOwnCertificate) {
                // The keyboard is hidden before either the auth dialog or signing.
                ClipboardHelper.hideKeyboard(requireActivity(), view)
                // When the certificate requires authentication, signing waits for the auth dialog;
                // onAuthResult signs only if the result bundle reports success.
                if (ownCertificate.requiresAuthentication()) {
                    AuthDialogFragment
                        .showWithCertificate(
                            RequestKey.SCT_CREATE_SIGNATURE,
                            parentFragmentManager,
                            SignatureResultCallback(this),
                            ownCertificate,
                        )
                } else {
                    createSignature()
                }
            } else {
                // Without an own certificate, create mode shows the incomplete-input toast.
                Toast
                    .makeText(
                        activity,
                        R.string.incomplete_input,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

        /** Signs the message with the own certificate and shows the signature. */
        private fun SctSignatureFragment.createSignature() {
            // The message is signed as typed, without the trimming applied to verify input; a null
            // signature counts as a failure.
            val signature =
                CertCrypto
                    .signWithKeyStore(
                        binding.inputField.text
                            .toString(),
                        ownCertificate,
                    )
            if (signature != null) {
                val bundle = Bundle()
                bundle.putString("signature", signature)
                NavigationHelper.navigateSafe(
                    findNavController(),
                    R.id.action_nav_show_signature,
                    bundle,
                )
                Firebase.analytics
                    .logEvent("sct_signature_created", Bundle())
            } else {
                // A failed signing opens the certificate-related error dialog and skips navigation
                // and logging.
                ErrorDialog(requireContext(), ErrorType.CERTIFICATE_RELATED)
                    .show()
            }
        }

        /** Creates the signature once authentication succeeded. */
        fun SctSignatureFragment.onAuthResult(
            requestKey: String,
            result: Bundle,
        ) {
            // requestKey is not checked; a bundle without "is_authenticated" reads as false, so
            // nothing is signed.
            if (result.getBoolean(
                    "is_authenticated",
                )
            ) {
                createSignature()
            }
        }

        /** Updates the own certificate state. */
        fun SctSignatureFragment.onOwnCertificateSelected(certificate: Certificate?) {
            // A null certificate clears the flag and shows middleRow; the top card is not hidden
            // here and ownCertificate keeps its earlier value.
            if (certificate != null) {
                hasOwnCertificate = true
                ownCertificate = certificate
                showOwnCertificate()
            } else {
                hasOwnCertificate = false
                binding.middleRow.visibility = View.VISIBLE
            }
        }

        /** Shows the input actions while the message field has focus. */
        fun setProgressVisible(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
            z: Boolean,
        ) {
            // z is the new focus state of the message field: true shows the input actions, false
            // hides them.
            if (z) {
                sctSignatureFragment.binding.inputRow.actionsLayout
                    .setVisibility(View.VISIBLE)
            } else {
                sctSignatureFragment.binding.inputRow.actionsLayout
                    .setVisibility(View.GONE)
            }
        }

        /** Pads the view by the bottom system window inset. */
        fun applyBottomInsets(
            view: View,
            windowInsets: WindowInsets,
        ): WindowInsets {
            // Left, top and right padding are set to zero; with a bottom inset of 48 px the
            // padding becomes (0, 0, 0, 48). The insets are returned unchanged.
            view.setPadding(
                0,
                0,
                0,
                windowInsets.systemWindowInsetBottom,
            )
            return windowInsets
        }

        /** Handles the signature toolbar menu. */
        fun handleMenuItem(
            sctSignatureFragment: SctSignatureFragment,
            menuItem: MenuItem,
        ): Boolean {
            // Only the settings item opens help, under the same "sct_signature" id that
            // openSctHelp uses; false is returned in every case.
            if (menuItem.itemId == R.id.action_settings) {
                sctSignatureFragment.listener.openHelp(
                    "sct_signature",
                )
            }
            return false
        }

        /** Hides the toolbar title while [footerView] is visible. */
        fun updateFabVisibility(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
            i: Int,
            i2: Int,
            i3: Int,
            i4: Int,
        ) {
            // The scroll offsets are not used. The rect first receives the scroll view's hit rect;
            // getLocalVisibleRect then overwrites it and returns true while any part of footerView
            // is on screen, which hides the title.
            val rect = Rect()
            view.getHitRect(rect)
            if (sctSignatureFragment.binding.footerView
                    .getLocalVisibleRect(rect)
            ) {
                sctSignatureFragment.binding.header.titleText
                    .setVisibility(View.GONE)
            } else {
                sctSignatureFragment.binding.header.titleText
                    .setVisibility(View.VISIBLE)
            }
        }

        /** Clears the message input. */
        fun clearInput(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            // Setting empty text also fires the TextWatcher, which clears any inline error.
            sctSignatureFragment.binding.inputField
                .setText(
                    "",
                )
        }

        /** Pastes into the message input. */
        fun hideKeyboard(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            // Pastes the clipboard into the message field; the view argument is not used.
            AppUtils.pasteIntoField(
                sctSignatureFragment.activity,
                sctSignatureFragment.binding.inputField,
            )
        }

        /** Replaces the message input with its encoded form. */
        fun encodeInputText(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            val obj = sctSignatureFragment.binding.inputField.text.toString()
            // An empty field shows a toast. Otherwise the text is turned into UTF-8 bytes, and the
            // field is replaced with what AesHelper.encode returns for those bytes and 256.
            if (obj.length > 0) {
                val bytes = obj.toByteArray(Charsets.UTF_8)
                sctSignatureFragment.binding.inputField.setText(
                    CryptoGenerators.AesHelper.encode(
                        bytes,
                        256,
                    ),
                )
            } else {
                Toast
                    .makeText(
                        sctSignatureFragment.activity,
                        R.string.incomplete_input,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

        /** Pastes into the signature field, showing [actionsRow] once something was pasted. */
        fun showSignatureError(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            // statOne is the field whose trimmed text becomes the second argument of
            // verifySignature.
            val pasteIfNotEmpty =
                AppUtils.pasteIfNotEmpty(
                    sctSignatureFragment.context,
                    sctSignatureFragment.binding.statOne,
                )
            // pasteIfNotEmpty returns true when nothing was pasted, so the row shows after a paste.
            if (!pasteIfNotEmpty) {
                sctSignatureFragment.binding.actionsRow
                    .setVisibility(View.VISIBLE)
            }
        }

        /** Pastes into the data field, showing [optionsRow] once something was pasted. */
        fun showDataError(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            // statThree is the field whose trimmed text becomes the first argument of
            // verifySignature.
            val pasteIfNotEmpty =
                AppUtils.pasteIfNotEmpty(
                    sctSignatureFragment.context,
                    sctSignatureFragment.binding.statThree,
                )
            // pasteIfNotEmpty returns true when nothing was pasted, so the row shows after a paste.
            if (!pasteIfNotEmpty) {
                sctSignatureFragment.binding.optionsRow
                    .setVisibility(View.VISIBLE)
            }
        }

        /** Opens the signature help page. */
        fun openSctHelp(
            sctSignatureFragment: SctSignatureFragment,
            view: View,
        ) {
            // The tool id matches the one handleMenuItem passes to openHelp.
            val bundle = Bundle()
            bundle.putString("tool_id", "sct_signature")
            NavigationHelper.navigateSafe(
                sctSignatureFragment.findNavController(),
                R.id.action_nav_cus_help,
                bundle,
            )
        }

        /** Hides the ad for premium users, otherwise loads and shows it if ads are enabled. */
        fun updateAdsVisibility(
            sctSignatureFragment: SctSignatureFragment,
            z: Boolean,
        ) {
            // z is the ad-free state, and true hides the ad. Otherwise an ad is loaded with a
            // default request only when isAdShown is true; when it is false, the visibility is
            // left as it was.
            if (z) {
                sctSignatureFragment.binding.adView.visibility = View.GONE
            } else if (sctSignatureFragment.premiumViewModel
                    .isAdShown()
            ) {
                val building =
                    AdRequest.Builder().build()
                sctSignatureFragment.binding.adView.loadAd(building)
                sctSignatureFragment.binding.adView.visibility =
                    View.VISIBLE
            }
        }

        /** Receives the certificate selected for verification. */
        fun onCertificateResult(
            sctSignatureFragment: SctSignatureFragment,
            str: String,
            bundle: Bundle,
        ) {
            // The result bundle must carry a Certificate under "certificate"; a missing value
            // makes the non-null cast throw.
            val c2 =
                bundle.getSerializable("certificate") as Certificate
            // The request key str is not used; showUserCertificate stores the certificate and
            // enables verification.
            sctSignatureFragment.showUserCertificate(c2)
        }
    }

    /** Stores and shows the certificate used for verification. */
    private fun showUserCertificate(c2: Certificate) {
        // The certificate is stored before the flag is set, so the flag is never true while the
        // field is unset.
        userCertificate = c2
        hasUserCertificate = true
        binding.subtitleView.text = c2.commonName
        binding.hintView.text = c2.organization
        binding.labelView.text = getString(
            R.string.country_locality,
            c2.country, c2.locality
        )
        binding.cardBottom.visibility = View.VISIBLE
        // An expired certificate shows the note and hides the expiry line. Otherwise notAfter is
        // passed to Date as epoch milliseconds, and the first two parts returned by getDateParts
        // fill the not-valid-after text.
        if (c2.isExpired) {
            binding.detailView.visibility = View.GONE
            binding.noteView.visibility = View.VISIBLE
        } else {
            binding.noteView.visibility = View.GONE
            val dateParts =
                AppUtils.getDateParts(
                    Date(c2.notAfter),
                    false
                )
            val notValidAfterMessage =
                getString(
                    R.string.not_valid_after,
                    dateParts[0],
                    dateParts[1]
                )
            binding.detailView.text = notValidAfterMessage
            binding.detailView.visibility = View.VISIBLE
        }
    }

    /** Keeps the hosting activity as interaction listener. */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that does not implement the interface fails here, with a message naming the
        // activity, rather than later when handleMenuItem calls openHelp.
        listener =
            try {
                activity as OnFragmentInteractionListener
            } catch (e: ClassCastException) {
                throw ClassCastException(
                    activity.toString() + " must implement OnFragmentInteractionListener",
                )
            }
    }
}
