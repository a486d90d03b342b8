/*
 * Filled once at class load: slots 1 and 2 get labels 1 and 2, and every other slot stays 0. Each
 * store catches NoSuchFieldError, so one failure leaves only its own slot at 0.
 */
package signatures;

public abstract class AccessModeMappings {
    // Maps Filter ordinals to switch case labels.
    public static final int[] $SwitchMap$signatures$Filter;

    static {
        int[] mappings = new int[Filter.values().length];
        try {
            mappings[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$signatures$Filter = mappings;
    }
}
