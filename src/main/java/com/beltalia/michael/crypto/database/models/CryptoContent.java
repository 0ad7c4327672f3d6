/*
 * Holds one stored item: a content string tagged with a content type, plus a title, a description,
 * timestamps, an id, a version number, an encrypted flag and an encryption hint. The no-argument
 * constructor only stamps the creation time with the current clock. The ToolConfig constructor
 * marks the item as a block cipher configuration and takes its content from e_2's r applied to
 * that config, along with the config's title, description, creation date and id. Every other field
 * is filled only through the setters, and nothing checks that contentType matches what content
 * holds.
 */
package com.beltalia.michael.crypto.database.models;

import androidx.annotation.Keep;

import d7.e_2;

import java.io.Serializable;
import java.util.Date;

import tools.ToolConfig;

@Keep
public class CryptoContent implements Serializable {

    /**
     * Allowed values for contentType. The class itself only ever sets
     * CONTENT_TYPE_BLOCK_CIPHER_CONFIGURATION, and it does so in the ToolConfig constructor.
     */
    public static final String CONTENT_TYPE_KEY = "content_type_key";
    public static final String CONTENT_TYPE_CIPHERTEXT = "content_type_ciphertext";
    public static final String CONTENT_TYPE_BLOCK_CIPHER_CONFIGURATION = "content_type_block_cipher_config";
    public static final String CONTENT_TYPE_ASYMMETRIC_PARAMETER_SET = "content_type_asymmetric_parameter_set";
    public static final String CONTENT_TYPE_HASH = "content_type_hash";
    public static final String CONTENT_TYPE_IV = "content_type_iv";
    public static final String CONTENT_TYPE_ENIGMA_CONFIGURATION = "content_type_enigma";
    private long id;
    /**
     * Both timestamps are milliseconds since the epoch, as Date.getTime returns them. dateModified
     * is set by neither constructor, so it stays 0 until setDateModified is called.
     */
    private long dateModified;
    private long dateCreated;
    private String content;
    private String contentType;
    private String title;
    private String description;
    private String encryptionHint;
    private int contentVersion;
    private boolean isEncrypted;

    public CryptoContent () {
        setDateCreated(new Date().getTime());
    }

    /**
     * dateModified, contentVersion, isEncrypted and encryptionHint keep their defaults here (0, 0,
     * false and null).
     */
    public CryptoContent (ToolConfig toolConfig) {
        this.setContentType(CONTENT_TYPE_BLOCK_CIPHER_CONFIGURATION);
        this.setContent(new e_2().r(toolConfig));
        this.setTitle(toolConfig.getTitle());
        this.setDescription(toolConfig.getDescription());
        // A null getDateCreated on the config throws NullPointerException at this point, after
        // contentType, content, title and description have already been set.
        this.setDateCreated(toolConfig.getDateCreated().getTime());
        this.setId(toolConfig.getId());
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

    public void setContent(String content) {
        this.content = content;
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
