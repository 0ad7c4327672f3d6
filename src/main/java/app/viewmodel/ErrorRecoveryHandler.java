/*
 * Binds a SecurityToolViewModel and a Certificate so that, when invoked with a Throwable, it calls
 * SecurityToolViewModel.handleCompletion with all three and returns its result.
 */
package app.viewmodel;

import app.certificate.Certificate;

import kotlin.jvm.functions.Function1;

public final class ErrorRecoveryHandler implements Function1 {
    public final SecurityToolViewModel viewModel;
    public final Certificate certificate;

    public ErrorRecoveryHandler(SecurityToolViewModel securityToolViewModel, Certificate certificate2) {
        this.viewModel = securityToolViewModel;
        this.certificate = certificate2;
    }

    @Override
    public final Object invoke(Object obj) {
        return SecurityToolViewModel.handleCompletion(this.viewModel, this.certificate, (Throwable) obj);
    }
}
