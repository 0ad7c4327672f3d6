/*
 * Shows the static licenses page and sets its title. The host activity must implement
 * OnLicensesInteractionListener: onAttach casts the activity to it and throws ClassCastException
 * if it does not, and onDetach clears the reference. The interface declares no methods, so the
 * cast only checks the host's type.
 */
package com.beltalia.michael.crypto.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

/**
 * A fragment that shows the licenses page.
 */
public class LicensesFragment extends Fragment {

    /**
     * Held between onAttach and onDetach; no method here calls through it.
     */
    private OnLicensesInteractionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_licenses, container, false);

        // set title
        getActivity().setTitle(R.string.title_licenses);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The interface is empty, so this cast is the only thing it requires of the host.
            listener = (LicensesFragment.OnLicensesInteractionListener) activity;

        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnLicensesInteractionListener {

    }
}
