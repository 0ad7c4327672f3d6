/*
 * Holds a key as a serializable record: the key text, a size in bits, a description, a type, an id
 * and two timestamps. It is built from all seven values or from the key text alone, which stamps
 * the creation time and defaults the rest. The key text, description and update time can be
 * changed later through setters. Equality and hashing cover all seven fields.
 */
package app.certificate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Key implements Serializable {

    private long id;

    private long dateCreated;

    private long dateUpdated;

    private String key;

    /**
     * Kept apart from the key text and never computed from it here; the text-only constructor
     * leaves it at 0.
     */
    private long sizeBits;

    private String description;

    private String type;

    public Key(long id, long dateCreated, long dateUpdated, String key, long sizeBits, String description, String type) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.key = key;
        this.sizeBits = sizeBits;
        this.description = description;
        this.type = type;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public Key(long id, long dateCreated, long dateUpdated, String key, long sizeBits, String description, String type, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter order, from 1 for id up to 64 for type. For example, mask 8
        // replaces only the key text, with an empty string. The marker argument is ignored.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 0L : dateCreated, (mask & 4) != 0 ? 0L : dateUpdated, (mask & 8) != 0 ? "" : key, (mask & 16) == 0 ? sizeBits : 0L, (mask & 32) != 0 ? "" : description, (mask & 64) != 0 ? "" : type);
    }

    public Key(String keyContent) {
        // Mask 127 sets all seven default bits, giving zeros and empty strings, so the nulls
        // passed here are replaced before the null checks run.
        this(0L, 0L, 0L, null, 0L, null, null, 127, null);
        Intrinsics.checkNotNullParameter(keyContent, "keyContent");
        this.key = keyContent;
        // Creation time is the current epoch milliseconds from the system clock; dateUpdated stays
        // 0 until setDateUpdated is called.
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

    public final String getKey() {
        return this.key;
    }

    /**
     * Checks all seven fields in declaration order and stops at the first mismatch, so identical
     * key text alone does not make two keys equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Key)) {
            return false;
        }
        Key key = (Key) other;
        if (this.id != key.id) {
            return false;
        }
        if (this.dateCreated != key.dateCreated) {
            return false;
        }
        if (this.dateUpdated != key.dateUpdated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, key.key)) {
            return false;
        }
        if (this.sizeBits != key.sizeBits) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, key.description)) {
            return false;
        }
        if (Intrinsics.areEqual(this.type, key.type)) {
            return true;
        }
        return false;
    }

    public final long getSizeBits() {
        return this.sizeBits;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Stores any long as given. setKey and setDescription leave dateUpdated unchanged, so a caller
     * that wants the update time moved sets it here separately.
     */
    public final void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * Uses the same seven fields as equals. Each setter changes the result, so a key must not be
     * mutated while it is held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return (((((((((((Long.hashCode(this.id) * 31) + Long.hashCode(this.dateCreated)) * 31) + Long.hashCode(this.dateUpdated)) * 31) + this.key.hashCode()) * 31) + Long.hashCode(this.sizeBits)) * 31) + this.description.hashCode()) * 31) + this.type.hashCode();
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    @Override
    public String toString() {
        return "Key(id=" + this.id + ", dateCreated=" + this.dateCreated + ", dateUpdated=" + this.dateUpdated + ", key=" + this.key + ", sizeBits=" + this.sizeBits + ", description=" + this.description + ", type=" + this.type + ")";
    }

}
