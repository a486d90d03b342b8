/*
 * Builds a table indexed by DetailType ordinal that gives ORIGINAL case 1 and CUSTOM case 2,
 * leaving every other ordinal at 0.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.viewmodels.DetailType;

public abstract class DetailTypeOriginalFirstSwitchMapping {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$DetailType;

    static {
        int[] mapping = new int[DetailType.values().length];
        // Each slot has its own try, so a constant missing at run time leaves only its own slot at
        // 0.
        try {
            mapping[DetailType.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetailType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$DetailType = mapping;
    }
}
