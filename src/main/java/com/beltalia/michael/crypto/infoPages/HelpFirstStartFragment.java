/*
 * Shows the first-start help page and sets the activity title to its heading. Its one button swaps
 * this page for the tips page in the container with id fragment. The swap slides left and is
 * pushed on the back stack, so pressing Back returns to this page.
 */
package com.beltalia.michael.crypto.infoPages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;

public class HelpFirstStartFragment extends Fragment {
    /**
     * Inflates the layout, sets the title and binds the views
     * @return inflated view
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_help_first_start, container, false);
        requireActivity().setTitle(R.string.title_help_first_start);

        // Init view objects
        Button btnOpenTips = v.findViewById(R.id.button_check_out_tips);

        // Set listeners
        btnOpenTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the parent fragment manager because the tips page takes this fragment's
                // place in the same container; the back stack entry is named after the tips
                // class's simple name, "HelpTipsFragment".
                getParentFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.animator.fragment_slide_left_enter,
                                R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, new HelpTipsFragment())
                        .addToBackStack(HelpTipsFragment.class.getSimpleName())
                        .commit();
            }
        });
        return v;
    }
}
