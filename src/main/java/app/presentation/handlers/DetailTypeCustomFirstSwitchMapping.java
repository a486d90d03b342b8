/*
 * Builds a table indexed by DetailType ordinal that gives CUSTOM case 1 and ORIGINAL case 2,
 * leaving every other ordinal at 0.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.viewmodels.DetailType;

public abstract class DetailTypeCustomFirstSwitchMapping {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$DetailType;

    static {
        int[] mapping = new int[DetailType.values().length];
        // Each slot has its own try, so a constant missing at run time leaves only its own slot at
        // 0.
        try {
            mapping[DetailType.CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetailType.ORIGINAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$DetailType = mapping;
    }
}
