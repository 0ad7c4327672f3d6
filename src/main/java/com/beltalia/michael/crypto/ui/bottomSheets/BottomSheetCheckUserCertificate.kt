/*
 * Shows a certificate passed in the fragment arguments inside a bottom sheet. The sheet can add
 * that certificate through the shared view model, or forward it to the edit screen. onAttach
 * requires the host activity to implement the interaction listener. onCreate then fetches the
 * activity-scoped view model, reads the "certificate" argument and logs a view event. onCreateView
 * inflates the binding, and onViewCreated wires both buttons to listener objects holding this
 * sheet before filling the fields. bindCertificate reads the certificate during onViewCreated, so
 * the sheet needs that argument before it is shown.
 */
package com.beltalia.michael.crypto.ui.bottomSheets

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import callbacks.OnFragmentInteractionListener
import app.certificate.Certificate
import app.ui.binding.PageDetailBinding
import app.viewmodel.SecurityToolViewModel
import app.ui.listeners.CheckUserCertificateClickListener
import app.ui.listeners.CheckUserCertificateAddClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.crypto.R
import java.util.Date

public class BottomSheetCheckUserCertificate : BottomSheetDialogFragment() {
    private lateinit var binding: PageDetailBinding
    private lateinit var listener: OnFragmentInteractionListener

    private lateinit var viewModel: SecurityToolViewModel
    private lateinit var certificate: Certificate

    /**
     * Casting at attach time makes a host without the listener interface fail at once, with a
     * ClassCastException.
     */
    public override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.listener = context as? OnFragmentInteractionListener
            ?: throw ClassCastException("$context must implement OnFragmentInteractionListener")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keying the provider on the activity gives this sheet the same SecurityToolViewModel
        // instance the activity and its other fragments use.
        this.viewModel = ViewModelProvider(requireActivity()).get(SecurityToolViewModel::class.java)
        if (this.arguments != null) {
            // A missing value or a value of another type under "certificate" makes this cast
            // throw.
            this.certificate = requireArguments().getSerializable("certificate") as Certificate
        }
        val firebaseTracker = FirebaseAnalytics.getInstance(requireContext())
        firebaseTracker.logEvent("view_user_certificate_check", Bundle().apply {
        })
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = PageDetailBinding.inflate(inflater, container, false)
        // The scroll container, not the binding's root, becomes the fragment's view.
        return binding.rootScroll
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(CheckUserCertificateAddClickListener(this))
        binding.secondaryButton.setOnClickListener(CheckUserCertificateClickListener(this))

        bindCertificate()
    }

    fun onAddClick(view: View) {
        addCertificate()
        // The sheet closes right after the certificate is added.
        dismiss()
    }

    fun onSendClick(view: View) {
        val bundle = Bundle()
        // Forwards the certificate under "user_certificate", a different key from the
        // "certificate" read in onCreate.
        bundle.putSerializable("user_certificate", certificate)
        NavHostFragment.findNavController(this).navigate(R.id.editKeyFragment, bundle)
        dismiss()
    }

    //  Private Methods _________________________________________________________
    private fun addCertificate() {
        viewModel.addUserCertificate(certificate)
        Firebase.analytics
            .logEvent("sct_user_certificate_added", Bundle())
        // Anchoring the Snackbar in the activity's coordinator layout keeps it visible after this
        // sheet is dismissed.
        Snackbar.make(requireActivity().findViewById(R.id.coordinator_layout), getString(R.string.action_sign_in_register), Snackbar.LENGTH_SHORT).show();
    }

    private fun bindCertificate() {
        binding.subtitleText.setText(certificate.commonName)
        binding.detailTwo.setText(certificate.organization)
        binding.captionText.setText(certificate.country)
        binding.hintText.setText(certificate.locality)
        // notAfter is treated as epoch milliseconds and printed in Date's default toString form.
        binding.detailOne.setText(Date(certificate.notAfter).toString())
        binding.detailThree.setText(certificate.signatureAlgorithm)
        binding.footerText.setText(certificate.keySize.toString())

        // The button row is shown only for an expired certificate. Otherwise it is GONE and takes
        // no layout space.
        if (certificate.isExpired()) {
            binding.buttonRow.setVisibility(View.VISIBLE)
        } else {
            binding.buttonRow.setVisibility(View.GONE)
        }
    }

}
