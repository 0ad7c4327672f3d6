/*
 * Lets the user name a certificate export file and pick its extension, then hands both, together
 * with the certificate text, to the host activity. onCreateDialog wires the layout's own cancel
 * and export buttons, a radio group for the extension, and a text watcher. Both the watcher and
 * the radio listener rebuild the path hint from the typed name and getFileEnding, so the hint
 * follows every change. Export with a name calls exportPem on the activity, which onAttach
 * requires to implement the nested interface; export without a name shows an error that the
 * watcher clears on the next edit.
 */
package com.beltalia.michael.cryptotools.userInteraction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

public class ExportCertPemDialog extends DialogFragment {

    private EditText filenameInput;
    private TextView pathHint;

    private TextInputLayout inputLayoutFilename;

    private Button cancel, export;

    private RadioGroup radioGroupType;

    /**
     * Assigned in onAttach to the host activity and called by the export button, so the host must
     * implement the interface.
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
        View v = inflater.inflate(R.layout.dialog_export_cert_pem, null);

        builder.setView(v);

        filenameInput = (EditText) v.findViewById(R.id.filename_input);
        inputLayoutFilename = (TextInputLayout) v.findViewById(R.id.input_layout_text);

        pathHint = (TextView) v.findViewById(R.id.file_path);

        // These buttons belong to the inflated layout, not to the AlertDialog, so the dialog only
        // closes where dismiss is called.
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
                // Turns focus off at the moment of export; inputTouchListener makes the field
                // focusable again the next time it is touched.
                filenameInput.setFocusable(false);
                if (!filenameInput.getText().toString().isEmpty()) {

                    // run callback
                    mListener.exportPem(filenameInput.getText().toString(), getArguments().getString("cert"), getFileEnding());

                    dismiss();
                } else {
                    inputLayoutFilename.setErrorEnabled(true);
                    inputLayoutFilename.setError(getString(R.string.error_no_filename));
                }
            }
        });

        radioGroupType = (RadioGroup) v.findViewById(R.id.radio_group_type);
        radioGroupType.setOnCheckedChangeListener(changeListenerType);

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

            // Reads the field instead of charSequence, but both hold the same text here. An empty
            // name shows the plain path hint; otherwise the hint shows the name and the extension
            // filled in.
            if (!filenameInput.getText().toString().isEmpty())
                pathHint.setText(getString(R.string.file_location_pem_path_ph, filenameInput.getText().toString(), getFileEnding()));
            else
                pathHint.setText(getString(R.string.file_location_pem_path));

            // Any edit clears the missing-name error set by the export button.
            inputLayoutFilename.setErrorEnabled(false);
            inputLayoutFilename.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Keeps the hint's extension current when the type changes but the name does not.
     */
    private RadioGroup.OnCheckedChangeListener changeListenerType = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {

            if (!filenameInput.getText().toString().isEmpty())
                pathHint.setText(getString(R.string.file_location_pem_path_ph, filenameInput.getText().toString(), getFileEnding()));
            else
                pathHint.setText(getString(R.string.file_location_pem_path));
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Restores the focusability that export turned off. Returning false lets the EditText
            // still handle this touch itself.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * Maps the checked radio id to an extension. When no button is checked the id is -1, and the
     * default case gives .pem, the same as the pem option.
     */
    private String getFileEnding() {

        String s = null;

        switch (radioGroupType.getCheckedRadioButtonId()) {
            case R.id.radio_pem:
                s = ".pem";
                break;

            case R.id.radio_cert:
                s = ".cert";
                break;

            case R.id.radio_cer:
                s = ".cer";
                break;

            case R.id.radio_crt:
                s = ".crt";
                break;

            default:
                s = ".pem";
        }

        return s;
    }

    private void exportCert() {

    }

    /**
     * Implemented by the host activity. type is the extension with its leading dot, for example
     * .cer.
     */
    public interface OnFragmentInteractionListener {
        void exportPem(String filename, String cert, String type);
    }
}
