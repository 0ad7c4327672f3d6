/*
 * Displays a PEM-encoded certificate passed in through the fragment arguments and offers three
 * ways to take it out: a long press copies it to the clipboard, the floating button shares it as
 * plain text through a chooser, and the export button opens ExportCertPemDialog once write access
 * to external storage is granted. The text read in onCreateView is kept in cert, which each
 * handler and openDialog read later, so the arguments must carry it under the key "pem" before the
 * view is created.
 */
package com.beltalia.michael.cryptotools.sct;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.userInteraction.ExportCertPemDialog;

public class SctCertPemFragment extends Fragment {
    /**
     * Request code sent with the storage permission request so the answer can be matched to it.
     */
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 1;
    CardView cardViewExport;
    TextInputLayout inputLayoutFilename;
    TextView pathHint;
    EditText filenameInput;
    RadioGroup radioGroupType;
    Button exportPem;
    private OnFragmentInteractionListener mListener;
    private String cert;

    public SctCertPemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //inflate view and append arguments
        View v = inflater.inflate(R.layout.fragment_sct_cert_pem, container, false);
        TextView pem = v.findViewById(R.id.pem);
        // Throws a NullPointerException if the fragment was created without an arguments bundle.
        cert = getArguments().getString("pem");
        pem.setText(cert);

        //PEM long click listener
        pem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label comes from the certificate string resource, while the copied
                // content is the whole PEM text.
                ClipData clip = ClipData.newPlainText(getString(R.string.certificate), cert);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout),
                        getString(R.string.snackbar_cert_copied_clipboard),
                        Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });

        //share PEM FAB
        FloatingActionButton fab = v.findViewById(R.id.fab_share_pem);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, cert);
                sendIntent.setType("text/plain");
                // When the "directShare" preference holds a package name, the intent is restricted
                // to that app. The default "none", which is also used when the key is unset,
                // leaves every app that accepts text/plain eligible.
                SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String directShare = shPref.getString("directShare", "none");
                if (!directShare.equals("none")) {
                    sendIntent.setPackage(directShare);
                }
                startActivity(Intent.createChooser(sendIntent,
                        getResources().getText(R.string.send_pem_certificate)));
            }
        });

        //export PEM button
        exportPem = v.findViewById(R.id.button_export_pem);
        exportPem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 (M) and later, write access must be requested at run time. Older
                // versions grant it at install, which haveStoragePermission reflects by returning
                // true below 23.
                if (!haveStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_WRITE_STORAGE);
                }
                // The permission request returns before the user answers, so on the tap that
                // triggers it this second check still fails. The dialog then opens only on a later
                // tap after access was granted; when access is already held, both checks pass and
                // it opens at once.
                if (haveStoragePermission()) {
                    openDialog();
                }
            }
        });
        return v;
    }

    private boolean haveStoragePermission() {
        return Build.VERSION.SDK_INT < 23 || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Hands the certificate to the export dialog under the key "cert", which differs from the
     * "pem" key this fragment reads.
     */
    private void openDialog() {
        Bundle args = new Bundle();
        args.putString("cert", cert);
        ExportCertPemDialog dialog = new ExportCertPemDialog();
        dialog.setArguments(args);
        // Shown through the activity's framework fragment manager with the tag "export".
        dialog.show(getActivity().getFragmentManager(), "export");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast if the host activity does not implement the listener, rethrowing with a
            // message that names the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void logOther(String type);
    }
}
