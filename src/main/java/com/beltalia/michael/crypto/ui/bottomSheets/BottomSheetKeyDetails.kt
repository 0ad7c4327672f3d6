/*
 * Shows one stored key from the fragment arguments in a bottom sheet. The key text can be masked,
 * and the sheet offers copy, reveal and edit actions plus a delete confirmed through a dialog.
 * onCreate reads "key" and "mask_key" and logs a view event, and onViewCreated wires the three
 * buttons to listener objects before bindKeyDetails fills the panel. showKeyDialog hands its
 * delete button to a listener holding this sheet. onDeleteConfirmClick then removes the key
 * through the activity-scoped KeyViewModel and closes both the dialog and the sheet. onCancelClick
 * sits in the companion object as a static callback, so cancelling needs no sheet instance.
 */
package com.beltalia.michael.crypto.ui.bottomSheets

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import callbacks.OnFragmentInteractionListener
import app.certificate.Key
import app.share.AppUtils
import app.share.ClipboardHelper
import app.ui.binding.ChipPanelBinding
import app.ui.listeners.KeyDetailsClickListener
import app.ui.listeners.KeyDetailsShowKeyClickListener
import app.ui.listeners.KeyDetailsCopyClickListener
import app.ui.listeners.KeyDetailsDialogListener
import app.ui.listeners.KeyDetailsCancelDialogListener
import app.viewmodel.KeyViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltalia.michael.crypto.R
import java.util.Date

public class BottomSheetKeyDetails : BottomSheetDialogFragment() {
    private lateinit var binding: ChipPanelBinding
    private lateinit var listener: OnFragmentInteractionListener

    private lateinit var viewModel: KeyViewModel
    private lateinit var key: Key

    /**
     * When true, the caption and the reveal dialog never display the raw key text.
     */
    private var maskKey: Boolean = false

    public override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.listener = context as? OnFragmentInteractionListener
            ?: throw ClassCastException("$context must implement NoticeDialogListener")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(requireActivity()).get(KeyViewModel::class.java)
        if (this.arguments != null) {
            this.key = requireArguments().getSerializable("key") as Key
            // Defaults to false, meaning the key is shown unmasked when the flag is absent.
            this.maskKey =
                requireArguments().getBoolean("mask_key", false)
        }
        val firebaseTracker = FirebaseAnalytics.getInstance(requireContext())
        firebaseTracker.logEvent("view_key_details", Bundle().apply {})
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ChipPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thirdButton.setOnClickListener(KeyDetailsCopyClickListener(this))
        binding.secondButton.setOnClickListener(KeyDetailsShowKeyClickListener(this))
        binding.firstButton.setOnClickListener(KeyDetailsClickListener(this))
        bindKeyDetails()
    }

    fun onCopyClick(v: View) {
        val keyCopied: String = getString(R.string.label_text_key)
        // Copies the raw key value whatever maskKey says, using the label string as the clip
        // label.
        ClipboardHelper.copy(this.requireActivity(), keyCopied, this.key.key)
        // The toast appears only when the helper reports that copy feedback should be shown.
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Toast.makeText(requireContext(),
                getString(R.string.msg_copied_content, keyCopied), Toast.LENGTH_SHORT).show()
        }
    }

    fun onShowKeyClick(v: View) {
        showKeyDialog()
    }

    fun onEditClick(v: View) {
        val bundle = Bundle()
        bundle.putSerializable("key", key)
        NavHostFragment.findNavController(this).navigate(R.id.editKeyFragment, bundle)
        dismiss()
    }

    //  Private Methods _________________________________________________________
    private fun showKeyDialog() {
        // Chooses the dialog text. When masked, it shows the description, or a fixed asterisk
        // string if the description is empty. When unmasked, it shows the raw key. For example,
        // maskKey true with description "" yields the asterisks.
        var message: CharSequence
        if (maskKey) {
            message = key.description
            if (message.length == 0) {
                message = "**************************"
            }
        } else {
            message = key.key
        }
        val builder = MaterialAlertDialogBuilder(requireContext())
        // The positive button, labelled delete, is handled by a listener holding this sheet. The
        // negative button gets a separate cancel listener.
        builder.setTitle(R.string.title_text_key).setMessage(message)
            .setPositiveButton(R.string.action_dialog_delete, KeyDetailsDialogListener(this))
            .setNegativeButton(R.string.action_dialog_cancel, KeyDetailsCancelDialogListener()).show()
    }

    fun onDeleteConfirmClick(dialog: DialogInterface, id: Int) {
        // Deletes through the view model shared with the activity, so other screens using it see
        // the change.
        viewModel.deleteKey(this.key)
        // The snackbar is shown in the activity's coordinator layout so it outlives this
        // sheet.
        Snackbar.make(requireActivity().findViewById(R.id.coordinator_layout),
                R.string.msg_deleted_key, Snackbar.LENGTH_SHORT).show();
        // Closes the confirmation dialog first, then the sheet itself.
        dialog.dismiss()
        this.dismiss()
    }

    private fun bindKeyDetails() {
        if (maskKey) {
            // A constant asterisk string is used, so the caption does not reflect the key's
            // length.
            binding.caption.setText("**************************")
        } else {
            binding.caption.setText(key.key)
        }
        // The subheading is made visible only for a non-empty description. Otherwise it keeps the
        // visibility set by the layout.
        if (key.description.length > 0) {
            binding.subheading.setText(key.description)
            binding.subheading.setVisibility(View.VISIBLE)
        }
        // dateCreated is read as epoch milliseconds, formatted by AppUtils.formatDate and inserted
        // into the created-date string template.
        binding.firstChip.setText(getString(R.string.text_created_date,
            AppUtils.formatDate(Date(key.dateCreated))))
        binding.secondChip.setText(getString(R.string.action_delete_title))
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
        }
    }
}
