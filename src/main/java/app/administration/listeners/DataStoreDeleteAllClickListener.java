package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Click listener forwarding to onDeleteAllClick with the fragment captured at construction.
 */
public final class DataStoreDeleteAllClickListener implements View.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreDeleteAllClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDeleteAllClick();
    }
}
