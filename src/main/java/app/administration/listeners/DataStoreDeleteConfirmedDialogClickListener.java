/*
 * Confirms deletion of one stored item: when the dialog button is pressed, the fragment gets the
 * type and item captured here plus the dialog and the button index.
 */
package app.administration.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.database.legacy.models.LegacyCryptoContent;
import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;
import content.ContentType;

/**
 * Fixes the ContentType, fragment and content at construction, so onDeleteConfirmed gets the item
 * bound when the dialog was built.
 */
public final class DataStoreDeleteConfirmedDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds the ContentType, despite the field name.
     */
    public final ContentType controller;
    public final DataStoreFragment fragment;
    /**
     * The item bound when the dialog was built, so a list change during the dialog does not change
     * what is deleted.
     */
    public final LegacyCryptoContent content;

    public DataStoreDeleteConfirmedDialogClickListener(ContentType contentType, DataStoreFragment fragment, LegacyCryptoContent cryptoContent) {
        this.controller = contentType;
        this.fragment = fragment;
        this.content = cryptoContent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Arguments go in the order type, item, dialog, button index.
        this.fragment.onDeleteConfirmed(this.controller, this.content, dialogInterface, i);
    }
}
