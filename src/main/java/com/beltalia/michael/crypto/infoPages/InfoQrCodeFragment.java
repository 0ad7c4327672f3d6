/*
 * Shows a help page for one of two QR tools, chosen by the id that newInstance stores in the
 * fragment arguments, so the framework can recreate the fragment with the same id. onCreateView
 * restores the note switch from the default preferences and sets the title from the id. It then
 * fills the description, the category, an optional full name and an optional education section
 * from ToolInfo. The host activity must implement OnToolSelectionListener: onAttach stores it, and
 * the Wikipedia button hands the tool id to it. The note switch writes its state back under the
 * same preference key it is read from.
 */
package com.beltalia.michael.crypto.infoPages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.models.ToolInfo;

public class InfoQrCodeFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the tool id and onCreate reads it back.
     */
    private static final String TOOL_ID = "tool_id";

    private OnToolSelectionListener listener;

    private String toolId;

    private TextView shortDescriptionText;
    private Chip categoryChip;
    private TextView fullNameText;
    private LinearLayout educationLayout;
    private Button wikipediaButton;

    private Switch noteSwitch;
    private SharedPreferences preferences;


    /**
     * The id goes through arguments rather than a constructor so a recreated fragment gets the
     * same id back.
     */
    public static InfoQrCodeFragment newInstance(String toolId) {
        Bundle arguments = new Bundle();
        arguments.putString(TOOL_ID, toolId);

        InfoQrCodeFragment fragment = new InfoQrCodeFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments toolId stays null, and the switch on it in onCreateView then throws a
        // NullPointerException, so the fragment must be created through newInstance.
        if(getArguments() != null) {
            toolId = getArguments().getString(TOOL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info_qrcode, container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to true, so the note shows until the user turns the switch off.
        boolean showMsg = preferences.getBoolean("pref_codora_show_note", true);

        noteSwitch = (Switch) rootView.findViewById(R.id.switch_show_qrtools_note);
        // The listener is attached before setChecked, so when the stored value differs from the
        // switch's initial state the listener fires, writes the same value back and gives haptic
        // feedback.
        noteSwitch.setOnCheckedChangeListener((v, isChecked) -> onNoteCheckedChanged(v, isChecked));
        noteSwitch.setChecked(showMsg);

        Button playStoreButton = (Button) rootView.findViewById(R.id.button_playstore);
        playStoreButton.setOnClickListener(v -> onPlayStoreClicked(v));

        String title;
        // Only two ids are accepted; any other id raises IllegalStateException before any view is
        // filled.
        switch (toolId) {
            case "qr_generator":
                title = getString(R.string.title_qrcode_generator);
                break;

            case "qr_decoder":
                title = getString(R.string.title_qrcode_decoder);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + toolId);
        }

        // Must run before the ToolInfo values are set below, since it assigns the view fields they
        // use.
        bindViews(rootView);

        getActivity().setTitle(getString(R.string.title_help_page_ph, title));

        ToolInfo toolInfo = new ToolInfo(getActivity(), toolId);

        shortDescriptionText.setText(toolInfo.getShortDescription());
        categoryChip.setText(toolInfo.getCategory());

        // The full name and education views keep their layout visibility unless ToolInfo supplies
        // data; nothing here hides them.
        if(toolInfo.getFullName() != null) {
            fullNameText.setText(toolInfo.getFullName());
            fullNameText.setVisibility(View.VISIBLE);
        }

        if(toolInfo.hasEducationInfo()) {
            educationLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Stores the new state of the note switch.
     */
    private void onNoteCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.performHapticFeedback(getActivity(), buttonView, true);
        preferences.edit().putBoolean("pref_codora_show_note", isChecked).apply();
    }

    private void onPlayStoreClicked(View playStoreButton) {
        openPlayStore();
    }

    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.qrtools"));
        startActivity(intent);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void bindViews(View rootView) {
        shortDescriptionText = rootView.findViewById(R.id.short_description);
        categoryChip = rootView.findViewById(R.id.chip_tool_category);
        fullNameText = rootView.findViewById(R.id.full_name);
        educationLayout = rootView.findViewById(R.id.layout_education);

        wikipediaButton = rootView.findViewById(R.id.button_wikipedia_info);
        wikipediaButton.setOnClickListener(v -> onWikipediaClicked(v));
    }

    private void onWikipediaClicked(View wikipediaButton) {
        // The listener is assigned in onAttach, so a click reaches the activity only while the
        // fragment is attached.
        listener.onToolSelected(toolId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails at attach time with ClassCastException if the host activity does not implement
            // the interface.
            listener = (OnToolSelectionListener) activity;

        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }


    /**
     * Callback the host activity implements to receive the tool id when further information is
     * requested.
     */
    public interface OnToolSelectionListener {
        void onToolSelected(String toolId);
    }
}
