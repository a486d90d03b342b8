/*
 * A second table over the same enum that numbers only DEFAULT_NOTIFICATION as 1 and
 * CUSTOM_NOTIFICATION as 2, so its values differ from those in MoreTypeSwitchMap. Every other
 * MoreType ordinal reads 0.
 */
package app.viewmodel.coroutines;

import com.norlanor.norlanor.presentation.viewmodels.MoreType;

public abstract class NotificationTypeSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType;

    static {
        int[] is = new int[MoreType.values().length];
        try {
            is[MoreType.DEFAULT_NOTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MoreType.CUSTOM_NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType = is;
    }
}
