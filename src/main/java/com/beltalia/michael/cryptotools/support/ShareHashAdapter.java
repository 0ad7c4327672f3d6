/*
 * Shows HashObject entries as header and hash rows. On a row tap it passes the item to one of two
 * listener callbacks, chosen by the mode string given at construction. In "ENCODING" mode the item
 * is first given the blob value "base64" and passed to shareEncoding; any other mode passes it
 * unchanged to shareHash. The change is made on the caller's own list, because the adapter holds
 * that list by reference.
 */
package com.beltalia.michael.cryptotools.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.HashObject;

import java.util.ArrayList;

public class ShareHashAdapter extends RecyclerView.Adapter<ShareHashAdapter.ViewHolder> {

    private ArrayList<HashObject> hashes;
    private Context context;
    /**
     * Compared with "ENCODING" on every tap, so it must be non-null.
     */
    private String mode;
    private OnClickListener mListener;

    public ShareHashAdapter(Context context, ArrayList<HashObject> hashes, String mode, OnClickListener listener) {
        this.hashes = hashes;
        this.mode = mode;
        this.context = context;
        this.mListener = listener;
    }

    public interface OnClickListener {
        void shareEncoding(HashObject blob);

        void shareHash(HashObject hash);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_hash, parent, false);

        return new ViewHolder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.header.setText(hashes.get(position).getHeader());
        viewHolder.hash.setText(hashes.get(position).getHash());
    }

    @Override
    public int getItemCount() {
        return hashes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView header;
        private final TextView hash;
        private Context context;

        ViewHolder(View v, Context c) {
            super(v);
            context = c;
            v.setOnClickListener(this);

            header = (TextView) v.findViewById(R.id.header);
            hash = (TextView) v.findViewById(R.id.hash);

        }

        @Override
        public void onClick(View v) {
            // The comparison is case-sensitive, so a mode of "encoding" goes to shareHash.
            if (mode.equals("ENCODING")) {
                // The blob is set before the callback, so the listener receives the item already
                // marked.
                hashes.get(getAdapterPosition()).setBlob("base64");
                mListener.shareEncoding(hashes.get(getAdapterPosition()));
            } else {
                mListener.shareHash(hashes.get(getAdapterPosition()));
            }
        }

    }

}
