package com.beltalia.michael.crypto.ui.bottomSheets;

import app.ui.binding.RadioOptionsBinding;
import callbacks.OnFragmentInteractionListener;
import app.share.AppUtils;
import app.viewmodel.SecurityToolViewModel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.R;

/**
 * Lets the user choose how user certificates are sorted and stores the choice in the activity's
 * SecurityToolViewModel.
 */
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
            // The host activity must implement OnFragmentInteractionListener, or attaching fails
            // with a ClassCastException that names the activity.
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so the stored sorting is shared with other fragments of that
        // activity.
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

        // This also fires when the observer below calls check() and the selection actually
        // changes.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> AppUtils.vibrateIfEnabled(requireContext(), group, true));

        binding.secondButton.setOnClickListener(v -> dismiss());

        binding.firstButton.setOnClickListener(v -> {
            int status;
            // The stored values do not follow button order: option2 gives 2, option3 gives 1, and
            // option1 or no selection gives 0. Keep this in step with the observer below.
            switch (binding.radioGroup.getCheckedRadioButtonId()) {
                case R.id.option2:
                    status = 2;
                    break;
                case R.id.option3:
                    status = 1;
                    break;
                default:
                    status = 0;
            }

            securityToolViewModel.setCertificatesSorting(status);
            dismiss();
        });

        // Reflect the stored sorting in the radio selection; null leaves it unchanged
        securityToolViewModel.getCertificatesSorting().observe(
                getViewLifecycleOwner(),
                arg -> {
                    // This is the inverse of the confirm mapping. Values other than 0, 1 and 2
                    // leave the selection as it is.
                    if (Integer.valueOf(0).equals(arg)) {
                        binding.radioGroup.check(R.id.option1);
                    } else if (Integer.valueOf(1).equals(arg)) {
                        binding.radioGroup.check(R.id.option3);
                    } else if (Integer.valueOf(2).equals(arg)) {
                        binding.radioGroup.check(R.id.option2);
                    }
                }
        );
    }
}
