package enums;

/** Failures of a tool step that ErrorNotifier reports to the user. */
public enum ToolErrorType {
    EXTRACTING_MODULUS
}
