/*
 * Builds a table indexed by MoreType ordinal that gives ACCOUNT_SETTINGS case 1 and MOON_PHASES
 * case 2, leaving every other ordinal at 0.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.viewmodels.MoreType;

public abstract class MoreTypeMoonPhasesSwitchMapping {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType;

    static {
        int[] mapping = new int[MoreType.values().length];
        // Separate try blocks mean one missing constant cannot stop the other slot from being
        // filled.
        try {
            mapping[MoreType.ACCOUNT_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MoreType.MOON_PHASES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType = mapping;
    }
}
