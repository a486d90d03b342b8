/*
 * Contract for masking text; defaults points at the endpoint-keyed pattern singleton.
 */
package app.auth2;

public interface Redactor {
    public static final RedactionPatterns defaults = RedactionPatterns.INSTANCE;

    String redact(String text);
}
