/*
 * Passes each scroll change of the attached view to the held EnigmaFragment's onScrollChange, with
 * the new offsets first and then the old ones.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaScrollForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The arguments keep the platform's order, so a handler can compare scrollY with
        // oldScrollY: for example, 50 and then 90 means scrolling back up by 40.
        this.fragment.onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
