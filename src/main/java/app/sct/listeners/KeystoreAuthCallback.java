/*
 * Adapts KeystoreFragment.handleAuthResult to a Kotlin two-argument function, so each request key
 * and result Bundle reach the fragment captured at construction.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;


public final /* synthetic */ class KeystoreAuthCallback implements Function2<String, Bundle, Unit> {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreAuthCallback(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // functions.AuthResultListener
    public final Unit invoke(String requestKey, Bundle result) {
        KeystoreFragment.handleAuthResult(this.fragment, requestKey, result);
        // Kotlin callers of Function2 expect a Unit value, so the shared Unit instance is
        // returned.
        return Unit.INSTANCE;
    }
}
