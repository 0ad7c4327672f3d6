/*
 * A bottom sheet for renewing a certificate passed in its arguments as a serialized
 * CertificateData under "data". It shows the common name and offers a six-step seek bar for
 * validity and a chip group for key size, preselected from the certificate. Pressing create fills
 * in the password from database entry 1, the chosen validity and the key size on that same object.
 * It then calls the activity's startAction with 1001 and "sct_auth"; the activity can fetch the
 * object through getCertificate. Without premium, the 3072 and 4096 chips are disabled and a note
 * opening MainActivity with an upgrade action is shown.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.AppConfig.FeatureFlags;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.MainActivity;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.models.CertificateData;
import com.beltalia.michael.crypto.models.DatabaseHelper;
import com.beltalia.michael.crypto.models.PasswordEntry;
import com.beltalia.michael.crypto.utils.AppUtils;

public class BottomSheetUpdateCertificate extends BottomSheetDialogFragment {

    /**
     * Stays null when the arguments are missing or hold no certificate; in that case the create
     * button gets no listener, so onCreateClicked never runs with it null.
     */
    private CertificateData certificate;
    /**
     * Set only by the seek bar callback; the initial setProgress(3) makes it 12 before the user
     * touches anything.
     */
    private int validityMonths;
    private ChipGroup keySizeGroup;

    private UpdateCertificateListener listener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        @SuppressLint("InflateParams") View v = View.inflate(A(), R.layout.bottomsheet_update_certificate, null);
        AppUtils.styleDialog(C(), dialog, InitApplication.getInstance().getThemeMode(), InitApplication.getInstance().getThemeVariant());

        if (x() != null) {
            certificate = (CertificateData) x().getSerializable("data");

            if (certificate != null) {

                TextView commonName = v.findViewById(R.id.common_name);
                TextView chip_validity = v.findViewById(R.id.chip_validity);
                SeekBar sb = v.findViewById(R.id.seekbar_validity_months);

                commonName.setText(certificate.getCommonName());
                // A maximum of 5 gives progress 0..5, one step per case in the switch below.
                sb.setMax(5);
                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        AppUtils.performFeedback(C(), seekBar, true);

                        // Seek bar steps map to validity periods in months
                        switch (progress) {
                            case 0:
                                validityMonths = 1;
                                break;
                            case 1:
                                validityMonths = 3;
                                break;
                            case 2:
                                validityMonths = 6;
                                break;
                            case 3:
                                validityMonths = 12;
                                break;
                            case 4:
                                validityMonths = 18;
                                break;
                            case 5:
                                validityMonths = 24;
                                break;
                        }

                        // The singular string is used only for exactly one month; every other step
                        // uses the plural form.
                        if (validityMonths == 1)
                            chip_validity.setText(getString(R.string.ph_validity_month, String.valueOf(validityMonths)));
                        else
                            chip_validity.setText(getString(R.string.ph_validity_months, String.valueOf(validityMonths)));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Set after the listener is attached, so moving from the default 0 to 3 fires the
                // callback once. That stores 12 months and fills the chip text; without it
                // validityMonths would stay 0.
                sb.setProgress(3);

                AppUtils.applyChipStyle(chip_validity);

                keySizeGroup = v.findViewById(R.id.chip_group_key_size);

                // A key size other than 2048, 3072 or 4096 matches no case and preselects nothing.
                switch (certificate.getKeySize()) {
                    case 2048:
                        keySizeGroup.a(R.id.chip_2048);
                        break;
                    case 3072:
                        keySizeGroup.a(R.id.chip_3072);
                        break;
                    case 4096:
                        keySizeGroup.a(R.id.chip_4096);
                        break;
                }

                keySizeGroup.setOnCheckedChangeListener(this::onKeySizeChanged);

                Button buttonCreate = v.findViewById(R.id.button_create);

                buttonCreate.setOnClickListener(this::onCreateClicked);
            }
        }

        // Runs whether or not a certificate was found, so the restriction is applied to the layout
        // either way.
        if (!FeatureFlags.isPremium) {

            TextView noteSizes = v.findViewById(R.id.note_unlock_key_sizes);
            noteSizes.setVisibility(View.VISIBLE);

            noteSizes.setOnClickListener(this::onUpgradeClicked);

            Chip chip3072 = v.findViewById(R.id.chip_3072);
            chip3072.setEnabled(false);

            Chip chip4096 = v.findViewById(R.id.chip_4096);
            chip4096.setEnabled(false);
        }

        dialog.setContentView(v);
    }

    private void onKeySizeChanged(ChipGroup group, int checkedId) {
        AppUtils.performFeedback(C(), group, true);
    }

    private void onCreateClicked(View view) {
        DatabaseHelper db = new DatabaseHelper(C());
        // Reads the entry with id 1 and closes the helper straight after, since only its password
        // is needed below.
        PasswordEntry mainPassword = db.getPasswordEntry(1L);
        db.close();

        certificate.setPassword(mainPassword.getPassword());
        certificate.setValidityMonths(validityMonths);

        // If no chip is checked, no case matches and the certificate keeps the key size it arrived
        // with.
        switch (keySizeGroup.getCheckedChipId()) {
            case R.id.chip_2048:
                certificate.setKeySize(2048);
                break;

            case R.id.chip_3072:
                certificate.setKeySize(3072);
                break;

            case R.id.chip_4096:
                certificate.setKeySize(4096);
                break;
        }

        // The sheet generates nothing itself; it passes control to the activity with action code
        // 1001 and tag "sct_auth".
        listener.startAction(1001, "sct_auth");
    }

    private void onUpgradeClicked(View view) {
        Intent intent = new Intent(C(), MainActivity.class);
        intent.putExtra("action", "com.beltalia.michael.crypto.UPGRADE");
        startActivity(intent);
    }

    /**
     * Returns the same instance that onCreateClicked updated, so it carries the chosen validity,
     * key size and password once create was pressed.
     */
    public CertificateData getCertificate() {
        l();

        return certificate;
    }

    public interface UpdateCertificateListener {
        void startAction(int action, String tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement UpdateCertificateListener fails at attach time with a
            // ClassCastException naming the activity.
            listener = (UpdateCertificateListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
