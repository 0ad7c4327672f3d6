/*
 * Shows a test screen whose KDF checkbox starts in the state read from InitApplication and reports
 * each later toggle to the host through OnTestInteractionListener. It also shows a text input that
 * displays a fixed error message. The checkbox callback uses listener, which onAttach sets and
 * onDetach clears.
 */
package com.beltalia.michael.crypto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

public class TestFragment extends Fragment {

    private OnTestInteractionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        CheckBox checkBoxKDF = view.findViewById(R.id.checkbox_kdf);
        // The checked state is set before the change listener is registered, so this initial value
        // does not call onKdfToggled.
        if (InitApplication.getInstance().isKdfEnabled()) {
            checkBoxKDF.setChecked(true);
        } else {
            checkBoxKDF.setChecked(false);
        }
        checkBoxKDF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onKdfToggled(isChecked);
            }
        });
        TextInputLayout layoutError = view.findViewById(R.id.input_layout_error);
        layoutError.setError("This is an error message");
        return view;
    }

    /**
     * Rejects a host that does not implement OnTestInteractionListener with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTestInteractionListener) {
            listener = (OnTestInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Receives the new checked state of the KDF box; the fragment itself stores nothing.
     */
    public interface OnTestInteractionListener {
        void onKdfToggled(boolean checked);
    }
}
