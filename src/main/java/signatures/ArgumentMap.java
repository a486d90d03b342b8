/*
 * Keeps the caller's LinkedHashMap itself, so values iterates in insertion order.
 */
package signatures;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ArgumentMap {
    public final Map values;

    public ArgumentMap(LinkedHashMap linkedHashMap) {
        this.values = linkedHashMap;
    }
}
