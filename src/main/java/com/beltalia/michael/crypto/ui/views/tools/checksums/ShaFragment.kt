package com.beltalia.michael.crypto.ui.views.tools.checksums

import base.BaseToolFragment
import com.beltalia.michael.crypto.R
import app.crypto.CryptoGenerators
import app.ui.binding.ProgressDetailBinding
import dialogs.ErrorDialog
import dialogs.KeyActionLauncher
import types.ErrorType
import enums.KeyAction
import app.billing.StringPair
import navigation.NavigationHelper
import app.settings.SettingsStore
import app.share.ClipboardHelper
import app.share.FileShare
import app.checksums.listeners.ShaBooleanFunction
import app.checksums.listeners.ShaCheckedListener
import app.checksums.listeners.ShaClickListener
import app.checksums.listeners.ShaOpenHashesScreenClickListener
import app.checksums.listeners.ShaNavigateUpClickListener
import app.checksums.listeners.ShaDeferredRunnable
import app.checksums.listeners.ShaErrorHandler
import app.checksums.listeners.ShaLongClickListener
import app.checksums.listeners.ShaMenuItemListener
import app.checksums.listeners.ShaScrollListener
import app.checksums.listeners.ShaSecondaryClickListener
import app.checksums.listeners.ShaTertiaryClickListener
import app.checksums.listeners.ShaUriListener
import app.checksums.listeners.ShaWindowInsetsListener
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.nio.charset.StandardCharsets

class ShaFragment : BaseToolFragment() {

    private lateinit var binding: ProgressDetailBinding

    private var sha1Hex: String? = null
    private var sha224Hex: String? = null
    private var sha256Hex: String? = null
    private var sha384Hex: String? = null
    private var sha512Hex: String? = null
    private var sha224Base64: String? = null
    private var sha256Base64: String? = null
    private var sha384Base64: String? = null
    private var sha512Base64: String? = null
    private var inputMode = 1  // 1 = text, 2 = file
    private var selectedFileUri: android.net.Uri? = null
    private var message: String? = null

    private var uppercase = false

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty text hides the results instead of hashing zero bytes. Earlier values stay in
            // the fields but are not visible.
            if (binding.footer.inputField.text.toString().isNotEmpty()) {
                // Text is hashed as UTF-8 bytes, so results depend on the encoding, not on the
                // Java string. All nine digests are recomputed on the main thread on every edit.
                computeHashes(binding.footer.inputField.text.toString().toByteArray(StandardCharsets.UTF_8))
                showHashes()
                setHashProgress(true)
            } else {
                setHashProgress(false)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun copyToClipboard(label: String, text: String) {
        ClipboardHelper.copy(requireContext(), label, text)
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            val infoText = getString(R.string.ctc, label)
            val info = Snackbar.make(requireActivity().findViewById(R.id.constraintLayout), infoText, Snackbar.LENGTH_SHORT)
            info.show()
        }
    }

    /**
     * Computes all SHA hash values for the given data.
     *
     * @param data the data to hash
     */
    private fun computeHashes(data: ByteArray) {
        val helper = CryptoGenerators.AesHelper

        // SHA-1 has its own call. The other digests pass their bit length (224, 256, 384, 512) to
        // a shared helper.
        sha1Hex = helper.sha1Hex(data, uppercase)

        sha224Hex = helper.hexDigest(data, 224, uppercase)
        sha256Hex = helper.hexDigest(data, 256, uppercase)
        sha384Hex = helper.hexDigest(data, 384, uppercase)
        sha512Hex = helper.hexDigest(data, 512, uppercase)

        sha224Base64 = helper.base64Digest(data, 224, uppercase)
        sha256Base64 = helper.base64Digest(data, 256, uppercase)
        sha384Base64 = helper.base64Digest(data, 384, uppercase)
        sha512Base64 = helper.base64Digest(data, 512, uppercase)
    }

    /**
     * Handles a long-click on one of the hash fields and copies
     * the hash value to the clipboard.
     *
     * @param v the clicked view
     * @return `true` always (consumes the long-click)
     */
    fun onHashCopyClick(v: View): Boolean {
        ClipboardHelper.hideKeyboard(requireActivity(), view)
        // Views with any other id fall through without copying, but the long-click is still
        // consumed.
        when (v.id) {
            R.id.hashSha1 -> copyToClipboard(getString(R.string.hashalgorithm0), sha1Hex!!)
            R.id.hashSha224 -> copyToClipboard(getString(R.string.hashalgorithm1), sha224Hex!!)
            R.id.hashSha256 -> copyToClipboard(getString(R.string.hashalgorithm2), sha256Hex!!)
            R.id.hashSha384 -> copyToClipboard(getString(R.string.hashalgorithm3), sha384Hex!!)
            R.id.hashSha512 -> copyToClipboard(getString(R.string.hashalgorithm4), sha512Hex!!)
            R.id.hashSha224Base64 -> copyToClipboard(getString(R.string.hashalgorithmB1), sha224Base64!!)
            R.id.hashSha256Base64 -> copyToClipboard(getString(R.string.hashalgorithmB2), sha256Base64!!)
            R.id.hashSha384Base64 -> copyToClipboard(getString(R.string.hashalgorithmB3), sha384Base64!!)
            R.id.hashSha512Base64 -> copyToClipboard(getString(R.string.hashalgorithmB4), sha512Base64!!)
        }
        return true
    }

    /**
     * Navigates back to the previous fragment.
     *
     * @param v the view that triggered the action
     */
    fun navigateUp(v: View) {
        findNavController().navigateUp()
    }

    /**
     * Handles toolbar menu item clicks.
     *
     * @param m the clicked menu item
     * @return `false` always
     */
    fun onMenuItemClick(m: MenuItem): Boolean {
        when (m.itemId) {
            R.id.tu -> toggleFavorite("sha", m)
            R.id.tp -> openToolInfo("sha")
        }
        // Returning false reports the item as not handled by this listener.
        return false
    }

    /**
     * Shows the toolbar title only when the header is scrolled out of view.
     *
     * @param v the scrolling view
     */
    fun onScrollChanged(v: View, sx: Int, sy: Int, osx: Int, osy: Int) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        // getLocalVisibleRect returns true while any part of the header is on screen. The toolbar
        // title therefore appears only once the header has fully scrolled out.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.toolbar.titleText.visibility = View.GONE
        } else {
            binding.toolbar.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Handles toggling between text and file input modes.
     *
     * @param group      the button group
     * @param checkedId  the ID of the newly checked button
     * @param isChecked  whether the button is now checked
     */
    fun onModeToggled(group: com.google.android.material.button.MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group reports both the button that lost its check and the one that gained it.
        // Acting only on isChecked runs the switch once per change.
        if (isChecked) {
            ClipboardHelper.performHapticFeedback(requireContext(), group)
            ClipboardHelper.hideKeyboard(requireActivity())
            // Emptying the text input fires textWatcher's empty branch, which hides the results.
            // Switching modes therefore never leaves hashes of the other input on screen.
            clearInput()
            if (checkedId == R.id.btnText) {
                binding.progress.selectFileChip.visibility = View.GONE
                binding.buttonLayout.visibility = View.GONE
                binding.progress.pasteChip.visibility = View.VISIBLE
                binding.footer.inputRow.visibility = View.VISIBLE
                inputMode = 1
            } else {
                binding.footer.inputRow.visibility = View.GONE
                binding.progress.pasteChip.visibility = View.GONE
                binding.progress.selectFileChip.visibility = View.VISIBLE
                binding.buttonLayout.visibility = View.VISIBLE
                inputMode = 2
            }
        }
    }

    /**
     * Opens the Hashes screen with pre-filled data.
     */
    fun openHashesScreen(v: View) {
        // The result area's visibility decides whether the fields hold current values. While it is
        // hidden, they may hold values from earlier input.
        if (binding.listLayout.visibility == View.VISIBLE) {
            ClipboardHelper.hideKeyboard(requireActivity(), view)
            val data = ArrayList<StringPair>().apply {
                add(StringPair(getString(R.string.hashalgorithm0), sha1Hex))
                add(StringPair(getString(R.string.hashalgorithm1), sha224Hex))
                add(StringPair(getString(R.string.hashalgorithm2), sha256Hex))
                add(StringPair(getString(R.string.hashalgorithm3), sha384Hex))
                add(StringPair(getString(R.string.hashalgorithm4), sha512Hex))
                add(StringPair(getString(R.string.hashalgorithmB1), sha224Base64))
                add(StringPair(getString(R.string.hashalgorithmB2), sha256Base64))
                add(StringPair(getString(R.string.hashalgorithmB3), sha384Base64))
                add(StringPair(getString(R.string.hashalgorithmB4), sha512Base64))
            }
            val b = Bundle().apply {
                // The list travels in the Bundle as a Serializable ArrayList, so StringPair
                // elements must be serializable too.
                putSerializable("hashes", data)
                putString("mode", "sha")
            }
            NavigationHelper.navigate(findNavController(), R.id.ubn, b)
        } else {
            Toast.makeText(requireContext(), getString(R.string.nda), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pastes clipboard text into the message field.
     */
    fun pasteIntoMessage(v: View) {
        ClipboardHelper.pasteInto(requireContext(), binding.footer.inputField)
    }

    /**
     * Clears the message input or selected file.
     */
    fun clearMessage(v: View) {
        // In text mode, clearing the field triggers textWatcher, which hides the results. File
        // mode has no watcher, so it hides them directly.
        if (inputMode == 1) binding.footer.inputField.setText("")
        else {
            binding.statusText.setText(R.string.noTxT)
            setHashProgress(false)
        }
    }

    /**
     * Opens a file picker to select a file for hashing.
     *
     * @param v the view that triggered the action
     */
    fun pickFile(v: View) {
        if (adViewModel.shouldShowAds()) {
            KeyActionLauncher(requireContext(), findNavController(), KeyAction.FILE_HASHING).launch()
        } else {
            filePickerLauncher.launch("*/*")
        }
    }

    /**
     * Updates the permission hint from the observed permission state.
     */
    fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            updateAdView(true, binding.header.adView)
        } else {
            if (adViewModel.isAdShown()) {
                updateAdView(false, binding.header.adView)
            }
        }
    }

    /**
     * Callback for receiving the selected file URI from the file picker.
     */
    fun onFilePicked(uri: Uri?) {
        // GetContent delivers null when the picker is cancelled. In that case the current input
        // and results are left untouched.
        if (uri != null) {
            // Old input and results are cleared before loading, so nothing from the previous input
            // stays visible during the read.
            clearInput()
            setHashProgress(false)
            loadFile(uri)
        }
    }

    /**
     * Launcher for picking a file to hash.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), ShaUriListener(this)
    )

    /**
     * Clears the text input and selected file reference.
     */
    private fun clearInput() {
        binding.footer.inputField.setText("")
        setFileSelectedVisible(false)
        binding.statusText.setText(R.string.noTxT)
        selectedFileUri = null
    }

    /**
     * Shows or hides the file status view.
     *
     * @param visible `true` to show, `false` to hide
     */
    private fun setFileSelectedVisible(visible: Boolean) {
        if (visible) {
            binding.imageView.visibility = View.VISIBLE
        } else {
            binding.imageView.visibility = View.GONE
        }
    }

    /* ===================== File hashing ===================== */

    /**
     * Loads the given file URI and computes its hashes.
     *
     * @param uri the content URI of the file
     */
    private fun loadFile(uri: android.net.Uri?) {
        // onFilePicked already filters null. This check covers any other caller.
        if (uri == null) {
            ErrorDialog(requireContext(), ErrorType.FILE_UNAVAILABLE).show()
            return
        }
        selectedFileUri = uri

        val helper = FileShare.helper
        val fileName = helper.getDisplayName(requireContext(), uri)
        binding.statusText.text = fileName
        binding.circularProgress.visibility = View.VISIBLE
        // Clear stays disabled while the file is read, so input cannot be reset during a running
        // load. It is enabled again in the completion handler on success and on error.
        binding.progress.clearChip.isEnabled = false

        // The error is set inside the coroutine and read later in the completion handler, which
        // holds the same reference.
        val exception = Ref.ObjectRef<ErrorType?>()
        var data: ByteArray?

        // Reading runs on the IO dispatcher so a large file does not block the main thread.
        // computeHashes fills the fields on the main thread, and only while this file is still
        // the selected input.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                data = helper.readBytes(requireContext(), uri)
                data?.let {
                    withContext(Dispatchers.Main) {
                        if (inputMode == 2 && selectedFileUri == uri) computeHashes(it)
                    }
                }
            } catch (e: OutOfMemoryError) {
                exception.element = ErrorType.READ_FILE_OUT_OF_MEMORY
            } catch (e: IOException) {
                exception.element = ErrorType.READ_FILE_IO
            }
        }.invokeOnCompletion(ShaErrorHandler(this, exception))
    }

    /**
     * Completion handler of the file read: results are shown on the main thread after a short
     * delay.
     */
    fun onHashTaskCompleted(exception: Ref.ObjectRef<ErrorType?>) {
        Handler(Looper.getMainLooper()).postDelayed(ShaDeferredRunnable(this, exception), 1500)
    }

    fun onHashTaskDone(exception: Ref.ObjectRef<ErrorType?>) {
        // The delayed block can run after the fragment is detached. Without this check,
        // requireContext() would throw IllegalStateException. The UI update is posted to
        // the main looper and held back 1500 ms.
        if (!isAdded) return
        binding.circularProgress.visibility = View.GONE
        binding.progress.clearChip.isEnabled = true
        if (inputMode != 2 || selectedFileUri == null) return
        val error = exception.element
        if (error != null) {
            ErrorDialog(requireContext(), error).show()
            // Results stay hidden on failure because onFilePicked already called
            // setHashProgress(false) before loading.
            setFileSelectedVisible(true)
            return
        }
        showHashes()
        setHashProgress(true)
    }

    /**
     * Displays all computed hash values in their text fields.
     */
    private fun showHashes() {
        binding.textOne.text = sha1Hex
        binding.textTwo.text = sha224Hex
        binding.textThree.text = sha256Hex
        binding.textFour.text = sha384Hex
        binding.textFive.text = sha512Hex
        binding.textSix.text = sha224Base64
        binding.textSeven.text = sha256Base64
        binding.textEight.text = sha384Base64
        binding.textNine.text = sha512Base64
    }

    /**
     * Shows or hides the hash results and the button for them.
     *
     * @param visible `true` to show the hash result area
     */
    private fun setHashProgress(visible: Boolean) {
        if (visible) {
            binding.listLayout.visibility = View.VISIBLE
            binding.fab.show()
        } else {
            binding.listLayout.visibility = View.GONE
            binding.fab.hide()
        }
    }

    /**
     * Long-click listener that copies the hash value to the clipboard.
     */
    private val longClickListener = ShaLongClickListener(this)

    /* ===================== Lifecycle ===================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside run, arguments is non-null, so requireArguments() cannot throw here.
        arguments?.run {
            message = requireArguments().getString("message")
        }
        toolId = "sha"
        // The uppercase setting is read once per fragment creation. A change in settings applies
        // the next time this screen is created.
        uppercase = SettingsStore(requireContext()).isHashValuesUppercase()
        Firebase.analytics.logEvent("view_tool_$toolId", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProgressDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar title and navigation
        binding.toolbar.titleText.setText(R.string.sc1)
        binding.toolbar.toolbar.setNavigationOnClickListener(ShaNavigateUpClickListener(this))

        // Toolbar menu
        binding.toolbar.toolbar.inflateMenu(R.menu.main_options)
        binding.toolbar.toolbar.setOnMenuItemClickListener(ShaMenuItemListener(this))
        setupFavoriteItem(binding.toolbar.toolbar.menu.findItem(R.id.tu), "sha")

        // Bottom inset handling
        binding.scrollView.setOnApplyWindowInsetsListener(ShaWindowInsetsListener())

        // Scroll listener for the toolbar title
        binding.scrollView.setOnScrollChangeListener(ShaScrollListener(this))

        // Input mode toggle
        binding.toggleGroup.addOnButtonCheckedListener(ShaCheckedListener(this))

        // Opens the hashes screen
        binding.fab.setOnClickListener(ShaOpenHashesScreenClickListener(this))

        // Paste and clear buttons
        binding.progress.pasteChip.setOnClickListener(ShaSecondaryClickListener(this))
        binding.progress.clearChip.setOnClickListener(ShaTertiaryClickListener(this))

        // Pick file button and text input
        binding.progress.selectFileChip.setOnClickListener(ShaClickListener(this))
        // Must be registered before the message from arguments is set further down.
        binding.footer.inputField.addTextChangedListener(textWatcher)

        // Long click copy to clipboard
        binding.textOne.setOnLongClickListener(longClickListener)
        binding.textTwo.setOnLongClickListener(longClickListener)
        binding.textThree.setOnLongClickListener(longClickListener)
        binding.textFour.setOnLongClickListener(longClickListener)
        binding.textFive.setOnLongClickListener(longClickListener)
        binding.textSix.setOnLongClickListener(longClickListener)
        binding.textSeven.setOnLongClickListener(longClickListener)
        binding.textEight.setOnLongClickListener(longClickListener)
        binding.textNine.setOnLongClickListener(longClickListener)

        // setText fires textWatcher, so a message passed in arguments is hashed and shown straight
        // away. This only works because the watcher is attached first.
        if (message != null) binding.footer.inputField.setText(message)

        // Storage permission state observer
        adViewModel.getAdFreeState().observe(viewLifecycleOwner, Observer(ShaBooleanFunction(this)))

    }

    companion object {
        /**
         * Applies the bottom window inset as padding to the root view.
         *
         * @param v the root view
         * @param i the current window insets
         * @return the unmodified insets
         */
        @JvmStatic
        fun applyBottomInset(v: View, i: WindowInsets): WindowInsets {
            // Left, top and right padding are reset to 0. Only the bottom system inset is applied, so
            // the end of the scroll content can be scrolled above the system bar.
            v.setPadding(0, 0, 0, i.systemWindowInsetBottom)
            return i
        }
    }
}
