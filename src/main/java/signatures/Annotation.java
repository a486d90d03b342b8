/*
 * Immutable description of a filter, an access mode and two flags. The two-argument constructor
 * leaves mode null and strict false.
 */
package signatures;

public final class Annotation {
    public static final Annotation DEFAULT;
    public final Filter filter;
    public final AccessMode mode;
    public final boolean readOnly;
    public final boolean strict;

    public Annotation(Filter filter, boolean readOnly) {
        this(filter, null, readOnly, false);
    }

    public Annotation(Filter filter, AccessMode accessMode, boolean readOnly, boolean strict) {
        this.filter = filter;
        this.mode = accessMode;
        this.readOnly = readOnly;
        this.strict = strict;
    }

    static {
        // DEFAULT has no filter or mode and both flags false.
        Annotation annotation = new Annotation(null, false);
        DEFAULT = annotation;
    }
}
