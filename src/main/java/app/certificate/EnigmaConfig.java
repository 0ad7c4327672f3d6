/*
 * Holds one serializable record whose text fields name a reflector, a plugboard, left, middle and
 * right rotors and a start position for each, alongside an id, two timestamps, a name, a
 * description and a version number. Every text field is non-null, enforced on construction and in
 * each setter, and the no-argument constructor fills them with empty strings. Values are read
 * through getters and changed through setters or resetSettings. getConfigurationSummary turns the
 * current settings into a display string through an Android string resource. Equality and hashing
 * cover all fourteen fields.
 */
package app.certificate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;

import com.beltalia.michael.crypto.R;

import java.io.Serializable;

public final class EnigmaConfig implements Serializable {
    /**
     * Shared companion instance; the Companion class declares nothing but its constructors, so it
     * carries no state.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Defaults to 0 when not supplied; equals and hashCode include it, so two records with
     * identical settings but different ids are not equal.
     */
    private long id;

    /**
     * Both timestamps default to 0, and this class has no setter for either, so they keep their
     * constructor values.
     */
    private long dateCreated;

    private long dateUpdated;

    private String name;

    private String description;

    /**
     * Defaults to 1, not 0, both in the masked constructor and in resetSettings.
     */
    private int configVersion;

    /**
     * The summary removes the case-sensitive text "Reflector" from this value, so "ReflectorB"
     * shows as "B"; resetSettings restores "ReflectorB", while the no-argument constructor leaves
     * it empty.
     */
    private String reflector;

    /**
     * Stored as a single string; resetSettings empties it, and the summary inserts it unchanged.
     */
    private String plugboard;

    private String rotorLeft;

    private String rotorMiddle;

    private String rotorRight;

    /**
     * The three start positions are reset to "A" by resetSettings; like every text field here,
     * they start empty when defaulted.
     */
    private String initialPositionLeft;

    private String initialPositionMiddle;

    private String initialPositionRight;

    /**
     * Mask 16383 is 2^14 - 1, which sets all fourteen default bits, so every null and zero passed
     * here is replaced: id and timestamps become 0, configVersion becomes 1 and all text fields
     * become empty. Because of this, the nulls never reach the null checks.
     */
    public EnigmaConfig() {
        this(0L, 0L, 0L, null, null, 0, null, null, null, null, null, null, null, null, 16383, null);
    }

    /**
     * checkNotNullParameter throws for a null in any of the ten String parameters before any field
     * is assigned; the primitive parameters need no check.
     */
    public EnigmaConfig(long id, long dateCreated, long dateUpdated, String name, String description, int configVersion, String reflector, String plugboard, String rotorLeft, String rotorMiddle, String rotorRight, String initialPositionLeft, String initialPositionMiddle, String initialPositionRight) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(reflector, "reflector");
        Intrinsics.checkNotNullParameter(plugboard, "plugboard");
        Intrinsics.checkNotNullParameter(rotorLeft, "rotorLeft");
        Intrinsics.checkNotNullParameter(rotorMiddle, "rotorMiddle");
        Intrinsics.checkNotNullParameter(rotorRight, "rotorRight");
        Intrinsics.checkNotNullParameter(initialPositionLeft, "initialPositionLeft");
        Intrinsics.checkNotNullParameter(initialPositionMiddle, "initialPositionMiddle");
        Intrinsics.checkNotNullParameter(initialPositionRight, "initialPositionRight");
        this.id = id;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.name = name;
        this.description = description;
        this.configVersion = configVersion;
        this.reflector = reflector;
        this.plugboard = plugboard;
        this.rotorLeft = rotorLeft;
        this.rotorMiddle = rotorMiddle;
        this.rotorRight = rotorRight;
        this.initialPositionLeft = initialPositionLeft;
        this.initialPositionMiddle = initialPositionMiddle;
        this.initialPositionRight = initialPositionRight;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public EnigmaConfig(long id, long dateCreated, long dateUpdated, String name, String description, int configVersion, String reflector, String plugboard, String rotorLeft, String rotorMiddle, String rotorRight, String initialPositionLeft, String initialPositionMiddle, String initialPositionRight, int mask, DefaultConstructorMarker marker) {
        // Bit order follows parameter order, from 1 for id up to 8192 for initialPositionRight.
        // For example, mask 32 keeps every argument except configVersion, which becomes 1. The
        // marker argument is ignored and only keeps this signature apart from the others.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 0L : dateCreated, (mask & 4) == 0 ? dateUpdated : 0L, (mask & 8) != 0 ? "" : name, (mask & 16) != 0 ? "" : description, (mask & 32) != 0 ? 1 : configVersion, (mask & 64) != 0 ? "" : reflector, (mask & 128) != 0 ? "" : plugboard, (mask & 256) != 0 ? "" : rotorLeft, (mask & 512) != 0 ? "" : rotorMiddle, (mask & 1024) != 0 ? "" : rotorRight, (mask & 2048) != 0 ? "" : initialPositionLeft, (mask & 4096) != 0 ? "" : initialPositionMiddle, (mask & 8192) != 0 ? "" : initialPositionRight);
    }

    public final int getConfigVersion() {
        return this.configVersion;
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

    /**
     * Compares all fourteen fields in declaration order, primitives by value and strings through
     * Intrinsics.areEqual, and returns false at the first difference; null or any other type is
     * unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnigmaConfig)) {
            return false;
        }
        EnigmaConfig enigmaConfig = (EnigmaConfig) other;
        if (this.id != enigmaConfig.id) {
            return false;
        }
        if (this.dateCreated != enigmaConfig.dateCreated) {
            return false;
        }
        if (this.dateUpdated != enigmaConfig.dateUpdated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, enigmaConfig.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, enigmaConfig.description)) {
            return false;
        }
        if (this.configVersion != enigmaConfig.configVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reflector, enigmaConfig.reflector)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plugboard, enigmaConfig.plugboard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotorLeft, enigmaConfig.rotorLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotorMiddle, enigmaConfig.rotorMiddle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotorRight, enigmaConfig.rotorRight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialPositionLeft, enigmaConfig.initialPositionLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialPositionMiddle, enigmaConfig.initialPositionMiddle)) {
            return false;
        }
        if (Intrinsics.areEqual(this.initialPositionRight, enigmaConfig.initialPositionRight)) {
            return true;
        }
        return false;
    }

    public final String getInitialPositionLeft() {
        return this.initialPositionLeft;
    }

    public final String getInitialPositionMiddle() {
        return this.initialPositionMiddle;
    }

    public final String getInitialPositionRight() {
        return this.initialPositionRight;
    }

    /**
     * Folds the same fourteen fields as equals with the multiply-by-31 scheme, so equal records
     * hash alike. Setters and resetSettings change hashed fields, so a record must not be mutated
     * while it is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return (((((((((((((((((((((((((Long.hashCode(this.id) * 31) + Long.hashCode(this.dateCreated)) * 31) + Long.hashCode(this.dateUpdated)) * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31) + Integer.hashCode(this.configVersion)) * 31) + this.reflector.hashCode()) * 31) + this.plugboard.hashCode()) * 31) + this.rotorLeft.hashCode()) * 31) + this.rotorMiddle.hashCode()) * 31) + this.rotorRight.hashCode()) * 31) + this.initialPositionLeft.hashCode()) * 31) + this.initialPositionMiddle.hashCode()) * 31) + this.initialPositionRight.hashCode();
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlugboard() {
        return this.plugboard;
    }

    public final String getReflector() {
        return this.reflector;
    }

    public final String getRotorLeft() {
        return this.rotorLeft;
    }

    public final String getRotorMiddle() {
        return this.rotorMiddle;
    }

    public final String getRotorRight() {
        return this.rotorRight;
    }

    // Restores the default reflector, an empty plugboard and "A" start positions; rotors are kept.
    public final void resetSettings() {
        // Id, name, description and the timestamps are also left as they are, so a reset record
        // keeps its identity.
        this.configVersion = 1;
        this.reflector = "ReflectorB";
        this.plugboard = "";
        this.initialPositionLeft = "A";
        this.initialPositionMiddle = "A";
        this.initialPositionRight = "A";
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setInitialPositionLeft(String initialPositionLeft) {
        Intrinsics.checkNotNullParameter(initialPositionLeft, "<set-?>");
        this.initialPositionLeft = initialPositionLeft;
    }

    public final void setInitialPositionMiddle(String initialPositionMiddle) {
        Intrinsics.checkNotNullParameter(initialPositionMiddle, "<set-?>");
        this.initialPositionMiddle = initialPositionMiddle;
    }

    public final void setInitialPositionRight(String initialPositionRight) {
        Intrinsics.checkNotNullParameter(initialPositionRight, "<set-?>");
        this.initialPositionRight = initialPositionRight;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, including the plugboard and start positions.
        return "EnigmaConfig(id=" + this.id + ", dateCreated=" + this.dateCreated + ", dateUpdated=" + this.dateUpdated + ", name=" + this.name + ", description=" + this.description + ", configVersion=" + this.configVersion + ", reflector=" + this.reflector + ", plugboard=" + this.plugboard + ", rotorLeft=" + this.rotorLeft + ", rotorMiddle=" + this.rotorMiddle + ", rotorRight=" + this.rotorRight + ", initialPositionLeft=" + this.initialPositionLeft + ", initialPositionMiddle=" + this.initialPositionMiddle + ", initialPositionRight=" + this.initialPositionRight + ")";
    }

    public final void setPlugboard(String plugboard) {
        Intrinsics.checkNotNullParameter(plugboard, "<set-?>");
        this.plugboard = plugboard;
    }

    public final void setReflector(String reflector) {
        Intrinsics.checkNotNullParameter(reflector, "<set-?>");
        this.reflector = reflector;
    }

    public final void setRotorLeft(String rotorLeft) {
        Intrinsics.checkNotNullParameter(rotorLeft, "<set-?>");
        this.rotorLeft = rotorLeft;
    }

    public final void setRotorMiddle(String rotorMiddle) {
        Intrinsics.checkNotNullParameter(rotorMiddle, "<set-?>");
        this.rotorMiddle = rotorMiddle;
    }

    public final void setRotorRight(String rotorRight) {
        Intrinsics.checkNotNullParameter(rotorRight, "<set-?>");
        this.rotorRight = rotorRight;
    }

    // Formats the rotors and positions from right to left, then the reflector without its prefix and the plugboard.
    public final String getConfigurationSummary(Context context) {
        // The context is needed to resolve the string resource; a null context throws here.
        Intrinsics.checkNotNullParameter(context, "context");
        // Plain, case-sensitive replacement of every occurrence: "ReflectorB" becomes "B", while
        // "reflectorB" would be left as it is.
        String reflectorName = StringsKt.replace(this.reflector, "Reflector", "", false);
        // Eight format arguments go to the resource in this fixed order, so the resource's
        // placeholders must follow it. With left "I", middle "II" and right "III", the rotors are
        // supplied as "III", "II", "I".
        String string = context.getString(R.string.enigma_configuration_structure, this.rotorRight, this.rotorMiddle, this.rotorLeft, this.initialPositionRight, this.initialPositionMiddle, this.initialPositionLeft, reflectorName, this.plugboard);
        // Guards the platform return value, throwing if getString ever yields null.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }


    /**
     * Declares no fields or methods; the marker-taking constructor only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
