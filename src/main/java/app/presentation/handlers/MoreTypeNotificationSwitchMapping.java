/*
 * Builds a table indexed by MoreType ordinal: ACCOUNT_SETTINGS maps to 1, DEFAULT_NOTIFICATION to
 * 2 and CUSTOM_NOTIFICATION to 3, while any other ordinal, such as MOON_PHASES, stays 0.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.viewmodels.MoreType;

public abstract class MoreTypeNotificationSwitchMapping {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType;

    static {
        int[] mapping = new int[MoreType.values().length];
        // Separate try blocks mean one missing constant cannot stop the later slots from being
        // filled.
        try {
            mapping[MoreType.ACCOUNT_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MoreType.DEFAULT_NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MoreType.CUSTOM_NOTIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType = mapping;
    }
}
