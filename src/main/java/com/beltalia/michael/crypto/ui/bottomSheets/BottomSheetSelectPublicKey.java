package com.beltalia.michael.crypto.ui.bottomSheets;

import lang.Unit;

import internal.DefaultConstructorMarker;
import internal.Intrinsics;

import app.adapter.CategoryScreen;

import app.ui.binding.ScreenGuidesBinding;

import app.certificate.Certificate2;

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
 * "result_key_select_user_certificate" fragment result, with the Certificate2 under "certificate".
 */
public final class BottomSheetSelectPublicKey extends BottomSheetDialogFragment implements CategoryScreen.CategoryScreenListener {
    private ScreenGuidesBinding binding;
    private OnFragmentInteractionListener listener;
    private SecurityToolViewModel securityToolViewModel;
    private CategoryScreen userCertificatesAdapter;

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
    public static Unit onCertificatesLoaded(BottomSheetSelectPublicKey key, List list) {
        return onCertificatesLoaded$lambda$2(key, list);
    }

    @Override
    public void onUserCertificateSelected(Certificate2 certificate) {
        Intrinsics.e(certificate, "userCertificate");

        Bundle bundle = new Bundle();
        bundle.putSerializable("certificate", certificate);
        FragmentManager fragmentManager = h0();
        fragmentManager.setFragmentResult("result_key_select_user_certificate", bundle);
        v2();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        Intrinsics.e(activity, "activity");
        super.onAttach(activity);

        // The cast fails here, at attach time, when the host activity lacks the interface.
        try {
            this.listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement NoticeDialogListener");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void S0(Bundle savedInstanceState) {
        super.S0(savedInstanceState);
        // Shared through a provider built on V1(), not owned by this fragment. Logging follows on
        // every S0 call.
        this.securityToolViewModel = (SecurityToolViewModel) new ViewModelProvider(V1()).get(SecurityToolViewModel.class);
        FirebaseAnalytics.getInstance(this.X1()).logEvent("view_select_certificate_public_key", new Bundle());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        ScreenGuidesBinding guideBinding = ScreenGuidesBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = guideBinding;
        if (guideBinding != null) {
            return guideBinding.getRootView();
        }
        Intrinsics.r("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, bundle);
        // Created before the observer is registered, because onCertificatesLoaded calls setItems
        // on it.
        this.userCertificatesAdapter = new CategoryScreen(this.X1(), this);
        // 0 is LinearLayoutManager.HORIZONTAL, not reversed. m() and n() return fixed values.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(X1(), 0, false) {
            @Override // androidx.recyclerview.widget.LinearLayoutManager
            public boolean m() {
                return true;
            }

            @Override // androidx.recyclerview.widget.LinearLayoutManager
            public boolean n() {
                return false;
            }
        });

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(this.userCertificatesAdapter);
        // Emissions reach onCertificatesLoaded through SelectPublicKeyListListener, bound to z0().
        securityToolViewModel.observeCertificates().observe(z0(), new BottomSheetSelectPublicKeyObserver(new SelectPublicKeyListListener(this)));
    }


    private static final Unit onCertificatesLoaded$lambda$2(BottomSheetSelectPublicKey $this$onCertificatesLoaded, List o) {
        List userCertificates = o;
        Intrinsics.b(userCertificates);
        List collection = userCertificates;
        // The double negation means this branch runs on an empty list: footerText is hidden and
        // subtitleText is shown.
        if (!(!collection.isEmpty())) {
            $this$onCertificatesLoaded.binding.footerText.setVisibility(View.GONE);
            $this$onCertificatesLoaded.binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            // Passes a new ArrayList, so the adapter's list is separate from the one the view
            // model emitted.
            $this$onCertificatesLoaded.userCertificatesAdapter.setItems(new ArrayList(collection));
        }
        return Unit.a;
    }
}
