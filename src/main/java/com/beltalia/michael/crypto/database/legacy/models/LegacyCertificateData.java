/*
 * Holds a flat record of an X.509 certificate: serial, version, subject parts, a validity window
 * in epoch milliseconds, Base64 public key and signature, key size, and an alias and password.
 * Records are filled from an X509Certificate, from the field-by-field constructor, through
 * setters, or from JSON through Gson in deserializeJSON. The public key is stored as unpadded,
 * unwrapped Base64 of its X.509 encoding. getRSAPublicKey reverses that with the same flags to
 * rebuild an RSA key, which getKeySizeByPublicKey then measures. isValidityExceeded compares the
 * stored notAfter with the clock.
 */
package com.beltalia.michael.crypto.database.legacy.models;

import android.util.Base64;

import app.certificate.Certificate;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/**
 * Keeps the class and its members through code shrinking, so the field names Gson reads by
 * reflection still match the JSON keys.
 */
@Keep
public class LegacyCertificateData implements Serializable {
    private long id;
    private int serial;
    private int version;
    private String certificateType;
    private String signatureAlgorithm;
    private String organization;
    private String locality;
    private String country;
    private String commonName;
    /**
     * Epoch milliseconds, as taken from Date.getTime in the certificate constructor and compared
     * with the clock in isValidityExceeded.
     */
    private long notAfter;
    private long notBefore;
    private int validityMonths;
    private String alias;
    private String password;
    private String publicKey;
    private String signature;
    private long dateCreated;
    private int keySize;


    /**
     * Leaves every field at its default. deserializeJSON relies on this through Gson, so JSON keys
     * that are absent stay 0 or null.
     */
    public LegacyCertificateData()
    {

    }

    /**
     * id, alias, password, validityMonths and dateCreated are not taken here and keep their
     * defaults until set.
     */
    public LegacyCertificateData(int serial, int version, String commonName, String organization, String country, String locality, String publicKey, String signature, long notBefore, long notAfter, int keySize, String certificateType, String signatureAlgorithm)
    {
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

    public LegacyCertificateData(X509Certificate cert)
    {


        // BigInteger.intValue keeps only the low 32 bits, so a serial of 2^32 + 5 is stored as 5.
        // A null serial is stored as 1.
        if (cert.getSerialNumber() != null) this.setSerial(cert.getSerialNumber().intValue());
        else this.setSerial(1);
        this.setVersion(cert.getVersion());
        // These Base64 flags must match the ones getRSAPublicKey decodes with, or the key cannot
        // be rebuilt.
        this.setPublicKey(Base64.encodeToString(cert.getPublicKey().getEncoded(),Base64.NO_PADDING | Base64.NO_WRAP));
        this.setSignature(Base64.encodeToString(cert.getSignature(),Base64.NO_PADDING | Base64.NO_WRAP));
        this.setNotBefore(cert.getNotBefore().getTime());
        this.setNotAfter(cert.getNotAfter().getTime());
        this.setCertificateType(cert.getType());
        this.setSignatureAlgorithm(cert.getSigAlgName());
        // Records when this object was built, not any date taken from the certificate.
        this.setDateCreated((new Date().getTime()));
        // Only an RSA key passes this cast; any other key type throws ClassCastException out of
        // the constructor before the subject is read. A 2048-bit modulus gives 2048.
        this.setKeySize(((java.security.interfaces.RSAPublicKey)cert.getPublicKey()).getModulus().bitLength());

        // Subject name is expected in the form CN=...,O=...,C=...,L=...
        X500Principal subject = cert.getSubjectX500Principal();
        // If any lookup throws, no subject setter runs, so all four subject fields stay null
        // rather than "".
        try {
            // Each component is looked up by its key, in any order, as Certificate does. For
            // "CN=Example,O=Org,C=DE,L=Town" commonName is "Example", organization is "Org",
            // country is "DE" and locality is "Town"; a missing component gives "".
            String commonName = Certificate.Companion.subjectValue(subject.getName(), "CN");
            String organization = Certificate.Companion.subjectValue(subject.getName(), "O");
            String country = Certificate.Companion.subjectValue(subject.getName(), "C");
            String locality = Certificate.Companion.subjectValue(subject.getName(), "L");
            this.setCommonName(commonName);
            this.setOrganization(organization);
            this.setCountry(country);
            this.setLocality(locality);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }



    /**
     * Gson maps JSON keys to the field names above. No validation is done, and the result can hold
     * any mix of set and default fields.
     */
    public static LegacyCertificateData deserializeJSON(String json)
    {
        Gson converter = new Gson();
        LegacyCertificateData certificateData = converter.fromJson(json,LegacyCertificateData.class);
        return certificateData;

    }

    public long getId() {
        return id;
    }

    public int getSerial() {
        return this.serial;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getOrganization() {
        return this.organization;
    }

    public long getNotAfter() {
        return notAfter;
    }

    public long getNotBefore() {
        return notBefore;
    }

    public String getCommonName() {
        return this.commonName;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getCountry() {
        return this.country;
    }

    public int getValidityMonths() {
        return this.validityMonths;
    }

    public int getVersion() {
        return this.version;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public int getKeySize() {
        return keySize;
    }

    /**
     * Decodes the stored Base64 text back to X.509 bytes and builds an RSA key from them. Returns
     * null when the charset, the RSA algorithm or the key spec fails, so callers must handle null.
     */
    public RSAPublicKey getRSAPublicKey()
    {
        KeyFactory kf;
        PublicKey publicKey = null;
        try {
            byte[] data = Base64.decode(this.getPublicKey().getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP);
            kf = KeyFactory.getInstance("RSA");
            publicKey = kf.generatePublic(new X509EncodedKeySpec(data));
            return (RSAPublicKey)publicKey;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getKeySizeByPublicKey()
    {
        // Recomputes the size from the stored key rather than reading keySize. Because
        // getRSAPublicKey can return null, a key that does not decode makes this line throw
        // NullPointerException.
        return getRSAPublicKey().getModulus().bitLength();

    }

    /**
     * Only the upper bound is checked, and notBefore is ignored.
     */
    public boolean isValidityExceeded()
    {
        Calendar c = Calendar.getInstance();

        long currentTime = c.getTimeInMillis();


        // Strictly greater: with notAfter = 1000 and a clock of 1000 this returns false, and at
        // 1001 it returns true.
        if (currentTime > this.getNotAfter())
            return true;
        return false;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setNotBefore(long time) {
        this.notBefore = time;
    }

    public void setNotAfter(long time) {
        this.notAfter = time;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setValidityMonths(int validityMonths) {
        this.validityMonths = validityMonths;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }
}
