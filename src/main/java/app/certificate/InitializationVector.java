/*
 * Holds an initialization vector as a serializable record: its content string, a size in bytes, a
 * description, a type, an id and two timestamps. It is built either from all seven values or from
 * the content alone, which stamps the creation time and defaults the rest. Only the description
 * can change afterwards. Equality and hashing cover all seven fields.
 */
package app.certificate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class InitializationVector implements Serializable {

    private long id;

    private long dateCreated;

    private long dateUpdated;

    /**
     * Never null: the constructors reject null, and defaulting gives an empty string.
     */
    private String ivContent;

    /**
     * Not derived from ivContent anywhere here; the content-only constructor leaves it at 0.
     */
    private long sizeBytes;

    private String description;

    private String type;

    public InitializationVector(long id, long dateCreated, long dateUpdated, String ivContent, long sizeBytes, String description, String type) {
        Intrinsics.checkNotNullParameter(ivContent, "ivContent");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.ivContent = ivContent;
        this.sizeBytes = sizeBytes;
        this.description = description;
        this.type = type;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public InitializationVector(long id, long dateCreated, long dateUpdated, String ivContent, long sizeBytes, String description, String type, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter order, from 1 for id up to 64 for type. For example, mask 16
        // alone keeps every argument but forces sizeBytes to 0. The marker argument is ignored.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 0L : dateCreated, (mask & 4) != 0 ? 0L : dateUpdated, (mask & 8) != 0 ? "" : ivContent, (mask & 16) == 0 ? sizeBytes : 0L, (mask & 32) != 0 ? "" : description, (mask & 64) != 0 ? "" : type);
    }

    public InitializationVector(String ivContent) {
        // Mask 127 is 2^7 - 1, so all seven arguments fall back to their defaults, zeros and empty
        // strings, and the nulls passed here never reach the null checks.
        this(0L, 0L, 0L, null, 0L, null, null, 127, null);
        // A null ivContent throws only after the delegated constructor has run, so no object is
        // returned.
        Intrinsics.checkNotNullParameter(ivContent, "ivContent");
        this.ivContent = ivContent;
        // Records creation as epoch milliseconds from the system clock; dateUpdated stays 0, and
        // this class has no setter to change it.
        this.dateCreated = System.currentTimeMillis();
    }

    public final long getDateCreated() {
        return this.dateCreated;
    }

    public final long getDateUpdated() {
        return this.dateUpdated;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIvContent() {
        return this.ivContent;
    }

    /**
     * Compares all seven fields and stops at the first difference, so two vectors with the same
     * content but different ids or timestamps are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitializationVector)) {
            return false;
        }
        InitializationVector initializationVector = (InitializationVector) other;
        if (this.id != initializationVector.id) {
            return false;
        }
        if (this.dateCreated != initializationVector.dateCreated) {
            return false;
        }
        if (this.dateUpdated != initializationVector.dateUpdated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ivContent, initializationVector.ivContent)) {
            return false;
        }
        if (this.sizeBytes != initializationVector.sizeBytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, initializationVector.description)) {
            return false;
        }
        if (Intrinsics.areEqual(this.type, initializationVector.type)) {
            return true;
        }
        return false;
    }

    public final long getSizeBytes() {
        return this.sizeBytes;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    /**
     * Combines the same seven fields with the multiply-by-31 scheme, keeping it consistent with
     * equals; setDescription changes the result.
     */
    @Override
    public int hashCode() {
        return (((((((((((Long.hashCode(this.id) * 31) + Long.hashCode(this.dateCreated)) * 31) + Long.hashCode(this.dateUpdated)) * 31) + this.ivContent.hashCode()) * 31) + Long.hashCode(this.sizeBytes)) * 31) + this.description.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "InitializationVector(id=" + this.id + ", dateCreated=" + this.dateCreated + ", dateUpdated=" + this.dateUpdated + ", ivContent=" + this.ivContent + ", sizeBytes=" + this.sizeBytes + ", description=" + this.description + ", type=" + this.type + ")";
    }

}
