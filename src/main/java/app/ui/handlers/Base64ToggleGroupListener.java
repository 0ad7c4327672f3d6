/*
 * Relays toggle-group events to onModeToggled with the group, the id of the button that changed
 * and whether it is now checked. The group reports unchecks as well as checks, so the fragment
 * receives both.
 */
package app.ui.handlers;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final Base64EncodingFragment fragment;

    public Base64ToggleGroupListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        fragment.onModeToggled(group, checkedId, isChecked);
    }
}
