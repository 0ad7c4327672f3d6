/*
 * Loads a file chosen in the system picker or passed in the fragment arguments, encrypts or
 * decrypts its bytes with the key typed into the key field, and lets the user save or share the
 * output. The file read and the crypto work each run in an IO coroutine; their completion handlers
 * hand the outcome back to the main thread before the UI is touched. The fields fileUri,
 * fileBytes, resultBytes, encryptMode and processedKey carry state between these steps. The order
 * is: load, then process, then save or share. Any change of file, mode or key calls
 * updateResultVisibility(false), which drops the output, so stale bytes are never saved.
 */
package com.beltalia.michael.crypto.ui.views.sct

import app.auth.dialog.AuthDialogFragment
import app.crypto.CertCrypto
import app.crypto.CryptoGenerators
import app.ui.binding.PaymentFormBinding
import dialogs.ErrorDialog
import dialogs.KeyActionLauncher
import app.certificate.Key
import navigation.NavigationHelper
import app.settings.SettingsStore
import app.billing.FragmentTransitions
import app.share.ClipboardHelper
import app.share.FileShare
import utils.SecurityUtils
import app.viewmodel.AdViewModel
import app.viewmodel.SettingsViewModel
import app.sct.listeners.*

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.ads.AdRequest
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.elevation.SurfaceColors
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R

import callbacks.OnFragmentInteractionListener

import java.io.FileOutputStream
import java.io.IOException

import content.ContentType
import types.ErrorType
import enums.KeyAction
import types.RequestKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SctFileEncryptionFragment : Fragment() {

    /**
     * Set in onCreateView, so no view access is valid before that call.
     */
    private lateinit var binding: PaymentFormBinding
    private var fileUri: Uri? = null
    private var sharedFileUri: Uri? = null
    private lateinit var mListener: OnFragmentInteractionListener
    private lateinit var premiumViewModel: AdViewModel
    private lateinit var remoteConfigViewModel: SettingsViewModel
    private lateinit var mClearChip: Chip
    private lateinit var mRandomChip: Chip
    private lateinit var mKeystoreChip: Chip
    private lateinit var mPasteChip: Chip
    private var generatedKey: String? = null
    private var fileName: String? = null
    private var keyGenerated: Boolean = false
    /**
     * Starts as an empty array rather than null, so the non-null assertion in processFile cannot
     * fail. A failed read keeps whatever bytes were loaded before.
     */
    private var fileBytes: ByteArray? = byteArrayOf()
    /**
     * Output of the last encrypt or decrypt. It is nulled whenever the result panel is hidden, and
     * shareFile and shareResult check it for null before use.
     */
    private var resultBytes: ByteArray? = null
    private var encryptMode: Boolean = true
    /**
     * Snapshot of the key used by the running job, compared in onSaveError to spot edits made
     * while the job ran.
     */
    private var processedKey: String? = null

    /**
     * Both launchers are created as field initializers because the result API requires
     * registration before the fragment reaches the started state.
     */
    private val createFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SctFileEncryptionOperationCallback(this))

    private val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), SctFileEncryptionUriCallback(this))

    /**
     * Writes the output only when the create-document activity returned OK with a URI; a cancel or
     * a missing URI does nothing.
     */
    fun onOperationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                saveResultToUri(uri)
            }
        }
    }

    /**
     * A null URI, such as a cancelled picker, leaves the current file untouched. Otherwise the old
     * file and any output are cleared before the new read starts.
     */
    fun onUriSelected(uri: Uri?) {
        if (uri != null) {
            resetFileSelection()
            updateResultVisibility(false)
            loadFile(uri)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails fast with ClassCastException if the host activity lacks the callback interface
        // that mListener is later used for.
        mListener = activity as? OnFragmentInteractionListener
            ?: throw ClassCastException("$activity must implement OnFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumViewModel = ViewModelProvider(requireActivity()).get(AdViewModel::class.java)
        remoteConfigViewModel =
            ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
        Firebase.analytics.logEvent("view_sct_file_encryption", Bundle())
        // The shared URI is only stored here; it is loaded in onViewCreated, because loadFile
        // needs the binding.
        if (arguments != null && requireArguments().containsKey("shared_file_uri")) {
            sharedFileUri = requireArguments().getParcelable<Uri>("shared_file_uri")!!
        }
        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyButtonRowTint()

        binding.headerBinding.titleText.setText(R.string.SctFileEncryption_Title)
        binding.headerBinding.toolbar.setNavigationOnClickListener(FileEncryptionIconClickListener(this))
        binding.headerBinding.toolbar.inflateMenu(R.menu.key_file_operations_menu)
        binding.headerBinding.toolbar.setOnMenuItemClickListener(FileEncryptionMenuItemListener(this))

        binding.scrollView.setOnApplyWindowInsetsListener(SctFileEncryptionInsetsListener())

        binding.scrollView.setOnScrollChangeListener(SctFileEncryptionScrollListener(this))

        binding.paymentBinding.toggleGroup.addOnButtonCheckedListener(SctFileEncryptionToggleListener(this))

        binding.saveButton.setOnClickListener(SctFileEncryptionEncryptClickListener(this))

        binding.confirmButton.setOnClickListener(SctFileEncryptionSaveClickListener(this))

        binding.cancelButton.setOnClickListener(SctFileEncryptionClickO2Listener(this))

        binding.deleteButton.setOnClickListener(SctFileEncryptionPickFileClickListener(this))

        binding.backButton.setOnClickListener(SctFileEncryptionShareClickListener(this))

        binding.footerBinding.actionButton.setOnClickListener(FileEncryptionClickListener(this))

        binding.resetButton.setOnClickListener(SctFileEncryptionClickListener(this))

        if (sharedFileUri != null) {
            // Cleared after loading, so a recreated view of the same fragment instance does not
            // read the shared file again.
            loadFile(sharedFileUri)
            sharedFileUri = null
        }

        setupChips()

        addKeyTextWatcher()

        observeAdState()
    }

    fun onIconClick(v: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share_files_keys) {
            mListener.onToolMenuItemSelected("sct_file_encryption")
        }
        return false
    }

    /**
     * Checks whether the in-content title still lies inside the scroll view's hit rectangle. If it
     * does, the toolbar title is hidden; if not, it is shown, so the title is visible in one place
     * at a time.
     */
    fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        val headerVisible = binding.titleText.getLocalVisibleRect(scrollBounds)
        if (headerVisible) {
            binding.headerBinding.titleText.visibility = View.GONE
        } else {
            binding.headerBinding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on both the checked and the unchecked event of the toggle group. The mode and button
     * label change only on a check, but the file selection and the output are reset either way, so
     * switching mode requires picking the file again.
     */
    fun onToggleButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            ClipboardHelper.performHapticFeedback(requireContext(), group)
            ClipboardHelper.hideKeyboard(requireActivity())
            when (checkedId) {
                binding.paymentBinding.firstButton.id -> {
                    encryptMode = true
                    binding.saveButton.text = getString(R.string.Key_Save_Name_Option_Encrypt)
                }

                binding.paymentBinding.secondButton.id -> {
                    encryptMode = false
                    binding.saveButton.text = getString(R.string.Key_Save_Name_Option_Decrypt)
                }
            }
        }
        resetFileSelection()
        updateResultVisibility(false)
    }

    /**
     * Checks run in order: a file must be selected, then the key must be non-empty, then the ad
     * gate applies. Only after all three pass does the output get cleared and processing start.
     */
    fun onEncryptClick(v: View) {
        if (fileUri == null) {
            Toast.makeText(requireContext(), R.string.CopyAndPaste_Message_EmptyFile, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (binding.emailInput.getText().toString().isEmpty()) {
            binding.nameLayout.isErrorEnabled = true
            binding.nameLayout.error = getString(R.string.Keystore_error_Name)
            return
        }
        ClipboardHelper.hideKeyboard(requireActivity(), this@SctFileEncryptionFragment.view)
        // Without the required state, the feature dialog is shown instead of processing the file
        if (premiumViewModel.shouldShowAds()) {
            // In the ad-supported state, processing continues only when both view-model flags
            // allow the interstitial. Otherwise the key-action dialog replaces the operation.
            if (remoteConfigViewModel.isSettingFive() && premiumViewModel.isAdShown()) {
                premiumViewModel.showInterstitialAdTertiary(requireActivity())
                binding.buttonRow.visibility = View.VISIBLE
            } else {
                KeyActionLauncher(
                    requireContext(),
                    NavHostFragment.findNavController(this),
                    KeyAction.FILE_ENCRYPTION
                ).show()
                return
            }
        }
        if (encryptMode) {
            Firebase.analytics.logEvent("sct_file_encrypted", Bundle())
        } else {
            Firebase.analytics.logEvent("sct_file_decrypted", Bundle())
        }

        updateResultVisibility(false)
        processFile()
    }

    fun onSaveClicked(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity(), this@SctFileEncryptionFragment.view)
        createDocument()
    }

    fun onShareClick(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity(), this@SctFileEncryptionFragment.view)
        shareFile()
    }

    fun onPickFileClick(v: View) {
        openFilePicker()
    }

    fun onShareClicked(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity(), this@SctFileEncryptionFragment.view)
        shareResult()
    }

    fun onButtonClicked(v: View) {
        NavigationHelper.safeNavigate(NavHostFragment.findNavController(this@SctFileEncryptionFragment), R.id.premiumFragment)
    }

    private fun observeAdState() {
        premiumViewModel.getAdFreeState().observe(viewLifecycleOwner, ObserverFunctionAdapter(SctFileEncryptionOptionCallback(this)))
    }

    /**
     * Ad-free hides the banner and notifies the host. Without ad-free, a banner is requested only
     * when both ad flags are set; in any other case the ad view is left as it is.
     */
    fun onOptionToggled(adFree: Boolean) {
        if (adFree) {
            binding.adView.visibility = View.GONE
            mListener.onPremiumActivated()
        } else if (premiumViewModel.isAdShown() && remoteConfigViewModel.isSettingTwo()) {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            binding.adView.visibility = View.VISIBLE
        }
    }

    private fun applyButtonRowTint() {
        val surfaceColor = SurfaceColors.SURFACE_2.getColor(requireContext())
        binding.buttonRow.backgroundTintList = ColorStateList.valueOf(surfaceColor)
    }

    private fun openFilePicker() {
        ClipboardHelper.hideKeyboard(requireActivity())
        pickFileLauncher.launch("*/*")
    }

    /**
     * The display name is shown immediately. setProgressState(true) disables the action button
     * until the read finishes, so processing cannot start on partly loaded bytes.
     */
    private fun loadFile(uri: Uri?) {
        if (uri == null) {
            ErrorDialog(requireContext(), ErrorType.FILE_UNAVAILABLE).show()
            return
        }
        fileUri = uri
        fileName = FileShare.helper.getDisplayName(requireContext(), uri)
        binding.totalText.text = fileName

        setProgressState(true)
        // Mutable holder shared by the coroutine, which records a failure, and the completion
        // handler, which reports it. It stays null on success.
        val error = Ref.ObjectRef<ErrorType?>()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                fileBytes = FileShare.helper.readBytes(requireContext(), uri)
            } catch (e: OutOfMemoryError) {
                error.element = ErrorType.READ_FILE_OUT_OF_MEMORY
            } catch (e: IOException) {
                error.element = ErrorType.READ_FILE_IO
            }
        }.invokeOnCompletion(FileEncryptionErrorHandler(this, error))
    }

    /**
     * The completion handler may run on the IO thread, so the UI step is posted to the main
     * looper, 1500 ms later. The cause argument is not used.
     */
    fun handleError(error: Ref.ObjectRef<ErrorType?>, cause: Throwable?) {
        Handler(Looper.getMainLooper()).postDelayed(FileEncryptionTaskRunnable(this, error), 1500)
    }

    /**
     * The fragment may have been detached during the delay, hence the isAdded check.
     * setProgressState(false) re-enables the button first; on error, setLoadingState(true) then
     * disables it again and shows the icon, so a failed file cannot be processed.
     */
    fun runTask(error: Ref.ObjectRef<ErrorType?>) {
        if (isAdded) {
            setProgressState(false)
            if (error.element != null) {
                ErrorDialog(requireContext(), error.element!!).show()
                setLoadingState(true)
            }
        }
    }

    fun clearKeyInput(v: View) {
        binding.emailInput.setText("")
    }

    fun launchKeyPicker(v: View) {
        val result1 = Bundle()
        result1.putSerializable("content_type", ContentType.KEY)
        result1.putSerializable("key", Key(binding.emailInput.getText().toString()))
        NavigationHelper.safeNavigate(NavHostFragment.findNavController(this), R.id.action, result1)
    }

    /**
     * keyGenerated is set after setText. The text watcher fires inside setText and can only clear
     * the flag, so this order leaves it true for the footer display.
     */
    fun generateKey(v: View) {
        generatedKey = CryptoGenerators.KeyGeneratorImpl.generate(false)
        binding.emailInput.setText(generatedKey)
        keyGenerated = true
    }

    /**
     * When app authentication is enabled, the keystore opens only after the auth dialog reports
     * success through onFileResult.
     */
    fun handleKeystoreClick(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity())
        if (SecurityUtils.isAuthEnabled(requireContext())) {
            AuthDialogFragment.show(
                RequestKey.KEYSTORE_SELECT_KEY,
                parentFragmentManager, FileEncryptionResultCallback(this)
            )
        } else {
            openKeystoreSelector()
        }
    }

    fun onFileResult(requestKey: String, bundle: Bundle) {
        // A missing entry reads as false, so the keystore selector stays closed.
        val isAuthenticated = bundle.getBoolean("is_authenticated")
        if (isAuthenticated) {
            openKeystoreSelector()
        }
    }

    private fun openKeystoreSelector() {
        // The listener is registered before navigating so that the key chosen on the selector
        // screen arrives in onDataResult. It is tied to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("result_key_select_key", this, FileEncryptionBundleListener(this))

        val result = Bundle()
        result.putString("tool_id", "sct_file_encryption")
        NavigationHelper.safeNavigate(NavHostFragment.findNavController(this), R.id.action_content, result)
    }

    fun onDataResult(requestKey: String, bundle: Bundle) {
        val key = bundle.getSerializable("key") as Key
        binding.emailInput.setText(key.key)
        // A keystore key is not freshly generated, so it will not be echoed in the result footer.
        keyGenerated = false
    }

    private fun addKeyTextWatcher() {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.nameLayout.error = null
                binding.nameLayout.isErrorEnabled = false

                // Example: after generating "abc", typing "abcd" makes the texts differ and clears
                // keyGenerated. Restoring exactly "abc" leaves the flag false, because only
                // generateKey sets it back to true.
                if (generatedKey != null && generatedKey != binding.emailInput.getText().toString()) {
                    keyGenerated = false
                }

                // Any edit to the key invalidates existing output, since it was produced with a
                // different key.
                updateResultVisibility(false)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * The chip row is inflated without a parent and kept detached. onFocusChanged attaches it
     * while the key field has focus and removes it on focus loss.
     */
    private fun setupChips() {
        val inflater = LayoutInflater.from(context)
        val chipBinding =
            inflater.inflate(R.layout.passwort_foreigns_chips, null)
        val chipGroup = chipBinding.findViewById<ChipGroup>(R.id.chip_group)
        mPasteChip = chipGroup.findViewById(R.id.chip_option_one)
        mRandomChip = chipGroup.findViewById(R.id.chip_option_two)
        mKeystoreChip = chipGroup.findViewById(R.id.chip_option_three)
        mClearChip = chipGroup.findViewById(R.id.clearToolbar)

        mClearChip.setOnClickListener(FileEncryptionPrimaryClickListener(this))
        mRandomChip.setOnClickListener(FileEncryptionSecondaryClickListener(this))
        mKeystoreChip.setOnClickListener(FileEncryptionActionClickListener(this))

        binding.emailInput.setOnFocusChangeListener(FileEncryptionFocusChangeListener(this, chipBinding))
    }

    fun onFocusChanged(chipBinding: View, v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mPasteChip.visibility = View.GONE
            mRandomChip.visibility = View.VISIBLE
            mKeystoreChip.visibility = View.VISIBLE
            mKeystoreChip.setText(R.string.KeyManagement_fabDescription_New)

            binding.contentFrame.addView(chipBinding)
        } else {
            binding.contentFrame.removeView(chipBinding)
        }
    }

    /**
     * The key is read on the main thread before the coroutine starts, and the same value is stored
     * in processedKey for the later staleness check.
     */
    private fun processFile() {
        binding.loadingBar.visibility = View.VISIBLE
        val key = binding.emailInput.getText().toString()
        processedKey = key
        val error = Ref.ObjectRef<ErrorType?>()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                resultBytes = if (encryptMode) {
                    CertCrypto.encryptAesGcm(fileBytes!!, key)
                } else {
                    CertCrypto.decryptAesGcm(fileBytes!!, key)
                }
                // decryptAesGcm answers a wrong key or a damaged file with null.
                if (resultBytes == null) {
                    error.element = ErrorType.GENERIC
                }
            } catch (e: OutOfMemoryError) {
                error.element = ErrorType.ENCRYPT_FILE_OUT_OF_MEMORY
            } catch (e: Exception) {
                error.element = ErrorType.GENERIC
            }
        }.invokeOnCompletion(SctFileEncryptionSaveErrorCallback(this, error))
    }

    /**
     * Returns at once if the fragment is detached. lifecycleScope runs the block on the main
     * thread. If the key text no longer matches processedKey, the output is discarded silently,
     * because the watcher's reset may have run before the coroutine assigned resultBytes.
     */
    fun onSaveError(error: Ref.ObjectRef<ErrorType?>, cause: Throwable?) {
        if (!isAdded) return
        lifecycleScope.launch {
            binding.loadingBar.visibility = View.GONE
            if (binding.emailInput.getText().toString() != processedKey) {
                resultBytes = null
            } else if (error.element != null) {
                ErrorDialog(requireContext(), error.element!!).show()
            } else {
                updateResultVisibility(true)
            }
        }
    }

    /**
     * The suggested title comes from getFileNameText. The chosen URI comes back through
     * createFileLauncher to onOperationResult, which writes resultBytes.
     */
    private fun createDocument() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/octet-stream"
            putExtra(Intent.EXTRA_TITLE, getFileNameText())
        }
        createFileLauncher.launch(intent)
    }

    /**
     * The output is first written through FileShare.helper to get a shareable file, then sent with
     * a send-style intent carrying the file name.
     */
    private fun shareFile() {
        if (resultBytes == null) {
            Toast.makeText(requireContext(), R.string.Encryption_Error_NotAvailable, Toast.LENGTH_SHORT)
                .show()
            return
        }
        val fileName = getFileNameText()
        val helper = FileShare.helper
        val shareFile = helper.save(requireActivity(), fileName, resultBytes!!)
        val shareIntent = helper.createShareIntent(shareFile, helper.getMimeType(fileName), fileName)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.fileSelection_shareFile, fileName)))
    }

    /**
     * Example: encrypting "report.pdf" suggests "enc-report.pdf". Decrypting "enc-report.pdf"
     * gives "report.pdf", while "report.pdf" is kept unchanged; substring(4) removes exactly the
     * four prefix characters.
     */
    private fun updateResultVisibility(visible: Boolean) {
        if (visible) {
            // Encrypted output gets an "enc-" prefix, which decryption strips again
            val outputName = if (encryptMode) {
                "enc-$fileName"
            } else {
                val name = fileName
                if (name != null && name.startsWith("enc-")) {
                    name.substring(4)
                } else {
                    fileName
                }
            }
            binding.nameInput.setText(outputName)

            // The used key is shown only when it was generated here, since the user may not have
            // it stored elsewhere. With key masking enabled, a fixed row of asterisks is shown
            // instead.
            if (keyGenerated) {
                binding.footerBinding.grid.visibility = View.VISIBLE
                binding.footerBinding.label.text =
                    if (SettingsStore(requireContext())
                            .isKeystoreKeyMasking()
                    ) "**************************" else binding.emailInput.getText()
                        .toString()
            } else {
                binding.footerBinding.grid.visibility = View.GONE
            }
            if (encryptMode) {
                binding.errorText.setText(R.string.fileSelection_encrypted)
                binding.backButton.visibility = View.GONE
            } else {
                binding.errorText.setText(R.string.fileSelection_result)
                binding.backButton.visibility = View.VISIBLE
            }
            binding.actionsRow.visibility = View.VISIBLE
        } else {
            // Hiding always drops resultBytes, which is why callers use
            // updateResultVisibility(false) as the way to invalidate output.
            binding.actionsRow.visibility = View.GONE
            binding.footerBinding.grid.visibility = View.GONE
            resultBytes = null
        }
    }

    /**
     * Restoring the label from encryptMode keeps it in step with the toggle, which may have
     * changed while the file was loading.
     */
    private fun setProgressState(inProgress: Boolean) {
        if (inProgress) {
            binding.saveButton.setText(R.string.loading)
            binding.saveButton.isEnabled = false
            binding.progressIndicator.visibility = View.VISIBLE
        } else {
            binding.saveButton.setText(
                if (encryptMode) R.string.Key_Save_Name_Option_Encrypt else R.string.Key_Save_Name_Option_Decrypt
            )
            binding.saveButton.isEnabled = true
            binding.progressIndicator.visibility = View.INVISIBLE
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.saveButton.isEnabled = false
            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.saveButton.isEnabled = true
            binding.iconImage.visibility = View.GONE
        }
    }

    /**
     * Clearing fileUri is what makes onEncryptClick refuse to run. fileBytes is kept, but it is
     * unreachable until a new file loads.
     */
    private fun resetFileSelection() {
        setLoadingState(false)
        binding.totalText.setText(R.string.totalLayout)
        fileUri = null
        fileName = null
    }

    /**
     * The edited output name wins. If it is empty, the loaded file name is used, and failing that
     * an empty string.
     */
    private fun getFileNameText(): String {
        val name = binding.nameInput.text.toString()
        return name.ifEmpty {
            fileName ?: ""
        }
    }

    /**
     * A stream that is not a FileOutputStream causes a ClassCastException, which the catch handles
     * like a write failure, with a toast and an early return. use closes the stream after the
     * flush.
     */
    private fun saveResultToUri(uri: Uri) {
        try {
            val stream = requireContext().contentResolver.openOutputStream(uri) as FileOutputStream?
            if (stream != null) {
                stream.use {
                    stream.write(resultBytes)
                    stream.flush()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.fileSelection_saving_failed, Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
            return
        }

        Snackbar.make(requireActivity().findViewById<View>(R.id.content), getString(R.string.fileSelection_saved), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Like shareFile, but it builds a view intent from the saved file's URI and MIME type, so the
     * chooser opens the output in another app instead of sending it.
     */
    private fun shareResult() {
        if (resultBytes == null) {
            Toast.makeText(requireContext(), R.string.Encryption_Error_NotAvailable, Toast.LENGTH_SHORT)
                .show()
            return
        }
        val fileName = getFileNameText()
        val helper = FileShare.helper
        val uri = helper.save(requireActivity(), fileName, resultBytes!!)
        val shareVia = helper.createViewIntent(uri, helper.getMimeType(fileName))
        startActivity(Intent.createChooser(shareVia, getString(R.string.share_via, fileName)))
    }

    companion object {
        @JvmStatic
        fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
