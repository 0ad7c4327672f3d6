package app.billing;

import android.content.Context;

import java.io.Serializable;

/**
 * Describes one tool by its string id. All display texts are read from the context's string
 * resources when the object is built, so they follow the locale in effect at that moment.
 */
public class ToolDescriptor implements Serializable {

    private String group;
    private String toolId;
    private String title;
    private String detail;
    private String summary;
    private String brief;
    private String helpText;
    private String description;
    private String typeLabel;
    private String category;
    private String[] tags;
    private boolean featured;
    private int securityLevel;

    private transient Context context;

    /**
     * Order matters: populate() reads both the context and the id, so both must be set first. A
     * null id throws NullPointerException in the string switch. A null context throws only for a
     * known id, because unknown ids never call getString.
     */
    public ToolDescriptor(Context context, String toolId) {
        setContext( context );
        setToolId( toolId );
        populate();
    }

    // Fills in the texts and attributes of the tool; unknown ids keep the defaults.
    private void populate() {
        // Every id starts at level 0, and only cipher cases raise it: 1 for salsa20, rc4, des,
        // 3des_cipher and rc6_cipher; 2 for blowfish, idea_cipher, serpent_cipher, chacha and
        // twofish; 3 for aes alone.
        setSecurityLevel( 0 );
        // Ids match exactly and case-sensitively, spelled as they stand here. An id that matches
        // no case leaves title, texts, group, category, detail and tags null, with featured false
        // and level 0.
        switch ( getToolId() ) {
            // The default branch sits first but ends in break, so it never falls into the cases
            // below.
            default:
                break;
            case "base64":
                setTitle( context.getString(2131952981) );
                setCategory( "tool_category_other_tools" );
                setGroup( "encoding" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953080) );
                // Summary and brief read the same resource here, as in several other cases, so
                // editing that string changes both fields.
                setBrief( context.getString(2131953080) );
                setHelpText( context.getString(2131952081));
                setDescription( context.getString( 2131952356 ) );
                break;
            case "break_caesar":
                setTitle( context.getString(2131952984) );
                setCategory( "tool_category_analysis" );
                setGroup( "analysis" );
                setTypeLabel( context.getString(2131952986) );
                setSummary( context.getString(2131953082) );
                // The brief reuses the type label resource, so both show the same text.
                setBrief( context.getString(2131952986) );
                setHelpText( context.getString(2131952084) );
                setDescription( context.getString( 2131952358 ) );
                // featured is only ever set to true, never back to false. populate() runs once per
                // object, from the constructor, so nothing needs resetting.
                setFeatured( true );
                break;
            case "caesar":
                setTitle( context.getString(2131952985) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953082) );
                setBrief( context.getString(2131952206) );
                setHelpText( context.getString(2131952085) );
                setDescription( context.getString( 2131952344 ) );
                setFeatured( true );
                break;
            case "rsa_converter":
                setTitle( context.getString(2131953043) );
                setCategory( "tool_category_other_tools" );
                setGroup( "certificate" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953078) );
                setBrief( context.getString(2131953078));
                setHelpText( context.getString(2131952112) );
                setDescription( context.getString( 2131952382 ) );
                setFeatured( true );
                break;
            case "pem_decoder":
                setTitle( context.getString(2131953034) );
                setCategory( "tool_category_other_tools" );
                setGroup( "certificate" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953078) );
                setBrief( context.getString(2131953078) );
                setHelpText( context.getString(2131952104));
                setDescription( context.getString( 2131952377 ));
                // This tag comes from a localized string lowercased with the default locale. It
                // therefore differs by device language and follows that locale's casing rules.
                setTags( new String[] { context.getString( 2131951795 ).toLowerCase() } );
                break;
            case "rsa":
                setTitle( context.getString(2131953042) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                // detail is set only for rsa, dsa, sha, hmac, crc32, hkdf, rc4, aes, des,
                // idea_cipher, 3des_cipher and rc6_cipher. For every other id it stays null and
                // reaches createSummary as null.
                setDetail( context.getString(2131952139) );
                setTypeLabel( context.getString(2131952987) );
                setSummary( context.getString(2131952987) );
                setBrief( context.getString(2131951691));
                setHelpText( context.getString(2131952111));
                setDescription( context.getString( 2131952381 ) );
                setFeatured( true );
                break;
            case "dsa":
                setTitle( context.getString(2131952999) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setDetail( context.getString(2131952131) );
                setTypeLabel( context.getString(2131952987) );
                setSummary( context.getString(2131952987) );
                setBrief( context.getString(2131951691));
                setHelpText( context.getString(2131952090));
                setDescription( context.getString( 2131952361 ) );
                setFeatured( true );
                break;
            case "enigma_cipher":
                setTitle( context.getString(2131953004) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953082) );
                setBrief( context.getString(2131952206));
                setHelpText( context.getString(2131952092) );
                setDescription( context.getString( 2131952364 ) );
                setFeatured( true );
            break;
            case "morse_code":
                setTitle( context.getString(2131953033) );
                setCategory( "tool_category_other_tools" );
                setGroup( "encoding" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953080) );
                setBrief( context.getString(2131953080) );
                setHelpText( context.getString(2131952103) );
                setDescription( context.getString( 2131952376 ) );
            break;
            case "sha":
                setTitle( context.getString(2131953064) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(2131952140) );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953081) );
                setBrief( context.getString(2131953081) );
                setHelpText( context.getString(2131952122) );
                setDescription( context.getString( 2131952384 ) );
                // Literal tags like these are the same in every language, unlike the
                // resource-derived ones.
                setTags( new String[] { "sha1", "sha2", "sha3" } );
                break;
            case "hash":
                setTitle( context.getString(2131953011) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953081) );
                setBrief( context.getString(2131953081) );
                setHelpText( context.getString(2131952098) );
                setDescription( context.getString( 2131952369 ) );
                // Tags are plain lowercase strings. Anything matching against them has to compare
                // in the same form.
                setTags( new String[] {"ripemd-160", "ripemd-320", "md2", "md4", "md5", "tiger", "whirlpool", "gost3411"} );
                break;
            case "hmac":
                setTitle( context.getString(2131953025) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(2131952134) );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953084) );
                setBrief( context.getString(2131953084) );
                setHelpText( context.getString(2131952100) );
                setDescription( context.getString( 2131952371 ) );
                setTags( new String[] {"sha1", "sha2", "md2", "md4", "md5", "tiger", "whirlpool", "gost3411"} );
                break;
            case "mac":
                setTitle( context.getString(2131953031) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953084) );
                setBrief( context.getString(2131953084) );
                setHelpText( context.getString(2131952102) );
                setDescription( context.getString( 2131952372 ) );
                setTags( new String[] {"skein", "cmac", "poly1305"} );
                break;
            case "crc32":
                setTitle( context.getString(2131952994) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(2131952129) );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953079) );
                setBrief( context.getString(2131952988) );
                setHelpText( context.getString(2131952087) );
                setDescription( context.getString( 2131952359 ) );
                setTags( new String[] { "checksum" } );
                break;
            case "hkdf":
                setTitle( context.getString(2131953024) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(2131952133) );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953083) );
                setBrief( context.getString(2131953083) );
                setHelpText( context.getString(2131952099) );
                setDescription( context.getString( 2131952370 ) );
                break;
            case "bitcoin_address":
                setTitle( context.getString(2131952982) );
                setCategory( "tool_category_other_tools" );
                setGroup( "blockchain" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953077));
                setBrief( context.getString(2131953077));
                setHelpText( context.getString(2131952082) );
                setDescription( context.getString( 2131952357 ) );
                setFeatured( true );
                setTags( new String[]{"blockchain"} );
                break;
            case "scrypt":
                setTitle( context.getString(2131953046) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setTypeLabel( context.getString(2131952988) );
                setSummary( context.getString(2131953083) );
                setBrief( context.getString(2131953083) );
                setHelpText( context.getString(2131952114) );
                setDescription( context.getString( 2131952383 ) );
                setTags( new String[]{"kdf", "blockchain"} );
                break;
            case "salsa20":
                setTitle( context.getString(2131953045) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953089) );
                setBrief( context.getString(2131952959) );
                setHelpText( context.getString(2131952113) );
                setDescription( context.getString( 2131952351 ) );
                setSecurityLevel( 1 );
                break;
            case "rc4":
                setTitle( context.getString(2131953040) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setDetail( context.getString(2131952137) );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953089) );
                setBrief( context.getString(2131952959) );
                setHelpText( context.getString(2131952109) );
                setDescription( context.getString( 2131952349 ) );
                setSecurityLevel( 1 );
                break;
            case "frequency_analysis":
                setTitle( context.getString(2131953009) );
                setCategory( "tool_category_analysis" );
                setGroup( "analysis" );
                setTypeLabel( context.getString(2131952986) );
                setSummary( context.getString(2131953082) );
                setBrief( context.getString(2131952986) );
                setHelpText( context.getString(2131952096) );
                setDescription( context.getString( 2131952367 ) );
                setFeatured( true );
                // Uses the same resource as the caesar title, so the tag is that localized title
                // in lowercase.
                setTags( new String[]{ context.getString(2131952985).toLowerCase() } );
                break;
            case "vigenere":
                setTitle( context.getString(2131953069) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953082) );
                setBrief( context.getString(2131952206) );
                setHelpText( context.getString(2131952126) );
                setDescription( context.getString( 2131952355 ) );
                setFeatured( true );
                break;
            case "aes":
                setTitle( context.getString(2131952978) );
                setDetail( context.getString(2131952128) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952080) );
                setDescription( context.getString( 2131952342 ) );
                setSecurityLevel( 3 );
                break;
            case "des":
                setTitle( context.getString(2131952996) );
                setDetail( context.getString(2131952130) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952088) );
                setDescription( context.getString( 2131952347 ) );
                setSecurityLevel( 1 );
                break;
            case "blowfish":
                setTitle( context.getString(2131952983) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952083) );
                setDescription( context.getString( 2131952343 ) );
                setSecurityLevel( 2 );
                break;
            case "idea_cipher":
                setTitle( context.getString(2131953027) );
                setDetail( context.getString(2131952135) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952101) );
                setDescription( context.getString( 2131952348 ) );
                setSecurityLevel( 2 );
                break;
            case "serpent_cipher":
                setTitle( context.getString(2131953062) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952121) );
                setDescription( context.getString( 2131952352 ) );
                setSecurityLevel( 2 );
                break;
            case "chacha":
                setTitle( context.getString(2131952992) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953089) );
                setBrief( context.getString(2131952959) );
                setHelpText( context.getString(2131952086) );
                setDescription( context.getString( 2131952345 ) );
                setSecurityLevel( 2 );
                break;
            case "twofish":
                setTitle( context.getString(2131953067) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952124) );
                setDescription( context.getString( 2131952354 ) );
                setSecurityLevel( 2 );
                break;
            case "dh":
                setTitle( context.getString(2131952997) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setTypeLabel( context.getString(2131952987) );
                setSummary( context.getString(2131952987) );
                setBrief( context.getString(2131951691) );
                setHelpText( context.getString(2131952089) );
                setDescription( context.getString( 2131952360 ) );
                setFeatured( true );
                break;
            case "gcd":
                setTitle( context.getString(2131953010) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(2131952990) );
                setSummary( context.getString(2131953075) );
                setBrief( context.getString(2131952990) );
                setHelpText( context.getString(2131952097) );
                setDescription( context.getString( 2131952368 ) );
                break;
            case "primality_test":
                setTitle( context.getString(2131953035) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(2131952990) );
                setSummary( context.getString(2131953075) );
                setBrief( context.getString(2131952990) );
                setHelpText( context.getString(2131952105) );
                setDescription( context.getString( 2131952378 ) );
                break;
            case "prime_search":
                setTitle( context.getString(2131953036) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(2131952990) );
                setSummary( context.getString(2131953074) );
                setBrief( context.getString(2131952990) );
                setHelpText( context.getString(2131952106) );
                setDescription( context.getString( 2131952379 ) );
                break;
            case "toitent":
                setTitle( context.getString(2131953005) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(2131952990) );
                setSummary( context.getString(2131953075) );
                setBrief( context.getString(2131952990) );
                setHelpText( context.getString(2131952093) );
                setDescription( context.getString( 2131952385 ) );
                break;
            case "find_divisors":
                setTitle( context.getString(2131953008) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(2131952990) );
                setSummary( context.getString(2131953074) );
                setBrief( context.getString(2131952990) );
                setHelpText( context.getString(2131952095) );
                setDescription( context.getString( 2131952366 ) );
                break;
            case "elgamal":
                setTitle( context.getString(2131953001) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setTypeLabel( context.getString(2131952987) );
                setSummary( context.getString(2131952987) );
                setBrief( context.getString(2131951691) );
                setHelpText( context.getString(2131952091) );
                setDescription( context.getString( 2131952362 ) );
                setFeatured( true );
                break;
            case "qr_generator":
                setTitle( context.getString(2131953039) );
                setCategory( "tool_category_other_tools" );
                setGroup( "qrcode" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953087) );
                setBrief( context.getString(2131953087) );
                setHelpText( context.getString(2131952108) );
                setDescription( context.getString( 2131952380 ) );
                setTags( new String[]{ "barcode" } );
                break;
            case "qr_decoder":
                setTitle( context.getString(2131953038) );
                setCategory( "tool_category_other_tools" );
                setGroup( "qrcode" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953087) );
                setBrief( context.getString(2131953087) );
                setHelpText( context.getString(2131952107) );
                // Shares its description resource with qr_generator. Editing that string changes
                // both tools.
                setDescription( context.getString( 2131952380 ) );
                setTags( new String[]{ "barcode" } );
                break;
            case "skytale":
                setTitle( context.getString(2131953065) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953082) );
                setBrief( context.getString(2131952206) );
                setHelpText( context.getString(2131952123) );
                setDescription( context.getString( 2131952353 ) );
                setFeatured( true );
                break;
            case "3des_cipher":
                setTitle( context.getString(2131952977) );
                setDetail( context.getString(2131952127) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952079) );
                setDescription( context.getString( 2131952341 ) );
                setSecurityLevel( 1 );
                break;
            case "rc6_cipher":
                setTitle( context.getString(2131953041) );
                setDetail( context.getString(2131952138) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(2131952989) );
                setSummary( context.getString(2131953076) );
                setBrief( context.getString(2131951740) );
                setHelpText( context.getString(2131952110) );
                setDescription( context.getString( 2131952350 ) );
                setSecurityLevel( 1 );
                break;
            case "encoding":
                setTitle( context.getString(2131953003) );
                setCategory( "tool_category_other_tools" );
                setGroup( "encoding" );
                setTypeLabel( context.getString(2131952991) );
                setSummary( context.getString(2131953080) );
                setBrief( context.getString(2131953080) );
                setHelpText( context.getString(2131952125) );
                // This is the one case that sets description explicitly to null. getDescription()
                // returns null here, just as for an unknown id.
                setDescription( null );
                // Three fixed tags plus two localized ones, always five entries. Only the last two
                // change with the device language.
                setTags( new String[]{ "base64", "base58", "url", context.getString(2131952203).toLowerCase(),
                        context.getString(2131951726).toLowerCase() } );
                break;
            case "factorization":
                setTitle( context.getString(2131953006) );
                setCategory( "tool_category_analysis" );
                setGroup( "analysis" );
                setTypeLabel( context.getString(2131952986) );
                setSummary( context.getString(2131953088) );
                setBrief( context.getString(2131952986) );
                setHelpText( context.getString(2131952094) );
                setDescription( context.getString( 2131952365 ) );
                // This last case has no break, which works only because nothing follows it. A case
                // appended below must get a break here, or factorization would run on into it and
                // be overwritten.
                setTags( new String[]{ "rsa" } );
        }
    }

    /**
     * Captures id, title, detail, help text and level as they are at call time; detail may be
     * null. The arguments are positional, so their order must match the PurchaseRecord constructor.
     */
    public PurchaseRecord createSummary() {
        return new PurchaseRecord( getToolId(),
                                getTitle(),
                                getDetail(),
                                getHelpText(),
                                getSecurityLevel() );
    }

    /**
     * Setters do not rerun populate(). Changing the context or id after construction leaves the
     * texts describing the original id in the original locale.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The array is stored as given, not copied.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public String getBrief() {
        return brief;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getGroup() {
        return group;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getToolId() {
        return toolId;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this descriptor. It is
     * null whenever no case set tags.
     */
    public String[] getTags() {
        return tags;
    }

    public boolean isFeatured() {
        return featured;
    }
}
