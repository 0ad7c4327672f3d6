/*
 * Serializable bean for one legacy crypto content record. It holds an id, created and modified
 * timestamps, an encryption flag and hint, a content string with a type and version, and four
 * public fields for particular content kinds. @Keep stops code shrinking from removing or renaming
 * the class, because Java serialization depends on its class and field names.
 */
package com.beltalia.michael.crypto.database.legacy.models;

import app.certificate.CipherSettings;
import app.certificate.EnigmaConfig;
import app.certificate.InitializationVector;
import app.certificate.KeyAlgorithmInfo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

@Keep
public class LegacyCryptoContent implements Serializable {
    /**
     * String values available for contentType. setContentType accepts any string, so nothing ties
     * the field to these constants.
     */
    public static final String CONTENT_TYPE_ASYMMETRIC_PARAMETER_SET = "content_type_asymmetric_parameter_set";
    public static final String CONTENT_TYPE_KEY = "content_type_key";
    public static final String CONTENT_TYPE_IV = "content_type_iv";
    public static final String CONTENT_TYPE_CIPHERTEXT = "content_type_ciphertext";
    public static final String CONTENT_TYPE_HASH = "content_type_hash";
    public static final String CONTENT_TYPE_BLOCK_CIPHER_CONFIGURATION = "content_type_block_cipher_config";
    public static final String CONTENT_TYPE_ENIGMA_CONFIGURATION = "content_type_enigma";
    private long id;
    private long dateCreated;
    private long dateModified;
    private boolean isEncrypted;
    private String title;
    private String description;
    private String encryptionHint;
    private String content;
    private String contentType;
    private int contentVersion;

    /**
     * These public fields are read and written directly, not through accessors. Serializing an
     * instance throws NotSerializableException if any non-null one of them is not Serializable.
     */
    public KeyAlgorithmInfo asymmetricParameterSet;
    public CipherSettings cipherConfig;
    public EnigmaConfig enigmaConfig;
    public InitializationVector initializationVector;

    /**
     * Sets dateCreated to the current time in epoch milliseconds. dateModified, id and
     * contentVersion stay 0 until set. Deserialization does not run this constructor, so a
     * restored object keeps its stored dateCreated.
     */
    public LegacyCryptoContent() {
        Date date = new Date();
        setDateCreated(date.getTime());
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public int getContentVersion() {
        return contentVersion;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getDescription() {
        return description;
    }

    public String getEncryptionHint() {
        return encryptionHint;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * Assigns the argument unchanged to content, which getContent returns.
     */
    public void setContent(String relationId) {
        this.content = relationId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentVersion(int contentVersion) {
        this.contentVersion = contentVersion;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setEncryptionHint(String encryptionHint) {
        this.encryptionHint = encryptionHint;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
