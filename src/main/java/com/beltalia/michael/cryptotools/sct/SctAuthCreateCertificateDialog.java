/*
 * Collects certificate subject fields and a password in a toolbar dialog, checks them when the
 * save action is tapped, and passes them to the hosting activity as a Bundle. The checked state of
 * the toggle decides both which fields are required and where the organization value comes from:
 * either built from surname and given name, or typed by the user. Validation marks the first
 * missing or invalid field with an error, and that field's text watcher clears the error as soon
 * as its text changes. onAttach must bind the host listener before saving, because closeDialog
 * hands the Bundle to it, with the password sent as a lowercase hex SHA-512 digest rather than as
 * typed.
 */
package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltalia.michael.cryptotools.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fragment shown as a dialog whose views are looked up in onCreateView and then read by the
 * validation and save steps.
 */
public class SctAuthCreateCertificateDialog extends DialogFragment {

    /**
     * Inputs, their layouts and Text Watchers
     */
    EditText commonNameInput;
    TextInputLayout inputLayoutCn;
    /**
     * Only onTextChanged does anything, so any edit of the common name, including deleting text,
     * removes the error that isInputComplete set; the other watchers follow the same pattern for
     * their own layouts.
     */
    private TextWatcher cnTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Disabling the error and then setting it to null clears both the error text and the
            // space reserved for it, undoing the pair of calls made in isInputComplete.
            inputLayoutCn.setErrorEnabled(false);
            inputLayoutCn.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    EditText organizationInput;
    TextInputLayout inputLayoutO;
    private TextWatcher oTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutO.setErrorEnabled(false);
            inputLayoutO.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    EditText organizationalUnitInput;
    TextInputLayout inputLayoutOu;
    EditText countryInput;
    TextInputLayout inputLayoutC;
    private TextWatcher cTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutC.setErrorEnabled(false);
            inputLayoutC.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    EditText localityInput;
    TextInputLayout inputLayoutL;
    private TextWatcher lTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutL.setErrorEnabled(false);
            inputLayoutL.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    EditText name;
    TextInputLayout inputLayoutName;
    private TextWatcher nameTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutName.setErrorEnabled(false);
            inputLayoutName.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    EditText surName;
    TextInputLayout inputLayoutSurName;
    private TextWatcher surNameTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutSurName.setErrorEnabled(false);
            inputLayoutSurName.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    EditText password;
    TextInputLayout inputLayoutPassword;
    private TextWatcher passwordTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutPassword.setErrorEnabled(false);
            inputLayoutPassword.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    LinearLayout layoutAttrAuto;
    LinearLayout layoutAttrUser;
    /**
     * Its checked state picks the validation branch in isInputComplete and how the "o" value is
     * built in closeDialog.
     */
    CheckedTextView attrAutoToogle;
    /**
     * Set in onAttach from the host activity and used only by closeDialog.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Empty public constructor, since the framework needs a no-argument constructor to recreate
     * the fragment.
     */
    public SctAuthCreateCertificateDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title before the content is set, leaving the toolbar as the only
        // title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sct_auth_create_certificate_dialog, container, false);


        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_sct_create_cert));
        toolbar.setNavigationIcon(R.drawable.ic_generic_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon pops the back stack and dismisses without validating or sending
                // anything.
                getFragmentManager().popBackStack();
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.menu_create_cert_dialog);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                switch (id) {
                    case R.id.action_save:
                        // Only a complete input closes the dialog; otherwise the error set by
                        // isInputComplete stays visible and the dialog stays open.
                        if (isInputComplete())
                            closeDialog();
                        break;
                }
                return false;
            }
        });

        /**
         * Initialize all Inputs
         */
        commonNameInput = (EditText) v.findViewById(R.id.cn_input);
        organizationInput = (EditText) v.findViewById(R.id.o_input);
        organizationalUnitInput = (EditText) v.findViewById(R.id.ou_input);
        countryInput = (EditText) v.findViewById(R.id.c_input);
        localityInput = (EditText) v.findViewById(R.id.l_input);
        name = (EditText) v.findViewById(R.id.name_input);
        surName = (EditText) v.findViewById(R.id.surname_input);
        password = (EditText) v.findViewById(R.id.pw_input);
        inputLayoutCn = (TextInputLayout) v.findViewById(R.id.input_layout_cn);
        inputLayoutO = (TextInputLayout) v.findViewById(R.id.input_layout_o);
        inputLayoutOu = (TextInputLayout) v.findViewById(R.id.input_layout_ou);
        inputLayoutC = (TextInputLayout) v.findViewById(R.id.input_layout_c);
        inputLayoutL = (TextInputLayout) v.findViewById(R.id.input_layout_l);
        inputLayoutName = (TextInputLayout) v.findViewById(R.id.input_layout_name);
        inputLayoutSurName = (TextInputLayout) v.findViewById(R.id.input_layout_surname);
        inputLayoutPassword = (TextInputLayout) v.findViewById(R.id.input_layout_pw);
        layoutAttrAuto = (LinearLayout) v.findViewById(R.id.layout_attr_auto);
        layoutAttrUser = (LinearLayout) v.findViewById(R.id.layout_attr_user);
        attrAutoToogle = (CheckedTextView) v.findViewById(R.id.checked_attr_auto);

        /**
         * onClick Listener
         */
        attrAutoToogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener flips the checked state itself and keeps the two attribute
                // layouts in step with it: checked shows the auto layout and hides the user
                // layout, unchecked does the opposite.
                if (attrAutoToogle.isChecked()) {
                    layoutAttrAuto.setVisibility(View.GONE);
                    layoutAttrUser.setVisibility(View.VISIBLE);
                    attrAutoToogle.setChecked(false);
                } else {
                    layoutAttrAuto.setVisibility(View.VISIBLE);
                    layoutAttrUser.setVisibility(View.GONE);
                    attrAutoToogle.setChecked(true);
                }
            }
        });

        /**
         * TextWatcher
         */
        commonNameInput.addTextChangedListener(cnTextWatcher);
        organizationInput.addTextChangedListener(oTextWatcher);
        countryInput.addTextChangedListener(cTextWatcher);
        localityInput.addTextChangedListener(lTextWatcher);
        name.addTextChangedListener(nameTextWatcher);
        surName.addTextChangedListener(surNameTextWatcher);
        password.addTextChangedListener(passwordTextWatcher);


        return v;
    }

    /**
     * Check Inputs
     *
     * @return true if all required inputs are filled and the password is long enough
     */
    private boolean isInputComplete() {

        // The checks run in a fixed order and stop at the first failure, so only one error is
        // shown at a time; for example, with both common name and name empty, only the common name
        // field is marked. In checked mode name and surname are required and organization is not;
        // in unchecked mode organization is required and name and surname are not.
        boolean isComplete = false;

        if (attrAutoToogle.isChecked()) {
            if (commonNameInput.getText().toString().isEmpty()) {
                inputLayoutCn.setErrorEnabled(true);
                inputLayoutCn.setError(getString(R.string.error_input_not_complete));

            } else if (name.getText().toString().isEmpty()) {
                inputLayoutName.setErrorEnabled(true);
                inputLayoutName.setError(getString(R.string.error_input_not_complete));

            } else if (surName.getText().toString().isEmpty()) {
                inputLayoutSurName.setErrorEnabled(true);
                inputLayoutSurName.setError(getString(R.string.error_input_not_complete));

            } else if (countryInput.getText().toString().isEmpty()) {
                inputLayoutC.setErrorEnabled(true);
                inputLayoutC.setError(getString(R.string.error_input_not_complete));

            } else if (localityInput.getText().toString().isEmpty()) {
                inputLayoutL.setErrorEnabled(true);
                inputLayoutL.setError(getString(R.string.error_input_not_complete));

            } else if (password.getText().toString().isEmpty()) {
                // An empty password gets its own message before the length rule is applied, so a
                // user never sees the too-short error for an empty field.
                inputLayoutPassword.setErrorEnabled(true);
                inputLayoutPassword.setError(getString(R.string.error_no_pw));

            } else if (password.getText().toString().length() < 8) {
                inputLayoutPassword.setErrorEnabled(true);
                inputLayoutPassword.setError(getString(R.string.error_pw_too_short));
            } else {
                isComplete = true;
            }
        } else {
            if (commonNameInput.getText().toString().isEmpty()) {
                inputLayoutCn.setErrorEnabled(true);
                inputLayoutCn.setError(getString(R.string.error_input_not_complete));

            } else if (organizationInput.getText().toString().isEmpty()) {
                inputLayoutO.setErrorEnabled(true);
                inputLayoutO.setError(getString(R.string.error_input_not_complete));

            } else if (countryInput.getText().toString().isEmpty()) {
                inputLayoutC.setErrorEnabled(true);
                inputLayoutC.setError(getString(R.string.error_input_not_complete));

            } else if (localityInput.getText().toString().isEmpty()) {
                inputLayoutL.setErrorEnabled(true);
                inputLayoutL.setError(getString(R.string.error_input_not_complete));

            } else if (password.getText().toString().isEmpty()) {
                inputLayoutPassword.setErrorEnabled(true);
                inputLayoutPassword.setError(getString(R.string.error_no_pw));

            } else if (password.getText().toString().length() < 8) {
                inputLayoutPassword.setErrorEnabled(true);
                inputLayoutPassword.setError(getString(R.string.error_pw_too_short));
            } else {
                isComplete = true;
            }
        }

        return isComplete;
    }

    /**
     * Save Input and Close Dialog
     */
    private void closeDialog() {

        // Hides the keyboard while the view still exists, since hideKeyboard needs the view's
        // window token.
        hideKeyboard();
        dismiss();

        // The receiver gets the keys "cn", "c", "l", "o" and "pw", read from the EditText
        // references held by the fields.
        Bundle b = new Bundle();
        b.putString("cn", commonNameInput.getText().toString());
        b.putString("c", countryInput.getText().toString());
        b.putString("l", localityInput.getText().toString());

        if (attrAutoToogle.isChecked()) {
            // Builds the organization from lowercased surname then name; for example surname
            // "Rossi" and name "Mario" give "crypto.app.rossi.mario". toLowerCase uses the default
            // locale.
            String oString = "crypto.app." + surName.getText().toString().toLowerCase() + "." +
                    name.getText().toString().toLowerCase();
            b.putString("o", oString);
        } else {
            b.putString("o", organizationInput.getText().toString());
        }

        // The stored value is the hex digest from getPassword, not the typed password.
        b.putString("pw", getPassword());

        // Relies on onAttach having bound mListener to the host activity before the save action is
        // used.
        mListener.sendCertificateData(b);
        getFragmentManager().popBackStack();
    }

    /**
     * Hide the Keyboard
     */
    private void hideKeyboard() {

        // getView returns null once the fragment's view is gone, and the check skips hiding the
        // keyboard in that case.
        View view = this.getView();

        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Returns the SHA-512 hash of the entered password as a hex string
    private String getPassword() {

        // getBytes uses the platform default charset, so the same password hashes to the same
        // digest only while that charset stays the same.
        String pw = SctAuthCreateCertificateDialog.this.password.getText().toString();
        // If SHA-512 is not available, the exception is printed and this empty buffer makes the
        // method return an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        MessageDigest md;
        byte[] digest;
        try {
            md = MessageDigest.getInstance("SHA-512");
            md.update(pw.getBytes());
            digest = md.digest();

            stringBuffer = new StringBuffer();
            for (byte bytes : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255 before formatting, so byte
                // -1 becomes "ff"; the 64 digest bytes give a 128-character string.
                stringBuffer.append(String.format("%02x", bytes & 0xff));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // naming the activity, instead of failing later when data is sent.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Implemented by the host activity, which receives the Bundle built in closeDialog.
     */
    public interface OnFragmentInteractionListener {
        void sendCertificateData(Bundle extras);
    }

}
