/*
 * Shows certificates in a RecyclerView list and reports taps and long presses on them. Each row is
 * inflated here, and bindCertificate fills the name, subject, issuer, expiry date, creation date
 * and expired badge. It then attaches new click and long-click listener objects that hold the
 * adapter and the holder. Those listeners call the holder's static dispatch methods, which turn
 * the holder's current binding position into a certificate through getItem and pass it to the
 * CertificateListener given to the constructor. Rows are matched across submitted lists by
 * certificate id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.certificate.Certificate;

import com.beltalia.michael.crypto.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ListAdapter of Certificate items. Items are read with getItem and compared with
 * CertificatesDiffCallback.
 */
public final class CertificateAdapter extends ListAdapter<Certificate, RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to load the localized details string for each bound certificate.
     */
    private final Context context;
    /**
     * Receives the certificate found for a tapped row; it is not null-checked, so it must be
     * non-null before any row is clicked.
     */
    private final CertificateListener listener;

    public static final class CertificatesDiffCallback extends DiffUtil.ItemCallback<Certificate> {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(Certificate oldItem, Certificate newItem) {
            return isSameContent(oldItem, newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(Certificate oldItem, Certificate newItem) {
            return isSameItem(oldItem, newItem);
        }

        /**
         * Always returns false, so DiffUtil treats every certificate matched by id as changed and
         * rebinds its row on each list update.
         */
        public boolean isSameContent(Certificate oldItem, Certificate newItem) {
            return false;
        }

        /**
         * Identity across list updates is the certificate id alone, so a certificate with changed
         * fields but the same id is matched to its old row rather than removed and inserted again.
         */
        public boolean isSameItem(Certificate oldItem, Certificate newItem) {
            return oldItem.getId() == newItem.getId();
        }
    }

    /**
     * Each callback receives the certificate at the row's position at the moment of the gesture,
     * not the one the row was bound with.
     */
    public interface CertificateListener {
        void onCertificateClick(Certificate certificate2);

        void onCertificateLongClick(Certificate certificate2);
    }

    public final class CertificateViewHolder extends RecyclerView.ViewHolder {
        private final TextView badgeView;
        private final TextView dateView;
        private TextView detailsView;
        private TextView nameView;
        private final TextView subjectView;

        public CertificateViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.certificate_name);
            this.subjectView = itemView.findViewById(R.id.certificate_subject);
            this.detailsView = itemView.findViewById(R.id.certificate_details);
            this.dateView = itemView.findViewById(R.id.certificate_date);
            this.badgeView = itemView.findViewById(R.id.certificate_badge);
        }

        public final void bindCertificate(Certificate certificate) {
            this.nameView.setText(certificate.getCommonName());
            // Organization and country are joined with a comma; a null from either getter shows as
            // the text null through string concatenation.
            this.subjectView.setText(certificate.getOrganization() + ", " + certificate.getCountry());
            Context context = CertificateAdapter.contextOf(CertificateAdapter.this);
            // The details line is one localized string, filled with issuer and the end of the
            // validity (day.month.year) as its two arguments.
            this.detailsView.setText(context.getString(R.string.certificate_validity_issuer_line, certificate.getIssuer(),
                    new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(certificate.getNotAfter()))));
            // The date shown is the day the certificate was added.
            bindDate(certificate.getDateCreated());
            // The badge marks an expired certificate. Both branches set its visibility, so a
            // recycled row never keeps a badge from another certificate.
            if (certificate.isExpired()) {
                this.badgeView.setVisibility(View.VISIBLE);
            } else {
                this.badgeView.setVisibility(View.GONE);
            }
            // Listener objects are created on every bind; they keep the adapter and holder, not
            // the certificate, so the item is looked up again when the gesture happens.
            this.itemView.setOnClickListener(new CertificateClickListener(CertificateAdapter.this, this));
            this.itemView.setOnLongClickListener(new CertificateLongClickListener(CertificateAdapter.this, this));
        }

        /**
         * Shows the millisecond timestamp j as a zero-padded day and month and a four-digit year,
         * separated by dots, in the default locale.
         */
        public final void bindDate(long j) {
            Date date = new Date(j);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            calendar.getDisplayName(7, 2, Locale.getDefault());
            String format = simpleDateFormat.format(date);
            this.dateView.setText(format);
        }

        private static final void handleClick(CertificateAdapter certificateAdapter, CertificateViewHolder certificateViewHolder, View view) {
            CertificateListener certificateListener = CertificateAdapter.listenerOf(certificateAdapter);
            // The position is read at click time, so it follows moves made after binding;
            // NO_POSITION means the holder is not bound to an item, and the click is then dropped.
            int position = certificateViewHolder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Certificate certificate = CertificateAdapter.itemAt(certificateAdapter, position);
            certificateListener.onCertificateClick(certificate);
        }

        /**
         * Returns true so the long press is consumed and no click follows it, or false when the
         * row has no position.
         */
        private static final boolean handleLongClick(CertificateAdapter certificateAdapter, CertificateViewHolder certificateViewHolder, View view) {
            CertificateListener certificateListener = CertificateAdapter.listenerOf(certificateAdapter);
            int position = certificateViewHolder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            Certificate certificate = CertificateAdapter.itemAt(certificateAdapter, position);
            certificateListener.onCertificateLongClick(certificate);
            return true;
        }

        /**
         * Static entry points for the separate listener classes in this package, which cannot call
         * the private handlers directly.
         */
        public static void dispatchClick(CertificateAdapter certificateAdapter, CertificateViewHolder certificateViewHolder, View view) {
            handleClick(certificateAdapter, certificateViewHolder, view);
        }

        public static boolean dispatchLongClick(CertificateAdapter certificateAdapter, CertificateViewHolder certificateViewHolder, View view) {
            return handleLongClick(certificateAdapter, certificateViewHolder, view);
        }
    }

    public static final Context contextOf(CertificateAdapter certificateAdapter) {
        return certificateAdapter.context;
    }

    /**
     * The certificate at the adapter position i of the current list.
     */
    public static final Certificate itemAt(CertificateAdapter certificateAdapter, int i) {
        // Both shown callers pass a position already checked against NO_POSITION.
        return certificateAdapter.getItem(i);
    }

    public static final CertificateListener listenerOf(CertificateAdapter certificateAdapter) {
        return certificateAdapter.listener;
    }

    /**
     * The diff callback is fixed at construction; the list starts empty and items arrive through
     * ListAdapter's submitList.
     */
    public CertificateAdapter(Context context, CertificateListener onItemClickListener) {
        super(new CertificatesDiffCallback());
        this.context = context;
        this.listener = onItemClickListener;
    }

    public void bindItem(CertificateViewHolder holder, int i) {
        holder.bindCertificate(getItem(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Rows are inflated with the stored context rather than the parent's, and attachToRoot is
        // false so RecyclerView attaches them itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_item_certificate, parent, false);
        return new CertificateViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder ignores the view type and returns only
        // CertificateViewHolder.
        bindItem((CertificateViewHolder) viewHolder, i);
    }
}
