/*
 * Shows the info page for one asymmetric tool, chosen by a tool id given to newInstance and read
 * in onCreate. onCreateView picks the layout and title for that id, and for ElGamal and DSA it
 * fills the parameter formulas in a text color that matches night mode. It then binds the shared
 * views and fills them from a ToolInfo built for the same id. The Wikipedia button hands the id to
 * the host, which must implement InfoAsymmetricListener, and the button is hidden when ToolInfo
 * has no URL.
 */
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
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.ToolInfo;

import io.github.kexanie.library.MathView;

/**
 * Displays basic information for each asymmetric tool ( RSA, Diffie Hellman, ElGamal, DSA)
 */
public class InfoAsymmetricFragment extends Fragment {

    /**
     * Set by bindViews from whichever layout the switch inflated; the code below uses them without
     * null checks, except for the Wikipedia button.
     */
    private TextView shortDescriptionView;
    private Chip categoryChip;
    private TextView fullNameView;
    private LinearLayout educationLayout;
    private Button wikipediaButton;

    /**
     * Set from the host activity in onAttach and called by onWikipediaClick.
     */
    private InfoAsymmetricListener listener;
    private String toolId;
    /**
     * TeX color name, "white" in night mode and "black" otherwise, that is spliced into each
     * \color{...} so the rendered formulas match the text color.
     */
    private String mathColor;

    public InfoAsymmetricFragment() {
        // Required empty public constructor
    }
    /**
     * Creates new instance depending on chosen tool
     * Enables individual page layout for each tool
     * @param param1 tool id
     * @return new instance of fragment
     */
    public static InfoAsymmetricFragment newInstance(String param1) {
        InfoAsymmetricFragment fragment = new InfoAsymmetricFragment();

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
        // Worked example: with night mode on, the ElGamal p formula becomes \( \color{ white }{ p:
        // \text{prime} } \), which is drawn in white.
        if (InitApplication.getInstance().isNightModeEnabled()){
            mathColor ="white";
        }else {
            mathColor = "black";
        }

        // Do necessary changes to switch between individual pages
        // Inflate the layout for this fragment
        switch (toolId){
            // A null id, left when there are no arguments, throws a NullPointerException at this
            // switch, and an id that is not listed reaches the default and throws
            // IllegalStateException.
            case "rsa":
                v = inflater.inflate(R.layout.fragment_info_rsa, container, false);
                title = getString(R.string.title_rsa);
                break;
            case "dh":
                v = inflater.inflate(R.layout.fragment_info_diffie_hellman, container, false);
                title = getString(R.string.title_dh);
                break;
            case "elgamal":
                v = inflater.inflate(R.layout.fragment_info_elgamal, container, false);
                // set the formulas in the current text color
                title = getString(R.string.title_elgamal);
                // The RSA and Diffie Hellman pages set no formulas here; only ElGamal and DSA fill
                // their MathViews, each text wrapped in \( \) for inline rendering and in \color
                // for the theme.
                MathView formulaE = v.findViewById(R.id.formula_p);
                formulaE.setText("\\( \\color{ " + mathColor + " }{ p: \\text{prime} } \\)");
                MathView infoEG = v.findViewById(R.id.g_info);
                infoEG.setText("\\( \\color{ " + mathColor + " }{ g: 1 < g < p } \\)");
                MathView infoEK = v.findViewById(R.id.k_info);
                infoEK.setText("\\( \\color{ " + mathColor + " }{ k: 1 < k < p, \\ gcd \\big( k, p-1 \\big) = 1 } \\)");
                MathView infoER = v.findViewById(R.id.r_info);
                infoER.setText("\\( \\color{ " + mathColor + " }{ r: 0 < r < p } \\)");
                break;
            case "dsa":
                v = inflater.inflate(R.layout.fragment_info_dsa, container, false);
                // set the formulas in the current text color
                title = getString(R.string.title_dsa);
                // The DSA constraints bound k and r by q and tie p to q, while the ElGamal ones
                // bound every parameter by p.
                MathView formulaP = v.findViewById(R.id.formula_p);
                formulaP.setText("\\( \\color{ " + mathColor + " }{ p: \\text{prime}, \\ p - 1 \\ mod \\ q = 0 } \\)");
                MathView formulaQ = v.findViewById(R.id.formula_q);
                formulaQ.setText("\\( \\color{ " + mathColor + " }{ q: \\text{prime} } \\)");
                MathView infoG = v.findViewById(R.id.g_info);
                infoG.setText("\\( \\color{ " + mathColor + " }{ g: 1 < g < p, \\ g^{q} \\ mod \\ p = 1 } \\)");
                MathView infoK = v.findViewById(R.id.k_info);
                infoK.setText("\\( \\color{ " + mathColor + " }{ k: 1 < k < q } \\)");
                MathView infoR = v.findViewById(R.id.r_info);
                infoR.setText("\\( \\color{ " + mathColor + " }{ r: 0 < r < q } \\)");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }
        // Binding must follow the switch so the fields point into the layout that was just
        // inflated.
        bindViews(v);

        // The tool title is inserted into the title_help_page_ph format string to build the
        // activity title.
        requireActivity().setTitle(getString(R.string.title_help_page_ph,title));

        ToolInfo toolInfo = new ToolInfo(requireActivity(), toolId);
        shortDescriptionView.setText(toolInfo.getShortDescription());
        categoryChip.setText(toolInfo.getCategory());
        // These views are only made visible here, so whatever visibility the layout sets is kept
        // when ToolInfo has no full name or no education content.
        if (toolInfo.getFullName() != null){
            fullNameView.setText(toolInfo.getFullName());
            fullNameView.setVisibility(View.VISIBLE);
        }
        if(toolInfo.hasEducation()){
            educationLayout.setVisibility(View.VISIBLE);
        }

        if(toolInfo.getWikipediaUrl() == null){
            // GONE rather than INVISIBLE, so the missing button takes no space in the layout.
            wikipediaButton.setVisibility(View.GONE);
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
        wikipediaButton = v.findViewById(R.id.button_wikipedia_info);

        // Set listeners
        if(wikipediaButton != null) {
            // The listener is attached only when the inflated layout contains the button.
            wikipediaButton.setOnClickListener(this::onWikipediaClick);
        }
    }

    /**
     * Handle user click on wikipedia button
     * @param v clicked view
     */
    private void onWikipediaClick(View v){
        // Passes the tool id rather than a URL to the host activity.
        listener.openWikipedia(toolId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the fragment interaction listener
        try {
            // A host that does not implement InfoAsymmetricListener fails here with a
            // ClassCastException when the fragment attaches.
            listener = (InfoAsymmetricListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    /**
     * Contract the host activity must implement; it receives the tool id whenever the Wikipedia
     * button is clicked.
     */
    public interface InfoAsymmetricListener {
        /**
         * Called with the tool id when the wikipedia button is clicked
         */
        void openWikipedia(String params);
    }
}
