/*
 * Runs a two-way text tool: the user enters text and a key, picks encrypt or decrypt with a toggle
 * group, and the fragment passes both strings to CertCrypto and shows the output, which can then
 * be copied, shared or handed to other tools. Setup follows the fragment lifecycle: onAttach takes
 * the host listener, onCreate reads arguments and the activity-scoped view model, onCreateView
 * inflates the binding, and onViewCreated wires the listeners, chips and text watchers. Instance
 * fields such as isEncryptMode, generatedKey, showKeyInfo and activeChipMode are read and changed
 * both by instance methods and by companion functions that take the fragment as a parameter.
 * Editing either field hides the output, so a result is only on screen while the inputs that
 * produced it are unchanged.
 */
package com.beltalia.michael.crypto.ui.views.sct

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import app.certificate.Key
import app.auth.dialog.AuthDialogFragment
import app.billing.FragmentTransitions
import app.crypto.CertCrypto
import app.crypto.CryptoGenerators
import app.settings.SettingsStore
import app.share.AppUtils
import app.share.ClipboardHelper
import app.ui.binding.ProfileBinding
import app.viewmodel.AdViewModel
import content.ContentType
import types.ErrorType
import types.RequestKey
import navigation.NavigationHelper
import callbacks.OnFragmentInteractionListener
import dialogs.ErrorDialog
import app.sct.listeners.*

class SctEncryptionFragment : androidx.fragment.app.Fragment() {
    // Starts in encrypt mode and is changed only by applyModeToggle. It selects the CertCrypto
    // call in processText, the clipboard and share labels, and whether showResult reveals the
    // primary button.
    private var isEncryptMode = true
    // Filled from the "shared_text" argument in onCreate; an empty value means there is nothing to
    // prefill.
    private var sharedText = ""
    // Assigned in onCreateView, so any companion function that reaches the binding before then
    // throws UninitializedPropertyAccessException.
    private lateinit var binding: ProfileBinding
    // Set in onAttach and used only by handleMenuItem to ask the host to reset the tool.
    private lateinit var mListener: OnFragmentInteractionListener
    // These four chips live in the row inflated by setupChips, not in the binding, and must be
    // assigned before either input field gains focus.
    private lateinit var mPasteChip: Chip
    private lateinit var mRandomChip: Chip
    private lateinit var mKeystoreChip: Chip
    private lateinit var mClearChip: Chip
    // A value of 0 means neither field has gained focus yet, so clearInput does nothing in that
    // state.
    private var activeChipMode = 0 // 1 = text field focused, 2 = key field focused
    // Holds the last key from generateRandomKey and is kept after the user edits the key field;
    // the key watcher compares the field with it.
    private var generatedKey: String? = null
    // Becomes true only in generateRandomKey. It is cleared when the key is edited away from the
    // generated value or replaced by a stored key, and showResult reads it to decide whether to
    // show the key banner.
    private var showKeyInfo = false

    // Scoped to the activity, so its ad-free state is shared with other fragments of the same
    // activity.
    private lateinit var premiumViewModel: AdViewModel

    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        // The host activity must implement the interface; otherwise attaching fails with
        // ClassCastException.
        mListener = if (activity is OnFragmentInteractionListener) {
            activity
        } else {
            throw ClassCastException("$activity must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumViewModel = ViewModelProvider(requireActivity())
            .get(AdViewModel::class.java)
        // Logged on every onCreate, which includes recreation after a configuration change.
        Firebase.analytics
            .logEvent("view_sct_aes", Bundle())
        if (arguments != null) {
            // A missing key yields the empty default, so sharedText is never null.
            sharedText = requireArguments().getString("shared_text", "")
        }
        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container here; the fragment manager attaches it.
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.titleText.setText(R.string.current_tool_name_sct_aes)
        // Each listener receives the fragment itself. The companion functions below are declared
        // inside the class and take the fragment as a parameter, so they can read and change its
        // private state.
        binding.header.toolbar.setNavigationOnClickListener(EncryptionClickListener(this))
        binding.header.toolbar.inflateMenu(R.menu.nav_menu_generic)
        binding.header.toolbar.setOnMenuItemClickListener(EncryptionMenuItemClickListener(this))
        binding.scrollView.setOnApplyWindowInsetsListener(SctEncryptionInsetsListener())
        binding.scrollView.setOnScrollChangeListener(SctEncryptionScrollChangeListener(this))
        binding.toggleSection.toggleGroup.addOnButtonCheckedListener(SctEncryptionToggleListener(this))
        binding.secondaryButton.setOnClickListener(SctEncryptionProcessTextClickListener(this))
        binding.bannerSection.actionButton.setOnClickListener(SctEncryptionLaunchKeyToolClickListener(this))
        binding.primaryButton.setOnClickListener(SctEncryptionLaunchMessageToolClickListener(this))
        binding.switchSection.firstButton.setOnClickListener(EncryptionShareEncryptedTextClickListener(this))
        binding.switchSection.secondButton.setOnClickListener(EncryptionShareTextActionClickListener(this))
        binding.switchSection.thirdButton.setOnClickListener(EncryptionLaunchContentToolClickListener(this))
        binding.switchSection.fourthButton.setOnClickListener(EncryptionLaunchShareToolClickListener(this))
        if (sharedText.isNotEmpty()) {
            // This runs before addTextWatchers, so the prefill does not call hideOutput or clear
            // errors.
            binding.navRow.inputEdit.setText(sharedText)
        }
        // setupChips must run before the focus listeners can fire, because they use the chip
        // fields it assigns.
        setupChips()
        addTextWatchers()
        observePremium()
    }

    // The text field is checked first, so at most one of the two fields shows an error at a time.
    // Only an empty string fails; whitespace passes.
    private fun validateInputs(): Boolean {
        if (binding.navRow.inputEdit.text.toString().isEmpty()) {
            binding.navRow.inputLayout.isErrorEnabled = true
            binding.navRow.inputLayout.error = getString(R.string.input_required)
            return false
        }
        if (binding.searchField.text.toString().isEmpty()) {
            binding.searchLayout.isErrorEnabled = true
            binding.searchLayout.error = getString(R.string.input_required)
            return false
        }
        return true
    }

    // A null result opens a generic error dialog and leaves any earlier output as it was.
    // Otherwise the output is shown, and the key banner appears only for a freshly generated key.
    private fun showResult(result: String?) {
        if (result == null) {
            ErrorDialog(requireContext(), ErrorType.GENERIC).show()
            return
        }
        binding.labelTwo.text = result
        binding.listRow.visibility = android.view.View.VISIBLE
        if (showKeyInfo) {
            binding.bannerSection.grid.visibility = android.view.View.VISIBLE
            // When the keystore masking setting is on, a fixed row of asterisks replaces the key,
            // so the key does not appear on screen.
            binding.bannerSection.label.text =
                if (SettingsStore(requireContext()).isKeystoreKeyMasking()) {
                    "**************************"
                } else {
                    binding.searchField.text.toString()
                }
        } else {
            binding.bannerSection.grid.visibility = android.view.View.GONE
        }
        // This check comes after the banner logic so that decrypt mode hides the banner even when
        // showKeyInfo is true.
        if (isEncryptMode) {
            binding.primaryButton.visibility = android.view.View.VISIBLE
        } else {
            binding.primaryButton.visibility = android.view.View.GONE
            binding.bannerSection.grid.visibility = android.view.View.GONE
        }
    }

    private fun showKeyError() {
        // Decryption failures are reported on the text field's layout, not on the key field.
        binding.navRow.inputLayout.isErrorEnabled = true
        binding.navRow.inputLayout.error = getString(R.string.key_or_passphrase_invalid)
    }

    private fun hideOutput() {
        binding.listRow.visibility = android.view.View.GONE
        binding.bannerSection.grid.visibility = android.view.View.GONE
    }

    // Inflated without a parent, the chip row is a single view that the focus handlers move
    // between overlayFrame and contentFrame. A view can have only one parent, so it has to be
    // removed from one container before it is added to the other.
    private fun setupChips() {
        val chipRow = LayoutInflater.from(activity).inflate(
            R.layout.tool_row_5, null
        )
        val chipGroup = chipRow.findViewById<ChipGroup>(R.id.chip_group)
        mPasteChip = chipGroup.findViewById(R.id.paste_chip)
        mRandomChip = chipGroup.findViewById(R.id.rand_chip)
        mKeystoreChip = chipGroup.findViewById(R.id.ks_chip)
        mClearChip = chipGroup.findViewById(R.id.clear_chip)
        mClearChip.setOnClickListener(EncryptionClearInputClickListener(this))
        mClearChip.setOnLongClickListener(EncryptionLongClickListener(this))
        mPasteChip.setOnClickListener(EncryptionPasteIntoInputClickListener(this))
        mRandomChip.setOnClickListener(EncryptionGenerateRandomKeyClickListener(this))
        mKeystoreChip.setOnClickListener(EncryptionChooseKeystoreKeyClickListener(this))
        binding.navRow.inputEdit.onFocusChangeListener = EncryptionFocusChangeListener(this, chipRow)
        binding.searchField.onFocusChangeListener = EncryptionSecondFocusChangeListener(this, chipRow)
    }

    private fun navigateToKeySelect() {
        // The listener is registered before navigating, with this fragment as lifecycle owner, so
        // a result set under this key is delivered once the fragment is started again.
        parentFragmentManager.setFragmentResultListener(
            "result_key_select_key", this, EncryptionResultListener(this)
        )
        val bundle = Bundle()
        bundle.putString("tool_id", "sct_aes")
        NavHostFragment.findNavController(this).navigate(R.id.key_select_fragment, bundle)
    }

    // Copies the shown output with a label that matches the mode. The snackbar needs an activity
    // view with the id coordinator.
    private fun shareText() {
        val contentTypeString = if (isEncryptMode) {
            getString(R.string.encrypted_text)
        } else {
            getString(R.string.text)
        }
        ClipboardHelper.copy(
            requireContext(), contentTypeString,
            binding.labelTwo.text.toString()
        )
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(
                requireActivity().findViewById(R.id.coordinator),
                contentTypeString,
                Snackbar.LENGTH_SHORT,
            ).show()
        }
    }

    // The third argument to createSendTextIntent is true; the chooser title is built from the same
    // mode label.
    private fun shareEncryptedTextChooser() {
        val contentLabel = if (isEncryptMode) {
            getString(R.string.encrypted_text)
        } else {
            getString(R.string.text)
        }
        startActivity(
            Intent.createChooser(
                AppUtils.createSendTextIntent(
                    requireActivity(),
                    binding.labelTwo.text.toString(),
                    contentLabel,
                    true
                ),
                getString(
                    R.string.share_content_text,
                    contentLabel
                )
            )
        )
    }

    private fun addTextWatchers() {
        // Any edit clears the text field error and hides the output, so a stale result is never
        // shown next to changed input.
        binding.navRow.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.navRow.inputLayout.isErrorEnabled = false
                binding.navRow.inputLayout.error = null
                hideResultOnInput(this@SctEncryptionFragment)
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.searchLayout.error = null
                binding.searchLayout.isErrorEnabled = false
                // Example: generating "K1" sets generatedKey to "K1". Typing "x" makes the field
                // "K1x", which differs, so showKeyInfo becomes false. Deleting back to "K1" does
                // not turn it on again, because only generateRandomKey sets it to true.
                if (getGeneratedKey(this@SctEncryptionFragment) != null &&
                    getGeneratedKey(this@SctEncryptionFragment) !=
                    binding.searchField.text.toString()
                ) {
                    setShowKeyInfo(this@SctEncryptionFragment, false)
                }
                hideResultOnInput(this@SctEncryptionFragment)
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun observePremium() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again when it is recreated.
        premiumViewModel.adFreeState.observe(viewLifecycleOwner, ObserverFunctionAdapter(EncryptionBooleanCallback(this)))
    }

    private fun navigateToKeyTool() {
        val bundle = Bundle()
        bundle.putSerializable("content_type", ContentType.KEY)
        // The current key field text is wrapped in a Key and passed as a serializable, together
        // with the KEY content type.
        bundle.putSerializable("key", Key(binding.searchField.text.toString()))
        NavigationHelper.navigate(
            findNavController(), R.id.key_tool_fragment,
            bundle
        )
    }

    private fun navigateToMessageTool() {
        val bundle = Bundle()
        // The message tool receives the text currently in the output label, whichever mode
        // produced it.
        bundle.putString("message", binding.labelTwo.text.toString())
        NavigationHelper.navigate(
            findNavController(), R.id.msg_tool_fragment,
            bundle
        )
    }

    private fun navigateToContentTool() {
        val bundle = Bundle()
        bundle.putString("content", binding.labelTwo.text.toString())
        NavigationHelper.navigate(
            findNavController(), R.id.content_tool_fragment,
            bundle
        )
    }

    private fun openContentInTool() {
        val bundle = Bundle()
        bundle.putString("content", binding.labelTwo.text.toString())
        // Unlike navigateToContentTool, this also passes the tool id, under the same "content"
        // key.
        bundle.putString("tool_id", "sct_aes")
        NavigationHelper.navigate(
            findNavController(), R.id.tool_content_fragment,
            bundle
        )
    }

    companion object {
        fun hideResultOnInput(fragment: SctEncryptionFragment) {
            return fragment.hideOutput()
        }

        fun getBinding(fragment: SctEncryptionFragment): ProfileBinding {
            return fragment.binding
        }

        fun getGeneratedKey(fragment: SctEncryptionFragment): String? {
            return fragment.generatedKey
        }

        fun setShowKeyInfo(fragment: SctEncryptionFragment, value: Boolean) {
            fragment.showKeyInfo = value
        }

        /**
         * The reset item asks the host to reselect this tool by id. False is returned for every
         * item, including reset.
         */
        fun handleMenuItem(
            fragment: SctEncryptionFragment,
            menuItem: android.view.MenuItem,
        ): Boolean {
            if (menuItem.itemId == R.id.reset_menu_item) {
                fragment.mListener.onToolSelected("sct_aes")
            }
            return false
        }

        fun applyKeyResult(
            fragment: SctEncryptionFragment,
            requestKey: String, bundle: Bundle,
        ) {
            // The bundle must hold a Key under "key"; if it does not, the cast throws. Setting the
            // text fires the key watcher before showKeyInfo is cleared here.
            val key = bundle.getSerializable("key") as Key
            fragment.binding.searchField.setText(key.key)
            fragment.showKeyInfo = false
        }

        fun applyModeToggle(
            fragment: SctEncryptionFragment,
            group: MaterialButtonToggleGroup,
            checkedId: Int, isChecked: Boolean,
        ) {
            // The toggle group also reports the button being unchecked. Only the checked event is
            // handled, and each switch hides the keyboard.
            if (isChecked) {
                ClipboardHelper
                    .performHapticFeedback(fragment.requireContext(), group)
                ClipboardHelper
                    .hideKeyboard(fragment.requireActivity())
                // The first button means encrypt, and any other checked id means decrypt. Each
                // branch acts only when the mode actually changes, so checking the current mode
                // again only gives haptic feedback and hides the keyboard.
                if (checkedId == fragment.binding.toggleSection.firstButton.id) {
                    if (!fragment.isEncryptMode) {
                        fragment.isEncryptMode = true
                        fragment.hideOutput()
                        fragment.binding.navRow.inputLayout.isErrorEnabled = false
                        fragment.binding.navRow.inputLayout.error = null
                        fragment.binding.navRow.inputLayout
                            .hint = fragment.getString(R.string.text)
                        fragment.binding.secondaryButton
                            .text = fragment.getString(R.string.encrypt)
                        fragment.binding.labelOne
                            .setText(R.string.encrypted_text)
                    }
                } else if (fragment.isEncryptMode) {
                    // Example: in encrypt mode, checking the other button sets decrypt mode, hides
                    // the output, and relabels the hint, button and output caption for the reverse
                    // direction.
                    fragment.isEncryptMode = false
                    fragment.hideOutput()
                    fragment.binding.navRow.inputLayout
                        .hint = fragment.getString(R.string.encrypted_text)
                    fragment.binding.secondaryButton
                        .text = fragment.getString(R.string.decrypt)
                    fragment.binding.labelOne
                        .setText(R.string.text)
                }
            }
        }

        /**
         * Nothing happens if validation fails. In encrypt mode an exception is only printed, while
         * in decrypt mode it also shows the key error on the text field. The analytics event is
         * logged after the attempt whether it succeeded or not.
         */
        fun processText(fragment: SctEncryptionFragment, v: View) {
            if (fragment.validateInputs()) {
                ClipboardHelper
                    .hideKeyboard(fragment.requireActivity(), fragment.view)
                val text = fragment.binding.navRow.inputEdit.text.toString()
                val key = fragment.binding.searchField.text.toString()
                if (fragment.isEncryptMode) {
                    try {
                        fragment.showResult(CertCrypto.encryptMessage(text, key))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Firebase.analytics
                        .logEvent("sct_text_encrypted", Bundle())
                } else {
                    try {
                        fragment.showResult(CertCrypto.decryptMessage(text, key))
                    } catch (e: Exception) {
                        fragment.showKeyError()
                        e.printStackTrace()
                    }
                    Firebase.analytics
                        .logEvent("sct_text_decrypted", Bundle())
                }
            }
        }

        /**
         * Each launcher hides the keyboard before navigating, so it is not left open over the next
         * screen.
         */
        fun launchKeyTool(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.navigateToKeyTool()
        }

        fun launchMessageTool(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.navigateToMessageTool()
        }

        fun launchContentTool(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.navigateToContentTool()
        }

        /**
         * The bottom padding is set to the bottom system window inset, and setPadding also sets
         * the other three sides to zero. For example, a 120-pixel inset gives padding (0, 0, 0,
         * 120). The insets are returned unchanged so that child views still receive them.
         */
        fun applyInsetsPadding(
            view: View,
            insets: android.view.WindowInsets,
        ): android.view.WindowInsets {
            view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }

        fun updateBannerOnScroll(
            fragment: SctEncryptionFragment,
            v: View, scrollX: Int, scrollY: Int,
            oldScrollX: Int, oldScrollY: Int,
        ) {
            val scrollBounds = android.graphics.Rect()
            v.getHitRect(scrollBounds)
            // True while any part of titleView is on screen. The toolbar title is hidden while the
            // in-page title is visible and shown once it scrolls away.
            if (fragment.binding.titleView.getLocalVisibleRect(scrollBounds)) {
                fragment.binding.header.titleText.visibility = android.view.View.GONE
            } else {
                fragment.binding.header.titleText.visibility = android.view.View.VISIBLE
            }
        }

        /**
         * Clears only the field that last gained focus. The change fires that field's watcher,
         * which hides the output.
         */
        fun clearInput(fragment: SctEncryptionFragment, v: View) {
            when (fragment.activeChipMode) {
                1 -> fragment.binding.navRow.inputEdit.setText("")
                2 -> fragment.binding.searchField.setText("")
            }
        }

        /**
         * Used as the long-click action. Returning true consumes the event, so no ordinary click
         * follows. Both clears fire the watchers.
         */
        fun clearAllFields(fragment: SctEncryptionFragment, v: View): Boolean {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.binding.navRow.inputEdit.setText("")
            fragment.binding.searchField.setText("")
            return true
        }

        fun pasteIntoInput(fragment: SctEncryptionFragment, v: View) {
            // Pastes only into the text field, never into the key field.
            AppUtils.pasteIntoField(
                fragment.activity,
                fragment.binding.navRow.inputEdit
            )
        }

        fun generateRandomKey(fragment: SctEncryptionFragment, v: View) {
            // generatedKey is set before setText, so the key watcher sees a match and leaves
            // showKeyInfo alone. showKeyInfo is then set to true afterwards.
            fragment.generatedKey = CryptoGenerators.KeyGenerator.generateKey(false)
            fragment.binding.searchField.setText(fragment.generatedKey)
            fragment.showKeyInfo = true
        }

        fun chooseKeystoreKey(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            // When this check passes, an authentication dialog is shown with a callback instead of
            // navigating; otherwise the key list opens at once.
            if (AppUtils.isFeatureReady(fragment.requireContext())) {
                AuthDialogFragment.show(
                    RequestKey.KEYSTORE_SELECT_KEY,
                    fragment.parentFragmentManager, EncryptionBundleCallback(fragment)
                )
            } else {
                fragment.navigateToKeySelect()
            }
        }

        fun handleAuthResult(
            fragment: SctEncryptionFragment,
            requestKey: String, result: Bundle,
        ) {
            // A missing flag reads as false, so nothing happens unless the result explicitly
            // reports authentication.
            if (result.getBoolean("is_authenticated")) {
                fragment.navigateToKeySelect()
            }
        }

        fun togglePasteChip(
            fragment: SctEncryptionFragment,
            chipRow: View, v: View,
            hasFocus: Boolean,
        ) {
            // When the text field gains focus, the row shows the paste chip and hides the random
            // and keystore chips; the clear chip's visibility is not changed here.
            if (hasFocus) {
                fragment.activeChipMode = 1
                fragment.mPasteChip.visibility = android.view.View.VISIBLE
                fragment.mRandomChip.visibility = android.view.View.GONE
                fragment.mKeystoreChip.visibility = android.view.View.GONE
                fragment.binding.overlayFrame.addView(chipRow)
            } else {
                fragment.binding.overlayFrame.removeView(chipRow)
            }
        }

        fun toggleKeystoreChips(
            fragment: SctEncryptionFragment,
            chipRow: View, v: View,
            hasFocus: Boolean,
        ) {
            // When the key field gains focus, the random and keystore chips are shown and the
            // paste chip is hidden. The keystore chip label is set again on each focus.
            if (hasFocus) {
                fragment.activeChipMode = 2
                fragment.mPasteChip.visibility = android.view.View.GONE
                fragment.mRandomChip.visibility = android.view.View.VISIBLE
                fragment.mKeystoreChip.visibility = android.view.View.VISIBLE
                fragment.mKeystoreChip.setText(R.string.select_stored_key)
                fragment.binding.contentFrame.addView(chipRow)
            } else {
                fragment.binding.contentFrame.removeView(chipRow)
            }
        }

        /**
         * Both share actions hide the keyboard first and then use the output label text.
         */
        fun shareEncryptedText(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.shareEncryptedTextChooser()
        }

        fun shareTextAction(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.shareText()
        }

        fun launchShareTool(fragment: SctEncryptionFragment, v: View) {
            ClipboardHelper
                .hideKeyboard(fragment.requireActivity(), fragment.view)
            fragment.openContentInTool()
        }

        fun navigateBack(fragment: SctEncryptionFragment, v: View) {
            // Goes up one level in the navigation graph rather than finishing the activity.
            NavHostFragment.findNavController(fragment).navigateUp()
        }

        fun updateAdVisibility(
            fragment: SctEncryptionFragment,
            isAdFree: Boolean,
        ) {
            // Ad-free hides the ad. Otherwise a new ad request is loaded on every emission, but
            // only when the view model allows ads; if it does not, the visibility is left as it
            // was.
            if (isAdFree) {
                fragment.binding.adView.visibility = android.view.View.GONE
            } else if (fragment.premiumViewModel.isAdShown()) {
                val adRequest = AdRequest.Builder().build()
                fragment.binding.adView.loadAd(adRequest)
                fragment.binding.adView.visibility = android.view.View.VISIBLE
            }
        }
    }
}
