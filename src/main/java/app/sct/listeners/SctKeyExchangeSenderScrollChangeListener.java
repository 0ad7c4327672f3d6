/*
 * Relays each scroll change of the view it is set on to onScrollChanged of the fragment given at
 * construction, with the same view and offsets.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final /* synthetic */ class SctKeyExchangeSenderScrollChangeListener implements View.OnScrollChangeListener {

    public final /* synthetic */ SctKeyExchangeSenderFragment fragment;

    public /* synthetic */ SctKeyExchangeSenderScrollChangeListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Offsets keep the platform order, current x and y first and then the previous ones, so
        // swapping them would reverse the change the fragment sees.
        this.fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
