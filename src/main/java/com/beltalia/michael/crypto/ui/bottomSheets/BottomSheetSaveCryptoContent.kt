/*
 * Shows a bottom sheet that stores one piece of crypto content passed in through the fragment
 * arguments, or updates an existing key when edit_mode is set. onCreate reads content_type and
 * deserializes only the matching object into one of the lateinit fields, and bindContent and the
 * save methods later read only that field. The emailInput field shows the main content or name and
 * passwordInput the description. onSaveClick copies those fields back into the object, hands it to
 * CryptoViewModel, shows a snackbar and dismisses the sheet.
 */
package com.beltalia.michael.crypto.ui.bottomSheets

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import app.ui.binding.DialogInputBinding
import content.ContentType
import enums.KeyAction
import dialogs.KeyActionLauncher
import listeners.NoticeDialogListener
import app.certificate.CipherSettings
import app.certificate.EnigmaConfig
import app.certificate.InitializationVector
import app.certificate.Key
import app.certificate.KeyAlgorithmInfo
import app.viewmodel.AdViewModel
import app.viewmodel.CryptoViewModel
import app.ui.listeners.SaveCryptoContentClickListener
import java.util.Calendar

/**
 * A [BottomSheetDialogFragment] that lets the user save crypto content (a key, an initialization vector,
 * a cipher or enigma configuration or an asymmetric parameter set) together with a name and a description.
 * In edit mode an existing key is updated instead.
 */
class BottomSheetSaveCryptoContent : BottomSheetDialogFragment() {
    private var content: String? = null
    /**
     * Decides which one of the lateinit content fields below gets set; reading any of the others
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var contentType: ContentType
    /**
     * When true, binding and saving always treat the content as a Key, whatever contentType says,
     * so the key argument must be present.
     */
    private var editMode = false
    private lateinit var key: Key
    private lateinit var initializationVector: InitializationVector
    private lateinit var cipherConfig: CipherSettings
    private lateinit var enigmaConfiguration: EnigmaConfig
    private lateinit var asymmetricParameterSet: KeyAlgorithmInfo
    private var listener: NoticeDialogListener? = null
    private lateinit var binding: DialogInputBinding
    private lateinit var cryptoContentViewModel: CryptoViewModel
    private lateinit var premiumViewModel: AdViewModel
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The failed cast is rethrown with the activity in the message, so hosting the sheet in an
        // activity without NoticeDialogListener fails at attach time.
        listener = try {
            activity as NoticeDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement NoticeDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity's provider, so the sheet shares the same
        // instances with the screens of that activity.
        premiumViewModel = ViewModelProvider(requireActivity()).get(
            AdViewModel::class.java
        )
        cryptoContentViewModel = ViewModelProvider(requireActivity()).get(
            CryptoViewModel::class.java
        )
        // Without arguments contentType and the content fields stay unset, so bindContent would
        // throw on its first read; callers are expected to always pass them.
        if (arguments != null) {
            content = requireArguments().getString("content")
            contentType =
                requireArguments().getSerializable("content_type") as ContentType
            editMode = requireArguments().getBoolean("edit_mode", false)
            // Reads just one serialized object, e.g. content_type KEY reads "key" and leaves the
            // other four fields unset.
            when (contentType) {
                ContentType.KEY -> key =
                    requireArguments().getSerializable("key") as Key
                ContentType.INITIALIZATION_VECTOR -> initializationVector =
                    requireArguments().getSerializable("initialization_vector") as InitializationVector
                ContentType.CIPHER_CONFIGURATION -> cipherConfig =
                    requireArguments().getSerializable("cipher_config") as CipherSettings
                ContentType.ENIGMA_CONFIGURATION -> enigmaConfiguration =
                    requireArguments().getSerializable("enigma_config") as EnigmaConfig
                ContentType.ASYMMETRIC_PARAMETER_SET -> asymmetricParameterSet =
                    requireArguments().getSerializable("asymmetric_parameter_set") as KeyAlgorithmInfo
            }
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("view_save_content", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view itself and the
        // framework attaches it.
        binding = DialogInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener gets this fragment, so it can call back into the public onSaveClick.
        binding.submitButton.setOnClickListener(SaveCryptoContentClickListener(this))
        bindContent()
    }

    /**
     * Saving runs before dismiss because it reads the input fields and needs requireContext and
     * findNavController while the fragment is still attached.
     */
    fun onSaveClick(v: View) {
        saveContent()
        dismiss()
    }

    private fun bindContent() {
        val title: String
        val mainContent: String
        val description: String
        @DrawableRes val avatarPic: Int
        // Edit mode returns early, so the main field stays editable, no avatar is set and the
        // title is just the edit string.
        if (editMode) {
            binding.titleText.setText(R.string.edit)
            binding.emailInput.setText(key.key)
            binding.passwordInput.setText(key.description)
            return
        }
        when (contentType) {
            ContentType.CIPHER_CONFIGURATION -> {
                title = getString(R.string.configuration)
                mainContent = cipherConfig.name
                description = cipherConfig.description
                avatarPic = R.drawable.img_settings
                // Configuration types store a name in the main field, so its hint becomes the
                // title string; KEY and INITIALIZATION_VECTOR keep the default hint.
                binding.emailInput.setHint(R.string.title)
            }
            ContentType.ENIGMA_CONFIGURATION -> {
                title = getString(R.string.enigma_configuration)
                mainContent = enigmaConfiguration.name
                description = enigmaConfiguration.description
                avatarPic = R.drawable.img_enigma_machine
                binding.emailInput.setHint(R.string.title)
            }
            ContentType.KEY -> {
                title = getString(R.string.key)
                mainContent = key.key
                description = key.description
                avatarPic = R.drawable.img_key
            }
            ContentType.INITIALIZATION_VECTOR -> {
                title = getString(R.string.initialization_vector)
                mainContent = initializationVector.ivContent
                description = initializationVector.description
                avatarPic = R.drawable.img_initialization_vector
            }
            ContentType.ASYMMETRIC_PARAMETER_SET -> {
                title = getString(R.string.diffie_hellman)
                mainContent = asymmetricParameterSet.name
                description = asymmetricParameterSet.description
                avatarPic = R.drawable.img_diffie_hellman
                binding.emailInput.setHint(R.string.title)
            }
        }
        // Making the main field non-focusable shows the content read-only; the KEY and
        // INITIALIZATION_VECTOR savers read back only the description.
        binding.emailInput.isFocusable = false
        binding.emailInput.setText(mainContent)
        binding.passwordInput.setText(description)
        binding.avatarImage.setImageResource(avatarPic)
        // The save_input string resource takes the chosen title as its format argument.
        binding.titleText.text = getString(R.string.save_input, title)
    }

    private fun saveContent() {
        // Edits return here, before the analytics call below, so only new saves log an event.
        if (editMode) {
            saveEditedKey()
            return
        }
        when (contentType) {
            ContentType.KEY -> {
                saveKey()
            }
            ContentType.INITIALIZATION_VECTOR -> {
                saveInitializationVector()
            }
            ContentType.CIPHER_CONFIGURATION -> {
               saveCipherConfig()
            }
            ContentType.ENIGMA_CONFIGURATION -> {
                saveEnigmaConfig()
            }
            ContentType.ASYMMETRIC_PARAMETER_SET -> {
                saveAsymmetricParameterSet()
            }
        }
        val firebaseAnalytics = Firebase.analytics
        // The event name comes from contentType's string form, giving for example save_KEY when
        // the enum keeps its default toString.
        firebaseAnalytics.logEvent("save_$contentType", Bundle())
    }

    private fun saveCipherConfig() {
        cipherConfig.name = binding.emailInput.text.toString()
        cipherConfig.description = binding.passwordInput.text.toString()
        cryptoContentViewModel.insertCipherConfig(cipherConfig)
        val snackbarMessage = getString(R.string.saved_cipher_config)
        showSnackbar(snackbarMessage)
    }

    private fun saveEnigmaConfig() {
        enigmaConfiguration.name = binding.emailInput.text.toString()
        enigmaConfiguration.description = binding.passwordInput.text.toString()
        cryptoContentViewModel.insertEnigmaConfig(enigmaConfiguration)
        val snackbarMessage = getString(R.string.saved_enigma_config)
        showSnackbar(snackbarMessage)
    }

    private fun saveKey() {
        // The description is written into the key before the check below, so the in-memory key
        // holds it even when the launcher path skips the insert.
        key.description = binding.passwordInput.text.toString()
        // The insert is diverted to KeyActionLauncher only when ads should show and at least one
        // key is already stored; the first key always saves directly.
        if (premiumViewModel.shouldShowAds() && cryptoContentViewModel.hasKeys()) {
            KeyActionLauncher(
                requireContext(),
                findNavController(),
                KeyAction.SAVE_KEY
            ).launch()
            return // the key is not saved in this case
        }
        cryptoContentViewModel.insertKey(key)
        val snackbarMessage = getString(R.string.saved_key)
        showSnackbar(snackbarMessage)
    }

    private fun saveInitializationVector() {
        initializationVector.description = binding.passwordInput.text.toString()
        cryptoContentViewModel.insertInitializationVector(initializationVector)
        val snackbarMessage = getString(R.string.saved_initialization_vector)
        showSnackbar(snackbarMessage)
    }

    private fun saveAsymmetricParameterSet() {
        asymmetricParameterSet.name = binding.emailInput.text.toString()
        asymmetricParameterSet.description = binding.passwordInput.text.toString()
        cryptoContentViewModel.insertAsymmetricParameterSet(asymmetricParameterSet)
        val snackbarMessage = getString(R.string.saved_asymmetric_parameter_set)
        showSnackbar(snackbarMessage)
    }

    private fun showSnackbar(snackbarMessage: String) {
        // The snackbar is anchored to the host activity's mainActivity view rather than to the
        // sheet, so it stays visible after the sheet is dismissed.
        val snackbar = Snackbar.make(requireActivity().findViewById(R.id.mainActivity), snackbarMessage, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    private fun saveEditedKey() {
        // In edit mode both the key text and its description come from the editable fields, so the
        // user can change the key value itself.
        key.key = binding.emailInput.text.toString()
        key.description = binding.passwordInput.text.toString()
        // Stamps the update time as epoch milliseconds from the device clock before the key is
        // handed to updateKey.
        key.dateUpdated = Calendar.getInstance().timeInMillis
        cryptoContentViewModel.updateKey(key)
        val snackbarMessage = getString(R.string.updated_key)
        showSnackbar(snackbarMessage)
    }
}
