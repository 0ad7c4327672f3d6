package com.beltalia.michael.crypto.infoPages;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.ToolInfo;

/**
 * Displays basic information for the analysis tools (Break Caesar, Frequency Analysis, Factorization)
 */
public class InfoAnalysisFragment extends Fragment {

    private TextView shortDescriptionView;
    private Chip categoryChip;
    private TextView fullNameView;
    private LinearLayout educationLayout;
    private Button wikipediaButton;

    private InfoAnalysisListener listener;
    private String toolId;

    public InfoAnalysisFragment() {
        // Required empty public constructor
    }
    /**
     * Creates new instance depending on chosen tool
     * @param param1 tool id
     * @return new instance of fragment
     */
    public static InfoAnalysisFragment newInstance(String param1) {
        // The tool id must be "break_caesar", "factorization" or "frequency_analysis", or
        // onCreateView throws.
        InfoAnalysisFragment fragment = new InfoAnalysisFragment();

        Bundle args = new Bundle();
        args.putString("tool_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            toolId = getArguments().getString("tool_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        String title;

        // Do necessary changes to switch between individual pages
        // Inflate the layout for this fragment
        switch (toolId){
            // All three analysis tools share fragment_info_default; only the title differs between
            // them.
            case "break_caesar":
                v = inflater.inflate(R.layout.fragment_info_default, container, false);
                title = getString(R.string.title_break_caesar);
                break;
            case "factorization":
                v = inflater.inflate(R.layout.fragment_info_default, container, false);
                title = getString(R.string.title_factorization);
                break;
            case "frequency_analysis":
                v = inflater.inflate(R.layout.fragment_info_default, container, false);
                title = getString(R.string.title_frequency_analysis);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }
        // The view fields are null until this call, so it must run before any of the setText calls
        // below.
        bindViews(v);

        // title_help_page_ph takes the tool title as its format argument.
        requireActivity().setTitle(getString(R.string.title_help_page_ph,title));

        ToolInfo toolInfo = new ToolInfo(requireActivity(), toolId);
        shortDescriptionView.setText(toolInfo.getShortDescription());
        categoryChip.setText(toolInfo.getCategory());
        // Visibility is only ever raised here, so with no full name or no education content,
        // whatever the layout declares stays in place.
        if (toolInfo.getFullName() != null){
            fullNameView.setText(toolInfo.getFullName());
            fullNameView.setVisibility(View.VISIBLE);
        }
        if(toolInfo.hasEducation()){
            educationLayout.setVisibility(View.VISIBLE);
        }


        return v;
    }

    /**
     * Binds views to objects
     * @param v View to find resources
     */
    private void bindViews(View v) {

        shortDescriptionView = v.findViewById(R.id.short_description);
        categoryChip = v.findViewById(R.id.chip_tool_category);
        fullNameView = v.findViewById(R.id.full_name);
        educationLayout = v.findViewById(R.id.layout_education);

        // Set listeners
        wikipediaButton = v.findViewById(R.id.button_wikipedia_info);
        wikipediaButton.setOnClickListener(this::onWikipediaClick);
    }

    /**
     * Handle user click on wikipedia button
     * @param v clicked view
     */
    private void onWikipediaClick(View v){
        // The raw tool id is handed to the host, which decides what to open for it.
        listener.openWikipedia(toolId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the fragment interaction listener
        try {
            // The host activity must implement InfoAnalysisListener, or attaching throws a
            // ClassCastException that names the activity.
            listener = (InfoAnalysisListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    public interface InfoAnalysisListener {
        /**
         * Called with the tool id when the wikipedia button is clicked
         */
        void openWikipedia(String params);
    }
}
