/*
 * Shows user certificates from a SecurityToolViewModel shared at activity scope in a horizontal
 * list inside a bottom sheet. onCreate gets the view model and logs an event. onCreateView
 * inflates ScreenGuidesBinding. onViewCreated creates the adapter and layout manager, then
 * observes the certificates. Each emission goes through BottomSheetSelectPublicKeyObserver and
 * SelectPublicKeyListListener into showCertificates, which swaps footerText and subtitleText and
 * submits the list. A tap posts the result and closes the sheet, while a long press does nothing.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.CertificateAdapter;

import app.ui.binding.ScreenGuidesBinding;

import app.certificate.Certificate;

import app.viewmodel.SecurityToolViewModel;

import app.ui.listeners.SelectPublicKeyListListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists user certificates to pick one. The choice is posted as the
 * "result_key_select_user_certificate" fragment result, with the Certificate under "certificate".
 */
public final class BottomSheetSelectPublicKey extends BottomSheetDialogFragment implements CertificateAdapter.CertificateListener {
    private ScreenGuidesBinding binding;
    private OnFragmentInteractionListener listener;
    private SecurityToolViewModel securityToolViewModel;
    /**
     * Created in onViewCreated and used in showCertificates without a null check.
     */
    private CertificateAdapter userCertificatesAdapter;

    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion2 Companion = new Companion2(null);

    public BottomSheetSelectPublicKey() {
    }

    // Entry point used by the list listener class.
    public static Unit onCertificatesLoaded(BottomSheetSelectPublicKey sheet, List list) {
        return showCertificates(sheet, list);
    }

    @Override
    public void onCertificateClick(Certificate certificate) {
        // The null-check message names the parameter "userCertificate".
        Intrinsics.checkNotNullParameter(certificate, "userCertificate");

        Bundle bundle = new Bundle();
        bundle.putSerializable("certificate", certificate);
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.setFragmentResult("result_key_select_user_certificate", bundle);
        // The sheet closes only after the result is posted, so the parent's listener gets the
        // certificate first.
        dismiss();
    }

    @Override
    public void onCertificateLongClick(Certificate certificate) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);

        try {
            // The cast is to OnFragmentInteractionListener. If it fails, attach throws a
            // ClassCastException that names the activity.
            this.listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement NoticeDialogListener");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared through a provider built on requireActivity(), not owned by this fragment. Logging follows on
        // every onCreate call.
        this.securityToolViewModel = new ViewModelProvider(requireActivity()).get(SecurityToolViewModel.class);
        FirebaseAnalytics.getInstance(this.requireContext()).logEvent("view_select_certificate_public_key", new Bundle());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ScreenGuidesBinding guideBinding = ScreenGuidesBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = guideBinding;
        // Returns the inflated root with attachToParent false; the null branch ends in throw null.
        if (guideBinding != null) {
            return guideBinding.getRootView();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Created before the observer is registered, because onCertificatesLoaded calls submitList
        // on it.
        this.userCertificatesAdapter = new CertificateAdapter(this.requireContext(), this);
        // 0 is LinearLayoutManager.HORIZONTAL, not reversed. Both scroll answers are fixed.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false) {
            @Override // androidx.recyclerview.widget.LinearLayoutManager
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override // androidx.recyclerview.widget.LinearLayoutManager
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The list is kept out of nested scrolling with its parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(this.userCertificatesAdapter);
        // Emissions reach onCertificatesLoaded through SelectPublicKeyListListener, bound to getViewLifecycleOwner().
        securityToolViewModel.observeCertificates().observe(getViewLifecycleOwner(), new BottomSheetSelectPublicKeyObserver(new SelectPublicKeyListListener(this)));
    }


    /**
     * Example: an empty list hides footerText, shows subtitleText and submits an empty copy. A
     * list of three hides subtitleText, shows footerText and submits the three items.
     */
    private static final Unit showCertificates(BottomSheetSelectPublicKey sheet, List o) {
        List userCertificates = o;
        // A null emission throws NullPointerException before any view is touched.
        Intrinsics.checkNotNull(userCertificates);
        List collection = userCertificates;
        // The double negation is simply collection.isEmpty().
        if (!(!collection.isEmpty())) {
            sheet.binding.footerText.setVisibility(View.GONE);
            sheet.binding.subtitleText.setVisibility(View.VISIBLE);
            // Both branches pass a new ArrayList copy, so the adapter never holds the list
            // instance that was emitted.
            sheet.userCertificatesAdapter.submitList(new ArrayList(collection));
        } else {
            sheet.binding.footerText.setVisibility(View.VISIBLE);
            sheet.binding.subtitleText.setVisibility(View.GONE);
            sheet.userCertificatesAdapter.submitList(new ArrayList(collection));
        }
        return Unit.INSTANCE;
    }
}
