/*
 * Click handler bound to one HashFragment; each click calls openCompare on it with the clicked
 * view and does nothing else.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashCompareClickListener implements View.OnClickListener {

    public final HashFragment fragment;

    public HashCompareClickListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openCompare(view);
    }
}
