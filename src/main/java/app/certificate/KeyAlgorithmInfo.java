/*
 * Holds one key's identity (id, creation and expiration times, name, description), an algorithm
 * tag and a set of bit-size parameters, and formats the parameters that matter for that tag as a
 * localized string. All three constructors end in the full one, which rejects null strings. The
 * masked one swaps selected arguments for 0 or "", and the one-argument one defaults everything
 * before setting the algorithm and stamping the creation time. Name, description and the bit sizes
 * stay mutable through setters, while id, times and algorithm are fixed after construction.
 * toDisplayString reads the current values each time it is called.
 */
package app.certificate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.beltalia.michael.crypto.R;

import java.io.Serializable;

public final class KeyAlgorithmInfo implements Serializable {
    private long privateKeyBits;
    private long groupBits;
    private long publicExponentBits;
    private long maxSizeBits;
    private long signatureBits;
    private long modulusBits;
    private long subprimeBits;
    private long primeBits;
    private long exponentBits;
    private long generatorBits;
    private long valueBits;
    private long keyId;
    private long expirationTime;
    private long creationTime;
    private String name;
    private String description;
    private String algorithm;

    /**
     * Stores every argument as given. Only the three strings are checked, and a null one throws
     * before any field is set. Numbers are not range-checked, so negative or zero sizes are kept.
     */
    public KeyAlgorithmInfo(long keyId, long creationTime, long expirationTime, String name, String description, String algorithm, long primeBits, long exponentBits, long subprimeBits, long modulusBits, long publicExponentBits, long generatorBits, long valueBits, long privateKeyBits, long groupBits, long signatureBits, long maxSizeBits) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        this.keyId = keyId;
        this.creationTime = creationTime;
        this.expirationTime = expirationTime;
        this.name = name;
        this.description = description;
        this.algorithm = algorithm;
        this.primeBits = primeBits;
        this.exponentBits = exponentBits;
        this.subprimeBits = subprimeBits;
        this.modulusBits = modulusBits;
        this.publicExponentBits = publicExponentBits;
        this.generatorBits = generatorBits;
        this.valueBits = valueBits;
        this.privateKeyBits = privateKeyBits;
        this.groupBits = groupBits;
        this.signatureBits = signatureBits;
        this.maxSizeBits = maxSizeBits;
    }

    // Each set bit in i replaces the matching argument with its default (0 or "").
    public KeyAlgorithmInfo(long keyId, long creationTime, long expirationTime, String name, String description, String algorithm, long primeBits, long exponentBits, long subprimeBits, long modulusBits, long publicExponentBits, long generatorBits, long valueBits, long privateKeyBits, long groupBits, long signatureBits, long maxSizeBits, int i, DefaultConstructorMarker marker) {
        // Mask bits follow the parameter order, from 1 for keyId up to 65536 for maxSizeBits.
        // Example: i = 24 (8 + 16) blanks name and description to "" and keeps the rest, while i =
        // 0 passes everything through, so null strings then throw in the full constructor.
        this(0 != (i & 1) ? 0L : keyId, 0 != (i & 2) ? 0L : creationTime, 0 != (i & 4) ? 0L : expirationTime, 0 != (i & 8) ? "" : name, 0 != (i & 16) ? "" : description, 0 != (i & 32) ? "" : algorithm, 0 != (i & 64) ? 0L : primeBits, 0 != (i & 128) ? 0L : exponentBits, 0 != (i & 256) ? 0L : subprimeBits, 0 != (i & 512) ? 0L : modulusBits, 0 != (i & 1024) ? 0L : publicExponentBits, 0 != (i & 2048) ? 0L : generatorBits, 0 != (i & 4096) ? 0L : valueBits, 0 != (i & 8192) ? 0L : privateKeyBits, 0 != (i & 16384) ? 0L : groupBits, 0 != (32768 & i) ? 0L : signatureBits, 0 != (i & 65536) ? 0L : maxSizeBits);
    }

    public KeyAlgorithmInfo(String algorithm) {
        // 131071 is 2^17 − 1, so all seventeen mask bits are set: the null strings become ""
        // before the null checks run, and every number becomes 0, leaving expirationTime at 0.
        this(0L, 0L, 0L, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 131071, null);
        // The algorithm check can only come after the this(...) call, which must be first; a null
        // argument still throws here before the field is overwritten.
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        this.algorithm = algorithm;
        // Milliseconds since the Unix epoch at construction; the full constructors instead take
        // creationTime from the caller.
        this.creationTime = System.currentTimeMillis();
    }

    public final long getCreationTime() {
        return this.creationTime;
    }

    public final long getExpirationTime() {
        return this.expirationTime;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getKeyId() {
        return this.keyId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Like the constructor, the setters for the two mutable strings throw on null, so a null
     * cannot be set through them.
     */
    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final long getPrivateKeyBits() {
        return this.privateKeyBits;
    }

    public final long getGroupBits() {
        return this.groupBits;
    }

    public final String getAlgorithm() {
        return this.algorithm;
    }

    public final long getPublicExponentBits() {
        return this.publicExponentBits;
    }

    public final long getModulusBits() {
        return this.modulusBits;
    }

    public final long getSubprimeBits() {
        return this.subprimeBits;
    }

    public final long getSignatureBits() {
        return this.signatureBits;
    }

    public final long getPrimeBits() {
        return this.primeBits;
    }

    public final long getMaxSizeBits() {
        return this.maxSizeBits;
    }

    public final long getExponentBits() {
        return this.exponentBits;
    }

    public final long getGeneratorBits() {
        return this.generatorBits;
    }

    public final long getValueBits() {
        return this.valueBits;
    }

    /**
     * Bit-size setters accept any long without validation; the new value shows up in the next
     * toDisplayString call.
     */
    public final void setExponentBits(long exponentBits) {
        this.exponentBits = exponentBits;
    }

    public final void setGeneratorBits(long generatorBits) {
        this.generatorBits = generatorBits;
    }

    public final void setValueBits(long valueBits) {
        this.valueBits = valueBits;
    }

    public final void setPrivateKeyBits(long privateKeyBits) {
        this.privateKeyBits = privateKeyBits;
    }

    public final void setGroupBits(long groupBits) {
        this.groupBits = groupBits;
    }

    public final void setPublicExponentBits(long publicExponentBits) {
        this.publicExponentBits = publicExponentBits;
    }

    public final void setModulusBits(long modulusBits) {
        this.modulusBits = modulusBits;
    }

    public final void setSubprimeBits(long subprimeBits) {
        this.subprimeBits = subprimeBits;
    }

    public final void setSignatureBits(long signatureBits) {
        this.signatureBits = signatureBits;
    }

    public final void setPrimeBits(long primeBits) {
        this.primeBits = primeBits;
    }

    public final void setMaxSizeBits(long maxSizeBits) {
        this.maxSizeBits = maxSizeBits;
    }

    /**
     * Returns "" rather than throwing when the tag is not one of the four recognized values.
     * Matching is exact and case-sensitive, so "RSA" yields "".
     */
    public final String toDisplayString(Context context) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        String str = this.algorithm;
        // A string switch by hash: each case confirms with equals, so another string sharing the
        // hash falls to the empty result.
        switch (str.hashCode()) {
            case 3204:
                if (str.equals("dh")) {
                    // Argument order must match the placeholders in the resource; for dh it is
                    // prime, subprime, generator, private key, value and group sizes.
                    string = context.getString(R.string.display_string_dh, String.valueOf(this.primeBits), String.valueOf(this.subprimeBits), String.valueOf(this.generatorBits), String.valueOf(this.privateKeyBits), String.valueOf(this.valueBits), String.valueOf(this.groupBits));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    break;
                }
                string = "";
                break;
            case 99762:
                if (str.equals("dsa")) {
                    // dsa puts exponentBits first and omits the private-key and group sizes.
                    string = context.getString(R.string.display_string_dsa, String.valueOf(this.exponentBits), String.valueOf(this.primeBits), String.valueOf(this.subprimeBits), String.valueOf(this.generatorBits), String.valueOf(this.valueBits));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    break;
                }
                string = "";
                break;
            case 113216:
                if (str.equals("rsa")) {
                    // rsa reports prime, exponent, signature, modulus and public-exponent sizes;
                    // subprime and generator are not shown.
                    string = context.getString(R.string.display_string_rsa, String.valueOf(this.primeBits), String.valueOf(this.exponentBits), String.valueOf(this.signatureBits), String.valueOf(this.modulusBits), String.valueOf(this.publicExponentBits));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    break;
                }
                string = "";
                break;
            case -1661340169:
                if (str.equals("elgamal")) {
                    // elgamal uses the dh fields minus the private-key and group sizes, in the
                    // same leading order.
                    string = context.getString(R.string.display_string_elgamal, String.valueOf(this.primeBits), String.valueOf(this.subprimeBits), String.valueOf(this.generatorBits), String.valueOf(this.valueBits));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    break;
                }
                string = "";
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

}
