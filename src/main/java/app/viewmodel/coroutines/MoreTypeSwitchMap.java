/*
 * Maps each MoreType ordinal to a switch case number: MOON_PHASES is 1, MORE 2,
 * DEFAULT_NOTIFICATION 3, CUSTOM_NOTIFICATION 4 and ACCOUNT_SETTINGS 5. Any other constant stays
 * 0. Each catch keeps the table usable if one of those constants is absent at run time.
 */
package app.viewmodel.coroutines;

import com.norlanor.norlanor.presentation.viewmodels.MoreType;

public abstract class MoreTypeSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType;

    static {
        int[] is = new int[MoreType.values().length];
        try {
            is[MoreType.MOON_PHASES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MoreType.MORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MoreType.DEFAULT_NOTIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MoreType.CUSTOM_NOTIFICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MoreType.ACCOUNT_SETTINGS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType = is;
    }
}
