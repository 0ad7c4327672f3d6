package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Click listener forwarding to onEnigmaClick with the fragment captured at construction.
 */
public final class DataStoreEnigmaClickListener implements View.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreEnigmaClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onEnigmaClick();
    }
}
