/*
 * Click listener set on each certificate row at bind time; it passes its adapter and holder to the
 * static dispatchClick, which finds the row's current certificate and reports it to the adapter's
 * listener.
 */
package app.adapter;

import android.view.View;

public final class CertificateClickListener implements View.OnClickListener {
    public final CertificateAdapter adapter;
    public final CertificateAdapter.CertificateViewHolder holder;

    public CertificateClickListener(CertificateAdapter certificateAdapter, CertificateAdapter.CertificateViewHolder certificateViewHolder) {
        this.adapter = certificateAdapter;
        this.holder = certificateViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CertificateAdapter.CertificateViewHolder.dispatchClick(this.adapter, this.holder, view);
    }
}
