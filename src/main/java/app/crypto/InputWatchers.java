package app.crypto;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Text watchers for the key and IV fields of the block cipher screen: an edit clears the error
 * that the last validation set on the field's layout.
 */
public final class InputWatchers {

    private InputWatchers() {
    }

    public static TextWatcher keyWatcher(TextInputLayout layout) {
        return clearErrorOnEdit(layout);
    }

    public static TextWatcher ivWatcher(TextInputLayout layout) {
        return clearErrorOnEdit(layout);
    }

    private static TextWatcher clearErrorOnEdit(final TextInputLayout layout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout.setErrorEnabled(false);
                layout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
