/*
 * Long-click listener set on each certificate row at bind time; it hands its adapter and holder to
 * dispatchLongClick and returns that result, so a consumed press keeps the click from firing as
 * well.
 */
package app.adapter;

import android.view.View;

public final class CertificateLongClickListener implements View.OnLongClickListener {
    public final CertificateAdapter adapter;
    public final CertificateAdapter.CertificateViewHolder holder;

    public CertificateLongClickListener(CertificateAdapter certificateAdapter, CertificateAdapter.CertificateViewHolder certificateViewHolder) {
        this.adapter = certificateAdapter;
        this.holder = certificateViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return CertificateAdapter.CertificateViewHolder.dispatchLongClick(this.adapter, this.holder, view);
    }
}
