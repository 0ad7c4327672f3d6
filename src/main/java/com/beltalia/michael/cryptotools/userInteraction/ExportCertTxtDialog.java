/*
 * Works like the PEM export dialog but has no extension choice: it collects a file name and passes
 * it, with the cert argument, to the host's exportAsn1. The layout's cancel and export buttons
 * close the dialog only through explicit dismiss calls. Export with an empty name shows an error
 * instead, and the text watcher clears that error and rebuilds the path hint on every edit. The
 * host activity must implement the nested interface, or onAttach throws.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

public class ExportCertTxtDialog extends DialogFragment {

    private EditText filenameInput;
    private TextView pathHint;

    private TextInputLayout inputLayoutFilename;

    private Button cancel, export;

    /**
     * Assigned in onAttach and used only by the export button.
     */
    private OnFragmentInteractionListener mListener;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_export_cert_txt, null);

        builder.setView(v);

        filenameInput = (EditText) v.findViewById(R.id.filename_input);
        inputLayoutFilename = (TextInputLayout) v.findViewById(R.id.input_layout_text);

        pathHint = (TextView) v.findViewById(R.id.file_path);

        // These are layout buttons, not dialog buttons, so an export with a blank name leaves the
        // dialog open.
        cancel = (Button) v.findViewById(R.id.button_cancel);
        export = (Button) v.findViewById(R.id.button_export);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is turned off before validation and comes back through inputTouchListener
                // on the next touch of the field.
                filenameInput.setFocusable(false);
                if (!filenameInput.getText().toString().isEmpty()) {

                    // run callback
                    mListener.exportAsn1(filenameInput.getText().toString(), getArguments().getString("cert"));

                    dismiss();
                } else {
                    inputLayoutFilename.setErrorEnabled(true);
                    inputLayoutFilename.setError(getString(R.string.error_no_filename));
                }
            }
        });

        filenameInput.addTextChangedListener(filenameWatcherInput);
        filenameInput.setOnTouchListener(inputTouchListener);

        return builder.create();
    }

    private TextWatcher filenameWatcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // An empty field resets the hint to its plain form; otherwise the name is filled into
            // the path pattern.
            if (!filenameInput.getText().toString().isEmpty())
                pathHint.setText(getString(R.string.file_location_txt_path_ph, filenameInput.getText().toString()));
            else
                pathHint.setText(getString(R.string.file_location_txt_path));

            // Clearing here means an error from a blank export disappears as soon as the user
            // types.
            inputLayoutFilename.setErrorEnabled(false);
            inputLayoutFilename.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false after restoring focusability lets the EditText handle the same touch
            // normally.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    private void exportCert() {
    }

    public interface OnFragmentInteractionListener {
        void exportAsn1(String filename, String cert);
    }
}
