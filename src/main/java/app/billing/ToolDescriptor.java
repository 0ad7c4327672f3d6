/*
 * Turns a tool id into the display metadata of one tool. The constructor stores the Android
 * context and the id, then calls populate, whose string switch reads localized texts through the
 * context from string resources and sets fixed group and category keys, tags, a featured flag and
 * a security level. The context field is transient, so a deserialized instance keeps the resolved
 * texts but holds no context. createSummary copies part of the result into a PurchaseRecord.
 * Public setters let callers overwrite any field later without rerunning populate.
 */
package app.billing;

import android.content.Context;

import com.beltalia.michael.crypto.R;
import java.io.Serializable;

public class ToolDescriptor implements Serializable {

    /**
     * Grouping key shared by related tools, such as "encryption", "checksum" or "math". Every
     * matched id sets it; unknown ids leave it null.
     */
    private String group;
    /**
     * The id that the switch in populate matches on, and also the first value that createSummary
     * hands to PurchaseRecord.
     */
    private String toolId;
    /**
     * Localized title. Like the other resource texts it is resolved once at construction, so a
     * later language change is not reflected here.
     */
    private String title;
    /**
     * Set only by the rsa, dsa, sha, hmac, crc32, hkdf, rc4, aes, des, idea_cipher, 3des_cipher
     * and rc6_cipher cases. For every other id it stays null, and createSummary passes that null
     * on.
     */
    private String detail;
    /**
     * Several cases fill summary and brief from the same resource, for example base64 uses
     * tool_summary_encoding for both. Others, such as caesar, use two different resources.
     */
    private String summary;
    private String brief;
    /**
     * Each matched id resolves its own help resource, so this is non-null for every known tool and
     * null for unknown ids.
     */
    private String helpText;
    /**
     * Null for unknown ids and for "encoding", which sets null explicitly. Both qr cases resolve
     * the same generator description resource.
     */
    private String description;
    /**
     * Localized category label, while category below holds a plain key string such as
     * "tool_category_encryption" that is stored as is and not looked up here.
     */
    private String typeLabel;
    private String category;
    /**
     * Null unless a case sets it. Entries are lowercase: either literals like "sha1", or resource
     * texts passed through toLowerCase, which applies the default locale.
     */
    private String[] tags;
    /**
     * False unless a case sets it to true; populate never clears it back to false.
     */
    private boolean featured;
    /**
     * Ranges over 0 to 3 in populate. It is 0 by default; 1 for des, 3des_cipher, rc6_cipher, rc4
     * and salsa20; 2 for blowfish, idea_cipher, serpent_cipher, chacha and twofish; and 3 only for
     * aes.
     */
    private int securityLevel;

    /**
     * Transient, so it is not serialized and reads null after deserialization. populate needs it
     * non-null for any known id, because every case calls getString on it.
     */
    private transient Context context;

    /**
     * Order matters: populate reads both the context and the id, so both are set first. A null id
     * makes the string switch throw NullPointerException, and a null context fails on the first
     * getString for a known id. An unknown id with a null context succeeds and leaves only
     * defaults.
     */
    public ToolDescriptor(Context context, String toolId) {
        setContext( context );
        setToolId( toolId );
        populate();
    }

    // Fills in the texts and attributes of the tool; unknown ids keep the defaults.
    private void populate() {
        // Resetting the level before matching means cases that never call setSecurityLevel end
        // with 0, as do unmatched ids.
        setSecurityLevel( 0 );
        // A string switch compares with equals, so matching is exact and case-sensitive: "AES" or
        // " aes" falls through to default.
        switch ( getToolId() ) {
            // Though written first, default only runs when no case label matches. Its break leaves
            // every field except securityLevel at its Java default.
            default:
                break;
            // Summary and brief both resolve tool_summary_encoding. The category is the
            // other-tools key while the group is "encoding", so this tool sits under two different
            // groupings.
            case "base64":
                setTitle( context.getString(R.string.label_base64_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "encoding" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_encoding) );
                setBrief( context.getString(R.string.tool_summary_encoding) );
                setHelpText( context.getString(R.string.tool_help_base64));
                setDescription( context.getString( R.string.tool_description_base64 ) );
                break;
            // Brief reuses the analysis category label, so brief and typeLabel resolve to the same
            // text for this tool.
            case "break_caesar":
                setTitle( context.getString(R.string.label_break_caesar_title) );
                setCategory( "tool_category_analysis" );
                setGroup( "analysis" );
                setTypeLabel( context.getString(R.string.label_tool_category_analysis) );
                setSummary( context.getString(R.string.tool_summary_tools) );
                setBrief( context.getString(R.string.label_tool_category_analysis) );
                setHelpText( context.getString(R.string.tool_help_break_caesar) );
                setDescription( context.getString( R.string.tool_description_break_caesar ) );
                setFeatured( true );
                break;
            // Shares category, group, type label, summary and brief with vigenere, enigma_cipher
            // and skytale. Only title, help and description differ, and all four are featured.
            case "caesar":
                setTitle( context.getString(R.string.label_caesar_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_tools) );
                setBrief( context.getString(R.string.tool_brief_encryption_2) );
                setHelpText( context.getString(R.string.tool_help_caesar) );
                setDescription( context.getString( R.string.tool_description_caesar ) );
                setFeatured( true );
                break;
            // Grouped under "certificate" together with pem_decoder, but only this one is
            // featured, and only pem_decoder gets a tag.
            case "rsa_converter":
                setTitle( context.getString(R.string.label_rsa_converter_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "certificate" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_certificate) );
                setBrief( context.getString(R.string.tool_summary_certificate));
                setHelpText( context.getString(R.string.tool_help_rsa_converter) );
                setDescription( context.getString( R.string.tool_description_rsa_converter ) );
                setFeatured( true );
                break;
            case "pem_decoder":
                setTitle( context.getString(R.string.label_pem_decoder_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "certificate" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_certificate) );
                setBrief( context.getString(R.string.tool_summary_certificate) );
                setHelpText( context.getString(R.string.tool_help_pem_decoder));
                setDescription( context.getString( R.string.tool_description_pem_decoder ));
                // The tag comes from a resource and is lowercased with the default locale, so its
                // text follows the device language, unlike the literal tags in the sha or hash
                // cases.
                setTags( new String[] { context.getString( R.string.tool_tag_pem_decoder ).toLowerCase() } );
                break;
            // Summary is the asymmetric category label itself, the same resource as typeLabel.
            // dsa, dh and elgamal follow the same pattern, but only rsa and dsa also set a detail.
            case "rsa":
                setTitle( context.getString(R.string.label_rsa_title) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setDetail( context.getString(R.string.tool_detail_rsa) );
                setTypeLabel( context.getString(R.string.label_tool_category_asymmetric) );
                setSummary( context.getString(R.string.label_tool_category_asymmetric) );
                setBrief( context.getString(R.string.tool_brief_asymmetric));
                setHelpText( context.getString(R.string.tool_help_rsa));
                setDescription( context.getString( R.string.tool_description_rsa ) );
                setFeatured( true );
                break;
            case "dsa":
                setTitle( context.getString(R.string.label_dsa_title) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setDetail( context.getString(R.string.tool_detail_dsa) );
                setTypeLabel( context.getString(R.string.label_tool_category_asymmetric) );
                setSummary( context.getString(R.string.label_tool_category_asymmetric) );
                setBrief( context.getString(R.string.tool_brief_asymmetric));
                setHelpText( context.getString(R.string.tool_help_dsa));
                setDescription( context.getString( R.string.tool_description_dsa ) );
                setFeatured( true );
                break;
            case "enigma_cipher":
                setTitle( context.getString(R.string.label_enigma_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_tools) );
                setBrief( context.getString(R.string.tool_brief_encryption_2));
                setHelpText( context.getString(R.string.tool_help_enigma_cipher) );
                setDescription( context.getString( R.string.tool_description_enigma_cipher ) );
                setFeatured( true );
            // This break, though indented like the case labels, ends the enigma_cipher case.
            // Without it, control would fall into morse_code and overwrite these fields with morse
            // values.
            break;
            case "morse_code":
                setTitle( context.getString(R.string.label_morse_translator_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "encoding" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_encoding) );
                setBrief( context.getString(R.string.tool_summary_encoding) );
                setHelpText( context.getString(R.string.tool_help_morse_code) );
                setDescription( context.getString( R.string.tool_description_morse_code ) );
            // morse_code sets no tags, level or featured flag, so those keep their defaults for
            // this tool.
            break;
            // Tags here are fixed literals rather than resources, so they stay the same in every
            // language.
            case "sha":
                setTitle( context.getString(R.string.label_sha_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(R.string.tool_detail_sha) );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_checksum) );
                setBrief( context.getString(R.string.tool_summary_checksum) );
                setHelpText( context.getString(R.string.tool_help_sha) );
                setDescription( context.getString( R.string.tool_description_sha ) );
                setTags( new String[] { "sha1", "sha2", "sha3" } );
                break;
            // Unlike sha and hmac, hash sets no detail, so the PurchaseRecord built for it gets a
            // null detail.
            case "hash":
                setTitle( context.getString(R.string.label_hash_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_checksum) );
                setBrief( context.getString(R.string.tool_summary_checksum) );
                setHelpText( context.getString(R.string.tool_help_hash) );
                setDescription( context.getString( R.string.tool_description_hash ) );
                setTags( new String[] {"ripemd-160", "ripemd-320", "md2", "md4", "md5", "tiger", "whirlpool", "gost3411"} );
                break;
            // hmac and mac share the tool_summary_checksum_3 summary and brief. They differ in
            // detail, which only hmac sets, and in their tag lists.
            case "hmac":
                setTitle( context.getString(R.string.label_hmac_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(R.string.tool_detail_hmac) );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_checksum_3) );
                setBrief( context.getString(R.string.tool_summary_checksum_3) );
                setHelpText( context.getString(R.string.tool_help_hmac) );
                setDescription( context.getString( R.string.tool_description_hmac ) );
                setTags( new String[] {"sha1", "sha2", "md2", "md4", "md5", "tiger", "whirlpool", "gost3411"} );
                break;
            case "mac":
                setTitle( context.getString(R.string.label_mac_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_checksum_3) );
                setBrief( context.getString(R.string.tool_summary_checksum_3) );
                setHelpText( context.getString(R.string.tool_help_mac) );
                setDescription( context.getString( R.string.tool_description_mac ) );
                setTags( new String[] {"skein", "cmac", "poly1305"} );
                break;
            // Summary comes from its own resource, but brief is the checksum category label, the
            // same text as typeLabel.
            case "crc32":
                setTitle( context.getString(R.string.label_crc32_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(R.string.tool_detail_crc32) );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_crc32) );
                setBrief( context.getString(R.string.label_tool_category_checksum) );
                setHelpText( context.getString(R.string.tool_help_crc32) );
                setDescription( context.getString( R.string.tool_description_crc32 ) );
                setTags( new String[] { "checksum" } );
                break;
            // hkdf and scrypt share tool_summary_checksum_2. hkdf sets a detail and no tags, while
            // scrypt sets tags and no detail.
            case "hkdf":
                setTitle( context.getString(R.string.label_hkdf_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setDetail( context.getString(R.string.tool_detail_hkdf) );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_checksum_2) );
                setBrief( context.getString(R.string.tool_summary_checksum_2) );
                setHelpText( context.getString(R.string.tool_help_hkdf) );
                setDescription( context.getString( R.string.tool_description_hkdf ) );
                break;
            // The only case with group "blockchain". The same word is also one of the scrypt tags,
            // so both entries carry it in some field.
            case "bitcoin_address":
                setTitle( context.getString(R.string.label_btc_address_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "blockchain" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_bitcoin_address));
                setBrief( context.getString(R.string.tool_summary_bitcoin_address));
                setHelpText( context.getString(R.string.tool_help_bitcoin_address) );
                setDescription( context.getString( R.string.tool_description_bitcoin_address ) );
                setFeatured( true );
                setTags( new String[]{"blockchain"} );
                break;
            case "scrypt":
                setTitle( context.getString(R.string.label_scrypt_title) );
                setCategory( "tool_category_checksum" );
                setGroup( "checksum" );
                setTypeLabel( context.getString(R.string.label_tool_category_checksum) );
                setSummary( context.getString(R.string.tool_summary_checksum_2) );
                setBrief( context.getString(R.string.tool_summary_checksum_2) );
                setHelpText( context.getString(R.string.tool_help_scrypt) );
                setDescription( context.getString( R.string.tool_description_scrypt ) );
                setTags( new String[]{"kdf", "blockchain"} );
                break;
            // salsa20, rc4 and chacha share tool_summary_encryption_2 and tool_brief_encryption_3
            // but get different levels: 1 here and for rc4, 2 for chacha.
            case "salsa20":
                setTitle( context.getString(R.string.label_salsa20_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption_2) );
                setBrief( context.getString(R.string.tool_brief_encryption_3) );
                setHelpText( context.getString(R.string.tool_help_salsa20) );
                setDescription( context.getString( R.string.tool_description_salsa20 ) );
                setSecurityLevel( 1 );
                break;
            case "rc4":
                setTitle( context.getString(R.string.label_rc4_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setDetail( context.getString(R.string.tool_detail_rc4) );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption_2) );
                setBrief( context.getString(R.string.tool_brief_encryption_3) );
                setHelpText( context.getString(R.string.tool_help_rc4) );
                setDescription( context.getString( R.string.tool_description_rc4 ) );
                setSecurityLevel( 1 );
                break;
            case "frequency_analysis":
                setTitle( context.getString(R.string.label_frequency_analysis_title) );
                setCategory( "tool_category_analysis" );
                setGroup( "analysis" );
                setTypeLabel( context.getString(R.string.label_tool_category_analysis) );
                setSummary( context.getString(R.string.tool_summary_tools) );
                setBrief( context.getString(R.string.label_tool_category_analysis) );
                setHelpText( context.getString(R.string.tool_help_frequency_analysis) );
                setDescription( context.getString( R.string.tool_description_frequency_analysis ) );
                setFeatured( true );
                // The only tag is the caesar tool's localized title in lowercase, resolved from
                // the same resource as that tool's title.
                setTags( new String[]{ context.getString(R.string.label_caesar_title).toLowerCase() } );
                break;
            case "vigenere":
                setTitle( context.getString(R.string.label_vigenere_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_tools) );
                setBrief( context.getString(R.string.tool_brief_encryption_2) );
                setHelpText( context.getString(R.string.tool_help_vigenere) );
                setDescription( context.getString( R.string.tool_description_vigenere ) );
                setFeatured( true );
                break;
            // The only case that sets level 3. Here detail is set before category, but the order
            // of setters within a case does not change the result, since each writes its own
            // field.
            case "aes":
                setTitle( context.getString(R.string.label_aes_title) );
                setDetail( context.getString(R.string.tool_detail_aes) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_aes) );
                setDescription( context.getString( R.string.tool_description_aes ) );
                setSecurityLevel( 3 );
                break;
            // Uses the same summary and brief resources as aes but sets level 1, as do 3des_cipher
            // and rc6_cipher.
            case "des":
                setTitle( context.getString(R.string.label_des_title) );
                setDetail( context.getString(R.string.tool_detail_des) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_des) );
                setDescription( context.getString( R.string.tool_description_des ) );
                setSecurityLevel( 1 );
                break;
            // Level 2 with no detail, whereas idea_cipher has the same level and does set a
            // detail.
            case "blowfish":
                setTitle( context.getString(R.string.label_blowfish_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_blowfish) );
                setDescription( context.getString( R.string.tool_description_blowfish ) );
                setSecurityLevel( 2 );
                break;
            case "idea_cipher":
                setTitle( context.getString(R.string.label_idea_title) );
                setDetail( context.getString(R.string.tool_detail_idea_cipher) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_idea_cipher) );
                setDescription( context.getString( R.string.tool_description_idea_cipher ) );
                setSecurityLevel( 2 );
                break;
            case "serpent_cipher":
                setTitle( context.getString(R.string.label_serpent_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_serpent_cipher) );
                setDescription( context.getString( R.string.tool_description_serpent_cipher ) );
                setSecurityLevel( 2 );
                break;
            case "chacha":
                setTitle( context.getString(R.string.label_chacha20_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption_2) );
                setBrief( context.getString(R.string.tool_brief_encryption_3) );
                setHelpText( context.getString(R.string.tool_help_chacha) );
                setDescription( context.getString( R.string.tool_description_chacha ) );
                setSecurityLevel( 2 );
                break;
            case "twofish":
                setTitle( context.getString(R.string.label_twofish_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_twofish) );
                setDescription( context.getString( R.string.tool_description_twofish ) );
                setSecurityLevel( 2 );
                break;
            // Unlike rsa and dsa, dh sets no detail, so its summary record carries a null detail.
            case "dh":
                setTitle( context.getString(R.string.label_dh_title) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setTypeLabel( context.getString(R.string.label_tool_category_asymmetric) );
                setSummary( context.getString(R.string.label_tool_category_asymmetric) );
                setBrief( context.getString(R.string.tool_brief_asymmetric) );
                setHelpText( context.getString(R.string.tool_help_dh) );
                setDescription( context.getString( R.string.tool_description_dh ) );
                setFeatured( true );
                break;
            // The category key is "tool_category_mathematics" while the group is the shorter
            // "math". All five math cases use label_tool_category_math as both typeLabel and
            // brief.
            case "gcd":
                setTitle( context.getString(R.string.label_gcd_title) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(R.string.label_tool_category_math) );
                setSummary( context.getString(R.string.tool_summary_math_2) );
                setBrief( context.getString(R.string.label_tool_category_math) );
                setHelpText( context.getString(R.string.tool_help_gcd) );
                setDescription( context.getString( R.string.tool_description_gcd ) );
                break;
            case "primality_test":
                setTitle( context.getString(R.string.label_primality_test_title) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(R.string.label_tool_category_math) );
                setSummary( context.getString(R.string.tool_summary_math_2) );
                setBrief( context.getString(R.string.label_tool_category_math) );
                setHelpText( context.getString(R.string.tool_help_primality_test) );
                setDescription( context.getString( R.string.tool_description_primality_test ) );
                break;
            // prime_search and find_divisors use tool_summary_math; gcd, primality_test and
            // toitent use tool_summary_math_2.
            case "prime_search":
                setTitle( context.getString(R.string.label_prime_search_title) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(R.string.label_tool_category_math) );
                setSummary( context.getString(R.string.tool_summary_math) );
                setBrief( context.getString(R.string.label_tool_category_math) );
                setHelpText( context.getString(R.string.tool_help_prime_search) );
                setDescription( context.getString( R.string.tool_description_prime_search ) );
                break;
            // Matched only by the exact id "toitent"; the title comes from
            // label_euler_totient_title.
            case "toitent":
                setTitle( context.getString(R.string.label_euler_totient_title) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(R.string.label_tool_category_math) );
                setSummary( context.getString(R.string.tool_summary_math_2) );
                setBrief( context.getString(R.string.label_tool_category_math) );
                setHelpText( context.getString(R.string.tool_help_toitent) );
                setDescription( context.getString( R.string.tool_description_toitent ) );
                break;
            case "find_divisors":
                setTitle( context.getString(R.string.label_find_divisors_title) );
                setCategory( "tool_category_mathematics" );
                setGroup( "math" );
                setTypeLabel( context.getString(R.string.label_tool_category_math) );
                setSummary( context.getString(R.string.tool_summary_math) );
                setBrief( context.getString(R.string.label_tool_category_math) );
                setHelpText( context.getString(R.string.tool_help_find_divisors) );
                setDescription( context.getString( R.string.tool_description_find_divisors ) );
                break;
            case "elgamal":
                setTitle( context.getString(R.string.label_elgamal_title) );
                setCategory( "tool_category_asymmetric" );
                setGroup( "asymmetric" );
                setTypeLabel( context.getString(R.string.label_tool_category_asymmetric) );
                setSummary( context.getString(R.string.label_tool_category_asymmetric) );
                setBrief( context.getString(R.string.tool_brief_asymmetric) );
                setHelpText( context.getString(R.string.tool_help_elgamal) );
                setDescription( context.getString( R.string.tool_description_elgamal ) );
                setFeatured( true );
                break;
            // Both qr cases use group "qrcode" and the single literal tag "barcode".
            case "qr_generator":
                setTitle( context.getString(R.string.label_qr_generator_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "qrcode" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_qrcode) );
                setBrief( context.getString(R.string.tool_summary_qrcode) );
                setHelpText( context.getString(R.string.tool_help_qr_generator) );
                setDescription( context.getString( R.string.tool_description_qr_generator ) );
                setTags( new String[]{ "barcode" } );
                break;
            case "qr_decoder":
                setTitle( context.getString(R.string.label_qr_decoder_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "qrcode" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_qrcode) );
                setBrief( context.getString(R.string.tool_summary_qrcode) );
                setHelpText( context.getString(R.string.tool_help_qr_decoder) );
                // Resolves the generator's description resource, so getDescription returns the
                // same text for qr_generator and qr_decoder.
                setDescription( context.getString( R.string.tool_description_qr_generator ) );
                setTags( new String[]{ "barcode" } );
                break;
            case "skytale":
                setTitle( context.getString(R.string.label_skytale_title) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_tools) );
                setBrief( context.getString(R.string.tool_brief_encryption_2) );
                setHelpText( context.getString(R.string.tool_help_skytale) );
                setDescription( context.getString( R.string.tool_description_skytale ) );
                setFeatured( true );
                break;
            // Like des and rc6_cipher, this case sets level 1 and also a detail.
            case "3des_cipher":
                setTitle( context.getString(R.string.label_3des_title) );
                setDetail( context.getString(R.string.tool_detail_3des_cipher) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_3des_cipher) );
                setDescription( context.getString( R.string.tool_description_3des_cipher ) );
                setSecurityLevel( 1 );
                break;
            case "rc6_cipher":
                setTitle( context.getString(R.string.label_rc6_title) );
                setDetail( context.getString(R.string.tool_detail_rc6_cipher) );
                setCategory( "tool_category_encryption" );
                setGroup( "encryption" );
                setTypeLabel( context.getString(R.string.label_tool_category_encryption) );
                setSummary( context.getString(R.string.tool_summary_encryption) );
                setBrief( context.getString(R.string.tool_brief_encryption) );
                setHelpText( context.getString(R.string.tool_help_rc6_cipher) );
                setDescription( context.getString( R.string.tool_description_rc6_cipher ) );
                setSecurityLevel( 1 );
                break;
            case "encoding":
                setTitle( context.getString(R.string.label_encoding_title) );
                setCategory( "tool_category_other_tools" );
                setGroup( "encoding" );
                setTypeLabel( context.getString(R.string.label_tool_category_other) );
                setSummary( context.getString(R.string.tool_summary_encoding) );
                setBrief( context.getString(R.string.tool_summary_encoding) );
                setHelpText( context.getString(R.string.tool_help_encoding) );
                // The explicit null equals the field default on a fresh instance, so callers
                // reading getDescription must handle null here just as for unknown ids.
                setDescription( null );
                // Mixes literal tags with lowercased localized labels, so two of the five tags
                // vary with the device language.
                setTags( new String[]{ "base64", "base58", "url", context.getString(R.string.hex_label).toLowerCase(),
                        context.getString(R.string.binary_label).toLowerCase() } );
                break;
            case "factorization":
                setTitle( context.getString(R.string.label_factorization_title) );
                setCategory( "tool_category_analysis" );
                setGroup( "analysis" );
                setTypeLabel( context.getString(R.string.label_tool_category_analysis) );
                setSummary( context.getString(R.string.tool_summary_factorization) );
                setBrief( context.getString(R.string.label_tool_category_analysis) );
                setHelpText( context.getString(R.string.tool_help_factorization) );
                setDescription( context.getString( R.string.tool_description_factorization ) );
                // The last case has no break, and control simply leaves the switch. A case added
                // below it would need a break here, or factorization would fall into that case.
                setTags( new String[]{ "rsa" } );
        }
    }

    /**
     * Captures id, title, detail, help text and level as they are at call time; detail may be
     * null. The arguments are positional, so their order must match the PurchaseRecord constructor.
     */
    public PurchaseRecord createSummary() {
        // Category, group, summary, brief, description, type label, tags and the featured flag are
        // not passed on. For an unknown id, title, detail and help are null and the level is 0.
        return new PurchaseRecord( getToolId(),
                                getTitle(),
                                getDetail(),
                                getHelpText(),
                                getSecurityLevel() );
    }

    /**
     * Replacing the context does not rerun populate, so texts already resolved keep the language
     * of the context given at construction.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Changing the id afterwards leaves every other field as populate set it for the old id.
     * createSummary would then pair the new id with the old title and level.
     */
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

    /**
     * No range check: any int is stored, although populate itself only assigns values from 0 to 3.
     */
    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    /**
     * Accepts null, as the encoding case passes.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getTags.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /**
     * Returns 0 for unknown ids and for every tool whose case sets no level.
     */
    public int getSecurityLevel() {
        return securityLevel;
    }

    public String getBrief() {
        return brief;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null for every id outside the twelve cases that call setDetail.
     */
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
     * Returns the stored array, not a copy, or null when no case set tags. Iterating it without a
     * null check fails for such tools.
     */
    public String[] getTags() {
        return tags;
    }

    /**
     * True only for ids whose case called setFeatured(true), unless a caller changed it later.
     */
    public boolean isFeatured() {
        return featured;
    }
}
