package app.administration.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Dialog listener. The button or item index i reaches onDeleteAllConfirmed unchanged, along with the
 * captured fragment.
 */
public final class DataStoreDeleteAllConfirmedDialogClickListener implements DialogInterface.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreDeleteAllConfirmedDialogClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.onDeleteAllConfirmed(dialogInterface, i);
    }
}
