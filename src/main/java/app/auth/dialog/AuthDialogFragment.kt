/*
 * Asks the user to authenticate before a security action and reports the outcome as a fragment
 * result. The action is named by a RequestKey, whose name is used both as the result key and for
 * the subtitle text. onCreate decides from the key, an optional serialized Certificate argument
 * and the stored settings whether device authentication is needed. onViewCreated then either hides
 * the password form and runs the system biometric prompt, or leaves the form for a password that
 * the activity-scoped SecurityToolViewModel checks. Every exit path goes through sendSuccessResult
 * or sendCancelResult, which post a Bundle with "is_authenticated" and dismiss the dialog.
 */
package app.auth.dialog

import app.R
import types.RequestKey
import app.certificate.Certificate
import app.settings.SettingsStore
import app.share.AppUtils
import app.ui.binding.FormLayoutBinding
import app.viewmodel.SecurityToolViewModel

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider

import java.util.concurrent.Executor

class AuthDialogFragment() : DialogFragment() {

    private lateinit var binding: FormLayoutBinding
    private lateinit var userPreferences: SettingsStore
    private lateinit var listener: Listener
    private lateinit var executor: Executor

    private lateinit var securityToolViewModel: SecurityToolViewModel

    /**
     * Only the secondary constructor replaces this default; a recreated fragment gets it back from
     * saved state in onCreate.
     */
    private var authIdentifier: RequestKey = RequestKey.APP_ENROLL_AUTHENTICATION
    private lateinit var authenticatedCertificate: Certificate
    /**
     * Set together with requireDeviceAuth in onCreate; both stay false when no branch there
     * applies, for example when arguments exist without a "certificate" entry.
     */
    private var requirePassword = false
    private var requireDeviceAuth = false

    constructor(authIdentifier: RequestKey) : this() {
        this.authIdentifier = authIdentifier
    }

    /**
     * Used as the biometric prompt subtitle, so it is only evaluated when device authentication is
     * about to start.
     */
    private fun getDialogTitle(): String {
        val context = requireContext()
        return when (authIdentifier) {
            RequestKey.KEYSTORE_ENROLL_AUTHENTICATION ->
                getString(R.string.keystore_encryption_protection_enroll)
            RequestKey.KEYSTORE_DISABLE_AUTHENTICATION ->
                getString(R.string.keystore_encryption_protection_disable)
            RequestKey.KEYSTORE_ACCESS ->
                getString(R.string.access_keystore)
            RequestKey.KEYSTORE_SELECT_KEY ->
                getString(R.string.select_a_key_to_be_added_to_the_keystore)
            RequestKey.APP_ENROLL_AUTHENTICATION ->
                TODO()
            RequestKey.BACKUP_CREATE ->
                getString(R.string.backup_create)
            RequestKey.BACKUP_RESTORE ->
                getString(R.string.backup_restore)
            RequestKey.SCT_ENROLL_PASSWORD_AUTH_FOR_OWN_CERTIFICATE ->
                getString(R.string.password_protection_enroll)
            RequestKey.SCT_ENROLL_DEVICE_AUTH_FOR_OWN_CERTIFICATE ->
                getString(R.string.device_authentication_enroll)
            RequestKey.SCT_WITHDRAW_PASSWORD_AUTH_FOR_OWN_CERTIFICATE ->
                getString(R.string.password_protection_disable)
            RequestKey.SCT_WITHDRAW_DEVICE_AUTH_FOR_OWN_CERTIFICATE ->
                getString(R.string.device_authentication_disable)
            RequestKey.SCT_DELETE_OWN_CERTIFICATE ->
                context.getString(R.string.delete_certificates)
            RequestKey.SCT_UPDATE_OWN_CERTIFICATE ->
                getString(R.string.update_certificates)
            RequestKey.SCT_CREATE_SIGNATURE ->
                getString(R.string.create_signature_with_certificate)
            RequestKey.SCT_DECRYPT_KEY_EXCHANGE ->
                getString(R.string.decrypt_secret_key)
        }
    }

    interface Listener

    companion object Factory {

        fun show(
            authIdentifier: RequestKey,
            fragmentManager: FragmentManager,
            listener: (String, Bundle) -> Unit
        ): AuthDialogFragment {
            // The key travels through the constructor rather than arguments; onSaveInstanceState
            // covers recreation, while the arguments Bundle is kept by the framework on its own.
            val authDialog = AuthDialogFragment(authIdentifier)
            authDialog.show(fragmentManager, "")
            // Registered on the parent fragment manager under the key's name, which is exactly the
            // key sendSuccessResult and sendCancelResult post to, so the caller's lambda receives
            // the "is_authenticated" Bundle.
            authDialog.setFragmentResultListener(authIdentifier.name, listener)
            return authDialog
        }

        fun showWithCertificate(
            authIdentifier: RequestKey,
            fragmentManager: FragmentManager,
            listener: (String, Bundle) -> Unit,
            certificate: Certificate
        ): AuthDialogFragment {
            val authDialog = AuthDialogFragment(authIdentifier)
            val args = Bundle()
            // onCreate looks for this "certificate" key, and its presence is what switches the
            // flags to the certificate-based rules.
            args.putSerializable("certificate", certificate)
            authDialog.arguments = args
            authDialog.show(fragmentManager, "")
            authDialog.setFragmentResultListener(authIdentifier.name, listener)
            return authDialog
        }
    }

    /**
     * The view model shared with the activity decides whether the text is correct. On success the
     * result is posted and the dialog closed; on failure the error stays on the field until
     * errorClearingWatcher removes it at the next edit.
     */
    fun confirmPassword(view: View) {
        AppUtils.hideKeyboard(requireActivity())

        val userInputPassword = binding.nameField.text.toString()
        if (securityToolViewModel.isPasswordCorrect(userInputPassword)) {
            sendSuccessResult()
            dismiss()
        } else {
            binding.nameLayout.isErrorEnabled = true
            binding.nameLayout.error = getString(R.string.wrong_input_password)
        }
    }

    fun cancelAuthentication(view: View) {
        sendCancelResult()
    }

    /**
     * Back press or an outside tap counts as a refusal, so the caller still gets a result rather
     * than waiting forever.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCancelResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Fragment recreation uses the no-argument constructor, so without this entry onCreate
        // would fall back to APP_ENROLL_AUTHENTICATION.
        outState.putString("auth_identifier", authIdentifier.name)
    }

    private fun sendCancelResult() {
        val result = Bundle()
        result.putBoolean("is_authenticated", false)
        // Posted to parentFragmentManager under authIdentifier.name, matching the listener
        // registered in Factory; a differently named key would never reach that listener.
        parentFragmentManager.setFragmentResult(authIdentifier.name, result)
        dismiss()
    }

    private fun sendSuccessResult() {
        val result = Bundle()
        result.putBoolean("is_authenticated", true)
        parentFragmentManager.setFragmentResult(authIdentifier.name, result)
        dismiss()
    }

    private fun startBiometricPrompt() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_title))
            .setSubtitle(getDialogTitle())
            .setDeviceCredentialAllowed(true)
            .build()

        val biometricPrompt =
            BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    sendCancelResult()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // A single unrecognized attempt already ends the dialog with is_authenticated
                    // false; the prompt does not stay open for retries.
                    sendCancelResult()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    sendSuccessResult()
                }
            })

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * The activity must implement Listener or attaching fails with a ClassCastException.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        listener = try {
            context as Listener
        } catch (error: ClassCastException) {
            throw ClassCastException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the key written by onSaveInstanceState before any flag below depends on it.
        savedInstanceState?.getString("auth_identifier")?.let { authIdentifier = RequestKey.valueOf(it) }

        // Scoped to the activity, so the password check uses the same view model instance as the
        // screens that opened the dialog.
        securityToolViewModel = ViewModelProvider(requireActivity()).get(SecurityToolViewModel::class.java)
        userPreferences = SettingsStore(requireContext())

        if (arguments != null) {
            if (requireArguments().containsKey("certificate")) {
                val cert = requireArguments().getSerializable("certificate") as Certificate
                authenticatedCertificate = cert
                // Enroll or withdraw keys force exactly one method, whatever the certificate
                // already has.
                when (authIdentifier) {
                    RequestKey.SCT_ENROLL_PASSWORD_AUTH_FOR_OWN_CERTIFICATE -> {
                        requirePassword = true
                        requireDeviceAuth = false
                    }
                    RequestKey.SCT_WITHDRAW_PASSWORD_AUTH_FOR_OWN_CERTIFICATE -> {
                        requirePassword = true
                        requireDeviceAuth = false
                    }
                    RequestKey.SCT_ENROLL_DEVICE_AUTH_FOR_OWN_CERTIFICATE -> {
                        requirePassword = false
                        requireDeviceAuth = true
                    }
                    RequestKey.SCT_WITHDRAW_DEVICE_AUTH_FOR_OWN_CERTIFICATE -> {
                        requirePassword = false
                        requireDeviceAuth = true
                    }
                    else -> {
                        // Other certificate actions follow the certificate's own protection. For
                        // example, SCT_CREATE_SIGNATURE on a certificate with a password and
                        // device auth enabled, on a phone with no device authentication available,
                        // gives requirePassword true and requireDeviceAuth false, so the password
                        // form is shown.
                        requirePassword = authenticatedCertificate.isPasswordProtected()
                        requireDeviceAuth =
                            authenticatedCertificate.isDeviceAuthenticationEnabled()
                                && AppUtils.isDeviceAuthenticationAvailable(requireContext())
                    }
                }
            }
        } else {
            when (authIdentifier) {
                RequestKey.KEYSTORE_ACCESS, RequestKey.KEYSTORE_SELECT_KEY -> {
                    requirePassword = false
                    // Keystore access asks for device authentication only when the user turned
                    // keystore protection on in settings.
                    requireDeviceAuth = userPreferences.isKeystoreAuthentication()
                }
                RequestKey.KEYSTORE_ENROLL_AUTHENTICATION,
                RequestKey.KEYSTORE_DISABLE_AUTHENTICATION,
                RequestKey.BACKUP_CREATE,
                RequestKey.BACKUP_RESTORE -> {
                    // Changing keystore protection or creating or restoring a backup always needs
                    // device authentication.
                    requirePassword = false
                    requireDeviceAuth = true
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormLayoutBinding.inflate(inflater, container, false)
        // Clears the default dialog window background so that only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener(SecondClickForwarder(this))
        binding.confirmButton.setOnClickListener(FirstClickForwarder(this))
        binding.nameField.addTextChangedListener(errorClearingWatcher)

        if (requireDeviceAuth) {
            // The password form stays hidden while the system prompt is shown
            binding.root.visibility = View.GONE
            // Created here because startBiometricPrompt reads executor; the main executor runs the
            // callbacks on the UI thread, where posting results and dismiss are called.
            executor = ContextCompat.getMainExecutor(requireContext())
            startBiometricPrompt()
        }
    }

    /**
     * Built when the fragment is constructed, before binding exists; binding is only read when
     * text changes, which happens after onCreateView.
     */
    private val errorClearingWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // nothing to do
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any keystroke removes the wrong-password error left by confirmPassword.
            binding.nameLayout.isErrorEnabled = false
            binding.nameLayout.error = null
        }

        override fun afterTextChanged(s: Editable) {
            // nothing to do
        }
    }
}
