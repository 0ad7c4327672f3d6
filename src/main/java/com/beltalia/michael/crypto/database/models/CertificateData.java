package com.beltalia.michael.crypto.database.models;

import android.util.Base64;

import androidx.annotation.Keep;

import d7.e_2;
import d7.f_2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import tools.JwkConverter;

/**
 * Kapselt die Daten eines X509 Zertifikats
 */
@Keep
public class CertificateData implements Serializable {

    private int serial;
    private int version;
    private String commonName;
    private String organization;
    private String country;
    private String locality;
    private String publicKey;
    private String signature;
    private long notBefore;
    private long notAfter;
    private int keySize;
    private String certificateType;
    private String signatureAlgorithm;
    private String password;
    private int validityMonths;

    private long dateCreated;
    private long id;
    private String alias;

    /**
     * New instance of CertificateData
     */
    public CertificateData() {
    }

    /**
     * Instantiates a new instance of CertificateData.
     *
     * @param serial Serial number
     * @param version version of the X509 Standard
     * @param commonName CommonName (CN)
     * @param organization Organization (O)
     * @param country Country (C)
     * @param locality Locality (L)
     * @param publicKey PublicKey in Base64 encoded format
     * @param signature Signature in Base64 encoded Format
     * @param notBefore Valid date, starting at which time stamp the certificate is valid
     * @param notAfter Valid date, valid until this time stamp (inclusive)
     * @param keySize Size of RSA modulus
     * @param certificateType Type of the Certificate, mostly X.509
     * @param signatureAlgorithm NAme of the Signature Algorithm
     */
    public CertificateData(int serial, int version, String commonName,
                           String organization,
                           String country, String locality, String publicKey, String signature,
                           long notBefore, long notAfter, int keySize, String certificateType,
                           String signatureAlgorithm) {
        this.serial = serial;
        this.version = version;
        this.commonName = commonName;
        this.organization = organization;
        this.country = country;
        this.locality = locality;
        this.publicKey = publicKey;
        this.signature = signature;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.keySize = keySize;
        this.certificateType = certificateType;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    /**
     * Requires an RSA public key: the cast below throws ClassCastException for any other key type.
     * Only the subject fields are parsed inside the try; any other failure propagates to the
     * caller.
     */
    public CertificateData (X509Certificate certificate) {
        if (certificate.getSerialNumber() != null) {
            // intValue keeps only the low 32 bits of the serial, so a serial of 2^32 + 5 is stored
            // as 5.
            this.setSerial(certificate.getSerialNumber().intValue());
        } else {
            this.setSerial(1); // Dummy serial
        }

        this.setVersion(certificate.getVersion());
        // The key and signature are Base64 without line wraps or padding. getRSAPublicKey decodes
        // with the same flags, so both places must change together.
        this.setPublicKey(Base64.encodeToString(certificate.getPublicKey().getEncoded(), Base64.NO_WRAP | Base64.NO_PADDING));
        this.setSignature(Base64.encodeToString(certificate.getSignature(), Base64.NO_WRAP | Base64.NO_PADDING));
        this.setNotBefore(certificate.getNotBefore().getTime());
        this.setNotAfter(certificate.getNotAfter().getTime());
        this.setCertificateType(certificate.getType());
        this.setSignatureAlgorithm(certificate.getSigAlgName());
        // dateCreated is the time this object was built, not any date read from the certificate.
        this.setDateCreated(new Date().getTime());

        RSAPublicKey rsaPublicKey = (RSAPublicKey)certificate.getPublicKey();
        // The key size is the bit length of the modulus, e.g. 2048 for a 2048-bit RSA key.
        this.setKeySize(rsaPublicKey.getModulus().bitLength());

        // Extract Subject values

        final X500Principal subjectPrincipal = certificate.getSubjectX500Principal();
        try {
            // Each value is looked up by its attribute type, in any order. For
            // "CN=example,O=Org,C=DE,L=City" the CommonName is "example".
            final String subjectName = subjectPrincipal.getName();
            // A part that is missing from the subject stays null; the others are still set.
            String commonName = getRdnValue(subjectName, "CN");
            String orga = getRdnValue(subjectName, "O");
            String country = getRdnValue(subjectName, "C");

            String locality = getRdnValue(subjectName, "L");
            // The setters run only after every value has been read.
            setCommonName(commonName);
            setOrganization(orga);
            setCountry(country);
            setLocality(locality);

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    private static String getRdnValue(String dn, String type) {
        int start = 0;
        for (int i = 0; i <= dn.length(); i++) {
            if (i < dn.length() && dn.charAt(i) == '\\') {
                i++;
                continue;
            }
            if (i >= dn.length() || dn.charAt(i) == ',') {
                String rdn = dn.substring(start, Math.min(i, dn.length()));
                if (rdn.startsWith(type + "=")) {
                    return rdn.substring(type.length() + 1);
                }
                start = i + 1;
            }
        }
        return null;
    }

    public static CertificateData deserializeJSON(String json) {
        e_2 gson = new e_2();
        return gson.h(json, CertificateData.class);
    }

    /**
     * Returns the alias of the certificate
     * @return the alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Returns the type of the certificate (X.509)
     * @return the type
     */
    public String getCertificateType() {
        return certificateType;
    }

    /**
     * Returns the CommonName (CN)    *
     * @return CommonName
     */
    public String getCommonName() {
        return commonName;
    }

    /**
     * Returns the Country (C)
     * @return country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Returns the creation date (haphazard) of this instance. This is not the date of validity!
     * @return Creation timestamp of this instance.
     */
    public long getDateCreated() {
        return dateCreated;
    }

    /**
     * Returns the unique ID of this instance
     * @return the unique ID
     */
    public long getId() {
        return id;
    }

    /**
     * Returns the size of the RSA Key in Bits
     * @return the size of the key
     */
    public int getKeySize() {
        return keySize;
    }

    /**
     * Recomputes the size from the stored Base64 key instead of reading keySize. Throws
     * NullPointerException when getRSAPublicKey returns null.
     */
    public int getKeySizeByPublicKey() {
        RSAPublicKey publicKey = getRSAPublicKey();
        return publicKey.getModulus().bitLength();
    }

    /**
     * Returns the locality (L)
     * @return
     */
    public String getLocality() {
        return locality;
    }

    /**
     * returns the inclusive end of the validity period
     * @return
     */
    public long getNotAfter() {
        return notAfter;
    }

    /**
     * Returns the beginning of the validity period
     * @return
     */
    public long getNotBefore() {
        return notBefore;
    }

    /**
     * Returns the Organization (0)
     * @return
     */
    public String getOrganization() {
        return organization;
    }

    /**
     * Returns the stored password
     * @return the stored password
     */
    public String getPassword() {
        return password;
    }


    /**
     * Returns the public key of this CertificateData instance in JSON Web Key (JWK) format.
     *
     * @return JWK representation of the public key
     */
    public String getPublicJWK() {
        // Built from the stored Base64 public key, so it depends on getRSAPublicKey decoding it.
        f_2 gson = new f_2();
        JwkConverter jwkConverter = new JwkConverter(getRSAPublicKey());

        return gson.c().b().q(jwkConverter.toJwk());
    }


    /**
     * Returns the public key of the certificate in Base64 encoded format
     * @return the public key as Base64
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Expects publicKey to hold a DER SubjectPublicKeyInfo, as produced by getEncoded(). Returns
     * null on encoding, algorithm or key-spec errors. A null publicKey throws
     * NullPointerException, and invalid Base64 throws IllegalArgumentException from Base64.decode;
     * neither is caught here.
     */
    public RSAPublicKey getRSAPublicKey() {
        RSAPublicKey publicKey;
        try {

            byte[] publicKeyBytes =
                    Base64.decode(getPublicKey().getBytes("UTF-8"), Base64.NO_WRAP | Base64.NO_PADDING);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec ks = new X509EncodedKeySpec(publicKeyBytes);
            publicKey = (RSAPublicKey) kf.generatePublic(ks);

            return publicKey;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the serial number of the certificate
     * @return the serial number
     */
    public int getSerial() {
        return serial;
    }

    /**
     * Returns the signature in Base64 encoded format
     * @return the signature
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Returns the name of the signature algorithm, e.g. SHA256WithRSAEcryption
     * @return the name of the signature algorithm
     */
    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public int getValidityMonths() {
        return validityMonths;
    }

    /**
     * Returns the version of the X509 Standard (V1, V2, V3)
     * @return
     */
    public int getVersion() {
        return version;
    }

    /**
     * The comparison is strict, so at exactly notAfter the certificate still counts as valid,
     * which matches the inclusive end. notBefore is not checked, so a certificate that is not yet
     * valid returns false.
     */
    public boolean isValidityExceeded () {
        return  (Calendar.getInstance().getTimeInMillis() > this.getNotAfter());
    }

    /**
     * Sets the Alias of this instance
     *
     * @param alias the alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Sets the certificate type (X509)
     *
     * @param certificateType the certificate type
     */
    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * Sets the CommonName (CN)
     *
     * @param commonName (CN)
     */
    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    /**
     * Sets the Country Name (C)
     * @param country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Sets the creation timestamp in milliseconds
     * @param dateCreated
     */
    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Sets the unique id
     * @param id the unique id
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    /**
     * Sets the Locality (L)
     * @param locality
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * Sets the end of the validity period in milliseconds
     * @param notAfter
     */
    public void setNotAfter(long notAfter) {
        this.notAfter = notAfter;
    }

    /**
     * Sets the begin of the validity period in milliseconds
     * @param notBefore
     */
    public void setNotBefore(long notBefore) {
        this.notBefore = notBefore;
    }

    /**
     * Sets the Organization (O)
     * @param organization
     */
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * Sets the password
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sets the public key, Base64 encoded
     * @param publicKey
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Sets the certificate's serial number
     * @param serial
     */
    public void setSerial(int serial) {
        this.serial = serial;
    }

    /**
     * Sets the signature, Base64 encoded
     * @param signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Sets the signature algorithm (e.g. SHA256WithRSAEncryption)
     * @param signatureAlgorithm
     */
    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    /**
     * Sets the validity period in months
     * @param validityMonths
     */
    public void setValidityMonths(int validityMonths) {
        this.validityMonths = validityMonths;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
