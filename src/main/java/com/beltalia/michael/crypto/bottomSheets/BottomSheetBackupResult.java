/*
 * Bottom sheet shown after a backup is produced, offering to save the backup text to external
 * storage or share it. Setup reads "backup_content" from the arguments, records the current time
 * as the last-backup date and picks one file name for both actions. Saving first needs the write
 * permission, which is requested on the host activity. Sharing writes a copy into the external
 * cache and hands its Uri to a chooser; deleteTempFile removes that copy later.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class BottomSheetBackupResult extends BottomSheetDialogFragment {

    private BackupResultListener listener;

    private String backupFileName;
    private String backupContent;
    /**
     * Only createShareUri assigns this field. saveBackupToFile uses a local of the same name, so
     * deleteTempFile only ever deletes the shared cache copy.
     */
    private java.io.File backupFile;

    public interface BackupResultListener {
    }

    @Override
    public void setupDialog ( Dialog dialog, int style ) {

        super.setupDialog( dialog, style );

        View contentView = View.inflate( getContext(), R.layout.bottomsheet_backup_result, null );
        AppUtils.setupDialog( getActivity(), dialog, InitApplication.getInstance().isDarkTheme(), InitApplication.getInstance().isBlackTheme() );

        //get arguments
        if ( getArguments() != null ) {
            // Stored as soon as the sheet is set up with arguments, before the user saves or
            // shares anything.
            PreferenceManager.getDefaultSharedPreferences( getActivity() )
                    .edit().putLong( "pref_date_of_last_backup", new Date().getTime() ).apply();
            backupContent = getArguments().getString( "backup_content", null );
            // Computed once, so a save and a share from the same sheet use the same name.
            backupFileName = generateBackupFileName();
            ( (TextView) contentView.findViewById( R.id.file_location ) )
                    .setText( getString( R.string.ph_file_location_backup, backupFileName ) );

            //setup save-Button
            ( (Button) contentView.findViewById( R.id.button_save ) )
                    .setOnClickListener( this::onSaveClicked );

            //setup share-Button
            ( (Button) contentView.findViewById( R.id.button_share ) )
                    .setOnClickListener( this::onShareClicked );

        } else {
            // Without arguments there is no content to write, so the sheet closes at once.
            dismiss();
        }

        //set content view
        dialog.setContentView( contentView );
        ( (FrameLayout) dialog.getWindow().findViewById( R.id.design_bottom_sheet ) )
                .setBackgroundResource( R.drawable.background_bottomsheet );
    }

    private void onSaveClicked ( View v ) {
        if ( hasStoragePermission() ) {
            saveBackupToFile();
        } else {
            // The request goes through the activity, so the result arrives in the activity's
            // onRequestPermissionsResult with code 123; nothing here retries the save.
            getActivity().requestPermissions( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 123 );
        }
    }

    private void onShareClicked ( View v ) {
        Uri shareUri = createShareUri();
        if ( shareUri == null ) {
            return;
        }
        // Started with request code 1 on the activity, so the activity receives the chooser
        // result.
        Intent sharingIntent = AppUtils.createShareIntent( getActivity(), shareUri, "application/*", getString( R.string.backup ) );
        getActivity().startActivityForResult( Intent.createChooser( sharingIntent, getString( R.string.ph_share, getString( R.string.backup ) ) ), 1 );
    }

    public void saveBackupToFile () {
        //save to file
        java.io.File folder = new java.io.File( Environment.getExternalStorageDirectory()
                + java.io.File.separator + "Crypto" + java.io.File.separator + getString( R.string.backups ) );
        // The return value is ignored; if the folder cannot be made, the FileWriter below throws
        // and the error snackbar is shown.
        folder.mkdirs();
        java.io.File backupFile = new java.io.File( folder, backupFileName );
        FileWriter out = null;
        try {
            // FileWriter replaces any file of the same name. On IOException the trace is printed
            // and the error is shown in a snackbar while the sheet stays open.
            out = new FileWriter( backupFile );
            out.append( backupContent );
            out.flush();
            out.close();
        } catch ( IOException ioException ) {
            ioException.printStackTrace();
            // Closes the writer if it was opened before the failure; errors from that close are
            // swallowed.
            closeQuietly( out );
            Snackbar.make( getActivity().findViewById( R.id.co_layout_snackbar ), ioException.getLocalizedMessage(), Snackbar.LENGTH_SHORT ).show();
            return;
        }
        // The state-loss variant still dismisses when the activity state is already saved.
        dismissAllowingStateLoss();
        //show snackbar
        Snackbar.make( getActivity().findViewById( R.id.co_layout_snackbar ), getString( R.string.snackbar_backup_saved ), Snackbar.LENGTH_SHORT ).show();
    }

    private static void closeQuietly ( FileWriter out ) {
        if ( out != null ) {
            try {
                out.close();
            } catch ( IOException ignored ) {
            }
        }
    }

    /**
     * No extension is added; for example, a clock value of 1700000000000 gives
     * "crypto_backup_1700000000000".
     */
    private String generateBackupFileName () {
        long timestamp = System.currentTimeMillis();
        return "crypto_backup_" + timestamp;
    }

    private boolean hasStoragePermission () {
        // Before Android M, permissions are granted at install time, so no runtime check is
        // needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED;
    }

    private Uri createShareUri () {
        // May return null when external storage is unavailable; File(null, name) then falls back
        // to the bare file name as the path.
        java.io.File cacheDir = getActivity().getExternalCacheDir();
        if ( cacheDir != null ) {
            cacheDir.mkdirs();
        }
        backupFile = new java.io.File( cacheDir, backupFileName );
        FileWriter out = null;
        try {
            out = new FileWriter( backupFile );
            out.append( backupContent );
            out.flush();
            out.close();
        } catch ( IOException ioException ) {
            ioException.printStackTrace();
            closeQuietly( out );
            Snackbar.make( getActivity().findViewById( R.id.co_layout_snackbar ), ioException.getLocalizedMessage(), Snackbar.LENGTH_SHORT ).show();
            return null;
        }
        // Null is returned on a write failure instead, and onShareClicked then stops without
        // opening a chooser.
        return AppUtils.getFileUri( getActivity(), backupFile );
    }

    /**
     * Deletes the share copy only if a share was attempted, then closes the sheet even when called
     * after state is saved.
     */
    public void deleteTempFile () {
        if ( backupFile != null ) {
            backupFile.delete();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach ( Activity context ) {
        super.onAttach( context );
        try {
            // The host activity must implement BackupResultListener, otherwise attaching fails
            // with a ClassCastException.
            listener = (BackupResultListener) context;
        } catch ( ClassCastException e ) {
            throw new ClassCastException( context.toString() + " must implement OnFragmentInteractionListener" );
        }
    }
}
