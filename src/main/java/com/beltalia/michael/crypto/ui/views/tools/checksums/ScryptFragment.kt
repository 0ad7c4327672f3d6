/*
 * Derives a key with scrypt from a password and a salt typed into a form, with three seek bars
 * giving N, r and p and a chip group giving the key length. Derivation runs in a background
 * coroutine behind a cancellable progress dialog. The job and a failure flag live in Ref holders,
 * so that a cancel listener registered before launch and a completion handler registered after it
 * can both reach them. A finished, uncancelled job has its result shown on the main thread 1.5 s
 * later, either as the key or as an error dialog, and any change to an input, a bar or the chip
 * group hides that key again. Several listener classes are built with this fragment, and the
 * public on* methods take arguments that match them.
 */
package com.beltalia.michael.crypto.ui.views.tools.checksums

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import base.BaseToolFragment
import app.ui.binding.ChipFilterBinding2
import app.certificate.Key
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import app.crypto.CryptoGenerators
import dialogs.ErrorDialog
import dialogs.ResultCallback
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import navigation.NavigationHelper
import app.settings.SettingsStore
import app.share.AppUtils
import app.share.ClipboardHelper
import app.checksums.listeners.ScryptBooleanFunction
import app.checksums.listeners.ScryptChipGroupListener
import app.checksums.listeners.ScryptDeriveClickListener
import app.checksums.listeners.ScryptCopyKeyClickListener
import app.checksums.listeners.ScryptShareKeyClickListener
import app.checksums.listeners.ScryptExportKeyClickListener
import app.checksums.listeners.ScryptDeferredRunnable
import app.checksums.listeners.ScryptDialogCancelListener
import app.checksums.listeners.ScryptErrorHandler
import app.checksums.listeners.ScryptMenuItemListener
import app.checksums.listeners.ScryptScrollListener
import app.checksums.listeners.ScryptWindowInsetsListener
import content.ContentType
import types.ErrorType

class ScryptFragment : BaseToolFragment() {

    /**
     * Assigned in onCreateView, so every method that touches views must run after that point, or
     * the lateinit access throws.
     */
    private lateinit var binding: ChipFilterBinding2
    /**
     * The paste, clear and random chips come from one inflated view in setupChips and are shared
     * by both input fields.
     */
    private lateinit var pasteChip: Chip
    private lateinit var clearChip: Chip
    private lateinit var randomChip: Chip

    /**
     * Set only when the fragment arguments carry fromKeystore = true, and copied into the password
     * field at the end of onViewCreated.
     */
    private var savedPassword: String? = null
    /**
     * Written by the background coroutine in computeHash and read on the main thread by
     * onHashTaskDone and updateResultView.
     */
    private var generatedKey: String? = null
    /**
     * Read once in onCreate from SettingsStore.isHashValuesUppercase and passed as the last
     * argument to generateKey.
     */
    private var isSecureDevice: Boolean = false

    /**
     * Copies the key shown in secondLabel to the clipboard, titled with the key title string, and
     * shows a snackbar only when ClipboardHelper says feedback is wanted.
     */
    private fun saveKeyToFile() {
        ClipboardHelper.copy(
            requireActivity(),
            getString(R.string.dlg_create_keystore_password_key_title),
            binding.secondLabel.text.toString()
        )
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(
                requireActivity().findViewById(R.id.cl_root),
                getString(
                    R.string.msg_key_exported,
                    getString(R.string.dlg_create_keystore_password_key_title)
                ),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun computeHash() {
        // Read input fields
        val password = binding.firstInput.text.toString()
        // Password and salt are both encoded as UTF-8, so a non-ASCII character adds several bytes
        // to the input.
        val pwBytes = password.toByteArray(Charset.forName("UTF-8"))
        val salt = binding.secondInput.text.toString()
        val saltBytes = salt.toByteArray(Charset.forName("UTF-8"))
        // The cost parameter is the bar position plus 2, rounded down to a power of two. The bar
        // runs 0..99997, so N is 2..65536, and the default position 16382 gives N = 16384. scrypt
        // takes only powers of two for N.
        val costParameter = Integer.highestOneBit(binding.secondSeekBar.progress + 2)
        // r and p are bar position plus one, so they never reach zero: r runs 1..16 and p runs
        // 1..20 with the maxima set in onViewCreated.
        val blockSize = binding.firstSeekBar.progress + 1
        val parallelisation = binding.thirdSeekBar.progress + 1
        // Chip bits to bytes, for example the default 256 gives 32 bytes.
        val desiredKeyLen = getKeyLength() / 8

        // Async job setup
        val deferredResultObj = Ref.ObjectRef<Job?>()
        // The exception is caught inside the coroutine, so the job still completes normally and
        // failure is reported only through this flag.
        val hasFailed = Ref.BooleanRef()
        // Taken before the dialog and launch, so the reported time also covers the dialog setup.
        val startTimestamp = System.currentTimeMillis()

        // Progress dialog
        val callback = ResultCallback(
            requireContext(),
            getString(R.string.msg_scrypt_in_progress)
        )
        callback.show()
        // Cancelling the dialog reaches the job through the same Ref that onProgressDismissed
        // reads.
        callback.dialog.setOnCancelListener(ScryptDialogCancelListener(deferredResultObj))

        // Launch coroutine
        val deferred = CoroutineScope(Dispatchers.Default).launch {
            try {
                generatedKey = CryptoGenerators.KeyResult.generateKey(
                    pwBytes,
                    saltBytes,
                    costParameter,
                    blockSize,
                    parallelisation,
                    desiredKeyLen,
                    isSecureDevice
                )
            } catch (e: Exception) {
                hasFailed.element = true
            }
        }
        // Must be stored before invokeOnCompletion, because onHashTaskCompleted dereferences this
        // Ref with !!.
        deferredResultObj.element = deferred
        // The handler gets the Ref, start time, dialog and flag, which are the same values
        // onHashTaskCompleted takes.
        deferred.invokeOnCompletion(ScryptErrorHandler(deferredResultObj, startTimestamp, this, callback, hasFailed))
    }

    /**
     * Returns without doing anything for a cancelled job, so a dialog cancelled by the user leaves
     * neither a result nor an error. The duration is measured here, before the 1.5 s delay, so the
     * delay is not counted in the shown time.
     */
    fun onHashTaskCompleted(deferredResultObj: Ref.ObjectRef<Job?>, startTimestamp: Long, callback: ResultCallback, hasFailed: Ref.BooleanRef) {
        if (deferredResultObj.element!!.isCancelled) {
            return
        }
        val duration = System.currentTimeMillis() - startTimestamp
        // Show the result with a short delay so the progress dialog does not just flash
        Handler(Looper.getMainLooper()).postDelayed(ScryptDeferredRunnable(this, callback, hasFailed, duration), 1500L)
    }

    /**
     * The isAdded check guards the delayed post: if the fragment was detached during the 1.5 s,
     * requireContext would throw. The key is shown only if the flag is clear and a key exists;
     * every other case dismisses the dialog and opens a generic error dialog.
     */
    fun onHashTaskDone(callback: ResultCallback, hasFailed: Ref.BooleanRef, duration: Long) {
        if (!isAdded) {
            return
        }
        callback.dismiss()
        if (!hasFailed.element && generatedKey != null) {
            updateResultView(true, duration)
            return
        }
        ErrorDialog(requireContext(), ErrorType.GENERIC).show()
    }

    /**
     * Maps the checked chip to a bit length; no chip checked, or any id not listed, falls back to
     * 256.
     */
    private fun getKeyLength(): Int {
        return when (binding.chipGroup.checkedChipId) {
            R.id.rb_128 -> 128
            R.id.rb_192 -> 192
            R.id.rb_512 -> 512
            R.id.rb_64  -> 64
            else        -> 256
        }
    }

    /**
     * One chip row is inflated once and moved between the two input frames as focus changes.
     * addView needs the view to have no parent, so it must have been removed from the other frame
     * first.
     */
    private fun setupChips() {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.view_input_chips, null)
        val clearCard: ChipGroup = view.findViewById(R.id.materialCardView1)
        pasteChip = clearCard.findViewById(R.id.chip_paste)
        randomChip = clearCard.findViewById(R.id.chip_generate)
        // Setup click listeners
        clearChip = clearCard.findViewById(R.id.chip_clearance)
        // A tap clears only the field that has focus; with neither focused, nothing changes.
        clearChip.setOnClickListener {
            if (binding.firstInput.isFocused) {
                binding.firstInput.setText("")
            } else if (binding.secondInput.isFocused) {
                binding.secondInput.setText("")
            }
        }
        // A long press clears both fields and hides the keyboard.
        clearChip.setOnLongClickListener {
            binding.firstInput.setText("")
            binding.secondInput.setText("")
            ClipboardHelper.hideKeyboard(requireActivity(), this@ScryptFragment.view)
            true
        }
        pasteChip.setOnClickListener {
            ClipboardHelper.pasteInto(requireContext(), binding.firstInput)
        }
        // A tap fills the salt with a 16-character random string, and a long press with a
        // 32-character one.
        randomChip.setOnClickListener {
            binding.secondInput.setText(CryptoGenerators.generateRandomString(16))
        }
        randomChip.setOnLongClickListener {
            binding.secondInput.setText(CryptoGenerators.generateRandomString(32))
            true
        }
        // The chip row follows the focused input field
        binding.firstInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Paste is offered only for the password field and random only for the salt field.
                pasteChip.visibility = View.VISIBLE
                randomChip.visibility = View.GONE
                binding.firstFrame.addView(view)
            } else {
                binding.firstFrame.removeView(view)
            }
        }
        binding.secondInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                pasteChip.visibility = View.GONE
                randomChip.visibility = View.VISIBLE
                binding.secondFrame.addView(view)
            } else {
                binding.secondFrame.removeView(view)
            }
        }
    }

    private fun refreshCostLabelText() {
        // The memory scrypt needs is 128 * r * N bytes, with N and r derived from the bars as in
        // computeHash. With the defaults: 128 * 8 * 16384 = 16777216, which shows as 16 MiB.
        val cost =
            128L * (binding.firstSeekBar.progress + 1) * Integer.highestOneBit(binding.secondSeekBar.progress + 2)
        // Integer division truncates: r = 1 and N = 2 gives 256 bytes, shown as 0 MiB. The largest
        // setting, 128 * 16 * 65536, gives 134217728 bytes, or 128 MiB.
        val memoryMiB = cost / 1024 / 1024
        binding.hintText.text = getString(
            R.string.msg_params_summary,
            cost.toString(),
            memoryMiB.toString()
        )
    }

    private fun shareKeyText() {
        // Sends the displayed key as plain text through the system chooser.
        startActivity(
            Intent.createChooser(
                AppUtils.createSendTextIntent(
                    requireActivity(),
                    binding.secondLabel.text.toString(),
                    getString(R.string.dlg_create_keystore_password_key_title),
                    false
                ),
                getString(R.string.menu_share_key)
            )
        )
    }

    /**
     * Passing false hides the result row, and the duration is then ignored; callers pass 0 in that
     * case.
     */
    private fun updateResultView(visible: Boolean, durationMs: Long) {
        if (visible) {
            binding.secondLabel.text = generatedKey
            // The duration string is parsed as HTML, so the resource may hold markup.
            binding.footerText.text = Html.fromHtml(
                getString(
                    R.string.msg_scrypt_key_derivation_duration,
                    durationMs.toString()
                )
            )
            binding.contentRow.visibility = View.VISIBLE
        } else {
            binding.contentRow.visibility = View.GONE
        }
    }

    private fun openKeyExportScreen() {
        // The export screen gets the content type KEY and a Key that wraps the displayed text, and
        // opens through NavigationHelper.navigateSafe.
        Bundle().apply {
            putSerializable("content_type", ContentType.KEY)
            putSerializable("key", Key(binding.secondLabel.text.toString()))
            NavigationHelper.navigateSafe(
                this@ScryptFragment.findNavController(),
                R.id.generic_screen,
                this
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefill password from keystore if provided
        if (arguments != null && requireArguments().getBoolean("fromKeystore", false)) {
            savedPassword = requireArguments().getString("password")
        }
        isSecureDevice =
            SettingsStore(requireContext()).isHashValuesUppercase()
        // toolId is set before the analytics event, because the event name is built from it.
        toolId ="scrypt"
        Firebase.analytics
            .logEvent("view_tool_$toolId", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment adds the returned root
        // itself.
        binding = ChipFilterBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar setup
        binding.panelBinding.titleText.setText(R.string.title_scrypt)
        binding.panelBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.panelBinding.toolbar.inflateMenu(R.menu.menu_tool)
        // setupFavoriteItem is given the action_tool_explanation item, which onMenuItemClick also
        // toggles.
        binding.panelBinding.toolbar.setOnMenuItemClickListener(ScryptMenuItemListener(this))

        // Setup tool menu item
        setupFavoriteItem(binding.panelBinding.toolbar.menu.findItem(R.id.action_tool_explanation), "scrypt")

        // Apply bottom insets
        binding.scrollView.setOnApplyWindowInsetsListener(ScryptWindowInsetsListener())

        // Handle scroll behavior: show the toolbar title once the header title is scrolled out
        binding.scrollView.setOnScrollChangeListener(ScryptScrollListener(this))

        // Derive key button
        binding.secondButton.setOnClickListener(ScryptDeriveClickListener(this))

        // Key length chips
        binding.chipGroup.setOnCheckedChangeListener(ScryptChipGroupListener(this))

        // CPU/Memory cost factor
        binding.secondSeekBar.max = 99997
        // The max is set before the progress because SeekBar clamps progress to the current max.
        // Its default max is 100, so setting 16382 first would store 100.
        binding.secondSeekBar.progress = 16382
        // Every bar change refreshes its label, hides the stale key and, for N and r, updates the
        // memory summary.
        binding.secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ClipboardHelper.performHapticFeedback(requireContext(), seekBar)
                ClipboardHelper.hideKeyboard(requireActivity())
                binding.firstLabel.text = Integer.highestOneBit(progress + 2).toString()
                refreshCostLabelText()
                updateResultView(false, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Block size factor
        binding.firstSeekBar.max = 15
        // Position 7 gives the default r = 8, the value used in the 16 MiB example.
        binding.firstSeekBar.progress = 7
        binding.firstSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ClipboardHelper.performHapticFeedback(requireContext(), seekBar)
                ClipboardHelper.hideKeyboard(requireActivity())
                binding.titleText.text = (progress + 1).toString()
                refreshCostLabelText()
                updateResultView(false, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Parallelization factor
        binding.thirdSeekBar.max = 19
        // Position 0 gives p = 1. This bar does not refresh the memory summary, because p is not
        // part of the 128 * r * N formula.
        binding.thirdSeekBar.progress = 0
        binding.thirdSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ClipboardHelper.performHapticFeedback(requireContext(), seekBar)
                ClipboardHelper.hideKeyboard(requireActivity())
                binding.summaryText.text = (progress + 1).toString()
                updateResultView(false, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Result actions: copy, share, export
        binding.firstButton.setOnClickListener(ScryptCopyKeyClickListener(this))
        binding.fourthButton.setOnClickListener(ScryptShareKeyClickListener(this))
        binding.thirdButton.setOnClickListener(ScryptExportKeyClickListener(this))

        // Invalidate the result when an input changes
        binding.firstInput.addTextChangedListener(passwordWatcher)
        binding.secondInput.addTextChangedListener(passwordWatcher)

        // Display initial values
        AppUtils.setDigitPlaceholder(binding.firstLabel, 5)
        AppUtils.setDigitPlaceholder(binding.titleText, 2)
        AppUtils.setDigitPlaceholder(binding.summaryText, 2)

        // These labels are set by hand because the progress values above were set before the
        // listeners were attached, so no change callback fired for them.
        binding.firstLabel.text = Integer.highestOneBit(binding.secondSeekBar.progress + 2).toString()
        binding.titleText.text = (binding.firstSeekBar.progress + 1).toString()
        binding.summaryText.text = (binding.thirdSeekBar.progress + 1).toString()
        refreshCostLabelText()

        // Setup input chips
        setupChips()

        // Prefill password passed from keystore
        if (savedPassword != null) {
            // setText fires passwordWatcher, which hides the result row.
            binding.firstInput.setText(savedPassword)
        }

        // Show or hide the banner
        adViewModel.getAdFreeState().observe(viewLifecycleOwner, Observer(ScryptBooleanFunction(this)))
    }

    /**
     * true shows the banner in the header; false hides it only if an ad is currently shown.
     */
    fun onBannerStateChanged(show: Boolean) {
        if (show) {
            updateAdView(true, binding.headerBinding.adView)
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.headerBinding.adView)
        }
    }

    /**
     * Returns false for every item, including the two it handles.
     */
    fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_tool_explanation -> toggleFavorite("scrypt", item)
            R.id.action_settings -> openToolInfo("scrypt")
        }
        return false
    }

    /**
     * The toolbar title is hidden while any part of thirdLabel is visible on screen, and shown
     * once that label has scrolled fully out.
     */
    fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        v.getHitRect(rect)
        if (binding.thirdLabel.getLocalVisibleRect(rect)) {
            binding.panelBinding.titleText.visibility = View.GONE
        } else {
            binding.panelBinding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Both fields must be non-empty; otherwise a toast asks for input and no job starts. The old
     * key is hidden before the new job begins.
     */
    fun onDeriveClick(v: View) {
        if (binding.firstInput.text.toString().isNotEmpty() &&
            binding.secondInput.text.toString().isNotEmpty()
        ) {
            ClipboardHelper.hideKeyboard(requireActivity(), this@ScryptFragment.view)
            updateResultView(false, 0)
            computeHash()
        } else {
            Toast.makeText(requireContext(), R.string.msg_fill_input_fields, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The key length takes effect only on the next derive, so the current key is hidden.
     */
    fun onKeyLengthChecked(group: ChipGroup, checkedId: Int) {
        ClipboardHelper.performHapticFeedback(requireContext(), group)
        ClipboardHelper.hideKeyboard(requireActivity())
        updateResultView(false, 0)
    }

    fun onCopyKeyClick(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity(), this@ScryptFragment.view)
        saveKeyToFile()
    }

    fun onShareKeyClick(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity(), this@ScryptFragment.view)
        shareKeyText()
    }

    fun onExportKeyClick(v: View) {
        ClipboardHelper.hideKeyboard(requireActivity(), this@ScryptFragment.view)
        openKeyExportScreen()
    }

    /**
     * Only onTextChanged acts: any edit, including a prefill or a clear from the chips, hides the
     * result.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateResultView(false, 0)
        }
        override fun afterTextChanged(s: Editable) {}
    }

    companion object {
        @JvmStatic
        fun onApplyBottomInsets(v: View, insets: WindowInsets): WindowInsets {
            // Replaces all padding with bottom-only padding equal to the system window inset, and
            // returns the insets unconsumed.
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }

        @JvmStatic
        fun onProgressDismissed(deferredResultObj: Ref.ObjectRef<Job?>, dialog: DialogInterface) {
            // Cancels only a job that is still active. A null Ref, which happens before launch
            // stores it, or a job that has already finished, is left alone.
            val job = deferredResultObj.element
            if (job != null && job.isActive) {
                job.cancel()
            }
        }
    }
}
