/*
 * Holds one certificate's metadata, credentials, validity window, key and signature details,
 * subject fields and three text encodings as a mutable serializable record with value equality
 * over every field. Instances come from the full constructor, from the mask constructor that
 * substitutes defaults for chosen arguments, or from Companion.fromX509Certificate. That method
 * starts from an all-defaults record and fills it from an X509Certificate through CertCrypto
 * helpers and the subject name. It finishes by deriving alias, timestamps, version and display
 * name. No String field can hold null, because the constructor and every String setter reject it,
 * and equals, hashCode and toString depend on that.
 */
package app.certificate;

import app.crypto.CertCrypto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public final class Certificate implements Serializable {

    /**
     * Single shared instance through which the factory and formatting helpers, such as
     * fromX509Certificate and createAlias, are called.
     */
    public static final Companion Companion = new Companion(null);

    private long id;

    /**
     * Record version; the mask constructor defaults it to 1, and fromX509Certificate sets 1 again
     * through updateIdentity.
     */
    private int version;

    private long dateCreated;

    private long dateUpdated;

    /**
     * Holds the digest written by setCredentials, or the raw value given to the constructor or to
     * setPasswordHash.
     */
    private String password;

    /**
     * Appended after the password before hashing in setCredentials, so reproducing the stored
     * digest needs the same salt.
     */
    private String passwordSalt;

    /**
     * Only recorded; setCredentials computes the digest the same way whatever this holds.
     */
    private String passwordHashMethod;

    /**
     * Either this flag or isDeviceAuthenticationEnabled makes requiresAuthentication return true.
     */
    private boolean isPasswordProtected;

    private boolean isDeviceAuthenticationEnabled;

    private boolean isOwnCertificate;

    private boolean isPrimaryCertificate;

    private String displayName;

    /**
     * fromX509Certificate derives it as commonName-serial through createAlias.
     */
    private String alias;

    private int serial;

    private String type;

    private int typeVersion;

    private int keySize;

    private int validityMonths;

    /**
     * Epoch milliseconds, like notAfter; fromX509Certificate copies Date.getTime() values into
     * both.
     */
    private long notBefore;

    /**
     * isExpired compares this against the current Calendar time in milliseconds.
     */
    private long notAfter;

    private String signatureAlgorithm;

    private String signature;

    private String publicKey;

    private String commonName;

    private String organization;

    private String country;

    private String locality;

    /**
     * Like lastName and issuer, settable only through a constructor because no setter exists, so
     * fromX509Certificate leaves all three empty.
     */
    private String firstName;

    private String lastName;

    private String issuer;

    private String asn1Format;

    /**
     * Filled with CertCrypto output in fromX509Certificate, as are asn1Format and jwkFormat, or
     * replaced together with them through setSignatureDetails.
     */
    private String pemFormat;

    private String jwkFormat;

    /**
     * Each String argument goes through Kotlin's checkNotNullParameter before any field is
     * assigned, so a null makes construction fail at once; primitives are stored unchecked.
     */
    public Certificate(long id, int version, long dateCreated, long dateUpdated, String password, String passwordSalt, String passwordHashMethod, boolean isPasswordProtected, boolean isDeviceAuthenticationEnabled, boolean isOwnCertificate, boolean isPrimaryCertificate, String displayName, String alias, int serial, String type, int typeVersion, int keySize, int validityMonths, long notBefore, long notAfter, String signatureAlgorithm, String signature, String publicKey, String commonName, String organization, String country, String locality, String firstName, String lastName, String issuer, String asn1Format, String pemFormat, String jwkFormat) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordSalt, "passwordSalt");
        Intrinsics.checkNotNullParameter(passwordHashMethod, "passwordHashMethod");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(signatureAlgorithm, "signatureAlgorithm");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(commonName, "commonName");
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locality, "locality");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(asn1Format, "asn1Format");
        Intrinsics.checkNotNullParameter(pemFormat, "pemFormat");
        Intrinsics.checkNotNullParameter(jwkFormat, "jwkFormat");
        this.id = id;
        this.version = version;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.password = password;
        this.passwordSalt = passwordSalt;
        this.passwordHashMethod = passwordHashMethod;
        this.isPasswordProtected = isPasswordProtected;
        this.isDeviceAuthenticationEnabled = isDeviceAuthenticationEnabled;
        this.isOwnCertificate = isOwnCertificate;
        this.isPrimaryCertificate = isPrimaryCertificate;
        this.displayName = displayName;
        this.alias = alias;
        this.serial = serial;
        this.type = type;
        this.typeVersion = typeVersion;
        this.keySize = keySize;
        this.validityMonths = validityMonths;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.signatureAlgorithm = signatureAlgorithm;
        this.signature = signature;
        this.publicKey = publicKey;
        this.commonName = commonName;
        this.organization = organization;
        this.country = country;
        this.locality = locality;
        this.firstName = firstName;
        this.lastName = lastName;
        this.issuer = issuer;
        this.asn1Format = asn1Format;
        this.pemFormat = pemFormat;
        this.jwkFormat = jwkFormat;
    }

    // Each bit set in the masks replaces the matching argument with its default value.
    public Certificate(long id, int version, long dateCreated, long dateUpdated, String password, String passwordSalt, String passwordHashMethod, boolean isPasswordProtected, boolean isDeviceAuthenticationEnabled, boolean isOwnCertificate, boolean isPrimaryCertificate, String displayName, String alias, int serial, String type, int typeVersion, int keySize, int validityMonths, long notBefore, long notAfter, String signatureAlgorithm, String signature, String publicKey, String commonName, String organization, String country, String locality, String firstName, String lastName, String issuer, String asn1Format, String pemFormat, String jwkFormat, int mask, int mask2, DefaultConstructorMarker marker) {
        // Bits 0 to 31 of mask map in order to the first 32 arguments, id through pemFormat, and
        // bit 0 of mask2 maps to jwkFormat. Defaults are 0 for numbers, false for flags, an empty
        // string for text, and 1 for version. Example: mask -1 with mask2 1, as
        // fromX509Certificate passes, replaces all 33 arguments, so the nulls it supplies are
        // swapped for empty strings before the primary constructor checks them.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 1 : version, (mask & 4) != 0 ? 0L : dateCreated, (mask & 8) != 0 ? 0L : dateUpdated,
                (mask & 0x10) != 0 ? "" : password, (mask & 0x20) != 0 ? "" : passwordSalt, (mask & 0x40) != 0 ? "" : passwordHashMethod,
                (mask & 0x80) != 0 ? false : isPasswordProtected, (mask & 0x100) != 0 ? false : isDeviceAuthenticationEnabled, (mask & 0x200) != 0 ? false : isOwnCertificate,
                (mask & 0x400) != 0 ? false : isPrimaryCertificate, (mask & 0x800) != 0 ? "" : displayName, (mask & 0x1000) != 0 ? "" : alias,
                (mask & 0x2000) != 0 ? 0 : serial, (mask & 0x4000) != 0 ? "" : type, (mask & 0x8000) != 0 ? 0 : typeVersion,
                (mask & 0x10000) != 0 ? 0 : keySize, (mask & 0x20000) != 0 ? 0 : validityMonths, (mask & 0x40000) != 0 ? 0L : notBefore,
                (mask & 0x80000) != 0 ? 0L : notAfter, (mask & 0x100000) != 0 ? "" : signatureAlgorithm, (mask & 0x200000) != 0 ? "" : signature,
                (mask & 0x400000) != 0 ? "" : publicKey, (mask & 0x800000) != 0 ? "" : commonName, (mask & 0x1000000) != 0 ? "" : organization,
                (mask & 0x2000000) != 0 ? "" : country, (mask & 0x4000000) != 0 ? "" : locality, (mask & 0x8000000) != 0 ? "" : firstName,
                (mask & 0x10000000) != 0 ? "" : lastName, (mask & 0x20000000) != 0 ? "" : issuer, (mask & 0x40000000) != 0 ? "" : asn1Format,
                (mask & 0x80000000) != 0 ? "" : pemFormat, (mask2 & 1) != 0 ? "" : jwkFormat);
    }

    /**
     * Compares all 33 fields in declaration order and returns false at the first difference; a
     * reference match returns true at once, and null or any non-Certificate fails the instanceof
     * test. A new field needs adding here, in hashCode and in toString alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Certificate)) {
            return false;
        }
        Certificate certificate2 = (Certificate) obj;
        if (this.id != certificate2.id) {
            return false;
        }
        if (this.version != certificate2.version) {
            return false;
        }
        if (this.dateCreated != certificate2.dateCreated) {
            return false;
        }
        if (this.dateUpdated != certificate2.dateUpdated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, certificate2.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordSalt, certificate2.passwordSalt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordHashMethod, certificate2.passwordHashMethod)) {
            return false;
        }
        if (this.isPasswordProtected != certificate2.isPasswordProtected) {
            return false;
        }
        if (this.isDeviceAuthenticationEnabled != certificate2.isDeviceAuthenticationEnabled) {
            return false;
        }
        if (this.isOwnCertificate != certificate2.isOwnCertificate) {
            return false;
        }
        if (this.isPrimaryCertificate != certificate2.isPrimaryCertificate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, certificate2.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alias, certificate2.alias)) {
            return false;
        }
        if (this.serial != certificate2.serial) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, certificate2.type)) {
            return false;
        }
        if (this.typeVersion != certificate2.typeVersion) {
            return false;
        }
        if (this.keySize != certificate2.keySize) {
            return false;
        }
        if (this.validityMonths != certificate2.validityMonths) {
            return false;
        }
        if (this.notBefore != certificate2.notBefore) {
            return false;
        }
        if (this.notAfter != certificate2.notAfter) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signatureAlgorithm, certificate2.signatureAlgorithm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature, certificate2.signature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publicKey, certificate2.publicKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commonName, certificate2.commonName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.organization, certificate2.organization)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, certificate2.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locality, certificate2.locality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, certificate2.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, certificate2.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuer, certificate2.issuer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.asn1Format, certificate2.asn1Format)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pemFormat, certificate2.pemFormat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jwkFormat, certificate2.jwkFormat)) {
            return false;
        }
        return true;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getAsn1Format() {
        return this.asn1Format;
    }

    public final String getCommonName() {
        return this.commonName;
    }

    public final String getCountry() {
        return this.country;
    }

    public final long getDateCreated() {
        return this.dateCreated;
    }

    public final long getDateUpdated() {
        return this.dateUpdated;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIssuer() {
        return this.issuer;
    }

    public final String getJwkFormat() {
        return this.jwkFormat;
    }

    public final int getKeySize() {
        return this.keySize;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getLocality() {
        return this.locality;
    }

    public final long getNotAfter() {
        return this.notAfter;
    }

    public final long getNotBefore() {
        return this.notBefore;
    }

    public final String getOrganization() {
        return this.organization;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPasswordHashMethod() {
        return this.passwordHashMethod;
    }

    public final String getPasswordSalt() {
        return this.passwordSalt;
    }

    public final String getPemFormat() {
        return this.pemFormat;
    }

    public final String getPublicKey() {
        return this.publicKey;
    }

    public final int getSerial() {
        return this.serial;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final String getSignatureAlgorithm() {
        return this.signatureAlgorithm;
    }

    public final String getType() {
        return this.type;
    }

    public final int getTypeVersion() {
        return this.typeVersion;
    }

    public final int getValidityMonths() {
        return this.validityMonths;
    }

    public final int getVersion() {
        return this.version;
    }

    public int hashCode() {
        // Folds the same 33 fields in the same order as equals with the multiply-by-31 scheme, so
        // equal records hash equally. Calling hashCode directly on each String works only because
        // none can be null. Any setter changes the result, so a record should not be mutated while
        // it is a key in a hash-based collection.
        return (((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((Long.hashCode(this.id) * 31) + Integer.hashCode(this.version)) * 31) + Long.hashCode(this.dateCreated)) * 31) + Long.hashCode(this.dateUpdated)) * 31) + this.password.hashCode()) * 31) + this.passwordSalt.hashCode()) * 31) + this.passwordHashMethod.hashCode()) * 31) + Boolean.hashCode(this.isPasswordProtected)) * 31) + Boolean.hashCode(this.isDeviceAuthenticationEnabled)) * 31) + Boolean.hashCode(this.isOwnCertificate)) * 31) + Boolean.hashCode(this.isPrimaryCertificate)) * 31) + this.displayName.hashCode()) * 31) + this.alias.hashCode()) * 31) + Integer.hashCode(this.serial)) * 31) + this.type.hashCode()) * 31) + Integer.hashCode(this.typeVersion)) * 31) + Integer.hashCode(this.keySize)) * 31) + Integer.hashCode(this.validityMonths)) * 31) + Long.hashCode(this.notBefore)) * 31) + Long.hashCode(this.notAfter)) * 31) + this.signatureAlgorithm.hashCode()) * 31) + this.signature.hashCode()) * 31) + this.publicKey.hashCode()) * 31) + this.commonName.hashCode()) * 31) + this.organization.hashCode()) * 31) + this.country.hashCode()) * 31) + this.locality.hashCode()) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.issuer.hashCode()) * 31) + this.asn1Format.hashCode()) * 31) + this.pemFormat.hashCode()) * 31) + this.jwkFormat.hashCode();
    }

    public final boolean isDeviceAuthenticationEnabled() {
        return this.isDeviceAuthenticationEnabled;
    }

    public final boolean isExpired() {
        // Expired only when now is strictly past notAfter, so at exactly notAfter the record still
        // counts as valid. notBefore is never consulted, and a record left at the default notAfter
        // of 0 always reports expired.
        return Calendar.getInstance().getTimeInMillis() > this.notAfter;
    }

    public final boolean isOwnCertificate() {
        return this.isOwnCertificate;
    }

    public final boolean isPasswordProtected() {
        return this.isPasswordProtected;
    }

    public final boolean isPrimaryCertificate() {
        return this.isPrimaryCertificate;
    }

    public final boolean requiresAuthentication() {
        // False only when both flags are off; password protection, device authentication or both
        // make it true.
        if (!this.isPasswordProtected && !this.isDeviceAuthenticationEnabled) {
            return false;
        }
        return true;
    }

    public final void setAlias(String alias) {
        Intrinsics.checkNotNullParameter(alias, "<set-?>");
        this.alias = alias;
    }

    public final void setAsn1Format(String asn1Format) {
        Intrinsics.checkNotNullParameter(asn1Format, "<set-?>");
        this.asn1Format = asn1Format;
    }

    public final void setCommonName(String commonName) {
        Intrinsics.checkNotNullParameter(commonName, "<set-?>");
        this.commonName = commonName;
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }

    /**
     * Replaces all credential state in one call. It hashes the password with its salt and records
     * both authentication flags; a later setPasswordHash call would overwrite the digest with its
     * raw argument.
     */
    public final void setCredentials(String password, String passwordSalt, String passwordHashMethod, boolean isPasswordProtected, boolean isDeviceAuthenticationEnabled) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordSalt, "passwordSalt");
        Intrinsics.checkNotNullParameter(passwordHashMethod, "passwordHashMethod");
        this.passwordSalt = passwordSalt;
        // The stored value is CertCrypto.sha512Hex of password followed by salt, e.g. password
        // "abc" with salt "xyz" hashes the string "abcxyz". The plain password is not kept in any
        // field.
        StringBuilder sb = new StringBuilder();
        sb.append(password);
        sb.append(passwordSalt);
        CertCrypto.Companion instance = CertCrypto.Companion;
        this.password = instance.sha512Hex(sb.toString());
        this.passwordHashMethod = passwordHashMethod;
        this.isPasswordProtected = isPasswordProtected;
        this.isDeviceAuthenticationEnabled = isDeviceAuthenticationEnabled;
    }

    public final void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public final void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public final void setDeviceAuthenticationEnabled(boolean isDeviceAuthenticationEnabled) {
        this.isDeviceAuthenticationEnabled = isDeviceAuthenticationEnabled;
    }

    public final void setJwkFormat(String jwkFormat) {
        Intrinsics.checkNotNullParameter(jwkFormat, "<set-?>");
        this.jwkFormat = jwkFormat;
    }

    public final void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public final void setLocality(String locality) {
        Intrinsics.checkNotNullParameter(locality, "<set-?>");
        this.locality = locality;
    }

    public final void setNotAfter(long notAfter) {
        this.notAfter = notAfter;
    }

    public final void setNotBefore(long notBefore) {
        this.notBefore = notBefore;
    }

    public final void setOrganization(String organization) {
        Intrinsics.checkNotNullParameter(organization, "<set-?>");
        this.organization = organization;
    }

    public final void setOwnCertificate(boolean isOwnCertificate) {
        this.isOwnCertificate = isOwnCertificate;
    }

    /**
     * Unlike setCredentials it applies no salting or hashing, so passing a value read from
     * getPassword restores the stored digest unchanged.
     */
    public final void setPasswordHash(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPasswordProtected(boolean isPasswordProtected) {
        this.isPasswordProtected = isPasswordProtected;
    }

    public final void setPemFormat(String pemFormat) {
        Intrinsics.checkNotNullParameter(pemFormat, "<set-?>");
        this.pemFormat = pemFormat;
    }

    public final void setPrimaryCertificate(boolean isPrimaryCertificate) {
        this.isPrimaryCertificate = isPrimaryCertificate;
    }

    public final void setPublicKey(String publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "<set-?>");
        this.publicKey = publicKey;
    }

    public final void setSerial(int serial) {
        this.serial = serial;
    }

    public final void setSignature(String signature) {
        Intrinsics.checkNotNullParameter(signature, "<set-?>");
        this.signature = signature;
    }

    public final void setSignatureAlgorithm(String signatureAlgorithm) {
        Intrinsics.checkNotNullParameter(signatureAlgorithm, "<set-?>");
        this.signatureAlgorithm = signatureAlgorithm;
    }

    /**
     * Replaces signature, key, type and all three encodings together so they stay consistent with
     * one source. keySize, serial and the validity times are left as they are.
     */
    public final void setSignatureDetails(String signatureAlgorithm, String signature, String publicKey, String type, String pemFormat, String asn1Format, String jwkFormat) {
        Intrinsics.checkNotNullParameter(signatureAlgorithm, "signatureAlgorithm");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(pemFormat, "pemFormat");
        Intrinsics.checkNotNullParameter(asn1Format, "asn1Format");
        Intrinsics.checkNotNullParameter(jwkFormat, "jwkFormat");
        this.signatureAlgorithm = signatureAlgorithm;
        this.signature = signature;
        this.publicKey = publicKey;
        this.type = type;
        this.pemFormat = pemFormat;
        this.asn1Format = asn1Format;
        this.jwkFormat = jwkFormat;
    }

    /**
     * Sets the four subject components that fromX509Certificate reads from the certificate name.
     * alias and displayName are not recomputed from the new commonName.
     */
    public final void setSubject(String commonName, String organization, String locality, String country) {
        Intrinsics.checkNotNullParameter(commonName, "commonName");
        Intrinsics.checkNotNullParameter(organization, "organization");
        Intrinsics.checkNotNullParameter(locality, "locality");
        Intrinsics.checkNotNullParameter(country, "country");
        this.commonName = commonName;
        this.organization = organization;
        this.locality = locality;
        this.country = country;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setTypeVersion(int typeVersion) {
        this.typeVersion = typeVersion;
    }

    public final void setValidityMonths(int validityMonths) {
        this.validityMonths = validityMonths;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * fromX509Certificate calls this last, so alias and displayName can use the common name parsed
     * just before.
     */
    public final void updateIdentity(String alias, long dateCreated, long dateUpdated, int version, String displayName) {
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.alias = alias;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.version = version;
        this.displayName = displayName;
    }

    public String toString() {
        // Writes all 33 fields in declaration order as name=value pairs inside Certificate(...),
        // including password and salt exactly as stored.
        StringBuilder sb = new StringBuilder();
        sb.append("Certificate(id=");
        sb.append(this.id);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", dateCreated=");
        sb.append(this.dateCreated);
        sb.append(", dateUpdated=");
        sb.append(this.dateUpdated);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", passwordSalt=");
        sb.append(this.passwordSalt);
        sb.append(", passwordHashMethod=");
        sb.append(this.passwordHashMethod);
        sb.append(", isPasswordProtected=");
        sb.append(this.isPasswordProtected);
        sb.append(", isDeviceAuthenticationEnabled=");
        sb.append(this.isDeviceAuthenticationEnabled);
        sb.append(", isOwnCertificate=");
        sb.append(this.isOwnCertificate);
        sb.append(", isPrimaryCertificate=");
        sb.append(this.isPrimaryCertificate);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", alias=");
        sb.append(this.alias);
        sb.append(", serial=");
        sb.append(this.serial);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", typeVersion=");
        sb.append(this.typeVersion);
        sb.append(", keySize=");
        sb.append(this.keySize);
        sb.append(", validityMonths=");
        sb.append(this.validityMonths);
        sb.append(", notBefore=");
        sb.append(this.notBefore);
        sb.append(", notAfter=");
        sb.append(this.notAfter);
        sb.append(", signatureAlgorithm=");
        sb.append(this.signatureAlgorithm);
        sb.append(", signature=");
        sb.append(this.signature);
        sb.append(", publicKey=");
        sb.append(this.publicKey);
        sb.append(", commonName=");
        sb.append(this.commonName);
        sb.append(", organization=");
        sb.append(this.organization);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", locality=");
        sb.append(this.locality);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", issuer=");
        sb.append(this.issuer);
        sb.append(", asn1Format=");
        sb.append(this.asn1Format);
        sb.append(", pemFormat=");
        sb.append(this.pemFormat);
        sb.append(", jwkFormat=");
        sb.append(this.jwkFormat);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless helpers reached through the static Certificate.Companion field; the public
     * constructor taking DefaultConstructorMarker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Joins common name and serial with a hyphen, e.g. "demo" and 42 give "demo-42". An empty
         * common name gives "-42", and a negative serial keeps its sign, as in "demo--5".
         */
        public final String createAlias(String commonName, int serial) {
            Intrinsics.checkNotNullParameter(commonName, "commonName");
            return commonName + "-" + serial;
        }

        /** The value of one subject component, such as "O", or "" when the name has none. */
        public static String subjectValue(String name, String key) {
            // The lookbehind splits only at commas not preceded by a backslash, so an escaped
            // comma inside a value such as O=a\,b stays in one part, backslash included. Matching
            // on key plus "=" keeps keys apart: for "CN=demo,C=DE", key "C" skips "CN=demo"
            // because its second character is N, not "=". The first matching part wins, and a
            // space after a comma would make its key miss.
            for (String part : name.split("(?<!\\\\),")) {
                if (part.startsWith(key + "=")) {
                    return part.substring(key.length() + 1);
                }
            }
            return "";
        }

        public final Certificate fromX509Certificate(X509Certificate x509Certificate) {
            Intrinsics.checkNotNullParameter(x509Certificate, "x509Certificate");
            // All fields start at their defaults
            Certificate certificate = new Certificate(0L, 0, 0L, 0L, null, null, null, false, false, false, false, null, null, 0, null, 0, 0, 0,
                    0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, -1, 1, null);
            certificate.setSerial(x509Certificate.getSerialNumber().intValue());
            certificate.setTypeVersion(x509Certificate.getVersion());
            certificate.setType(x509Certificate.getType());
            // getTime gives epoch milliseconds, the unit isExpired compares against.
            certificate.setNotBefore(x509Certificate.getNotBefore().getTime());
            certificate.setNotAfter(x509Certificate.getNotAfter().getTime());
            CertCrypto.Companion crypto = CertCrypto.Companion;
            // The encoded public key and the raw signature bytes are stored as Base64 text
            // produced by CertCrypto.
            certificate.setPublicKey(crypto.base64Encode(x509Certificate.getPublicKey().getEncoded()));
            certificate.setSignature(crypto.base64Encode(x509Certificate.getSignature()));
            certificate.setSignatureAlgorithm(x509Certificate.getSigAlgName());
            // Key size and the PEM, ASN.1 and JWK text forms all come from CertCrypto helpers that
            // receive the whole certificate.
            certificate.setKeySize(crypto.getKeySize(x509Certificate));
            certificate.setPemFormat(crypto.certificateToPem(x509Certificate));
            certificate.setAsn1Format(crypto.certificateToString(x509Certificate));
            certificate.setJwkFormat(crypto.certificateToJson(x509Certificate));
            X500Principal subject = x509Certificate.getSubjectX500Principal();
            try {
                // The subject name is read as CN=...,O=...,C=...,L=...
                String name = subject.getName();
                // Each component is looked up by its key, in any order. For
                // "CN=demo,O=org,C=DE,L=town" this yields "demo", "org", "DE" and "town". A
                // missing component leaves its field empty.
                certificate.setCommonName(subjectValue(name, "CN"));
                certificate.setOrganization(subjectValue(name, "O"));
                certificate.setCountry(subjectValue(name, "C"));
                certificate.setLocality(subjectValue(name, "L"));
            } catch (Exception e) {
                // A failure while reading the subject only prints the stack trace. Components set
                // before it keep their values and the rest stay empty, and conversion continues to
                // the identity step.
                e.printStackTrace();
            }
            // Runs after subject parsing because alias and displayName both come from the parsed
            // common name; e.g. CN "demo" with serial 42 gives alias "demo-42" and display name
            // "demo". Created and updated times come from two separate Calendar reads, so they can
            // differ by a millisecond.
            certificate.updateIdentity(createAlias(certificate.getCommonName(), certificate.getSerial()), Calendar.getInstance().getTimeInMillis(),
                    Calendar.getInstance().getTimeInMillis(), 1, certificate.getCommonName());
            return certificate;
        }

        public final long monthsFromNow(int months) {
            // Adds the months to the current local calendar time, so 12 lands on the same date
            // next year and a negative count moves back. Calendar clamps the day when the target
            // month is shorter: 31 January plus 1 month gives the last day of February.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, months);
            return calendar.getTimeInMillis();
        }

        public final String createIdentifier(String firstName, String lastName) {
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Locale locale = Locale.ROOT;
            String first = firstName.toLowerCase(locale);
            String last = lastName.toLowerCase(locale);
            return "crypto.app." + first + "." + last;
        }

        public final boolean isValidInput(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // matches requires the whole string to fit. "my-cert 1" passes, "cert_1" fails on the
            // underscore, and an empty string fails because + needs at least one character. \s
            // also admits tabs and newlines, and only ASCII letters and digits are allowed.
            return new Regex("[0-9a-zA-Z\\-\\s]+").matches(input);
        }
    }
}
