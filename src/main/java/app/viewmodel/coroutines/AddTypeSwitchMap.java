/*
 * Numbers the AddType constants for a switch, looked up by ordinal: ADD is 1 and EDIT is 2. Any
 * other constant reads 0, and each catch skips a constant that is absent at run time.
 */
package app.viewmodel.coroutines;

import com.norlanor.norlanor.presentation.viewmodels.AddType;

public abstract class AddTypeSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$AddType;

    static {
        int[] is = new int[AddType.values().length];
        try {
            is[AddType.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddType.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$norlanor$norlanor$presentation$viewmodels$AddType = is;
    }
}
