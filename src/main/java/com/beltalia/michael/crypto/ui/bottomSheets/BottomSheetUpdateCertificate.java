/*
 * Lets the user change the validity period and key size of the certificate held by the
 * activity-scoped SecurityToolViewModel, then hands the edited certificate back as a fragment
 * result. The certificate LiveData observer goes through applyCertificate, which stores the
 * certificate and preselects its key-size chip. The seek bar keeps validityMonths up to date, and
 * the button's saveCertificate writes the dates and key size, posts the result and dismisses the
 * sheet. The premium-state observer goes through applyPremiumState, which for non-premium users
 * disables the two larger key sizes and shows a link that opens the upgrade destination.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.ui.binding.ChipFilterBinding4;

import app.share.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import callbacks.OnFragmentInteractionListener;

import viewmodels.PremiumViewModel;

import app.viewmodel.SecurityToolViewModel;

import java.util.Calendar;

import app.certificate.Certificate;

import app.ui.listeners.UpdateCertificateBooleanListener;
import app.ui.listeners.UpdateCertificateChipListener;
import app.ui.listeners.UpdateCertificateClickListener;
import app.ui.listeners.UpdateCertificateOpenUpgradeClickListener;
import app.ui.listeners.UpdateCertificateValueListener;

import com.google.android.material.chip.ChipGroup;

import kotlin.Unit;

import navigation.NavigationHelper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

public final class BottomSheetUpdateCertificate extends BottomSheetDialogFragment {

    private ChipFilterBinding4 binding;
    /**
     * Holds the same object that applyCertificate received from LiveData; saveCertificate changes
     * it in place before putting it into the result bundle.
     */
    private Certificate ownCertificate;
    private SecurityToolViewModel securityToolViewModel;
    private OnFragmentInteractionListener listener;
    private PremiumViewModel premiumViewModel;
    /**
     * Written only by the seek bar handler; the initial setProgress(3) makes it 12 before the user
     * touches anything.
     */
    private int validityMonths;

    public BottomSheetUpdateCertificate() {
    }

    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentInteractionListener; otherwise the cast fails
        // and the rethrown exception names the activity.
        try {
            this.listener = (OnFragmentInteractionListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void
    onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models use the activity as their owner, so this sheet gets the same instances
        // as any other fragment of that activity that does the same.
        premiumViewModel = new ViewModelProvider(requireActivity()).get(PremiumViewModel.class);
        securityToolViewModel = new ViewModelProvider(requireActivity()).get(SecurityToolViewModel.class);

        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_update_certificate", new Bundle());
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = ChipFilterBinding4.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.chipGroup.setOnCheckedChangeListener(new UpdateCertificateChipListener(this));
        // A maximum of 5 gives six positions, one for each case of the switch below.
        binding.seekBar.setMax(5);
        binding.seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(
                            @NonNull SeekBar seekBar, int progress, boolean fromUser) {
                        AppUtils.vibrateIfEnabled(getActivity(), seekBar, true);
                        // Slider position to validity period in months
                        switch (progress) {
                            case 0:
                                validityMonths = 1;
                                break;
                            case 1:
                                validityMonths = 3;
                                break;
                            case 2:
                                validityMonths = 6;
                                break;
                            case 3:
                                validityMonths = 12;
                                break;
                            case 4:
                                validityMonths = 18;
                                break;
                            case 5:
                                validityMonths = 24;
                                break;
                        }
                        // Only slider position 0 gives 1, which selects the singular string; every
                        // other value selects the plural one.
                        if (validityMonths == 1) {
                            binding.titleView.setText(getString(R.string.text_year, String.valueOf(validityMonths)));
                        } else {
                            binding.titleView.setText(
                                    getString(R.string.text_years, String.valueOf(validityMonths)));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(@NonNull SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(@NonNull SeekBar seekBar) {

                    }
                });
        // This must come after the listener is set: moving from the default 0 to 3 fires
        // onProgressChanged, which sets validityMonths to 12 and fills the title.
        binding.seekBar.setProgress(3);

        AppUtils.fixWidthToMeasured(binding.titleView);
        binding.button.setOnClickListener(new UpdateCertificateClickListener(this));
        // Both observers are tied to the view lifecycle because their callbacks write into
        // binding, which exists only while the view does.
        securityToolViewModel
                .getCertificateLiveData()
                .observe(this.getViewLifecycleOwner(), new UpdateCertificateValueListener(this)::invoke);
        premiumViewModel
                .getPremiumState()
                .observe(this.getViewLifecycleOwner(), new UpdateCertificateBooleanListener(this)::invoke);
    }

    /**
     * Gives haptic feedback only; saveCertificate reads the chosen key size from the chip group
     * when the user saves.
     */
    public void onKeySizeChipChecked(ChipGroup group, int checkedId) {
        AppUtils.vibrateIfEnabled(requireContext(), group, true);
    }

    public void saveCertificate(View v) {
        // ownCertificate is assigned only by applyCertificate, the LiveData observer, so a
        // certificate must have arrived before this click.
        ownCertificate.setValidityMonths(validityMonths);
        // The start of validity is the moment of saving, in epoch milliseconds, and notAfter is
        // computed from the current time as well.
        ownCertificate.setNotBefore(System.currentTimeMillis());

        final Calendar notAfter = Calendar.getInstance();

        // Calendar adds calendar months and clamps the day to the end of the target month, so 31
        // January plus 1 month lands on the last day of February, while 12 months from a March
        // date lands on the same day and time a year later.
        notAfter.add(Calendar.MONTH, validityMonths);
        ownCertificate.setNotAfter(notAfter.getTimeInMillis());

        // If no chip is checked, no case matches and the key size written is 0.
        int keySize = 0;
        switch (binding.chipGroup.getCheckedChipId()) {
            case R.id.chipOne:
                keySize = 2048;
                break;

            case R.id.chipTwo:
                keySize = 3072;
                break;

            case R.id.chipThree:
                keySize = 4096;
                break;
        }
        ownCertificate.setKeySize(keySize);
        FirebaseAnalytics.getInstance(requireContext()).logEvent("sct_own_certificate_updated", new Bundle());

        final Bundle result = new Bundle();
        result.putSerializable("certificate", ownCertificate);
        // The parent fragment manager delivers the bundle to whoever listens on
        // "result_update_certificate", and the certificate is under the key "certificate".
        getParentFragmentManager().setFragmentResult("result_update_certificate", result);
        this.dismiss();
    }

    /**
     * A null value changes nothing, so the previous certificate and UI stay. A key size other than
     * 2048, 3072 or 4096 sets the subtitle but leaves the chip selection as it was.
     */
    public Unit applyCertificate(Certificate certificate) {
        if (certificate != null) {
            this.ownCertificate = certificate;
            binding.subtitleView.setText(ownCertificate.getCommonName());

            switch (ownCertificate.getKeySize()) {
                case 2048:
                    binding.chipGroup.check(R.id.chipOne);
                    break;

                case 3072:
                    binding.chipGroup.check(R.id.chipTwo);
                    break;

                case 4096:
                    binding.chipGroup.check(R.id.chipThree);
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    public Unit applyPremiumState(Boolean premium) {
        // Acts only when the state is both false and known. Nothing here enables the chips again,
        // so a later true value leaves the sheet as it is.
        if (!premium && premiumViewModel.isStateKnown()) {
            binding.valueView.setVisibility(View.VISIBLE);
            binding.valueView.setOnClickListener(new UpdateCertificateOpenUpgradeClickListener(this));
            binding.chipTwo.setEnabled(false);
            binding.chipThree.setEnabled(false);
        }
        return Unit.INSTANCE;
    }

    public void openUpgrade(View v) {
        final NavController navController =
                FragmentKt.findNavController(BottomSheetUpdateCertificate.this);
        final Bundle bundle = new Bundle();
        // The navigation arguments carry an origin value naming this key-size prompt.
        bundle.putString("origin", "origin_own_certificate_key_size");
        NavigationHelper.navigate(navController, R.id.certificateToolFragment, bundle);
    }
}
