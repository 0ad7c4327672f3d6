package enums;

/** What a key picked from the keystore (or a new key) is used for. */
public enum KeyAction {
    SAVE_KEY,
    FILE_ENCRYPTION,
    FILE_HASHING,
    ENCRYPTED_BACKUP
}
