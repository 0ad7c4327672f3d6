/*
 * Computes eight digests of either typed text or a picked file and shows them in fixed result
 * views, from which they can be copied or passed on to a compare screen. In text mode, textWatcher
 * hashes the field's UTF-8 bytes on every change and fills the views directly. In file mode,
 * loadFile reads and hashes the file on an IO coroutine, and handleFileLoaded later restores the
 * controls and shows either the results or an error dialog. The eight digest fields are the shared
 * state: computeDigests writes them, while refreshHashFields and openCompare read them in the same
 * fixed order.
 */
package com.beltalia.michael.crypto.ui.views.tools.checksums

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
import base.BaseToolFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import app.crypto.CryptoGenerators
import app.billing.StringPair
import app.ui.binding.DetailsScreenBinding2
import dialogs.ErrorDialog
import dialogs.KeyActionLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import types.ErrorType
import enums.KeyAction
import navigation.NavigationHelper
import app.settings.SettingsStore
import app.share.ClipboardHelper
import app.share.FileShare
import app.checksums.listeners.HashBooleanMapper
import app.checksums.listeners.HashClickListener
import app.checksums.listeners.HashCompareClickListener
import app.checksums.listeners.HashErrorMapper
import app.checksums.listeners.HashInsetsListener
import app.checksums.listeners.HashLongClickListener
import app.checksums.listeners.HashMenuItemListener
import app.checksums.listeners.HashNavigateUpListener
import app.checksums.listeners.HashPasteClickListener
import app.checksums.listeners.HashRunnable
import app.checksums.listeners.HashScrollListener
import app.checksums.listeners.HashToggleListener
import app.checksums.listeners.HashUriCallback
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList

/**
 * Most public methods here are entry points for the Hash* listener objects that onViewCreated
 * attaches, which is why they take the View, MenuItem or group arguments of those callbacks.
 */
class HashFragment : BaseToolFragment() {

    /**
     * Assigned in onCreateView, so every method that touches views may only run after that and
     * before the view is destroyed.
     */
    private lateinit var binding: DetailsScreenBinding2
    /**
     * Null until the first computeDigests call; each of the eight fields holds one digest and is
     * overwritten as a group.
     */
    private var firstDigest: String? = null
    private var secondDigest: String? = null
    private var thirdDigest: String? = null
    private var fourthDigest: String? = null
    private var fifthDigest: String? = null
    private var sixthDigest: String? = null
    private var seventhDigest: String? = null
    private var eighthDigest: String? = null
    /**
     * Set when a file starts loading and cleared by resetInput; clearInput in file mode leaves it
     * as is.
     */
    private var selectedUri: Uri? = null
    /**
     * Read once in onCreate, so a change to the setting only takes effect when the fragment is
     * created again.
     */
    private var uppercaseEnabled: Boolean = false

    // inputMode: 1 = text, 2 = file
    private var inputMode: Int = 1

    /**
     * Kept only so onDestroyView can cancel a read that is still running.
     */
    private var fileReadJob: Job? = null

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Reads the field itself rather than s; typing "abc" hashes the three UTF-8 bytes, while
        // an empty field hides the results without clearing the old digests.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.footer.inputField.text.toString().isNotEmpty()) {
                val bytes = binding.footer.inputField.text.toString().toByteArray(StandardCharsets.UTF_8)
                computeDigests(bytes)
                refreshHashFields()
                setResultVisible(true)
            } else {
                setResultVisible(false)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * One shared instance serves all eight result views; onHashFieldClick tells them apart by view
     * id.
     */
    private val longClickListener = HashLongClickListener(this)

    /**
     * Registered at construction, as the result API requires before the fragment is started;
     * GetContent delivers null when the user backs out of the picker.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent(), HashUriCallback(this))

    private fun copyToClipboard(label: String, value: String) {
        ClipboardHelper.copy(requireContext(), label, value)
        // The copy always happens; only the snackbar depends on the helper's feedback check.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.coordinatorLayout), getString(R.string.clipboard_copied, label), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Each digest is formatted in the case chosen at creation time. The order here fixes the
     * meaning of first to eighth (MD2, MD4, MD5, RIPEMD-160, RIPEMD-320, Tiger, Whirlpool, then
     * GOST3411), which refreshHashFields, onHashFieldClick and openCompare all rely on.
     */
    private fun computeDigests(bytes: ByteArray) {
        // Runs on the main thread from textWatcher and on an IO thread from loadFile, with no lock
        // around the eight fields.
        val h = CryptoGenerators.AesHelper
        firstDigest = h.md2(bytes, uppercaseEnabled)
        secondDigest = h.md4(bytes, uppercaseEnabled)
        thirdDigest = h.md5(bytes, uppercaseEnabled)
        fourthDigest = h.ripemd160(bytes, uppercaseEnabled)
        fifthDigest = h.ripemd320(bytes, uppercaseEnabled)
        sixthDigest = h.tiger(bytes, uppercaseEnabled)
        seventhDigest = h.whirlpool(bytes, uppercaseEnabled)
        eighthDigest = h.gost3411(bytes, uppercaseEnabled)
    }

    private fun resetInput() {
        // Clearing the field fires textWatcher, which hides the results in text mode as well.
        binding.footer.inputField.setText("")
        setProgressVisible(false)
        binding.status.setText(R.string.empty_state_label)
        selectedUri = null
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) binding.image.setVisibility(View.VISIBLE) else binding.image.setVisibility(View.GONE)
    }

    /**
     * Reads the whole file into memory, so a large file can end in READ_FILE_OUT_OF_MEMORY instead
     * of a result.
     */
    private fun loadFile(uri: Uri?) {
        if (uri == null) {
            ErrorDialog(requireContext(), ErrorType.FILE_UNAVAILABLE).show()
            return
        }
        // Only the status label is updated here; the digests are computed off the main thread and
        // shown later by handleFileLoaded.
        selectedUri = uri
        val filename = FileShare.helper.getDisplayName(requireContext(), uri)
        binding.status.text = filename
        binding.progressBar.setVisibility(View.VISIBLE)
        // Clear and the mode toggle stay disabled until handleFileLoaded runs, so the input cannot
        // be reset or switched while a read is still in progress.
        binding.panel.clearChip.setEnabled(false)
        binding.toggleGroup.setEnabled(false)
        var result: ByteArray?
        val error = Ref.ObjectRef<ErrorType?>()
        val readJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                result = FileShare.helper.readBytes(requireContext(), uri)
                result?.let { computeDigests(it) }
            } catch (err: OutOfMemoryError) {
                error.element = ErrorType.READ_FILE_OUT_OF_MEMORY
            } catch (err: IOException) {
                error.element = ErrorType.READ_FILE_IO
            } catch (err: Exception) {
                // Any other exception, including a cancellation thrown inside the try, is recorded
                // as READ_FILE_IO.
                error.element = ErrorType.READ_FILE_IO
            }
        }
        fileReadJob = readJob
        // Completion handlers run whether the job finished, failed or was cancelled, so the error
        // reference is read in every case.
        readJob.invokeOnCompletion(HashErrorMapper(this, error))
    }

    /**
     * The view names do not describe their content. For example, price holds MD2 and subtitle
     * holds GOST3411.
     */
    private fun refreshHashFields() {
        binding.price.setText(firstDigest)
        binding.rating.setText(secondDigest)
        binding.description.setText(thirdDigest)
        binding.date.setText(fourthDigest)
        binding.author.setText(fifthDigest)
        binding.location.setText(sixthDigest)
        binding.footnote.setText(seventhDigest)
        binding.subtitle.setText(eighthDigest)
    }

    /**
     * infoRow visibility doubles as the "digests ready" flag that openCompare checks, and the fab
     * is shown and hidden with it.
     */
    private fun setResultVisible(visible: Boolean) {
        if (visible) {
            binding.infoRow.setVisibility(View.VISIBLE)
            binding.fab.show()
        } else {
            binding.infoRow.setVisibility(View.GONE)
            binding.fab.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolId = "hash"
        // requireContext is valid here because onCreate runs after the fragment is attached.
        uppercaseEnabled = SettingsStore(requireContext()).isHashValuesUppercase()
        Firebase.analytics
            .logEvent("view_tool_$toolId", Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailsScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling before super keeps the read from outliving the view it would update.
        fileReadJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleText.setText(R.string.hash_title)
        binding.toolbar.toolbar.setNavigationOnClickListener(HashNavigateUpListener(this))
        binding.toolbar.toolbar.inflateMenu(R.menu.main_menu)
        binding.toolbar.toolbar.setOnMenuItemClickListener(HashMenuItemListener(this))
        setupFavoriteItem(binding.toolbar.toolbar.menu.findItem(R.id.menu_help), toolId)
        binding.scrollView.setOnApplyWindowInsetsListener(HashInsetsListener())
        binding.scrollView.setOnScrollChangeListener(HashScrollListener(this))
        binding.toggleGroup.addOnButtonCheckedListener(HashToggleListener(this))
        binding.fab.setOnClickListener(HashCompareClickListener(this))
        binding.panel.pasteChip.setOnClickListener(HashPasteClickListener(this))
        // Unlike the other controls, clear is wired with a lambda to the private clearInput.
        binding.panel.clearChip.setOnClickListener { clearInput(it) }
        binding.panel.selectFileChip.setOnClickListener(HashClickListener(this))
        binding.footer.inputField.addTextChangedListener(textWatcher)
        binding.price.setOnLongClickListener(longClickListener)
        binding.rating.setOnLongClickListener(longClickListener)
        binding.description.setOnLongClickListener(longClickListener)
        binding.date.setOnLongClickListener(longClickListener)
        binding.author.setOnLongClickListener(longClickListener)
        binding.location.setOnLongClickListener(longClickListener)
        binding.footnote.setOnLongClickListener(longClickListener)
        binding.subtitle.setOnLongClickListener(longClickListener)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        adViewModel.getAdFreeState().observe(viewLifecycleOwner, Observer(HashBooleanMapper(this)))
    }

    /**
     * Copies whatever the view currently shows, not the digest field, and returns true so a long
     * click counts as handled.
     */
    fun onHashFieldClick(v: View): Boolean {
        val activity = requireActivity()
        ClipboardHelper.hideKeyboard(activity, view)
        when (v.id) {
            R.id.subtitle -> copyToClipboard(getString(R.string.hash_functions_label), binding.subtitle.text.toString())
            R.id.price -> copyToClipboard(getString(R.string.md5_label), binding.price.text.toString())
            R.id.rating -> copyToClipboard(getString(R.string.sha1_label), binding.rating.text.toString())
            R.id.description -> copyToClipboard(getString(R.string.sha256_label), binding.description.text.toString())
            R.id.date -> copyToClipboard(getString(R.string.sha384_label), binding.date.text.toString())
            R.id.author -> copyToClipboard(getString(R.string.sha512_label), binding.author.text.toString())
            R.id.location -> copyToClipboard(getString(R.string.sha512_224_label), binding.location.text.toString())
            R.id.footnote -> copyToClipboard(getString(R.string.sha512_256_label), binding.footnote.text.toString())
        }
        return true
    }

    fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Both handled items and any unknown id return false.
     */
    fun onMenuItemClick(it: MenuItem): Boolean {
        return when (it.itemId) {
            R.id.menu_help -> {
                toggleFavorite("hash", it)
                false
            }
            R.id.menu_feedback -> {
                openToolInfo("hash")
                false
            }
            else -> false
        }
    }

    // Shows the toolbar title once the header title has scrolled out of sight.
    fun updateScrollButton(scrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // getHitRect fills the rect in the scroll view's parent coordinates; getLocalVisibleRect
        // then overwrites it and returns true while any part of the title is on screen.
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        if (binding.title.getLocalVisibleRect(scrollBounds)) {
            binding.toolbar.titleText.setVisibility(View.GONE)
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE)
        }
    }

    fun applyModeChange(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group reports the unchecked button as well as the checked one; only the
        // checked event is acted on, so each switch is handled once.
        if (!isChecked) return
        ClipboardHelper.performHapticFeedback(requireContext(), group)
        ClipboardHelper.hideKeyboard(requireActivity())
        // Both modes start empty: the field and file status are reset before the controls for the
        // new mode are shown.
        resetInput()
        if (checkedId == R.id.toggleButtonText) {
            binding.panel.selectFileChip.setVisibility(View.GONE)
            binding.buttonRow.setVisibility(View.GONE)
            binding.panel.pasteChip.setVisibility(View.VISIBLE)
            binding.footer.inputLayout.setVisibility(View.VISIBLE)
            // inputMode follows the toggle only here, and clearInput relies on it to decide what
            // to clear.
            inputMode = 1
        } else {
            binding.footer.inputLayout.setVisibility(View.GONE)
            binding.panel.pasteChip.setVisibility(View.GONE)
            binding.panel.selectFileChip.setVisibility(View.VISIBLE)
            binding.buttonRow.setVisibility(View.VISIBLE)
            inputMode = 2
        }
    }

    fun openCompare(v: View) {
        // Without visible results there are no current digests to compare, so only a toast is
        // shown.
        if (binding.infoRow.getVisibility() == View.VISIBLE) {
            ClipboardHelper.hideKeyboard(requireActivity(), view)
            // The pairs follow the same first-to-eighth order as refreshHashFields and are passed
            // under "hashes", with "mode" set to "hash".
            val pairs = ArrayList<StringPair>()
            pairs.add(StringPair(getString(R.string.md5_label), firstDigest))
            pairs.add(StringPair(getString(R.string.sha1_label), secondDigest))
            pairs.add(StringPair(getString(R.string.sha256_label), thirdDigest))
            pairs.add(StringPair(getString(R.string.sha384_label), fourthDigest))
            pairs.add(StringPair(getString(R.string.sha512_label), fifthDigest))
            pairs.add(StringPair(getString(R.string.sha512_224_label), sixthDigest))
            pairs.add(StringPair(getString(R.string.sha512_256_label), seventhDigest))
            pairs.add(StringPair(getString(R.string.hash_functions_label), eighthDigest))
            val bundle = Bundle()
            bundle.putSerializable("hashes", pairs)
            bundle.putString("mode", "hash")
            NavigationHelper.navigate(findNavController(), R.id.action_hash_to_compareHash, bundle)
        } else {
            val message = getString(R.string.hash_not_generated)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    fun pasteIntoMessage(v: View) {
        // Pasting changes the field, so textWatcher recomputes the digests as for typing.
        ClipboardHelper.pasteInto(requireContext(), binding.footer.inputField)
    }

    private fun clearInput(v: View) {
        // In text mode, emptying the field is enough, since textWatcher then hides the results; in
        // file mode, the status and results are reset by hand.
        if (inputMode == 1) {
            binding.footer.inputField.setText("")
        } else {
            binding.status.setText(R.string.empty_state_label)
            setResultVisible(false)
        }
    }

    fun pickFile(v: View) {
        // Without Pro, the key action launcher for file hashing is shown instead of the system
        // file picker.
        if (adViewModel.shouldShowAds()) {
            KeyActionLauncher(requireContext(), findNavController(), KeyAction.FILE_HASHING).show()
            return
        }
        filePicker.launch("*/*")
    }

    fun updatePermissionUi(hasPermission: Boolean) {
        // When no ad is shown, the banner state is left unchanged.
        if (hasPermission) {
            updateAdView(true, binding.header.adView)
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.header.adView)
        }
    }

    fun handleFileSelected(uri: Uri?) {
        // A null uri, as from a cancelled picker, leaves the current input and results untouched,
        // so loadFile's null branch is not reached from here.
        if (uri != null) {
            resetInput()
            setResultVisible(false)
            loadFile(uri)
        }
    }

    fun postLoadError(error: Ref.ObjectRef<ErrorType?>, cause: Throwable?) {
        // The error reference is passed on to a HashRunnable posted on the main looper, 1500 ms
        // later.
        Handler(Looper.getMainLooper()).postDelayed(HashRunnable(this, error), 1500L)
    }

    fun handleFileLoaded(errorRef: Ref.ObjectRef<ErrorType?>) {
        // The error is read before the isAdded check; if the fragment is no longer attached,
        // nothing is updated.
        val error = errorRef.element
        if (!isAdded) return
        binding.progressBar.setVisibility(View.GONE)
        binding.panel.clearChip.setEnabled(true)
        binding.toggleGroup.setEnabled(true)
        when (error) {
            // Success shows the digests that the IO coroutine already stored.
            null -> {
                refreshHashFields()
                setResultVisible(true)
            }
            else -> {
                ErrorDialog(requireContext(), error).show()
                // On error, the image view is shown next to the dialog.
                setProgressVisible(true)
            }
        }
    }

    companion object {
        /**
         * Pads the view's bottom by the system window inset and returns the insets unchanged, so
         * other views can still use them.
         */
        @JvmStatic
        fun applyBottomInset(view: View, insets: WindowInsets): WindowInsets {
            view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
