/*
 * Collects a key and a recipient's public-key certificate, encrypts the key through
 * CertCrypto.encryptRsaWithPublicKey and moves to the next step with the result. onCreate reads
 * the optional "user_certificate" and "key" arguments, and onViewCreated fills the form from them
 * and wires each control to a listener object that receives this fragment. The certificate and key
 * pickers report back through fragment results keyed "result_key_select_user_certificate" and
 * "result_key_select_key". The randomKeyUsed flag is shared by key generation, the text watcher,
 * the key result and the send step.
 */
package com.beltalia.michael.crypto.ui.views.sct

import android.app.Activity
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.material.chip.ChipGroup
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import app.auth.dialog.AuthDialogFragment
import app.billing.FragmentTransitions
import app.certificate.Certificate
import app.certificate.Key
import app.crypto.CertCrypto
import app.crypto.CryptoGenerators
import content.ContentType
import types.ErrorType
import types.RequestKey
import navigation.NavigationHelper
import app.settings.SettingsStore
import app.share.AppUtils
import app.share.ClipboardHelper
import app.ui.binding.InputFormBinding
import callbacks.OnFragmentInteractionListener
import dialogs.ErrorDialog
import app.viewmodel.AdViewModel
import app.viewmodel.SecurityToolViewModel
import java.util.Date
import app.sct.listeners.*

class SctKeyExchangeSenderFragment : Fragment() {

    // Assigned in onCreateView, so any method that touches it must run only after the view exists.
    private lateinit var binding: InputFormBinding
    // Taken from the "user_certificate" argument in onCreate and shown on the form in
    // onViewCreated.
    private var userCertificate: Certificate? = null
    private var key: Key? = null
    // True only from a key generation until the next edit or picked key, and it decides whether
    // the plain key is also sent as "random_key".
    private var randomKeyUsed = false
    // Set in onAttach and throws there if the host activity does not implement the interface.
    private lateinit var listener: OnFragmentInteractionListener

    // Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
    // same activity.
    private lateinit var premiumViewModel: AdViewModel
    private lateinit var securityToolViewModel: SecurityToolViewModel

    // editing the key hides the hint about a generated random key
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // onGenerateRandomKeyClicked calls setText before it sets the flag, so this callback still
        // sees false and the new footer is not hidden straight away.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (randomKeyUsed) {
                randomKeyUsed = false
                binding.footerBinding.grid.visibility = View.GONE
            }
        }
    }

    // Both fields must be non-empty, and titleView holds the certificate's public key. On failure
    // exactly one toast is shown.
    private fun validateInputs(): Boolean {
        val keyFilled = binding.inputField.text.toString().isNotEmpty()
        val certFilled = binding.titleView.text.toString().isNotEmpty()
        if (keyFilled && certFilled) return true

        // The key error takes precedence: with both fields empty, only the key toast appears.
        when {
            !keyFilled -> Toast.makeText(activity, getString(R.string.input_error_key_content), Toast.LENGTH_SHORT).show()
            !certFilled || !binding.cardView.isVisible -> {
                Toast.makeText(activity, getString(R.string.input_error_missing_key), Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    fun onBackClicked() { NavHostFragment.findNavController(this).navigateUp() }
    // The run block executes only for the import item, and in that case it notifies the activity
    // listener with this tool's id. Either way the expression evaluates to false.
    fun onMenuItemClicked(item: MenuItem): Boolean {
        return item.itemId == R.id.action_menu_import_file && run {
            listener.onToolSelected("sct_keyex_sender")
            false
        }
    }
    // The keyboard is hidden first, while this activity is still in front.
    fun onInfoClicked() { ClipboardHelper.hideKeyboard(requireActivity()); openFragmentInfo() }
    fun onContinueClicked() {
        if (validateInputs()) {
            // The keyboard is hidden before navigating away, while this view is still attached.
            ClipboardHelper.hideKeyboard(requireActivity(), view)
            sendKeyExchangeRequest()
        }
    }


    // getLocalVisibleRect returns true while any part of subtitleView is on screen. The toolbar
    // title is therefore hidden while the subtitle shows and appears once the subtitle scrolls
    // out.
    fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val scrollBounds = Rect()
        view.getHitRect(scrollBounds)
        if (binding.subtitleView.getLocalVisibleRect(scrollBounds)) {
            binding.headerBinding.titleText.visibility = View.GONE
        } else {
            binding.headerBinding.titleText.visibility = View.VISIBLE
        }
    }

    fun onPasteClicked() {
        AppUtils.pasteIntoField(activity, binding.inputField)
    }

    fun onGenerateRandomKeyClicked() {
        // Sets the text before the flag is raised, which keeps the text watcher from clearing the
        // flag.
        binding.inputField.setText(CryptoGenerators.KeyGenerator.instance.generateRandomKey(32))
        randomKeyUsed = true
        binding.footerBinding.grid.visibility = View.VISIBLE
        // The masking setting is read afresh on each generation, so a change to it applies to the
        // next key.
        binding.footerBinding.label.text = if(SettingsStore(requireContext()).isKeystoreKeyMasking()) {
            "**************************"
        } else {
            binding.inputField.text.toString()
        }
    }

    // When the feature is ready, the auth dialog answers through onAuthResult. Otherwise the tool
    // picker opens directly without authentication.
    fun onKeystoreSelectClicked() {
        ClipboardHelper.hideKeyboard(requireActivity())
        if (AppUtils.isFeatureReady(requireContext())) {
            AuthDialogFragment.show(RequestKey.KEYSTORE_SELECT_KEY, parentFragmentManager, KeyExchangeSenderBundleCallback(this))
        } else {
            navigateToToolPicker()
        }
    }

    fun onAuthResult(requestKey: String, result: Bundle) {
        // Bundle.getBoolean yields false for a missing entry, so an absent or failed result leaves
        // the screen unchanged.
        if (result.getBoolean("is_authenticated")) navigateToToolPicker()
    }

    // Clearing goes through the text watcher, so a shown generated-key footer is hidden too.
    fun onClearInputClicked() { binding.inputField.setText("") }
    fun onShareKeyClicked() {
        ClipboardHelper.hideKeyboard(requireActivity(), view)
        navigateToKeyShare()
    }

    // A null token shows the BLOCK_LENGTH_RSA error and stays on this screen. Neither navigation
    // nor the analytics event happens in that case.
    private fun sendKeyExchangeRequest() {
        val certificateToken = CertCrypto.encryptRsaWithPublicKey(
            binding.inputField.text.toString(),
            binding.titleView.text.toString()
        )

        if (certificateToken == null) {
            ErrorDialog(requireContext(), ErrorType.BLOCK_LENGTH_RSA).show()
            return
        }

        // A typed or picked key is sent as null here, and only an unedited generated key travels
        // in plain form next to the ciphertext.
        val randomKey = if (randomKeyUsed) binding.inputField.text.toString() else null
        val bundle = Bundle().apply {
            putSerializable("ciphertext", certificateToken)
            putSerializable("random_key", randomKey)
        }
        NavigationHelper.navigate(findNavController(), R.id.action_sctSenderFragment_to_sctUserFragment, bundle)

        Firebase.analytics.logEvent("sct_key_exchange_initiated", Bundle())
    }

    private fun navigateToKeyShare() {
        val bundle = Bundle().apply {
            putSerializable("content_type", ContentType.KEY)
            putSerializable("key", Key(binding.inputField.text.toString()))
        }
        NavigationHelper.navigate(findNavController(), R.id.action_sct_sender_to_share_key, bundle)
    }

    private fun openFragmentInfo() {
        NavigationHelper.navigate(findNavController(), R.id.action_sctSenderFragment_to_tool_info, Bundle().apply {
            putString("tool_id", "sct_keyex_sender")
        })
    }

    private fun navigateToToolPicker() {
        NavigationHelper.navigate(findNavController(), R.id.action_sct_sender_to_key_select_tool, Bundle().apply {
            putString("tool_id", "sct_keyex_sender")
        })
    }

    /** Opens the contact certificates; the choice comes back as "result_key_select_user_certificate". */
    private fun selectUserCertificate() {
        NavigationHelper.navigate(findNavController(), R.id.bottomSheetSelectPublicKey, null)
    }

    // Turning off focus keeps the keyboard from editing a key passed in as an argument. The chips
    // can still replace the text.
    private fun populateKey(key: Key) { binding.inputField.setText(key.key); binding.inputField.isFocusable = false }

    private fun observePremium() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        premiumViewModel.adFreeState.observe(viewLifecycleOwner, ObserverFunctionAdapter(KeyExchangeSenderBooleanCallback(this)))
    }

    // If the user is not ad-free and isAdShown() is false, the ad view keeps whatever visibility
    // it had before.
    fun onAdFreeChanged(isAdFree: Boolean) {
        if (isAdFree) {
            binding.adView.visibility = View.GONE
        } else if (premiumViewModel.isAdShown()) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            binding.adView.visibility = View.VISIBLE
        }
    }

    private fun registerResultListeners() {
        // Both listeners are tied to this fragment's lifecycle. Registering again for the same key
        // replaces the earlier listener rather than adding a second one.
        parentFragmentManager.setFragmentResultListener("result_key_select_user_certificate", this, KeyExchangeSenderResultListener(this))
        parentFragmentManager.setFragmentResultListener("result_key_select_key", this, KeyExchangeSenderBundleResultListener(this))
    }

    fun onCertificateResult(requestKey: String, bundle: Bundle) {
        // The cast throws if the result has no "certificate" entry or holds another type.
        populateCertificate(bundle.getSerializable("certificate") as Certificate)
    }

    fun onKeyResult(requestKey: String, bundle: Bundle) {
        val key = bundle.getSerializable("key") as Key
        binding.inputField.setText(key.key)
        // A picked key no longer counts as generated, so sendKeyExchangeRequest puts null under
        // "random_key".
        randomKeyUsed = false
    }

    private fun populateCertificate(certificate: Certificate) {
        // titleView receives the public key, which validateInputs and sendKeyExchangeRequest read
        // back later.
        binding.titleView.setText(certificate.publicKey)
        binding.contentPanel.title.text = certificate.commonName
        binding.contentPanel.subtitle.text = certificate.organization
        binding.contentPanel.label1.text = getString(R.string.cert_locality_template, certificate.country, certificate.locality)
        binding.hintView.text = getString(R.string.key_size_template, certificate.keySize.toString())

        // An expired certificate shows only label3. Otherwise label2 shows the validity built from
        // the two parts that AppUtils.getDateParts returns for notAfter.
        if (certificate.isExpired()) {
            binding.contentPanel.label2.visibility = View.GONE
            binding.contentPanel.label3.visibility = View.VISIBLE
        } else {
            binding.contentPanel.label3.visibility = View.GONE
            val dateParts = AppUtils.getDateParts(Date(certificate.notAfter), false)
            binding.contentPanel.label2.text = getString(R.string.cert_validity_template, dateParts[0], dateParts[1])
            binding.contentPanel.label2.visibility = View.VISIBLE
        }
        // The card appears only once a certificate has been filled in.
        binding.cardView.isVisible = true
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // The cast is rechecked here so the failure names the missing interface.
        try { listener = context as OnFragmentInteractionListener } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumViewModel = ViewModelProvider(requireActivity()).get(AdViewModel::class.java)
        securityToolViewModel = ViewModelProvider(requireActivity()).get(SecurityToolViewModel::class.java)
        // The arguments are read only once per fragment instance, and the view is filled from
        // these fields each time it is recreated.
        arguments?.takeIf { it.containsKey("user_certificate") }?.let { userCertificate = it.getSerializable("user_certificate") as Certificate }
        arguments?.takeIf { it.containsKey("key") }?.let { key = it.getSerializable("key") as Key }
        Firebase.analytics.logEvent("view_sct_keyex_sender", Bundle())
        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerBinding.titleText.setText(R.string.title_sct_keyex_sender)
        binding.headerBinding.toolbar.setNavigationOnClickListener(KeyExchangeSenderClickListener(this))
        binding.headerBinding.toolbar.inflateMenu(R.menu.settings_clear_menu)
        binding.headerBinding.toolbar.setOnMenuItemClickListener(SctKeyExchangeSenderMenuItemListener(this))
        binding.scrollView.setOnApplyWindowInsetsListener(SctKeyExchangeSenderInsetsListener())
        binding.scrollView.setOnScrollChangeListener(SctKeyExchangeSenderScrollChangeListener(this))

        // apply chip layout configuration
        binding.inputBinding.generateChip.isVisible = true
        binding.inputBinding.clearChip.isVisible = true
        // Only the generate chip's start margin is zeroed, and invalidate redraws it with the new
        // margin.
        binding.inputBinding.generateChip.layoutParams.let { params ->
            (params as ChipGroup.LayoutParams).marginStart = 0
            binding.inputBinding.generateChip.invalidate()
        }

        binding.inputBinding.keystoreChip.setOnClickListener(SctKeyExchangeSenderKeystoreSelectClickListener(this))
        binding.inputBinding.generateChip.setOnClickListener(SctKeyExchangeSenderGenerateRandomKeyClickListener(this))
        binding.inputBinding.clearChip.setOnClickListener(SctKeyExchangeSenderClearInputClickListener(this))
        binding.inputBinding.pasteChip.setOnClickListener(SctKeyExchangeSenderPasteClickListener(this))
        binding.footerBinding.actionButton.setOnClickListener(SctKeyExchangeSenderShareKeyClickListener(this))
        binding.shareButton.setOnClickListener(SctKeyExchangeSenderContinueClickListener(this))
        binding.deleteButton.setOnClickListener(KeyExchangeSenderInfoClickListener(this))
        // saveButton opens certificate selection, and deleteButton above opens the tool info.
        binding.saveButton.setOnClickListener { selectUserCertificate() }

        userCertificate?.let { populateCertificate(it) }
        key?.let { populateKey(it) }
        // The watcher is added after populateKey, so filling the form from the arguments does not
        // trigger it.
        binding.inputField.addTextChangedListener(textWatcher)
        observePremium()
        registerResultListeners()
    }

    companion object {
        @JvmStatic
        fun applyBottomInset(view: View, insets: WindowInsets): WindowInsets {
            view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
