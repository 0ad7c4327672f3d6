package app.sct.listeners;

import functions.ValueHandler;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureBooleanHandler implements ValueHandler {
    public final SctSignatureFragment fragment;

    public SignatureBooleanHandler(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only a Boolean or null passes the cast; other values throw ClassCastException.
        return SctSignatureFragment.onPremiumChanged(this.fragment, (Boolean) obj);
    }
}
