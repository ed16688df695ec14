package lib.prefs.core.value.type;

/**
 * How a setting's value is kept in the prefs.
 */
public enum ValueType {
    INTEGER, BOOLEAN, STRING, VOID
}
