/*
 * Holds a snapshot of a keyset: seven lists of key material and related settings, plus a header of
 * revision, timestamp and lock flag. The lists and the header are filled by two separate setters.
 * The getters return the stored list references as they are, so callers see the same list objects
 * that were passed in. Until setKeysetContents runs, every list field is null.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CryptoConfig {
	private long timestampMillis;
	private int revision;
	private boolean locked;
	private List keys;

	public final List getKeys() {
		return this.keys;
	}

	private List userCertificates;

	public final List getUserCertificates() {
		return this.userCertificates;
	}

	private List initializationVectors;

	public final List getInitializationVectors() {
		return this.initializationVectors;
	}

	private List cipherConfigs;

	public final List getCipherConfigs() {
		return this.cipherConfigs;
	}

	private List asymmetricParameterSets;

	public final List getAsymmetricParameterSets() {
		return this.asymmetricParameterSets;
	}

	private List enigmaConfigs;

	public final List getEnigmaConfigs() {
		return this.enigmaConfigs;
	}

	private List favorites;

	/**
	 * A null for any of the seven lists is rejected by the Kotlin null check before anything is
	 * stored, so a failed call leaves all fields unchanged. The lists are kept by reference.
	 */
	public final void setKeysetContents(List keys, List userCertificates, List initializationVectors, List cipherConfigs, List asymmetricParameterSets, List enigmaConfigs, List favorites) {
		Intrinsics.checkNotNullParameter(keys, "keys");
		Intrinsics.checkNotNullParameter(userCertificates, "userCertificates");
		Intrinsics.checkNotNullParameter(initializationVectors, "initializationVectors");
		Intrinsics.checkNotNullParameter(cipherConfigs, "cipherConfigs");
		Intrinsics.checkNotNullParameter(asymmetricParameterSets, "asymmetricParameterSets");
		Intrinsics.checkNotNullParameter(enigmaConfigs, "enigmaConfigs");
		Intrinsics.checkNotNullParameter(favorites, "favorites");
		this.keys = keys;
		this.userCertificates = userCertificates;
		this.initializationVectors = initializationVectors;
		this.cipherConfigs = cipherConfigs;
		this.asymmetricParameterSets = asymmetricParameterSets;
		this.enigmaConfigs = enigmaConfigs;
		this.favorites = favorites;
	}

	/**
	 * Sets only the header fields and leaves the lists alone, so it works the same before or after
	 * setKeysetContents.
	 */
	public final void setHeader(int revision, long timestampMillis, boolean locked) {
		this.revision = revision;
		this.timestampMillis = timestampMillis;
		this.locked = locked;
	}
}
