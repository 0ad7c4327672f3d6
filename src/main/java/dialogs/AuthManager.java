package dialogs;

import androidx.fragment.app.FragmentManager;

import app.auth.dialog.AuthDialogFragment;

import kotlin.jvm.functions.Function2;

import model.SctCertificateModel;

import types.RequestKey;

/**
 * Asks the user to confirm a change of the certificate's protection (password or device
 * authentication). The listener gets the request key's name and a Bundle whose "is_authenticated"
 * flag carries the outcome.
 */
public final class AuthManager {
    private AuthManager() {
    }

    @SuppressWarnings("unchecked")
    public static void requestAuth(RequestKey requestKey, FragmentManager fragmentManager, Function2 listener,
                                   SctCertificateModel certificate) {
        AuthDialogFragment.Factory.showWithCertificate(requestKey, fragmentManager, listener, certificate.getCertificate());
    }
}
