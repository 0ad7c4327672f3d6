package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

public class HelpGlossaryFragment extends Fragment {
    /**
     * Inflates the layout and sets the title
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help_glossary, container, false);
        // The title is set each time the view is created, so it comes back when this page is
        // popped back from the back stack.
        requireActivity().setTitle(R.string.glossary);

        return v;
    }
}
