/*
 * Shows a menu of help entries and opens the chosen page. All five entries share one click
 * listener that picks the target from the clicked view's id. Four entries replace this fragment in
 * the container with id fragment through a back-stack transaction, while the features entry starts
 * FirstStartActivity instead. The host activity must implement HelpFragmentListener, which is
 * checked when the fragment attaches.
 */
package com.beltalia.michael.crypto.infoPages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.activities.FirstStartActivity;

/**
 * A fragment to displays a menu for all help pages to user
 */
public class HelpFragment extends Fragment {
    /**
     * Set from the host activity in onAttach and cleared in onDestroyView.
     */
    private HelpFragmentListener listener;
    /**
     * Built once in the constructor, so every menu entry reuses the same method reference to
     * onActionClick.
     */
    private View.OnClickListener clickListener;

    public HelpFragment() {
        // Listener
        clickListener = this::onActionClick;

    }


    /**
     * Inflates the layout, sets the title and binds the views
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        View v = inflater.inflate(R.layout.fragment_help, container, false);
        requireActivity().setTitle(R.string.help);

        TextView FeaturesBtn = v.findViewById(R.id.action_features);
        TextView quickStartView = v.findViewById(R.id.action_quick_start);
        TextView tipsBtn = v.findViewById(R.id.action_tips);
        TextView btnGlossar = v.findViewById(R.id.action_glossary);
        TextView btnCert = v.findViewById(R.id.action_about_sct);

        FeaturesBtn.setOnClickListener(clickListener);
        quickStartView.setOnClickListener(clickListener);
        tipsBtn.setOnClickListener(clickListener);
        btnGlossar.setOnClickListener(clickListener);
        btnCert.setOnClickListener(clickListener);

        return v;
    }

    /**
     * Listener for click events
     * Loads the appropriate fragment for the selected help page
     * @param view view to find clicked view
     */
    private void onActionClick(View view) {
        // Each branch either assigns a page or returns, so the transaction below always has a
        // fragment; for example, clicking action_glossary yields a HelpGlossaryFragment whose back
        // stack entry is named "HelpGlossaryFragment".
        Fragment newFile;
        int id = view.getId();
        if (id == R.id.action_quick_start) {
            newFile = new HelpFirstStartFragment();

        } else if (id == R.id.action_tips) {
            newFile = new HelpTipsFragment();

        } else if (id == R.id.action_glossary) {
            newFile = new HelpGlossaryFragment();
        } else if (id == R.id.action_about_sct) {
            newFile = new InfoSctFragment();

        } else if (id == R.id.action_features) {
            // The features entry opens a separate activity rather than a fragment, so it must
            // return before the transaction, which would otherwise run without a page.
            launchFirstStart();
            return;

        } else {
            // Clicks from any id not listed above are ignored.
            return;
        }

        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, newFile)
                .addToBackStack(newFile.getClass().getSimpleName())
                .commit();
    }

    /**
     * Launches the first start activity for user help
     * Method is called when the features action is clicked
     */
    private void launchFirstStart() {
        Intent intent = new Intent(requireActivity(), FirstStartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement HelpFragmentListener fails here with a
            // ClassCastException, so a wrong host shows up as soon as the fragment is attached
            // rather than later.
            listener = (HelpFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface HelpFragmentListener {
    }

}
