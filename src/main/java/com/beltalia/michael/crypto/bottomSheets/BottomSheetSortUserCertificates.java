/*
 * A bottom sheet where the user picks how stored user certificates are ordered and whether the
 * date each was added is shown, with both choices kept in default shared preferences. onCreateView
 * inflates the layout and restores both controls from their stored values. It then wires the
 * buttons and listeners. Toggling the date switch saves at once. The sort choice is written only
 * when apply is pressed, after which the hosting activity's onSortSaved is called. The activity
 * must implement OnSortSavedListener, or onAttach throws.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

public class BottomSheetSortUserCertificates extends BottomSheetDialogFragment {

    private RadioGroup sortGroup;
    private Switch showDateSwitch;
    private Button cancelButton;
    private Button applyButton;

    /**
     * Assigned in onAttach; onApplyClicked calls it without a null check, so the sheet must be
     * attached to an activity implementing the interface.
     */
    private OnSortSavedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater li = LayoutInflater.from(A());
        @SuppressLint("InflateParams") View v = li.inflate(R.layout.bottomsheet_sort_user_certificates, null);
        AppUtils.styleDialog(C(), m(), InitApplication.getInstance().getThemeMode(), InitApplication.getInstance().getThemeVariant());

        sortGroup = v.findViewById(R.id.radio_group_sort_user_certificates);
        showDateSwitch = v.findViewById(R.id.switch_show_date);
        cancelButton = v.findViewById(R.id.button_cancel);
        applyButton = v.findViewById(R.id.button_apply);

        cancelButton.setOnClickListener(this::onCancelClicked);
        applyButton.setOnClickListener(this::onApplyClicked);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(C());

        // Stored codes are 0 newest, 1 oldest and 2 alphabetical, matching onApplyClicked. A
        // missing key reads as 0. A value outside 0..2 leaves every radio button unchecked.
        switch (prefs.getInt("pref_crypto_user_certificate_sorting", 0)) {
            case 0:
                sortGroup.check(R.id.radio_newest_on_top);
                break;
            case 1:
                sortGroup.check(R.id.radio_oldest_on_top);
                break;
            case 2:
                sortGroup.check(R.id.radio_alphabetically);
                break;
        }

        showDateSwitch.setChecked(prefs.getBoolean("pref_crypto_user_certificate_show_date_added", true));

        // Listeners are attached only after the stored state is applied, so restoring the switch
        // and radio group neither gives feedback nor rewrites the preference.
        showDateSwitch.setOnCheckedChangeListener((view, isChecked) -> onShowDateChanged(prefs, view, isChecked));

        sortGroup.setOnCheckedChangeListener(this::onSortChanged);

        return v;
    }


    private void onCancelClicked(View view) {
        k();
    }

    private void onApplyClicked(View view) {

        // Starts at 0 so newest-on-top is saved both when that button is checked and when nothing
        // is checked, since the id -1 matches no case.
        int sortValue = 0;

        switch (sortGroup.getCheckedRadioButtonId()) {
            case R.id.radio_newest_on_top:
                break;

            case R.id.radio_oldest_on_top:
                sortValue = 1;
                break;

            case R.id.radio_alphabetically:
                sortValue = 2;
                break;
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(C()).edit();
        // apply() updates the in-memory preferences immediately, so the listener called next
        // already reads the new sort value.
        editor.putInt("pref_crypto_user_certificate_sorting", sortValue).apply();

        listener.onSortSaved();
        k();
    }

    /**
     * Receives the preferences instance fetched in onCreateView rather than looking it up again on
     * every toggle.
     */
    private void onShowDateChanged(SharedPreferences prefs, CompoundButton button, boolean isChecked) {

        AppUtils.performFeedback(C(), button, true);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("pref_crypto_user_certificate_show_date_added", isChecked).apply();
    }

    private void onSortChanged(RadioGroup group, int checkedId) {
        AppUtils.performFeedback(C(), group, true);
    }

    public interface OnSortSavedListener {
        void onSortSaved();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with the
            // activity named in the message, instead of failing later on apply.
            listener = (OnSortSavedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
