/*
 * Exposes RedactionPatterns.patterns through a second singleton; reading it here forces that class
 * to initialise first.
 */
package app.auth2;

import java.util.Map;

public final class RedactionHolder {
    public static final RedactionHolder INSTANCE;
    public static final Map patterns;

    static {
        RedactionHolder redactionHolder = new RedactionHolder();
        INSTANCE = redactionHolder;
        patterns = RedactionPatterns.patterns;
    }
}
