package com.beltalia.michael.crypto.ui.bottomSheets

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltalia.michael.crypto.R
import com.beltalia.michael.crypto.database.legacy.models.LegacyCryptoContent
import content.ContentType
import listeners.NoticeDialogListener
import app.adapter.CryptoContentAdapter
import app.ui.binding.ItemListBinding
import app.viewmodel.CryptoViewModel
import java.io.Serializable

/**
 * Bottom sheet dialog for selecting crypto content from a list
 */
class BottomSheetSelectCryptoContent : BottomSheetDialogFragment(),
    CryptoContentAdapter.CryptoContentClickListener {

    // View binding for the bottom sheet
    private lateinit var binding: ItemListBinding
    
    // ViewModel for crypto content
    private lateinit var cryptoContentViewModel: CryptoViewModel
    
    // Listener for dialog interactions
    private lateinit var noticeDialogListener: NoticeDialogListener
    
    // The type of content to display
    private lateinit var contentType: ContentType
    
    // The key for the fragment result
    private lateinit var resultKey: String
    
    // List of crypto contents to display
    private lateinit var cryptoContents: ArrayList<LegacyCryptoContent>
    
    // Adapter for the content list
    private lateinit var selectCryptoContentAdapter: CryptoContentAdapter

    /**
     * Sets up the RecyclerView with the adapter and layout manager
     */
    private fun setupRecyclerView() {
        selectCryptoContentAdapter = CryptoContentAdapter(requireContext(), contentType, this)
        binding.itemList.apply {
            adapter = selectCryptoContentAdapter
            isNestedScrollingEnabled = false
            // reverseLayout is true, so the first list entry sits at the bottom and the last
            // loaded entry appears at the top.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        }
    }

    /**
     * Updates the visibility of UI elements based on content availability
     * 
     * @param hasContents whether there are contents to display
     */
    private fun updateVisibility(hasContents: Boolean) {
        if (hasContents) {
            // If there are contents, show the list
            binding.headerText.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE
        } else {
            // If there are no contents, show a message
            val stringRes = when (contentType) {
                ContentType.INITIALIZATION_VECTOR -> R.string.selection_message_initialization_vector
                ContentType.CIPHER_CONFIGURATION -> R.string.selection_message_cipher
                ContentType.ENIGMA_CONFIGURATION -> R.string.selection_message_enigma
                ContentType.ASYMMETRIC_PARAMETER_SET -> R.string.selection_message_asymmetric
                else -> 0
            }
            // Only the four handled content types have a message resource here.
            binding.headerText.setText(stringRes)
            binding.headerText.visibility = View.VISIBLE
            binding.itemList.visibility = View.GONE
        }
    }

    /**
     * Loads crypto contents based on the content type
     */
    private fun loadCryptoContents() {
        when (contentType) {
            ContentType.INITIALIZATION_VECTOR -> {
                binding.footerText.text = getString(R.string.footer_text_select_initialization_vector)
                // setFragmentResult only reaches a listener registered on the parent
                // FragmentManager under this exact key, so these strings must match the receiving
                // side.
                resultKey = "result_key_select_initialization_vector"
                // Each item is wrapped in a LegacyCryptoContent with only the matching field set.
                // onContentClicked reads that same field back, so both `when` blocks must stay in
                // step per content type.
                cryptoContentViewModel.initializationVectors.forEach { iv ->
                    val content = LegacyCryptoContent()
                    content.initializationVector = iv
                    cryptoContents.add(content)
                }
            }
            ContentType.CIPHER_CONFIGURATION -> {
                binding.footerText.text = getString(R.string.footer_text_select_cipher_configuration)
                resultKey = "result_key_select_cipher_configuration"
                cryptoContentViewModel.cipherConfigs.forEach { cc ->
                    val content = LegacyCryptoContent()
                    content.cipherConfig = cc
                    cryptoContents.add(content)
                }
            }
            ContentType.ENIGMA_CONFIGURATION -> {
                binding.footerText.text = getString(R.string.footer_text_select_enigma_configuration)
                resultKey = "result_key_select_enigma_configuration"
                cryptoContentViewModel.enigmaConfigs.forEach { ec ->
                    val content = LegacyCryptoContent()
                    content.enigmaConfig = ec
                    cryptoContents.add(content)
                }
            }
            ContentType.ASYMMETRIC_PARAMETER_SET -> {
                binding.footerText.text = getString(R.string.footer_text_select_asymmetric_parameter_set)
                resultKey = "result_key_select_asymmetric_parameter_set"
                cryptoContentViewModel.asymmetricParameterSets.forEach { aps ->
                    val content = LegacyCryptoContent()
                    content.asymmetricParameterSet = aps
                    cryptoContents.add(content)
                }
            }
            else -> { /* No action for other content types */ }
        }
        // Update the adapter and visibility
        selectCryptoContentAdapter.submitList(cryptoContents)
        // An empty list shows the type-specific message instead of the list.
        updateVisibility(cryptoContents.isNotEmpty())
    }

    /**
     * Called when the fragment is attached to its host activity
     * 
     * @param context the activity to get the notice dialog listener from
     * @throws ClassCastException if the activity doesn't implement NoticeDialogListener
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // Verify that the host activity implements the notice dialog listener callback interface
        try {
            // The cast is rethrown with a message naming the activity, so a host that lacks
            // NoticeDialogListener fails at attach time rather than later.
            noticeDialogListener = context as NoticeDialogListener
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException("$context must implement NoticeDialogListener")
        }
    }

    /**
     * Called when the fragment is created
     * Initializes the ViewModel and arguments
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this fragment sees the same CryptoViewModel
        // instance as the activity and its other fragments, so the lists read below are theirs.
        cryptoContentViewModel = ViewModelProvider(requireActivity())[CryptoViewModel::class.java]
        // contentType is only set when ARG_CONTENT_TYPE is supplied. The analytics event below and
        // every later `when` read it, so callers must always pass it. The event name embeds the
        // enum name, e.g. "view_select_crypto_content_CIPHER_CONFIGURATION".
        if (arguments != null) {
            // Get the content type from arguments
            contentType = requireArguments().getSerializable(ARG_CONTENT_TYPE) as ContentType
        }
        // Initialize the list of crypto contents
        cryptoContents = ArrayList()

        // Log Analytics event for viewing this screen
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "view_select_crypto_content_$contentType",
            Bundle()
        )
    }

    /**
     * Called to create the view for this fragment
     * 
     * @param inflater used to inflate the view
     * @param container parent view
     * @param savedInstanceState saved state
     * @return the created view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment using view binding
        binding = ItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Handler for when a crypto content item is clicked
     * Returns the selected content to the parent fragment
     * 
     * @param content the clicked crypto content
     */
    override fun onContentClicked(content: LegacyCryptoContent) {
        // Get the specific object based on content type
        val result: Serializable? = when (contentType) {
            ContentType.INITIALIZATION_VECTOR -> content.initializationVector
            ContentType.CIPHER_CONFIGURATION -> content.cipherConfig
            ContentType.ENIGMA_CONFIGURATION -> content.enigmaConfig
            ContentType.ASYMMETRIC_PARAMETER_SET -> content.asymmetricParameterSet
            else -> null
        }
        // Create a bundle with the result
        val bundle = Bundle()
        // The receiver reads the selection under "content". For unhandled content types the stored
        // value is null.
        bundle.putSerializable("content", result)
        // Return the result to the parent fragment
        parentFragmentManager.setFragmentResult(resultKey,bundle)
        // Dismiss the bottom sheet
        dismiss()
    }

    /**
     * Called when the view has been created
     * Sets up the RecyclerView and loads the crypto contents
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. setupRecyclerView creates the adapter that loadCryptoContents submits
        // to, and loadCryptoContents assigns resultKey, which onContentClicked reads. resultKey is
        // only assigned for the four handled content types.
        super.onViewCreated(view, savedInstanceState)
        // Set up the RecyclerView
        setupRecyclerView()
        // Load the crypto contents
        loadCryptoContents()
    }

    companion object {
        // Argument key for content type
        private const val ARG_CONTENT_TYPE = "content_type"
    }

}
