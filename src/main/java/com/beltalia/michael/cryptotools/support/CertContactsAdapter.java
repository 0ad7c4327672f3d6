/*
 * Shows certificate contacts in a RecyclerView, one card per CertificateContact, with common name,
 * organization, country and locality, public key and signature. The adapter stores the list
 * reference handed to its constructor and reads it by position, so the caller must notify the
 * adapter after changing that list. Each ViewHolder wires its buttons once, at creation. On a tap
 * it looks up the contact at the holder's current adapter position and passes the contact, or its
 * position and id, to the OnClickListener given at construction.
 */
package com.beltalia.michael.cryptotools.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.CertificateContact;

import java.util.ArrayList;

public class CertContactsAdapter extends RecyclerView.Adapter<CertContactsAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; the positions handed to the listener index into this
     * same list.
     */
    private ArrayList<CertificateContact> contacts;
    private Context context;
    private OnClickListener mListener;

    public CertContactsAdapter(Context context, ArrayList<CertificateContact> contacts, OnClickListener mListener){
        this.context = context;
        this.contacts = contacts;
        this.mListener = mListener;
    }

    @Override
    public CertContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout parameters of the row are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cert_contacts, parent, false);
        Context context = parent.getContext();
        ViewHolder vh = new ViewHolder(v, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CertContactsAdapter.ViewHolder viewHolder, final int i) {
        CertificateContact contact = contacts.get(i);
        viewHolder.commonName.setText(contact.getCn());
        viewHolder.organization.setText(contact.getO());
        // Country and locality share one line joined by " | ", so C "X" and L "Y" show as "X | Y".
        viewHolder.locality.setText(contact.getC() + " | " + contact.getL());
        viewHolder.publicKey.setText(contact.getKey());
        viewHolder.signature.setText(contact.getSig());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Holds the row's views and registers every click handler once when it is created, so
     * onBindViewHolder only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView commonName;
        private final TextView organization;
        private final TextView locality;
        private final TextView publicKey;
        private final TextView signature;
        private ImageButton delete;
        private ImageButton validity;
        private Button keyEx;
        /**
         * Current line mode of the key and signature fields on this holder; each tap flips the
         * flag and the view between one line and full wrapped text.
         */
        private boolean publickeyToggle = false;
        private boolean signatureToggle = false;

        ViewHolder(View v, Context c) {
            super(v);

            // Taps on the card body reach this holder's onClick, which is empty, so only the
            // fields and buttons react.
            v.setOnClickListener(this);

            commonName = (TextView) v.findViewById(R.id.cert_cn);
            organization = (TextView) v.findViewById(R.id.cert_o);
            locality = (TextView) v.findViewById(R.id.cert_l);
            publicKey = (TextView) v.findViewById(R.id.cert_public_key);
            // First tap shows the whole key over several lines, the next tap collapses it back to
            // one line.
            publicKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!publickeyToggle) {
                        publicKey.setSingleLine(false);
                        publickeyToggle = true;
                    } else {
                        publicKey.setSingleLine(true);
                        publickeyToggle = false;
                    }
                }
            });
            signature = (TextView) v.findViewById(R.id.cert_signature);
            signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!signatureToggle) {
                        signature.setSingleLine(false);
                        signatureToggle = true;
                    } else {
                        signature.setSingleLine(true);
                        signatureToggle = false;
                    }
                }
            });

            delete = (ImageButton) v.findViewById(R.id.button_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so the
                    // right contact is used after rows move; NO_POSITION appears while the item is
                    // being removed or before layout, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Both the list position and the contact's id go to the listener, which
                    // decides how the delete is carried out.
                    long id = contacts.get(position).getId();
                    mListener.openDeleteDialog(position, id);
                }
            });

            validity = (ImageButton) v.findViewById(R.id.button_validity);
            validity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    mListener.openDialog(contacts.get(position));
                }
            });

            keyEx = (Button) v.findViewById(R.id.button_key_exchange);
            keyEx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    mListener.goToKeyExchange(contacts.get(position));
                }
            });

        }

        @Override
        public void onClick(View view){
        }
    }

    /**
     * Callbacks for the three row buttons; each is called from a button's click handler after the
     * position check.
     */
    public interface OnClickListener {
        void openDialog(CertificateContact contact);
        void openDeleteDialog(int i, long id);
        void goToKeyExchange(CertificateContact contact);
    }

}
