package com.beltalia.michael.crypto.ui.views.administration

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.adapter.DataStoreAdapter
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListCardBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beltalia.michael.crypto.R
import com.beltalia.michael.crypto.database.legacy.models.LegacyCryptoContent
import content.ContentType
import app.billing.FragmentTransitions
import app.share.AppUtils
import app.viewmodel.CryptoViewModel
import app.administration.listeners.DataStoreDeleteAllConfirmedDialogClickListener
import app.administration.listeners.DataStoreDeleteAllCancelDialogClickListener
import app.administration.listeners.DataStoreDeleteConfirmedDialogClickListener
import app.administration.listeners.DataStoreDeleteCancelDialogClickListener
import app.administration.listeners.DataStoreApplyBottomInsetsListener
import app.administration.listeners.DataStoreApplyTopInsetsListener
import app.administration.listeners.DataStoreNavigateUpClickListener
import app.administration.listeners.DataStoreInitializationVectorClickListener
import app.administration.listeners.DataStoreEnigmaClickListener
import app.administration.listeners.DataStoreCipherClickListener
import app.administration.listeners.DataStoreAsymmetricClickListener
import app.administration.listeners.DataStoreDeleteAllClickListener
import app.administration.listeners.DataStoreScrollListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.ArrayList

/**
 * The DataStoreFragment is responsible for displaying the cryptographic content stored for the user.
 * It presents different types of cryptographic content (such as initialization vectors,
 * enigma configurations, cipher configurations, and asymmetric parameter sets) and allows users to:
 *
 * 1. View different types of cryptographic data stored in the app
 * 2. Delete individual cryptographic content
 * 3. Delete all content of a particular type
 * 4. Navigate back to the previous screen
 *
 * This fragment uses a bottom sheet to display the content of the selected category
 * and a RecyclerView to display the individual items within that category.
 *
 * The fragment interacts with the CryptoViewModel to access and manage the cryptographic data,
 * and with the DataStoreAdapter to display the content in the RecyclerView.
 *
 * It also handles window insets for edge-to-edge display.
 */
class DataStoreFragment : Fragment(), DataStoreAdapter.OnContentActionListener {

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    private lateinit var binding: ListCardBinding

    /**
     * ViewModel for accessing and managing cryptographic content.
     * Provides methods to retrieve, delete, and clear different types of cryptographic data.
     */
    private lateinit var cryptoContentViewModel: CryptoViewModel

    /**
     * Assigned in onViewCreated; selectContentType, refreshContents and applyTopInset all read it
     * afterwards.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Adapter for displaying [LegacyCryptoContent] items in a RecyclerView.
     * Handles binding data to views and user interactions with items.
     */
    private lateinit var dataStoreAdapter: DataStoreAdapter

    /**
     * Null until the first row tap and never set back to null here, so after one selection the
     * guard in selectContentType always passes.
     */
    private var selectedContentType: ContentType? = null

    /**
     * The content items to be displayed in the RecyclerView.
     */
    private lateinit var cryptoContents: ArrayList<LegacyCryptoContent>

    /**
     * Called when the fragment is first created.
     * Initializes the ViewModel, crypto contents list, and logs analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity and outlives this fragment.
        cryptoContentViewModel = ViewModelProvider(requireActivity()).get(CryptoViewModel::class.java)
        // Created once here and reused by every refresh.
        cryptoContents = ArrayList()
        val fbAnalytics = Firebase.analytics
        fbAnalytics.logEvent("view_data_store", Bundle())
        FragmentTransitions.instance.applySlideHorizontal(this)
    }

    /**
     * Called to inflate the fragment's layout.
     * Binds the UI components.
     *
     * @return The root view of the inflated layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = ListCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called immediately after onCreateView.
     * Sets up the UI components, RecyclerView, and bottom sheet behavior.
     *
     * @param view The fragment's root view
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the title text

        binding.header.titleText.setText(R.string.data_store_title)
        binding.header.toolbar.setNavigationOnClickListener(DataStoreNavigateUpClickListener(this))

        binding.scrollView.setOnApplyWindowInsetsListener(DataStoreApplyBottomInsetsListener())


        // Runs on every scroll change, so header visibility always follows the current position.
        binding.scrollView.setOnScrollChangeListener(DataStoreScrollListener(this))

        // Setup RecyclerView
        setupRecyclerView()

        // Setup BottomSheet for the content list
        bottomSheetBehavior =
            BottomSheetBehavior.from<View>(binding.iconRow.contentLayout)

        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.isFitToContents = false

        // Set initial state to hidden
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Handle bottom sheet state changes
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Slide offset is not used
            }

            // Only the icons are reset on STATE_HIDDEN; selectedContentType keeps its value, which
            // is what lets later taps through the guard in selectContentType.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        hideContentViews()
                    }
                }
            }
        })

        binding.root.setOnApplyWindowInsetsListener(DataStoreApplyTopInsetsListener(this))

        // Set click listeners for content views
        binding.rowFour.setOnClickListener(DataStoreInitializationVectorClickListener(this))
        binding.rowThree.setOnClickListener(DataStoreEnigmaClickListener(this))
        binding.rowTwo.setOnClickListener(DataStoreCipherClickListener(this))
        binding.rowOne.setOnClickListener(DataStoreAsymmetricClickListener(this))
        binding.iconRow.confirmButton.setOnClickListener(DataStoreDeleteAllClickListener(this))
    }

    /**
     * Shows a dialog to confirm deletion of all content of the selected type.
     */
    private fun showDeleteAllDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_all_keys_title)
            .setPositiveButton(R.string.delete, DataStoreDeleteAllConfirmedDialogClickListener(this))
            .setNegativeButton(R.string.cancel, DataStoreDeleteAllCancelDialogClickListener())
            .show()
    }

    fun onDeleteAllConfirmed(dialog: DialogInterface, which: Int) {
                val cryptoContentViewModel = this.cryptoContentViewModel

                when (selectedContentType) {
                    ContentType.INITIALIZATION_VECTOR -> cryptoContentViewModel.clearInitializationVectors()
                    ContentType.ENIGMA_CONFIGURATION -> cryptoContentViewModel.clearEnigmaConfigs()
                    ContentType.ASYMMETRIC_PARAMETER_SET -> cryptoContentViewModel.clearAsymmetricParameterSets()
                    ContentType.CIPHER_CONFIGURATION -> cryptoContentViewModel.clearCipherConfigs()
                    else -> {}
                }

                refreshContents()
                val fbAnalytics = Firebase.analytics
                // The enum name is interpolated, e.g.
                // "data_store_delete_all_ENIGMA_CONFIGURATION".
                fbAnalytics.logEvent("data_store_delete_all_$selectedContentType", Bundle())
                dialog.dismiss()
    }

    private fun selectContentType(type: ContentType) {
        // A type is taken only when one was already chosen or the sheet state is STATE_HIDDEN, so the
        // first pick needs the sheet hidden and later taps always switch. hideContentViews runs
        // before refreshContents so only the icon refreshContents re-shows stays visible.
        if (selectedContentType != null || bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            selectedContentType = type
            hideContentViews()
            refreshContents()
        }
    }

    private fun refreshContents() {
        // The sheet is set to STATE_COLLAPSED on every refresh, including those after a deletion.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // The same list instance is emptied and refilled on each refresh, so it holds only the
        // selected type's items.
        cryptoContents.clear()

        // Show the selected type's title and icon and load its items
        when (selectedContentType) {
            // Each item wraps one value with only the matching field set; onContentAction reads
            // back that same field for its contentType.
            ContentType.INITIALIZATION_VECTOR -> {
                binding.iconRow.messageText.setText(R.string.initialization_vector)
                binding.iconFour.visibility = View.VISIBLE
                val contents = cryptoContentViewModel.getInitializationVectors()
                contents.forEach { iv ->
                    val content = LegacyCryptoContent()
                    content.initializationVector = iv
                    cryptoContents.add(content)
                }
            }

            ContentType.ENIGMA_CONFIGURATION -> {
                binding.iconRow.messageText.setText(R.string.enigma_configuration)
                binding.iconThree.visibility = View.VISIBLE
                val contents = cryptoContentViewModel.getEnigmaConfigs()
                contents.forEach { enigma ->
                    val content = LegacyCryptoContent()
                    content.enigmaConfig = enigma
                    cryptoContents.add(content)
                }
            }

            ContentType.ASYMMETRIC_PARAMETER_SET -> {
                binding.iconRow.messageText.setText(R.string.asymmetric_parameter_set)
                binding.iconOne.visibility = View.VISIBLE
                val contents = cryptoContentViewModel.getAsymmetricParameterSets()
                contents.forEach { params ->
                    val content = LegacyCryptoContent()
                    content.asymmetricParameterSet = params
                    cryptoContents.add(content)
                }
            }

            ContentType.CIPHER_CONFIGURATION -> {
                binding.iconRow.messageText.setText(R.string.cipher_configuration)
                binding.iconTwo.visibility = View.VISIBLE
                val contents = cryptoContentViewModel.getCipherConfigs()
                contents.forEach { config ->
                    val content = LegacyCryptoContent()
                    content.cipherConfig = config
                    cryptoContents.add(content)
                }
            }

            else -> {}
        }

        // Initialize the adapter with the fragment as listener
        dataStoreAdapter = DataStoreAdapter(requireContext(), this)
        binding.iconRow.listView.adapter = dataStoreAdapter
        // Set the content type for the adapter
        dataStoreAdapter.setContentType(selectedContentType!!)

        // Update the adapter with the new contents
        dataStoreAdapter.submitList(cryptoContents)

        // Visibility of list, header and empty text is decided only by whether any item was
        // loaded.
        updateEmptyState(cryptoContents.isNotEmpty())
    }

    private fun updateEmptyState(hasContents: Boolean) {
        if (hasContents) {
            binding.iconRow.listView.visibility = View.VISIBLE
            binding.iconRow.emptyLayout.visibility = View.GONE
            binding.iconRow.emptyText.visibility = View.GONE
        } else {
            val messageResId = when (selectedContentType) {
                ContentType.INITIALIZATION_VECTOR -> R.string.no_initialization_vectors
                ContentType.ENIGMA_CONFIGURATION -> R.string.no_enigma_configs
                ContentType.ASYMMETRIC_PARAMETER_SET -> R.string.no_asymmetric_parameters
                ContentType.CIPHER_CONFIGURATION -> R.string.no_keys_available
                else -> 0
            }
            binding.iconRow.emptyText.text = getString(messageResId)
            binding.iconRow.listView.visibility = View.GONE
            binding.iconRow.emptyLayout.visibility = View.VISIBLE
            binding.iconRow.emptyText.visibility = View.VISIBLE
            // An empty list always leaves the sheet at STATE_COLLAPSED; the check skips a repeat
            // request when it is already there.
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Sets up the RecyclerView with a LinearLayoutManager and the DataStoreAdapter.
     * Enables nested scrolling for the RecyclerView.
     */
    private fun setupRecyclerView() {
        // Initialize the adapter with the fragment as listener
        dataStoreAdapter = DataStoreAdapter(requireContext(), this)
        binding.iconRow.listView.adapter = dataStoreAdapter
        // Lets the list take part in nested scrolling with the surrounding views.
        binding.iconRow.listView.setNestedScrollingEnabled(true)
        binding.iconRow.listView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Called when the user clicks the delete button for a specific content item.
     * Shows a dialog to confirm deletion of the item.
     *
     * @param cryptoContent The content to delete
     * @param contentType The type of the content
     * @param contentTitle The title shown in the confirmation message
     */
    override fun onContentAction(
        cryptoContent: LegacyCryptoContent,
        contentType: ContentType,
        contentTitle: String
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.delete_key_message, contentTitle))
            .setPositiveButton(R.string.delete, DataStoreDeleteConfirmedDialogClickListener(contentType, this, cryptoContent))
            .setNegativeButton(R.string.cancel, DataStoreDeleteCancelDialogClickListener())
            .show()
    }

    fun onDeleteConfirmed(contentType: ContentType, cryptoContent: LegacyCryptoContent, dialog: DialogInterface, which: Int) {
                val cryptoContentViewModel = this.cryptoContentViewModel

                // contentType comes from the adapter's callback, not from selectedContentType, so
                // the field read always matches how the item was built.
                when (contentType) {
                    ContentType.INITIALIZATION_VECTOR -> cryptoContentViewModel.deleteInitializationVector(
                        cryptoContent.initializationVector
                    )

                    ContentType.ENIGMA_CONFIGURATION -> cryptoContentViewModel.deleteEnigmaConfig(cryptoContent.enigmaConfig)
                    ContentType.ASYMMETRIC_PARAMETER_SET -> cryptoContentViewModel.deleteAsymmetricParameterSet(
                        cryptoContent.asymmetricParameterSet
                    )

                    ContentType.CIPHER_CONFIGURATION -> cryptoContentViewModel.deleteCipherConfig(
                        cryptoContent.cipherConfig
                    )

                    else -> {}
                }

                // The list is rebuilt from the view model after the delete, so the sheet shows
                // what remains.
                refreshContents()
                val fbAnalytics = Firebase.analytics
                // The event name carries the enum name, e.g.
                // "data_store_delete_CIPHER_CONFIGURATION".
                fbAnalytics.logEvent("data_store_delete_$contentType", Bundle())
                dialog.dismiss()
    }

    private fun hideContentViews() {
        // Reset visibility of all content views
        binding.iconFour.visibility = View.GONE
        binding.iconTwo.visibility = View.GONE
        binding.iconOne.visibility = View.GONE
        binding.iconThree.visibility = View.GONE
    }

    fun onInitializationVectorClick() {
        selectContentType(ContentType.INITIALIZATION_VECTOR)
    }

    fun onEnigmaClick() {
        selectContentType(ContentType.ENIGMA_CONFIGURATION)
    }

    fun onCipherClick() {
        selectContentType(ContentType.CIPHER_CONFIGURATION)
    }

    fun onAsymmetricClick() {
        selectContentType(ContentType.ASYMMETRIC_PARAMETER_SET)
    }

    fun onDeleteAllClick() {
        showDeleteAllDialog()
    }

    companion object {

        /** Closes a confirmation dialog without deleting anything. */
        @JvmStatic fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Applies bottom inset padding to the view.
         * This ensures proper spacing at the bottom of the screen.
         *
         * @param v The view receiving the insets
         * @param insets The window insets to apply
         * @return The same insets
         */
        @Suppress("DEPRECATION")
        @JvmStatic fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
            // Left, top and right padding are overwritten with zero, dropping any set in the
            // layout.
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }

        /**
         * Navigates back to the previous screen.
         *
         * @param fragment The fragment to navigate up from
         */
        @JvmStatic fun navigateUp(fragment: DataStoreFragment) {
            NavHostFragment.findNavController(
                fragment
            )
                .navigateUp()
        }

        /**
         * Updates the header title visibility based on the page title visibility.
         * Hides the header title when the page title is visible, shows it when the page title is not visible.
         *
         * @param view The scrolled view
         */
        @JvmStatic fun updateHeaderVisibility(fragment: DataStoreFragment, view: View) {
            val rect: Rect = Rect()
            view.getHitRect(rect)

            // Hide the header title while the page title is visible
            if (fragment.binding.titleText.getLocalVisibleRect(rect)) {
                // getLocalVisibleRect returns true while any part of titleText is on screen, so
                // the toolbar title appears only once the page title has scrolled fully out.
                fragment.binding.header.titleText.visibility = View.GONE
            } else {
                fragment.binding.header.titleText.visibility = View.VISIBLE
            }
        }

        /**
         * Applies the window insets to the bottom sheet's expanded offset
         * and to the bottom margin of the content list.
         *
         * @param view The view receiving the insets
         * @param windowInsets The window insets to apply
         * @return The same insets
         */
        @Suppress("DEPRECATION")
        @JvmStatic fun applyTopInset(
            fragment: DataStoreFragment,
            view: View,
            windowInsets: WindowInsets
        ): WindowInsets {
            val systemTopInset = windowInsets.systemWindowInsetTop

            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val contentRowParams =
                fragment.binding.contentRow.layoutParams as LinearLayout.LayoutParams
            // Offset is the top inset plus dpToPx(16); with a 63 px inset and dpToPx(16) returning
            // 42 this passes 105.
            fragment.bottomSheetBehavior.expandedOffset = systemTopInset + AppUtils.dpToPx(16)

            // Keep the list clear of the bottom system inset
            val contentParams =
                fragment.binding.iconRow.listView.layoutParams as LinearLayout.LayoutParams
            // With a 48 px bottom inset and dpToPx(20) returning 52 the margin becomes 100.
            contentParams.bottomMargin = windowInsets.systemWindowInsetBottom + AppUtils.dpToPx(20)

            fragment.binding.iconRow.listView.invalidate()
            // Returned unchanged so the insets are not consumed here.
            return windowInsets
        }
    }
}
