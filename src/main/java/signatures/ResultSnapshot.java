/*
 * Pairs a root ArgumentMap with entries; the caller's ArrayList is stored as is.
 */
package signatures;

import java.util.ArrayList;
import java.util.List;

public final class ResultSnapshot {
    public final ArgumentMap root;
    public final List entries;

    public ResultSnapshot(ArgumentMap root, ArrayList entries) {
        this.root = root;
        this.entries = entries;
    }
}
