/*
 * Shows the app info page: a version string, links to rate the app and send feedback, a link to
 * the licenses and, when FeatureFlags.proVersion is set, a section whose feature list a button
 * expands and collapses. Feedback and licenses replace the current fragment in the container with
 * id fragment and add a back-stack entry, so Back returns here. Rating opens the store listing
 * through an ACTION_VIEW intent.
 */
package com.beltalia.michael.crypto.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.config.FeatureFlags;

public class AboutFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_info, container, false);

        // set title
        getActivity().setTitle(R.string.title_app_info);

        // open the store page for rating
        TextView sendFeedback = (TextView) rootView.findViewById(R.id.action_rate);
        sendFeedback.setOnClickListener(this::onRateClicked);

        TextView sendFeedbackMail = (TextView) rootView.findViewById(R.id.action_send_feedback);
        sendFeedbackMail.setOnClickListener(this::onFeedbackClicked);

        TextView licenses = (TextView) rootView.findViewById(R.id.action_licenses);
        licenses.setOnClickListener(this::onLicensesClicked);

        TextView version = (TextView) rootView.findViewById(R.id.app_version);
        // Fills the version placeholder with the version number string resource, so both come from
        // resources.
        version.setText(getString(R.string.ph_version, getString(R.string.app_version_number)));

        LinearLayout proLayout = (LinearLayout) rootView.findViewById(R.id.layout_pro_version);
        LinearLayout proFeatures = (LinearLayout) rootView.findViewById(R.id.layout_pro_features);
        Button showFeatures = (Button) rootView.findViewById(R.id.button_show_features);
        // The lambda captures proFeatures and showFeatures, so toggleFeatures needs no fields to
        // find them.
        showFeatures.setOnClickListener(v -> toggleFeatures(proFeatures, showFeatures, v));

        // Without the flag, the pro section keeps its layout visibility; it is not hidden
        // explicitly here.
        if (FeatureFlags.proVersion) {
            proLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onRateClicked(View v) {
        // startActivity throws ActivityNotFoundException if no installed app can handle the
        // ACTION_VIEW intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.crypto"));
        startActivity(intent);
    }

    private void onFeedbackClicked(View v) {
        SendFeedbackFragment feedbackFragment = new SendFeedbackFragment();

        // replace the current fragment
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, feedbackFragment)
                .addToBackStack(SendFeedbackFragment.class.getSimpleName());

        // Apply the transaction
        fragmentTransaction.commit();
    }

    /**
     * LicensesFragment throws on attach unless its host implements OnLicensesInteractionListener,
     * and it attaches to the same activity as this page, so that activity must implement it.
     */
    private void onLicensesClicked(View v) {
        LicensesFragment feedbackFragment = new LicensesFragment();

        // replace the current fragment
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, feedbackFragment)
                .addToBackStack(LicensesFragment.class.getSimpleName());

        // Apply the transaction
        fragmentTransaction.commit();
    }

    /**
     * Flips the list between VISIBLE and GONE and sets the button label to match; any state other
     * than VISIBLE, INVISIBLE included, counts as hidden, so the next tap shows the list.
     */
    private static void toggleFeatures(LinearLayout featuresList, Button button, View v) {
        if(featuresList.getVisibility() == View.VISIBLE) {
            featuresList.setVisibility(View.GONE);
            button.setText(R.string.show_features);
        } else {
            featuresList.setVisibility(View.VISIBLE);
            button.setText(R.string.hide_features);
        }
    }
}
