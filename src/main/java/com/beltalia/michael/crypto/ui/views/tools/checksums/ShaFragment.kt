package com.beltalia.michael.crypto.ui.views.tools.checksums

import base.BaseToolFragment
import com.beltalia.michael.crypto.R
import app.crypto.CryptoGenerators
import app.ui.binding.ProgressDetailBinding
import dialogs.ErrorDialog
import dialogs.KeyActionLauncher
import enums.ErrorType
import enums.KeyAction
import app.billing.StringPair
import navigation.NavigationHelper
import app.settings.SettingsStore
import app.share.ClipboardHelper
import app.share.FileShare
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
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
            if (binding.messageLayout.messageInput.text.toString().isNotEmpty()) {
                // Text is hashed as UTF-8 bytes, so results depend on the encoding, not on the
                // Java string. All nine digests are recomputed on the main thread on every edit.
                computeHashes(binding.messageLayout.messageInput.text.toString().toByteArray(StandardCharsets.UTF_8))
                showHashes()
                setHashProgress(true)
            } else {
                setHashProgress(false)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun copyToClipboard(label: String, text: String) {
        val helper = ClipboardHelper.copier
        helper.copy(requireContext(), label, text)
        if (helper.shouldShowCopyConfirmation()) {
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
    private fun onHashCopyClick(v: View): Boolean {
        ClipboardHelper.copier.dismissKeyboard(requireActivity(), view)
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
    private fun navigateUp(v: View) {
        findNavController().navigateUp()
    }

    /**
     * Handles toolbar menu item clicks.
     *
     * @param m the clicked menu item
     * @return `false` always
     */
    private fun onMenuItemClick(m: MenuItem): Boolean {
        when (m.itemId) {
            R.id.tu -> toggleFavoriteTool("sha", m)
            R.id.tp -> toolHistory.add("sha")
        }
        // Returning false reports the item as not handled by this listener.
        return false
    }

    /**
     * Applies the bottom window inset as padding to the root view.
     *
     * @param v the root view
     * @param i the current window insets
     * @return the unmodified insets
     */
    private fun applyBottomInset(v: View, i: WindowInsets): WindowInsets {
        // Left, top and right padding are reset to 0. Only the bottom system inset is applied, so
        // the end of the scroll content can be scrolled above the system bar.
        v.setPadding(0, 0, 0, i.systemWindowInsetBottom)
        return i
    }

    /**
     * Shows the toolbar title only when the header is scrolled out of view.
     *
     * @param v the scrolling view
     */
    private fun onScrollChanged(v: View, sx: Int, sy: Int, osx: Int, osy: Int) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        // getLocalVisibleRect returns true while any part of the header is on screen. The toolbar
        // title therefore appears only once the header has fully scrolled out.
        if (binding.header.getLocalVisibleRect(scrollBounds)) {
            binding.toolbarLayout.title.visibility = View.GONE
        } else {
            binding.toolbarLayout.title.visibility = View.VISIBLE
        }
    }

    /**
     * Handles toggling between text and file input modes.
     *
     * @param group      the button group
     * @param checkedId  the ID of the newly checked button
     * @param isChecked  whether the button is now checked
     */
    private fun onModeToggled(group: com.google.android.material.button.MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group reports both the button that lost its check and the one that gained it.
        // Acting only on isChecked runs the switch once per change.
        if (isChecked) {
            val helper = ClipboardHelper.copier
            helper.attachToGroup(requireContext(), group)
            helper.hideKeyboard(requireActivity())
            // Emptying the text input fires textWatcher's empty branch, which hides the results.
            // Switching modes therefore never leaves hashes of the other input on screen.
            clearInput()
            if (checkedId == R.id.btnText) {
                binding.inputActions.buttonPickFile.visibility = View.GONE
                binding.fileLayout.visibility = View.GONE
                binding.inputActions.buttonPaste.visibility = View.VISIBLE
                binding.messageLayout.container.visibility = View.VISIBLE
                inputMode = 1
            } else {
                binding.messageLayout.container.visibility = View.GONE
                binding.inputActions.buttonPaste.visibility = View.GONE
                binding.inputActions.buttonPickFile.visibility = View.VISIBLE
                binding.fileLayout.visibility = View.VISIBLE
                inputMode = 2
            }
        }
    }

    /**
     * Opens the Hashes screen with pre-filled data.
     */
    private fun openHashesScreen(v: View) {
        // The result area's visibility decides whether the fields hold current values. While it is
        // hidden, they may hold values from earlier input.
        if (binding.resultsLayout.visibility == View.VISIBLE) {
            ClipboardHelper.copier.dismissKeyboard(requireActivity(), view)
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
    private fun pasteIntoMessage(v: View) {
        ClipboardHelper.copier.pasteInto(requireContext(), binding.messageLayout.messageInput)
    }

    /**
     * Clears the message input or selected file.
     */
    private fun clearMessage(v: View) {
        // In text mode, clearing the field triggers textWatcher, which hides the results. File
        // mode has no watcher, so it hides them directly.
        if (inputMode == 1) binding.messageLayout.messageInput.setText("")
        else {
            binding.fileName.setText(R.string.noTxT)
            setHashProgress(false)
        }
    }

    /**
     * Opens a file picker to select a file for hashing.
     *
     * @param v the view that triggered the action
     */
    private fun pickFile(v: View) {
        if (featureFlags.isCustomFilePicker) {
            KeyActionLauncher(requireContext(), findNavController(), KeyAction.FILE_HASHING).launch()
        } else {
            filePickerLauncher.launch("*/*")
        }
    }

    /**
     * Updates the permission hint from the observed permission state.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            setViewVisible(true, binding.permissionHint.card)
        } else {
            if (featureFlags.isPermissionRationaleNeeded) {
                setViewVisible(false, binding.permissionHint.card)
            }
        }
    }

    /**
     * Callback for receiving the selected file URI from the file picker.
     */
    private fun onFilePicked(uri: Uri?) {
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
        ActivityResultContracts.GetContent()
    ) { uri -> onFilePicked(uri) }

    /**
     * Clears the text input and selected file reference.
     */
    private fun clearInput() {
        binding.messageLayout.messageInput.setText("")
        setFileSelectedVisible(false)
        binding.fileName.setText(R.string.noTxT)
        selectedFileUri = null
    }

    /**
     * Shows or hides the file status view.
     *
     * @param visible `true` to show, `false` to hide
     */
    private fun setFileSelectedVisible(visible: Boolean) {
        if (visible) {
            binding.fileStatus.visibility = View.VISIBLE
        } else {
            binding.fileStatus.visibility = View.GONE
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
        binding.fileName.text = fileName
        binding.progressIndicator.visibility = View.VISIBLE
        // Clear stays disabled while the file is read, so input cannot be reset during a running
        // load. It is enabled again in the completion handler on success and on error.
        binding.inputActions.buttonClear.isEnabled = false

        // These locals are set inside the coroutine and read later in the completion handler.
        // Kotlin shares captured vars by reference, so the handler sees the values the coroutine
        // wrote.
        var exception: ErrorType? = null
        var data: ByteArray? = null

        // Reading and hashing run on the IO dispatcher so a large file does not block the main
        // thread. computeHashes fills the fields from that thread, and this path reads them only
        // after the job completes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                data = helper.readBytes(requireContext(), uri)
                data?.let { computeHashes(it) }
            } catch (e: OutOfMemoryError) {
                exception = ErrorType.READ_FILE_OUT_OF_MEMORY
            } catch (e: IOException) {
                exception = ErrorType.READ_FILE_IO
            }
        }.invokeOnCompletion {
            // Results are shown on the main thread after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed block can run after the fragment is detached. Without this check,
                // requireContext() would throw IllegalStateException. The UI update is posted to
                // the main looper and held back 1500 ms.
                if (!isAdded) return@postDelayed
                binding.progressIndicator.visibility = View.GONE
                binding.inputActions.buttonClear.isEnabled = true
                if (exception != null) {
                    ErrorDialog(requireContext(), exception!!).show()
                    // Results stay hidden on failure because onFilePicked already called
                    // setHashProgress(false) before loading.
                    setFileSelectedVisible(true)
                    return@postDelayed
                }
                showHashes()
                setHashProgress(true)
            }, 1500)
        }
    }

    /**
     * Displays all computed hash values in their text fields.
     */
    private fun showHashes() {
        binding.hashSha1.text = sha1Hex
        binding.hashSha224.text = sha224Hex
        binding.hashSha256.text = sha256Hex
        binding.hashSha384.text = sha384Hex
        binding.hashSha512.text = sha512Hex
        binding.hashSha224Base64.text = sha224Base64
        binding.hashSha256Base64.text = sha256Base64
        binding.hashSha384Base64.text = sha384Base64
        binding.hashSha512Base64.text = sha512Base64
    }

    /**
     * Shows or hides the hash results and the button for them.
     *
     * @param visible `true` to show the hash result area
     */
    private fun setHashProgress(visible: Boolean) {
        if (visible) {
            binding.resultsLayout.visibility = View.VISIBLE
            binding.fab.show()
        } else {
            binding.resultsLayout.visibility = View.GONE
            binding.fab.hide()
        }
    }

    /**
     * Long-click listener that copies the hash value to the clipboard.
     */
    private val longClickListener = View.OnLongClickListener { onHashCopyClick(it) }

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
        uppercase = SettingsStore(requireContext()).isHashValuesUppercase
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
        binding.toolbarLayout.title.setText(R.string.sc1)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { navigateUp(it) }

        // Toolbar menu
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.main_options)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        bindFavoriteItem(binding.toolbarLayout.toolbar.menu.findItem(R.id.tu), "sha")

        // Bottom inset handling
        binding.scrollView.setOnApplyWindowInsetsListener { v, insets -> applyBottomInset(v, insets) }

        // Scroll listener for the toolbar title
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, sx, sy, osx, osy ->
            onScrollChanged(v, sx, sy, osx, osy)
        })

        // Input mode toggle
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onModeToggled(group, checkedId, isChecked)
        }

        // Opens the hashes screen
        binding.fab.setOnClickListener { openHashesScreen(it) }

        // Paste and clear buttons
        binding.inputActions.buttonPaste.setOnClickListener { pasteIntoMessage(it) }
        binding.inputActions.buttonClear.setOnClickListener { clearMessage(it) }

        // Pick file button and text input
        binding.inputActions.buttonPickFile.setOnClickListener { pickFile(it) }
        // Must be registered before the message from arguments is set further down.
        binding.messageLayout.messageInput.addTextChangedListener(textWatcher)

        // Long click copy to clipboard
        binding.hashSha1.setOnLongClickListener(longClickListener)
        binding.hashSha224.setOnLongClickListener(longClickListener)
        binding.hashSha256.setOnLongClickListener(longClickListener)
        binding.hashSha384.setOnLongClickListener(longClickListener)
        binding.hashSha512.setOnLongClickListener(longClickListener)
        binding.hashSha224Base64.setOnLongClickListener(longClickListener)
        binding.hashSha256Base64.setOnLongClickListener(longClickListener)
        binding.hashSha384Base64.setOnLongClickListener(longClickListener)
        binding.hashSha512Base64.setOnLongClickListener(longClickListener)

        // setText fires textWatcher, so a message passed in arguments is hashed and shown straight
        // away. This only works because the watcher is attached first.
        if (message != null) binding.messageLayout.messageInput.setText(message)

        // Storage permission state observer
        featureFlags.storagePermissionFlow.observe(viewLifecycleOwner) { onPermissionResult(it) }

    }

    companion object
}
