/*
 * Lets the user pick how user certificates are sorted and stores the choice in a
 * SecurityToolViewModel scoped to the host activity. onAttach requires the activity to implement
 * OnFragmentInteractionListener, and onCreate fetches the view model. onViewCreated attaches the
 * radio, cancel and apply listeners and observes the stored sorting to preselect a button. Apply
 * turns the checked button into an integer and writes it back; cancel only closes the sheet.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.ui.binding.RadioOptionsBinding;
import callbacks.OnFragmentInteractionListener;
import app.share.AppUtils;
import app.viewmodel.SecurityToolViewModel;
import app.ui.listeners.SortUserCertificatesCheckListener;
import app.ui.listeners.SortUserCertificatesClickListener;
import app.ui.listeners.SortUserCertificatesApplyClickListener;
import app.ui.listeners.SortUserCertificatesListListener;

import kotlin.Unit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.R;

public final class BottomSheetSortUserCertificates extends BottomSheetDialogFragment {

    private OnFragmentInteractionListener listener;
    private RadioOptionsBinding binding;

    /**
     * The SecurityToolViewModel to save the certificatesSorting.
     */
    private SecurityToolViewModel securityToolViewModel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoping to the activity means the stored sorting outlives this sheet and is shared with
        // other fragments that ask the same activity's provider.
        securityToolViewModel = new ViewModelProvider(activity).get(SecurityToolViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RadioOptionsBinding.inflate(inflater, container, false);
        NestedScrollView root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.radioGroup.setOnCheckedChangeListener(new SortUserCertificatesCheckListener(this));

        binding.clearAnswersButton.setOnClickListener(new SortUserCertificatesClickListener(this));

        binding.answerButton.setOnClickListener(new SortUserCertificatesApplyClickListener(this));

        // Reflect the stored sorting in the radio selection; null leaves it unchanged
        securityToolViewModel.getCertificatesSorting().observe(
                getViewLifecycleOwner(), new SortUserCertificatesListListener(this)::invoke);
    }

    /**
     * A selection change only gives haptic feedback; nothing is stored until apply.
     */
    public void onSortingChecked(RadioGroup group, int checkedId) {
        AppUtils.vibrateIfEnabled(requireContext(), group, true);
    }

    public void onCancelClick(View v) {
        dismiss();
    }

    public void onApplyClick(View v) {
        int status;
        // Stored values: oneRadioButton ("newest on top") or no selection 0, threeRadioButton
        // ("oldest on top") 1, nineRadioButton ("alphabetically") 2. Keep this in step with
        // applySorting below.
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id.nineRadioButton:
                status = 2;
                break;
            case R.id.threeRadioButton:
                status = 1;
                break;
            default:
                status = 0;
        }

        // Writing the value lets the view model's observers see the new sorting before the sheet
        // closes.
        securityToolViewModel.setCertificatesSorting(status);
        dismiss();
    }

    /**
     * Calling equals on the boxed constant keeps the check null-safe, so null or an unknown value
     * such as 3 changes nothing. It returns Unit.INSTANCE because it is invoked as a Kotlin
     * function.
     */
    public Unit applySorting(Integer arg) {
        if (Integer.valueOf(0).equals(arg)) {
            binding.radioGroup.check(R.id.oneRadioButton);
        } else if (Integer.valueOf(1).equals(arg)) {
            binding.radioGroup.check(R.id.threeRadioButton);
        } else if (Integer.valueOf(2).equals(arg)) {
            binding.radioGroup.check(R.id.nineRadioButton);
        }
        return Unit.INSTANCE;
    }
}
