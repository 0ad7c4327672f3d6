/*
 * Relays each checked-state change to the fragment's onOptionChanged, passing both the button and
 * its new flag. The fragment can then tell which button changed when one instance is shared.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Base64EncodingFragment fragment;

    public Base64CheckedChangeListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.onOptionChanged(compoundButton, checked);
    }
}
