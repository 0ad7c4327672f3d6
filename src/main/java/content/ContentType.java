package content;

/**
 * Kind of saved crypto content (one Room table each). Passed between screens in bundles
 * under "content_type", so it is Serializable as every enum.
 */
public enum ContentType {
    KEY,
    INITIALIZATION_VECTOR,
    CIPHER_CONFIGURATION,
    ENIGMA_CONFIGURATION,
    ASYMMETRIC_PARAMETER_SET
}
