/*
 * Runnable that hands a stored modulus string, which may be null, to the task's finishWithResult
 * when run, so that result can be posted through a Handler with a delay.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

public final class ModulusResultPoster implements Runnable {
	public final RsaModulusConverterFragment.ModulusGenerator generator;
	public final String modulus;

	public ModulusResultPoster(RsaModulusConverterFragment.ModulusGenerator modulusGenerator, String str) {
		this.generator = modulusGenerator;
		this.modulus = str;
	}

	@Override
	public final void run() {
		this.generator.finishWithResult(this.modulus);
	}
}
