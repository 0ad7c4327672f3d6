package com.beltalia.michael.crypto.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.beltalia.michael.crypto.MainActivity;
import com.beltalia.michael.crypto.R;

/**
 * A dialog fragment that informs the user about premium features and provides options to upgrade.
 */
public class UpgradeNoteDialog extends DialogFragment {
    private TextView messageView;

    /**
     * Creates a new instance of the UpgradeNoteDialog.
     *
     * @param restrictedToolId The identifier of the feature that is restricted (e.g., "feature_save_favorite").
     *                         This is used to display a specific, informative message.
     * @return a new UpgradeNoteDialog instance.
     */
    public static UpgradeNoteDialog newInstance(String restrictedToolId) {
        // A bundle is required to pass data to a new DialogFragment instance.
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreateView, or the dialog finds no id and
        // dismisses itself.
        bundle.putString("upgrade_feature", restrictedToolId);
        UpgradeNoteDialog dialogFragment = new UpgradeNoteDialog();
        // Attach the data bundle to the fragment instance.
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade_note, container, false);

        // Retrieve the feature identifier passed to the fragment.
        String toolId = getArguments().getString("upgrade_feature");

        // --- View Initialization ---
        // Cache the TextView that displays the upgrade message.
        messageView = view.findViewById(R.id.result_message);

        // --- Content and State Management ---
        // Determine which message to display based on the restricted feature.
        if (null != toolId) {
            // messageView must be bound before this call, because showUpgradeMessage writes
            // straight into it.
            showUpgradeMessage(toolId);
        } else {
            // If no feature ID is provided, there is nothing to show, so dismiss the dialog.
            dismiss();
        }

        // --- Click Listeners ---
        // Set up the "Upgrade" button to open the MainActivity with the upgrade action.
        Button upgradeButton = view.findViewById(R.id.button_upgrade);
        // The upgrade handler starts MainActivity with the "action" extra set to a fixed string,
        // but it does not dismiss this dialog.
        upgradeButton.setOnClickListener(this::onUpgradeClick);

        // Set up the "Cancel" button to simply close the dialog.
        Button cancelButton = view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        return view;
    }

    /**
     * Handles the click event for the "Upgrade" button.
     * Launches the MainActivity with a specific action extra.
     */
    private void onUpgradeClick(View view) {
        // Create an intent to launch the MainActivity.
        Intent intent = new Intent(requireActivity(), MainActivity.class);
        // Pass a special action string in the intent's extras.
        intent.putExtra("action", "com.example.crypto.UPGRADE");
        // Start the activity.
        startActivity(intent);
    }

    /**
     * Handles the click event for the "Cancel" button.
     * Simply dismisses the dialog.
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Sets the appropriate message in the TextView based on the restricted feature.
     * This method uses a feature ID passed in the fragment's arguments to determine
     * which specific message to show to the user.
     *
     * @param restrictedToolId The unique identifier for the feature that requires an upgrade.
     */
    private void showUpgradeMessage(String restrictedToolId) {
        // Switch on the feature ID to select the correct message resource.
        switch (restrictedToolId){
            // Each id here must be the exact string passed to newInstance. An id not listed falls
            // to the default case, so the layout's own text stays in place.
            case "feature_keystore_limitations":
                // Message for when the Keystore limit is reached.
                messageView.setText(R.string.upgrade_message_keystore_limit_reached);
                break;
            case "feature_save_favorite":
                // Message for when the favorites limit is reached.
                messageView.setText(R.string.upgrade_message_favorites_limit_reached);
                break;
            case "feature_file_hash":
                // Message for file hashing.
                messageView.setText(R.string.upgrade_message_file_hash);
                break;
            // The SCT file encryption case has no note of its own; it shows its own string
            // resource like the others.
            case "feature_sct_file_encryption":
                messageView.setText(R.string.upgrade_message_sct_file_encryption);
                break;
            case "feature_edit_key":
                // Message for when trying to edit an existing key.
                messageView.setText(R.string.upgrade_edit_key_limit_message);
                break;
            case "feature_encrypted_backup":
                // Message for the encrypted backup limit.
                messageView.setText(R.string.upgrade_message_encrypted_backup_limit);
                break;
            default:
                // Unknown feature IDs leave the message unchanged.
                break;
        }
    }

    /**
     * Overriding getTheme gives the dialog window the DialogStyle theme without a setStyle call.
     */
    @Override
    public int getTheme() {
        return R.style.DialogStyle;
    }
}
