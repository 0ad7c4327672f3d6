/*
 * Lists CertificateContact entries as rows showing the common name, organization and public key,
 * and passes the contact whose Select button is tapped to the listener. Tapping a row's public-key
 * text switches it between one line and full wrapped text, and each ViewHolder tracks that state
 * itself. Selection happens through the button, which reads the contact from the adapter's list at
 * click time.
 */
package com.beltalia.michael.cryptotools.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.CertificateContact;

import java.util.ArrayList;

public class SelectContactAdapter extends RecyclerView.Adapter<SelectContactAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so positions from the ViewHolder index into the caller's own list.
     */
    private ArrayList<CertificateContact> contacts;
    private OnClickListener mListener;

    public SelectContactAdapter(Context context, ArrayList<CertificateContact> contacts, OnClickListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.mListener = listener;
    }

    public interface OnClickListener {
        void selectContact(CertificateContact contact);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_contact, parent, false);

        return new ViewHolder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        CertificateContact contact = contacts.get(position);
        viewHolder.commonName.setText(contact.getCn());
        viewHolder.organization.setText(contact.getO());
        viewHolder.publicKey.setText(contact.getKey());

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout layoutSelectContact;
        Button select;
        private final TextView commonName;
        private final TextView organization;
        private final TextView publicKey;
        /**
         * Tracks whether the key text is expanded. It belongs to the ViewHolder, not to a contact,
         * so it stays with the view when the row is bound to a different contact.
         */
        private boolean publickeyToggle = false;
        private boolean signatureToggle = false;
        private Context context;

        ViewHolder(View v, Context c) {
            super(v);
            context = c;
            // The row listener is this ViewHolder, whose onClick does nothing, so a tap outside
            // the key text and the button has no effect.
            v.setOnClickListener(this);

            commonName = (TextView) v.findViewById(R.id.cert_cn);
            organization = (TextView) v.findViewById(R.id.cert_o);
            publicKey = (TextView) v.findViewById(R.id.cert_public_key);
            // The key is shown on one line until tapped, which keeps rows compact until the user
            // asks to see the whole key.
            publicKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap expands the text to several lines and the next tap collapses
                    // it to one line; the flag changes along with the view so that the two
                    // alternate.
                    if (!publickeyToggle) {
                        publicKey.setSingleLine(false);
                        publickeyToggle = true;
                    } else {
                        publicKey.setSingleLine(true);
                        publickeyToggle = false;
                    }
                }
            });

            select = (Button) v.findViewById(R.id.button_select_cert);
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is taken at click time, so the contact passed on is the
                    // one this row shows now.
                    mListener.selectContact(contacts.get(getAdapterPosition()));
                }
            });

        }

        @Override
        public void onClick(View v) {

        }

    }

}
