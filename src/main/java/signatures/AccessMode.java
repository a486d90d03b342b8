/*
 * Two access modes; READ_ONLY has ordinal 0 and MUTABLE 1.
 */
package signatures;

public enum AccessMode {

    READ_ONLY,
    MUTABLE;

    private AccessMode() {
    }
}
