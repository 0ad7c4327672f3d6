/*
 * Builds a backup of the data held by BackupViewModel, and restores such a backup from a file the
 * user picks. To back up, it gathers the view model's collections into a CryptoConfig, turns it
 * into JSON, encodes that as Base64 and can encrypt it with a password. It then opens the export
 * screen with the result, showing an auth dialog first when AppUtils.isFeatureReady says so. To
 * restore, it reads the picked file on the IO dispatcher into shared fields, then updates the UI
 * on the main thread 1.5 seconds after the read ends. After an overwrite warning and the optional
 * auth step, it reverses the backup steps and hands the result to restoreBackup. View events reach
 * the fragment through listener objects built with it, and its public methods have the signatures
 * those callbacks use.
 */
package com.beltalia.michael.crypto.ui.views.administration

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.auth.dialog.AuthDialogFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonSyntaxException
import com.beltalia.michael.crypto.R
import crypto.BackupCodec
import app.crypto.CertCrypto
import app.ui.binding.SettingsFormBinding
import dialogs.ErrorDialog
import dialogs.KeyActionLauncher
import types.ErrorType
import enums.KeyAction
import types.RequestKey
import app.billing.CryptoConfig
import app.billing.FragmentTransitions
import app.billing.SurfaceColors
import app.share.AppUtils
import app.share.ClipboardHelper
import app.share.FileShare
import app.viewmodel.AdViewModel
import app.viewmodel.BackupViewModel
import app.administration.listeners.BackupRestoreEncryptedCheckedListener
import app.administration.listeners.BackupRestoreProtectedCheckedListener
import app.administration.listeners.BackupRestoreRestoreConfirmDialogClickListener
import app.administration.listeners.BackupRestoreDismissDialogClickListener
import app.administration.listeners.BackupRestoreErrorHandler
import app.administration.listeners.BackupRestoreApplyBottomInsetsListener
import app.administration.listeners.BackupRestoreNavigateBackClickListener
import app.administration.listeners.BackupRestoreStartBackupClickListener
import app.administration.listeners.BackupRestoreOpenFilePickerClickListener
import app.administration.listeners.BackupRestoreStartRestoreClickListener
import app.administration.listeners.BackupRestoreExportAuthResultCallback
import app.administration.listeners.BackupRestoreRestoreAuthResultCallback
import app.administration.listeners.BackupRestoreRunnable
import app.administration.listeners.BackupRestoreScrollListener
import app.administration.listeners.BackupRestoreToggleListener
import app.administration.listeners.BackupRestoreUriListener
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackupRestoreFragment : Fragment() {

    /**
     * Both view models come from ViewModelProvider(requireActivity()) in onCreate, so they are
     * scoped to the activity rather than to this fragment.
     */
    private lateinit var premiumViewModel: AdViewModel
    private lateinit var backupViewModel: BackupViewModel

    /**
     * Assigned in onCreateView, so every method that touches the views must run after that or the
     * lateinit access throws.
     */
    private lateinit var binding: SettingsFormBinding

    /**
     * Set as soon as a file starts loading and cleared by resetSelectedFile; startRestore will not
     * go on while it is null.
     */
    private var selectedFileUri: Uri? = null
    /**
     * Raw text of the selected file, written by the background read only if that file is still the
     * selected one.
     */
    private var backupContent: String? = null

    /**
     * Attached to emailInput, which holds the backup password; it removes the error startBackup
     * shows for an empty value once the field has any text.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            if (binding.emailInput.text.toString().isNotEmpty()) {
                binding.emailLayout.isErrorEnabled = false
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Attached to passwordInput, which holds the restore password; it removes the error
     * startRestore sets when the field has text again.
     */
    private val confirmPasswordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            if (binding.passwordInput.text.toString().isNotEmpty()) {
                binding.passwordLayout.isErrorEnabled = false
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment is created; GetContent yields the chosen content Uri, or null when
     * nothing is picked.
     */
    private val filePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent(), BackupRestoreUriListener(this)
    )

    /* SURFACE COLOR */

    /** Applies the MD3 surface2 tint. */
    private fun applyThemeTint() {
        val sc = SurfaceColors(requireContext())
        binding.emailRow.backgroundTintList = ColorStateList.valueOf(sc.getSurface2())
    }

    /**
     * Runs on the main thread and does the full serialize, encode and encrypt pipeline
     * synchronously.
     */
    private fun createBackup() {
        val keys = backupViewModel.getKeys()
        val certificates = backupViewModel.getCertificates()
        val favorites = backupViewModel.getFavorites2()
        val initializationVectors = backupViewModel.getInitializationVectors()
        val cipherConfigurations = backupViewModel.getCipherConfigs()
        val asymmetricParameters = backupViewModel.getAsymmetricParameterSets()
        val enigmaConfigurations = backupViewModel.getEnigmaConfigs()

        val cryptoConfig = CryptoConfig()
        val timestamp = System.currentTimeMillis()
        // The header receives the creation time and the same firstSwitch state that chooses
        // encryption below.
        cryptoConfig.setHeader(62, timestamp, binding.firstSwitch.isChecked)
        cryptoConfig.setKeysetContents(
            keys,
            certificates,
            initializationVectors,
            cipherConfigurations,
            asymmetricParameters,
            enigmaConfigurations,
            favorites
        )

        // JSON to UTF-8 bytes to Base64 text; restoreFromBackup undoes these steps in reverse
        // order, so both sides must change together.
        val serializedJson = BackupCodec.serialize(cryptoConfig)
        val plaintextBytes = serializedJson.toByteArray(Charsets.UTF_8)
        val encoded = CertCrypto.base64Encode(plaintextBytes)
        // When encrypting, the emailInput text is the password and 256 is passed, matching the
        // value restoreFromBackup gives decryptWithPassword.
        val resultPayload = if (binding.firstSwitch.isChecked) {
            BackupCodec.encryptWithPassword(
                encoded,
                binding.emailInput.text.toString(),
                256
            )
        } else {
            encoded
        }

        // A null or empty payload shows a generic error and leaves the stored last-backup date
        // untouched.
        if (resultPayload != null && resultPayload.isNotEmpty()) {
            if (AppUtils.isFeatureReady(requireContext())) {
                AuthDialogFragment.show(RequestKey.BACKUP_CREATE, parentFragmentManager, BackupRestoreExportAuthResultCallback(this, resultPayload))
            } else {
                navigateToBackupExport(resultPayload)
            }

            // The date is saved as soon as the payload exists, whether or not the export is later
            // authenticated or finished.
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            prefs.edit().putLong("pref_date_of_last_backup", Date().time).apply()
            showLastBackupDate()

            FirebaseAnalytics.getInstance(requireContext()).logEvent("backup_created", Bundle())
        } else {
            ErrorDialog(requireContext(), ErrorType.GENERIC).show()
        }
    }
    fun handleExportAuthResult(
        resultPayload: String,
        requestKey: String,
        bundle: Bundle
    ) {
        // Bundle.getBoolean returns false for a missing key, so only an explicit true result opens
        // the export screen.
        if (bundle.getBoolean("is_authenticated")) {
            navigateToBackupExport(resultPayload)
        }
    }

    fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * getHitRect fills rect with the scrolled view's bounds, then getLocalVisibleRect overwrites
     * it and reports whether the in-form title is still on screen; the toolbar title is hidden in
     * that case and shown once it scrolls away.
     */
    fun updateScrollButtonVisibility(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        v.getHitRect(rect)
        if (binding.titleText.getLocalVisibleRect(rect)) {
            binding.headerBinding.titleText.visibility = View.GONE
        } else {
            binding.headerBinding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Without isAdFree, switching on launches the ENCRYPTED_BACKUP key action and sets the switch
     * back to off. That fires the switch's change listener again with false, which hides the
     * keyboard and the nameRow.
     */
    fun handleEncryptedToggle(buttonView: CompoundButton, isChecked: Boolean) {
        ClipboardHelper.performHapticFeedback(requireContext(), buttonView)
        if (isChecked) {
            if (premiumViewModel.isAdFree) {
                binding.nameRow.visibility = View.VISIBLE
            } else {
                KeyActionLauncher(requireContext(), findNavController(), KeyAction.ENCRYPTED_BACKUP).launch()
                buttonView.isChecked = false
            }
        } else {
            ClipboardHelper
                .hideKeyboard(requireActivity(), view)
            binding.nameRow.visibility = View.GONE
        }
    }

    /**
     * Same gate as handleEncryptedToggle, applied to secondSwitch and confirmRow and using the
     * same ENCRYPTED_BACKUP action.
     */
    fun handleProtectedToggle(buttonView: CompoundButton, isChecked: Boolean) {
        ClipboardHelper.performHapticFeedback(requireContext(), buttonView)
        if (isChecked) {
            if (premiumViewModel.isAdFree) {
                binding.confirmRow.visibility = View.VISIBLE
            } else {
                KeyActionLauncher(requireContext(), findNavController(), KeyAction.ENCRYPTED_BACKUP).launch()
                buttonView.isChecked = false
            }
        } else {
            ClipboardHelper
                .hideKeyboard(requireActivity(), view)
            binding.confirmRow.visibility = View.GONE
        }
    }

    /**
     * Only an encrypted backup needs a password, and the check is just isEmpty, so a password of
     * spaces is accepted.
     */
    fun startBackup(view: View) {
        ClipboardHelper.hideKeyboard(requireActivity())
        if (binding.firstSwitch.isChecked) {
            if (binding.emailInput.text.toString().isEmpty()) {
                binding.emailLayout.error = getString(R.string.value_cannot_be_empty)
                binding.emailLayout.isErrorEnabled = true
                return
            }
        }
        createBackup()
    }

    fun openFilePicker(view: View) {
        // Any MIME type may be picked; the content is checked only when a restore is attempted.
        filePickerLauncher.launch("*/*")
    }

    /**
     * The checks run in a fixed order: password first, then file selection, then the overwrite
     * dialog. The restore itself starts only from that dialog.
     */
    fun startRestore(view: View) {
        ClipboardHelper.hideKeyboard(requireActivity())
        if (binding.secondSwitch.isChecked) {
            if (binding.passwordInput.text.toString().isEmpty()) {
                binding.passwordLayout.error = getString(R.string.value_cannot_be_empty)
                binding.passwordLayout.isErrorEnabled = true
                return
            }
        }
        if (selectedFileUri == null) {
            Toast.makeText(requireContext(), R.string.select_backup_file_first, Toast.LENGTH_SHORT).show()
            return
        }
        showOverwriteConfirm()
    }

    fun handleBackupTypeChange(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group reports unchecking too; only the newly checked button acts. Choosing
        // backup_button shows passwordRow and hides actionRow, and any other button does the
        // reverse.
        if (isChecked) {
            ClipboardHelper.performHapticFeedback(requireContext(), group)
            ClipboardHelper
                .hideKeyboard(requireActivity(), view)
            val rowLayout = binding.root
            // The slide transition is started on the root before the rows change visibility.
            FragmentTransitions.instance.beginSlideTransition(rowLayout)
            if (checkedId == R.id.backup_button) {
                binding.actionRow.visibility = View.GONE
                binding.passwordRow.visibility = View.VISIBLE
            } else {
                binding.passwordRow.visibility = View.GONE
                binding.actionRow.visibility = View.VISIBLE
            }
        }
    }


    fun handlePickedUri(uri: Uri?) {
        // A null Uri leaves the current selection as it is; otherwise the old selection is cleared
        // before the new file is read.
        if (uri != null) {
            resetSelectedFile()
            loadBackupFile(uri)
        }
    }

    /**
     * Re-enables thirdButton, hides iconImage and drops the old Uri and content, so a restore
     * cannot use the earlier file.
     */
    private fun resetSelectedFile() {
        setProgressVisible(false)
        binding.statusText.setText(R.string.no_backup_file_selected)
        selectedFileUri = null
        backupContent = null
    }

    /**
     * Four stages (decrypt or take the raw text, Base64 decode, JSON parse, restoreBackup) each
     * show BAD_BACKUP_FILE and stop when they fail, so a wrong password and a damaged file give
     * the same message.
     */
    private fun restoreFromBackup() {
        var json = ""
        try {
            if (binding.secondSwitch.isChecked) {
                val decrypted = BackupCodec.decryptWithPassword(backupContent, binding.passwordInput.text.toString(), 256)
                if (decrypted != null) {
                    json = decrypted
                }
            } else {
                val content = backupContent
                if (content != null) {
                    json = content
                }
            }
        } catch (e: Exception) {
            ErrorDialog(requireContext(), ErrorType.BAD_BACKUP_FILE).show()
            e.printStackTrace()
            return
        }
        val decoded: String = try {
            String(CertCrypto.base64Decode(json), Charsets.UTF_8)
        } catch (e: Exception) {
            ErrorDialog(requireContext(), ErrorType.BAD_BACKUP_FILE).show()
            return
        }
        // Only JsonSyntaxException is caught here; any other exception from deserialize is not
        // handled in this method.
        val cryptoConfig = try {
            BackupCodec.deserialize(decoded)
        } catch (e: JsonSyntaxException) {
            ErrorDialog(requireContext(), ErrorType.BAD_BACKUP_FILE).show()
            return
        }
        // A null config from deserialize also ends in the BAD_BACKUP_FILE dialog.
        if (cryptoConfig != null) {
            try {
                backupViewModel.restoreBackup(cryptoConfig)
            } catch (e: Exception) {
                ErrorDialog(requireContext(), ErrorType.BAD_BACKUP_FILE).show()
                return
            }
            // The Snackbar is attached to the activity's coordinator view, not to this fragment's
            // layout.
            Snackbar.make(requireActivity().findViewById(R.id.coordinator), R.string.backup_has_been_restored, Snackbar.LENGTH_SHORT).show()
            Firebase.analytics.logEvent("backup_restored", Bundle())
            return
        }
        ErrorDialog(requireContext(), ErrorType.BAD_BACKUP_FILE).show()
    }

    private fun showLastBackupDate() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val storedDate = prefs.getLong("pref_date_of_last_backup", 0L)

        // 0 is the default for a missing key and means no backup has been recorded, so helperText
        // keeps its layout text. Otherwise the day name in the default locale (for example
        // "Monday") and AppUtils.formatDate's text fill the date_of_last_backup string.
        if (storedDate != 0L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = storedDate
            val weekDay = calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.LONG,
                Locale.getDefault()
            )
            val date = AppUtils.formatDate(calendar.time)
            binding.helperText.text = getString(R.string.date_of_last_backup, weekDay, date)
        }
    }


    private fun loadBackupFile(uri: Uri?) {
        if (uri == null) {
            ErrorDialog(requireContext(), ErrorType.FILE_UNAVAILABLE).show()
            return
        }

        // The Uri is stored before the read starts; the coroutine compares against it so that only
        // the latest selection keeps its content.
        selectedFileUri = uri
        binding.statusText.text = FileShare.helper.getDisplayName(
            requireContext(),
            uri
        )

        // UI Feedback: Start Progress
        setActionButtonState(true)

        val task = Ref.ObjectRef<ErrorType>()

        // The read runs on the IO dispatcher, and its outcome comes back through this holder: it
        // stays null on success and holds an ErrorType when the read fails.
        val context = requireContext().applicationContext
        // This scope is not tied to the fragment's lifecycle, so the read can outlive the view;
        // the application context is captured so the read does not use the fragment's context.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val content = FileShare.helper.readText(context, uri)
                if (selectedFileUri == uri) backupContent = content
            } catch (e: OutOfMemoryError) {
                task.element = ErrorType.READ_FILE_OUT_OF_MEMORY
            } catch (e: IOException) {
                task.element = ErrorType.READ_FILE_IO
            } catch (e: Exception) {
                task.element = ErrorType.GENERIC
            }
        }.invokeOnCompletion(BackupRestoreErrorHandler(this, task))
    }

    fun delayResultHandling(task: Ref.ObjectRef<ErrorType>, e: Throwable?) {
        // Posting to the main looper puts the UI update on the main thread and keeps the loading
        // state for at least 1500 ms after the read ends.
        Handler(Looper.getMainLooper()).postDelayed(
            BackupRestoreRunnable(this, task),
            1500
        )
    }

    fun handleReadResult(task: Ref.ObjectRef<ErrorType>) {

        // The delayed post can arrive after the fragment is detached, and requireContext would
        // then throw.
        if (!isAdded){
            return
        }

        // UI Feedback: Stop Progress
        setActionButtonState(false)

        // A null holder means success and reveals secondSwitch and thirdButton. On error,
        // setProgressVisible(true) runs after setActionButtonState(false), so the button is left
        // disabled.
        val errorType = task.element
        if (errorType != null) {
            ErrorDialog(requireContext(), errorType).show()
            setProgressVisible(true)
        } else {
            binding.secondSwitch.visibility = View.VISIBLE
            binding.thirdButton.visibility = View.VISIBLE
        }
    }

    /**
     * Shares thirdButton.isEnabled with setActionButtonState, so whichever of the two runs last
     * decides whether the button is enabled.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding.thirdButton.isEnabled = false
            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.thirdButton.isEnabled = true
            binding.iconImage.visibility = View.GONE
        }
    }

    private fun setActionButtonState(isLoading: Boolean) {
        if (isLoading) {
            // Start Loading
            binding.thirdButton.setText(R.string.loading)
            binding.thirdButton.isEnabled = false
            binding.progressIndicator.visibility = View.VISIBLE
        } else {
            // Stop Loading
            binding.thirdButton.setText(R.string.restore_now)
            binding.thirdButton.isEnabled = true
            // INVISIBLE keeps the indicator's layout space, so the rows do not shift when loading
            // ends.
            binding.progressIndicator.visibility = View.INVISIBLE
        }
    }

    private fun navigateToBackupExport(content: String) {
        val bundle = Bundle()
        // The payload is passed to backupExportFragment under the "backup_content" argument key.
        bundle.putString("backup_content", content)
        NavHostFragment.findNavController(this).navigate(R.id.backupExportFragment, bundle)
    }

    /**
     * Cancel only dismisses the dialog; Restore goes on to handleRestoreConfirm.
     */
    private fun showOverwriteConfirm() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(R.string.restore_warning_message)
            .setNegativeButton(R.string.cancel, BackupRestoreDismissDialogClickListener())
            .setPositiveButton(R.string.restore, BackupRestoreRestoreConfirmDialogClickListener(this))
            .show()
    }

    fun handleRestoreConfirm(dialog: DialogInterface, which: Int) {
        // restoreFromBackup runs on the main thread and finishes before the dialog is dismissed;
        // with auth, the restore waits for the auth callback.
        if (AppUtils.isFeatureReady(requireContext())) {
            AuthDialogFragment
                .show(
                    RequestKey.BACKUP_RESTORE, parentFragmentManager, BackupRestoreRestoreAuthResultCallback(this)
                )
        } else {
            restoreFromBackup()
        }
        dialog.dismiss()
    }

    fun handleRestoreAuthResult(
        requestKey: String,
        resultBundle: Bundle
    ) {
        // A result without an explicit true "is_authenticated" leaves the data as it is.
        if (resultBundle.getBoolean("is_authenticated")) {
            restoreFromBackup()
        }
    }

    companion object {
        @JvmStatic fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        // Funktion: Navigation Inset
        @JvmStatic fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
            // The bottom system inset becomes the view's bottom padding, replacing any padding set
            // on it before.
            val bottomInset = insets.systemWindowInsetBottom
            // Padding auf dem ScrollView setzen:
            // (Left, Top, Right, Bottom)
            v.setPadding(0, 0, 0, bottomInset)
            // The insets are returned unconsumed, so other views still receive them.
            return insets
        }
    }

    // --- LIFECYCLE ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumViewModel = ViewModelProvider(requireActivity()).get(
            AdViewModel::class.java
        )
        backupViewModel = ViewModelProvider(requireActivity()).get(
            BackupViewModel::class.java
        )
        // Logged on each onCreate, so re-creating the fragment logs another view event.
        Firebase.analytics.logEvent("view_backup", Bundle())

        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = SettingsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Tönung
        applyThemeTint()

        binding.headerBinding.titleText.setText(R.string.backup_restore)

        // 2. Toolbar
        binding.headerBinding.toolbar.setNavigationOnClickListener(BackupRestoreNavigateBackClickListener(this))

        // 3. Insets & Scroll
        binding.scrollView.setOnApplyWindowInsetsListener(BackupRestoreApplyBottomInsetsListener())
        // The scroll listener keeps the toolbar title and the in-form title from showing at the
        // same time.
        binding.scrollView.setOnScrollChangeListener(BackupRestoreScrollListener(this))

        // 4. Specific Listeners
        binding.firstSwitch.setOnCheckedChangeListener(BackupRestoreEncryptedCheckedListener(this))
        binding.secondSwitch.setOnCheckedChangeListener(BackupRestoreProtectedCheckedListener(this))
        binding.firstButton.setOnClickListener(BackupRestoreStartBackupClickListener(this))
        binding.fifthButton.setOnClickListener(BackupRestoreOpenFilePickerClickListener(this))
        // thirdButton both starts a restore and shows the loading text while a file is being read.
        binding.thirdButton.setOnClickListener(BackupRestoreStartRestoreClickListener(this))

        // Row visibility depends on which toggle button is checked, not on the switches alone.
        binding.toggleGroup.addOnButtonCheckedListener(BackupRestoreToggleListener(this))
        binding.emailInput.addTextChangedListener(passwordTextWatcher)
        binding.passwordInput.addTextChangedListener(confirmPasswordTextWatcher)

        // 5. Datum laden
        showLastBackupDate()
    }
}
