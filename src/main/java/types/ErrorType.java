package types;

/** Kinds of failure shown to the user by {@link dialogs.ErrorDialog}. */
public enum ErrorType {
    GENERIC,
    BAD_BACKUP_FILE,
    BLOCK_LENGTH_RSA,
    CERTIFICATE_RELATED,
    ENCRYPT_FILE_OUT_OF_MEMORY,
    FILE_UNAVAILABLE,
    READ_FILE_IO,
    READ_FILE_OUT_OF_MEMORY
}
