/*
 * Click listener built from a KeyPickerAdapter and one of its view holders; each click is passed
 * straight to that holder's handleClick along with the clicked view.
 */
package app.adapter;

import android.view.View;

public final class HashToolClickListener implements View.OnClickListener {
    public final KeyPickerAdapter adapter;
    public final KeyPickerAdapter.KeyPickerViewHolder holder;

    public HashToolClickListener(KeyPickerAdapter keyPickerAdapter, KeyPickerAdapter.KeyPickerViewHolder keyPickerViewHolder) {
        this.adapter = keyPickerAdapter;
        this.holder = keyPickerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.handleClick(view);
    }
}
